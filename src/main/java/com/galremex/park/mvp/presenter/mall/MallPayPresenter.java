/*
 * Runs payments for mall orders on behalf of a MallPayContract.View, using the data in an
 * M_PayMall, along two routes. signNumberZfb and signNumberWx post a JSON prepay request to the
 * drive endpoints with OrderType fixed at 5. They pass the signed answer either to Alipay's
 * PayTask on a worker thread or to WeChat through IWXAPI. signNumber instead GETs a pay URL from
 * the mall server and, based on the payment plugin id, passes its nested data to the same zfbPay
 * or to wxPayNew. Alipay success is reported with a toast and a broadcast rather than a view
 * method.
 */
package com.galremex.park.mvp.presenter.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.model.M_PayMall;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.apiModel.CommonResult;
import com.galremex.library.config.LibraryUrls;
import com.galremex.park.app.AppApplication;
import com.galremex.park.model.M_PayResult;
import com.galremex.park.mvp.contract.MallPayContract;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ToastUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MallPayPresenter implements MallPayContract.Presenter {

    private MallPayContract.View view;
    private Activity mActivity;
    /**
     * Message code that the Alipay worker posts and the Handler in zfbPay matches.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created in the constructor and shared by wxPay and wxPayNew to send the signed PayReq.
     */
    private IWXAPI api;

    /**
     * Replaced on every zfbPay call; no other method here reads it.
     */
    private Thread mThread = null;

    public MallPayPresenter(MallPayContract.View view, Activity mActivity) {
        this.view = view;
        this.mActivity = mActivity;
        api = WXAPIFactory.createWXAPI(AppApplication.getContext(), AppApplication.WX_APP_ID);
    }

    @Override
    public void signNumberZfb(M_PayMall pay){
        view.showProgressDialog();
        String url = DriveUrls.MallAliPay;
        Request<String> request = new StringRequest(url, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // OrderType is always 5, and DepositType and MerchantsMOID are always empty strings.
            // The amount comes from getPrice, and CustomerInfoOID comes from pay.getUserID rather
            // than from the user manager.
            jsonObject.put("OrderNo", pay.getOrderNo())
                    .put("OrderType", 5)
                    .put("DepositType", "")
                    .put("Total", pay.getPrice())
                    .put("CustomerInfoOID", pay.getUserID())
                    .put("MerchantsMOID","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(jsonObject);
        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // An unmappable response only closes the dialog; the user gets no message.
                if(result == null) {
                    view.hideProgressDialog();
                    return;
                }

                if (result.getStatus() == 100) {
                    try {
                        // The response is parsed again to read Results.signString. A JSONException
                        // here is printed, no payment starts, and the dialog closes below.
                        JSONObject jsonObject = new JSONObject(response.get());
                        JSONObject resultsObject = jsonObject.getJSONObject("Results");
                        String signString = resultsObject.getString("signString");
                        zfbPay(signString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showMessage(result.getMessage());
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

        CallServer.getInstance().request(0, request, responseListener);
    }

    @SuppressLint("HandlerLeak")
    private void zfbPay(final String orderInfo) {
        // Bound to the looper of the calling thread, so the result handling, toasts and broadcast
        // run there, not on the worker.
        final Handler mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // The cast relies on msg.obj being the Map returned by payV2 in the worker
                        // below.
                        @SuppressWarnings("unchecked")
                        M_PayResult payResult = new M_PayResult((Map<String, String>) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.showMessage("支付宝支付成功");
                            // Success is published as an Intent with action
                            // BROADCAST_MALL_PAY_SUCCESS, sent through mActivity; no view method
                            // is called on this route.
                            mActivity.sendBroadcast(new Intent("BROADCAST_MALL_PAY_SUCCESS"));
                        } else { //该笔支付结果未知（可能已经支付成功），请不要执行退款操作
                            // 8000 shows the "result being confirmed" toast and 6001 the "user
                            // cancelled" toast. Any other status, including null, shows the
                            // generic failure toast.
                            if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtil.showMessage("支付结果确认中");
                            } else if(TextUtils.equals(resultStatus, "6001")){
                                ToastUtil.showMessage("用户中途取消");
                            }else {
                                ToastUtil.showMessage("支付失败");
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };

        // 必须异步调用
        mThread = new Thread() {
            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(mActivity);
                    // payV2 blocks until the Alipay flow ends, so it must stay on this worker
                    // thread. The returned map is the only thing passed back to the Handler.
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // On any exception no message reaches the Handler, so no broadcast is sent.
                    ToastUtil.showMessage("支付宝调用失败,请再试一次");
                }
            }
        };
        // zfbPay returns as soon as the thread starts, so callers hide their dialog before the
        // payment completes.
        mThread.start();
    }

    @Override
    public void signNumberWx(M_PayMall pay) {
        view.showProgressDialog();
        String url = DriveUrls.MallWxPay;

        Request<String> request = new StringRequest(url, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // Same body shape as signNumberZfb; only the target URL differs.
            jsonObject.put("OrderNo", pay.getOrderNo())
                    .put("OrderType", 5)
                    .put("DepositType", "")
                    .put("Total", pay.getPrice())
                    .put("CustomerInfoOID",pay.getUserID())
                    .put("MerchantsMOID","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(jsonObject);
        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(result == null) {
                    view.hideProgressDialog();
                    return;
                }

                if (result.getStatus() == 100) {
                    // wxPay reads Results from the full response text itself.
                    wxPay(response.get());
                } else {
                    ToastUtil.showMessage(result.getMessage());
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

        CallServer.getInstance().request(0, request, responseListener);
    }

    protected void wxPay(String result) {
        try {
            // This catch takes any Exception, not only JSONException, so a failure inside sendReq
            // is also only printed.
            JSONObject jsonObject = new JSONObject(result);
            JSONObject resultsObject = jsonObject.getJSONObject("Results");

            PayReq request = new PayReq();
            request.appId = resultsObject.getString("appid");
            request.partnerId = resultsObject.getString("partnerid");
            request.prepayId = resultsObject.getString("prepayid");
            request.nonceStr = resultsObject.getString("noncestr");
            request.timeStamp = resultsObject.getString("timestamp");
            request.packageValue = resultsObject.getString("package");
            request.sign = resultsObject.getString("sign");
            api.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void signNumber(M_PayMall pay) {
        view.showProgressDialog();

        // Unlike the other two entry points, this calls the mall domain with a GET and query
        // parameters ids, pmtid and openId.
        String url = LibraryUrls.AUTO_MALL_DOMAIN + "/mobileshopapi/Payment/GetPayUrl";

        Request<String> request = new StringRequest(url, RequestMethod.GET);
        request.add("ids", pay.getIds());
        request.add("pmtid", pay.getPmtid());
        request.add("openId", pay.getOpenId());

        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    JSONObject jsonObject = new JSONObject(response.get());
                    // A response without "success" is ignored except that the dialog closes.
                    if(jsonObject.has("success")){
                        if(jsonObject.getBoolean("success")){ // 获取成功
                            // Only the two plugin ids below start a payment. Any other pmtid
                            // matches no case, so nothing starts and only the dialog closes.
                            switch (pay.getPmtid()) {
                                case "Himall.Plugin.Payment.Alipay_App": // 支付宝支付
                                    // "data" holds a JSON string whose jumpUrl value is the signed
                                    // Alipay order string passed to zfbPay, so the text is parsed
                                    // twice.
                                    String jumpUrl = jsonObject.getString("data");
                                    JSONObject dataObj = new JSONObject(jumpUrl);
                                    String url = dataObj.getString("jumpUrl");
                                    zfbPay(url);
                                    break;
                                case "Himall.Plugin.Payment.WeiXinPay_App": // 微信支付
                                    // WeChat's data is passed on whole; wxPayNew does the nested
                                    // parsing.
                                    wxPayNew(jsonObject.getString("data"));
                                    break;
                            }
                        } else { // 获取失败
                            // Failure shows the server's msg when present; otherwise it shows a
                            // fixed signature-check failure message.
                            if(jsonObject.has("msg")){
                                ToastUtil.showMessage(jsonObject.getString("msg"));
                            } else {
                                ToastUtil.showMessage("验签失败");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after any JSONException too, so the dialog always closes once a response
                // arrives.
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };

        CallServer.getInstance().request(0, request, responseListener);
    }

    protected void wxPayNew(String result) {
        try {
            // The PayReq fields sit two levels down. For example, data
            // {"jumpUrl":"{\"appid\":\"…\",…}"} is parsed to read jumpUrl, and that string is
            // parsed again to read appid, partnerid and the other fields. A missing key at either
            // level skips sendReq.
            JSONObject jsonObject = new JSONObject(result);
            String jumpUrl = jsonObject.getString("jumpUrl");
            JSONObject resultsObject = new JSONObject(jumpUrl);

            PayReq request = new PayReq();
            request.appId = resultsObject.getString("appid");
            request.partnerId = resultsObject.getString("partnerid");
            request.prepayId = resultsObject.getString("prepayid");
            request.nonceStr = resultsObject.getString("noncestr");
            request.timeStamp = resultsObject.getString("timestamp");
            request.packageValue = resultsObject.getString("package");
            request.sign = resultsObject.getString("sign");
            api.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
