/*
 * Starts payments for a payID or a payReplaceID on behalf of an IPayView. Each signNumber method
 * posts the ID to its server endpoint. On status 1, signNumberZfb and signNumberZfbReplace pass
 * the returned pay string to zfbPay, which runs the Alipay SDK's PayTask on a worker thread.
 * signNumberWx and signNumberWxReplace pass the returned M_WxData to wxPay, which sends a PayReq
 * through the WeChat open SDK. user_pay_money and user_pay_money_replace post to the
 * USER_PAY_MONEY endpoints and report status 1 back through userPayMoneySuccess. Every request
 * goes through the CallServer singleton with what = 0, and the four signNumber methods hide the
 * progress dialog without showing it.
 */
package com.galremex.park.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_PayResult;
import com.galremex.park.model.M_WxData;
import com.galremex.park.model.apimodel.APIM_WxData;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.IPayView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

import java.util.Map;

public class PayPresenter implements IPayPresenter {
    private IPayView view;
    private Activity mActivity;
    /**
     * Built once in the constructor from the application context and WX_APP_ID; wxPay sends every
     * PayReq through it.
     */
    private IWXAPI api;
    /**
     * Holds the most recent payment thread started by zfbPay; each call replaces it with a new
     * thread.
     */
    private Thread mThread = null;

    /**
     * The Activity is kept because the Alipay SDK's PayTask needs one in zfbPay. The WeChat API is
     * created from the application context, not from this Activity.
     */
    public PayPresenter(IPayView view, Activity mActivity) {
        this.view = view;
        this.mActivity = mActivity;

        api = WXAPIFactory.createWXAPI(AppApplication.getContext(), AppApplication.WX_APP_ID);
    }

    @Override
    public void signNumberZfb(final String payID) {
        // Only payID is sent. The server's reply carries the pay string that zfbPay later hands to
        // PayTask.payV2.
        StringRequest request = new StringRequest(Urls.COMMON_SIGN_NUMBER, RequestMethod.POST);
        request.add("payID",payID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                // Only status 1 starts a payment. Any other status shows the server's info text,
                // and no SDK is called.
                if(result.getStatus() == 1){
                    zfbPay(result.getPayStr());
                }else{
                    ToastUtil.showMessage(result.getInfo());
                }
                // Runs on both branches, but before the Alipay payment finishes, because zfbPay
                // returns as soon as its thread is started. The dialog does not cover the SDK
                // screen.
                view.hideProgressDialog();
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A transport failure never reaches zfbPay. The user sees a generic network
                // message and the dialog is closed.
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0,request,listener);
    }

    @Override
    public void signNumberZfbReplace(final String payReplaceID) {
        // Same flow as signNumberZfb, but it posts payReplaceID to the replace endpoint, and the
        // resulting pay string also goes through zfbPay.
        StringRequest request = new StringRequest(Urls.COMMON_SIGN_NUMBER_REPLACE, RequestMethod.POST);
        request.add("payReplaceID",payReplaceID);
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
     * HandlerLeak is suppressed because an anonymous Handler subclass holds a reference to this
     * presenter until its message is handled.
     */
    @SuppressLint("HandlerLeak")
    private void zfbPay(final String payStr){
        // A Handler built without a Looper binds to the Looper of the thread that calls zfbPay. So
        // handleMessage runs there, not on the payment thread, and can touch the view.
        Handler mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // msg.obj is the Map returned by payV2, set by the thread below with what
                        // = SDK_PAY_FLAG.
                        M_PayResult payResult = new M_PayResult((Map<String, String>) msg.obj);
                        /**
                         对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        payResult.getResult();// 同步返回需要验签的信息
                        // The existing comment marks 9000 as success. Every other code is reported
                        // with a toast only, and the view is told nothing.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            view.zfbPaySuccess();
                        } else {
                            // Code 8000 shows a "result being confirmed" message. Every other
                            // non-success code falls into the generic failure message.
                            if(TextUtils.equals(resultStatus, "8000")){
                                ToastUtil.showMessage("支付结果确认中");
                            }else{
                                ToastUtil.showMessage("支付失败");
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            };
        };

        // payV2 blocks until the SDK returns, so it runs off the calling thread. The result is
        // passed back through mHandler rather than used here.
        mThread = new Thread() {
            @Override
            public void run() {
                // 构造PayTask 对象
                try {

                    // PayTask is constructed with the Activity given to the constructor. The SDK
                    // shows its payment screen over that Activity.
                    PayTask alipay = new PayTask(mActivity);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(payStr,true);
                    // what = SDK_PAY_FLAG is the only value handleMessage acts on. Other values
                    // fall into its empty default branch.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // If PayTask or payV2 throws, no message is sent, handleMessage never runs,
                    // and the user only sees a retry prompt.
                    ToastUtil.showMessage("支付宝调用失败,请再试一次");
                }
            }
        };
        // 必须异步调用
        mThread.start();
    }

    @Override
    public void signNumberWx(final  String payID) {
        // Same request shape as signNumberZfb, but the reply is parsed as APIM_WxData so the
        // WeChat payment fields can be read.
        StringRequest request = new StringRequest(Urls.COMMON_SIGN_NUMBER_WX, RequestMethod.POST);
        request.add("payID",payID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_WxData data = JsonUtil.jsonToObject(response.get(),APIM_WxData.class);
                // Status 1 carries an M_WxData whose fields wxPay copies one for one into a
                // PayReq.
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

    @Override
    public void signNumberWxReplace(String payReplaceID) {
        // Posts payReplaceID to the WeChat replace endpoint. After that it follows the same path
        // as signNumberWx, with status 1 going to wxPay.
        StringRequest request = new StringRequest(Urls.COMMON_SIGN_NUMBER_WX_REPLACE, RequestMethod.POST);
        request.add("payReplaceID",payReplaceID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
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
     * Every field comes from the server-signed M_WxData except packageValue, which is the fixed
     * "Sign=WXPay". The result of the payment is not seen here, because sendReq only hands the
     * request to the WeChat app.
     */
    protected void wxPay(M_WxData wdata) {
        PayReq request = new PayReq();
        request.appId = wdata.getAppid();
        request.partnerId = wdata.getPartnerId();
        request.prepayId = wdata.getPrepayid();
        request.nonceStr = wdata.getNoncestr();
        request.timeStamp = wdata.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = wdata.getSign();
        // The boolean that sendReq returns is ignored, so a failed hand-off gives no feedback from
        // this method.
        api.sendReq(request);
    }

    @Override
    public void user_pay_money(final String payID) {
        // Unlike the signNumber methods, this method shows the dialog itself, and both callbacks
        // hide it.
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_PAY_MONEY, RequestMethod.POST);
        request.add("payID",payID);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                if(result.getStatus() == 1){
                    // The same payID the caller passed in is handed back, so the view can tell
                    // which payment succeeded.
                    view.userPayMoneySuccess(payID);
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

    @Override
    public void user_pay_money_replace(final String payReplaceID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_PAY_MONEY_REPLACE, RequestMethod.POST);
        // Unlike user_pay_money, the logged-in user's ID from ParkHelper is sent along with
        // payReplaceID.
        request.add("userID", ParkHelper.userManager().getUserID())
                .add("payReplaceID",payReplaceID);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                if(result.getStatus() == 1){
                    // Success reuses userPayMoneySuccess, and the view receives the payReplaceID
                    // in place of a payID.
                    view.userPayMoneySuccess(payReplaceID);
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
}
