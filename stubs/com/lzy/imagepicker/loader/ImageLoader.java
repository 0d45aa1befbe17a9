// Stand-in for ImagePicker's ImageLoader (com.lzy.imagepicker.loader, 0.5.x), which no registry serves
// here. The app supplies the implementation that loads a path into an ImageView.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
