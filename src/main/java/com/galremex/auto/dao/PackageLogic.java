/*
 * Wraps each package, member-card, coupon and gift-package endpoint in a static method that builds
 * a POST StringRequest, adds form fields and queues it through CallServer with an anonymous NoHttp
 * listener. The listener passes onStart, onFailed and onFinish straight to the caller's
 * HttpRequest.AutoCallback. In onSucceed it parses the JSON body with JsonUtil into a response
 * model picked for that endpoint. A status of 1 hands the parsed model to callback.onSucceed; any
 * other status shows the server's info text as a toast on the given Context. The class has no
 * fields, so calls share no state and may be made in any order.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.model.apimodel.APIM_CardTicketInfo;
import com.galremex.auto.model.apimodel.APIM_Coupon;
import com.galremex.auto.model.apimodel.APIM_Goods;
import com.galremex.auto.model.apimodel.APIM_PackageCard;
import com.galremex.auto.model.apimodel.APIM_PackageCardList;
import com.galremex.auto.model.apimodel.APIM_Packages;
import com.galremex.auto.model.apimodel.APIM_Projects;
import com.galremex.auto.model.apimodel.APIM_Tags;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

/**
 * Every method returns void, so a result reaches the caller only through the AutoCallback it
 * passed in, after the request has been handed to CallServer.
 */
public class PackageLogic {

    // 推荐的套餐列表
    public static void recommend_package_list(final Context mContext, String userID, String serviceID, final HttpRequest.AutoCallback callback) {
        // The endpoint path is appended to AutoUrls.AutoURL; other methods here use
        // AutoUrls.WxURL, so moving an endpoint means checking which base it belongs to as well as
        // its path.
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "recommend_package_list", RequestMethod.POST);
        // Form keys are exact strings such as userID with a capital ID, while the Java parameters
        // use other spellings (userId elsewhere), so rename parameters freely but leave the keys
        // as they are.
        request.add("userID", userID);
        request.add("serviceID", serviceID);
        // The anonymous listener captures mContext and callback, which is why both parameters are
        // declared final; it is created fresh for each call, so concurrent requests never share a
        // listener.
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // The super call runs first and the callback is told afterwards;
                // AutoCallback.onStart takes no arguments, so the what id is dropped here.
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The whole body is mapped to APIM_Packages, and its getStatus and getInfo decide
                // which branch follows.
                APIM_Packages tag = JsonUtil.jsonToObject(response.get(), APIM_Packages.class);
                // 判断 是否成功
                if (tag.getStatus() == 1) {
                    // Only status 1 counts as success; the parsed object goes to the same
                    // AutoCallback.onSucceed that every method in this class uses for its own
                    // model type, so the caller must know which type to expect.
                    callback.onSucceed(tag);
                } else {
                    // On any other status only a toast is shown and callback.onSucceed is not
                    // called, so a caller that shows progress in onStart should clear it in
                    // onFinish, not only in onSucceed.
                    ToastUtil.showMessage(mContext, tag.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A failure reported by the library becomes the argument-less callback.onFailed;
                // the response and its error details are not passed on.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // onFinish is forwarded whatever the outcome, so it is the one hook that follows
                // both the status branches and the failure path.
                callback.onFinish();
            }
        };
        // Every method in this class passes 0 as the what id and no listener reads it, so requests
        // are told apart only by their separate listener instances.
        CallServer.getInstance().request(0, request, listener);
    }

    // 获取推荐套餐服务列表
    public static void recommend_package_refit_list(final Context mContext, final HttpRequest.AutoCallback callback) {
        // Sends no form fields at all; the request is just an empty POST to this path on AutoURL.
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "recommend_package_refit_list", RequestMethod.POST);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // This endpoint's body is parsed as APIM_Tags, not as a package model, even though
                // the endpoint name mentions packages.
                APIM_Tags tag = JsonUtil.jsonToObject(response.get(), APIM_Tags.class);
                // 判断 是否成功
                if (tag.getStatus() == 1) {
                    callback.onSucceed(tag);
                } else {
                    // The toast uses the Context captured at call time, so the caller should pass
                    // one that is still valid when the response arrives.
                    ToastUtil.showMessage(mContext, tag.getInfo());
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

    // 我的会员卡列表
    public static void user_package_card_list(final Context mContext, String userId, final HttpRequest.AutoCallback callback) {
        // Lists the member cards of the user given by userId.
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "user_package_card_list", RequestMethod.POST);
        // Only userID is sent; the server picks the cards from that id alone.
        request.add("userID",userId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // APIM_PackageCardList is also the model for get_gift_packages and
                // user_package_list, so changing it affects all three endpoints.
                APIM_PackageCardList result = JsonUtil.jsonToObject(response.get(), APIM_PackageCardList.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    // A rejected request ends here with the server's message; the caller's
                    // onSucceed is skipped.
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 获取会员卡详情
    public static void user_package_card_info(final Context mContext, String packageCardID, final HttpRequest.AutoCallback callback) {
        // Fetches one member card by its id.
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "user_package_card_info", RequestMethod.POST);
        // The key is packageCardID while the parameter is packageCardID too; no user id is sent
        // with this request.
        request.add("packageCardID",packageCardID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // APIM_PackageCard is shared with get_gift_packages_info, so both detail screens
                // read the same model type.
                APIM_PackageCard result = JsonUtil.jsonToObject(response.get(), APIM_PackageCard.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 按类型分页获取已领取的卡券
    public static void user_card_receive_list(final Context mContext, String userId, int type, int page, final HttpRequest.AutoCallback callback) {
        // Pages through the cards the user has already received, filtered by type.
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "user_card_receive_list", RequestMethod.POST);
        request.add("userID", userId);
        // type and page are ints from the caller and are added as numbers; there is no check on
        // their range before sending.
        request.add("type",type);
        request.add("page", page);
        // The page size is fixed at 20 here and in custom_card_list; callers set only type and
        // page, and changing it in one method leaves the other at 20.
        request.add("rows",20);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // APIM_CardList is the model for four endpoints here: this one, custom_card_list,
                // get_cards_gift_package and get_cards_single.
                APIM_CardList result = JsonUtil.jsonToObject(response.get(), APIM_CardList.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 按类型分页获取可以领取的卡券
    public static void custom_card_list(final Context mContext, String userId, int type, int page, final HttpRequest.AutoCallback callback) {
        // Same fields and paging as user_card_receive_list but a different endpoint, listing the
        // cards the user can still receive rather than those already received.
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "custom_card_list", RequestMethod.POST);
        request.add("userID", userId);
        request.add("type",type);
        request.add("page", page);
        // rows is again hard-coded to 20; the caller cannot ask for a larger page.
        request.add("rows",20);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed into the same APIM_CardList as the received-card list, so one adapter can
                // show both.
                APIM_CardList result = JsonUtil.jsonToObject(response.get(), APIM_CardList.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 获取卡券详情
    public static void custom_card_detail(final Context mContext, String cardID, String url, final HttpRequest.AutoCallback callback) {
        // The endpoint is chosen by the caller: url is appended to AutoUrls.WxURL as given, so it
        // must be a path relative to that base with no leading host.
        StringRequest request = new StringRequest(AutoUrls.WxURL + url, RequestMethod.POST);
        // Only cardID is sent, whichever url the caller picked, so every endpoint passed in must
        // accept that single field.
        request.add("cardID",cardID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Whatever url was used, the body is parsed as APIM_Coupon, so every endpoint
                // passed in must return that shape.
                APIM_Coupon result = JsonUtil.jsonToObject(response.get(), APIM_Coupon.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 获取使用项目
    public static void card_project_list(final Context mContext, String cardId, final HttpRequest.AutoCallback callback) {
        // The Java name card_project_list differs from the endpoint get_card_projects on WxURL;
        // search by the endpoint string when tracing server calls.
        StringRequest request = new StringRequest(AutoUrls.WxURL + "get_card_projects", RequestMethod.POST);
        request.add("cardID",cardId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Projects that a card can be used on are returned as APIM_Projects.
                APIM_Projects result = JsonUtil.jsonToObject(response.get(), APIM_Projects.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 获取使用商品
    public static void card_good_list(final Context mContext, String cardId, final HttpRequest.AutoCallback callback) {
        // Goods endpoint on WxURL; like card_project_list it takes just the card id.
        StringRequest request = new StringRequest(AutoUrls.WxURL + "get_card_goods", RequestMethod.POST);
        request.add("cardID",cardId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed as APIM_Goods; status and info are checked the same way as for projects.
                APIM_Goods result = JsonUtil.jsonToObject(response.get(), APIM_Goods.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 获取可以领取的礼品包
    public static void get_gift_packages(final Context mContext, String userId, final HttpRequest.AutoCallback callback) {
        // Lists the gift packages this user can receive.
        StringRequest request = new StringRequest(AutoUrls.WxURL + "get_gift_packages", RequestMethod.POST);
        request.add("userID",userId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Gift packages reuse APIM_PackageCardList, the same model as the user's own
                // member cards.
                APIM_PackageCardList result = JsonUtil.jsonToObject(response.get(), APIM_PackageCardList.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 获取可领取礼包的数量
    public static void get_gift_packages_count(final Context mContext, String userId, final HttpRequest.AutoCallback callback) {
        // Counts the gift packages this user can receive.
        StringRequest request = new StringRequest(AutoUrls.WxURL + "get_gift_packages_count", RequestMethod.POST);
        request.add("userID",userId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed as the bare M_AutoResult, so any count in the body can only be read
                // through fields of that type.
                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 获取可领取礼包卡券的数量
    public static void get_cards_gift_count(final Context mContext, String userId, final HttpRequest.AutoCallback callback) {
        // Counts the gift-package cards this user can receive, on WxURL.
        StringRequest request = new StringRequest(AutoUrls.WxURL + "get_cards_gift_count", RequestMethod.POST);
        request.add("userID",userId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Also the bare M_AutoResult; the three count methods share this model and differ
                // only in endpoint.
                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 获取可领取单次劵的数量
    public static void get_cards_single_count(final Context mContext, String userId, final HttpRequest.AutoCallback callback) {
        // Counts the single-use coupons this user can receive.
        StringRequest request = new StringRequest(AutoUrls.WxURL + "get_cards_single_count", RequestMethod.POST);
        request.add("userID",userId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Same M_AutoResult parsing as the other two counts, so one callback handler can
                // serve all three.
                M_AutoResult result = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 获取礼包详情
    public static void get_gift_packages_info(final Context mContext, String giftPackageId, final HttpRequest.AutoCallback callback) {
        // Fetches one gift package by its id.
        StringRequest request = new StringRequest(AutoUrls.WxURL + "get_gift_packages_info", RequestMethod.POST);
        // The form key giftPackageID is spelled with a capital ID while the parameter is
        // giftPackageId.
        request.add("giftPackageID",giftPackageId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The detail comes back as APIM_PackageCard, the same model as
                // user_package_card_info.
                APIM_PackageCard result = JsonUtil.jsonToObject(response.get(), APIM_PackageCard.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 领取礼包卡券
    public static void get_cards_gift_package(final Context mContext, String userId, String giftPackageId, final HttpRequest.AutoCallback callback) {
        // Claims a gift package for the user; both ids are required fields of the request.
        StringRequest request = new StringRequest(AutoUrls.WxURL + "get_cards_gift_package", RequestMethod.POST);
        request.add("userID",userId);
        // giftPackageID here is the same key as in get_gift_packages_info, so an id read from that
        // detail can be passed straight in.
        request.add("giftPackageID",giftPackageId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is parsed as APIM_CardList, a list of cards rather than a package
                // model.
                APIM_CardList result = JsonUtil.jsonToObject(response.get(), APIM_CardList.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 获取可领取单次劵列表
    public static void get_cards_single(final Context mContext, String userId, final HttpRequest.AutoCallback callback) {
        // Lists the single-use coupons this user can receive; unlike the paged card lists it sends
        // no page or rows.
        StringRequest request = new StringRequest(AutoUrls.WxURL + "get_cards_single", RequestMethod.POST);
        request.add("userID",userId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed as APIM_CardList, like the other card lists.
                APIM_CardList result = JsonUtil.jsonToObject(response.get(), APIM_CardList.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 选择卡券的列表
    public static void user_package_list(final Context mContext, String userId, String state, final HttpRequest.AutoCallback callback) {
        // Lists the user's packages filtered by the caller's state string.
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "user_package_list", RequestMethod.POST);
        request.add("userID", userId);
        // carID and plateNumber are not caller inputs: both are sent as the same fixed literal on
        // every call.
        request.add("carID", "00000000-0000-0000-0000-000000000000");
        request.add("plateNumber", "00000000-0000-0000-0000-000000000000");
        // state is passed through as a string without checks; only userID and state vary between
        // calls.
        request.add("state",state);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Returns APIM_PackageCardList, the same shape as the member-card list.
                APIM_PackageCardList result = JsonUtil.jsonToObject(response.get(), APIM_PackageCardList.class);
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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

    // 获取卡劵的抵用
    public static void user_cardTicket_info(final Context mContext, String userId, final HttpRequest.AutoCallback callback) {
        // Fetches the user's card and coupon offsets; it sends the same fixed carID and
        // plateNumber literals as user_package_list.
        StringRequest request = new StringRequest(AutoUrls.AutoURL + "user_cardTicket_info", RequestMethod.POST);
        request.add("userID", userId);
        request.add("carID", "00000000-0000-0000-0000-000000000000");
        request.add("plateNumber", "00000000-0000-0000-0000-000000000000");
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CardTicketInfo result = JsonUtil.jsonToObject(response.get(), APIM_CardTicketInfo.class);
                // A null parse result ends onSucceed here: no toast and no onSucceed, so the
                // caller sees only onStart and onFinish for this request.
                if (result == null) {
                    return;
                }
                // 判断 是否成功
                if (result.getStatus() == 1) {
                    // A non-null result with status 1 reaches the caller as an
                    // APIM_CardTicketInfo.
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext,result.getInfo());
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
        // Queued with what 0 like the others.
        CallServer.getInstance().request(0, request, listener);
    }


}
