/*
 * Shows the signed-in user's rights coupons in a list, with an activity banner above it and an
 * activity-card footer below it. A tapped coupon opens a web detail page, and its use button
 * starts a booking flow. On lazy load the fragment fetches the default car first, then the rights
 * list and the card-ticket count, while the banner request runs on its own. The use flow stores
 * the chosen coupon, its row and the car in fields that later asynchronous steps read: the car
 * chooser result, the car lookup and the presenter's serviceListSize callback. Purchase, refund,
 * car-binding and card-receipt broadcasts trigger refetches.
 */
package com.galremex.auto.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundLinearLayout;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.home.ActivityCenterActivity;
import com.galremex.auto.activity.home.ServiceStoreActivity;
import com.galremex.auto.activity.mine.ActivityCardListActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ClassificationActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.adapter.home.RightsAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.ActivityLogic;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.MyCardLogic;
import com.galremex.auto.model.M_Activity;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Connection;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.apimodel.APIM_ActivityList;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_CardTicketInfo;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.mvp.contract.UseRightsLimitContract;
import com.galremex.auto.mvp.presenter.UseRightsLimitPresenter;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.auto.view.FooterRightsTicketView;
import com.galremex.library.base.LazyFragment;
import com.galremex.library.config.LibraryUrls;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of UseRightsLimitContract: the presenter drives the progress dialog
 * through showProgressDialog and hideProgressDialog and reports the service lookup result through
 * serviceListSize.
 */
public class MyRightsFragment extends LazyFragment implements UseRightsLimitContract.View{
    private UseRightsLimitPresenter presenter;
    Unbinder unbinder;
    @BindView(R.id.lv)
    ListView listView;
    @BindView(R.id.tv_activity_content)
    TextView tvActivityContent;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.rll_interest_activity)
    RoundLinearLayout rllInterestActivity;
    /**
     * rights_mine_list replaces this reference with the server's list, so the adapter must be
     * rebuilt each time the list reloads; it is never left null.
     */
    private List<M_Rights> rightsList = new ArrayList<>();
    private RightsAdapter rightsAdapter;
    /**
     * Request code for ChooseCarActivity; onActivityResult acts only on results that carry it.
     */
    public static final int REQ_CHOOSE_CAR = 1;
    private FooterRightsTicketView footerRightsTicketView;

    private M_Rights selectRights;//选中的权益
    /**
     * Stays null when the server returns no default car, so every comparison against it checks for
     * null first.
     */
    private M_Car defaultCar;//默认车辆
    /**
     * The car for the booking in progress; user_car_info overwrites it, and serviceListSize passes
     * it on to the next screen.
     */
    private M_Car car;
    /**
     * onActivityResult uses this index into rightsList, so it must refer to the same list that was
     * shown when the button was tapped.
     */
    private int selectRightsPosition;//选中的权益行号
    /**
     * Set only when the banner request returns at least one record; onViewClicked reads it to
     * build the activity URL.
     */
    private M_Activity interestActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view does not take layout params from the
        // container.
        View view = inflater.inflate(com.galremex.auto.R.layout.auto_fragment_my_rights, null);
        // onDestroyView releases these bindings, which sets the bound views to null, so
        // asynchronous callbacks check a bound view before touching the UI.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // The whole fetch chain runs only while the list is still empty, so showing the tab again
        // does not reload it; an empty server result does make the next lazy load fetch again. The
        // banner below is refetched on every lazy load.
        if(ListUtils.isEmpty(rightsList)){
            user_default_car();
        }

        getInterestActivity();
    }

    @Override
    protected void init() {
        // initData must run before initListener, because the listeners are attached to the adapter
        // that initData creates.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        presenter = new UseRightsLimitPresenter(this,getActivity());
        // These action strings must match the ones compared in handleReceiver; this fragment sends
        // CONNECT_CAR_SUCCESS itself and also receives it.
        registerReceiver(new String[]{"BROADCAST_BUY_RIGHTS_SUCCESS", "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS",
                "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS", "CONNECT_CAR_SUCCESS",
                "BROADCAST_REFUND_RIGHTS_SUCCESS", "BROADCAST_RECEIVE_CARD_SUCCESS" });
        // Starts with the empty list so the ListView has an adapter before the first load
        // finishes.
        rightsAdapter = new RightsAdapter(mContext, rightsList);
        listView.setAdapter(rightsAdapter);
    }

    private void initListener() {
        // Binding a car to a coupon stores the selection first, because the chooser result comes
        // back later through onActivityResult.
        rightsAdapter.setOnConnectCarClick(new RightsAdapter.OnConnectCarClick() {
            @Override
            public void onConnectCarClick(M_Rights rights, int rightsPosition) {
                selectRights = rights;
                selectRightsPosition = rightsPosition;
                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION,true);
                startActivityForResult(intent, REQ_CHOOSE_CAR);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                M_Rights rights = rightsAdapter.getItem(position);
                // Only coupons whose state is "1" open a detail page; taps on any other state are
                // ignored.
                if(!"1".equals(rights.getState())){
                    return;
                }
                Intent intent = new Intent(mContext, H5Activity.class);
                // There are three URL forms: a lifelong coupon adds phone and carID with type=2;
                // otherwise rightsType 0 uses the plus detail page with type=2 and a title; any
                // other type uses the plain detail page with type=0 and no title.
                if("1".equals(rights.getIsAllLifeRights())){//终身卡
                    intent.putExtra("INTENT_URL", AutoUrls.H5_ALLLIFE_RIGHTS_DETAIL+"?type=2&rightsID="+rights.getRightsID()+"&userID="+ LibraryHelper.userManager().getAutoUserID()
                    +"&phone="+LibraryHelper.userManager().getAutoUserInfo().getTelephone()+"&carID="+rights.getCarID());
                }else{
                    if(rights.getRightsType() == 0){
                        intent.putExtra("INTENT_TITLE", "权益详情");
                        intent.putExtra("INTENT_URL", AutoUrls.H5_PLUS_RIGHTS_DETAIL+"?type=2&rightsID="+rights.getRightsID()+"&userID="+ LibraryHelper.userManager().getAutoUserID());
                    }else{
                        intent.putExtra("INTENT_URL", AutoUrls.H5_RIGHTS_DETAIL+"?type=0&rightsID="+rights.getRightsID()+"&userID="+ LibraryHelper.userManager().getAutoUserID());
                    }
                }

                startActivity(intent);
            }
        });

        // The use button picks its path in order: lifelong coupons go through the mileage dialog,
        // coupons that need a car but have none prompt for binding, and the rest branch on
        // serviceLimit and on whether the bound car is the default car.
        rightsAdapter.setOnUseRightsClick(new RightsAdapter.OnUseRightsClick() {
            @Override
            public void onUseRightsClick(M_Rights rights, int rightsPosition) {
                selectRights = rights;
                selectRightsPosition = rightsPosition;
                if("1".equals(rights.getIsAllLifeRights())){
                    getCarInfo(rights.getCarID(),rights.getRightsID(),rights.getServiceID());
                }else{
                    // A coupon that needs a car but has a blank plate cannot be used yet; return
                    // ends the flow, and binding continues through REQ_CHOOSE_CAR and
                    // onActivityResult.
                    if(rights.getNeedConnect() == 1 && StringUtils.isBlank(rights.getPlateNumber())){
                        AutoCommonDialog.showYesDialog(mContext,"","当前权益需设置指定使用车辆","去设置",new AutoCommonDialog.OnYesCallback(){
                            @Override
                            public void onYesClick() {
                                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                                intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION,true);
                                startActivityForResult(intent, REQ_CHOOSE_CAR);
                            }
                        });

                        return;
                    }
                    // With serviceLimit "0" the user goes straight to ClassificationActivity; any
                    // other value asks the presenter for the coupon's services, and
                    // serviceListSize chooses the screen.
                    if("0".equals(rights.getServiceLimit())){//无限制
                        // A blank car ID or one equal to this constant falls back to defaultCar,
                        // which can be null and is then passed as a null extra.
                        if(StringUtils.isBlank(selectRights.getCarID()) || "00000000-0000-0000-0000-000000000000".equals(selectRights.getCarID())){
                            car = defaultCar;
                            Intent intent = new Intent(mContext, ClassificationActivity.class);
                            intent.putExtra("INTENT_IS_BUY",1);
                            intent.putExtra("INTENT_RIGHTS_ID",selectRights.getRightsID());
                            intent.putExtra("INTENT_CAR_INFO",car);
                            startActivity(intent);
                        }else{
                            // If the bound car is the default car, its details load without a
                            // prompt; any other bound car first needs the user to confirm its
                            // plate in a dialog.
                            if(defaultCar != null && selectRights.getCarID().equals(defaultCar.getCarID())){
                                user_car_info(selectRights.getCarID(),rights.getServiceLimit());
                            }else{
                                String message = "当前权益券仅限制" + selectRights.getPlateNumber() + "使用\n是否使用" + selectRights.getPlateNumber() + "车牌继续下单？";
                                AutoCommonDialog.showYesOrNoDialog(mContext, "", message, "取消", "继续下单", new AutoCommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        user_car_info(selectRights.getCarID(),rights.getServiceLimit());
                                    }
                                }, new AutoCommonDialog.OnNoCallback() {
                                    // Cancelling does nothing, so selectRights and
                                    // selectRightsPosition keep the values set for this tap.
                                    @Override
                                    public void onNoClick() {

                                    }
                                });
                            }
                        }
                    }else{//有限制
                        if(StringUtils.isBlank(selectRights.getCarID()) || "00000000-0000-0000-0000-000000000000".equals(selectRights.getCarID())){
                            car = defaultCar;
                            // Progress is shown here because the presenter call has no onStart of
                            // its own in this class; the presenter controls the dialog after that
                            // through the contract methods.
                            showPd();
                            presenter.rights_service_list(selectRights.getRightsID(),car);
                        }else{
                            if(defaultCar != null && selectRights.getCarID().equals(defaultCar.getCarID())){
                                user_car_info(selectRights.getCarID(),rights.getServiceLimit());
                            }else{
                                String message = "当前权益券仅限制" + selectRights.getPlateNumber() + "使用\n是否使用" + selectRights.getPlateNumber() + "车牌继续下单？";
                                AutoCommonDialog.showYesOrNoDialog(mContext, "", message, "取消", "继续下单", new AutoCommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        user_car_info(selectRights.getCarID(),rights.getServiceLimit());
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
    }

    private void initView() {

    }

    /**
     * Loads the lifelong coupon's car, then asks for its current mileage. The local car hides the
     * field, so this path leaves the field car unchanged.
     */
    private void getCarInfo(String carId,String rightsID,String serviceID){
        CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carId, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_Car apim_car = (APIM_Car) o;
                M_Car car = apim_car.getCarInfo();
                AutoCommonDialog.showCurrentMileageWithCarDialog(mActivity, car, "", new AutoCommonDialog.OnNoCallback() {
                    @Override
                    public void onNoClick() {

                    }
                }, new AutoCommonDialog.OnInputDialogCallback() {
                    @Override
                    public void onInput(final Dialog inputDialog, final String number) {
                        // The dialog is passed along so that it closes only after the server
                        // accepts the entered mileage.
                        check_buy_lifetimeRights(inputDialog,car,carId,rightsID,number,serviceID);
                    }
                });
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * When the server returns isbuy "1", the mileage dialog closes and ServiceStoreActivity opens
     * with the car, the mileage, the rights ID and the service ID. Any other value shows the
     * server's buyInfo as a toast and keeps the dialog open so the user can enter the mileage
     * again.
     */
    private void check_buy_lifetimeRights(final Dialog inputDialog, final M_Car carInfo, String carId, final String rightsId, final String number, final String serviceID){
        MembersManageLogic.check_buy_lifetimeRights(mContext, carId, rightsId, number, new HttpRequest.AutoCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onSucceed(Object o) {
                M_AutoResult result = (M_AutoResult) o;
                if(result.getIsbuy().equals("1")){
                    inputDialog.dismiss();
                    Intent intent = new Intent(mContext, ServiceStoreActivity.class);
                    intent.putExtra("INTENT_CAR_INFO", carInfo);
                    intent.putExtra("INTENT_NOW_MILEAGE",number);
                    intent.putExtra("INTENT_RIGHTS_ID",rightsId);
                    intent.putExtra("INTENT_SERVICE_ID",serviceID);
                    startActivity(intent);
                }else {
                    ToastUtil.showMessage(mContext,result.getBuyInfo());
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 查询默认车辆
     */
    private void user_default_car() {
        // onFinish here does not close the progress dialog, so it stays open while the two chained
        // requests run; their onFinish handlers close it, and a failure here closes it directly.
        CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_Car apim_car = (APIM_Car) o;
                // Both chained requests below read defaultCar, so it must be assigned before they
                // start; the two requests then run at the same time.
                defaultCar = apim_car.getMyCarInfo();
                rights_mine_list();
                user_cardTicket_info();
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

    /**
     * 个人中心权益券列表
     */
    private void rights_mine_list() {
        MembersManageLogic.rights_mine_list(mContext,"", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object o) {
                // The view may be destroyed before the response arrives, and its bound views are
                // then null.
                if (listView == null) {
                    return;
                }
                APIM_RightsList apim_rightsList = (APIM_RightsList) o;
                rightsList = apim_rightsList.getRightsList();
                // A null list becomes an empty list, so the adapter never gets null and lazyLoad's
                // isEmpty check still works.
                if(ListUtils.isEmpty(rightsList)){
                    rightsList = new ArrayList<>();
                }
                // A new adapter is needed because rightsList now points to a new object;
                // initListener then attaches the adapter callbacks again and resets the item click
                // listener.
                rightsAdapter = new RightsAdapter(mContext, rightsList);
                listView.setAdapter(rightsAdapter);
                initListener();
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
     * 关联车辆
     */
    private void rights_connect_car(List<M_Connection> userRightsList) {
        MembersManageLogic.rights_connect_car(mContext, userRightsList, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object o) {
                // This fragment is registered for this action, so handleReceiver also calls
                // rights_mine_list in addition to the direct call below.
                mContext.sendBroadcast(new Intent("CONNECT_CAR_SUCCESS"));
                rights_mine_list();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
                // Reloading after a failure replaces the plate number that onActivityResult wrote
                // into rightsList with server data.
                rights_mine_list();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sets the shared car field and then either opens ClassificationActivity (serviceLimit "0") or
     * asks the presenter for services. Progress is closed here only on that first path and on
     * failure; on the presenter path it is left to the presenter.
     */
    private void user_car_info(String carID,final String serviceLimit){
        CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_Car apim_car = (APIM_Car) o;
                car = apim_car.getCarInfo();
                if("0".equals(serviceLimit)){
                    dismissPd();
                    Intent intent = new Intent(mContext, ClassificationActivity.class);
                    intent.putExtra("INTENT_IS_BUY",1);
                    intent.putExtra("INTENT_RIGHTS_ID",selectRights.getRightsID());
                    intent.putExtra("INTENT_CAR_INFO",car);
                    startActivity(intent);
                }else{
                    presenter.rights_service_list(selectRights.getRightsID(),car);
                }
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

    private void user_cardTicket_info(){
        // When there is no default car, empty strings are sent for both the car ID and the plate
        // number.
        MyCardLogic.user_cardTicket_info(mContext, LibraryHelper.userManager().getAutoUserID(), defaultCar == null ? "" : defaultCar.getCarID(), defaultCar == null ? "" : defaultCar.getPlateNumber(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object o) {
                if (listView == null) {
                    return;
                }
                APIM_CardTicketInfo apim_cardTicketInfo = (APIM_CardTicketInfo) o;
                // A count of 0 leaves the footer untouched, so a footer already shown keeps its
                // last count. The footer is created and attached once per view, because
                // onDestroyView clears the field.
                if (apim_cardTicketInfo.getActivityCardNum() > 0) {
                    if (footerRightsTicketView == null) {
                        footerRightsTicketView = new FooterRightsTicketView(mActivity);
                        footerRightsTicketView.fillView("", listView);
                    }
                    footerRightsTicketView.setData(apim_cardTicketInfo.getActivityCardNum());
                    footerRightsTicketView.setOnTicketClick(new FooterRightsTicketView.OnTicketClick() {
                        @Override
                        public void onTicketClick() {
                            Intent intent = new Intent(mContext, ActivityCardListActivity.class);
                            startActivity(intent);
                        }
                    });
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

    private void getInterestActivity() {

        // Only the first returned record is used for the banner.
        ActivityLogic.activity_config_list(mContext, 1, 1, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object o) {
                if (rllInterestActivity == null) {
                    return;
                }
                APIM_ActivityList apim_activityList = (APIM_ActivityList) o;

                // A null or empty record list hides the banner.
                if(apim_activityList.getData().getRecords() != null && apim_activityList.getData().getRecords().size() > 0){
                    interestActivity = apim_activityList.getData().getRecords().get(0);
                    rllInterestActivity.setVisibility(View.VISIBLE);


                    if (!StringUtils.isBlank(interestActivity.getActivityPicture())) {
                        imageManager.loadUrlImage(interestActivity.getActivityPicture(), ivActivity);
                    } else {
                        imageManager.loadResImage(com.galremex.auto.R.mipmap.auto_bg_activity_default, ivActivity);
                    }

                    tvActivityName.setText(interestActivity.getActivityName());

                    // The summary set here is replaced at once by the builder below, which writes
                    // the summary followed by an orange call-to-action into the same TextView.
                    tvActivityContent.setText(interestActivity.getActivitySummary());
                    RxTextTool.getBuilder("", mContext)
                            .append(interestActivity.getActivitySummary())
                            .append("  立即参与 >")
                            .setForegroundColor(ColorUtil.getColor(mContext, com.galremex.auto.R.color.auto_theme_orange))
                            .into(tvActivityContent);
                }else{
                    rllInterestActivity.setVisibility(View.GONE);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful chooser result is handled; the chosen car arrives as the serializable
        // extra "car".
        if(resultCode == Activity.RESULT_OK && requestCode == REQ_CHOOSE_CAR){
            M_Car car = (M_Car) data.getSerializableExtra("car");
            // The plate number is written into the stored row before the bind request is sent; the
            // reload that follows the request replaces it with server data.
            rightsList.get(selectRightsPosition).setPlateNumber(car.getPlateNumber());
            M_Connection connection = new M_Connection();
            connection.setRightsID(selectRights.getRightsID());
            connection.setUserID(LibraryHelper.userManager().getAutoUserID());
            connection.setCarID(car.getCarID());
            // The bind API takes a list, and here it holds one entry: the selected coupon, the
            // user and the chosen car.
            List<M_Connection> connections = new ArrayList<>();
            connections.add(connection);
            rights_connect_car(connections);
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if("CONNECT_CAR_SUCCESS".equals(intent.getAction())){
            rights_mine_list();
        }else if("BROADCAST_BUY_RIGHTS_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS".equals(intent.getAction()) ||
        "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS".equals(intent.getAction()) || "BROADCAST_REFUND_RIGHTS_SUCCESS".equals(intent.getAction())){
            rights_mine_list();
        }else if("BROADCAST_RECEIVE_CARD_SUCCESS".equals(intent.getAction())){
            // Progress is shown here because user_cardTicket_info has an empty onStart; its
            // onFinish closes the dialog.
            showPd();
            user_cardTicket_info();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views become null, which is why the network callbacks check
        // listView or rllInterestActivity first.
        unbinder.unbind();
        // Cleared so the footer is created again and attached to the new ListView when the view is
        // rebuilt.
        footerRightsTicketView = null;
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void serviceListSize(int type, String serviceId) {
        // A type above 1 opens the package list, 1 opens the detail page for serviceId, and 0 or a
        // negative value opens nothing. The car extra key differs between the two screens:
        // INTENT_CAR and INTENT_CAR_INFO.
        if(type>1){
            Intent intent2 = new Intent(mContext, ApplicablePackageActivity.class);
            intent2.putExtra("INTENT_RIGHTS_ID",selectRights.getRightsID());
            intent2.putExtra("INTENT_IS_BUY",1);
            intent2.putExtra("INTENT_CAR",car);
            startActivity(intent2);
        }else if(type == 1){
            Intent intent = new Intent(mContext, ApplicablePackageDetailsActivity.class);
            intent.putExtra("INTENT_SERVICE_ID", serviceId);
            intent.putExtra("INTENT_CAR_INFO",car);
            intent.putExtra("INTENT_RIGHTS_ID",selectRights.getRightsID());
            intent.putExtra("INTENT_IS_BUY",1);
            startActivity(intent);
        }
    }

    @OnClick({R.id.tv_activity_content, R.id.tv_more})
    public void onViewClicked(View view) {
        Intent intent;
        int id = view.getId();
        if (id == com.galremex.auto.R.id.tv_activity_content) {//立即参与
            intent = new Intent(mContext, H5Activity.class);
            intent.putExtra("INTENT_TITLE", "活动详情");
            // This URL uses the park user's telephone, while the coupon detail URLs use the auto
            // user's telephone and ID.
            intent.putExtra("INTENT_URL", AutoUrls.H5_ACTIVITY_DETAIL +
                    "?activityId=" + interestActivity.getActivityId()
                    + "&activityUrl="+ LibraryUrls.ACTIVITY_URL
                    + "&userMobile="+LibraryHelper.userManager().getParkUserInfo().getTelephone());
            startActivity(intent);
        } else if (id == com.galremex.auto.R.id.tv_more) {
            // The "more" view opens the full activity list; interestActivity is not needed for
            // this path.
            startActivity(new Intent(mContext, ActivityCenterActivity.class));
        }
    }
}
