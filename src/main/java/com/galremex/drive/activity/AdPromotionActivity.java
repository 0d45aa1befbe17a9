/*
 * Shows a dialog-style window of advertisement images, received as a serialized list in the
 * launching intent, paging through them in a ViewPager with a row of dot indicators below.
 * onCreate widens the window and binds views, then init loads the list, sets up the pager adapter
 * and the dots, and starts a background thread that every three seconds asks the UI thread to move
 * one page forward. The adapter reports an effectively endless page count and maps each position
 * back onto the list with a modulo, so paging wraps around; onPageSelected applies the same modulo
 * to light the matching dot. Tapping an image opens H5Activity with that ad's page address and
 * name, and onDestroy stops the paging thread.
 */
package com.galremex.drive.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundRelativeLayout;
import com.galremex.drive.R;
import com.galremex.drive.model.M_AD;
import com.galremex.library.util.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class AdPromotionActivity extends Activity implements ViewPager.OnPageChangeListener {

    public static final String INTENT_AD_LIST = "INTENT_AD_LIST";

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_point)
    LinearLayout ll_point;
    @BindView(R.id.rll_container)
    RoundRelativeLayout rllContainer;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private Context mContext;
    /**
     * Written by onDestroy on the UI thread and read by the paging thread, hence volatile; the
     * loop only notices a false value after its current three-second sleep ends.
     */
    private volatile boolean isLooper;
    private ImageView iv_point;
    private List<ImageView> viewList;
    private List<M_AD> addList;
    private ImageView[] ivPointArray;
    private ImageManager imageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the window finishes the activity, in addition to the close button.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.drive_activity_ad_promotion);
        ButterKnife.bind(this);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only the width is changed, to the full screen width; the window is centred by the
        // gravity set just above.
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        init();
    }

    private void init() {
        initData();
        initView();
        initListener();
    }

    private void initListener() {

    }

    private void initView() {

    }

    private void initData() {
        mContext = this;
        imageManager = new ImageManager(this);

        // Precondition: the extra holds a non-empty list of ads, since the adapter and the dot
        // code take positions modulo its size.
        addList = (List<M_AD>) getIntent().getSerializableExtra(INTENT_AD_LIST);
        initViewPager();
        // initPoint must run after initViewPager, because it sizes the dot array from viewList.
        initPoint();

        vp.setCurrentItem(0);
        // 创建子线程，轮询切换页面
        new Thread(new Runnable() {
            @Override
            public void run() {
                isLooper = true;
                while (isLooper) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Page changes must happen on the UI thread, so each tick posts a runnable
                    // instead of touching the pager from this thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With a single ad there is nothing to rotate, so the pager stays
                            // where it is.
                            if (addList.size() > 1) {
                                vp.setCurrentItem(vp.getCurrentItem() + 1);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void initViewPager() {
        viewList = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < addList.size(); i++) {
            final M_AD ad = addList.get(i);
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(layoutParams);
            imageManager.loadUrlImage(ad.getADImage1(), iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra(H5Activity.INTENT_URL, ad.getH5URL());
                    intent.putExtra(H5Activity.INTENT_TITLE, ad.getADName());
                    startActivity(intent);
                }
            });
            viewList.add(iv);
        }
        // The adapter uses viewList for its null check and its size; it builds a fresh ImageView
        // for each page in instantiateItem.
        AdPageAdapter adapter = new AdPageAdapter(viewList, mContext);
        vp.setAdapter(adapter);
        vp.setOnPageChangeListener(this);
    }

    // 页面监听
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Maps the virtual page number to an ad index, e.g. with 3 ads page 7 becomes 7 % 3 = 1,
        // the second dot.
        i = i % (viewList.size());
        for (int j = 0; j < addList.size(); j++) {
            // Each pass marks dot i as selected and dot j as unselected when it differs from i, so
            // after the loop only dot i is lit.
            ivPointArray[i].setBackgroundResource(R.mipmap.drive_bg_radiobutton_all);
            if (i != j) {
                ivPointArray[j].setBackgroundResource(R.mipmap.drive_bg_radiobutton_no);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    // 添加下方的控制圆点
    private void initPoint() {
        ivPointArray = new ImageView[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            iv_point = new ImageView(this);
            // Each dot is 24 by 24 pixels with 30 pixels of horizontal padding; only the first
            // starts selected, matching the initial page 0.
            iv_point.setLayoutParams(new ViewGroup.LayoutParams(24, 24));
            iv_point.setPadding(30, 0, 30, 0);
            ivPointArray[i] = iv_point;
            if (i == 0) {
                iv_point.setBackgroundResource(R.mipmap.drive_bg_radiobutton_all);
            } else {
                iv_point.setBackgroundResource(R.mipmap.drive_bg_radiobutton_no);
            }
            ll_point.addView(ivPointArray[i]);
        }
    }

    public class AdPageAdapter extends PagerAdapter {
        private List<ImageView> viewList;
        private Context mContext;

        public AdPageAdapter(List<ImageView> viewList, Context context) {
            this.viewList = viewList;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages let the user and the timer keep paging forward without
            // reaching an end; a null list yields no pages.
            return viewList != null ? Integer.MAX_VALUE : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Same modulo mapping as onPageSelected, so page 7 with 3 ads shows the ad at index 1.
            position = position % (viewList.size());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            final M_AD ad = addList.get(position);
            ImageView iv = new ImageView(mContext);
            iv.setLayoutParams(layoutParams);
            imageManager.loadUrlImage(ad.getADImage1(), iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra(H5Activity.INTENT_URL, ad.getH5URL());
                    intent.putExtra(H5Activity.INTENT_TITLE, ad.getADName());
                    startActivity(intent);
                }
            });

            // The page view is added here and removed in destroyItem; isViewFromObject works
            // because the returned key is that same view.
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The thread leaves its loop at the next check, which comes after its current sleep and
        // one more posted page step.
        isLooper = false;
    }
}
