/*
 * Wraps order, repair and payment endpoints under AutoUrls.AutoURL as static POST calls. Each
 * method builds a StringRequest of form fields and submits it through the shared CallServer with
 * its own anonymous listener. Every listener forwards start and finish to the caller's
 * AutoCallback, toasts a network error and calls onFailed on transport failure, and parses the
 * reply with JsonUtil. Status 1 passes the parsed model to onSucceed, any other status toasts the
 * server's info text, and a reply that does not parse ends with no result callback. Detail,
 * repair, check, apply and scan-pay replies share APIM_OrderDetailAppoint, while payment-page and
 * calculation replies use M_AutoResult.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.apimodel.APIM_OrderDetailAppoint;
import com.galremex.auto.model.apimodel.APIM_OrderList;
import com.galremex.auto.model.apimodel.APIM_RepairProgress;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

import java.util.List;

/**
 * Stateless; the methods differ only in endpoint name, form fields and the model that the reply is
 * parsed into.
 */
public class OrderLogic {

    /**
     * 预约详情
     *
     * @param mContext
     * @param orderID
     * @param callback
     */
    public static void order_detail_appoint(final Context mContext, String orderID, final HttpRequest.AutoCallback callback) {

        // Every endpoint in this class is prefixed with AutoURL, not the MyCard base that
        // MyCardLogic uses.
        String url = AutoUrls.AutoURL + "order_detail_appoint";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("orderID", orderID);
        // A fresh listener per call captures mContext for toasts and callback for results, which
        // is why both parameters are final.
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // onStart and onFinish are forwarded unconditionally, so a caller's loading state
                // can be opened here and closed in onFinish whatever happens in between.
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                APIM_OrderDetailAppoint orderDetailAppoint = JsonUtil.jsonToObject(data, APIM_OrderDetailAppoint.class);
                // A reply that JsonUtil cannot map gives null and ends here without onFailed, so
                // the caller sees only onStart and onFinish and no result.
                if (orderDetailAppoint == null)
                    return;
                // Status 1 is the only success value, and the model itself is passed on, so the
                // caller casts it back to APIM_OrderDetailAppoint.
                if (orderDetailAppoint.getStatus() == 1) {
                    callback.onSucceed(orderDetailAppoint);
                } else {
                    // For any other status the server's info text is toasted, and neither
                    // onSucceed nor onFailed fires.
                    ToastUtil.showMessage(mContext, orderDetailAppoint.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A transport failure is shown to the user here before the callback is told, so
                // callers need not toast it again.
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        // The what code is 0 for every request in this class; results are routed by the per-call
        // listener, not by that code.
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 维修详情
     *
     * @param mContext
     * @param orderID
     * @param callback
     */
    public static void order_detail_repair(final Context mContext, String orderID, final HttpRequest.AutoCallback callback) {

        String url = AutoUrls.AutoURL + "order_detail_repair";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("orderID", orderID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                // The repair detail is parsed into the same APIM_OrderDetailAppoint model as the
                // appointment detail, so both endpoints are read through one reply shape.
                APIM_OrderDetailAppoint orderDetailAppoint = JsonUtil.jsonToObject(data, APIM_OrderDetailAppoint.class);
                if (orderDetailAppoint == null)
                    return;
                if (orderDetailAppoint.getStatus() == 1) {
                    callback.onSucceed(orderDetailAppoint);
                } else {
                    ToastUtil.showMessage(mContext, orderDetailAppoint.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * 结算详情
     *
     * @param mContext
     * @param orderID
     * @param callback
     */
    public static void order_detail_pay(final Context mContext, String orderID, final HttpRequest.AutoCallback callback) {

        String url = AutoUrls.AutoURL + "order_detail_pay";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("orderID", orderID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                // The settlement detail also reuses APIM_OrderDetailAppoint; apart from the
                // endpoint name, this method matches order_detail_appoint line for line.
                APIM_OrderDetailAppoint orderDetailAppoint = JsonUtil.jsonToObject(data, APIM_OrderDetailAppoint.class);
                if (orderDetailAppoint == null)
                    return;
                if (orderDetailAppoint.getStatus() == 1) {
                    callback.onSucceed(orderDetailAppoint);
                } else {
                    ToastUtil.showMessage(mContext, orderDetailAppoint.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * 获取用户订单列表
     *
     * @param mContext
     * @param callback
     */
    public static void user_order_list(final Context mContext, String userID, int type, int page, final HttpRequest.AutoCallback callback) {
        String url = AutoUrls.AutoURL + "user_order_list";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("userID", userID);
        // The type argument is sent under the key state, so the value a caller passes as type is
        // what reaches the server as state.
        request.add("state", type);
        request.add("page", page);
        // The page size is fixed at 20 rows, so callers choose only the page number.
        request.add("rows", 20);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                // The list reply has its own model, APIM_OrderList, which is handed whole to
                // onSucceed under the same status-1 rule.
                APIM_OrderList orderList = JsonUtil.jsonToObject(data, APIM_OrderList.class);
                if (orderList == null)
                    return;
                if (orderList.getStatus() == 1) {
                    callback.onSucceed(orderList);
                } else {
                    ToastUtil.showMessage(mContext, orderList.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * 获取进度
     *
     * @param mContext
     * @param repairID
     * @param callback
     */
    public static void order_repair_advance(final Context mContext, String repairID, final HttpRequest.AutoCallback callback) {
        String url = AutoUrls.AutoURL + "order_repair_advance";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        // This call is keyed by repairID rather than orderID, unlike the detail calls above it.
        request.add("repairID", repairID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                // Progress replies map to APIM_RepairProgress, and a null parse again ends without
                // onFailed.
                APIM_RepairProgress progress = JsonUtil.jsonToObject(data, APIM_RepairProgress.class);
                if (progress == null)
                    return;
                if (progress.getStatus() == 1) {
                    callback.onSucceed(progress);
                } else {
                    ToastUtil.showMessage(mContext, progress.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 结算详情查询
     *
     * @param mContext
     * @param orderID
     * @param type
     * @param callback
     */
    public static void order_detail_check(final Context mContext, String orderID, String type, final HttpRequest.AutoCallback callback) {
        String url = AutoUrls.AutoURL + "order_detail_check";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("orderID", orderID);
        // type is a String here and is passed through unchanged; no value is checked on this side.
        request.add("type", type);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                APIM_OrderDetailAppoint orderDetailAppoint = JsonUtil.jsonToObject(data, APIM_OrderDetailAppoint.class);
                if (orderDetailAppoint == null)
                    return;

                if (orderDetailAppoint.getStatus() == 1) {
                    callback.onSucceed(orderDetailAppoint);
                } else {
                    ToastUtil.showMessage(mContext, orderDetailAppoint.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * 支付页面
     *
     * @param mContext
     * @param settlementID
     * @param callback
     */
    public static void order_pay_pre_h5(final Context mContext, String settlementID, final HttpRequest.AutoCallback callback) {
        String url = AutoUrls.AutoURL + "order_pay_pre_h5";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        // settlementID is the only field sent for the payment page.
        request.add("settlementID", settlementID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                // The reply maps to the generic M_AutoResult, so the caller receives whatever
                // payload that model carries, under the same status-1 rule.
                M_AutoResult result = JsonUtil.jsonToObject(data, M_AutoResult.class);

                if (result == null)
                    return;

                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * 支付页面
     *
     * @param mContext
     * @param settlementID
     * @param callback
     */
    public static void order_pay_pre_h5_v2(final Context mContext, String settlementID, final HttpRequest.AutoCallback callback) {
        // The request and reply handling are the same as in order_pay_pre_h5, and only the
        // endpoint name with its _v2 suffix differs, so a change to one method's handling does not
        // reach the other.
        String url = AutoUrls.AutoURL + "order_pay_pre_h5_v2";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("settlementID", settlementID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                M_AutoResult result = JsonUtil.jsonToObject(data, M_AutoResult.class);

                if (result == null)
                    return;

                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * APP端当前用户不同意 补充包
     *
     * @param mContext
     * @param repairID
     * @param callback
     */
    public static void order_apply(final Context mContext, String repairID, final HttpRequest.AutoCallback callback) {
        String url = AutoUrls.AutoURL + "order_apply";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        // Only the repair ID is sent, and the reply is read as an order detail in
        // APIM_OrderDetailAppoint.
        request.add("repairID", repairID);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                APIM_OrderDetailAppoint detailAppoint = JsonUtil.jsonToObject(data, APIM_OrderDetailAppoint.class);
                if (detailAppoint == null)
                    return;
                if (detailAppoint.getStatus() == 1) {
                    callback.onSucceed(detailAppoint);
                } else {
                    ToastUtil.showMessage(mContext, detailAppoint.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * 根据预约结算单的id和优惠卡信息进行优惠计算
     *
     * @param mContext
     * @param appointID
     * @param callback
     */
    public static void appoint_repair_count_sure(final Context mContext, String appointID, String redID, String specialID, List<M_Card> cardList, String signPic, final HttpRequest.AutoCallback callback) {
        String url = AutoUrls.AutoURL + "appoint_repair_count_sure";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("appointID", appointID);
        request.add("redID", redID);
        request.add("specialID", specialID);
        // The card list is sent as a single form field holding its JSON text rather than as
        // repeated fields, so the server receives the whole list in one value.
        request.add("cardList", JsonUtil.objectToJson(cardList));
        // signPic is the field that separates this call from appoint_repair_count_money, which
        // sends the other four fields without it.
        request.add("signPic", signPic);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();

                // The result is parsed as M_AutoResult; status 1 forwards it, and any other status
                // toasts its info text.
                M_AutoResult result = JsonUtil.jsonToObject(data, M_AutoResult.class);

                if (result == null)
                    return;

                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * 扫码支付
     *
     * @param mContext
     * @param transactionid
     */
    public static void order_pay(final Context mContext, String transactionid, final HttpRequest.AutoCallback callback) {
        String url = AutoUrls.AutoURL + "order_pay";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        // The transaction ID goes under the lowercase key transactionid, which matches the
        // parameter name.
        request.add("transactionid", transactionid);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                APIM_OrderDetailAppoint result = JsonUtil.jsonToObject(data, APIM_OrderDetailAppoint.class);
                if (result == null)
                    return;
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * @param mContext
     * @param appointID
     * @param redID
     * @param specialID
     * @param cardList
     * @param callback
     */
    public static void appoint_repair_count_money(final Context mContext, String appointID, String redID, String specialID, List<M_Card> cardList, final HttpRequest.AutoCallback callback) {
        // Sends the same appointment, red, special and card fields as appoint_repair_count_sure
        // but without signPic, and reads back an M_AutoResult.
        String url = AutoUrls.AutoURL + "appoint_repair_count_money";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("appointID", appointID);
        request.add("redID", redID);
        request.add("specialID", specialID);
        // cardList is encoded to JSON in the same way as in appoint_repair_count_sure, with
        // toString applied to the objectToJson result.
        request.add("cardList", JsonUtil.objectToJson(cardList).toString());
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String data = response.get();
                // The amounts come back inside M_AutoResult; no figures are computed on this side
                // before the result is forwarded.
                M_AutoResult result = JsonUtil.jsonToObject(data, M_AutoResult.class);
                if (result == null)
                    return;
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext, result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }


}
