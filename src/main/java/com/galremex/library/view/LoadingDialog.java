/*
 * Loading dialog that plays a frame animation started in the constructor, with a settable message
 * label. Back and outside touches close it. setLoadingBg swaps the animation: it stops the current
 * one, sets the new image and restarts it.
 */
package com.galremex.library.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.library.R;

public class LoadingDialog extends Dialog {

	AnimationDrawable animationDrawable;
	ImageView ivLoading;
	TextView loadingtext;

	public LoadingDialog(Context context) {
		super(context, R.style.dialog_activity);

		View view = getLayoutInflater()
				.inflate(R.layout.library_dialog_loading, null);
		ivLoading = (ImageView) view.findViewById(R.id.loading);
		loadingtext = (TextView) view.findViewById(R.id.loading_text);

		ivLoading.setImageResource(R.drawable.loading_bg);
		setContentView(view);
		animationDrawable = (AnimationDrawable) ivLoading.getDrawable();

		animationDrawable.start();
		setCanceledOnTouchOutside(true);
		setCancelable(true);
	}

	public void setMessageText(String message) {
		loadingtext.setText(message);
	}

	/**
	 * id must name an animation-list drawable, because the ImageView's drawable is cast to
	 * AnimationDrawable; any other drawable makes the cast fail.
	 */
	public void setLoadingBg(int id) {
		animationDrawable.stop();
		ivLoading.setImageResource(id);
		animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
		animationDrawable.start();

	}

}
