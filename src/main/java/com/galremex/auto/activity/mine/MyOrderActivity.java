/*
 * Shows orders split across five tabs, each tab holding its own MyOrderFragment. init runs
 * initData, then initView, then initListener, so the adapter, pager and tabs are wired before the
 * title and listener are set. The launching intent's "page_position" extra picks the tab that
 * opens first. Each fragment gets its tab index under the same "page_position" key, which it can
 * use to pick which orders to show. Tapping the back control closes the screen.
 */
package com.galremex.auto.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.fragment.MyOrderFragment;
import com.galremex.library.base.BaseActivity;

public class MyOrderActivity extends BaseActivity {

    @BindView(R2.id.iv_right)
    ImageView ivRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tab)
    TabLayout tab;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    /**
     * Stays -1 only until initData overwrites it with the intent extra.
     */
    int page_position = -1;

    MyOrderFragmentAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_my_order);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // A missing extra gives 0, which opens the first tab ("全部").
        page_position = getIntent().getIntExtra("page_position", 0);
        adapter = new MyOrderFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 5 with five pages covers every page from any position, so once all pages are
        // created none is torn down while switching tabs.
        viewPager.setOffscreenPageLimit(5);
        // The current item is set before setupWithViewPager, so the TabLayout syncs its selected
        // tab to this page when it links to the pager.
        viewPager.setCurrentItem(page_position);
        tab.setupWithViewPager(viewPager);
    }

    private void initView() {
        lhTvTitle.setText("全部订单");
    }

    private void initListener() {
        // setOnPageChangeListener holds one listener, and only onPageSelected has a body; it moves
        // the pager to the position just reported.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R2.id.ll_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    /**
     * Builds pages on demand: count and tab titles both come from titles, so valid positions are 0
     * to 4.
     */
    class MyOrderFragmentAdapter extends FragmentStatePagerAdapter {
        public MyOrderFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Holds only the fragment from the latest getItem call, not one per page.
         */
        MyOrderFragment myOrderFragment;
        private String[] titles = new String[]{"全部", "待支付", "服务中", "待评价","已完成"};

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on every call, and its argument bundle carries the tab index
            // as "page_position".
            myOrderFragment = new MyOrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("page_position", position);
            myOrderFragment.setArguments(bundle);
            return myOrderFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
