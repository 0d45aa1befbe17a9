package com.galremex.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galremex.library.R;
import com.galremex.library.config.LibraryUrls;
import com.galremex.library.view.GlideCircleBorderTransform;

public class ImageManager {

    /**
     * Used with ANDROID_RESOURCE to build resource URIs in resourceIdToUri.
     */
    public static final String FOREWARD_SLASH = "/";
    public static final String ANDROID_RESOURCE = "android.resource://";

    private Context mContext = null;

    private static ImageManager instance = null;

    public ImageManager(Context context) {
        mContext = context;
    }

    /**
     * Turns a relative image path into a full URL; anything already starting with "http" is kept.
     */
    public static String getUrl(String url) {
        String result = url;
        if (!StringUtils.isBlank(result) && !result.startsWith("http")) {
            // Example: "a/b.png" becomes LibraryUrls.AUTO_IMG_URL followed by "a/b.png"; blank
            // input is returned unchanged.
            result = LibraryUrls.AUTO_IMG_URL + url;
        }
        return result;
    }


    /**
     * 清除图片磁盘缓存
     */
    public void clearDiskImageCash(){
        // Glide requires disk-cache clearing to run off the main thread.
        Glide.get(mContext).clearDiskCache();
    }

    /**
     * 将资源图片转换成uri
     */
    public Uri resourceIdToUri(int resId)
    {
        return Uri.parse(ANDROID_RESOURCE + mContext.getPackageName() + FOREWARD_SLASH + resId);
    }

    public void loadUrlImage(String url, ImageView v) {
        url = getUrl(url);

        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(url);
        // The placeholder shows while loading and the error drawable on failure; fitCenter scales
        // the whole image to fit inside the view.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)//占位图（一般无效）
                .error(R.mipmap.default_image)//加载错误后显示的图片
                .fitCenter();//居中铺满模式（默认的居中显示模式会有周边空膈，这样不会）

        requestBuilder.apply(options).into(v);
    }

    /**
     * Same as the two-argument form, but the caller supplies the placeholder and error drawable.
     */
    public void loadUrlImage(String url, ImageView v, int def) {
        url = getUrl(url);

        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(url);
        RequestOptions options = new RequestOptions()
                .placeholder(def)//占位图（一般无效）
                .error(def)//加载错误后显示的图片
                .fitCenter();//居中铺满模式（默认的居中显示模式会有周边空膈，这样不会）

        requestBuilder.apply(options).into(v);
    }

    public void loadUrlImageNew(final String url, final ImageView v, final int x) {
        final String finalUrl = getUrl(url);
        // A blank path starts no request and leaves the view as it was.
        if(StringUtils.isBlank(finalUrl)){
            return;
        }
        // Single-element arrays let the anonymous callback write values, since it can only capture
        // effectively final locals.
        final int[] w = {0};
        final int[] h = {0};
        Glide.with(mContext).asBitmap().load(finalUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                w[0] = bitmap.getWidth();
                h[0] = bitmap.getHeight();

                RequestOptions options = new RequestOptions()
                        .override(x, x * h[0] / w[0])//设定显示图片的宽高
                        .fitCenter();//居中铺满模式（默认的居中显示模式会有周边空膈，这样不会）

                // The second request loads the same path again, now at the computed size.
                Glide.with(mContext).load(finalUrl).apply(options).into(v);
            }
        });
    }

    public void loadLocalImageNew(final String url, final ImageView v, final int x) {
        // Unlike loadUrlImageNew, the path goes to Glide as given, with no getUrl prefix and no
        // blank check.
        final String finalUrl = url;

        final int[] w = {0};
        final int[] h = {0};
        Glide.with(mContext).asBitmap().load(finalUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                w[0] = bitmap.getWidth();
                h[0] = bitmap.getHeight();

                RequestOptions options = new RequestOptions()
                        .override(x, x * h[0] / w[0])//设定显示图片的宽高
                        .fitCenter();//居中铺满模式（默认的居中显示模式会有周边空膈，这样不会）

                Glide.with(mContext).load(finalUrl).apply(options).into(v);
            }
        });
    }

    public void loadUrlImageAll(String url, ImageView v) {
        url = getUrl(url);

        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(url);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)//占位图（一般无效）
                .error(R.mipmap.default_image)//加载错误后显示的图片
                .centerCrop();//居中铺满模式（默认的居中显示模式会有周边空膈，这样不会）

        requestBuilder.apply(options).into(v);
    }

    /**
     * Behaves the same as the three-argument loadUrlImage.
     */
    public void loadUrlImageWithDefaultImg(String url, ImageView v, int defaultImageRid) {
        url = getUrl(url);

        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(url);
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImageRid)//占位图（一般无效）
                .error(defaultImageRid)//加载错误后显示的图片
                .fitCenter();//居中铺满模式（默认的居中显示模式会有周边空膈，这样不会）

        requestBuilder.apply(options).into(v);
    }

    /**
     * 加载资源图片
     * @param resId
     * @param imageView
     */
    public void loadResImage(int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image);

        // The resource is loaded through its URI from resourceIdToUri rather than by id.
        Glide.with(mContext).load(resourceIdToUri(resId)).apply(options).into(imageView);
    }

    /**
     * 加载本地图片
     * @param url
     * @param imageViewUserhead
     */
    public void loadLocalImage(String url, ImageView imageViewUserhead) {
        String finalUrl = "file://" + url;

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image);

        Glide.with(mContext).load(finalUrl).apply(options).into(imageViewUserhead);
    }

    /**
     * 加载本地图片（居中裁剪）
     * @param url
     * @param imageViewUserhead
     */
    public void loadLocalImageAll(String url, ImageView imageViewUserhead) {
        String finalUrl = "file://" + url;

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .centerCrop();

        Glide.with(mContext).load(finalUrl).apply(options).into(imageViewUserhead);
    }

    /***
     * 加载圆形图片
     *
     * @param url
     *            图片URL
     * @param imageView
     *            显示图片imageView
     */
    public void loadCircleImage(String url, ImageView imageView) {
        url = getUrl(url);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .circleCrop();//圆形剪切

        Glide.with(mContext).load(url).apply(options).into(imageView);
    }

    /***
     * 加载有边框的圆形图片
     *
     * @param url
     *            图片URL
     * @param imageView
     *            显示图片imageView
     */
    public void loadCircleHasBorderImage(String url, ImageView imageView, int border, int borderColor) {
        url = getUrl(url);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .transform(new GlideCircleBorderTransform(mContext, border, borderColor));

        Glide.with(mContext).load(url).apply(options).into(imageView);
    }

    /**
     * 加载有白色边框的圆形头像
     */
    public void loadCircleBorderHead(String url, ImageView imageView) {
        // Fixes the border at 2 and the colour at white.
        loadCircleHasBorderImage(url, imageView, 2, android.graphics.Color.WHITE);
    }

    /**
     * 加载资源图片为圆形
     * @param resId
     * @param imageView
     */
    public void loadCircleResImage(int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .circleCrop();

        Glide.with(mContext).load(resourceIdToUri(resId)).apply(options).into(imageView);
    }

    /***
     * 加载圆形图片头像
     *
     * @param url
     *            图片URL
     * @param imageView
     *            显示图片imageView
     */
    public void loadCircleHead(String url, ImageView imageView) {
        url = getUrl(url);
        if(StringUtils.isBlank(url)){
            // A blank path skips Glide and sets the library_head drawable directly.
            imageView.setImageResource(R.mipmap.library_head);
        }else{
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image)
                    .circleCrop();

            Glide.with(mContext).load(url).apply(options).into(imageView);
        }
    }

    /**
     * 加载圆形图片头像（带默认图片）
     *
     * @param url       图片URL
     * @param imageView 显示图片imageView
     */
    public void loadCircleHead(String url, int def, ImageView imageView) {
        url = getUrl(url);
        if(StringUtils.isBlank(url)){
            // A blank path shows the caller's drawable, which is also used as placeholder and
            // error image.
            imageView.setImageResource(def);
        }else{
            RequestOptions options = new RequestOptions()
                    .placeholder(def)
                    .error(def)
                    .circleCrop();

            Glide.with(mContext).load(url).apply(options).into(imageView);
        }
    }

    /***
     * 加载图片，并为显示图片设置圆角
     *
     * @param url
     *         图片URL
     * @param imageView
     *             显示图片imageView
     * @param pixels
     *             需要圆角大小
     */
    public void loadRoundImage(String url, ImageView imageView, float pixels) {
        url = getUrl(url);

        // The float radius is truncated toward zero, so 8.7 becomes 8.
        RoundedCorners roundedCorners = new RoundedCorners((int) pixels);
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(url);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image);
        // The second apply merges the rounded-corner transform into the options, keeping the
        // placeholder and error drawable from the first.
        requestBuilder.apply(options).apply(RequestOptions.bitmapTransform(roundedCorners)).into(imageView);
    }

    /***
     * 加载图片，并为显示图片设置圆角
     *
     * @param url
     *         图片URL
     * @param imageView
     *             显示图片imageView
     * @param pixels
     *             需要圆角大小
     * @param default_image
     *             默认图片
     */
    public void loadRoundImage(String url, ImageView imageView, float pixels, int default_image) {
        url = getUrl(url);
        // 0 is treated as "no drawable given" and falls back to default_image.
        if(default_image == 0){
            default_image = R.mipmap.default_image;
        }

        RoundedCorners roundedCorners = new RoundedCorners((int) pixels);
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(url);
        RequestOptions options = new RequestOptions()
                .placeholder(default_image)
                .error(default_image);
        requestBuilder.apply(options).apply(RequestOptions.bitmapTransform(roundedCorners)).into(imageView);
    }
}
