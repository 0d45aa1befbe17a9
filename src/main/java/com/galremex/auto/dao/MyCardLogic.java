/*
 * Wraps five card and package endpoints under AutoUrls.MyCard as static POST calls. Each method
 * builds a StringRequest of form fields, attaches its own anonymous listener and hands both to the
 * shared CallServer instance. The listener passes the request's start and finish on to the
 * caller's AutoCallback and parses the reply string with JsonUtil into an API model, where a
 * status of 1 means success. Any other status shows the server's info text as a toast instead of
 * reaching the callback. The methods differ in how they report a reply that does not parse and
 * whether a network failure is toasted.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.apimodel.APIM_CardInfo;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.model.apimodel.APIM_CardTicketInfo;
import com.galremex.auto.model.apimodel.APIM_PackageCard;
import com.galremex.auto.model.apimodel.APIM_PackageCardList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

/**
 * Holds no state: every method is static, and each call creates its own request and listener, so
 * calls can overlap without sharing anything.
 */
public class MyCardLogic {

    /**
     * 会员卡详情
     *
     * @param mContext
     * @param callback
     */
    public static void user_card_info(final Context mContext, String cardID, String cardTypeID, final HttpRequest.AutoCallback callback) {
        String url = AutoUrls.MyCard + "user_card_info";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("cardID", cardID);
        request.add("cardTypeID", cardTypeID);
        // The listener is built anew for every call and captures mContext for toasts and callback
        // for results, which is why both parameters are declared final.
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // onStart is forwarded before any result and onFinish after it, so a caller can
                // open a loading state here and close it in onFinish whatever the outcome.
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Because the request is a StringRequest, response.get() yields the raw body text
                // that JsonUtil then maps.
                String data = response.get();
                APIM_CardInfo cardInfo = JsonUtil.jsonToObject(data, APIM_CardInfo.class);
                // A reply that JsonUtil cannot map gives null, and in this method it is reported
                // through onFailed, so the caller still hears of it.
                if (cardInfo == null) {
                    callback.onFailed();
                    return;
                }
                // Status 1 is the only value treated as success, and the whole parsed model is
                // passed on, so the caller casts it back to APIM_CardInfo to read it.
                if (cardInfo.getStatus() == 1) {
                    callback.onSucceed(cardInfo);
                } else {
                    // For any other status the server's info text is toasted, and the callback
                    // gets neither onSucceed nor onFailed, only the onFinish that follows.
                    ToastUtil.showMessage(mContext, cardInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Of the methods in this class, only this one toasts a network error on transport
                // failure; the others leave any message to the caller's onFailed.
                ToastUtil.showNetErrorMessage(mContext);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        // Every request in the class is queued with what code 0, so calls are not told apart by
        // that code; each listener is tied to its own request instead.
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * 上架的次卡列表
     *
     * @param mContext
     * @param userID
     * @param carID
     * @param plateNumber
     * @param callback
     */
    public static void user_cardTicket_info(final Context mContext, String userID, String carID, String plateNumber, final HttpRequest.AutoCallback callback) {
        String url = AutoUrls.MyCard + "user_cardTicket_info";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        // The user, car and plate number are all sent as form fields, and none of them is checked
        // for null or empty here.
        request.add("userID", userID);
        request.add("carID", carID);
        request.add("plateNumber", plateNumber);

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
                APIM_CardTicketInfo cardInfo = JsonUtil.jsonToObject(data, APIM_CardTicketInfo.class);
                // Unlike user_card_info, a reply that does not parse returns here without calling
                // onFailed, so the caller sees only onStart and then onFinish.
                if (cardInfo == null)
                    return;
                if (cardInfo.getStatus() == 1) {
                    callback.onSucceed(cardInfo);
                } else {
                    ToastUtil.showMessage(mContext, cardInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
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
     * Fetches the package cards for a user and car filtered by state, which is passed as a string.
     * A reply that does not parse calls onFailed, and a status other than 1 toasts the server
     * info.
     */
    public static void user_package_list(final Context mContext, String userID, String carID, String plateNumber, String state, final HttpRequest.AutoCallback callback) {
        String url = AutoUrls.MyCard + "user_package_list";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("userID", userID);
        request.add("carID", carID);
        request.add("plateNumber", plateNumber);
        request.add("state", state);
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
                APIM_PackageCardList packageCardList = JsonUtil.jsonToObject(data, APIM_PackageCardList.class);
                if (packageCardList == null) {
                    callback.onFailed();
                    return;
                }
                if (packageCardList.getStatus() == 1) {
                    callback.onSucceed(packageCardList);
                } else {
                    ToastUtil.showMessage(mContext, packageCardList.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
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
     * 优惠套餐卡详情
     *
     * @param mContext
     * @param packageID
     * @param callback
     */
    public static void user_package_info(final Context mContext, String packageID, final HttpRequest.AutoCallback callback) {
        String url = AutoUrls.MyCard + "user_package_info";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        // Only the package ID is sent, and the reply is mapped to a single APIM_PackageCard rather
        // than a list.
        request.add("packageID", packageID);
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
                // This reply is checked for null like user_cardTicket_info and user_card_list,
                // but an unparseable reply is reported through onFailed.
                APIM_PackageCard apim_packageCard = JsonUtil.jsonToObject(data, APIM_PackageCard.class);
                if (apim_packageCard == null) {
                    callback.onFailed();
                    return;
                }
                if (apim_packageCard.getStatus() == 1) {
                    callback.onSucceed(apim_packageCard);
                } else {
                    ToastUtil.showMessage(mContext, apim_packageCard.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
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
     * 获取会员卡列表
     *
     * @param mContext
     * @param callback
     */
    public static void user_card_list(final Context mContext, String userID, String carID, String plateNumber, int state, int page, final HttpRequest.AutoCallback callback) {

        String url = AutoUrls.MyCard + "user_card_list";
        StringRequest request = new StringRequest(url, RequestMethod.POST);
        request.add("userID", userID);
        request.add("carID", carID);
        request.add("plateNumber", plateNumber);
        // state and page are ints here, while user_package_list takes state as a String; the
        // request's add overloads send either one as a form value.
        request.add("state", state);
        request.add("page", page);
        // The page size is fixed at 20 rows, so callers choose only the page number and cannot
        // change the size.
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
                APIM_CardList cardList = JsonUtil.jsonToObject(data, APIM_CardList.class);
                // As in user_cardTicket_info, a null parse returns silently, with no onFailed
                // before onFinish.
                if (cardList == null)
                    return;
                if (cardList.getStatus() == 1) {
                    callback.onSucceed(cardList);
                } else {
                    ToastUtil.showMessage(mContext, cardList.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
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
