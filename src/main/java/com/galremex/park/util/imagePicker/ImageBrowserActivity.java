/*
 * Opens the picker library's preview-with-delete screen for viewing images only, by hiding its
 * delete button.
 */
package com.galremex.park.util.imagePicker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.galremex.park.R;

/**
 * 图片选择显示
 */
public class ImageBrowserActivity extends ImagePreviewDelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, because findViewById finds btn_del only once that layout
        // is in place.
        ImageView btnDel=(ImageView) findViewById(R.id.btn_del);
        btnDel.setVisibility(View.GONE);
    }
}
