/*
 * Opens a parking gate for the signed-in user and reports the outcome through toasts, an activity
 * launch or a broadcast. openGate posts the user and gate IDs to one of two endpoints chosen by
 * type, and its listener drives the view's progress dialog through onStart and onFinish. When type
 * is "2" and checkState is 0, 2 or 3, it chains a second request, user_gate_record_info, which
 * fetches the gate record and picks a message from that same checkState.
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
import com.galremex.park.activity.park.CountTimeGateActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.IGateView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

public class GatePresenter implements IGatePresenter {

    // ui
    private IGateView view;
    /**
     * mContext and mActivity hold the same object; the Activity reference is used for
     * startActivity and sendBroadcast.
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * mContext must be an Activity: otherwise the cast throws ClassCastException at construction
     * rather than at first use.
     */
    public GatePresenter(IGateView view, Context mContext) {
        this.view = view;
        this.mContext = mContext;
        mActivity = (Activity) mContext;
    }

    @Override
    public void openGate(final String type, final String gateID) {
        // Type "2" selects the out endpoint and every other value uses the default URL. Only "1"
        // and "2" have success handling below, so other types send the request but do nothing on
        // success.
        String url = Urls.User_gate_record_user_app_add;
        if ("2".equals(type)) {
            url = Urls.User_gate_record_user_out_1;
        }
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("gateID", gateID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            // The dialog is tied to onStart and onFinish rather than to each branch, so it closes
            // after success, failure and the early return on a null parse alike.
            @Override
            public void onStart(int what) {
                super.onStart(what);
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                Log.e("djy", response.get());
                CommonResult res = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // A null parse ends handling without any toast; onFinish still hides the dialog.
                if (res == null) return;
                if (res.getStatus() == 1) {
                    switch (type) {
                        case "1":
                            Intent intent = new Intent(mContext, CountTimeGateActivity.class);
                            // The record ID and a flag set to true travel to CountTimeGateActivity
                            // as intent extras under these literal keys.
                            intent.putExtra("INTENT_GATE_RECORD_ID", res.getGateRecordID());
                            intent.putExtra("INTENT_SHOW_MSG", true);
                            mActivity.startActivity(intent);
                            break;
                        case "2":
                            // The name shown in failure toasts is the user name, or the telephone
                            // number when the user name is blank.
                            String carNum = StringUtils.isBlank(ParkHelper.userManager().getUserinfo().getUserName()) ? ParkHelper.userManager().getUserinfo().getTelephone() : ParkHelper.userManager().getUserinfo().getUserName();
                            // States 0, 2 and 3 need the record's details, so they trigger a
                            // second request carrying the same state. States 1 and 4 toast a fixed
                            // failure message directly, and any other value shows nothing.
                            switch (res.getCheckState()) {
                                case 0:
                                case 2:
                                case 3:
                                    user_gate_record_info(res.getGateRecordID(), res.getCheckState());
                                    break;
                                case 1:
                                    ToastUtil.showMessageLong("尊敬的" + carNum + "，开闸失败，未能找到您的入场记录，如有疑问，请联系客服！");
                                    break;
                                case 4:
                                    ToastUtil.showMessageLong("开闸失败，请联系客服！");
                                    break;
                            }
                            break;
                    }
                } else {
                    ToastUtil.showMessage(res.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Fetches one gate record and toasts a message for the checkState passed in by openGate; it
     * shows no progress dialog of its own.
     */
    private void user_gate_record_info(String gateRecordID, final int checkState) {
        StringRequest request = new StringRequest(Urls.User_gate_record_info, RequestMethod.POST);
        request.add("gateRecordID", gateRecordID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_RecordInfo res = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                if (res == null) return;
                if (res.getStatus() == 1) {
                    M_Record gateRecord = res.getGateRecordInfo();
                    String carNum = gateRecord.getCarNumber();
                    // Name for the toast: the record's car number, else the user name, else the
                    // telephone, so a record with no plate still gets a label.
                    if (StringUtils.isBlank(carNum)) {
                        if (StringUtils.isBlank(ParkHelper.userManager().getUserinfo().getUserName())) {
                            carNum = ParkHelper.userManager().getUserinfo().getTelephone();
                        } else {
                            carNum = ParkHelper.userManager().getUserinfo().getUserName();
                        }

                    }
                    switch (checkState) {
                        case 0:
                            ToastUtil.showMessageLong(carNum + "，谢谢惠顾！");
                            // Only state 0 sends this broadcast; states 2 and 3 instead append the
                            // record's money amount to their toast and send nothing.
                            mActivity.sendBroadcast(new Intent("BROADCAST_OPEN_GATE_SUCCESS"));
                            break;
                        case 2:
                            ToastUtil.showMessageLong(carNum + "，未缴费，需支付临停费用" + gateRecord.getRecordMoney() + "元！");
                            break;
                        case 3:
                            ToastUtil.showMessageLong(carNum + "，您已超时，需补缴费用" + gateRecord.getRecordMoney() + "元！");
                            break;
                    }
                } else {
                    ToastUtil.showMessage(res.getInfo());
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
}
