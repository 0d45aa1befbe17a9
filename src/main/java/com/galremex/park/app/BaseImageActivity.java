/*
 * Shows one picture, given by a URL in the intent, in a zoomable SubsamplingScaleImageView. init()
 * reads the URL and title, sets up the view and starts downloadImage(), which fetches the file
 * through Glide on a background thread. The file then goes to showImg() on the main thread.
 * showImg() compares the image with the window size, showing tall images from the top at a
 * width-fitting scale and other images centered.
 */
package com.galremex.park.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galremex.library.util.DensityUtil;
import com.galremex.park.R;
import com.galremex.park.util.ToastUtil;

import java.io.File;

/**
 * Description:显示大图
 */
public class BaseImageActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.iv)
    SubsamplingScaleImageView imageView;

    // 本页接收的参数
    public static final String INTENT_URL = "INTENT_URL"; // 图片url
    /**
     * Callers pass the image URL and an optional title under these keys, and a missing title is
     * shown as empty text.
     */
    public static final String INTENT_TITLE = "INTENT_TITLE"; // 标题

    private String url;
    private String titlename;

    /**
     * Inside this class these private fields hide BaseActivity's public fields of the same names;
     * init() sets them to this activity.
     */
    private Context mContext;
    private Activity mActivity;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_base_image);
    }

    @Override
    public void init() {

        mContext=this;
        mActivity=this;

        url = getIntent().getStringExtra(INTENT_URL);
        titlename=getIntent().getStringExtra(INTENT_TITLE)==null?"":getIntent().getStringExtra(INTENT_TITLE);

        lhTvTitle.setText(titlename);
        llBack.setVisibility(View.VISIBLE);

        //设置最大缩放到15倍，允许缩放，
        imageView.setMaxScale(15);
        imageView.setZoomEnabled(true);
        //设置图片居中显示，图片不会铺满屏幕，保持长宽比例缩放图片，在需要时，增加黑边。
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);


        showPd();
        // showPd() comes first, so the dialog is visible during the download. It is dismissed on
        // the main thread once the file is ready or the download fails.
        downloadImage();//下载图片，显示大图
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }


    private void downloadImage() {

        new Thread(new Runnable() {
            @Override
            public void run() {//开启子线程下载图片
                // submit().get() blocks until Glide has the file, which is why this runs on a
                // separate thread. On failure the exception is printed, the dialog dismissed and a message shown.
                try {
                    final File imageFile = Glide.with(mActivity)
                            .asFile()
                            .load(url)
                            .submit()
                            .get();
                    // Results go back through runOnUiThread because the dialog and the image view
                    // may only be touched on the main thread.
                    runOnUiThread(new Runnable() {//通知主线程更新
                        @Override
                        public void run() {
                            dismissPd();
                            //图片下载完成
                            showImg(imageFile);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissPd();
                            ToastUtil.showMessage("图片加载失败");
                        }
                    });
                }
            }
        }).start();

    }

    private void showImg(File imageFile){

        //图片正常的宽高（像素）
        int imgWidth=  BitmapFactory.decodeFile(imageFile.getAbsolutePath()).getWidth();
        // The file is decoded twice, once for its width and once for its height, both in pixels.
        int imgHeight=  BitmapFactory.decodeFile(imageFile.getAbsolutePath()).getHeight();

        //屏幕宽高（像素）
        int screenWidth = DensityUtil.getWindowWidth(mActivity);
        int screenHeight = DensityUtil.getWindowHeight(mActivity);

        //相对屏幕宽度初始比例
        float startScale=(float)screenWidth/(float)imgWidth;

        // startScale makes the image width fill the window, so a 1080-pixel window and a 540-pixel
        // image give 2.0. imgHeight/imgWidth is integer division: 1000x3200 gives 3 and counts as
        // a long image if it is also at least the window height, while 1000x2900 gives 2 and is
        // shown normally.
        if(imgHeight>=screenHeight&&imgHeight/imgWidth>=3){
            //比例超过1:3的长图
            //设置图片不够满屏幕时，向上对齐，黑边会出现在底部
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            ImageSource source=ImageSource.uri(Uri.fromFile(imageFile));
            // The state starts at startScale with center (0,0) and no rotation, so the long image
            // opens at its top edge and fills the width.
            ImageViewState imageViewState = new ImageViewState(startScale, new PointF(0, 0),SubsamplingScaleImageView.ORIENTATION_0);
            imageView.setImage(source,imageViewState);
        }else {//正常图片

            //设置图片不够满屏幕时，居中，黑边出现在四周
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
            //加载图片
            imageView.setImage(ImageSource.uri(Uri.fromFile(imageFile)));

            //设置双击事件
            imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
        }
    }

}
