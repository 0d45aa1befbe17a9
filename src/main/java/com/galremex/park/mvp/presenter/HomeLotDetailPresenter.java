/*
 * Drives a parking-lot detail screen: each public method posts a form request through the shared
 * CallServer queue, parses the JSON reply with JsonUtil, and either hands the result to the
 * contract View or toasts the server's info text. Most calls show the View's progress dialog first
 * and hide it in the listener. Lock actions funnel into compareAppointmentState, which turns a
 * server state code into a dialog or the next step. A check can lead to disabling the lock and
 * then lowering it, and a conflicting appointment can be cancelled before that same chain resumes.
 * Creating a parking record ends in goToCountTime, which leaves this activity.
 */
package com.galremex.park.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.activity.park.AppointmentOuttimeActivity;
import com.galremex.park.activity.park.CountTimeActivity;
import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Result;
import com.galremex.park.model.apimodel.APIM_AppointmentInfo;
import com.galremex.park.model.apimodel.APIM_CommonLockList;
import com.galremex.park.model.apimodel.APIM_CommonLotInfo;
import com.galremex.park.model.apimodel.APIM_UserAppoinentmentAdd;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.contract.HomeLotDetailContract;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

public class HomeLotDetailPresenter implements HomeLotDetailContract.Presenter {

    /**
     * Receives parsed results and the show and hide calls for the progress dialog.
     */
    private HomeLotDetailContract.View view;
    /**
     * The same object as mContext; kept as an Activity so goToCountTime can finish it.
     */
    private Activity mActivity;
    private Context mContext;
    /**
     * Holds the latest appointment-cancel request so a new cancel can stop the one before it.
     */
    private StringRequest userAppointmentCancelRequest;

    /**
     * The activity fills both mActivity and mContext.
     */
    public HomeLotDetailPresenter(HomeLotDetailContract.View view, Activity activity) {
        this.view = view;
        mActivity = activity;
        mContext = activity;
    }

    /**
     * Looks up one lot by center and lot ID and passes its lot info to the view.
     */
    @Override
    public void common_lot_info(String centerID, String lotID) {
        // A blank center ID returns before the dialog is shown, so the view sees no call at all.
        if (StringUtils.isBlank(centerID)) return;
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_LOT_INFO, RequestMethod.POST);
        request.add("center", centerID).add("lotID", lotID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonLotInfo info = JsonUtil.jsonToObject(response.get(), APIM_CommonLotInfo.class);
                // A reply that does not parse hides the dialog and otherwise ends silently.
                if (info == null) {
                    view.hideProgressDialog();
                    return;
                }
                // Status 1 is treated as success; any other status shows the server's info text as
                // a toast.
                if (info.getStatus() == 1) {
                    view.common_lot_info_res(info.getLotInfo());
                } else {
                    ToastUtil.showMessage(info.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Posts the current user's ID from ParkHelper with the lot ID, with no blank check on either.
     */
    @Override
    public void common_lot_role_info(String lotID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_LOT_ROLE_INFO, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lotID", lotID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsing and view calls are wrapped, so an exception is logged under the tag
                // shown, the dialog is hidden, and it never reaches the listener.
                try {
                    CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if (result.getStatus() == 1) {
                        // On success the view gets two path strings from the result, the role path
                        // and then the month path.
                        view.common_lot_role_info_res(result.getRolePath(), result.getMonthPath());
                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                    view.hideProgressDialog();
                } catch (Exception e) {
                    Log.e("djy", e.toString());
                    view.hideProgressDialog();
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Loads the lot's locks without showing the progress dialog, unlike common_lot_info.
     */
    @Override
    public void common_lock_list(String centerID, String lotID) {
        if (StringUtils.isBlank(centerID)) return;
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_LIST_1, RequestMethod.POST);
        // Asks for page 1 with up to 1000 rows, so all locks are expected in a single reply.
        request.add("center", centerID).add("lotID", lotID).add("page", 1).add("rows", 1000);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonLockList lockList = JsonUtil.jsonToObject(response.get(), APIM_CommonLockList.class);
                // A null parse returns here before any view call.
                if (lockList == null) return;
                if (lockList.getStatus() == 1) {
                    view.common_lock_list_res(lockList.getLockList());
                } else {
                    ToastUtil.showMessage(lockList.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Asks for the current user's appointment, with no progress dialog on either path.
     */
    @Override
    public void user_appointment_info_use() {
        StringRequest request = new StringRequest(Urls.USER_APPOINTMENT_INFO_USE, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AppointmentInfo info = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);
                if (info.getStatus() == 1) {
                    // The view is told only when an appointment exists and its type is 0; any
                    // other success reply is dropped silently.
                    if (info.getIsExist() == 1 && info.getType() == 0) {
                        view.user_appointment_info_use_res(info.getAppointmentInfo());
                    }
                } else {
                    ToastUtil.showMessage(info.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * lockID is final because the listener passes it on to compareAppointmentState.
     */
    @Override
    public void user_lock_recode_check(final String lockID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_LOCK_RECODE_CHECK, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID()).add("lockID", lockID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_UserAppoinentmentAdd add = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if (add.getStatus() == 1) {
                    // PARK_CHECK means a state of 110 goes on to user_lock_disable_add for the
                    // same lock.
                    compareAppointmentState(lockID, add.getResult(), LockDetailActivity.TypeEnum.PARK_CHECK);
                } else {
                    ToastUtil.showMessage(add.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * On success the record ID from the reply opens the count-time screen.
     */
    @Override
    public void user_lock_recode_addByAppointment(String appointmentID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_LOCK_CODE_ADDBYAPPOINTMENT, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID()).add("appointmentID", appointmentID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    goToCountTime(result.getRecordID());
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Creates a parking record for the lock, then lets compareAppointmentState act on the returned
     * state.
     */
    @Override
    public void user_lock_recode_add(final String lockID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_LOCK_RECODE_ADD, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID()).add("lockID", lockID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The dialog is hidden before parsing, so a dialog shown by any follow-on request
                // stays up.
                view.hideProgressDialog();
                APIM_UserAppoinentmentAdd add = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if (add.getStatus() == 1) {
                    // With PARK_CREATE_ORDER, a state of 110 opens the count-time screen for the
                    // returned record ID.
                    compareAppointmentState(lockID, add.getResult(), LockDetailActivity.TypeEnum.PARK_CREATE_ORDER);
                } else {
                    ToastUtil.showMessage(add.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 用户取消预约
     *
     * @param appointmentID
     */
    private void user_appointment_cancel(final String lockID, final String appointmentID, final LockDetailActivity.TypeEnum typeEnum) {
        view.showProgressDialog();
        // Any cancel request still held in the field is cancelled first, so only the newest one is
        // pending.
        if (userAppointmentCancelRequest != null) {
            userAppointmentCancelRequest.cancel();
        }
        userAppointmentCancelRequest = new StringRequest(Urls.USER_APPOINTMENT_CANCEL, RequestMethod.POST);
        userAppointmentCancelRequest.add("userID", ParkHelper.userManager().getUserID()).add("appointmentID", appointmentID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    // After the broadcast, the lock-disable step runs, so the flow continues as if
                    // no appointment had blocked it.
                    mActivity.sendBroadcast(new Intent("BROADCAST_CANCLE_APPOINTMENT_SUCCESS"));
                    user_lock_disable_add(lockID);
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, userAppointmentCancelRequest, listener);
    }

    /**
     * Reached from a 110 state on a PARK_CHECK reply, or after a successful cancel.
     */
    private void user_lock_disable_add(final String lockID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_LOCK_DISABLE_ADD, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID()).add("lockID", lockID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Hidden before the state is handled, as in user_lock_recode_add.
                view.hideProgressDialog();
                APIM_UserAppoinentmentAdd add = JsonUtil.jsonToObject(response.get(), APIM_UserAppoinentmentAdd.class);
                if (add.getStatus() == 1) {
                    // PARK means a 110 reply here ends with view.downLock.
                    compareAppointmentState(lockID, add.getResult(), LockDetailActivity.TypeEnum.PARK);
                } else {
                    ToastUtil.showMessage(add.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /* lockID 车锁ID */
    private void compareAppointmentState(final String lockID, final M_Result result, final LockDetailActivity.TypeEnum typeEnum) {
        // The codes are tested one after another; a code not listed, such as 0, does nothing.
        if (result.getState() == 70) {          //车锁不存在或停用
            CommonDialog.showYesDialog(mContext, "车锁不存在或停用", null, null);
        } else if (result.getState() == 60) {     //车锁不可以预约
            CommonDialog.showYesDialog(mContext, "车锁不可以预约", null, null);
        } else if (result.getState() == 80) {     //用户不存在或停用
            CommonDialog.showYesDialog(mContext, "用户不存在或停用", null, null);
        } else if (result.getState() == 90) {     //用户信用积分过低
            // For PARK_CREATE_ORDER a low-credit state shows nothing.
            if (typeEnum == LockDetailActivity.TypeEnum.PARK || typeEnum == LockDetailActivity.TypeEnum.PARK_CHECK) {
                CommonDialog.showYesDialog(mContext, "您的信用积分过低，暂时无法停车。", null, null);
            }
        } else if (result.getState() == 91) {     //用户存在未支付订单
            CommonDialog.showYesDialog(mContext, "您有未支付的订单，暂时无法停车。", null, null);
        } else if (result.getState() == 100) {    //已有预约超时
            // Confirming opens AppointmentOuttimeActivity with the appointment ID from the result.
            CommonDialog.showYesOrNoDialog(mContext, "已有预约超时，请确认？", null, null, new CommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    Intent intent = new Intent(mContext, AppointmentOuttimeActivity.class);
                    intent.putExtra("INTENT_ID", result.getAppointmentID());
                    mContext.startActivity(intent);
                }
            }, null);
        } else if (result.getState() == 101) {    //已有预约,是否需要取消预约车位
            // Only PARK and PARK_CHECK offer to cancel; confirming runs user_appointment_cancel,
            // which on success calls user_lock_disable_add and then returns here with PARK.
            if (typeEnum == LockDetailActivity.TypeEnum.PARK || typeEnum == LockDetailActivity.TypeEnum.PARK_CHECK) {
                CommonDialog.showYesOrNoDialog(mContext, "您已有预约，是否需要取消预约车位？", "否", "是", new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        user_appointment_cancel(lockID, result.getAppointmentID(), typeEnum);
                    }
                }, null);
            }
        } else if (result.getState() == 102) {    //正在停车计费
            CommonDialog.showYesDialog(mContext, "您的车正在停车计费中...", null, null);
        } else if (result.getState() == 103) {    //车位已被预约或使用
            CommonDialog.showYesDialog(mContext, "车位已被预约或使用。", null, null);
        } else if (result.getState() == 104) {    //该车位暂不能使用，请30s后重试
            CommonDialog.showYesDialog(mContext, "该车位暂不能使用，请30s后重试", null, null);
        } else if (result.getState() == 110) {    //验证都通过，可以进行操作
            // For example, a check that returns 110 with PARK_CHECK disables the lock, and that
            // reply returns 110 with PARK, which lowers the lock through the view.
            switch (typeEnum) {
                case PARK_CHECK:
                    user_lock_disable_add(lockID);
                    break;
                case PARK:
                    view.downLock();
                    break;
                case PARK_CREATE_ORDER:
                    goToCountTime(result.getRecordID());
                    break;
            }
        } else if (result.getState() == 111) {    //已预订其他共享车位，无法操作该车位
            CommonDialog.showYesDialog(mContext, "您已预订其他共享车位，无法操作该车位", null, null);
        } else if (result.getState() == 112) {    //有正在进行的共享停车单
            CommonDialog.showYesDialog(mContext, "有正在进行的共享停车单", null, null);
        } else if (result.getState() == 50) {      //当前车未驶离车位（请驶离车位，再进行操作）
            CommonDialog.showYesDialog(mContext, "当前车未驶离车位（请驶离车位，再进行操作）", null, null);
        }
    }

    /**
     * Opens the count-time screen for the given record, clears a shared-preference flag,
     * broadcasts success, and closes this activity.
     */
    private void goToCountTime(String recordId) {
        Intent mIntent = new Intent(mContext, CountTimeActivity.class);
        mIntent.putExtra("INTENT_RECORD_ID", recordId);
        mContext.startActivity(mIntent);
        // The flag is stored as false through SPUtils before the success broadcast goes out.
        SPUtils.put(mContext, "SP_CAN_OPEN_PARK_DETAIL", false);
        Intent intent = new Intent("BROCAST_PARK_SUCCESS");
        mContext.sendBroadcast(intent);
        // Finishing only after startActivity removes this screen from the back stack once the
        // count-time screen is open.
        mActivity.finish();
    }

}
