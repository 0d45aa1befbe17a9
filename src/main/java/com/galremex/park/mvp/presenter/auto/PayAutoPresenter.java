/*
 * Drives payment requests for a view: each public method sends one request through a logic class,
 * shows a progress dialog in onStart and hides it in onFinish, stores the returned orderID, then
 * branches on the pay way. Way 1 reports success to the view directly. Way 2 reads an Alipay sign
 * string and runs the Alipay SDK on a worker thread, whose result comes back through a Handler.
 * Way 3 builds a WeChat PayReq and sends it through the shared IWXAPI. The orderID field is the
 * state carried across these steps and exposed through getOrderID.
 */
package com.galremex.park.mvp.presenter.auto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Pay;
import com.galremex.auto.model.apimodel.APIM_PreferentialList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.park.app.AppApplication;
import com.galremex.park.model.M_PayResult;
import com.galremex.park.mvp.view.auto.IPayAutoView;
import com.galremex.park.util.ToastUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayAutoPresenter implements IPayAutoPresenter {

    /**
     * Receives every outcome: progress dialog show and hide, payment success, and the preference
     * list.
     */
    private IPayAutoView view;

    /**
     * Tags Alipay results on the Handler message; the Handler ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Used both as the context for every request and as the Activity that PayTask needs to show
     * the Alipay screen.
     */
    private Activity mActivity;
    /**
     * Holds the latest Alipay worker thread; each zfbPay call replaces it without waiting on the
     * previous one.
     */
    private Thread mThread = null;
    /**
     * Order id from the most recent response; it starts empty and keeps its previous value when a
     * response lacks an orderID key.
     */
    private String orderID = "";

    private IWXAPI api;

    public PayAutoPresenter(IPayAutoView view, Activity activity) {
        this.view = view;
        this.mActivity = activity;
        // Built once per presenter from the application context, so parseDataWx can reuse it for
        // every WeChat request.
        api = WXAPIFactory.createWXAPI(AppApplication.getContext(), AppApplication.WX_APP_ID);
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    /**
     * 解析支付宝
     */
    private void parseDataZfb(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jsonObject1 = jsonObject.getJSONObject("AliPayResults");
            setOrderID(jsonObject.getString("orderID"));
            String signString = jsonObject1.getString("signString");
            zfbPay(signString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private void zfbPay(final String signString) {
        // The no-argument Handler binds to the looper of the thread that calls zfbPay, so
        // handleMessage runs on that thread rather than on the worker.
        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        M_PayResult payResult = new M_PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            view.zfbPaySuccess();
                        } else {
                            // Only status 9000 reaches the view; 8000 shows "payment result being
                            // confirmed", 6001 shows "user cancelled midway", and every other code
                            // shows "payment failed".
                            if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtil.showMessage("支付结果确认中");
                            } else if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtil.showMessage("用户中途取消");
                            } else {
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

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    // 构造PayTask 对象
                    PayTask aliPay = new PayTask(mActivity);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = aliPay.payV2(signString, true);
                    // Wrapping the result with SDK_PAY_FLAG is what lets the Handler's switch pick
                    // it up.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    ToastUtil.showMessage("支付宝调用失败,请再试一次");
                }

            }
        };

        // payV2 blocks until the Alipay flow returns, so it runs on a new thread instead of the
        // caller's.
        mThread = new Thread(payRunnable);
        mThread.start();
    }

    /**
     * 解析微信
     */
    private void parseDataWx(String result) {
        try {
            JSONObject jsonObject1 = new JSONObject(result);
            JSONObject jsonObject = jsonObject1.getJSONObject("WechatPayResults");
            setOrderID(jsonObject1.getString("orderID"));
            PayReq request = new PayReq();
            request.appId = jsonObject.getString("appid");
            request.partnerId = jsonObject.getString("partnerid");
            request.prepayId = jsonObject.getString("prepayid");
            request.nonceStr = jsonObject.getString("noncestr");
            request.timeStamp = jsonObject.getString("timestamp");
            request.packageValue = jsonObject.getString("package");
            request.sign = jsonObject.getString("signString");
            // Hands the request to the WeChat app; nothing in this class receives the WeChat
            // outcome, so callers read the stored order through getOrderID.
            api.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void buy_rights(final M_Pay m_pay) {
        MembersManageLogic.buy_rights(mActivity, m_pay, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    // The orderID is extracted before and apart from the pay-way switch; any
                    // failure here is printed, the previous orderID stays, and the switch still
                    // runs.
                    setOrderID(jsonObject.getString("orderID"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Pay way 1 needs no SDK step and reports success at once; 2 re-parses the same
                // response string for Alipay; 3 re-parses it for WeChat; any other value does
                // nothing after the orderID is stored. Example: getPayWay() returning 3 calls
                // parseDataWx with the whole response.
                switch (m_pay.getPayWay()) {
                    case 1:
                        view.userPayMoneySuccess();
                        break;
                    case 2:
                        //支付宝支付
                        parseDataZfb((String) result);
                        break;
                    case 3:
                        //微信支付
                        parseDataWx((String) result);
                        break;
                }
            }

            @Override
            public void onFailed() {
                // A failed request only shows the network error toast; no view method reports it.
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void buy_common_rights(final M_Pay m_pay) {
        MembersManageLogic.buy_common_rights(mActivity, m_pay, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    setOrderID(jsonObject.getString("orderID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switch (m_pay.getPayWay()) {
                    case 1:
                        view.userPayMoneySuccess();
                        break;
                    case 2:
                        //支付宝支付
                        parseDataZfb((String) result);
                        break;
                    case 3:
                        //微信支付
                        parseDataWx((String) result);
                        break;
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void buy_special_rights(final M_Pay m_pay) {
        MembersManageLogic.buy_special_rights(mActivity, m_pay, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    setOrderID(jsonObject.getString("orderID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switch (m_pay.getPayWay()) {
                    case 1:
                        view.userPayMoneySuccess();
                        break;
                    case 2:
                        //支付宝支付
                        parseDataZfb((String) result);
                        break;
                    case 3:
                        //微信支付
                        parseDataWx((String) result);
                        break;
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void user_order_add(final M_Pay m_pay) {
        // Copies the numeric pay way into the order as text before sending, so pay way 2 is stored
        // as "2".
        m_pay.getOrder().setPayWay(m_pay.getPayWay() + "");
        // Sends the order and bank type on their own rather than the whole M_Pay.
        ServiceAppointLogic.user_order_add(mActivity, m_pay.getOrder(), m_pay.getBankType(), new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object result) {
                // Only JSONException is caught here, while the buy_* callbacks catch any
                // Exception; orderID is assigned directly, with the same effect as setOrderID.
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    orderID = jsonObject.getString("orderID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (m_pay.getPayWay()) {
                    case 1:
                        view.userPayMoneySuccess();
                        break;
                    case 2:
                        //支付宝支付
                        parseDataZfb((String) result);
                        break;
                    case 3:
                        //微信支付
                        parseDataWx((String) result);
                        break;
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void pay_user_order_online(M_Pay m_pay) {
        AccountManageLogic.pay_user_order_online(mActivity, m_pay, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    orderID = jsonObject.getString("orderID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (m_pay.getPayWay()) {
                    case 1:
                        view.userPayMoneySuccess();
                        break;
                    case 2:
                        //支付宝支付
                        parseDataZfb((String) result);
                        break;
                    case 3:
                        //微信支付
                        parseDataWx((String) result);
                        break;
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void pay_user_order_offline(M_Pay m_pay) {
        AccountManageLogic.pay_user_order_offline(mActivity, m_pay, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    orderID = jsonObject.getString("orderID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (m_pay.getPayWay()) {
                    case 1:
                        view.userPayMoneySuccess();
                        break;
                    case 2:
                        //支付宝支付
                        parseDataZfb((String) result);
                        break;
                    case 3:
                        //微信支付
                        parseDataWx((String) result);
                        break;
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void buy_lifeTime_rights(final M_Pay m_pay) {
        MembersManageLogic.buy_lifeTime_rights(mActivity, m_pay, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    setOrderID(jsonObject.getString("orderID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switch (m_pay.getPayWay()) {
                    case 1:
                        view.userPayMoneySuccess();
                        break;
                    case 2:
                        //支付宝支付
                        parseDataZfb((String) result);
                        break;
                    case 3:
                        //微信支付
                        parseDataWx((String) result);
                        break;
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void bankPreferentialList() {
        MembersManageLogic.bankPreferentialList(mActivity, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object result) {
                // This call's result arrives as an APIM_PreferentialList object rather than a JSON
                // string, so it is cast instead of parsed.
                APIM_PreferentialList apim_preferentialList = (APIM_PreferentialList) result;
                view.bankPreferentialList_res(apim_preferentialList.getPreferentialList());
            }

            // Failures show no message here, unlike the other requests.
            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }
}
