/*
 * Shows two car-choice pages side by side in a ViewPager: an AutoBrandFragment at index 0 and a
 * ScanDrivingLicenseFragment at index 1. Both fragments are made in the adapter's constructor and
 * take the edit flag from the launching intent; the licence page also takes the old plate number.
 * The pager and the segment control follow each other in both directions, and the screen opens on
 * the licence page. A "BROADCAST_TURN_TO_HOME" broadcast or the back button finishes it.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.galremex.auto.R;
import com.galremex.auto.fragment.AutoBrandFragment;
import com.galremex.auto.fragment.ScanDrivingLicenseFragment;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**-------------------页面说明------------------
 * 页面名称：auto
 * 页面用途：自助选车
 */
public class SelfHelpChooseAutoActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.segment_control)
    SegmentControl segmentControl;

    /**
     * Set by MyPagerAdapter's constructor, so they hold values only after initData has created the
     * adapter.
     */
    private AutoBrandFragment autoBrandFragment;
    private ScanDrivingLicenseFragment licenseFragment;

    public static final String INTENT_IS_EDIT = "INTENT_IS_EDIT";
    public static final String INTENT_PLATE_NUM = "INTENT_PLATE_NUM";

    private MyPagerAdapter myPagerAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_self_help_choose_auto);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();

        //注册广播接收
        String[] broadcastName = { "BROADCAST_TURN_TO_HOME"
        };
        registerReceiver(broadcastName);

    }

    private void initData(){
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(myPagerAdapter);
        // A limit of 2 keeps both pages alive while the other is shown, so neither fragment is
        // destroyed when the user switches tabs.
        vp.setOffscreenPageLimit(2);
        // Index 1 is the licence-scan page; the segment is set to match, because the pager
        // listener is added later in initListener and would not report this first selection.
        vp.setCurrentItem(1);
        segmentControl.setSelectedIndex(1);
    }

    private void initListener() {
        // Swipes update the segment and segment taps move the pager, so the two always show the
        // same index.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                segmentControl.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                vp.setCurrentItem(index);
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    private void initView(){

    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;
        if ("BROADCAST_TURN_TO_HOME".equals(intent.getAction())) { // 返回首页
            finish();
        }
    }

    /**
     * Has a fixed list of two fragments; getItem and getCount read that list, and getPageTitle
     * reads a two-entry title array by the same index, so the title count must stay equal to the
     * fragment count.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private String[] titles = {"私有车位", "租赁车位"}; //标题
        private List<Fragment> fragmentList; //用于放Fragment

        //构造方法，参数是 FragmentManager
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

            autoBrandFragment = new AutoBrandFragment();
            licenseFragment = new ScanDrivingLicenseFragment();
            // Both fragments read the same edit extra, defaulting to false when it is absent.
            autoBrandFragment.setEdit(mActivity.getIntent().getBooleanExtra(INTENT_IS_EDIT, false));
            licenseFragment.setEdit(mActivity.getIntent().getBooleanExtra(INTENT_IS_EDIT, false));
            licenseFragment.setOldPlateNum(mActivity.getIntent().getStringExtra(INTENT_PLATE_NUM));

            fragmentList = new ArrayList<>();
            fragmentList.add(autoBrandFragment);
            fragmentList.add(licenseFragment);
        }

        //每个条目对应着一个Fragment对象
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
