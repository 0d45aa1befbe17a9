/*
 * Sends member, membership-upgrade, payment-check, service-package, card, commission and
 * withdrawal requests to the server, then hands each reply back to the caller. Every public static
 * method builds a POST StringRequest whose URL is AutoUrls.MembersManage followed by an endpoint
 * name. It adds form fields and queues the request through the shared CallServer instance with
 * request code 0. An anonymous SimpleResponseListener forwards start, failure and finish to the
 * caller's HttpRequest.AutoCallback, and when a reply arrives it parses the JSON into a model
 * class. Most methods pass that model on when its status is 1 and otherwise show the reply's info
 * text as a toast; several pass the raw JSON text instead, and two skip the status check. The
 * class keeps no state of its own; user IDs are read from LibraryHelper.userManager() each time a
 * request is built.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Certificate;
import com.galremex.auto.model.M_CertificateResult;
import com.galremex.auto.model.M_Connection;
import com.galremex.auto.model.M_Member;
import com.galremex.auto.model.M_MemberAdd;
import com.galremex.auto.model.M_Pay;
import com.galremex.auto.model.apimodel.APIM_BusinessMemberList;
import com.galremex.auto.model.apimodel.APIM_CardInfo;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.model.apimodel.APIM_CardTicketInfo;
import com.galremex.auto.model.apimodel.APIM_CommissionList;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.model.apimodel.APIM_LifeRightsOrder;
import com.galremex.auto.model.apimodel.APIM_Membertypes;
import com.galremex.auto.model.apimodel.APIM_PackageCard;
import com.galremex.auto.model.apimodel.APIM_PackageCardList;
import com.galremex.auto.model.apimodel.APIM_PickUpCodeInfo;
import com.galremex.auto.model.apimodel.APIM_PreferentialList;
import com.galremex.auto.model.apimodel.APIM_RelationshipList;
import com.galremex.auto.model.apimodel.APIM_RightsInfo;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.model.apimodel.APIM_RightsTypeList;
import com.galremex.auto.model.apimodel.APIM_ServiceBusinessList;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.List;

/**
 * Holds only static methods and no fields, so calls are independent of each other and can overlap.
 * The userID each endpoint receives comes from one of three places, fixed per method: a caller
 * parameter, LibraryHelper.userManager().getAutoUserID(), or getParkUserID(). Switching a method
 * from one getter to the other changes the value the server receives under userID.
 */
public class MembersManageLogic {

    //补全买会员车辆信息
    public static void user_member_completion(final Context mContext, M_Member member, final HttpRequest.AutoCallback callback) {
        // Sends the vehicle and insurance details held in an M_Member to complete a bought
        // membership's car record. Each getter's value goes out under the key written beside it,
        // so renaming a key here changes what the server receives even though the Java side still
        // compiles. The reply is parsed as APIM_Membertypes, the same model the two type-list
        // calls below use.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "user_member_completion",
                RequestMethod.POST);
        // userMemberID picks the record that the other seven fields are written to. member must be
        // non-null, because each getter is called on it directly and a null member throws here,
        // before anything is queued or any callback fires.
        request.add("userMemberID", member.getUserMemberID());
        request.add("driverMileage", member.getDriverMileage());
        request.add("inspectionTime", member.getInspectionTime());
        request.add("businessInsuranceCompanyID", member.getBusinessInsuranceCompanyID());
        request.add("businessInsuranceTime", member.getBusinessInsuranceTime());
        request.add("forceInsuranceCompanyID", member.getForceInsuranceCompanyID());
        request.add("forceInsuranceTime", member.getForceInsuranceTime());
        request.add("isTransfer", member.getIsTransfer());
        // The listener is created fresh for each call and captures mContext and callback, which is
        // why both parameters are declared final. It holds nothing else, so two calls in flight at
        // once do not share anything through it.
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // The super call runs first so the library's default handling happens before the
                // caller is told. callback.onStart is the caller's cue that the request has begun.
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // response.get() returns the body text, and JsonUtil.jsonToObject maps it onto the
                // model class. When that mapping yields null, the handler returns with neither
                // onSucceed nor a toast, so the caller hears nothing between onStart and onFinish.
                String result = response.get();
                APIM_Membertypes apimM_membertypes = JsonUtil.jsonToObject(result,
                        APIM_Membertypes.class);
                if (apimM_membertypes == null) return;
                // Status 1 is the only success value tested. A reply with status 1 reaches
                // callback.onSucceed with the parsed object; status 0, 2 or any other number
                // instead shows getInfo() as a toast on mContext and skips onSucceed entirely.
                if (apimM_membertypes.getStatus() == 1) {
                    callback.onSucceed(apimM_membertypes);
                } else {
                    ToastUtil.showMessage(mContext, apimM_membertypes.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A request that fails at the transport level lands here instead of in onSucceed.
                // The caller gets only the onFailed signal, with no error detail, because the
                // response is not passed along.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };

        // Queues the request on the shared CallServer and returns at once; all callbacks arrive
        // later through the listener. The request code 0 is the same in every method of this
        // class, so it is the per-call listener, not the code, that keeps replies apart.
        CallServer.getInstance().request(0, request, listener);
    }


    //会员类型列表
    public static void member_type_list(final Context mContext, final HttpRequest.AutoCallback callback){
        // Fetches the list of membership types. It adds no form fields, so the same request is
        // built for every user and every call. The reply is APIM_Membertypes, with the same
        // status-1 handling as user_member_completion.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "member_type_list",
                RequestMethod.POST);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_Membertypes apimM_membertypes = JsonUtil.jsonToObject(result,
                        APIM_Membertypes.class);
                // A null parse result ends the handler silently; the caller sees onStart and
                // onFinish but no data.
                if (apimM_membertypes == null) return;
                if (apimM_membertypes.getStatus() == 1) {
                    callback.onSucceed(apimM_membertypes);
                } else {
                    ToastUtil.showMessage(mContext, apimM_membertypes.getInfo());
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

        // Returns before the reply arrives, so a caller must wait for onSucceed rather than read
        // anything after this call.
        CallServer.getInstance().request(0, request, listener);
    }

    //会员升级类型列表
    public static void member_type_upgrade_list(final Context mContext, String userId, String carId, final HttpRequest.AutoCallback callback){
        // Fetches the membership types a given car can upgrade to. It is keyed by the userId and
        // carId the caller passes, not by the logged-in user held in LibraryHelper, so the caller
        // decides which account is asked about. The reply model is APIM_Membertypes, as in
        // member_type_list.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "member_type_upgrade_list",
                RequestMethod.POST);
        request.add("userID", userId);
        request.add("carID", carId);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_Membertypes apimM_membertypes = JsonUtil.jsonToObject(result,
                        APIM_Membertypes.class);
                // Same silent return on a null parse as the single-line checks above; only the
                // brace style differs.
                if(apimM_membertypes == null){
                    return;
                }
                // Status 1 hands the parsed list to the caller. Any other status turns the
                // server's info text into a toast, and onSucceed is not called.
                if (apimM_membertypes.getStatus() == 1) {
                    callback.onSucceed(apimM_membertypes);
                } else {
                    ToastUtil.showMessage(mContext, apimM_membertypes.getInfo());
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

    //会员升级
    public static void user_member_upgrade(final Context mContext, String transactionid, String userId, String carId, String memberTypeID, final HttpRequest.AutoCallback callback){
        // Upgrades a car's membership to memberTypeID. The four string parameters are posted
        // unchanged: transactionid, userID, carID and memberTypeID. The reply is a generic
        // M_AutoResult, and the whole object goes to onSucceed when its status is 1.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "user_member_upgrade",
                RequestMethod.POST);
        request.add("transactionid", transactionid);
        request.add("userID", userId);
        request.add("carID", carId);
        request.add("memberTypeID", memberTypeID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                // Only getStatus and getInfo of the M_AutoResult are read here. The caller
                // receives the complete object and reads any further reply data from it.
                M_AutoResult apimM_membertypes = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_membertypes == null){
                    return;
                }
                if (apimM_membertypes.getStatus() == 1) {
                    callback.onSucceed(apimM_membertypes);
                } else {
                    ToastUtil.showMessage(mContext, apimM_membertypes.getInfo());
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

        // Nothing here guards against calling the upgrade twice; each call queues its own
        // independent POST.
        CallServer.getInstance().request(0, request, listener);
    }


    //微信支付是否成功
    public static void user_weixin_pay_is_success(final Context mContext, String traderNo, final HttpRequest.AutoCallback callback) {
        // Asks whether the WeChat payment with the given trade number succeeded. traderNo goes out
        // under the lower-case key traderno. A caller sees any status other than 1 only as a
        // toast, with no onSucceed, so "not paid yet" and "error" look the same from the callback
        // side.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "user_weixin_pay_is_success",
                RequestMethod.POST);
        request.add("traderno", traderNo);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_membertypes = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                // A reply that does not map onto M_AutoResult is dropped without a message.
                if (apimM_membertypes == null) return;
                if (apimM_membertypes.getStatus() == 1) {
                    callback.onSucceed(apimM_membertypes);
                } else {
                    ToastUtil.showMessage(mContext, apimM_membertypes.getInfo());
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


    //添加车辆会员
    public static void user_member_add(final Context mContext, String transactionid, M_MemberAdd member, final HttpRequest.AutoCallback callback){
        // Creates a car membership from an M_MemberAdd plus a transaction ID. Eleven fields are
        // posted, each read straight from the model by its getter: transactionid, userID, carID,
        // memberTypeID, realName, ownerName, driverNumber, driverType, engineNumber, vin and pic.
        // member must be non-null; a null model throws on the first getter, before the request is
        // queued.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "user_member_add",
                RequestMethod.POST);
        request.add("transactionid", transactionid);
        request.add("userID", member.getUserID());
        request.add("carID", member.getCarID());
        request.add("memberTypeID", member.getMemberTypeID());
        request.add("realName", member.getRealName());
        request.add("ownerName", member.getOwnerName());
        request.add("driverNumber", member.getDriverNumber());
        request.add("driverType", member.getDriverType());
        request.add("engineNumber", member.getEngineNumber());
        request.add("vin", member.getVin());
        // pic is added with the same add call as the text fields, so whatever getPic returns is
        // what gets posted.
        request.add("pic", member.getPic());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_membertypes = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if (apimM_membertypes == null) return;
                // On status 1 the caller receives the parsed M_AutoResult. Otherwise getInfo() is
                // shown as a toast on mContext.
                if (apimM_membertypes.getStatus() == 1) {
                    callback.onSucceed(apimM_membertypes);
                } else {
                    ToastUtil.showMessage(mContext, apimM_membertypes.getInfo());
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

    //会员支付与升级 支付-H5支付（新）
    public static void user_member_add_pre_h5_v2(final Context mContext, String memberTypeID, M_MemberAdd member, final HttpRequest.AutoCallback callback){
        // Prepares an H5 payment for a new membership. Unlike user_member_add, which posts each
        // field separately, the whole M_MemberAdd is serialised by JsonUtil.objectToJson into a
        // single data field. Every property the serialiser writes therefore reaches the server,
        // including properties added to the model later. memberTypeID is posted as its own field
        // alongside that JSON.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "user_member_add_pre_h5_v2",
                RequestMethod.POST);
        request.add("memberTypeID", memberTypeID);
        // The JSON is built when the request is built, so changes to member made after this call
        // are not sent.
        request.add("data", JsonUtil.objectToJson(member));

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_membertypes = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if (apimM_membertypes == null) return;
                if (apimM_membertypes.getStatus() == 1) {
                    callback.onSucceed(apimM_membertypes);
                } else {
                    ToastUtil.showMessage(mContext, apimM_membertypes.getInfo());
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

    //会员支付与升级 升级-H5支付（新）
    public static void user_member_upgrade_pre_h5_v2(final Context mContext, String memberTypeID, M_Member member, final HttpRequest.AutoCallback callback){
        // Upgrade counterpart of user_member_add_pre_h5_v2. It serialises an M_Member instead of
        // an M_MemberAdd into the data field and posts memberTypeID beside it. The M_AutoResult
        // reply goes to onSucceed only on status 1.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "user_member_upgrade_pre_h5_v2",
                RequestMethod.POST);
        request.add("memberTypeID", memberTypeID);
        // The model becomes one JSON string here, so the server sees the serialiser's property
        // names, not the form keys used in user_member_completion.
        request.add("data", JsonUtil.objectToJson(member));

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_membertypes = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if (apimM_membertypes == null) return;
                if (apimM_membertypes.getStatus() == 1) {
                    callback.onSucceed(apimM_membertypes);
                } else {
                    ToastUtil.showMessage(mContext, apimM_membertypes.getInfo());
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


    //支付宝支付是否成功-H5支付
    public static void user_ali_h5_pay_is_success(final Context mContext, String traderNo, final HttpRequest.AutoCallback callback){
        // H5 counterpart of user_weixin_pay_is_success, for Alipay. It uses the same traderno key
        // and the same M_AutoResult handling; only the endpoint name differs.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "user_ali_h5_pay_is_success",
                RequestMethod.POST);
        request.add("traderno", traderNo);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_membertypes = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_membertypes == null){
                    return;
                }
                // As with the WeChat check, only status 1 reaches onSucceed; every other answer
                // becomes a toast.
                if (apimM_membertypes.getStatus() == 1) {
                    callback.onSucceed(apimM_membertypes);
                } else {
                    ToastUtil.showMessage(mContext, apimM_membertypes.getInfo());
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

    //查询会员列表
    public static void business_member_list(final Context mContext, String carID, String keyWord, final HttpRequest.AutoCallback callback){
        // Searches members by car and keyword. keyWord is sent under the plateNumber key. userID
        // is read from getAutoUserID while the request is being built, so the search uses whoever
        // is logged in at that moment, not when the reply arrives.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "business_member_list",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("plateNumber", keyWord);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                // APIM_BusinessMemberList is also the model for choose_business_list, so a change
                // to that class affects both calls.
                APIM_BusinessMemberList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_BusinessMemberList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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


    //选择续费方式列表
    public static void choose_business_list(final Context mContext, String carID, final HttpRequest.AutoCallback callback){
        // Builds the same request shape as business_member_list, without the plateNumber field,
        // and sends it to the choose_business_list endpoint. The reply is parsed into the same
        // APIM_BusinessMemberList model.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "choose_business_list",
                RequestMethod.POST);
        // The logged-in auto user ID is read here on each call; if no user is set, whatever the
        // getter returns is posted unchanged.
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_BusinessMemberList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_BusinessMemberList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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


    //会员激活
    public static void user_member_activate(final Context mContext, String carID, String plateNumber, String businessID, String phone, final HttpRequest.AutoCallback callback){
        // Activates a car membership at a business. It posts five fields: userID from
        // getAutoUserID, and carID, plateNumber, businessID and phone from the parameters, with
        // the plate number and phone as separate keys. The reply is an M_AutoResult, handed over
        // on status 1.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "user_member_activate",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("plateNumber", plateNumber);
        request.add("businessID", businessID);
        request.add("phone", phone);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_membertypes = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_membertypes == null){
                    return;
                }
                // A status other than 1 leaves the caller with only a toast and onFinish, so a
                // caller cannot tell a refused activation apart in code.
                if (apimM_membertypes.getStatus() == 1) {
                    callback.onSucceed(apimM_membertypes);
                } else {
                    ToastUtil.showMessage(mContext, apimM_membertypes.getInfo());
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

/*********************************************************会员权益************************************************/

    //我的服务套餐
    public static void rights_mine_list(final Context mContext, String userID, final HttpRequest.AutoCallback callback){
        // Lists the logged-in user's service packages as an APIM_RightsList. userID is taken from
        // getAutoUserID, and the method's own parameter, though named userID, is posted under the
        // carID key. Whatever a caller passes there therefore reaches the server as carID.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "rights_mine_list",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        // Parameter value sent as carID, as described above; rights_more_list maps its parameter
        // the same way.
        request.add("carID", userID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_RightsList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_RightsList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //会员服务套餐
    public static void rights_member_list(final Context mContext, final HttpRequest.AutoCallback callback){
        // Lists member service packages for the logged-in auto user, posting only userID.
        // APIM_RightsList is shared by rights_mine_list, rights_member_list,
        // rights_needConnect_list and rights_recommend_list, so one change to that model touches
        // all four.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "rights_member_list",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_RightsList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_RightsList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // Status 1 passes the parsed list on; any other status becomes a toast.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //是否有待关联车辆的服务套餐卡
    public static void rights_needConnect_list(final Context mContext, String orderID, final HttpRequest.AutoCallback callback){
        // Asks for package cards still waiting to be linked to a car, for one order. orderID is
        // passed through as given, and userID comes from getAutoUserID. The reply is parsed as
        // APIM_RightsList.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "rights_needConnect_list",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("orderID", orderID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_RightsList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_RightsList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // The caller receives the parsed APIM_RightsList only on status 1, and reads from
                // it whether any cards are waiting.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //卡券列表
    public static void rights_card_list(final Context mContext, String userID, String rightsID, String giftFlag, int state, int page, final HttpRequest.AutoCallback callback){
        // Pages through cards, taking the endpoint name from the constant
        // AutoUrls.Rights_card_list rather than a literal. Unlike most methods, userID comes from
        // a parameter. state and page are ints and are added as numbers. For example, page 3 with
        // state 1 posts state=1, page=3 and rows=20.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Rights_card_list,
                RequestMethod.POST);
        request.add("userID", userID);
        request.add("rightsID", rightsID);
        request.add("giftFlag", giftFlag);
        request.add("state", state);
        request.add("page", page);
        // rows is fixed at 20 in this method, so changing the page size means editing this line;
        // callers cannot pass it.
        request.add("rows", 20);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_CardList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_CardList.class);
                // APIM_CardList is also the reply model of rights_contain_card and
                // business_card_list.
                if (apimM_businessMemberLists == null) return;
                if(apimM_businessMemberLists.getStatus() == 1){
                    callback.onSucceed(apimM_businessMemberLists);
                }else{
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //购买套餐
    public static void buy_rights(final Context mContext, M_Pay pay, final HttpRequest.AutoCallback callback){
        // Buys service packages. The list from pay.getRightsList() is serialised into one rights
        // JSON field, while payWay and bankType are posted as plain fields. pay must be non-null,
        // or the call throws while the request is being built.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Buy_rights,
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("rights", JsonUtil.objectToJson(pay.getRightsList()));
        request.add("payWay", pay.getPayWay());
        request.add("bankType", pay.getBankType());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                // The reply is parsed into M_AutoResult only to read its status and info; that
                // object is not what the caller receives.
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    // On status 1, onSucceed is given response.get(), the raw JSON string, not a
                    // model. The caller must therefore handle a String for this method and parse
                    // it again for any field it needs.
                    callback.onSucceed(response.get());
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //购买不限次的单项套餐
    public static void buy_common_rights(final Context mContext, M_Pay pay, final HttpRequest.AutoCallback callback){
        // Buys an unlimited single-item package. It posts the same four fields as buy_rights,
        // including the serialised rights list, to AutoUrls.Buy_common_rights.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Buy_common_rights,
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("rights", JsonUtil.objectToJson(pay.getRightsList()));
        request.add("payWay", pay.getPayWay());
        request.add("bankType", pay.getBankType());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    // Like buy_rights, success hands over the raw body text, not the parsed
                    // M_AutoResult.
                    callback.onSucceed(response.get());
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //购买特价单项套餐
    public static void buy_special_rights(final Context mContext, M_Pay pay, final HttpRequest.AutoCallback callback){
        // Buys one special-price package. Instead of a JSON list, rightsID, price_orig, price and
        // rightsNum are read from pay.getRights() and posted as separate fields, next to payWay
        // and bankType. pay.getRights() is called four times, so it must return a non-null object.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Buy_special_rights,
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("rightsID", pay.getRights().getRightsID());
        request.add("price_orig", pay.getRights().getPrice_orig());
        // Both the original price and the sale price go out as the model holds them; nothing here
        // computes or checks either.
        request.add("price", pay.getRights().getPrice());
        request.add("rightsNum", pay.getRights().getRightsNum());
        request.add("payWay", pay.getPayWay());
        request.add("bankType", pay.getBankType());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    // On success the caller again gets the raw JSON string, the same contract as
                    // the other buy methods in this class.
                    callback.onSucceed(response.get());
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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


    //更多套餐选择
    public static void rights_more_list(final Context mContext, String userID, final HttpRequest.AutoCallback callback){
        // Lists more package choices as an APIM_RightsTypeList. As in rights_mine_list, userID
        // comes from getAutoUserID, and the parameter named userID is posted under the carID key.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Rights_more_list,
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", userID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_RightsTypeList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_RightsTypeList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // Status 1 hands the parsed type list over; any other status becomes a toast.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //关联车辆
    public static void rights_connect_car(final Context mContext, List<M_Connection> list, final HttpRequest.AutoCallback callback){
        // Links packages to cars. The whole List<M_Connection> is serialised into one
        // connectionList field, and no userID is added. Nothing checks the list's size, so an
        // empty list is still posted.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Rights_connect_car,
                RequestMethod.POST);
        request.add("connectionList", JsonUtil.objectToJson(list));

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    // Unlike the buy methods, this passes the parsed M_AutoResult, not the raw
                    // string.
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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


    //套餐包含的卡券列表
    public static void rights_contain_card(final Context mContext, String rightsID, String giftFlag, int page, final HttpRequest.AutoCallback callback){
        // Lists the cards inside a package, paged with rows fixed at 20. It posts no user or car
        // field, only rightsID, giftFlag, page and rows. For example, page 2 posts page=2 and
        // rows=20.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Rights_contain_card,
                RequestMethod.POST);
        request.add("rightsID", rightsID);
        request.add("giftFlag", giftFlag);
        request.add("page", page);
        request.add("rows", 20);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_CardList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_CardList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // The reply uses the APIM_CardList model shared with rights_card_list and
                // business_card_list.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //权益会员车辆基本信息
    public static void rights_member_info(final Context mContext, String carID, final HttpRequest.AutoCallback callback){
        // Fetches the basic car information of a package member. It posts carID and the logged-in
        // auto user ID, and returns the parsed M_AutoResult on status 1.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Rights_member_info,
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // On status 1 the caller receives the whole M_AutoResult and reads the car details
                // from it.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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


    //权益内包含的选择可用商户 卡券购买的可用商户列表
    public static void business_cardTicket_info(final Context mContext, String carID, String phone, String cardID, final HttpRequest.AutoCallback callback){
        // Fetches the businesses where a package's card tickets can be used. userID comes from
        // getAutoUserID. The phone parameter is posted under plateNumber and the cardID parameter
        // under businessID, so the keys, not the parameter names, tell what the server receives.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Business_cardTicket_info,
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("plateNumber", phone);
        request.add("businessID", cardID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                // The parsed APIM_CardTicketInfo is handed over only on status 1.
                APIM_CardTicketInfo apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_CardTicketInfo.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //获取套餐列表
    public static void business_package_list(final Context mContext, String userID, String carID, String phone, String businessID, String state, final HttpRequest.AutoCallback callback){
        // Lists packages at a business. userID here comes from a parameter, not from
        // LibraryHelper. phone is posted as plateNumber, and state is a String, unlike the int
        // state of the card-list calls. The reply is an APIM_PackageCardList.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Business_package_list,
                RequestMethod.POST);
        request.add("userID", userID);
        request.add("carID", carID);
        request.add("plateNumber", phone);
        request.add("businessID", businessID);
        // state is posted as the caller's string; nothing here checks it.
        request.add("state", state);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_PackageCardList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_PackageCardList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //查看套餐内容 套餐项目购买时的套餐详情
    public static void business_package_info(final Context mContext, String packageID, String businessID, final HttpRequest.AutoCallback callback){
        // Fetches one package's content by packageID and businessID, with no user field. The reply
        // is parsed as APIM_PackageCard.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Business_package_info,
                RequestMethod.POST);
        request.add("packageID", packageID);
        request.add("businessID", businessID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_PackageCard apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_PackageCard.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // Status 1 passes the package model on; any other status shows the server's info
                // as a toast.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //单张卡券列表
    public static void business_card_list(final Context mContext, String carID, String phone, String busninessID, int state, int page, final HttpRequest.AutoCallback callback){
        // Lists single cards at a business, paged with rows fixed at 20. userID comes from
        // getAutoUserID, the phone parameter is posted as plateNumber, and busninessID is posted
        // as businessID. state and page are ints.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Business_card_list,
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("plateNumber", phone);
        request.add("businessID", busninessID);
        request.add("state", state);
        request.add("page", page);
        // Page size is fixed here at 20, as in rights_card_list, rights_contain_card,
        // myCommissionList and myRelationship.
        request.add("rows", 20);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_CardList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_CardList.class);
                if (apimM_businessMemberLists == null) return;
                if(apimM_businessMemberLists.getStatus() == 1){
                    callback.onSucceed(apimM_businessMemberLists);
                }else{
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //选择卡券详情
    public static void business_card_info(final Context mContext, String cardID, String cardTypeID, String businessID, final HttpRequest.AutoCallback callback){
        // Fetches one card's details for a business, posting cardID, cardTypeID and businessID.
        // The APIM_CardInfo model is shared with rights_card_info.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Business_card_info,
                RequestMethod.POST);
        request.add("cardID", cardID);
        request.add("cardTypeID", cardTypeID);
        request.add("businessID", businessID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_CardInfo apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_CardInfo.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // The card model reaches the caller only on status 1.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //套餐卡详情 这里是卡产品的购买
    public static void rights_card_info(final Context mContext, String cardID, String cardTypeID, final HttpRequest.AutoCallback callback){
        // Same as business_card_info without the businessID field, so only cardID and cardTypeID
        // are posted. The reply is parsed into APIM_CardInfo.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Rights_card_info,
                RequestMethod.POST);
        request.add("cardID", cardID);
        request.add("cardTypeID", cardTypeID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_CardInfo apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_CardInfo.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // Status 1 hands the card details over; other statuses become a toast on mContext.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //套餐内包含服务列表
    public static void rights_service_list(final Context mContext, String rightsID, M_Car car, int page, int rows, final HttpRequest.AutoCallback callback){
        // Lists the services inside a package for an optional car. The page size comes from the
        // caller, unlike the card lists' fixed 20. userID comes from getAutoUserID. The reply is
        // an APIM_ServiceList.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.rights_service_list,
                RequestMethod.POST);
        request.add("rightsID", rightsID);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        // A null car is allowed: carID and plateNumber are each replaced by an empty string. For
        // example, car = null posts carID="" and plateNumber="", while a non-null car posts
        // whatever its getters return.
        request.add("carID", car == null ? "" : car.getCarID());
        request.add("plateNumber", car == null ? "" : car.getPlateNumber());
        request.add("page", page);
        // For example, page 1 with rows 10 posts page=1 and rows=10, exactly as the caller passed
        // them.
        request.add("rows", rows);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_ServiceList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_ServiceList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //套餐内服务适用的商户列表
    public static void rightsService_business_List(final Context mContext, String rightsID, String carID, String plateNumber, String serviceID, String lng, String lat, int page, int rows, final HttpRequest.AutoCallback callback){
        // Lists the businesses that offer one service of a package, near a position. It posts nine
        // fields. lng and lat are strings passed through unchanged, with no parsing or range check
        // here, and rows comes from the caller.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.rightsService_business_List,
                RequestMethod.POST);
        request.add("rightsID", rightsID);
        request.add("carID", carID);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("plateNumber", plateNumber);
        request.add("serviceID", serviceID);
        request.add("lng", lng);
        request.add("lat", lat);
        request.add("page", page);
        request.add("rows", rows);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                // The parsed APIM_ServiceBusinessList reaches onSucceed only when status is 1.
                APIM_ServiceBusinessList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_ServiceBusinessList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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


    //通过领取码查询详情
    public static void get_rights_byPickUpCode(final Context mContext, String pickUpCode, final HttpRequest.AutoCallback callback){
        // Looks up what a pickup code grants. Only pickUpCode is posted, with no user ID, so the
        // lookup does not depend on who is logged in. The reply is an APIM_PickUpCodeInfo.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Get_rights_byPickUpCode,
                RequestMethod.POST);
        request.add("pickUpCode", pickUpCode);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_PickUpCodeInfo apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_PickUpCodeInfo.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // Status 1 passes the code's details on; other statuses become a toast.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //根据领取码领取会员、权益
    public static void use_pickUpCode(final Context mContext, String pickUpCode, final HttpRequest.AutoCallback callback){
        // Redeems a pickup code for the logged-in user. It posts the code plus userID from
        // getParkUserID, not getAutoUserID, and parses the reply into the same APIM_PickUpCodeInfo
        // model as get_rights_byPickUpCode.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Use_pickUpCode,
                RequestMethod.POST);
        request.add("pickUpCode", pickUpCode);
        // The park user ID is used here, so this call and the lookup above may name different
        // accounts if the two getters differ.
        request.add("userID", LibraryHelper.userManager().getParkUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_PickUpCodeInfo apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_PickUpCodeInfo.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //查询我的套餐详情
    public static void rights_mine_info(final Context mContext, String rightsID, final HttpRequest.AutoCallback callback){
        // Fetches the details of one of the user's packages by rightsID, with userID from
        // getParkUserID. The reply is parsed as APIM_RightsInfo.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Rights_mine_info,
                RequestMethod.POST);
        request.add("rightsID", rightsID);
        request.add("userID", LibraryHelper.userManager().getParkUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_RightsInfo apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_RightsInfo.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // The package details go to onSucceed only on status 1.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //推荐套餐列表
    public static void rights_recommend_list(final Context mContext, final HttpRequest.AutoCallback callback){
        // Fetches recommended packages, parsed as APIM_RightsList. The request is sent even when
        // no park user ID is set.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Rights_recommend_list,
                RequestMethod.POST);
        // When StringUtils.isBlank reports the park user ID blank, an empty string is posted
        // instead. The getter is called twice, once for the test and once for the value.
        request.add("userID", StringUtils.isBlank(LibraryHelper.userManager().getParkUserID()) ? ""
                : LibraryHelper.userManager().getParkUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_RightsList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_RightsList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //全生命周期权益套餐
    public static void allLifeRights_service_info(final Context mContext, String rightsID, String service, String carID, String center, String keyWord, int page, int rows, final HttpRequest.AutoCallback callback){
        // Lists companies for a lifetime-rights service. The service parameter is posted as
        // serviceID and keyWord as name; center is passed through as a string. rows comes from the
        // caller, and userID from getAutoUserID. The reply is an APIM_Companys.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.AllLifeRights_service_info,
                RequestMethod.POST);
        request.add("rightsID", rightsID);
        request.add("serviceID", service);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("center", center);
        // The search text goes out under the key name, not keyWord.
        request.add("name", keyWord);
        request.add("page", page);
        request.add("rows", rows);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_Companys apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_Companys.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //我的佣金列表
    public static void myCommissionList(final Context mContext, int year, int months, String source, int page, final HttpRequest.AutoCallback callback){
        // Pages through the park user's commission records. year and months are ints posted as
        // commissionYear and commissionMonth, source is posted as commissionType, and rows is
        // fixed at 20. For example, page 1 posts page=1 and rows=20 with the year and month
        // numbers unchanged.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "myCommissionList",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getParkUserID());
        request.add("commissionYear", year);
        request.add("commissionMonth", months);
        request.add("commissionType", source);
        request.add("page", page);
        request.add("rows", 20);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_CommissionList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_CommissionList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // The caller receives the APIM_CommissionList on status 1.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //查询我的佣金
    public static void myCommission(final Context mContext, final HttpRequest.AutoCallback callback){
        // Fetches the park user's commission summary, posting only userID, and returns the
        // M_AutoResult on status 1.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "myCommission",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getParkUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // Any status other than 1 shows getInfo() and leaves the caller without data.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //提现申请验证
    public static void withdrawalAudit(final Context mContext, double applyAmount, String alipayAccount, final HttpRequest.AutoCallback callback){
        // Submits a withdrawal request. It posts the park user ID, applyAmount as a double, and
        // the alipayAccount parameter under the key withdrawalAccount. Nothing here checks that
        // the amount is positive; the server's status decides the outcome.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "withdrawalAudit",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getParkUserID());
        request.add("applyAmount", applyAmount);
        request.add("withdrawalAccount", alipayAccount);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // Only status 1 reaches onSucceed; a refused withdrawal reaches the user as the
                // server's info toast.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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



    //获得推荐码
    public static void getdistributionCode(final Context mContext, String userID, final HttpRequest.AutoCallback callback){
        // Fetches a referral code. userID comes from getAutoUserID, and the parameter named userID
        // is posted under the rightsID key. The reply is an M_AutoResult.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.GetdistributionCode,
                RequestMethod.POST);
        request.add("rightsID", userID);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // The caller reads the code from the M_AutoResult handed over on status 1.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //建立分销关系
    public static void setDistributionRelationship(final Context mContext, String distributionCode, final HttpRequest.AutoCallback callback){
        // Binds the logged-in auto user to the owner of distributionCode. The code is posted as
        // given and the reply is an M_AutoResult.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.SetDistributionRelationship,
                RequestMethod.POST);
        request.add("distributionCode", distributionCode);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // A status other than 1 shows the reply's info text as a toast and skips
                // onSucceed, as in the other calls in this class.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //全生命周期权益购买
    public static void buy_lifeTime_rights(final Context mContext, M_Pay pay, final HttpRequest.AutoCallback callback){
        // Buys a lifetime-rights package. pay.getRights() is serialised whole into the rights
        // field, and carID, pointsMoney, pointsNum and ruleId are also read from the same object
        // and posted as separate fields. Those values therefore reach the server twice. pay and
        // pay.getRights() must be non-null.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + AutoUrls.Buy_lifeTime_rights,
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", pay.getRights().getCarID());
        request.add("rights", JsonUtil.objectToJson(pay.getRights()));
        request.add("payWay", pay.getPayWay());
        // The points fields are posted as the model holds them; nothing here computes them from
        // payWay or the price.
        request.add("pointsMoney", pay.getRights().getPointsMoney());
        request.add("pointsNum", pay.getRights().getPointsNum());
        request.add("ruleId", pay.getRights().getRuleId());
        request.add("bankType", pay.getBankType());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    // Success hands over the raw JSON string, the same contract as the other buy
                    // methods.
                    callback.onSucceed(response.get());
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //全生命周期预约订单
    public static void allLifeRights_order_sure(final Context mContext, String carID, String rightsID, final HttpRequest.AutoCallback callback){
        // Fetches the order confirmation for a lifetime-rights package. It posts userID from
        // getAutoUserID, carID and rightsID, and parses the reply into APIM_LifeRightsOrder.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "allLifeRights_order_sure",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("rightsID", rightsID);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_LifeRightsOrder apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_LifeRightsOrder.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // The order model goes to the caller only on status 1.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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


    //购买全生命周期权益
    public static void buy_lifetimeRights(final Context mContext, String carID, String phone, String id, String mileage, String serviceProvideID, String bookingDate, String startTime, String endTime, String remark, final HttpRequest.AutoCallback callback){
        // Books and buys a lifetime-rights service, posting ten fields. Several parameters are
        // renamed on the wire: phone goes as plateNumber, id as rightsID, mileage as nowMileage,
        // serviceProvideID as companyID, bookingDate as appointDate, and startTime and endTime as
        // appointTime_begin and appointTime_end. All are strings passed unchanged.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "buy_lifetimeRights",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("plateNumber", phone);
        request.add("rightsID", id);
        request.add("nowMileage", mileage);
        request.add("companyID", serviceProvideID);
        request.add("appointDate", bookingDate);
        // The time window is sent as two separate strings; this method does not check that begin
        // precedes end.
        request.add("appointTime_begin", startTime);
        request.add("appointTime_end", endTime);
        request.add("remark", remark);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                if (apimM_businessMemberLists.getStatus() == 1) {
                    // As with the other buy calls, onSucceed receives the raw JSON text, not the
                    // parsed M_AutoResult.
                    callback.onSucceed(response.get());
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //检测购买全生命周期权益
    public static void check_buy_lifetimeRights(final Context mContext, String carID, String id, String mileage, final HttpRequest.AutoCallback callback){
        // Checks whether a lifetime-rights purchase is allowed. It posts userID, carID, rightsID
        // and nowMileage, the same keys buy_lifetimeRights uses for those values. Unlike that
        // method, it hands the parsed M_AutoResult to onSucceed, not the raw string.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "check_buy_lifetimeRights",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("rightsID", id);
        request.add("nowMileage", mileage);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // A status other than 1 shows the server's reason as a toast, so the caller only
                // learns that the check passed.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //查询用户待提现金额
    public static void getWithdrawalMoney(final Context mContext, final HttpRequest.AutoCallback callback){
        // Fetches the amount waiting to be withdrawn. It reads userID from getAutoUserID, whereas
        // myCommission and withdrawalAudit use getParkUserID.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "getWithdrawalMoney",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                M_AutoResult apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // The M_AutoResult carrying the amount is handed over on status 1.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //我的业务关系
    public static void myRelationship(final Context mContext, int page, final HttpRequest.AutoCallback callback){
        // Pages through the park user's business relationships, with rows fixed at 20. For
        // example, page 4 posts page=4 and rows=20. The reply is an APIM_RelationshipList.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "myRelationship",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getParkUserID());
        request.add("page", page);
        request.add("rows", 20);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_RelationshipList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_RelationshipList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // Status 1 passes the relationship page on; other statuses become a toast.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

    //提现-是否已实名认证
    public static void IsCertificate(final HttpRequest.AutoCallback callback){
        // Asks whether the park user has completed identity certification. It takes no Context, so
        // it cannot show a toast, and it does not test the status.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "IsCertificate",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getParkUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                // M_CertificateResult is parsed only as a gate: a null result stops here, and its
                // fields are never read.
                M_CertificateResult M_certificateResult = JsonUtil.jsonToObject(result,
                        M_CertificateResult.class);
                if(M_certificateResult == null){
                    return;
                }
               // Any reply that parses reaches onSucceed as the raw JSON string, whatever its
               // status, so the caller must read the status itself. For example, a reply with
               // status 0 still arrives here.
               callback.onSucceed(response.get());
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


    //提现-身份认证
    public static void IdentityCertificate(M_Certificate m_certificate, final HttpRequest.AutoCallback callback){
        // Submits identity certification details for the park user. Five fields come from
        // M_Certificate: name, tel, aliaccount, identitycard and identitycardUrl. Like
        // IsCertificate, it has no Context and no status test.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "IdentityCertificate",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getParkUserID());
        request.add("name", m_certificate.getName());
        request.add("tel", m_certificate.getTel());
        request.add("aliaccount", m_certificate.getAliaccount());
        request.add("identitycard", m_certificate.getIdentitycard());
        request.add("identitycardUrl", m_certificate.getIdentitycardUrl());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                // The M_AutoResult is used only to confirm that the body parses. A null result
                // ends the handler without onSucceed.
                M_AutoResult m_autoResult = JsonUtil.jsonToObject(result,
                        M_AutoResult.class);
                if(m_autoResult == null){
                    return;
                }
                // Every parsed reply, whether it succeeded or failed, reaches the caller as raw
                // JSON text, so the caller decides success from the status inside it.
                callback.onSucceed(response.get());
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


    //金融优惠套餐
    public static void bankPreferentialList(final Context mContext, final HttpRequest.AutoCallback callback){
        // Fetches bank discount packages for the park user, posting only userID. The reply is
        // parsed into APIM_PreferentialList.
        StringRequest request = new StringRequest(AutoUrls.MembersManage + "bankPreferentialList",
                RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getParkUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                String result = response.get();
                APIM_PreferentialList apimM_businessMemberLists = JsonUtil.jsonToObject(result,
                        APIM_PreferentialList.class);
                if(apimM_businessMemberLists == null){
                    return;
                }
                // The discount list reaches onSucceed only on status 1; any other status shows the
                // server's info as a toast on mContext.
                if (apimM_businessMemberLists.getStatus() == 1) {
                    callback.onSucceed(apimM_businessMemberLists);
                } else {
                    ToastUtil.showMessage(mContext, apimM_businessMemberLists.getInfo());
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

        // Queued with the same request code 0 as every other call here; the reply is routed by
        // this call's own listener.
        CallServer.getInstance().request(0, request, listener);
    }


}
