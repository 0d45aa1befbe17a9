/*
 * Shows two pages of rights in a ViewPager, one for rights that can be bought and one for the
 * user's own, with a custom two-tab header kept in step with the pager. init runs initData,
 * initView and initListener in that order, and it needs the views bound by ButterKnife in
 * onCreate. Loading starts by fetching the user's default car. Only after that succeeds are the
 * two count requests sent, and their results fill the numbers on the tabs. Purchase, refund and
 * distribution broadcasts re-run those requests, and the back, purchase-record and tab clicks all
 * go through onViewClicked.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.fragment.AllRightsFragment;
import com.galremex.auto.fragment.MyRightsFragment;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_RightsType;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.model.apimodel.APIM_RightsTypeList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

public class RightsCenterActivity extends BaseActivity {
  public static final String INTENT_TAB_INDEX = "INTENT_TAB_INDEX";//0.购买权益 1.我的权益
  public static final String INTENT_IS_MEMBER = "INTENT_IS_MEMBER";
  /**
   * Starting page: 0 selects the left tab and any other value selects the right one, as handled in
   * changeView.
   */
  private int tabIndex = 0;//0.购买权益 1.我的权益
  @BindView(R.id.tv_right)
  TextView tvRight;//右菜单文字
  @BindView(R.id.ll_right)
  LinearLayout llRight;//右菜单容器
  @BindView(R.id.lh_tv_title)
  TextView lhTvTitle;
  @BindView(R.id.tab_left_text)
  TextView tabLeftText;
  @BindView(R.id.tab_left_num)
  TextView tabLeftNum;
  @BindView(R.id.tab_left_arrow)
  ImageView tabLeftArrow;
  @BindView(R.id.tab_left_divider)
  View tabLeftDivider;
  @BindView(R.id.tab_left)
  LinearLayout tabLeft;
  @BindView(R.id.tab_right_text)
  TextView tabRightText;
  @BindView(R.id.tab_right_num)
  TextView tabRightNum;
  @BindView(R.id.tab_right_arrow)
  ImageView tabRightArrow;
  @BindView(R.id.tab_right_divider)
  View tabRightDivider;
  @BindView(R.id.tab_right)
  LinearLayout tabRight;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  private M_Car defaultCar;//默认车辆
  private boolean isMember;//是否是会员，传给AllRightsFragment
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public void setContentView() {
    setContentView(com.galremex.auto.R.layout.auto_activity_rights_center);
  }

  @Override
  public void init() {
    initData();
    initView();
    initListener();
  }

  //数据初始化
  private void initData() {
    // handleReceiver matches these same action strings; the purchase and refund actions share one
    // branch and the distribution action has its own.
    registerReceiver(new String[]{"BROADCAST_BUY_RIGHTS_SUCCESS",
      "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS",
      "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS",
      "BROADCAST_REFUND_RIGHTS_SUCCESS",
      "BROADCAST_BUY_ALL_LIFE_RIGHTS_SUCCESS",
      "BROADCAST_SET_DISTRIBUTION_RELATIONSHIP_SUCCESS"});
    isMember = getIntent().getBooleanExtra(INTENT_IS_MEMBER,false);
    tabIndex = getIntent().getIntExtra(INTENT_TAB_INDEX,0);
    RightsCenterFragmentAdapter rightsCenterFragmentAdapter = new RightsCenterFragmentAdapter(getSupportFragmentManager());
    viewPager.setAdapter(rightsCenterFragmentAdapter);
    // With only two pages, this keeps both pages in memory while the other one is shown.
    viewPager.setOffscreenPageLimit(2);
    // The count requests are chained from this call's success, so they wait until the default car
    // is known.
    user_default_car();
  }

  //View初始化
  private void initView() {
    lhTvTitle.setText("优惠中心");
    llRight.setVisibility(View.VISIBLE);
    tvRight.setText("购买记录");

    // Highlights the requested tab and also moves the pager to it, because initData sets no
    // current item.
    changeView(tabIndex);
  }
  //监听器初始化
  private void initListener() {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Keeps the header in sync when the user swipes instead of tapping a tab.
        changeView(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }
  /**
   * Highlights one tab in theme orange and resets the other to dark text, shows the arrow and
   * divider only under the selected tab, then moves the pager. For example, index 1 turns the
   * right tab orange and shows page 1. Any nonzero index takes the else branch.
   */
  private void changeView(int index){
    if(index == 0){
      tabLeftText.setTextColor(ColorUtil.getColor(mContext,com.galremex.auto.R.color.auto_theme_orange));
      tabLeftNum.setTextColor(ColorUtil.getColor(mContext,com.galremex.auto.R.color.auto_theme_orange));
      tabLeftArrow.setVisibility(View.VISIBLE);
      tabLeftDivider.setVisibility(View.VISIBLE);
      tabRightText.setTextColor(ColorUtil.getColor(mContext,com.galremex.auto.R.color.font_black_222));
      tabRightNum.setTextColor(ColorUtil.getColor(mContext,com.galremex.auto.R.color.font_black_222));
      tabRightArrow.setVisibility(View.INVISIBLE);
      tabRightDivider.setVisibility(View.INVISIBLE);
    }else{
      tabLeftText.setTextColor(ColorUtil.getColor(mContext,com.galremex.auto.R.color.font_black_222));
      tabLeftNum.setTextColor(ColorUtil.getColor(mContext,com.galremex.auto.R.color.font_black_222));
      tabLeftArrow.setVisibility(View.INVISIBLE);
      tabLeftDivider.setVisibility(View.INVISIBLE);
      tabRightText.setTextColor(ColorUtil.getColor(mContext,com.galremex.auto.R.color.auto_theme_orange));
      tabRightNum.setTextColor(ColorUtil.getColor(mContext,com.galremex.auto.R.color.auto_theme_orange));
      tabRightArrow.setVisibility(View.VISIBLE);
      tabRightDivider.setVisibility(View.VISIBLE);
    }
    viewPager.setCurrentItem(index);
  }

  private void user_default_car() {
    CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID() , new HttpRequest.AutoCallback() {
      @Override
      public void onStart() {
        showPd();
      }
      @Override
      public void onSucceed(Object data) {
        // If getMyCarInfo gives null, rights_more_list sends an empty car ID.
        APIM_Car carData = (APIM_Car) data;
        defaultCar = carData.getMyCarInfo();
        rights_more_list();
        rights_mine_list();
      }

      @Override
      public void onFailed() {
        ToastUtil.showNetErrorMessage(mContext);
        dismissPd();
      }

      @Override
      public void onFinish() {
        dismissPd();
      }
    });
  }

  //更多权益列表
  private void rights_more_list() {
    MembersManageLogic.rights_more_list(mContext, defaultCar == null ? "" : defaultCar.getCarID(), new HttpRequest.AutoCallback() {
      @Override
      public void onStart() {
        showPd();
      }

      @Override
      public void onSucceed(Object data) {
        APIM_RightsTypeList apimRightsTypeList = (APIM_RightsTypeList) data;
        // The left count is the total number of rights across all types, not the number of types:
        // two types holding 3 and 2 rights show 5.
        if(ListUtils.isEmpty(apimRightsTypeList.getRightsTypeList())){
          tabLeftNum.setText("0");
        }else{
          int rightNum = 0;
          for(M_RightsType rightsType : apimRightsTypeList.getRightsTypeList()){
            rightNum += rightsType.getRightsList().size();
          }
          tabLeftNum.setText(rightNum + "");
        }
      }

      // On failure the previous count stays on the tab.
      @Override
      public void onFailed() {

      }

      @Override
      public void onFinish() {
        dismissPd();
      }
    });
  }

  //我的权益列表
  private void rights_mine_list() {
    MembersManageLogic.rights_mine_list(mContext, "", new HttpRequest.AutoCallback() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSucceed(Object data) {
        APIM_RightsList apim_rightsList = (APIM_RightsList) data;
        // The right count is simply the size of the returned list; an empty result shows 0.
        if(ListUtils.isEmpty(apim_rightsList.getRightsList())){
          tabRightNum.setText("0");
        }else{
          tabRightNum.setText(apim_rightsList.getRightsList().size()+"");
        }
      }
      @Override
      public void onFailed() {

      }

      @Override
      public void onFinish() {
        dismissPd();
      }
    });
  }

  //广播接收器
  @Override
  protected void handleReceiver(Context context, Intent intent) {
    if(intent == null || StringUtils.isBlank(intent.getAction())){
      return;
    }
    // Any purchase or refund changes both counts, so both lists reload and the pager jumps to the
    // user's own rights. A new distribution relationship reloads only the left count. The default
    // car is not fetched again, so the reload uses the car loaded at start.
    if("BROADCAST_BUY_RIGHTS_SUCCESS".equals(intent.getAction())
      || "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS".equals(intent.getAction())
      || "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS".equals(intent.getAction())
      || "BROADCAST_REFUND_RIGHTS_SUCCESS".equals(intent.getAction())
      || "BROADCAST_BUY_ALL_LIFE_RIGHTS_SUCCESS".equals(intent.getAction())){
      rights_more_list();
      rights_mine_list();
      changeView(1);
    }else if("BROADCAST_SET_DISTRIBUTION_RELATIONSHIP_SUCCESS".equals(intent.getAction())){
      rights_more_list();
    }
  }

  @OnClick({R.id.ll_back, R.id.ll_right,R.id.tab_left,R.id.tab_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.ll_right:
        //购买记录
        Intent intent = new Intent(mContext, H5Activity.class);
        // The purchase-record page is a web page opened in H5Activity, with the current user's ID
        // appended as the userID query parameter.
        intent.putExtra("INTENT_TITLE","购买记录");
        intent.putExtra("INTENT_URL", AutoUrls.H5_BUY_RECORDS+"?userID="+ LibraryHelper.userManager().getAutoUserID());
        startActivity(intent);
        break;
      case R.id.tab_left:
        //购买权益
        changeView(0);
        break;
      case R.id.tab_right:
        //我的权益
        changeView(1);
        break;
    }
  }

  //适配器
  class RightsCenterFragmentAdapter extends FragmentPagerAdapter{
    /**
     * Its length sets the page count to 2; the titles are only returned through getPageTitle,
     * because the header tabs are drawn separately.
     */
    private String [] titles = {"全部权益","我的权益"};
    AllRightsFragment allRightsFragment;
    MyRightsFragment myRightsFragment;
    public RightsCenterFragmentAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for the
     * position. Each call builds both fragments, keeps them in the two fields and returns the one
     * for the position. Only position 0 receives the isMember flag as an argument, and every other
     * position returns MyRightsFragment.
     */
    @Override
    public Fragment getItem(int position) {
      allRightsFragment = new AllRightsFragment();
      myRightsFragment = new MyRightsFragment();
      if(position==0){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMember",isMember);
        allRightsFragment.setArguments(bundle);
        return allRightsFragment;
      }else{
        return myRightsFragment;
      }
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
