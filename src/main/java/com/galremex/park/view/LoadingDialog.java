/*
 * Dialog showing a frame animation with an optional line of text. The constructor inflates the
 * layout, puts the default animation into the image and starts it at once, before the dialog is
 * shown. setLoadingBg swaps the animation and setMessageText changes the text.
 */
package com.galremex.park.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.park.R;

public class LoadingDialog extends Dialog {
    ImageView ivLoading;
    TextView loadingtext;
    AnimationDrawable animationDrawable;

    /**
     * 构造函数
     *
     * @param context context
     */
    public LoadingDialog(Context context) {
        super(context, R.style.dialog_activity);

        View view;
        LayoutInflater inflater = getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_loading, null);

        ivLoading = (ImageView) view.findViewById(R.id.loading_library);
        loadingtext = (TextView) view.findViewById(R.id.loadingtext_library);
        ivLoading.setImageResource(R.drawable.loading_bg);

        setContentView(view);
        // The drawable must be an AnimationDrawable or this cast fails; the field is kept so a
        // later swap can stop it.
        animationDrawable = (AnimationDrawable) ivLoading.getDrawable();

        animationDrawable.start();
        // Both the back key and a touch outside cancel the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * 设置文本内容
     *
     * @param loadingTextString 文本
     */

    public void setMessageText(String loadingTextString) {
        loadingtext.setText(loadingTextString);
    }

    /**
     * 设置加载动画
     *
     * @param loadingBgResid 动画资源
     */

    public void setLoadingBg(int loadingBgResid) {
        // Stops the old animation before replacing it; the new resource must also be an
        // AnimationDrawable for the cast below to succeed.
        animationDrawable.stop();
        ivLoading.setImageResource(loadingBgResid);
        animationDrawable = (AnimationDrawable) ivLoading.getDrawable();
        animationDrawable.start();
    }
}
