/*
 * Shows a violation lookup screen with two tabs, pending and processed, on a ViewPager. init
 * builds the inner adapter, hands it to the ViewPager and lets the TabLayout take its tabs from
 * the adapter's page titles. The adapter creates one InquiryViolationFragment per page and passes
 * it the page index, so one fragment class serves both tabs. The back row closes the screen.
 */
package com.galremex.drive.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.drive.fragment.violation.InquiryViolationFragment;
import com.galremex.library.base.BaseActivity;
import com.galremex.park.R;

public class InquiryViolationActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Page titles. Their count sets the number of pages, and their order fixes each page's index:
     * 0 for the first title, 1 for the second.
     */
    private String[] titles = {"待处理", "已处理"};
    private ViolationFragmentAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_inquiry_violation);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {

    }

    private void initView() {
        lhTvTitle.setText("违章查询");
        adapter = new ViolationFragmentAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // Keeps both pages' fragments alive while the user switches tabs, so neither is rebuilt.
        vp.setOffscreenPageLimit(2);
        // Creates one tab per adapter page, labels it from getPageTitle and keeps the tabs in step
        // with swipes.
        tab.setupWithViewPager(vp);
    }

    private void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the back click handler to this activity after the base
        // class's onCreate.
        ButterKnife.bind(this);
    }

    class ViolationFragmentAdapter extends FragmentPagerAdapter {

        private Context context;

        public ViolationFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public ViolationFragmentAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        InquiryViolationFragment inquiryViolationFragment;

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position yet, so this field keeps the last fragment created.
            inquiryViolationFragment = new InquiryViolationFragment();
            Bundle bundle = new Bundle();
            // Stores the page index, 0 or 1, under the "position" key of the fragment's arguments.
            bundle.putInt("position", position);
            inquiryViolationFragment.setArguments(bundle);
            return inquiryViolationFragment;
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

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
