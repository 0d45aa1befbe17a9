/*
 * Hosts the app's five-tab main screen, swaps its fragments through the nested FragmentTabAdapter,
 * and starts server requests for the update check, reward-point pop-ups and the user's default
 * car. init builds the fragment list and the adapter in initData before initListener attaches the
 * tab listener, so that order must stay. Tab taps and two of the registered broadcasts share one
 * rule: tabs 1 to 3 need isLogin() and hasCar() to pass, tab 4 needs only isLogin(), and a failed
 * check falls back to tab 0. The hasCar field is refreshed on every onResume for a logged-in user
 * and read by hasCar() at the next tab change. currentIndex mirrors the tab shown so a repeated
 * tap or broadcast for the same tab returns early.
 */
package com.galremex.auto.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.tencent.imsdk.TIMManager;
import com.galremex.auto.R;
import com.galremex.auto.activity.home.RightsCenterActivity;
import com.galremex.auto.activity.home.ScanDriveLicenseActivity;
import com.galremex.auto.activity.home.SelectCarActivity;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.PointActivityLogic;
import com.galremex.auto.fragment.ClassificationFragment;
import com.galremex.auto.fragment.HomeFragment;
import com.galremex.auto.fragment.MemberFragment;
import com.galremex.auto.fragment.MineFragment;
import com.galremex.auto.fragment.StoreFragment;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_PushList;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.config.LibraryConstants;
import com.galremex.library.dao.LibraryLogic;
import com.galremex.library.model.M_AppInfo;
import com.galremex.library.model.apimodel.APIM_CommonAppVersion;
import com.galremex.library.util.HttpRequest;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.LibraryCommonDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Read in initData. When either extra is true, the matching screen opens on top as soon as
     * this activity initialises.
     */
    public static final String INTENT_TURN_RIGHTS_CARD = "INTENT_TURN_RIGHTS_CARD";//标记是否返回权益卡
    public static final String INTENT_TURN_CHOOSE_CAR = "INTENT_TURN_CHOOSE_CAR";//标记是否返回选择车辆

    @BindView(R.id.iv_tab_one)
    ImageView ivTabOne;
    @BindView(R.id.iv_tab_two)
    ImageView ivTabTwo;
    @BindView(R.id.iv_tab_three)
    ImageView ivTabThree;
    @BindView(R.id.iv_tab_four)
    ImageView ivTabFour;
    @BindView(R.id.iv_tab_five)
    ImageView ivTabFive;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;
    @BindView(R.id.tv_tab_two)
    TextView tvTabTwo;
    @BindView(R.id.tv_tab_three)
    TextView tvTabThree;
    @BindView(R.id.tv_tab_four)
    TextView tvTabFour;
    @BindView(R.id.tv_tab_five)
    TextView tvTabFive;
    @BindView(R.id.frame_content)
    FrameLayout frameContent;

    private HomeFragment homeFragment;
    private ClassificationFragment classFragment;
    private MemberFragment memberFragment;
    private StoreFragment storeFragment;
    private MineFragment mineFragment;
    /**
     * List positions are the tab indices used everywhere else: 0 home, 1 classification, 2 member,
     * 3 store, 4 mine.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentTabAdapter tabAdapter;
    /**
     * Starts at 0 because the adapter constructor adds only the first fragment. It must be set
     * whenever setCurrentFragment is called from this class, or the early-return checks compare
     * against a stale tab.
     */
    private int currentIndex = 0;

    private String[] mTitles = {"首页", "分类", "会员", "门店", "我的"};

    /**
     * Indexed by tab position, in the same order as mFragments and as the ll_tab_* views.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.auto_menu_home_unselect, R.mipmap.auto_menu_class_unselect,
            R.mipmap.auto_menu_member_unselect, R.mipmap.auto_menu_shop_unselect,
            R.mipmap.auto_menu_mine_unselect};

    private int[] mIconSelectIds = {
            R.mipmap.auto_menu_home_select, R.mipmap.auto_menu_class_select,
            R.mipmap.auto_menu_member_select, R.mipmap.auto_menu_shop_select,
            R.mipmap.auto_menu_mine_select};
    private boolean turnRightsCard;
    private boolean turnChooseCar;
    /**
     * Set by user_default_car. It is true when the default-car response has no car ID, and false
     * until that request first succeeds.
     */
    private boolean hasCar;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_main);
    }

    @Override
    public void init() {
        // initData must run before initListener, since initListener dereferences tabAdapter, which
        // initData creates.
        this.initData();
        this.initView();
        this.initListener();

        // Runs once per init, not on every resume, so the update dialog appears at most once each
        // time this activity is created.
        common_app_new_version();//检测是否有新版本
    }

    public void initData() {
        turnRightsCard = getIntent().getBooleanExtra(INTENT_TURN_RIGHTS_CARD,false);
        // Both flags default to false, so a plain launch opens neither extra screen.
        turnChooseCar = getIntent().getBooleanExtra(INTENT_TURN_CHOOSE_CAR,false);
        if (turnRightsCard) {
            Intent i = new Intent(mContext, RightsCenterActivity.class);
            // Opens the rights centre on its second tab, given the 0-based "INTENT_TAB_INDEX"
            // value of 1.
            i.putExtra("INTENT_TAB_INDEX",1);
            startActivity(i);
        }
        if (turnChooseCar) {
            Intent i = new Intent(mContext, SelectCarActivity.class);
            // Passes the rights info from this activity's own intent straight through to
            // SelectCarActivity, unchanged.
            i.putExtra(SelectCarActivity.INTENT_RIGHTS_INFO,getIntent().getSerializableExtra(SelectCarActivity.INTENT_RIGHTS_INFO));
            startActivity(i);
        }

        // handleReceiver below handles each of these three actions.
        registerReceiver(new String[]{"BROADCAST_BUY_RIGHTS_SUCCESS", "BROADCAST_ADD_MEMBER","BROADCAST_CHANGE_TO_CLASSIFICATION"});

        homeFragment = new HomeFragment();
        classFragment = new ClassificationFragment();
        memberFragment = new MemberFragment();
        storeFragment = new StoreFragment();
        mineFragment = new MineFragment();
        mFragments.add(homeFragment);
        mFragments.add(classFragment);
        mFragments.add(memberFragment);
        mFragments.add(storeFragment);
        mFragments.add(mineFragment);

        // Creating the adapter immediately adds fragment 0 to frame_content, so the home page
        // shows before any tap.
        tabAdapter = new FragmentTabAdapter(this, mFragments, R.id.frame_content);
    }

    public void initListener() {
        this.tabAdapter.setOnTabChangeListener(new FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int index) {
                // Every label and icon is reset to the unselected look first, so only the tab
                // picked by the switch below ends up highlighted. An index outside 0 to 4 leaves
                // all five unselected.
                tvTabOne.setTextColor(getResources().getColor(R.color.font_black_666));
                tvTabTwo.setTextColor(getResources().getColor(R.color.font_black_666));
                tvTabThree.setTextColor(getResources().getColor(R.color.font_black_666));
                tvTabFour.setTextColor(getResources().getColor(R.color.font_black_666));
                tvTabFive.setTextColor(getResources().getColor(R.color.font_black_666));
                ivTabOne.setImageResource(mIconUnselectIds[0]);
                ivTabTwo.setImageResource(mIconUnselectIds[1]);
                ivTabThree.setImageResource(mIconUnselectIds[2]);
                ivTabFour.setImageResource(mIconUnselectIds[3]);
                ivTabFive.setImageResource(mIconUnselectIds[4]);
                switch (index) {
                    case 0:
                        tvTabOne.setTextColor(getResources().getColor(R.color.font_black_2f));
                        ivTabOne.setImageResource(mIconSelectIds[0]);
                        break;
                    case 1:
                        tvTabTwo.setTextColor(getResources().getColor(R.color.font_black_2f));
                        ivTabTwo.setImageResource(mIconSelectIds[1]);
                        break;
                    case 2:
                        tvTabThree.setTextColor(getResources().getColor(R.color.font_black_2f));
                        ivTabThree.setImageResource(mIconSelectIds[2]);
                        break;
                    case 3:
                        tvTabFour.setTextColor(getResources().getColor(R.color.font_black_2f));
                        ivTabFour.setImageResource(mIconSelectIds[3]);
                        break;
                    case 4:
                        tvTabFive.setTextColor(getResources().getColor(R.color.font_black_2f));
                        ivTabFive.setImageResource(mIconSelectIds[4]);
                        break;
                }
            }
        });
    }

    /**
     * This switches the adapter and records the index in currentIndex, so the same-tab checks in
     * onViewClicked compare against the tab actually shown.
     */
    public void setTabIndex(int index) {
        // Unlike onViewClicked, this applies no login or car check and no same-tab early return.
        currentIndex = index;
        tabAdapter.setCurrentFragment(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 是否添加了车辆，未添加时弹窗提示添加
     */
    public boolean hasCar(){
        // The dialog branch runs when the field is true, which user_default_car sets when the
        // response lacks a car ID. The method then returns false, and callers fall back to tab 0.
        if(hasCar){

            // Tapping the "添加车辆" button opens the licence scan screen. The other button gets a
            // null callback.
            LibraryCommonDialog.showYesOrNoDialog(mContext,"","请先添加您的车辆后查看","取消", "添加车辆",
                    new LibraryCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                           Intent intent = new Intent(mContext, ScanDriveLicenseActivity.class);
                            startActivity(intent);
                        }
                    },null);
            // Returns right after showing the dialog; the result does not wait for the user's
            // choice.
            return false;
        }
        return true;
    }

    @OnClick({R.id.ll_tab_one, R.id.ll_tab_two, R.id.ll_tab_three, R.id.ll_tab_four, R.id.ll_tab_five})
    public void onViewClicked(View view) {
        // The home tab has no login or car check, so it is always reachable.
        if (R.id.ll_tab_one == view.getId()) {
            if (currentIndex == 0) {
                return;
            }
            currentIndex = 0;
            tabAdapter.setCurrentFragment(0);
        } else if (R.id.ll_tab_two == view.getId()) {
            // isLogin() is evaluated first; because && short-circuits, hasCar() and its dialog run
            // only for a logged-in user.
            if(isLogin()&&hasCar()){
                if (currentIndex == 1) {
                    return;
                }
                currentIndex = 1;
                tabAdapter.setCurrentFragment(1);
            }else {
                // A failed check forces the home tab even if it is already shown. Unlike the
                // success branch, this path has no same-tab early return.
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
            }
        } else if (R.id.ll_tab_three == view.getId()) {
            if(isLogin()&&hasCar()){
                if (currentIndex == 2) {
                    return;
                }
                currentIndex = 2;
                tabAdapter.setCurrentFragment(2);
            }else {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
            }
        } else if (R.id.ll_tab_four == view.getId()) {
            if(isLogin()&&hasCar()){
                if (currentIndex == 3) {
                    return;
                }
                currentIndex = 3;
                tabAdapter.setCurrentFragment(3);
            }else {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
            }
        } else if (R.id.ll_tab_five == view.getId()) {
            // The mine tab needs login only; having no car does not block it.
            if(isLogin()){
                if (currentIndex == 4) {
                    return;
                }
                currentIndex = 4;
                tabAdapter.setCurrentFragment(4);
            }else {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
            }
        }
    }


    /**
     * 检测是否有新版本
     */
    private void common_app_new_version() {

        LibraryLogic.common_app_new_version(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {

                // The response object is cast directly to APIM_CommonAppVersion, so the callback
                // relies on LibraryLogic delivering that type.
                final M_AppInfo appInfo = ((APIM_CommonAppVersion) object).getAppInfo();

                // Offers the update only when the server's version number is strictly higher. For
                // example, server 12 against installed 11 shows the dialog, while 11 against 11
                // does not.
                if (appInfo.getVersion() > getVersionCode(mContext)) {

                    LibraryCommonDialog.showNewAppVersionDialog(mContext, appInfo, new LibraryCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            //根据下载链接跳转到浏览器下载
                            Intent intent = new Intent();
                            // A VIEW intent on the download path lets the system open a browser or
                            // another handler to fetch the package.
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(appInfo.getPath());
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    }, new LibraryCommonDialog.OnNoCallback() {
                        @Override
                        public void onNoClick() {
                            // Declining only shows a toast; the user can keep using the current
                            // screen.
                            ToastUtil.showMessage(mContext, "此版本有重要更新，请更新以后再使用");
                        }
                    });

                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }


    /**
     * 获取奖励积分列表
     */
    private void pushList() {
        PointActivityLogic.pushList(mContext, 1, new com.galremex.auto.util.HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object object) {

                APIM_PushList data = (APIM_PushList) object;
                // An empty list produces no dialogs. Otherwise one dialog is opened per entry, so
                // several rewards stack up at once.
                if (!ListUtils.isEmpty(data.getData())) {
                    for (final APIM_PushList.M_Data pointData : data.getData()) {

                        int imgResId = R.mipmap.library_icon_activity_point;
                        // Defaults are the generic activity icon and an empty title, used when the
                        // rule ID matches neither known rule.
                        String title = "";

                        if (LibraryConstants.RULEID_RECOMMEND.equals(pointData.getRuleId())) {
                            imgResId = R.mipmap.library_icon_invite_point;

                            // For the recommend rule, exactly 10 points picks the invite-success
                            // title; any other amount, such as 20, picks the extra-bonus title.
                            if (pointData.getPointsNum() == 10) {
                                title = "邀请成功，恭喜获得";
                            } else {
                                title = "邀请满5人，额外获得";
                            }
                        }

                        // Checked after the recommend rule; an entry matching this rule gets the
                        // share icon and title.
                        if (LibraryConstants.RULEID_SHARE.equals(pointData.getRuleId())) {
                            imgResId = R.mipmap.library_icon_share_point;
                            title = "分享成功，恭喜获得";
                        }

                        LibraryCommonDialog.showIntegralPointDialog(mContext, imgResId, title, pointData.getPointsNum(), new LibraryCommonDialog.OnCloseCallback() {
                            @Override
                            public void onCloseClick() {
                                // Each entry is reported as read only when its own dialog is
                                // closed, using that entry's ID.
                                readed(pointData.getId());
                            }
                        });

                    }
                }

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 通知后台已读消息
     */
    private void readed(String id) {
        // Shows a progress dialog without a cancel option during the request, and onFinish
        // dismisses it whether the call succeeds or fails.
        PointActivityLogic.readed(mContext, id,1, new com.galremex.auto.util.HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {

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

    /**
     * 取默认车辆信息
     */
    private void user_default_car() {
        // Keyed by the stored auto user ID. onResume calls this only when that ID is non-blank.
        CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID(), new com.galremex.auto.util.HttpRequest.AutoCallback() {
            @Override
            public void onSucceed(Object object) {

                APIM_Car rsp = (APIM_Car) object;
                // A missing car info object and a blank car ID are handled the same way.
                if(rsp.getMyCarInfo()==null||StringUtils.isBlank(rsp.getMyCarInfo().getCarID())){
                   hasCar = true;
                }else {
                    hasCar = false;
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Asks another receiver, via broadcast, to log in to the IM SDK when app user info exists
        // but the IM manager reports no logged-in user.
        if (LibraryHelper.userManager().getAutoUserInfo() != null && StringUtils.isBlank(TIMManager.getInstance().getLoginUser())) {
            sendBroadcast(new Intent("BROADCAST_IM_LOGIN"));
        }


        // Reward pop-ups are fetched on every resume, but only for a user with a non-blank
        // telephone.
        if (LibraryHelper.userManager().getAutoUserInfo() != null && !StringUtils.isBlank(LibraryHelper.userManager().getAutoUserInfo().getTelephone())) {
            pushList();    //获取奖励积分列表
        }



        // When the user ID is blank, no request runs and hasCar keeps its previous value.
        if (!StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())) {
            user_default_car();
        }

    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // Broadcasts with no action are ignored, apart from whatever the superclass does with
        // them.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());

            if("BROADCAST_BUY_RIGHTS_SUCCESS".equals(intent.getAction())){
                // Relies on initData having created memberFragment, since that is where the
                // receiver is registered.
                memberFragment.changeFragment();
            }


            if ("BROADCAST_ADD_MEMBER".equals(intent.getAction())) {
                // Uses the same login and car rule as tapping tab three, including the fallback to
                // home.
                if(isLogin()&&hasCar()){
                    if (currentIndex == 2) {
                        return;
                    }
                    currentIndex = 2;
                    tabAdapter.setCurrentFragment(2);
                }else {
                    currentIndex = 0;
                    tabAdapter.setCurrentFragment(0);
                }
            }


            // Mirrors tapping tab two. The return statements leave only this method, so no action
            // later in the method is skipped.
            if ("BROADCAST_CHANGE_TO_CLASSIFICATION".equals(intent.getAction())) {
                if(isLogin()&&hasCar()){
                    if (currentIndex == 1) {
                        return;
                    }
                    currentIndex = 1;
                    tabAdapter.setCurrentFragment(1);
                }else {
                    currentIndex = 0;
                    tabAdapter.setCurrentFragment(0);
                }
            }


        }

    }

    public void initView(){

    }



    /**
     * Shows one fragment at a time in a container view. Fragments are added lazily on first
     * selection and afterwards only hidden or shown, so each keeps its instance and view rather
     * than being replaced.
     */
    public static class FragmentTabAdapter {
        private List<Fragment> fragments;
        private int fragmentContentId;
        private FragmentActivity fragmentActivity;
        private int currentTab;
        private OnTabChangeListener onTabChangeListener;

        public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments,
                                  int fragmentContentId) {
            this.fragments = fragments;
            this.fragmentActivity = fragmentActivity;
            this.fragmentContentId = fragmentContentId;
            //默认显示第一页
            FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
            // Only fragment 0 is added here. The others stay unadded until setCurrentFragment
            // first selects them.
            ft.add(fragmentContentId, fragments.get(0));
            try {
                // commitAllowingStateLoss lets the transaction commit even after state has been
                // saved. An exception thrown here is only printed, not rethrown.
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (onTabChangeListener != null) {
                onTabChangeListener.OnTabChanged(0);
            }
        }

        /**
         * Opens and commits a separate transaction for every fragment, showing the one at idx and
         * hiding the rest, then records idx as currentTab.
         */
        private void showTab(int idx) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = obtainFragmentTransaction(idx);

                if (idx == i) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
                ft.commitAllowingStateLoss();
            }
            currentTab = idx; // 更新目标tab为当前tab
        }

        /**
         * The index argument is not used; each call just begins a fresh transaction on the
         * activity's support fragment manager.
         */
        private FragmentTransaction obtainFragmentTransaction(int index) {
            FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();

            return ft;
        }

        public int getCurrentTab() {
            return currentTab;
        }

        /**
         * Before any switch this is fragment 0, since currentTab starts at 0.
         */
        public Fragment getCurrentFragment() {
            return fragments.get(currentTab);
        }

        /**
         * The index must be between 0 and the fragment count minus 1, or fragments.get throws.
         * Selecting the tab already shown still runs the whole sequence, including both lifecycle
         * calls and the listener.
         */
        public void setCurrentFragment(int index) {
            Fragment fragment = fragments.get(index);
            FragmentTransaction ft = obtainFragmentTransaction(index);
            // Calls onPause directly on the outgoing fragment. The incoming fragment gets onResume
            // only if it was already added; a new one goes through the add transaction instead.
            getCurrentFragment().onPause();
            if (fragment.isAdded()) {
                fragment.onResume();
            } else {
                ft.add(fragmentContentId, fragment);
            }
            // showTab commits its show and hide transactions before the add transaction below. For
            // example, first selecting tab 2 hides or shows it before its add is committed.
            showTab(index);
            ft.commitAllowingStateLoss();
            if (onTabChangeListener != null) {
                // Runs after the fragments are switched, so the listener sees the new index, which
                // drives the tab highlight in MainActivity.
                onTabChangeListener.OnTabChanged(index);
            }
        }

        public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
            this.onTabChangeListener = onTabChangeListener;
        }

        public interface OnTabChangeListener {
            void OnTabChanged(int index);
        }
    }

}
