/*
 * Sets up a pager of coupon lists with tabs. The pager gets an adapter that builds one
 * MyCouponFragment per title, and TabLayout takes its tab count and labels from that adapter.
 */
package com.galremex.drive.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galremex.drive.R;
import com.galremex.drive.fragment.mine.MyCouponFragment;
import com.galremex.library.base.BaseActivity;

/**
 * 我的优惠券
 *
 * Two tabs, each a MyCouponFragment: page_position 0 lists the usable coupons, 1 the used and
 * expired ones.
 */
public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tab;
    private ViewPager vp;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_my_coupon);
    }

    @Override
    public void init() {
        TextView lhTvTitle = (TextView) findViewById(R.id.lh_tv_title);
        lhTvTitle.setText("我的优惠券");
        tab = (TabLayout) findViewById(R.id.tab);
        vp = (ViewPager) findViewById(R.id.vp);
        findViewById(R.id.ll_back).setOnClickListener(this);

        vp.setAdapter(new MyCouponFragmentAdapter(getSupportFragmentManager()));
        // With only two pages, this limit keeps both fragments alive, so switching tabs does not
        // rebuild the other list.
        vp.setOffscreenPageLimit(2);
        // The tabs come from the adapter's getCount and getPageTitle, and switching tabs pages the
        // pager.
        tab.setupWithViewPager(vp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }

    /**
     * Builds a MyCouponFragment for each page and passes the page index as "page_position".
     */
    private class MyCouponFragmentAdapter extends FragmentStatePagerAdapter {
        /**
         * The array's length sets the page count, so adding a title adds a page, and each title's
         * index is the page_position its fragment receives.
         */
        private final String[] titles = {"可使用", "已失效"};

        MyCouponFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MyCouponFragment fragment = new MyCouponFragment();
            // The index travels in the arguments bundle rather than a constructor, because the
            // framework recreates fragments through their no-argument constructor and keeps only
            // their arguments.
            Bundle bundle = new Bundle();
            bundle.putInt("page_position", position);
            fragment.setArguments(bundle);
            return fragment;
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
