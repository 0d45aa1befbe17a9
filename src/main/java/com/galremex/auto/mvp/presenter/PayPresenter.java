/*
 * Runs three payment flows as NoHttp POST requests to AutoUrls.AutoURL endpoints, sent through
 * CallServer and parsed with JsonUtil. signNumberZfb fetches an Alipay order string; when the
 * status is 1, zfbPay runs the Alipay PayTask on a worker thread and passes its result map back
 * through a Handler. signNumberWx fetches WeChat pay data and hands it to the caller's callback,
 * and wxPay turns an M_WXPay into a PayReq sent through the IWXAPI built in the constructor.
 * user_pay_money posts a payment ID and user ID and reports success to the view.
 */
package com.galremex.auto.mvp.presenter;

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
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoPayResult;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_WXPay;
import com.galremex.auto.model.apimodel.APIM_WXPay;
import com.galremex.auto.mvp.view.IPayView;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

import java.util.Map;

public class PayPresenter implements IPayPresenter {

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    private IPayView view;
    private Activity mActivity;

    /**
     * The what code for the Alipay result message; handleMessage acts only on this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Holds the latest Alipay worker thread; each zfbPay call replaces it with a new one.
     */
    private Thread mThread = null;

    public PayPresenter(IPayView v, Activity a){
        view = v;
        mActivity = a;
        // Created once per presenter and reused by every wxPay call.
        api = WXAPIFactory.createWXAPI(mActivity,
                "YOUR_WX_APP_ID");
    }

    @Override
    public void signNumberZfb(String str){
        // Posts payID to AutoURL plus user_pay_alipay. A status of 1 hands getPayStr to zfbPay,
        // and any other status shows the server's info text.
        String url = AutoUrls.AutoURL + "user_pay_alipay";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("payID", str);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, final Response<String> response) {
                super.onSucceed(what, response);
                M_AutoResult resultData = JsonUtil.jsonToObject(response.get(),M_AutoResult.class);
                if(resultData == null){
                    return;
                }
                if(resultData.getStatus() == 1){
                    zfbPay(resultData.getPayStr());
                }else {
                    ToastUtil.showMessage(mActivity,resultData.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mActivity);
                view.hideProgressDialog();
            }
        };
        // Every request in this class uses what 0, and the listeners never read it.
        CallServer.getInstance().request(0, request, listener);

    }

    @SuppressLint("HandlerLeak")
    private void zfbPay(final String strOrderInfo){
        // A no-argument Handler binds to the Looper of the thread that calls zfbPay, so
        // handleMessage runs there and not on the Alipay worker.
        Handler mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // msg.obj is the Map returned by payV2, wrapped so the status and result
                        // can be read by name.
                        @SuppressWarnings("unchecked")
                        M_AutoPayResult payResult = new M_AutoPayResult((Map<String,String>) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        // Only 9000 reaches view.zfbPaySuccess; 8000 and every other value show a
                        // toast, so the view is not told about those outcomes.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            view.zfbPaySuccess();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            ToastUtil.showMessage(mActivity,"支付结果确认中");
                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            ToastUtil.showMessage(mActivity,"支付失败");
                        }
                        break;
                    }
                    default:
                        break;
                }
            };
        };

        mThread = new Thread(){
            public void run() {
                // payV2 returns its result map directly, so the call waits for the Alipay flow to
                // end, which is why it runs on this separate thread.
                try {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(mActivity);
                    // 调用支付接口，获取支付结果
                    Map<String,String> result = alipay.payV2(strOrderInfo,true);

                    // The result map goes to the Handler so the branching above happens on the
                    // Handler's thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e){
                    ToastUtil.showMessage(mActivity,"支付宝调用失败,请再试一次");
                }
            }
        };

        mThread.start();
    }

    @Override
    public void signNumberWx(String memberTypeID, String endpoint, final HttpRequest.AutoCallback autoCallback) {

        // Same listener shape as signNumberZfb, but a successful outcome goes to the caller's
        // callback rather than to the view.
        String url = AutoUrls.AutoURL + endpoint;
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("memberTypeID", memberTypeID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                // Only onStart and onSucceed of autoCallback are called here; network failures and
                // non-1 statuses are handled with toasts and the dialog instead.
                autoCallback.onStart();
            }

            @Override
            public void onSucceed(int what, final Response<String> response) {
                super.onSucceed(what, response);
                APIM_WXPay resultData = JsonUtil.jsonToObject(response.get(),APIM_WXPay.class);
                if(resultData == null){
                    view.hideProgressDialog();
                    return;
                }
                if(resultData.getStatus() == 1){
                    // The whole APIM_WXPay is handed over; its getWxdata value is the M_WXPay that
                    // wxPay takes.
                    autoCallback.onSucceed(resultData);
                }else {
                    ToastUtil.showMessage(mActivity,resultData.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mActivity);
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);

    }

    @Override
    public void user_pay_money(final String payID,String userID) {
        // Unlike the other two flows, this method opens the dialog itself, and each outcome below,
        // including an unparseable response, closes it.
        view.showProgressDialog();
        String url = AutoUrls.AutoURL + "pay_money";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("payID", payID);
        request.add("userID", userID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, final Response<String> response) {
                super.onSucceed(what, response);
                CommonResult resultData = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                if(resultData == null){
                    view.hideProgressDialog();
                    return;
                }
                if(resultData.getStatus() == 1){
                    // payID is final so this listener can echo it back to the view.
                    view.userPayMoneySuccess(payID);
                }else {
                    ToastUtil.showMessage(mActivity,resultData.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mActivity);
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * Public but not part of IPayPresenter, so callers reach it through the concrete PayPresenter.
     */
    public void wxPay(M_WXPay request) {
        PayReq req = new PayReq();
        req.appId = request.getAppid();
        req.partnerId = request.getPartnerid();
        req.prepayId = request.getPrepayid();
        req.nonceStr = request.getNoncestr();
        req.timeStamp = request.getTimestamp();
        // The WeChat SDK expects this fixed literal as the package value for app payments.
        req.packageValue = "Sign=WXPay";
        req.sign = request.getSign();
        api.sendReq(req);
    }


}
