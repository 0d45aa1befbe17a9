/*
 * Shows the user's orders in five swipeable tabs and opens a filter screen from the title bar.
 * initData reads the starting tab from the "page_position" extra. initView then builds a
 * MyOrderFragmentAdapter whose pages each receive their own tab index, and links the TabLayout to
 * the ViewPager so tabs and pages stay in step. Tapping the right-hand button starts
 * OrderFilterActivity for a result, and a returned filter that is not a reset is passed on to
 * OrderFilterResActivity.
 */
package com.galremex.drive.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.drive.R;
import com.galremex.drive.fragment.mine.MyOrderFragment;
import com.galremex.drive.model.M_OrderFilter;
import com.galremex.library.base.BaseActivity;

public class MyOrderActivity extends BaseActivity{
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Request code that onActivityResult matches to recognise the filter screen's reply.
     */
    private static final int REQ_FILTER = 0x110;

    /**
     * Tab to show first. It is -1 only until initData replaces it with the intent extra, which
     * falls back to 0 (the first tab) when absent.
     */
    private int page_position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_my_order);
    }


    @Override
    public void init() {
        // initData must run before initView because initView selects page_position, which initData
        // fills in.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mContext = this;
        lhTvTitle.setText("全部订单");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("筛选");
        page_position = getIntent().getIntExtra("page_position",0);
    }

    private void initView(){
        MyOrderFragmentAdapter adapter = new MyOrderFragmentAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every tab's fragment alive once created, so
        // switching tabs does not rebuild them.
        vp.setOffscreenPageLimit(5);
        // The page is selected before setupWithViewPager, so the tab strip picks up the already
        // chosen page when it links to the pager.
        vp.setCurrentItem(page_position);
        tab.setupWithViewPager(vp);
    }

    private void initListener() {
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void Onclick(View view){
        // Both bound views share this handler, so the view id decides whether to close the screen
        // or open the filter.
        if(R.id.ll_back == view.getId()){
            finish();
        }else if(R.id.ll_right == view.getId()){
            startActivityForResult(new Intent(mContext, OrderFilterActivity.class), REQ_FILTER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed reply to the filter request is handled; a cancelled one carries a
        // different result code and is ignored.
        if(resultCode == Activity.RESULT_OK
                && requestCode == REQ_FILTER){
            M_OrderFilter orderFilter = (M_OrderFilter)data.getSerializableExtra("orderFilter");
            boolean isReset = data.getBooleanExtra("reset", false);
            // A reply flagged as reset opens nothing; otherwise the returned filter is forwarded
            // under "INTENT_DATA" to the results screen.
            if(!isReset){
                Intent filterResIntent = new Intent(mContext, OrderFilterResActivity.class);
                filterResIntent.putExtra("INTENT_DATA", orderFilter);
                mContext.startActivity(filterResIntent);
            }
        }
    }


    /**
     * Supplies one MyOrderFragment per title; the tab count and the tab labels both come from
     * titles, so adding a title adds a tab.
     */
    public class MyOrderFragmentAdapter extends FragmentStatePagerAdapter {
        private String[] titles = {"全部", "已完成", "待支付", "待评价", "已取消"};
        MyOrderFragment myOrderFragment;

        public MyOrderFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment is made on each call and told its position through the
            // "page_position" argument, e.g. position 2 gives the third tab's fragment the value
            // 2. myOrderFragment keeps only the latest one made.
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
