/*
 * Builds an ad banner header for a list or other container. getView inflates and sizes the layout,
 * binds its views with ButterKnife, and attaches it; dealWithTheView, also reached through
 * setData, then rebuilds the ImageView pages, hands them to the ViewPager, draws a dot or
 * "n/total" indicator and registers a page listener that maps pager positions back to ad indexes.
 * A Handler message loop advances the pager every 4 s while rotate is set, and setData stops it
 * before rebuilding. The setters for indicator type, click behaviour and rotation are read while
 * pages are built, so they take effect on the next getView or setData.
 */
package com.galremex.library.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.library.R;
import com.galremex.library.adapter.HeaderAdAdapter;
import com.galremex.library.base.BaseImageActivity;
import com.galremex.library.model.M_Ad;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.ImageManager;
import com.galremex.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用方法：
 ///1、在listview中创建头部文件
 headadview = new HeaderAdViewView(this);

 ///2、设置数据
 headadview.setData(list);

 */
public class HeaderAdViewView extends HeaderViewInterface<List<M_Ad>> {

    /**
     * 110:圆点形式显示，120：数字形式显示
     */
    public final static int TYPE_INDICATOR_DOT = 110, TYPE_INDICATOR_NUM = 120;
    /**
     * Message code for the rotation Handler; starting and stopping both remove messages by this
     * code.
     */
    private final static int TYPE_CHANGE_AD = 0;
    /**
     * Read both when the indicator is built and on every page change.
     */
    private int indicator_type = TYPE_INDICATOR_DOT;

    /**
     * Replaced by a new adapter on each rebuild.
     */
    private HeaderAdAdapter photoAdapter;
    /**
     * Bound in getView; these stay null until then, so setData needs getView to have run first.
     */
    @BindView(R.id.vp_ad)
    ViewPager vpAd;
    @BindView(R.id.ll_index_container)
    LinearLayout llIndexContainer;
    @BindView(R.id.tv_pic_num)
    RoundTextView tvPicNum;

    /**
     * One URL per ad; its size is the denominator of the number indicator.
     */
    private List<String> ivurlList = new ArrayList<>();
    /**
     * Pager pages; with exactly two ads this holds four views, so its size can exceed the ad
     * count.
     */
    private List<ImageView> ivList = new ArrayList<>();
    private ImageManager mImageManager;

    /**
     * 用来控制是否有点击事件
     */
    private int showType = 1;
    /**
     * Header height in pixels set by the second constructor; 0 keeps the layout's own height.
     */
    private int height;
    /**
     * Decides whether rotation starts after a build and whether setData stops it first.
     */
    private boolean rotate = true;

    public HeaderAdViewView(Activity mContext) {
        super(mContext);
        mImageManager = new ImageManager(mContext);
    }

    public HeaderAdViewView(Activity mContext, int height) {
        super(mContext);
        mImageManager = new ImageManager(mContext);
        this.height = height;
    }

    /**
     * Must precede the build, since the indicator branch is chosen while building and on page
     * changes.
     */
    public void showNum() {
        indicator_type = TYPE_INDICATOR_NUM;
    }

    /**
     * 1 gives images a click listener that does nothing, 2 opens the ad URL when it is not blank,
     * 3 forwards to ImageOnClick; any other value leaves images without a listener. Applies only
     * to images created afterwards.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    @Override
    protected void getView(List<M_Ad> gdtpList, ViewGroup listView) {
        // Inflating with the parent but not attaching gives layout params of the parent's type,
        // which is why the ListView branch casts to AbsListView.LayoutParams and the other branch
        // expects a LinearLayout parent.
        View view = mInflate.inflate(R.layout.header_ad_layout, listView, false);
        if (height > 0) {
            if (listView instanceof ListView) {

                AbsListView.LayoutParams params = (AbsListView.LayoutParams) view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);

            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
            }
        }


        // Binding must come before dealWithTheView, which uses the pager, dot container and number
        // label.
        ButterKnife.bind(this, view);
        dealWithTheView(gdtpList);
        // 将此控件转换为头文件
        if (listView instanceof ListView) {
            // A ListView takes the view as a scrolling header; other containers simply get it as a
            // child.
            ListView listView1 = (ListView) listView;
            listView1.addHeaderView(view);
        } else {
            listView.addView(view);
        }
    }

    /**
     * Rebuilds everything from the list: 3 ads give 3 pages and 3 dots; 2 ads give 4 pages but 2
     * dots and "1/2"; an empty list gives no pages and no dots, and rotation is skipped because
     * there are fewer than two pages.
     */
    private void dealWithTheView(List<M_Ad> gdtpList) {
        // 刷新时，做类型的移除操作，防止被多次添加
        ivList.clear();
        ivurlList.clear();
        // 第一步：初始化ImageView
        for (int i = 0; i < gdtpList.size(); i++) {
            ImageView imageView = createImageView(gdtpList.get(i), i);
            ivList.add(imageView);
            ivurlList.add(gdtpList.get(i).getPic());
        }
        // With two images the pages either side of the current one map to the same view, so each
        // image gets a second view.
        if (gdtpList.size() == 2) {
            ivList.add(createImageView(gdtpList.get(0), 0));
            ivList.add(createImageView(gdtpList.get(1), 1));
        }
        // 第二步：加载数据到ViewPager
        photoAdapter = new HeaderAdAdapter(mContext, ivList);
        // A fresh adapter drops the pages of the previous data.
        vpAd.setAdapter(photoAdapter);
        // 第三步：添加滑动指示器
        addIndicatorImageViews(gdtpList.size());
        // 第四步：添加滑动事件，动态指示器状态改变
        setViewPagerChangeListener(gdtpList.size());
        if (rotate) {
            // 第五步：启动循环
            startADRotate();
        }
    }

    /**
     * Stopping first keeps the rebuild from leaving an old timer running beside the new one that
     * dealWithTheView starts.
     */
    public void setData(List<M_Ad> gdtpList) {

        if (rotate) {
            stopADRotate();
        }

        dealWithTheView(gdtpList);
    }

    /**
     * 根据图片路径，创建ImageView,并设置点击事件
     */
    private ImageView createImageView(final M_Ad mAd, int i) {
        // Pages fill the pager and are cropped to fill it without stretching.
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (showType == 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (showType == 2 && !StringUtils.isBlank(mAd.getUrl())) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens BaseImageActivity with the ad's name as title and its URL as extras.
                    Intent intent = new Intent(mContext, BaseImageActivity.class);
                    intent.putExtra(BaseImageActivity.INTENT_TITLE, mAd.getName());
                    intent.putExtra(BaseImageActivity.INTENT_URL, mAd.getUrl());
                    mContext.startActivity(intent);
                }
            });
        } else if (showType == 3) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read at click time, so setImageOnClick may be called after
                    // the pages are built.
                    if (imageOnClick != null) {
                        imageOnClick.imageOnclick();
                    }
                }
            });
        }
        // 加载图片到ImageView
        mImageManager.loadUrlImage(mAd.getPic(), imageView);
        return imageView;
    }

    /**
     * 添加ADLayout指示器
     */
    private void addIndicatorImageViews(int size) {
        if (indicator_type == TYPE_INDICATOR_DOT) {
            llIndexContainer.setVisibility(View.VISIBLE);
            tvPicNum.setVisibility(View.GONE);

            // Clearing first keeps a refresh from adding a second row of dots.
            llIndexContainer.removeAllViews();
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(mContext);

                // Each dot is 5 dp square, and every dot after the first gets a 7 dp left gap.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 5));
                if (i != 0) {
                    params.leftMargin = DensityUtil.dip2px(mContext, 7);
                }
                imageView.setLayoutParams(params);
                imageView.setBackgroundResource(R.drawable.xml_round_blue_grey_sel);
                // Only the first dot starts enabled, and the enabled state is what marks the
                // current page.
                imageView.setEnabled(false);
                if (i == 0) {
                    imageView.setEnabled(true);
                }
                llIndexContainer.addView(imageView);
            }
        } else if (indicator_type == TYPE_INDICATOR_NUM) {
            llIndexContainer.setVisibility(View.GONE);
            tvPicNum.setVisibility(View.VISIBLE);

            // The number indicator starts at the first ad, for example "1/3".
            setNum(1);
        }
    }

    public void setNum(int index) {
        // Uses the ad count, so two ads show "2/2" even though the pager holds four pages.
        tvPicNum.setText(index + "/" + ivurlList.size());
    }

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * 设置ADLayout改变事件（主要用来动态改变指示器的状态，即点标）
     */
    private void setViewPagerChangeListener(final int size) {
        // Removing the previous listener keeps rebuilds from stacking listeners that hold an old
        // size.
        if (pageChangeListener != null) {
            vpAd.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            // 页卡选中状态时
            @Override
            public void onPageSelected(int position) {
                if (ivList != null && ivList.size() > 0) {
                    // Maps a page back to its ad: with 2 ads, page 3 gives 1 (second dot); with 3
                    // ads, page 7 gives 1. The size check above prevents a modulo by zero when the
                    // list is empty.
                    int newPosition = position % size;
                    if (indicator_type == TYPE_INDICATOR_DOT) {
                        for (int i = 0; i < size; i++) {
                            // Relies on the dot container having exactly size children, which
                            // addIndicatorImageViews built from the same count.
                            llIndexContainer.getChildAt(i).setEnabled(false);
                            if (i == newPosition) {
                                llIndexContainer.getChildAt(i).setEnabled(true);
                            }
                        }
                    } else if (indicator_type == TYPE_INDICATOR_NUM) {
                        setNum(newPosition + 1);
                    }

                }
            }

            // 页卡滑动状态时
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // position :当前页面，及你点击滑动的页面 offset:当前页面偏移的百分比
                // positionOffsetPixels:当前页面偏移的像素位置
            }

            // 页卡滑动稳定时
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        vpAd.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Handler循环图片
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 定时4s切换图片
            if (msg.what == TYPE_CHANGE_AD) {
                // Each message moves the pager on by one page and queues the next one 4 s later.
                // Page selection wraps the position for the indicator.
                vpAd.setCurrentItem(vpAd.getCurrentItem() + 1);
                // Re-posting after each step keeps the loop going until the message is removed.
                sendEmptyMessageDelayed(TYPE_CHANGE_AD, 4000);
            }
        }
    };

    /**
     * 开启循环-每隔4s切换图片（Handler的延时消息）
     */
    private void startADRotate() {
        // Zero or one page has nothing to rotate to; two ads still rotate because they produce
        // four pages.
        if (ivList == null || ivList.size() <= 1) {
            return;
        }
        // One message is queued at a time, so at most one rotation runs per instance.
        mHandler.removeMessages(TYPE_CHANGE_AD);
        mHandler.sendEmptyMessageDelayed(TYPE_CHANGE_AD, 4000);
    }

    /**
     * 停止循环滚动，在onDestroy中可以调用
     */
    public void stopADRotate() {
        // Removing the queued message stops the rotation.
        if (mHandler != null && mHandler.hasMessages(TYPE_CHANGE_AD)) {
            // Public so the owning screen can stop the loop when it is destroyed.
            mHandler.removeMessages(TYPE_CHANGE_AD);
        }
    }

    /**
     * Called by images built with showType 3.
     */
    private ImageOnClick imageOnClick;

    public void setImageOnClick(ImageOnClick imageOnClick) {
        this.imageOnClick = imageOnClick;
    }

    public interface ImageOnClick {
        public void imageOnclick();
    }
}
