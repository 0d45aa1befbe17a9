/*
 * Drives wallet recharge for an IRechargeView. common_rule_list loads the recharge rules and
 * amounts. user_recharge_add creates a recharge record and then, depending on payType, requests a
 * signed payment for the returned rechargeID. signNumberWx and signNumberZfb fetch that signature,
 * and the result goes to wxPay (WeChat open SDK) or to zfbPay (Alipay PayTask on a worker thread).
 * The progress dialog opened in user_recharge_add stays up on success and is hidden only by the
 * callbacks of the second request.
 */
package com.galremex.park.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.activity.mine.RechargeActivity;
import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_PayResult;
import com.galremex.park.model.M_WxData;
import com.galremex.park.model.apimodel.APIM_CommonRechargeRuleList;
import com.galremex.park.model.apimodel.APIM_WxData;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.IRechargeView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

import java.util.Map;

public class RechargePresenter implements IRechargePresenter {
    /**
     * Used only to tag the log line written when parsing the rule list fails.
     */
    private static final String TAG = RechargePresenter.class.getSimpleName();
    private IRechargeView view;
    private Activity mActivity;
    private IWXAPI api;
    private Thread mThread = null;

    public RechargePresenter(IRechargeView view, Activity mActivity) {
        this.view = view;
        this.mActivity = mActivity;

        // The WeChat API is created from the application context and WX_APP_ID. The Activity is
        // kept separately, for PayTask.
        api = WXAPIFactory.createWXAPI(AppApplication.getContext(), AppApplication.WX_APP_ID);
    }

    @Override
    public void common_rule_list() {
        // The dialog is shown before the request and hidden on every exit path of both callbacks,
        // including the catch branch.
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_RECHARGE_RULE_LIST, RequestMethod.POST);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsing and both view updates share one try block, and any exception there is
                // logged and the dialog is hidden.
                try {
                    APIM_CommonRechargeRuleList list = JsonUtil.jsonToObject(response.get(), APIM_CommonRechargeRuleList.class);
                    if (list.getStatus() == 1) {
                        // setMoneys also receives the rule list, so the view can pair each amount
                        // with the rules that were just set.
                        view.setRules(list.getRuleList());
                        view.setMoneys(list.getMoneyList(),list.getRuleList());
                    } else {
                        ToastUtil.showMessage(list.getInfo());
                    }
                    view.hideProgressDialog();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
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
     * Package-private and kept across calls so that a second user_recharge_add can cancel the
     * request still pending from the first. Only the latest request's listener then goes on to
     * start a payment.
     */
    StringRequest userRechargeAddRequest;
    @Override
    public void user_recharge_add(final String rechargeMoney, final RechargeActivity.PayType payType) {
        view.showProgressDialog();
        // The previous request is cancelled before the field is replaced. Without this, quick
        // repeated taps could create several recharge records and start several payments.
        if (userRechargeAddRequest != null) userRechargeAddRequest.cancel();
        userRechargeAddRequest = new StringRequest(Urls.USER_RECHARGE_ADD, RequestMethod.POST);
        // Starts at -1 and keeps that value for any moduleType other than PARK, DRIVE or AUTO. For
        // example, PARK sends sourceType = 1 and AUTO sends 3.
        int sourceType = -1;
        switch (AppApplication.getApp().moduleType){
            case PARK:
                sourceType = 1;
                break;
            case DRIVE:
                sourceType = 2;
                break;
            case AUTO:
                sourceType = 3;
                break;
            default:
                break;
        }
        // userID comes from ParkHelper's user manager. money is sent as the caller's string,
        // without checks here.
        userRechargeAddRequest.add("userID", ParkHelper.userManager().getUserID())
                .add("money", rechargeMoney)
                .add("sourceType",sourceType)
        ;
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // On status 1 the dialog is deliberately left showing. The chained sign request
                // hides it in its own callbacks.
                if (result.getStatus() == 1) {
                    // Only WX and ZFB start a signing request, each using the rechargeID that the
                    // server just returned.
                    switch (payType){
                        case WX:
                            signNumberWx(result.getRechargeID());
                            break;
                        case ZFB:
                            signNumberZfb(result.getRechargeID());
                            break;
                    }

                } else {
                    ToastUtil.showMessage(result.getInfo());
                    // Hiding happens only in this failure branch, because on success the second
                    // request owns the dialog.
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
        CallServer.getInstance().request(0, userRechargeAddRequest, listener);
    }

    /**
     * Second step of a WeChat recharge. It posts the rechargeID and passes status 1 data to wxPay,
     * hiding the dialog on every outcome.
     */
    private void signNumberWx(String rechargeID) {
        StringRequest request = new StringRequest(Urls.COMMON_SIGN_NUM_WX_RECHARGE, RequestMethod.POST);
        request.add("rechargeID",rechargeID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_WxData data = JsonUtil.jsonToObject(response.get(),APIM_WxData.class);
                if(data.getStatus() == 1){
                    M_WxData wdata = data.getWxdata();
                    wxPay(wdata);
                }else{
                    ToastUtil.showMessage(data.getInfo());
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
        CallServer.getInstance().request(0,request,listener);
    }

    /**
     * Second step of an Alipay recharge. The server's pay string goes to zfbPay, and the dialog is
     * hidden before the SDK returns.
     */
    private void signNumberZfb(String rechargeID) {
        StringRequest request = new StringRequest(Urls.COMMON_SIGN_NUM_ZFB_RECHARGE, RequestMethod.POST);
        request.add("rechargeID",rechargeID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                if(result.getStatus() == 1){
                    zfbPay(result.getPayStr());
                }else{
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
        CallServer.getInstance().request(0,request,listener);
    }

    /**
     * 支付宝支付业务
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The Handler binds to the Looper of the calling thread, so its result handling runs there.
     * The thread below only calls the blocking payV2.
     */
    @SuppressLint("HandlerLeak")
    private void zfbPay(final String payStr){
        Handler mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        M_PayResult payResult = new M_PayResult((Map<String, String>) msg.obj);
                        /**
                         对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        payResult.getResult();// 同步返回需要验签的信息
                        // Code 9000 calls zfbPaySuccess. The switch below adds a separate message
                        // for 6001 ("cancelled midway"), on top of the 8000 and generic failure
                        // messages.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            view.zfbPaySuccess();
                        } else {
                            switch (resultStatus){
                                case "8000":
                                    ToastUtil.showMessage("支付结果确认中");
                                    break;
                                case "6001":
                                    ToastUtil.showMessage("用户中途取消");
                                    break;
                                default:
                                    ToastUtil.showMessage("支付失败");
                                    break;
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            };
        };

        // Replaces mThread with a new thread on every call. A payV2 failure shows a toast and
        // sends no message, so the view hears nothing.
        mThread = new Thread() {
            @Override
            public void run() {
                // 构造PayTask 对象
                try {

                    PayTask alipay = new PayTask(mActivity);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(payStr,true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    ToastUtil.showMessage("支付宝调用失败,请再试一次");
                }
            }
        };
        // 必须异步调用
        mThread.start();
    }

    /**
     * 微信支付
     */
    protected void wxPay(M_WxData wdata) {
        // Copies the server-signed fields one for one. packageValue is the fixed "Sign=WXPay", and
        // the return value of sendReq is not checked.
        PayReq request = new PayReq();
        request.appId = wdata.getAppid();
        request.partnerId = wdata.getPartnerId();
        request.prepayId = wdata.getPrepayid();
        request.nonceStr = wdata.getNoncestr();
        request.timeStamp = wdata.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = wdata.getSign();
        api.sendReq(request);
    }
}
