/*
 * Builds a three-page image pager in code with a row of dot indicators. The pager's page-change
 * listener and an initial call both go through showPage, which keeps the dots and the start button
 * in step with the current page. Start and skip both lead to openMain. With a stored user,
 * openMain asks LoginPresenter to log in automatically; otherwise it opens the home page and
 * closes this one. The activity also serves as the presenter's ILoginView and shows or hides the
 * progress dialog for it.
 */
package com.galremex.park.activity.guide;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.park.R;
import com.galremex.park.activity.HomeNewActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.mvp.presenter.LoginPresenter;
import com.galremex.park.mvp.view.ILoginView;
import com.galremex.library.util.DensityUtil;
import com.galremex.park.util.ParkHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 * Shown once, on the first run (StartUpActivity decides). The last page, or skip, goes on the way
 * StartUpActivity would have: auto-login for a stored user, else the home page.
 */
public class GuideActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_dots)
    LinearLayout llDots;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * 引导图
     */
    private int[] guideImages = {R.mipmap.guide1, R.mipmap.guide3, R.mipmap.guide6};

    /**
     * Page views are created once and reused by the adapter, so each page keeps its view for the
     * life of the activity.
     */
    private List<View> pageViews = new ArrayList<View>();
    private List<ImageView> dotViews = new ArrayList<ImageView>();

    /**
     * Receives this activity both as its context and as the view it reports progress to.
     */
    private LoginPresenter loginPresenter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void init() {
        loginPresenter = new LoginPresenter(this, this);

        initView();
        initListener();
    }

    private void initView() {
        for (int i = 0; i < guideImages.length; i++) {
            // Each image gets one page and one dot, so the two lists stay the same length and
            // share indexes.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(guideImages[i]);
            pageViews.add(imageView);

            // 指示点
            ImageView dot = new ImageView(mContext);
            // Example: 8 dp dots with 4 dp margins on each side put dot centres 16 dp apart.
            int size = DensityUtil.dip2px(mContext, 8);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dot.setLayoutParams(params);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // Every dot is drawn opaque white; showPage marks the current page by alpha alone.
            circle.setColor(0xFFFFFFFF);
            dot.setImageDrawable(circle);
            llDots.addView(dot);
            dotViews.add(dot);
        }

        viewPager.setAdapter(new GuidePagerAdapter());
        // The pager does not report page 0 as selected when it is first shown, so the initial
        // state is set here.
        showPage(0);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /**
     * Highlights the dot of the page and shows the start button on the last page only.
     */
    private void showPage(int position) {
        for (int i = 0; i < dotViews.size(); i++) {
            // The current dot is fully opaque and the rest are drawn at 30 %.
            dotViews.get(i).setAlpha(i == position ? 1f : 0.3f);
        }
        // With three images, only position 2 counts as last.
        boolean last = position == guideImages.length - 1;
        tvStart.setVisibility(last ? View.VISIBLE : View.GONE);
        // On the last page the start button takes the place of the dots.
        llDots.setVisibility(last ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_start, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
            case R.id.tv_skip:
                openMain();
                break;
        }
    }

    /**
     * 开启主页面（与启动页相同：有用户信息则自动登录，否则进入首页）
     */
    private void openMain() {
        // A stored user is logged in automatically with the saved name and password; where the app
        // goes next depends on the presenter.
        if (ParkHelper.userManager().getUserinfo() != null) {
            loginPresenter.user_login(ParkHelper.userManager().getUserinfo().getLoginName(),
                    ParkHelper.userManager().getPwd(), LoginPresenter.TurnEnum.AUTOMATIC_LOGIN);
        } else {
            startActivity(new Intent(mContext, HomeNewActivity.class));
            // Finishing here keeps Back from returning to the guide.
            finish();
        }
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are stored directly as their views, so the view and the key object are the
            // same instance.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            // Adds the same stored view each time; destroyItem removes it from the container
            // first, so it is never added while it still has a parent.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
