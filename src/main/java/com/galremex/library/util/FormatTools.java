/*
 * Converts between Base64 text, input streams and Android Bitmaps, and computes a downsampling
 * factor for image decoding. Decoding turns Base64 into bytes and passes them to BitmapFactory,
 * while encoding compresses a bitmap to JPEG in memory and then Base64-encodes it. A string from
 * bitmapToString can therefore be read back by byteToBitmap or stringToBitmap.
 */
package com.galremex.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FormatTools {

    private static FormatTools tools = new FormatTools();
    /**
     * Returns the shared instance, creating a new one only if the static field is null.
     */
    public static FormatTools getInstance(){
        if (tools == null){
            tools = new FormatTools();
            return tools;
        }
        return tools;
    }
    /**
     * 将Base64编码转换为位图图像
     * @param val
     * @return
     */
    public Bitmap byteToBitmap(String val) {
        // Malformed Base64 throws IllegalArgumentException here; stringToBitmap catches it
        // instead.
        byte[] bis = android.util.Base64.decode(val.getBytes(),android.util.Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bis, 0, bis.length);
    }

    public Bitmap InputStream2Bitmap(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }

    /**
     * 将位图转换为Base64编码字符文本
     * @param bitmap
     * @return
     */
    public String bitmapToString(Bitmap bitmap, int percent) {
        ByteArrayOutputStream baStream = new ByteArrayOutputStream();
        // percent is the JPEG quality from 0 to 100; JPEG keeps no transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, percent, baStream);
        byte[] bytes = baStream.toByteArray();
        // DEFAULT flags insert line breaks in long output, and decoding with DEFAULT accepts them.
        return android.util.Base64.encodeToString(bytes,android.util.Base64.DEFAULT);
    }

    /**
     * 计算图片的压缩比率
     * @param options   参数
     * @param reqWidth  目标的宽度
     * @param reqHeight 目标的高度
     * @return
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;


        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最大的比率作为inSampleSize的值
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        // Stays 1, meaning no downsampling, when the source already fits the requested size.
        return inSampleSize;
    }

    public Bitmap stringToBitmap(String imgString) {

        Bitmap bitmap;
        try {
            byte[] array = android.util.Base64.decode(imgString, android.util.Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
        } catch (Exception e) {
            e.printStackTrace();
            // Any decoding failure yields null rather than an exception.
            bitmap = null;
        }
        return bitmap;
    }
}
