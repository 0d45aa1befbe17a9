package com.galremex.library.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageUtil {

    /** Shows the comma-separated pictures full screen, starting at the first. */
    public static void browserPics(String pics, Context context) {
        browserPics(pics, context, 0);
    }

    /** Shows the comma-separated pictures full screen, starting at position. Blank input does nothing. */
    public static void browserPics(String pics, Context context, int position) {
        browserPics(pics, context, position, ImagePreviewDelActivity.class);
    }

    /** The same, in the given preview screen (one that takes the picker's preview extras). */
    public static void browserPics(String pics, Context context, int position, Class<?> screen) {
        if (StringUtils.isBlank(pics)) {
            return;
        }
        ArrayList<ImageItem> images = new ArrayList<>();
        for (String pic : pics.split(",")) {
            if (StringUtils.isBlank(pic)) {
                continue;
            }
            ImageItem item = new ImageItem();
            item.path = ImageManager.getUrl(pic.trim());
            images.add(item);
        }
        if (images.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, screen);
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, Math.max(0, Math.min(position, images.size() - 1)));
        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Saves a signature given as base64 (a "data:image/png;base64," prefix is allowed) as a PNG in
     * the pictures folder and returns its path.
     */
    public static String saveSignImg(String base64) throws IOException {
        if (StringUtils.isBlank(base64)) {
            return null;
        }
        int comma = base64.indexOf(',');
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 1) : base64, Base64.DEFAULT);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sign");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "sign_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /** The bitmap as PNG bytes. */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
