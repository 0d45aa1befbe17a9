/*
 * Starts payments for an order on behalf of an IPayDriveView, using the data in an M_Pay. Every
 * public method shows the view's progress dialog, sends one request through the CallServer
 * singleton, and hides the dialog again in both the success and failure callbacks. The Alipay and
 * WeChat prepay methods pass the server's signed answer to a payment SDK. Alipay runs PayTask on a
 * worker thread and posts the result map back through a Handler. WeChat builds a PayReq and sends
 * it through the IWXAPI created in the constructor. The balance and company methods settle the
 * order on the server alone and report success through userPayMoneySuccess.
 */
package com.galremex.park.mvp.presenter.drive;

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
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.M_Pay;
import com.galremex.drive.model.apiModel.CommonResult;
import com.galremex.library.util.LibraryHelper;
import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_PayResult;
import com.galremex.park.mvp.view.drive.IPayDriveView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ToastUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDrivePresenter implements IPayDrivePresenter {
    private IPayDriveView view;
    private Activity mActivity;
    /**
     * Message code that the Alipay worker thread posts and handleMessage matches; any other code
     * falls to the empty default branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created once per presenter and used only by wxPay to hand a signed PayReq to WeChat.
     */
    private IWXAPI api;

    /**
     * Holds the most recent Alipay worker; each zfbPay call overwrites it, and nothing else in
     * this class reads it.
     */
    private Thread mThread = null;

    public PayDrivePresenter(IPayDriveView view, Activity mActivity) {
        this.view = view;
        this.mActivity = mActivity;
        // Built from the application context rather than mActivity, with the app id taken from
        // AppApplication.
        api = WXAPIFactory.createWXAPI(AppApplication.getContext(), AppApplication.WX_APP_ID);
    }


    @Override
    public void signNumberZfb(M_Pay pay) {
        // The dialog must be closed by the listener, so every branch below ends with
        // hideProgressDialog, including the null-result and network-failure paths.
        view.showProgressDialog();
        String url = DriveUrls.AliPay;

        Request<String> request = new StringRequest(url, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // OrderNo, OrderType, DepositType and Total come from pay, but CustomerInfoOID comes
            // from the logged-in user manager and MerchantsMOID is the fixed string "00001". If a
            // put throws, the exception is only printed and the partly filled object is still
            // sent.
            jsonObject.put("OrderNo", pay.getOrderNo())
                    .put("OrderType", pay.getOrderType())
                    .put("DepositType", pay.getDepositType())
                    .put("Total", pay.getPayMoney())
                    .put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("MerchantsMOID","00001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The fields travel as a JSON body, unlike user_pay_money, which sends form parameters.
        request.setDefineRequestBodyForJson(jsonObject);
        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Maps the body onto the drive CommonResult. A null result means the text could
                // not be mapped, and the only visible effect is that the dialog closes.
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(result == null) { view.hideProgressDialog(); return; }

                // Status 100 is the success value checked for every DriveUrls endpoint in this
                // class; any other status shows the server's message instead.
                if (result.getStatus() == 100) {
                    try {
                        // The response is parsed a second time as a raw JSONObject to reach
                        // Results.signString. A missing key throws JSONException, which is only
                        // printed, so no payment starts but the dialog still closes.
                        JSONObject jsonObject = new JSONObject(response.get());
                        JSONObject resultsObject = jsonObject.getJSONObject("Results");
                        String signString = resultsObject.getString("signString");
                        // zfbPay only starts a thread and returns, so the dialog closes before the
                        // user has finished in Alipay.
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
                // Any transport failure shows the same generic network message, whatever the
                // response holds.
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };

        CallServer.getInstance().request(0, request, responseListener);
    }

    @SuppressLint("HandlerLeak")
    private void zfbPay(final String orderInfo) {
        // The Handler binds to the looper of the thread that calls zfbPay, here the response
        // callback, so handleMessage runs there and not on the worker.
        final Handler mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // msg.obj is the Map<String, String> that payV2 returned; the cast is
                        // unchecked because Message.obj is an Object.
                        @SuppressWarnings("unchecked")
                        M_PayResult payResult = new M_PayResult((Map<String, String>) msg.obj);
                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        // 9000 calls view.zfbPaySuccess. 8000 shows the "result being confirmed"
                        // toast, 6001 shows the "user cancelled" toast, and any other value,
                        // including null, shows the generic failure toast. TextUtils.equals
                        // compares null without throwing.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            view.zfbPaySuccess();
                        } else { //该笔支付结果未知（可能已经支付成功），请不要执行退款操作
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
                    // payV2 blocks until the user leaves the Alipay flow, which is why it runs on
                    // this worker thread and not on the caller's.
                    PayTask alipay = new PayTask(mActivity);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // Any exception skips the Handler, so the view gets no success call and the
                    // user sees only this retry message.
                    ToastUtil.showMessage("支付宝调用失败,请再试一次");
                }
            }
        };
        mThread.start();
    }

    @Override
    public void signNumberWx(M_Pay pay) {
        view.showProgressDialog();
        String url = DriveUrls.WxPay;

        Request<String> request = new StringRequest(url, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderNo", pay.getOrderNo())
                    .put("OrderType", pay.getOrderType())
                    .put("DepositType", pay.getDepositType())
                    .put("Total", pay.getPayMoney())
                    .put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("MerchantsMOID","00001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(jsonObject);
        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(result == null) { view.hideProgressDialog(); return; }

                if (result.getStatus() == 100) {
                    // The full response text is passed on, and wxPay digs out Results itself.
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
            // Each PayReq field is copied from the lower-case keys under Results. One missing key
            // throws JSONException before sendReq, so WeChat is never opened and only a stack
            // trace is printed.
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
            // The boolean returned by sendReq is not checked here.
            api.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void user_pay_money(M_Pay pay) {
        view.showProgressDialog();
        // Balance payment goes to a Urls endpoint with form parameters and keys userID, hxjOrderID
        // and money, not the JSON keys used by the DriveUrls calls.
        String url = Urls.User_pay_money_hxj;

        Request<String> request = new StringRequest(url, RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getParkUserID());
        request.add("hxjOrderID", pay.getOrderID());
        request.add("money", pay.getPayMoney());
        // The lease type is mapped to a request type code: 1→20, 2→21, 3→22. Any other lease type
        // leaves type at 0, and 0 is still sent. For example, getLeaseType() == 2 sends type=21.
        int type = 0;
        switch (pay.getLeaseType()) {
            case 1:
                type = 20;
                break;
            case 2:
                type = 21;
                break;
            case 3:
                type = 22;
                break;
            default:
                break;
        }
        request.add("type", type);

        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // This response uses the park-module CommonResult, whose success status is 1, not
                // the 100 checked by the drive endpoints.
                com.galremex.park.model.apimodel.CommonResult result = JsonUtil.jsonToObject(response.get(),
                        com.galremex.park.model.apimodel.CommonResult.class);
                if (result == null) { view.hideProgressDialog(); return; }
                if (result.getStatus() == 1) {
                    view.userPayMoneySuccess();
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

    @Override
    public void Company_Wallet_Pay(M_Pay pay) {
        view.showProgressDialog();
        // Identical to Company_Duration_Pay except for the URL: same body, same status check, same
        // view callback.
        String url = DriveUrls.Company_Wallet_Pay;

        Request<String> request = new StringRequest(url, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            // The body uses OrderID rather than OrderNo, and Money rather than Total. Success
            // reuses userPayMoneySuccess, so the view cannot tell it apart from a balance payment.
            jsonObject.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("OrderID", pay.getOrderID())
                    .put("Money", pay.getPayMoney());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(jsonObject);

        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null) { view.hideProgressDialog(); return; }
                if (result.getStatus() == 100) {
                    view.userPayMoneySuccess();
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

    @Override
    public void Company_Duration_Pay(M_Pay pay) {
        view.showProgressDialog();
        // Differs from Company_Wallet_Pay only in the endpoint; success also ends in
        // userPayMoneySuccess.
        String url = DriveUrls.Company_Duration_Pay;

        Request<String> request = new StringRequest(url, RequestMethod.POST);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("OrderID", pay.getOrderID())
                    .put("Money", pay.getPayMoney());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.setDefineRequestBodyForJson(jsonObject);

        OnResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null) { view.hideProgressDialog(); return; }
                if (result.getStatus() == 100) {
                    view.userPayMoneySuccess();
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
}
