/*
 * Home-screen presenter that turns view requests into server calls and hands parsed results back
 * to the view. Most content calls go through shared logic helpers with an AutoCallback, and
 * several pass the shared cancelSign tag so cancelAll can drop them together. The parking flow
 * sends POST requests straight through CallServer. It chains compareLock, then the in-use
 * appointment check, the in-use lock check, a Bluetooth scan and a MAC-to-lot lookup. The pClick
 * flag decides whether that chain shows progress and "no lock" feedback. Lock actions funnel the
 * server's state code into compareAppointmentState, which either shows a dialog or continues
 * according to the operation type.
 */
package com.galremex.park.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import cn.trinea.android.common.util.ListUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.dao.ActivityLogic;
import com.galremex.auto.dao.BusinessAgentLogic;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.HomePageLogic;
import com.galremex.auto.dao.IntegralManageLogic;
import com.galremex.auto.dao.MallLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.APIM_618timeout;
import com.galremex.auto.model.apimodel.APIM_ActivityList;
import com.galremex.auto.model.apimodel.APIM_Adverts;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.model.apimodel.APIM_RecommendCategoryList;
import com.galremex.auto.model.apimodel.APIM_RecommendProductList;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.model.apimodel.APIM_ServiceTel;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;
import com.galremex.park.activity.mine.AssessNewActivity;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.activity.park.AppointmentOuttimeActivity;
import com.galremex.park.activity.park.CountTimeActivity;
import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Constants;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Result;
import com.galremex.park.model.apimodel.APIM_AppointmentInfo;
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.APIM_UserAppoinentmentAdd;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.contract.HomeFragmentContract;
import com.galremex.park.util.BleConnect;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds per-screen state shared across asynchronous callbacks: the click flag, the scanned MAC
 * list and the MAC and operation type saved for the lowering screen. Concurrent flows overwrite
 * these fields rather than keeping separate copies.
 */
public class HomeFragmentPresenter implements HomeFragmentContract.Presenter {

    /**
     * Receives every result and controls the progress dialog; callbacks call it without checking
     * whether the screen is still alive.
     */
    private HomeFragmentContract.View view;

    /**
     * Tag object passed only to the logic calls that accept it, so cancelBySign in cancelAll
     * reaches those requests; the direct StringRequest calls below are queued without it.
     */
    private Object cancelSign = new Object();

    /**
     * The same Activity as mContext; it is used where an Activity method such as sendBroadcast or
     * startActivity is called on it directly.
     */
    private Activity mActivity;

    /**
     * Alias of the Activity typed as Context, used for toasts, dialogs and intents.
     */
    private Context mContext;

    /**
     * Both activity fields are filled from the one argument, so the presenter's lifetime is bound
     * to that Activity.
     */
    public HomeFragmentPresenter(HomeFragmentContract.View view, Activity activity){
        this.view = view;
        this.mActivity = activity;
        this.mContext = activity;
    }

    @Override
    public void first_advert_list() {
        // Runs silently: there is no progress dialog and no failure message, and only a success
        // reaches the view.
        HomePageLogic.first_advert_list(mActivity, cancelSign, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                // The callback hands back an untyped Object, so the cast assumes the logic layer
                // parsed into APIM_Adverts; any other type throws ClassCastException here.
                APIM_Adverts adverts= (APIM_Adverts) data;
                view.first_advert_list_res(adverts.getAdvertList());
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void hot_company_list(String cityID) {
        // The city ID is passed through unchanged, and the whole response object goes to the view
        // rather than an extracted list.
        HomePageLogic.hot_company_list(mActivity, cancelSign, cityID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_Companys companys = (APIM_Companys) data;
                view.hot_company_list_res(companys);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void user_default_car() {
        // Uses the auto-side user ID from LibraryHelper, not the park user ID used by the parking
        // requests further down.
        CarManageLogic.user_default_car(mActivity, cancelSign, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                // Shown in onStart and hidden in onFinish, so the dialog is paired with the
                // request's lifecycle rather than with the success or failure branch.
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object data) {
                // The car model is forwarded untouched, and the view decides what to do when no
                // default car is set.
                APIM_Car car = (APIM_Car) data;
                view.user_default_car_res(car);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mActivity);
            }

            @Override
            public void onFinish() {
                // Placed in onFinish so the dialog is closed after both the success path and the
                // failure toast.
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void auto_rescue_exist(String licenseNumber) {
        // Checks by license number and forwards the raw M_AutoResult, leaving the view to
        // interpret its status.
        BusinessAgentLogic.auto_rescue_exist(mActivity, cancelSign, licenseNumber, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object data) {
                M_AutoResult result = (M_AutoResult) data;
                view.auto_rescue_exist_res(result);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mActivity);
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    /**
     * 查询活动状态
     */
    @Override
    public void appActivity_activityState() {
        // Activity-state query with no user-visible progress or error; only the success result
        // reaches the view.
        IntegralManageLogic.appActivity_activityState(mActivity, cancelSign, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {


            }

            @Override
            public void onSucceed(Object data) {
                M_AutoResult result= (M_AutoResult) data;
                view.appActivity_activityState_res(result);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void activity_config_list() {
        // The numbers 1 and 4 are passed as given, and no cancelSign is supplied, so cancelAll
        // does not cover this request.
        ActivityLogic.activity_config_list(mActivity, 1, 4, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_ActivityList model= (APIM_ActivityList) data;

                // Unwraps two levels, data and then records, so a response without a data object
                // would throw NullPointerException here.
                view.activity_config_list_res(model.getData().getRecords());
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void timeout() {
        // The typed model is handed over whole, and the view reads whatever fields it needs.
        ActivityLogic.timeOut(mActivity, cancelSign, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {


            }

            @Override
            public void onSucceed(Object data) {

                APIM_618timeout model = (APIM_618timeout) data;
                view.timeout_res(model);


            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void appActivity_ParticipateIn() {
        // Participation request. Failures are silent, so the view only hears about a success.
        IntegralManageLogic.appActivity_ParticipateIn(mActivity, cancelSign, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                M_AutoResult result = (M_AutoResult) data;
                view.appActivity_ParticipateIn_res(result);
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
     * 领取活动卡券
     */
    @Override
    public void appActivity_receiveCard() {
        // Called without cancelSign, so leaving the screen through cancelAll does not stop it.
        IntegralManageLogic.appActivity_receiveCard(mActivity, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object data) {
                // The success toast is fixed text; the response payload is not read.
                ToastUtil.showMessage(mActivity,"领取成功");
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mActivity);
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void rights_recommend_list() {
        // Uses mContext instead of mActivity and no cancel tag; only the rights list inside the
        // response reaches the view.
        MembersManageLogic.rights_recommend_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_RightsList model = (APIM_RightsList) data;
                view.rights_recommend_list_res(model.getRightsList());
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void service_recommend_list(String cityID, String cityName, String userID) {
        // City ID, city name and user ID are all supplied by the caller, and the presenter adds
        // nothing of its own.
        ServiceAppointLogic.service_recommend_list(mContext, cityID, cityName, userID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_ServiceList model = (APIM_ServiceList) data;
                view.service_recommend_list_res(model.getServiceList());
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void service_tel(int serviceID) {
        // The serviceID parameter is captured by the callback and sent back with the phone number.
        ActivityLogic.serviceTel(mContext, cancelSign, serviceID, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object data) {
                APIM_ServiceTel apim_serviceTel = (APIM_ServiceTel) data;
                // Echoing serviceID lets the view match the telephone to the service it asked
                // about when several requests are outstanding.
                view.service_tel_res(apim_serviceTel.getData().getTelephone(),serviceID);

            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void cancelAll(){
        // Cancels only requests registered under cancelSign. Requests sent here with
        // CallServer.request(0, ...) still deliver their callbacks.
        CallServer.getInstance().cancelBySign(cancelSign);
    }

    @Override
    public void user_appointment_cancel(String appointmentID) {
        // Cancels an appointment. No progress dialog is opened here, yet both outcomes call
        // hideProgressDialog, so the caller is expected to show it.
        StringRequest request = new StringRequest(Urls.USER_APPOINTMENT_CANCEL, RequestMethod.POST);
        // The park-side user ID comes from ParkHelper, while the MAC lookup later uses
        // LibraryHelper's park user ID.
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("appointmentID", appointmentID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(model.getStatus()==1){
                    // The broadcast goes out before any fee handling, so listeners refresh even
                    // when a payment step follows.
                    mActivity.sendBroadcast(new Intent("BROADCAST_CANCLE_APPOINTMENT_SUCCESS"));
                    ToastUtil.showMessage(mContext, "取消预约成功");

                    // Handles a cancellation fee. Example: outMoney 5 with auto-deduct on and
                    // money 8 calls user_pay_money, but money 3 opens OrderDetailActivity with the
                    // payID instead.
                    if (model.getOutMoney() > 0) {
                        // 是否开启自动抵扣，且余额足够
                        if (ParkHelper.userManager().getUserinfo().getIsOnDefaultPay() == 1 && ParkHelper.userManager().getUserinfo().getMoney() >= model.getOutMoney()) {
                            user_pay_money(model.getPayID());
                        } else {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("INTENT_PAY_ID", model.getPayID());
                            mActivity.startActivity(intent);
                        }
                    }

                }else{
                    ToastUtil.showMessage(mContext, model.getInfo());
                }
                // Runs after both branches; a JSON parse that throws earlier would leave the
                // dialog open.
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                view.hideProgressDialog();
            }
        };
        // Request code 0 is reused by every direct request; each call supplies its own listener,
        // so the code is not used to tell responses apart.
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * True when the user triggered the check: each step then shows progress and calls noLock when
     * nothing is found. False runs the same chain silently. Each compareLock call overwrites it.
     */
    private boolean pClick;

    @Override
    public void compareLock(boolean pClick) {
        // Without a park user ID the whole chain is skipped and pClick keeps its previous value.
        if(StringUtils.isBlank(LibraryHelper.userManager().getParkUserID())){
            return;
        }else{
            this.pClick = pClick;
            user_appointment_info_use();
        }

    }

    /**
     * 比对有没有正在使用中的预约
     * 有,交给界面显示
     * 没,比对有没有正在使用中的锁
     */
    private void user_appointment_info_use() {
        // The dialog is shown for a user click only; background checks stay invisible.
        if (pClick) {
            view.showProgressDialog();
        }

        StringRequest request = new StringRequest(Urls.USER_APPOINTMENT_INFO_USE, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Hidden before parsing, because the next step in the chain reopens it itself when
                // pClick is true.
                view.hideProgressDialog();
                APIM_AppointmentInfo model = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);
                // With status 1, isExist 1 and type 0 goes to the view. isExist 0 moves on to the
                // lock check. isExist 1 with any other type ends the chain with no callback, as
                // does any status other than 1.
                if(model.getStatus()==1){
                    // 有使用中的预约
                    if(model.getIsExist() == 1 && model.getType()==0){
                        view.user_appointment_info_use_res(model.getAppointmentInfo());
                    }

                    // 比对有没有正在使用中的锁
                    if (model.getIsExist() == 0) {
                        // Only a confirmed absence of an appointment continues, so the lock check
                        // never runs while one exists.
                        user_lock_info_use();
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 比对有没有正在使用中的锁,没有则扫描蓝牙
     */
    private void user_lock_info_use() {
        if (pClick) {
            view.showProgressDialog();
        }

        StringRequest request = new StringRequest(Urls.USER_LOCK_INFO_USE, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                view.hideProgressDialog();
                APIM_RecordInfo model = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                // Status 1 with isExist 1 and type 0 shows the record and stops. isExist 0 starts
                // a scan. Other combinations, and any status other than 1, end quietly.
                if(model.getStatus() == 1){
                    // 有正在使用的锁，交给界面显示
                    if (model.getIsExist() == 1 && model.getType()== 0) {
                        view.user_lock_info_use_res(model.getRecordInfo());
                        return;
                    }

                    // 没有锁,扫描锁
                    if (model.getIsExist() == 0) {
                        // The Bluetooth scan starts only after both server checks report nothing
                        // in use.
                        scan();
                        return;
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 扫描蓝牙
     */
    public void scan() {
        // Public, so it can also be started directly; it reads whatever pClick the last
        // compareLock left.
        if (pClick) {
            view.showProgressDialog();
        }

        // Stops any running scan first, including the long scan from updateSignal, so only this
        // short scan feeds the callbacks.
        AppApplication.getBleInstance().stopScan();

        // Cleared so a result reflects only devices seen in this scan, not in earlier ones.
        MACList.clear();
        // Scan duration 1000, compared with 600000 in updateSignal. Results arrive via
        // onScanSuccess, and onScanTimeOut marks the end.
        AppApplication.getBleInstance().Scan(1000, new BleConnect.MyScanCallback() {

            @Override
            public void onScanSuccess(String MAC, String uuid, int rssi) {
                // Devices are reported repeatedly during a scan; the contains check keeps each MAC
                // once. Example: A, B, A gives [A, B].
                if (!MACList.contains(MAC)) {
                    MACList.add(MAC);
                    Log.i("djy","MAC = "+MAC+"\nrssi= "+rssi);
                }
            }


            @Override
            public void onScanTimeOut() {
                // The scan window has closed: a non-empty list is sent to the server, and an empty
                // one means no lock, reported only for a click.
                view.hideProgressDialog();
                if (!ListUtils.isEmpty(MACList)) {
                    common_macList_lock_lot(MACList);
                } else {
                    // 没扫描到
                    if (pClick) {
                        view.noLock();
                    }
                }

            }
        });
    }

    /**
     * Filled by scan() and read in its timeout; it is a single shared list, so overlapping scans
     * would mix entries.
     */
    private List<String> MACList = new ArrayList<String>();

    /**
     *  根据扫描到的蓝牙设备，查询对应的锁信息，若存在则交给界面处理
     */
    private void common_macList_lock_lot(List<String> lockList) {
        // Progress is reopened for a click, since the scan timeout has just hidden it.
        if (pClick) {
            view.showProgressDialog();
        }

        StringRequest request = new StringRequest(Urls.Common_macList_lock_lot, RequestMethod.POST);
        // This call takes the park user ID from LibraryHelper, unlike the ParkHelper getUserID
        // used by the other park requests.
        request.add("userID", LibraryHelper.userManager().getParkUserID());
        // MACs are sent as one comma-joined string. Example: [AA, BB] becomes "AA,BB".
        request.add("macs", ListUtils.join(lockList, ","));

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                view.hideProgressDialog();
                CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // A lock is accepted only when status is 1 and lotID is non-blank. A blank lotID,
                // a different status and a failure all end in noLock for a click.
                if (model.getStatus() == 1) {
                    if(!StringUtils.isBlank(model.getLotID())){
                        view.common_macList_lock_lot_res(model);
                    }else{
                        if (pClick) {
                            view.noLock();
                        }
                        Log.i("djy","common_mac_lock lotID==null noLock");
                    }
                } else {
                    if (pClick) {
                        view.noLock();
                    }
                    Log.i("djy","common_mac_lock getStatus() == 0  noLock");
                }
            }

            // A network failure is treated like "no lock" rather than showing the network error
            // toast.
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                view.hideProgressDialog();
                if (pClick) {
                    view.noLock();
                }
                Log.i("djy","common_mac_lock onFailed noLock");
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    public void user_pay_add(final String recordID) {
        // Ends billing for a parking record. recordID is final because the success callback uses
        // it for the assessment screen.
        view.showProgressDialog();

        StringRequest request = new StringRequest(Urls.USER_PAY_ADD, RequestMethod.POST);
        // Sent with the park user from ParkHelper together with the record being stopped.
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("recordID", recordID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(model.getStatus()==1){

                    //判断是否免费
                    if (model.getPayMoney() == 0) {
                        com.galremex.park.util.ToastUtil.showMessage("本次停车免费, 欢迎您的使用, 请给个好评");
                        Intent intent = new Intent(mContext, AssessNewActivity.class);
                        intent.putExtra("INTENT_RECORD_ID", recordID);
                        mActivity.startActivity(intent);
                    } else {
                        ToastUtil.showMessage(mContext, "停止计费成功");
                        // 根据userInfo是否打开余额抵消判断跳转
                        if (ParkHelper.userManager().getUserinfo().getIsOnDefaultPay() == 1 && ParkHelper.userManager().getUserinfo().getMoney() >= model.getPayMoney()) {
                            // Same rule as a cancellation: with auto-deduct on and money at least
                            // payMoney, the balance pays. Example: payMoney 6 with money 6 pays
                            // from the balance, while money 5 opens the order detail screen.
                            user_pay_money(model.getPayID());
                        } else {
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("INTENT_PAY_ID", model.getPayID());
                            mActivity.startActivity(intent);
                        }
                    }
                }else{
                    // On failure the dialog offers the service number. Confirming opens the dialer
                    // with a tel: URI built from Constants.SERVICE_PHONE.
                    CommonDialog.showYesOrNoDialog(mContext, "停止计费失败，请联系客服" + Constants.SERVICE_PHONE, null, null, new CommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + Constants.SERVICE_PHONE));
                            // Sets the new-task flag for the dialer launched from mContext.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }, null);
                }
                // Hides the dialog after any branch, including the case where the failure dialog
                // is still open.
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                com.galremex.park.util.ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 余额自动抵扣支付
     * @param payID
     */
    private void user_pay_money(String payID) {
        // Pays an existing payID from the balance. Callers check the auto-deduct flag and the
        // balance first, so this method does not check them again.
        view.showProgressDialog();

        StringRequest request = new StringRequest(Urls.USER_PAY_MONEY, RequestMethod.POST);
        // Only payID is sent; no user ID is attached to this request.
        request.add("payID", payID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult model = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // On success a broadcast asks listeners to reload park user info, which includes
                // the reduced balance.
                if(model.getStatus()==1){
                    ToastUtil.showMessage(mContext,"盈豆自动抵扣成功");
                    // The broadcast goes through mActivity, while goToCountTime broadcasts through
                    // mContext, which is the same object.
                    mActivity.sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));
                }else{
                    ToastUtil.showMessage(mContext, model.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    public void user_lock_recode_addByAppointment(String appointmentID) {
        // Starts a parking record from an existing appointment. Unlike lock-based starts, it skips
        // compareAppointmentState and goes straight to the countdown.
        view.showProgressDialog();

        StringRequest request = new StringRequest(Urls.USER_LOCK_CODE_ADDBYAPPOINTMENT, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("appointmentID", appointmentID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult moduel = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Any status other than 1 shows the server's info text and does not navigate.
                if(moduel.getStatus()==1){
                    // The record ID returned by the server becomes the key for the countdown
                    // screen.
                    goToCountTime(moduel.getRecordID());
                }else{
                    ToastUtil.showMessage(mContext, moduel.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    public void user_lock_recode_add(final String lockID) {
        // Creates a record for a lock directly. The server's state code decides what happens next,
        // and state 110 leads to the countdown.
        view.showProgressDialog();

        StringRequest request = new StringRequest(Urls.USER_LOCK_RECODE_ADD, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lockID", lockID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Hidden before compareAppointmentState, which may open a dialog or start another
                // request that shows its own progress.
                view.hideProgressDialog();
                APIM_UserAppoinentmentAdd model = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                // PARK_CREATE_ORDER makes state 110 call goToCountTime with the record ID inside
                // the result.
                if(model.getStatus()==1){
                    compareAppointmentState(lockID, model.getResult(), LockDetailActivity.TypeEnum.PARK_CREATE_ORDER);
                }else{
                    ToastUtil.showMessage(mContext, model.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    public void GetRecommendCategoryList() {
        // Mall category list, sent without a cancel tag. Failures are silent and only the data
        // list reaches the view.
        MallLogic.GetRecommendCategoryList(mContext, new HttpRequest.AutoCallback() {


            @Override
            public void onStart() {


            }

            @Override
            public void onSucceed(Object data) {
                APIM_RecommendCategoryList model= (APIM_RecommendCategoryList) data;
                view.GetRecommendCategoryList(model.getData());
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void GetRecommendProductList(final String CategoryId, int pageIndex, int pageSize, final boolean isLoadMore) {
        // CategoryId is final so the callback can return it together with isLoadMore.
        MallLogic.GetRecommendProductList(mContext, CategoryId, pageIndex, pageSize, new HttpRequest.AutoCallback() {


            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                    APIM_RecommendProductList model= (APIM_RecommendProductList) data;
                // Returning isLoadMore and CategoryId lets the view choose between appending and
                // replacing, and ignore pages for a category no longer selected.
                view.GetRecommendProductList(model.getData(),isLoadMore,CategoryId);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    // 由 user_lock_recode_check 保存，供 noAppointDownLock 使用
    private String sacnMac;
    /**
     * Saved with sacnMac for the PARK branch of state 110, which passes both to the view later.
     */
    private int operateType;

    @Override
    public void user_lock_recode_check(String sacnMac, int operateType, String lockID) {
        // Stored before the request, because they are read two responses later, after
        // user_lock_disable_add returns state 110.
        this.sacnMac = sacnMac;
        this.operateType = operateType;

        // The dialog stays up until the parse and the state handling finish, then closes below.
        view.showProgressDialog();

        StringRequest request = new StringRequest(Urls.USER_LOCK_RECODE_CHECK, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lockID", lockID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_UserAppoinentmentAdd model = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if(model.getStatus()==1){
                    // PARK_CHECK turns state 110 into user_lock_disable_add. Its PARK result then
                    // opens the lowering screen, giving check, disable-add, then
                    // noAppointDownLock.
                    compareAppointmentState(lockID, model.getResult(), LockDetailActivity.TypeEnum.PARK_CHECK);
                }else{
                    ToastUtil.showMessage(mContext, model.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Second step of the check flow, reached only from compareAppointmentState with PARK_CHECK and
     * state 110.
     */
    private void user_lock_disable_add(String lockID) {
        view.showProgressDialog();

        StringRequest request = new StringRequest(Urls.USER_LOCK_DISABLE_ADD, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lockID", lockID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                view.hideProgressDialog();
                APIM_UserAppoinentmentAdd model = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if(model.getStatus()==1){
                    // PARK makes state 110 call view.noAppointDownLock with the saved MAC and
                    // operation type.
                    compareAppointmentState(lockID, model.getResult(), LockDetailActivity.TypeEnum.PARK);
                }else{
                    ToastUtil.showMessage(mContext, model.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 根据返回的状态，提示或继续后续操作
     * @param lockID
     * @param result
     */
    private void compareAppointmentState(String lockID, M_Result result, LockDetailActivity.TypeEnum typeEnum) {
        // Each listed state either shows a fixed message or continues the flow. A state not
        // listed, and 101, fall through with no feedback.
        switch (result.getState()) {
            case 50:
                // 提示当前车未驶离车位
                CommonDialog.showYesDialog(mContext, "当前车未驶离车位（请驶离车位，再进行操作）", null, null);
                break;
            case 60:
                // 当前车锁不可以预约
                CommonDialog.showYesDialog(mContext, "车锁不可以预约", null, null);
                break;
            case 70:
                // 车锁不存在或停用
                CommonDialog.showYesDialog(mContext, "车锁不存在或停用", null, null);
                break;
            case 80:
                // 用户不存在或停用
                CommonDialog.showYesDialog(mContext, "用户不存在或停用", null, null);
                break;
            // The credit warning shows only for PARK and PARK_CHECK; a PARK_CREATE_ORDER result
            // with state 90 shows nothing.
            case 90:
                // 信用积分过低
                if (typeEnum == LockDetailActivity.TypeEnum.PARK || typeEnum == LockDetailActivity.TypeEnum.PARK_CHECK) {
                    CommonDialog.showYesDialog(mContext, "您的信用积分过低，暂时无法停车。", null, null);
                }
                break;
            case 91:
                // 有未支付的订单
                CommonDialog.showYesDialog(mContext, "您有未支付的订单，暂时无法停车。", null, null);
                break;
            // Offers to open the overtime-appointment screen for the appointment ID carried in the
            // same result.
            case 100:
                // 已有预约超时
                CommonDialog.showYesOrNoDialog(mContext, "已有预约超时，请确认？", null, null, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        Intent intent = new Intent(mContext, AppointmentOuttimeActivity.class);
                        // The result parameter is effectively final, which lets the anonymous
                        // callback read it after the dialog closes.
                        intent.putExtra("INTENT_ID", result.getAppointmentID());
                        mContext.startActivity(intent);
                    }
                }, null);
                break;
            // Explicitly does nothing, the same outcome as an unlisted state.
            case 101:
                break;
            case 102:
                // 车正在停车计费中
                CommonDialog.showYesDialog(mContext, "您的车正在停车计费中...", null, null);
                break;
            case 103:
                // 车位已被预约或使用
                CommonDialog.showYesDialog(mContext, "车位已被预约或使用。", null, null);
                break;
            case 104:
                // 车位暂不能使用
                CommonDialog.showYesDialog(mContext, "该车位暂不能使用，请30s后重试", null, null);
                break;
            // The only continuing state: the next step depends on which request produced the
            // result.
            case 110:
                // 按操作类型继续
                switch (typeEnum) {
                    // The check's next step is the disable-add request for the same lock.
                    case PARK_CHECK:
                        user_lock_disable_add(lockID);
                        break;
                    case PARK:
                        // 车位无预约，进去降级界面
                        view.noAppointDownLock(lockID, sacnMac, operateType);
                        break;
                    // Creating a record ends on the countdown screen for the returned record.
                    case PARK_CREATE_ORDER:
                        goToCountTime(result.getRecordID());
                        break;
                }
                break;
            // Blocks operating this spot while another shared spot is booked.
            case 111:
                CommonDialog.showYesDialog(mContext, "您已预订其他共享车位，无法操作该车位", null, null);
                break;
            // Blocks the action while a shared parking order is still in progress.
            case 112:
                // 有正在进行的共享停车单
                CommonDialog.showYesDialog(mContext, "有正在进行的共享停车单", null, null);
                break;
        }
    }

    /**
     * Shared ending for successful starts: the record-add state 110 path and the appointment-based
     * start both arrive here.
     */
    private void goToCountTime(String recordID) {
        // Started from mContext, which is the Activity, so no new-task flag is needed here.
        Intent intent = new Intent(mContext, CountTimeActivity.class);
        intent.putExtra("INTENT_RECORD_ID", recordID);
        mContext.startActivity(intent);

        // 标记此时不能打开停车详情界面
        SPUtils.put(mContext, "SP_CAN_OPEN_PARK_DETAIL", false);
        // Broadcast after the flag is written, so receivers that read SP_CAN_OPEN_PARK_DETAIL see
        // false.
        mContext.sendBroadcast(new Intent("BROCAST_PARK_SUCCESS"));
    }

    @Override
    public void update_auto_model(M_Car car) {
        // The car argument is captured and returned to the view on success, so the view updates
        // from the car it sent.
        ServiceAppointLogic.update_auto_model(mContext, car, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object data) {
                ToastUtil.showMessage(mContext,"更新车辆款型成功");
                // The view gets the local car object, not server data, since the response payload
                // is not read.
                view.update_auto_model_success(car);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    /**
     * Decides whether to show the P image using the same two checks as the compareLock chain, but
     * with no progress, no scan and no error feedback.
     */
    @Override
    public void comparePImg() {
        // 先去看看有没有正在使用中的预约，没有再看有没有正在使用中的锁
        StringRequest request = new StringRequest(Urls.USER_APPOINTMENT_INFO_USE, RequestMethod.POST);
        // The appointment check runs first, and the lock check runs only when no in-use
        // appointment was found.
        request.add("userID", ParkHelper.userManager().getUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AppointmentInfo model = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);
                // Any status other than 1 leaves the P image unchanged, since neither branch runs.
                if (model.getStatus() == 1) {
                    // 有使用中的预约
                    if (model.getIsExist() == 1 && model.getType() == 0) {
                        // An in-use appointment (isExist 1, type 0) is enough to show the image.
                        view.showPImg(true);
                    } else {
                        // Unlike user_appointment_info_use, the else branch also catches isExist 1
                        // with another type, so those cases still reach the lock check.
                        StringRequest request = new StringRequest(Urls.USER_LOCK_INFO_USE, RequestMethod.POST);
                        request.add("userID", ParkHelper.userManager().getUserID());

                        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
                            @Override
                            public void onSucceed(int what, Response<String> response) {
                                super.onSucceed(what, response);
                                APIM_RecordInfo model = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                                // Status 1 sets the image to true for an in-use lock and false
                                // otherwise. Any other status leaves the image as it was.
                                if (model.getStatus() == 1) {
                                    // 有正在使用的锁
                                    if (model.getIsExist() == 1 && model.getType() == 0) {
                                        view.showPImg(true);
                                        return;
                                    }
                                    // Reached for status 1 when no matching lock is in use, for
                                    // example isExist 0, which hides the P image.
                                    view.showPImg(false);
                                }
                            }

                            // Failures do nothing beyond the superclass call, so the image keeps
                            // its last state.
                            @Override
                            public void onFailed(int what, Response<String> response) {
                                super.onFailed(what, response);
                            }
                        };
                        CallServer.getInstance().request(0, request, listener);
                    }
                }
            }

                    // A failed appointment check likewise leaves the image as it was.
                    @Override
                    public void onFailed(int what, Response<String> response) {
                        super.onFailed(what, response);
                    }
                };
                // Sends the outer appointment request; the lock request is sent from inside its
                // success callback.
                CallServer.getInstance().request(0, request, listener);

    }

    /**
     * Updates the signal icon in the given dialog while the lock with MAC mac is seen in scan
     * results.
     */
    public void updateSignal(final String mac, final Dialog dialog) {
        // Stops any earlier scan, including one started by scan(), which in turn stops this one
        // when it runs.
        AppApplication.getBleInstance().stopScan();
        // Duration 600000 keeps the scan running far longer than the 1000 used in scan(), and its
        // timeout does nothing.
        AppApplication.getBleInstance().Scan(600000, new BleConnect.MyScanCallback() {

            @Override
            public void onScanSuccess(String MAC, String uuid, int rssi) {
                // Matches the MAC either as given or after StringUtils.reverseMAC, so either form
                // in the advertisement updates the icon.
                if(mac.equals(MAC) || StringUtils.reverseMAC(mac).equals(MAC)){
                    // A null dialog makes every match a no-op while the scan keeps running.
                    if(dialog == null){
                        return;
                    }
                    Log.e("djy", "rssi=" + rssi);

                    // The dialog's layout must contain R.id.iv_signal; otherwise findViewById
                    // returns null and setImageResource throws.
                    ImageView ivSignal = (ImageView) dialog.findViewById(R.id.iv_signal);
                    // Three buckets: -88 and above is high, -92 to -89 is middle, below -92 is
                    // low. Example: -85 is high, -90 is middle, -95 is low.
                    if(rssi >= -88){
                        ivSignal.setImageResource(R.mipmap.icon_high);
                    }
                    if(rssi < -88 && rssi >= -92){
                        ivSignal.setImageResource(R.mipmap.icon_middle);
                    }
                    if(rssi < -92){
                        ivSignal.setImageResource(R.mipmap.icon_low);
                    }
                }

            }

            // Nothing happens at timeout, so the icon keeps its last value once scanning ends.
            @Override
            public void onScanTimeOut() {

            }
        });
    }
}
