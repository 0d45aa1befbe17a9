package com.galremex.drive.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galremex.drive.R;

/**
 * 车辆控制动画弹窗（寻车、开锁、锁车）
 *
 * Shows the drawable it is given (an animated GIF resource such as drive_whistle, drive_open_door
 * or drive_close_door) in the middle of the screen. Glide decodes a GIF resource into an animated
 * drawable and plays it; any other drawable is shown as it is. The caller decides when to dismiss.
 */
public class GifDialog extends Dialog {

    private final int drawableRes;

    public GifDialog(Context context, int drawableRes) {
        super(context, R.style.MMTheme_DataSheet);
        this.drawableRes = drawableRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drive_dialog_gif);
        setCanceledOnTouchOutside(false);

        ImageView ivGif = (ImageView) findViewById(R.id.iv_gif);
        Glide.with(getContext()).load(drawableRes).into(ivGif);
    }
}
