package com.galremex.library.util;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 图片加载工具类（用于选择工具类）
 */
public class GlideImageLoader implements ImageLoader {
    ImageManager imageManager;

    /**
     *展示图片
     *
     * @param activity 上下文activity
     * @param path 图片路径
     * @param imageView 图片view
     * @param width 展示图片的宽度
     * @param height 展示图片的高度
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // A new ImageManager is made on each call, so every load is tied to the activity passed
        // in.
        imageManager = new ImageManager(activity);
        File targetFile = new File(path);
        // A path naming an existing file loads from disk. Anything else goes through getUrl as a
        // remote address. width and height are not used.
        if (targetFile.exists()){
            imageManager.loadLocalImage(path, imageView);
        }else {
            imageManager.loadUrlImage(path, imageView);
        }
    }


    /**
     * 清除图片内存缓存
     */
    @Override
    public void clearMemoryCache() {

    }
}
