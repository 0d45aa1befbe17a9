/*
 * Runs a member-center screen that loads the user's default car, member code and list of rights
 * coupons, and routes each coupon toward booking. Startup loads the default car first, and only
 * then the member info and the coupon list, so defaultCar is set before any coupon is used. The
 * adapter's use and connect-car callbacks store the chosen coupon in shared fields. Later network
 * callbacks, onActivityResult and the presenter's serviceListSize read those fields back, so they
 * must be set before those steps run. Purchase, refund, order and car-link broadcasts and
 * pull-to-refresh all reload the coupon list.
 */
package com.galremex.auto.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.home.AllRightsActivity;
import com.galremex.auto.activity.home.ServiceStoreActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ClassificationActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.adapter.home.RightsAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Connection;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.mvp.contract.UseRightsLimitContract;
import com.galremex.auto.mvp.presenter.UseRightsLimitPresenter;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class MemberMemberFragment extends BaseFragment implements UseRightsLimitContract.View {

    @BindView(com.galremex.auto.R.id.iv_head)
    ImageView ivHead;
    @BindView(com.galremex.auto.R.id.ll_back)
    LinearLayout llBack;
    @BindView(com.galremex.auto.R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(com.galremex.auto.R.id.ll_right)
    LinearLayout llRight;
    @BindView(2131494204)
    TextView tvRight;

    @BindView(com.galremex.auto.R.id.listView)
    ListView listView;

    /**
     * Backing list shared with rightsAdapter; rights_mine_list replaces it with the server's list,
     * and onActivityResult edits an entry in place by selectRightsPosition.
     */
    private List<M_Rights> rightsList = new ArrayList();
    private RightsAdapter rightsAdapter;

    /**
     * defaultCar is filled once by user_default_car and used when a coupon has no bound car; car
     * is the car chosen for the coupon currently being used and is read later by serviceListSize.
     */
    private M_Car defaultCar;
    private M_Car car;

    @BindView(2131493852)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set by the adapter's use and connect-car callbacks, then read by async callbacks and by
     * onActivityResult after the user returns from choosing a car.
     */
    private M_Rights selectRights;
    private int selectRightsPosition;

    /**
     * Request code passed to ChooseCarActivity and matched in onActivityResult.
     */
    public static final int REQ_CHOOSE_CAR = 1;
    //会员编码
    @BindView(2131494207)
    TextView tvRightsCode;

    private UseRightsLimitPresenter presenter;
    /**
     * Service limit of the coupon being used; set in the use-click handler before user_car_info
     * runs, because its success callback branches on this value.
     */
    private String serviceLimit;

    //手机号
    @BindView(2131494129)
    TextView tvPhone;

    @BindView(2131493708)
    RoundTextView rtvButton;

    /**
     * Held so onDestroyView can release the view bindings made in onCreateView.
     */
    Unbinder unbinder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout params are not resolved against
        // a container.
        View view = inflater.inflate(com.galremex.auto.R.layout.auto_fragment_member_member, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * init runs here, after the view is bound, because initData and initListener touch the bound
     * ListView and other views.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Order matters: initData creates rightsAdapter, which initListener then attaches callbacks
     * to.
     */
    private void init() {
        initData();
        initView();
        initListener();
    }

    //初始化数据
    private void initData() {

        presenter = new UseRightsLimitPresenter(this, getActivity());

        // These ten actions are the same set handleReceiver checks; an action added here must also
        // be added there or it will not reload the list.
        registerReceiver(new String[]{"BROADCAST_BUY_RIGHTS_SUCCESS", "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS",
                "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS", "CONNECT_CAR_SUCCESS", "BROADCAST_ADD_MEMBER",
                "BROADCAST_REFUND_RIGHTS_SUCCESS", "BROADCAST_USER_ORDER_ADD_SUCCESS",
                "BROADCAST_PAY_USER_ORDER_ONLINE_SUCCESS", "BROADCAST_PAY_USER_ORDER_OFFLINE_SUCCESS",
                "BROADCAST_BUY_ALL_LIFE_RIGHTS_SUCCESS"});

        rightsAdapter = new RightsAdapter(mContext, rightsList);
        listView.setAdapter(rightsAdapter);

        // Starts the startup chain; the member info and coupon list are requested only after this
        // call succeeds.
        user_default_car();
    }

    //UI初始化
    private void initView() {
        lhTvTitle.setText("会员中心");
        llBack.setVisibility(View.GONE);
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("购买记录");

        // Shows the park-side user name in the phone field and loads the park-side avatar, with a
        // default head image as fallback.
        tvPhone.setText(LibraryHelper.userManager().getParkUserName());

        imageManager.loadCircleHead(LibraryHelper.userManager().getParkUserHead(), com.galremex.auto.R.mipmap.auto_icon_default_head, ivHead);
    }

    //事件
    private void initListener() {
        // Connect-car path: remember which coupon was tapped, then let the user pick a car; the
        // result returns through onActivityResult with REQ_CHOOSE_CAR.
        rightsAdapter.setOnConnectCarClick(new RightsAdapter.OnConnectCarClick() {
            @Override
            public void onConnectCarClick(M_Rights rights, int position) {
                selectRights = rights;
                selectRightsPosition = position;
                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION, true);
                startActivityForResult(intent, REQ_CHOOSE_CAR);
            }
        });

        // Use-coupon path. Lifetime coupons go through a mileage check; other coupons first need a
        // bound car when required, then branch on serviceLimit.
        rightsAdapter.setOnUseRightsClick(new RightsAdapter.OnUseRightsClick() {
            @Override
            public void onUseRightsClick(M_Rights rights, int position) {
                selectRights = rights;
                selectRightsPosition = position;

                // Lifetime coupons skip the bound-car and serviceLimit checks and go straight to
                // fetching the car and asking for current mileage.
                if ("1".equals(rights.getIsAllLifeRights())) {
                    getCarInfo(rights.getCarID(), rights.getRightsID(),rights.getServiceID());
                } else {
                    // A coupon with needConnect 1 and no plate cannot be used yet; the dialog only
                    // offers to open car selection, and the return stops this use attempt.
                    if (rights.getNeedConnect() == 1 && StringUtils.isBlank(rights.getPlateNumber())) {
                        AutoCommonDialog.showYesDialog(mContext, "", "当前权益需设置指定使用车辆", "去设置", new AutoCommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                                intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION, true);
                                startActivityForResult(intent, REQ_CHOOSE_CAR);
                            }
                        });
                        return;
                    }

                    // Saved to the field so user_car_info's success callback can take the same
                    // branch asynchronously.
                    serviceLimit = rights.getServiceLimit();

                    // serviceLimit "0" opens the maintenance classification screen; any other
                    // value asks the presenter for the coupon's service list.
                    if ("0".equals(serviceLimit)) {
                        //可以点击跳转保养设置界面
                        if (StringUtils.isBlank(selectRights.getCarID()) || "00000000-0000-0000-0000-000000000000".equals(selectRights.getCarID())) {
                            //未指定车辆时使用默认车辆
                            car = defaultCar;
                            // With no bound car, the default car is passed directly without a
                            // network fetch; it may be null if the default car lookup returned
                            // none.
                            Intent intent = new Intent(mContext, ClassificationActivity.class);
                            intent.putExtra("INTENT_IS_BUY", 1);
                            intent.putExtra("INTENT_RIGHTS_ID", selectRights.getRightsID());
                            intent.putExtra("INTENT_CAR_INFO", car);
                            startActivity(intent);

                        } else {
                            // If the bound car is the default car, its full details are fetched
                            // without asking; a different bound car requires the user to confirm
                            // that plate first.
                            if (defaultCar != null && selectRights.getCarID().equals(defaultCar.getCarID())) {

                                user_car_info(selectRights.getCarID());
                            } else {

                                // The message names the bound plate twice: the coupon is limited
                                // to that plate, and the user is asked whether to continue
                                // ordering with it.
                                String message = "当前权益券仅限制" + selectRights.getPlateNumber() + "使用" + "\n是否使用" + selectRights.getPlateNumber() + "车牌继续下单？";

                                // Only the confirm button proceeds; cancel leaves everything as it
                                // was.
                                AutoCommonDialog.showYesOrNoDialog(mContext, "", message, "取消", "继续下单", new AutoCommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        user_car_info(selectRights.getCarID());
                                    }
                                }, new AutoCommonDialog.OnNoCallback() {
                                    @Override
                                    public void onNoClick() {

                                    }
                                });
                            }
                        }

                    } else {
                        // Same car resolution as the serviceLimit "0" branch, but the result feeds
                        // presenter.rights_service_list, which reports back through
                        // serviceListSize.
                        if (StringUtils.isBlank(selectRights.getCarID()) || "00000000-0000-0000-0000-000000000000".equals(selectRights.getCarID())) {
                            //未指定车辆时使用默认车辆
                            car = defaultCar;

                            // The dialog is shown here because showProgressDialog does nothing in
                            // this class.
                            showPd();
                            presenter.rights_service_list(selectRights.getRightsID(), car);

                        } else {
                            // Goes through user_car_info, whose callback re-checks serviceLimit
                            // and reaches the presenter with the fetched car.
                            if (defaultCar != null && selectRights.getCarID().equals(defaultCar.getCarID())) {

                                user_car_info(selectRights.getCarID());
                            } else {

                                String message = "当前权益券仅限制" + selectRights.getPlateNumber() + "使用" + "\n是否使用" + selectRights.getPlateNumber() + "车牌继续下单？";

                                AutoCommonDialog.showYesOrNoDialog(mContext, "", message, "取消", "继续下单", new AutoCommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        user_car_info(selectRights.getCarID());
                                    }
                                }, new AutoCommonDialog.OnNoCallback() {
                                    @Override
                                    public void onNoClick() {

                                    }
                                });
                            }
                        }
                    }
                }
            }
        });

        //权益券列表
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local shadows the field, so opening a coupon's detail page does not change
                // the coupon selected for use.
                M_Rights selectRights = rightsAdapter.getItem(position);
                // Only coupons with state "1" open a detail page; taps on any other state are
                // ignored.
                if (!"1".equals(selectRights.getState())) {
                    return;
                }

                Intent intent = new Intent(mContext, H5Activity.class);
                // Three detail pages: lifetime coupons pass type=2 plus the auto user's phone and
                // the coupon's carID; rightsType 0 passes type=2 with a title; all others pass
                // type=0 with no title.
                if ("1".equals(selectRights.getIsAllLifeRights())) {
                    intent.putExtra("INTENT_URL", AutoUrls.H5_ALLLIFE_RIGHTS_DETAIL + "?type=2&rightsID=" +
                            selectRights.getRightsID() + "&userID=" + LibraryHelper.userManager().getAutoUserID() + "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone()+"&carID="+selectRights.getCarID());
                } else {
                    if (selectRights.getRightsType() == 0) {
                        intent.putExtra("INTENT_TITLE", "权益详情");
                        intent.putExtra("INTENT_URL", AutoUrls.H5_PLUS_RIGHTS_DETAIL + "?type=2&rightsID=" +
                                selectRights.getRightsID() + "&userID=" + LibraryHelper.userManager().getAutoUserID());
                    } else {
                        intent.putExtra("INTENT_URL", AutoUrls.H5_RIGHTS_DETAIL + "?type=0&rightsID=" +
                                selectRights.getRightsID() + "&userID=" + LibraryHelper.userManager().getAutoUserID());
                    }
                }
                startActivity(intent);
            }
        });

        //刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once rather than when the request finishes, so no
                // refresh indicator shows while the list loads.
                swipeRefreshLayout.setRefreshing(false);
                rights_mine_list();
            }
        });
    }

    //权益列表
    private void rights_mine_list() {
        // Reloads the whole coupon list; called at startup, on pull-to-refresh, after linking a
        // car and on every handled broadcast.
        MembersManageLogic.rights_mine_list(mContext, "", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object o) {
                // The response can arrive after onDestroyView has unbound the views, leaving
                // listView null; the callback then does nothing.
                if (listView == null) {
                    return;
                }
                APIM_RightsList rightsResult = (APIM_RightsList) o;
                rightsList = rightsResult.getRightsList();

                // A non-empty list is handed to the existing adapter, and initListener runs again
                // to set the adapter's click callbacks once more.
                if (!ListUtils.isEmpty(rightsList)) {
                    rightsAdapter.setData(rightsList);
                    initListener();
                } else {
                    // An empty or null result swaps in a new adapter over a fresh empty list, so
                    // the screen shows no coupons.
                    rightsList = new ArrayList();
                    rightsAdapter = new RightsAdapter(mContext, rightsList);
                    listView.setAdapter(rightsAdapter);
                }
            }

            @Override
            public void onFailed() {
                dismissPd();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    //会员信息
    private void rights_member_info() {
        // Fetches the member code for the header; its onFinish also dismisses the progress dialog
        // opened by user_default_car.
        MembersManageLogic.rights_member_info(mContext, "00000000-0000-0000-0000-000000000000", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object o) {
                M_AutoResult result = (M_AutoResult) o;
                if (tvRightsCode != null) {
                    tvRightsCode.setText(result.getRightsCode());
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

    //查询车辆信息后输入当前里程
    private void getCarInfo(final String carId, final String rightId, final String serviceId) {
        // Lifetime-coupon step one: fetch the car's details, then open a dialog that shows the car
        // and asks for current mileage.
        CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carId, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_Car carInfo = (APIM_Car) o;
                final M_Car car = carInfo.getCarInfo();
                AutoCommonDialog.showCurrentMileageWithCarDialog(
                        mActivity, car, "",
                        new AutoCommonDialog.OnNoCallback() {
                            @Override
                            public void onNoClick() {

                            }
                        },
                        new AutoCommonDialog.OnInputDialogCallback() {
                            @Override
                            public void onInput(final Dialog dialog, String input) {
                                // The dialog is passed along so it is closed only when the
                                // eligibility check succeeds; otherwise it stays open for another
                                // mileage entry.
                                check_buy_lifetimeRights(dialog, car, carId, rightId, input,serviceId);
                            }
                        });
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

    //校验终身权益是否可用
    private void check_buy_lifetimeRights(final Dialog dialog, final M_Car car, String carId, final String rightId, final String nowMileage, final String serviceId) {
        // Lifetime-coupon step two: the server checks the car, coupon and entered mileage, and
        // isbuy "1" means the coupon can be used.
        MembersManageLogic.check_buy_lifetimeRights(mContext, carId, rightId, nowMileage, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object o) {
                M_AutoResult result = (M_AutoResult) o;
                // Eligible: closes the mileage dialog and opens store selection with the car,
                // mileage, coupon and service IDs.
                if (result.getIsbuy().equals("1")) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, ServiceStoreActivity.class);
                    intent.putExtra("INTENT_CAR_INFO", car);
                    intent.putExtra("INTENT_NOW_MILEAGE", nowMileage);
                    intent.putExtra("INTENT_RIGHTS_ID", rightId);
                    intent.putExtra("INTENT_SERVICE_ID", serviceId);
                    startActivity(intent);
                } else {
                    // Not eligible: the server's buyInfo text is shown, and the dialog stays open.
                    ToastUtil.showMessage(mContext,result.getBuyInfo());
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

    //查询车辆信息
    private void user_car_info(String carID) {
        // Fetches a bound car's details for a non-lifetime coupon, then continues by serviceLimit,
        // which the use handler set before calling this.
        CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_Car car = (APIM_Car) o;
                M_Car requestLogicCar = car.getCarInfo();

                // Example: with serviceLimit "0" the fetched car goes to ClassificationActivity
                // with INTENT_IS_BUY 1; with "1" it goes to the presenter, and the progress dialog
                // stays open until the presenter hides it.
                if ("0".equals(serviceLimit)) {
                    dismissPd();
                    MemberMemberFragment.this.car = requestLogicCar;
                    //可以点击跳转保养设置界面
                    Intent intent = new Intent(mContext, ClassificationActivity.class);
                    intent.putExtra("INTENT_IS_BUY", 1);
                    intent.putExtra("INTENT_RIGHTS_ID", selectRights.getRightsID());
                    intent.putExtra("INTENT_CAR_INFO", MemberMemberFragment.this.car);
                    startActivity(intent);
                } else {
                    MemberMemberFragment.this.car = requestLogicCar;
                    presenter.rights_service_list(selectRights.getRightsID(), MemberMemberFragment.this.car);
                }
            }

            @Override
            public void onFailed() {
                // On failure no screen opens; the user sees a network error and can tap the coupon
                // again.
                ToastUtil.showNetErrorMessage(mContext);
                dismissPd();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void user_default_car() {
        // First network call at startup; its onStart shows the progress dialog, which the later
        // member-info and list calls dismiss.
        CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID(),
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object o) {
                        APIM_Car car = (APIM_Car) o;
                        // Stored before the next two requests start, so it is set before the
                        // coupon list, and any use button, appears.
                        defaultCar = car.getMyCarInfo();

                        // These two requests run in parallel; each one's onFinish dismisses the
                        // progress dialog.
                        rights_member_info();
                        rights_mine_list();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                        dismissPd();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    //权益绑定车辆
    private void rights_connect_car(final List<M_Connection> connectionList) {
        // Links coupons to cars on the server; showNoCancelPd keeps the dialog from being
        // cancelled by the user during the call.
        MembersManageLogic.rights_connect_car(mContext, connectionList, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object o) {
                // Success leaves the dialog open; rights_mine_list's onFinish dismisses it after
                // the reload.
                rights_mine_list();
            }

            @Override
            public void onFailed() {
                // Even on failure the list is reloaded, so the plate written locally in
                // onActivityResult is replaced by the server's data.
                dismissPd();
                ToastUtil.showNetErrorMessage(mContext);
                rights_mine_list();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a coupon stays unlinked if the user backs
        // out of car selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //选择车辆
                case REQ_CHOOSE_CAR:
                    // ChooseCarActivity is expected to return the chosen car under the "car" key.
                    M_Car car = (M_Car) data.getSerializableExtra("car");
                    // The plate is shown on the row at once, before the server confirms the link.
                    rightsList.get(selectRightsPosition).setPlateNumber(car.getPlateNumber());
                    M_Connection connection = new M_Connection();
                    connection.setRightsID(selectRights.getRightsID());
                    connection.setUserID(LibraryHelper.userManager().getAutoUserID());
                    connection.setCarID(car.getCarID());
                    List<M_Connection> connectionList = new ArrayList<>();
                    connectionList.add(connection);

                    // Sends a one-entry list: the selected coupon, the current auto user and the
                    // chosen car.
                    rights_connect_car(connectionList);
                    break;
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents with no action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        // Each of the ten registered actions triggers the same full list reload; nothing else is
        // done per action.
        if ("CONNECT_CAR_SUCCESS".equals(intent.getAction()) || "BROADCAST_BUY_RIGHTS_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS".equals(intent.getAction()) || "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_ADD_MEMBER".equals(intent.getAction()) ||
                "BROADCAST_REFUND_RIGHTS_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_USER_ORDER_ADD_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_BUY_ALL_LIFE_RIGHTS_SUCCESS".equals(intent.getAction()) || "BROADCAST_PAY_USER_ORDER_ONLINE_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_PAY_USER_ORDER_OFFLINE_SUCCESS".equals(intent.getAction())) {
            rights_mine_list();
        }
    }

    @OnClick({2131493451, 2131493708, 2131494089})
    public void onViewClicked(View view) {
        // The three bound clicks lead to the purchase-record web page, the all-rights screen in
        // member mode, or the view-rights web page; other IDs do nothing.
        int id = view.getId();
        if (id == com.galremex.auto.R.id.ll_right) {
            Intent intent = new Intent(mContext, H5Activity.class);
            intent.putExtra("INTENT_TITLE", "购买记录");
            intent.putExtra("INTENT_URL", AutoUrls.H5_BUY_RECORDS + "?userID=" + LibraryHelper.userManager().getAutoUserID());
            startActivity(intent);
        } else if (id == com.galremex.auto.R.id.rtv_button) {
            Intent intent = new Intent(mContext, AllRightsActivity.class);
            intent.putExtra("INTENT_IS_MEMBER", true);
            startActivity(intent);
        } else if (id == com.galremex.auto.R.id.tv_more) {
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "查看权益");
            intent.putExtra("INTENT_URL", AutoUrls.H5_LOOK_RIGHTS);
            intent.putExtra("INTENT_SHOW_TV_BACK", true);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which is why async callbacks check views for null.
        unbinder.unbind();
    }

    /**
     * Left empty; callers in this class open the dialog with showPd before asking the presenter.
     */
    @Override
    public void showProgressDialog() {

    }

    /**
     * Lets the presenter close the dialog opened by this class with showPd.
     */
    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void serviceListSize(int size, String serviceId) {
        // Presenter callback with the number of services for the selected coupon. Example: size 3
        // opens the package list (car under INTENT_CAR); size 1 opens that one service's details
        // (car under INTENT_CAR_INFO); size 0 opens nothing.
        if (size > 1) {

            Intent intent = new Intent(mContext, ApplicablePackageActivity.class);
            intent.putExtra("INTENT_RIGHTS_ID", selectRights.getRightsID());
            intent.putExtra("INTENT_IS_BUY", 1);
            intent.putExtra("INTENT_CAR", car);
            startActivity(intent);
        } else if (size == 1) {
            Intent intent = new Intent(mContext, ApplicablePackageDetailsActivity.class);
            intent.putExtra("INTENT_SERVICE_ID", serviceId);
            intent.putExtra("INTENT_CAR_INFO", car);
            intent.putExtra("INTENT_RIGHTS_ID", selectRights.getRightsID());
            intent.putExtra("INTENT_IS_BUY", 1);
            startActivity(intent);
        }
    }
}
