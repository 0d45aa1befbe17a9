/*
 * Shows a zoomable viewer for one image URL passed in INTENT_URL, with an optional title from
 * INTENT_TITLE. init sets up the view, then downloadImage fetches the file through Glide on a
 * background thread while a loading dialog is shown. The result is posted back to the UI thread,
 * which either displays it through showImg or shows a failure toast. Tapping the back row finishes
 * the activity.
 */
package com.galremex.library.base;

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
import com.galremex.auto.R;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.ToastUtil;

import java.io.File;

public class BaseImageActivity extends BaseActivity {
    public static final String INTENT_URL = "INTENT_URL";
    public static final String INTENT_TITLE = "INTENT_TITLE";

    private String url;
    private String titlename;
    @BindView(R.mipmap.auto_menu_background) SubsamplingScaleImageView imageView;
    @BindView(com.galremex.park.R.mipmap.auto_menu_shop_unselect) TextView lhTvTitle;
    @BindView(R.mipmap.auto_msg_activity) LinearLayout llBack;

    @Override
    public void setContentView() {
        setContentView(com.galremex.library.R.layout.library_activity_base_image);
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra(INTENT_URL);
        // A missing title becomes an empty string.
        titlename = getIntent().getStringExtra(INTENT_TITLE) == null ? "" : getIntent().getStringExtra(INTENT_TITLE);

        lhTvTitle.setText(titlename);
        llBack.setVisibility(View.VISIBLE);

        // Allows zooming up to 15 times the image's scale.
        imageView.setMaxScale(15);
        imageView.setZoomEnabled(true);
        // Used before the image arrives; showImg replaces it with SCALE_TYPE_CENTER_CROP.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);

        downloadImage();
    }

    private void downloadImage() {
        // The user cannot dismiss this dialog; it is dismissed when the download succeeds or fails.
        showNoCancelPd();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Blocks this worker thread until Glide has the file; any load failure
                    // surfaces as an exception from get() and goes to the catch branch.
                    final File imageFile = Glide.with(mActivity)
                            .asFile()
                            .load(url)
                            .submit()
                            .get();

                    // Dialog and view changes must happen on the UI thread, so both outcomes are
                    // posted back to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissPd();
                            showImg(imageFile);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissPd();
                            ToastUtil.showMessage(mActivity, "图片加载失败");
                        }
                    });
                }
            }
        }).start();
    }

    private void showImg(File file) {
        // Decodes the whole bitmap from the file just to read its width and height.
        int imgWidth = BitmapFactory.decodeFile(file.getAbsolutePath()).getWidth();
        int imgHeight = BitmapFactory.decodeFile(file.getAbsolutePath()).getHeight();

        int windowWidth = DensityUtil.getWindowWidth(mActivity);
        int windowHeight = DensityUtil.getWindowHeight(mActivity);

        // 按屏幕宽度缩放显示
        float k = (float)DensityUtil.getWindowWidth(mActivity) / imgWidth;
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        // The initial view state uses scale k, center point (0, 0) in image coordinates and no
        // rotation.
        imageView.setImage(ImageSource.uri(Uri.fromFile(file)), new ImageViewState(k, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
    }

    @OnClick(R.mipmap.auto_msg_activity)
    public void onViewClicked() {
        finish();
    }
}
