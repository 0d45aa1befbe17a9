/*
 * Runs the main tabbed screen: five fragments share one container, and tapping the bottom bar
 * switches between them through a tab adapter whose listener repaints the bar. Switching is gated:
 * most tabs need a logged-in user, and some also need a car, otherwise the screen falls back to
 * the home tab. The activity also receives a long list of broadcast actions and turns each into a
 * screen launch, a logout, a tab change or a presenter call. A background thread asks for a
 * location fix once a minute and stores the result in preferences. On each resume it sets the
 * module type, refreshes the IM login and starts several home requests. The shared state is
 * currentIndex, the fragment list, and the isWait/mThread pair that controls the polling.
 */
package com.galremex.park.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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

import com.amap.api.location.AMapLocation;
import com.tencent.imsdk.TIMManager;
import com.galremex.auto.activity.home.RightsCenterActivity;
import com.galremex.auto.activity.home.ScanDriveLicenseActivity;
import com.galremex.auto.activity.mine.MyIntegralActivity;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.fragment.ClassificationFragment;
import com.galremex.auto.fragment.MemberFragment;
import com.galremex.auto.fragment.MineFragment;
import com.galremex.auto.fragment.StoreFragment;
import com.galremex.auto.model.M_PayMall;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.Util;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.park.R;
import com.galremex.park.activity.auto.ChoosePayAutoActivity;
import com.galremex.park.activity.drive.ChoosePayDriveActivity;
import com.galremex.park.activity.mine.BuyCoinActivity;
import com.galremex.park.activity.mine.CreditIntegralActivity;
import com.galremex.park.activity.mine.MyActivity;
import com.galremex.park.activity.mine.MyBillActivity;
import com.galremex.park.activity.mine.PayPasswordSetActivity;
import com.galremex.park.activity.mine.PayPasswordVerifyActivity;
import com.galremex.park.activity.mine.SetActivity;
import com.galremex.park.activity.park.LockListDriveActivity;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Constants;
import com.galremex.park.fragment.HomeFragment;
import com.galremex.park.mvp.contract.HomeActivityContract;
import com.galremex.park.mvp.contract.MallPayContract;
import com.galremex.park.mvp.presenter.HomeActivityPresenter;
import com.galremex.park.mvp.presenter.LoginPresenter;
import com.galremex.park.mvp.presenter.mall.MallPayPresenter;
import com.galremex.park.mvp.view.ILoginView;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.util.ArrayList;

/**
 * Serves as the view for three presenters, for login, mall payment and home-screen requests; the
 * two progress-dialog methods at the end are its implementation of their shared view callbacks.
 */
public class HomeNewActivity extends BaseActivity implements ILoginView, MallPayContract.View, HomeActivityContract.View {

    /**
     * Message code the location thread posts; the handler acts only on messages whose what equals
     * this value.
     */
    private static final int WAIT = 1;

    @BindView(R.id.frame_content)
    FrameLayout frameContent;
    @BindView(R.id.iv_tab_one)
    ImageView ivTabOne;
    @BindView(R.id.tv_tab_one)
    TextView tvTabOne;
    @BindView(R.id.ll_tab_one)
    LinearLayout llTabOne;
    @BindView(R.id.iv_tab_two)
    ImageView ivTabTwo;
    @BindView(R.id.tv_tab_two)
    TextView tvTabTwo;
    @BindView(R.id.ll_tab_two)
    LinearLayout llTabTwo;
    @BindView(R.id.iv_tab_three)
    ImageView ivTabThree;
    @BindView(R.id.tv_tab_three)
    TextView tvTabThree;
    @BindView(R.id.ll_tab_three)
    LinearLayout llTabThree;
    @BindView(R.id.iv_tab_four)
    ImageView ivTabFour;
    @BindView(R.id.tv_tab_four)
    TextView tvTabFour;
    @BindView(R.id.ll_tab_four)
    LinearLayout llTabFour;
    @BindView(R.id.iv_tab_five)
    ImageView ivTabFive;
    @BindView(R.id.tv_tab_five)
    TextView tvTabFive;
    @BindView(R.id.ll_tab_five)
    LinearLayout llTabFive;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    /**
     * Shows one fragment of mFragments at a time inside frame_content, chosen by index; indices 0
     * to 4 follow the order in which initData adds the fragments.
     */
    private com.galremex.auto.activity.MainActivity.FragmentTabAdapter tabAdapter;
    /**
     * Order matters: a fragment's position here is its tab index for the adapter, the icon arrays
     * and the click handler.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    private HomeFragment homeFragment;
    private ClassificationFragment classFragment;
    private MemberFragment memberFragment;
    private StoreFragment storeFragment;
    private MineFragment mineFragment;

    private LoginPresenter loginPresenter;
    private MallPayPresenter mallPayPresenter;
    private HomeActivityPresenter homeActivityPresenter;

    /**
     * Index of the tab this activity last switched to. Only the click and broadcast handlers
     * update it, and they compare against it so that re-selecting the visible tab does nothing.
     */
    private int currentIndex = 0;
    /**
     * Unselected icons per tab position, in the same order as mFragments; OnTabChanged resets
     * every tab to these before highlighting one.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.auto_menu_home_unselect,
            R.mipmap.auto_menu_class_unselect,
            R.mipmap.auto_menu_member_unselect,
            R.mipmap.auto_menu_shop_unselect,
            R.mipmap.auto_menu_mine_unselect};

    /**
     * Selected icons, indexed like mIconUnselectIds; only the tab at the changed index gets its
     * entry.
     */
    private int[] mIconSelectIds = {
            R.mipmap.auto_menu_home_select,
            R.mipmap.auto_menu_class_select,
            R.mipmap.auto_menu_member_select,
            R.mipmap.auto_menu_shop_select,
            R.mipmap.auto_menu_mine_select};

    /**
     * One-shot flag read from preferences in initData; when true, initView tries to open the
     * rights center right after launch.
     */
    private boolean rightsCenter;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_main);
    }

    @Override
    public void init() {
        // initData must run first: initView reads the rightsCenter flag it sets, and initListener
        // attaches to the tabAdapter it creates.
        initData();
        initView();
        initListener();
    }

    public void initData() {
        // The stored flag is read and then reset to false at once, so one setting of it elsewhere
        // opens the rights center at most once.
        rightsCenter = (Boolean) SPUtils.get(mContext, "SP_CAN_OPEN_RIGHTS_CENTER", false);
        SPUtils.put(mContext, "SP_CAN_OPEN_RIGHTS_CENTER", false);

        homeFragment = new HomeFragment();
        classFragment = new ClassificationFragment();
        memberFragment = new MemberFragment();
        storeFragment = new StoreFragment();
        mineFragment = new MineFragment();

        // Insertion order fixes the tab indices: 0 home, 1 classification, 2 member, 3 store, 4
        // mine.
        mFragments.add(homeFragment);
        mFragments.add(classFragment);
        mFragments.add(memberFragment);
        mFragments.add(storeFragment);
        mFragments.add(mineFragment);

        // The adapter receives the same list object, so its indices line up with the order above.
        tabAdapter = new com.galremex.auto.activity.MainActivity.FragmentTabAdapter(this, mFragments, R.id.frame_content);
        loginPresenter = new LoginPresenter(this, this);
        mallPayPresenter = new MallPayPresenter(this, this);
        homeActivityPresenter = new HomeActivityPresenter(this, this);

        // Every action that handleReceiver tests for appears in this list, and the strings must
        // match exactly for a branch to fire.
        registerReceiver(new String[]{
                "BROADCAST_BUY_RIGHTS_SUCCESS",
                "BROADCAST_ADD_MEMBER",
                "BROADCAST_CHANGE_TO_CLASSIFICATION",
                "BROADCAST_TURN_TO_PARK",
                "BROADCAST_AUTO_LOGIN",
                "BROADCAST_AUTO_MALL_LOGIN",
                "BROADCAST_AUTO_INFO_EDIT",
                "BROADCAST_AUTO_SET",
                "BROADCAST_DRIVE_INFO_EDIT",
                "BROADCAST_DRIVE_SET",
                "BROADCAST_AUTO_LOG_OUT",
                "BROADCAST_GET_PARK_USER_INFO",
                "BROADCAST_CONFLICT",
                "BROADCAST_GO_TO_SET_PASSWORD",
                "BROADCAST_GO_TO_UPDATE_PASSWORD",
                "BROADCAST_DRIVE_CREDIT_SCORE",
                "BROADCAST_DRIVE_RECHARGE",
                "BROADCAST_DRIVE_SHOW_LOCK_LIST",
                "BROADCAST_DRIVE_LOOK_MY_BILL",
                "BROADCAST_DRIVE_CHOOSE_PAY",
                "BROADCAST_AUTO_CHOOSE_PAY",
                "BROADCAST_AUTO_RECHARGE",
                "BROADCAST_AUTO_LOOK_MY_BILL",
                "BROADCAST_TURN_TO_DRIVE",
                "BROADCAST_IM_FORCE_OFFLINE",
                "BROADCAST_IM_LOGIN",
                "BROADCAST_HXG_PAY",
                "BROADCAST_WX_PAY_SUCCESS",
                "BROADCAST_CHANGE_PAY_PWD",
                "BROADCAST_MY_INTEGRAL",
                "BROADCAST_ACTIVITY_DETAIL_LOGIN",
                "BROADCAST_RIGHTS_DETAIL_LOGIN",
        });

        // Runs once per initData, so the notification prompt can appear at startup before any tab
        // is used.
        setNotification();

        //获取定位
        if (mThread == null) {
            waitForGetLocation();
        }
    }

    /**
     * Does nothing unless rightsCenter is set. A user with no park user ID is sent to login.
     * Otherwise the default car is requested, and the rights center opens only if a car with a
     * non-blank ID comes back; if not, the user is offered the driving-license scan screen to add
     * one.
     */
    public void initView() {
        if (rightsCenter) {
            // The login check uses the park user ID, while the car request below is made with the
            // auto user ID.
            if (StringUtils.isBlank(LibraryHelper.userManager().getParkUserID())) {
                ToastUtil.showMessage("请先登录");
                startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                // The callback wraps the request in a progress dialog that the user cannot cancel:
                // onStart shows it and onFinish dismisses it, whatever the outcome.
                CarManageLogic.user_default_car(mContext, new Object(), LibraryHelper.userManager().getAutoUserID(),
                        new HttpRequest.AutoCallback() {
                            @Override
                            public void onStart() {
                                showUncanclePd();
                            }

                            @Override
                            public void onFinish() {
                                dismissPd();
                            }

                            @Override
                            public void onFailed() {
                                ToastUtil.showNetErrorMessage();
                            }

                            @Override
                            public void onSucceed(Object model) {
                                APIM_Car aPIM_car = (APIM_Car) model;
                                if (aPIM_car.getMyCarInfo() != null
                                        && !StringUtils.isBlank(aPIM_car.getMyCarInfo().getCarID())) {
                                    Intent intent = new Intent(mContext, RightsCenterActivity.class);
                                    // Membership is passed to the rights center as a boolean: 0
                                    // gives false, and any other value, for example 1, gives true.
                                    if (LibraryHelper.userManager().getAutoUserInfo().getIsMember() == 0) {
                                        //不是会员
                                        intent.putExtra("INTENT_IS_MEMBER", false);
                                    } else {
                                        //是会员
                                        intent.putExtra("INTENT_IS_MEMBER", true);
                                    }
                                    startActivity(intent);

                                } else {
                                    // Only the positive button has a callback; the cancel button
                                    // passes null and just closes the dialog.
                                    LibraryCommonDialog.showYesOrNoDialog(mContext, "", "请先添加您的车辆后查看", "取消", "添加车辆",
                                            new LibraryCommonDialog.OnYesCallback() {
                                                @Override
                                                public void onYesClick() {
                                                    Intent intent = new Intent(mContext, ScanDriveLicenseActivity.class);
                                                    startActivity(intent);
                                                }
                                            }, null);
                                }
                            }
                        });
            }
        }
    }

    /**
     * The listener only repaints the bar; choosing which fragment to show and updating
     * currentIndex happen in the callers of setCurrentFragment.
     */
    public void initListener() {
        tabAdapter.setOnTabChangeListener(new com.galremex.auto.activity.MainActivity.FragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int index) {
                // Every tab is reset to grey text and its unselected icon, and then only the tab
                // at index is highlighted; an index outside 0 to 4 leaves all five unselected.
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
     * Shows the prompt only when notifications are off; confirming opens the system notification
     * settings, and cancel has no callback.
     */
    private void setNotification() {
        if (!Util.isNotificationEnabled(mContext)) {
            CommonDialog.showYesOrNoDialog(mContext, "该应用的通知栏没有打开无法接收消息，请点击确定前往设置页面进行设置", "取消", "确定",
                    new CommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            Util.goToNotificationSetting(mContext);
                        }
                    }, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Loop condition for mThread: set to true just before the thread starts and to false in
     * closeThread.
     */
    private boolean isWait = false; // 设置在程序运行过程中是否在获取位置信息
    /**
     * Non-null while a polling thread has been started and not yet closed; initData checks it to
     * avoid starting a second one.
     */
    private Thread mThread;

    /**
     * 等待获取位置信息
     */
    @SuppressLint("HandlerLeak")
    private void waitForGetLocation() {
        isWait = true;
        // Built with the no-argument constructor, so the handler is bound to the looper of the
        // thread that calls waitForGetLocation; handleMessage, and therefore the location request,
        // run there and not on mThread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WAIT) {
                    // Each WAIT message asks the location helper for a new fix. On success the
                    // city is saved, and latitude and longitude are stored as strings, so 31.23 is
                    // stored as "31.23". Failures are only logged.
                    AMapUtil.getInstence().init(mContext, true, new AMapUtil.GetAMapListener() {
                        @Override
                        public void onMapListener(String locationDescribe, AMapLocation aMapLocation, boolean isSuccess) {
                            if (isSuccess) {
                                //城市
                                LibraryHelper.userManager().saveCityName(aMapLocation.getCity());
                                //定位
                                SPUtils.put(mContext, "SP_LAT", aMapLocation.getLatitude() + "");
                                SPUtils.put(mContext, "SP_LON", aMapLocation.getLongitude() + "");
                            }
                            Log.i("HomeNewActivity", "定位结果location = " + isSuccess);
                        }
                    });
                }
            }
        };
        mThread = new Thread() {
            @Override
            public void run() {
                // Sends WAIT at once and then every 60 000 ms (1000 × 60) while isWait stays true,
                // so the first location request happens immediately at startup.
                while (isWait) {
                    try {
                        handler.sendEmptyMessage(WAIT);
                        sleep(1000 * 60);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mThread.start();
    }

    private void closeThread() {
        // The flag is cleared before the interrupt so that the woken thread sees false and stops
        // instead of posting another WAIT.
        isWait = false;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the minute-by-minute location requests when the activity is destroyed.
        closeThread();
    }

    /**
     * Tab 0 is always reachable. Tabs 1 to 3 need a login and a car, and tab 4 needs only a login.
     * A failed check forces home; for example, a logged-in user without a car who taps the member
     * tab ends on index 0.
     */
    @OnClick({R.id.ll_tab_one, R.id.ll_tab_two, R.id.ll_tab_three, R.id.ll_tab_four, R.id.ll_tab_five})
    public void onViewClicked(View view) {

        if (R.id.ll_tab_one == view.getId()) {
            // Tapping the tab that is already current returns without calling the adapter, so the
            // listener does not repaint the bar.
            if (currentIndex == 0) {
                return;
            }
            currentIndex = 0;
            tabAdapter.setCurrentFragment(0);
        }

        else if (R.id.ll_tab_two == view.getId()) {
            // The checks come before the same-tab test, so even a blocked tap on the current tab
            // switches to home.
            if (!isLogin()) {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
                return;
            }
            if (!homeFragment.hasCar()) {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
                return;
            }
            // Reached only after both gates pass; it skips the adapter call when tab 1 is already
            // shown.
            if (currentIndex == 1) {
                return;
            }
            currentIndex = 1;
            tabAdapter.setCurrentFragment(1);
        }
        else if (R.id.ll_tab_three == view.getId()) {
            if (!isLogin()) {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
                return;
            }
            if (!homeFragment.hasCar()) {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
                return;
            }
            if (currentIndex == 2) {
                return;
            }
            currentIndex = 2;
            tabAdapter.setCurrentFragment(2);
        }
        else if (R.id.ll_tab_four == view.getId()) {
            if (!isLogin()) {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
                return;
            }
            if (!homeFragment.hasCar()) {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
                return;
            }
            if (currentIndex == 3) {
                return;
            }
            currentIndex = 3;
            tabAdapter.setCurrentFragment(3);
        }
        else if (R.id.ll_tab_five == view.getId()) {
            if (!isLogin()) {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
                return;
            }
            // The mine tab needs only a login, so no car check happens before this.
            if (currentIndex == 4) {
                return;
            }
            currentIndex = 4;
            tabAdapter.setCurrentFragment(4);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the module to AUTO on every return, because BROADCAST_TURN_TO_DRIVE sets it to
        // DRIVE before opening the drive screen.
        AppApplication.getApp().moduleType = Constants.MODULE_TYPE.AUTO;

        // When auto user info exists but the IM SDK reports no logged-in user, this broadcast asks
        // for a login; handleReceiver handles it by calling loginPresenter.imLogin().
        if (LibraryHelper.userManager().getAutoUserInfo() != null &&
                StringUtils.isBlank(TIMManager.getInstance().getLoginUser())) {
            sendBroadcast(new Intent("BROADCAST_IM_LOGIN"));
        }

        // The push list is requested only for a user whose telephone is not blank.
        if (LibraryHelper.userManager().getAutoUserInfo() != null &&
                !StringUtils.isBlank(LibraryHelper.userManager().getAutoUserInfo().getTelephone())) {
            homeActivityPresenter.pushList();
        }

        // These three requests run on every resume, whether or not a user is logged in.
        homeActivityPresenter.setDistributionRelationship();
        homeActivityPresenter.common_app_new_version();
        homeActivityPresenter.getPickUpCode();
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // Two presses within 800 ms exit. With presses at t and t+500 ms, the difference of 500 is
        // not above 800, so the second press logs out of IM and ends the process. A press at t+900
        // only shows the toast again and becomes the new reference time.
        if (secondTime - firstTime > 800) {
            ToastUtil.showMessage("再按一次退出程序");
            firstTime = secondTime;// 更新firstTime
        } else {
            showUncanclePd();
            imLogOut();
            System.exit(0);
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // super handles the broadcast first; a null intent or an empty action then ends processing
        // here.
        super.handleReceiver(context, intent);
        if (null == intent || TextUtils.isEmpty(intent.getAction()))
            return;

        Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());

        // The first three checks are separate ifs and not part of the chain below; a return inside
        // them also skips the chain and the switch.
        if ("BROADCAST_BUY_RIGHTS_SUCCESS".equals(intent.getAction())) {
            memberFragment.changeFragment();
        }
        // Follows the same login-then-car gate as tapping the member tab, and lands on index 2
        // when both checks pass.
        if ("BROADCAST_ADD_MEMBER".equals(intent.getAction())) {
            if (!isLogin()) {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
                return;
            }
            if (!homeFragment.hasCar()) {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
                return;
            }
            if (currentIndex == 2) {
                return;
            }
            currentIndex = 2;
            tabAdapter.setCurrentFragment(2);
        }
        // Follows the same gate as tapping the classification tab, and lands on index 1 when both
        // checks pass.
        if ("BROADCAST_CHANGE_TO_CLASSIFICATION".equals(intent.getAction())) {
            if (!isLogin()) {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
                return;
            }
            if (!homeFragment.hasCar()) {
                currentIndex = 0;
                tabAdapter.setCurrentFragment(0);
                return;
            }
            if (currentIndex == 1) {
                return;
            }
            currentIndex = 1;
            tabAdapter.setCurrentFragment(1);
        }

        // A plain login keeps the back stack, while the mall login variant below first finishes
        // every activity known to ActivityCollector.
        if ("BROADCAST_AUTO_LOGIN".equals(intent.getAction())) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else if ("BROADCAST_AUTO_MALL_LOGIN".equals(intent.getAction())) {
            ActivityCollector.finishAll();
            startActivity(new Intent(mContext, LoginActivity.class));
        } else if ("BROADCAST_AUTO_INFO_EDIT".equals(intent.getAction())) {
            startActivity(new Intent(mContext, MyActivity.class));
        } else if ("BROADCAST_AUTO_SET".equals(intent.getAction())) {
            startActivity(new Intent(mContext, SetActivity.class));
        } else if ("BROADCAST_DRIVE_INFO_EDIT".equals(intent.getAction())) {
            startActivity(new Intent(mContext, MyActivity.class));
        } else if ("BROADCAST_DRIVE_SET".equals(intent.getAction())) {
            startActivity(new Intent(mContext, SetActivity.class));
        } else if ("BROADCAST_AUTO_LOG_OUT".equals(intent.getAction())) {
            logout(mContext);
        } else if ("BROADCAST_GET_PARK_USER_INFO".equals(intent.getAction())) {
            loginPresenter.user_info();
        } else if ("BROADCAST_CONFLICT".equals(intent.getAction())) {
            ToastUtil.showMessage("该账号在其他终端登录");
            logout(mContext);
        } else if ("BROADCAST_IM_FORCE_OFFLINE".equals(intent.getAction())) {
            logout(mContext);
        } else if ("BROADCAST_MY_INTEGRAL".equals(intent.getAction())) {
            startActivity(new Intent(mContext, MyIntegralActivity.class));
        }

        // Switching on a String throws on null; the empty-action check above guarantees that the
        // action is non-null here.
        switch (intent.getAction()) {
            case "BROADCAST_GO_TO_SET_PASSWORD":
                Intent passwordSetIntent = new Intent(context, PayPasswordSetActivity.class);
                // PASSWORD_TYPE 0 is what selects the set-password flow; the update action opens
                // the verify screen instead.
                passwordSetIntent.putExtra("PASSWORD_TYPE", 0);
                startActivity(passwordSetIntent);
                break;
            case "BROADCAST_GO_TO_UPDATE_PASSWORD":
                Intent passwordVerifyIntent = new Intent(context, PayPasswordVerifyActivity.class);
                startActivity(passwordVerifyIntent);
                break;
            case "BROADCAST_DRIVE_CREDIT_SCORE":
                Intent creditIntegralIntent = new Intent(context, CreditIntegralActivity.class);
                startActivity(creditIntegralIntent);
                break;
            case "BROADCAST_DRIVE_RECHARGE":
            // Both recharge actions open the coin purchase screen and forward COMPANY_BUY under a
            // new key, defaulting to false when the extra is absent.
            case "BROADCAST_AUTO_RECHARGE": {
                Intent coinIntent = new Intent(context, BuyCoinActivity.class);
                coinIntent.putExtra("INTENT_COMPANY_BUY",
                        intent.getBooleanExtra("COMPANY_BUY", false));
                startActivity(coinIntent);
                break;
            }
            case "BROADCAST_DRIVE_SHOW_LOCK_LIST":
                // The extras are forwarded under renamed keys; a missing extra is forwarded as
                // null.
                String lotID = intent.getStringExtra("lotID");
                String orderId = intent.getStringExtra("orderId");
                Intent lockListIntent = new Intent(context, LockListDriveActivity.class);
                lockListIntent.putExtra("INTENT_LOT_ID", lotID);
                lockListIntent.putExtra("INTENT_ORDER_ID", orderId);
                startActivity(lockListIntent);
                break;
            case "BROADCAST_DRIVE_LOOK_MY_BILL":
                Intent myBillIntent = new Intent(context, MyBillActivity.class);
                startActivity(myBillIntent);
                break;
            case "BROADCAST_AUTO_LOOK_MY_BILL":
                Intent myBillAutoIntent = new Intent(context, MyBillActivity.class);
                startActivity(myBillAutoIntent);
                break;
            case "BROADCAST_DRIVE_CHOOSE_PAY":
                Intent payDriveIntent = new Intent(context, ChoosePayDriveActivity.class);
                // The serializable pay request is passed through unchanged under a new key.
                payDriveIntent.putExtra("INTENT_PAY_REQ", intent.getSerializableExtra("PayReq"));
                startActivity(payDriveIntent);
                break;
            case "BROADCAST_AUTO_CHOOSE_PAY": {
                Intent payIntent = new Intent(context, ChoosePayAutoActivity.class);
                payIntent.putExtra("INTENT_PAY_REQ", intent.getSerializableExtra("PayReq"));
                // If the auto pay screen is already in the task, CLEAR_TOP together with
                // SINGLE_TOP removes the activities above it and hands it this intent, instead of
                // creating a second instance.
                payIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(payIntent);
                break;
            }
            case "BROADCAST_IM_LOGIN":
                loginPresenter.imLogin();
                break;
            case "BROADCAST_TURN_TO_DRIVE":
                // The module type is set before launching, and onResume sets it back to AUTO when
                // this screen returns.
                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.DRIVE;
                startActivity(new Intent(mContext, com.galremex.drive.activity.MainActivity.class));
                break;
            case "BROADCAST_HXG_PAY":
                // Chooses the signing call: non-blank ids go to signNumber whatever the pay type;
                // otherwise pay type 1 goes to signNumberZfb and any other value goes to
                // signNumberWx.
                M_PayMall payMall = (M_PayMall) intent.getSerializableExtra("PayReq");
                if (!com.galremex.park.util.StringUtils.isBlank(payMall.getIds())) {
                    mallPayPresenter.signNumber(payMall);
                } else if (payMall.getPayType() == 1) {
                    mallPayPresenter.signNumberZfb(payMall);
                } else {
                    mallPayPresenter.signNumberWx(payMall);
                }
                break;
            case "BROADCAST_WX_PAY_SUCCESS":
                ToastUtil.showMessage("微信支付成功");
                // Passes the success on as BROADCAST_MALL_PAY_SUCCESS so that other registered
                // screens can react.
                mActivity.sendBroadcast(new Intent("BROADCAST_MALL_PAY_SUCCESS"));
                break;
            case "BROADCAST_CHANGE_PAY_PWD":
                Intent passwordVerifyIntent1 = new Intent(context, PayPasswordVerifyActivity.class);
                startActivity(passwordVerifyIntent1);
                break;
            case "BROADCAST_ACTIVITY_DETAIL_LOGIN": {
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                // Unlike BROADCAST_AUTO_LOGIN, these two login actions mark the login screen not
                // to close other pages.
                loginIntent.putExtra("INTENT_NOT_CLOSE_OTHER_PAGE", true);
                startActivity(loginIntent);
                break;
            }
            case "BROADCAST_RIGHTS_DETAIL_LOGIN":{
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                loginIntent.putExtra("INTENT_NOT_CLOSE_OTHER_PAGE", true);
                startActivity(loginIntent);
                break;
            }
        }
    }

    /**
     * Uses the cancelable showPd/dismissPd pair, while the rights-center request and exit use the
     * dialog that cannot be cancelled.
     */
    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }
}
