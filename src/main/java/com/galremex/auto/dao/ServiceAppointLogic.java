/*
 * Wraps the server's service-appointment endpoints as static methods, each building a POST
 * StringRequest against AutoUrls.ServiceAppoint plus an endpoint suffix, filling form fields from
 * its arguments, the logged-in user held by LibraryHelper, or model getters, then queuing it
 * through the CallServer singleton with what code 0. Each call creates its own anonymous
 * SimpleResponseListener that forwards onStart, onFailed and onFinish straight to the caller's
 * HttpRequest.AutoCallback. In onSucceed the body is parsed with JsonUtil into a typed result:
 * status 1, and for a few check and card calls status 0 as well, goes to callback.onSucceed, while
 * other statuses are shown as a toast. No state is kept between calls, so the methods can be
 * called in any order once a user session exists for those that read it.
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
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_CompanySearch;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.M_ServiceSearch;
import com.galremex.auto.model.apimodel.APIM_AutoModels;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.model.apimodel.APIM_Company;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.model.apimodel.APIM_DecorateKindList;
import com.galremex.auto.model.apimodel.APIM_ProjectList;
import com.galremex.auto.model.apimodel.APIM_Service;
import com.galremex.auto.model.apimodel.APIM_ServiceBusinessList;
import com.galremex.auto.model.apimodel.APIM_ServiceKindList;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.List;

/**
 * 预约保养业务处理
 */
public class ServiceAppointLogic {

    /**
     * 获取可保养项目列表
     * @param mContext
     * @param callback
     */
    public static void search_serviceKind_list(final Context mContext, final HttpRequest.AutoCallback callback){
        // No form fields are added, so the server answers without any user, car or paging input;
        // the suffix is an inline literal appended to the shared AutoUrls.ServiceAppoint prefix
        // rather than an AutoUrls constant.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "search_serviceKind_list", RequestMethod.POST);

        // A fresh listener is built per call and captures mContext and callback, which is why both
        // parameters are declared final; nothing from one request's listener is reused by another
        // request.
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // super runs first so SimpleResponseListener's own handling happens before the
                // caller is told the request has begun.
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // response.get() returns the body as a string; jsonToObject maps it onto
                // APIM_ServiceKindList, whose status and info drive the branches below.
                APIM_ServiceKindList serviceKindList = JsonUtil.jsonToObject(response.get(), APIM_ServiceKindList.class);

                // A null parse result returns without calling onSucceed or onFailed, so for that
                // response the caller's only remaining signal is the onFinish forwarding further
                // down.
                if (serviceKindList == null){
                    return;
                }

                // Only status 1 is success here; for example status 0 or 2 takes the else branch,
                // the server's info text is toasted, and the callback gets neither onSucceed nor
                // onFailed for it.
                if (serviceKindList.getStatus() == 1){
                    callback.onSucceed(serviceKindList);
                }else {
                    ToastUtil.showMessage(mContext, serviceKindList.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Transport-level failure is forwarded without the Response object, so the caller
                // cannot read error details through this callback.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // onFinish is forwarded on its own, independent of which result branch ran, so
                // callers can use it to end any loading state started in onStart.
                callback.onFinish();
            }
        };

        // Every request in this class is queued with what = 0, so the what value cannot tell
        // requests apart; the per-call listener instance is what ties a response to its callback.
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 根据条件搜索保养项目
     * @param mContext
     * @param carID
     * @param plateNumber
     * @param serviceKindID
     * @param name
     * @param page
     * @param rows
     * @param callback
     */
    public static void search_service_list(final Context mContext, String carID, String plateNumber, String serviceKindID,
                                           String name, int page, int rows, final HttpRequest.AutoCallback callback){
        // Searches service items with several optional filters; all values are passed through
        // unchanged, so any empty-filter meaning is up to the server.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "search_service_list", RequestMethod.POST);
        // userID is taken from the stored user manager rather than a parameter, so this call
        // depends on a logged-in auto user being available when it is made.
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("plateNumber", plateNumber);
        request.add("serviceKindID", serviceKindID);
        request.add("name", name);
        // page and rows are added as int form values, e.g. page 2 with rows 10 goes out as page=2
        // and rows=10; the class does no range checking on them.
        request.add("page", page);
        request.add("rows", rows);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // APIM_ServiceList is the same result type parsed by the recommend,
                // company-service, decorate and common service list calls in this class, so their
                // callbacks receive objects of one shape.
                APIM_ServiceList serviceList = JsonUtil.jsonToObject(response.get(), APIM_ServiceList.class);

                if (serviceList == null){
                    return;
                }

                // Success requires status exactly 1; any other value only produces a toast of
                // getInfo().
                if (serviceList.getStatus() == 1){
                    callback.onSucceed(serviceList);
                }else {
                    ToastUtil.showMessage(mContext, serviceList.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 查询保养推荐项目
     * @param mContext
     * @param carID
     * @param plateNumber
     * @param areaName
     * @param callback
     */
    public static void service_recommend_list(final Context mContext, String carID, String plateNumber, String areaName, final HttpRequest.AutoCallback callback){
        // The suffix comes from AutoUrls.Service_recommend_list instead of an inline literal; the
        // request also carries the session userID and the caller's car, plate and area name.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + AutoUrls.Service_recommend_list, RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("plateNumber", plateNumber);
        // areaName is sent as received; this method neither checks nor normalises it.
        request.add("areaName", areaName);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed with the same type and status rule as search_service_list, so an empty or
                // rejected recommendation answer is handled exactly like a rejected search.
                APIM_ServiceList serviceList = JsonUtil.jsonToObject(response.get(), APIM_ServiceList.class);

                if (serviceList == null){
                    return;
                }

                if (serviceList.getStatus() == 1){
                    callback.onSucceed(serviceList);
                }else {
                    ToastUtil.showMessage(mContext, serviceList.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 检测车辆是否支持某些保养项目
     * @param mContext
     * @param carID
     * @param services
     * @param callback
     */
    public static void car_service_canUse(final Context mContext, String carID, List<M_Service> services, final HttpRequest.AutoCallback callback){
        // Asks the server which of the given services the car supports; only carID and the
        // serialised service list are sent, with no session userID.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + AutoUrls.Car_service_canUse, RequestMethod.POST);
        request.add("carID", carID);
        // The whole services list is turned into one JSON string by JsonUtil.objectToJson and sent
        // as the single form field serviceList.
        request.add("serviceList", JsonUtil.objectToJson(services));

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The answer comes back as an APIM_ServiceList, the same shape as the search
                // results, so the caller reads the supported services from it.
                APIM_ServiceList serviceList = JsonUtil.jsonToObject(response.get(), APIM_ServiceList.class);

                if (serviceList == null){
                    return;
                }

                // Status 0 is accepted alongside 1, so the callback must read getStatus() itself
                // to tell the two answers apart; for example a status 0 reply with its list
                // reaches onSucceed just like status 1, and only other values such as 2 give a
                // toast.
                if (serviceList.getStatus() == 1 || serviceList.getStatus() == 0){
                    callback.onSucceed(serviceList);
                }else {
                    ToastUtil.showMessage(mContext, serviceList.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 检测车辆是否支持预约保养的商家
     * @param mContext
     * @param carID
     * @param companys
     * @param callback
     */
    public static void car_company_canUse(final Context mContext, String carID, List<M_Company> companys, final HttpRequest.AutoCallback callback){
        // Checks which of the given companies can serve the car; the company list is serialised by
        // JsonUtil into the companyList field next to carID.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + AutoUrls.Car_company_canUse, RequestMethod.POST);
        request.add("carID", carID);
        request.add("companyList", JsonUtil.objectToJson(companys));
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // This local companys shadows the companys parameter, so from here on the name
                // means the parsed response, not the list that was sent.
                APIM_Companys companys = JsonUtil.jsonToObject(response.get(), APIM_Companys.class);

                // Unlike most methods here, a null parse reports onFailed, so for a response that
                // arrives the caller always receives either onSucceed or onFailed from this
                // listener.
                if (companys == null){
                    callback.onFailed();
                    return;
                }

                // Status 0 and 1 both count as a usable answer and are passed whole to onSucceed.
                if (companys.getStatus() == 1 || companys.getStatus() == 0){
                    callback.onSucceed(companys);
                }else {
                    // onFailed runs before the toast here; a status such as 2 triggers both, in
                    // that order.
                    callback.onFailed();
                    ToastUtil.showMessage(mContext, companys.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 获取车型的车系以及车类型
     * @param mContext
     * @param car
     * @param callback
     */
    public static void update_auto_model(final Context mContext, M_Car car, final HttpRequest.AutoCallback callback){
        // car must be non-null because its getters are called directly while the form is built.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + AutoUrls.Update_auto_model, RequestMethod.POST);
        request.add("carID", car.getCarID());
        request.add("autoModelsOID", car.getAutoModelsOID());
        // When StringUtils.isBlank reports the series ID blank, an empty string is sent in its
        // place, so a blank value goes out as "" instead of as whatever the getter returned.
        request.add("carSeriesID", StringUtils.isBlank(car.getCarSeriesID()) ? "" : car.getCarSeriesID());
        // Same substitution for the type ID; carID and autoModelsOID above are passed without that
        // check.
        request.add("carTypeID", StringUtils.isBlank(car.getCarTypeID()) ? "" : car.getCarTypeID());

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed as the generic CommonResult; only its status and info are read here, and
                // on status 1 the whole object is passed to the callback.
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);

                if (result == null){
                    return;
                }

                if (result.getStatus() == 1){
                    callback.onSucceed(result);
                }else {
                    ToastUtil.showMessage(mContext, result.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 卡卷检测
     * @param mContext
     * @param companyID
     * @param businessID
     * @param cards
     * @param projects
     * @param products
     * @param applyCards
     * @param callback
     */
    public static void serviceOrder_card_check(final Context mContext,
                                               String companyID,
                                               String businessID,
                                               List<M_Card> cards,
                                               List<M_Project> projects,
                                               List<M_Product> products,
                                               List<M_Card> applyCards,
                                               double amount,
                                               final HttpRequest.AutoCallback callback){
        // Sends the card context of an order for checking: company, business, the cards under
        // cardList_new, the chosen projects and products, the already applied cards and the
        // amount.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + AutoUrls.ServiceOrder_card_check, RequestMethod.POST);
        request.add("companyID", companyID);
        request.add("businessID", businessID);
        // Each list is serialised separately by JsonUtil, so the server receives four JSON strings
        // in four form fields.
        request.add("cardList_new", JsonUtil.objectToJson(cards));
        request.add("chooseProjectList", JsonUtil.objectToJson(projects));
        request.add("chooseProductList", JsonUtil.objectToJson(products));
        request.add("applyCardList", JsonUtil.objectToJson(applyCards));
        // amount becomes text through string concatenation, which uses Double.toString; e.g. 120.5
        // is sent as "120.5" and 100 as "100.0".
        request.add("amount", "" + amount);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is parsed into APIM_ProjectList, the result type the callback receives
                // on success.
                APIM_ProjectList projectList = JsonUtil.jsonToObject(response.get(), APIM_ProjectList.class);

                if (projectList == null){
                    return;
                }

                // Status 0 is accepted along with 1, so the caller must check getStatus() on the
                // passed object to see which outcome the server chose.
                if (projectList.getStatus() == 1 || projectList.getStatus() == 0){
                    callback.onSucceed(projectList);
                }else {
                    ToastUtil.showMessage(mContext, projectList.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 卡卷注销检验
     * @param mContext
     * @param companyID
     * @param businessID
     * @param cards
     * @param projects
     * @param products
     * @param applyCards
     * @param callback
     */
    public static void serviceOrder_card_cancel(final Context mContext,
                                                String companyID,
                                                String businessID,
                                                 List<M_Card> cards,
                                                 List<M_Project> projects,
                                                 List<M_Product> products,
                                                 List<M_Card> applyCards,
                                                 double amount,
                                                 final HttpRequest.AutoCallback callback){
        // Same request shape as serviceOrder_card_check except for the endpoint constant and the
        // field name of the card list, so both endpoints receive the same companion fields.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + AutoUrls.ServiceOrder_card_cancel, RequestMethod.POST);
        request.add("companyID", companyID);
        request.add("businessID", businessID);
        // The cards passed here travel under cardList_cancel; the server tells the two checks
        // apart by this field name together with the URL.
        request.add("cardList_cancel", JsonUtil.objectToJson(cards));
        request.add("chooseProjectList", JsonUtil.objectToJson(projects));
        request.add("chooseProductList", JsonUtil.objectToJson(products));
        request.add("applyCardList", JsonUtil.objectToJson(applyCards));
        // amount is formatted the same way as in the card check, e.g. 80.0 goes out as "80.0".
        request.add("amount", "" + amount);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed into APIM_ProjectList with the same 0-or-1 success rule as the card
                // check, so one handler can process either reply.
                APIM_ProjectList projectList = JsonUtil.jsonToObject(response.get(), APIM_ProjectList.class);

                if (projectList == null){
                    return;
                }

                if (projectList.getStatus() == 1 || projectList.getStatus() == 0){
                    callback.onSucceed(projectList);
                }else {
                    ToastUtil.showMessage(mContext, projectList.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 查询可预约项目列表
     * @param mContext
     * @param serviceAppoint_companySearch
     * @param callback
     */
    public static void search_company_service_list(final Context mContext, M_CompanySearch serviceAppoint_companySearch, final HttpRequest.AutoCallback callback){
        // Lists the bookable services of one company for a car; the session userID is added and
        // every other field is read from the search model.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "search_company_service_list", RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        // serviceAppoint_companySearch must be non-null; each getter value is copied into a form
        // field without checks, including page, rows and the free-text search.
        request.add("companyID", serviceAppoint_companySearch.getCompanyID());
        request.add("carID", serviceAppoint_companySearch.getCarID());
        request.add("type", serviceAppoint_companySearch.getType());
        request.add("page", serviceAppoint_companySearch.getPage());
        request.add("search", serviceAppoint_companySearch.getSearch());
        request.add("rows", serviceAppoint_companySearch.getRows());

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Success requires status 1; the parsed APIM_ServiceList is handed over whole.
                APIM_ServiceList serviceList = JsonUtil.jsonToObject(response.get(), APIM_ServiceList.class);

                if (serviceList == null){
                    return;
                }

                if (serviceList.getStatus() == 1){
                    callback.onSucceed(serviceList);
                }else {
                    ToastUtil.showMessage(mContext, serviceList.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 查询保养改装项目
     * @param mContext
     * @param carID
     * @param plateNumber
     * @param decorateKindID
     * @param page
     * @param rows
     * @param callback
     */
    public static void decorate_service_list(final Context mContext, String carID, String plateNumber, String decorateKindID, int page, int rows, final HttpRequest.AutoCallback callback){
        // Lists decoration services for a car, filtered by a decoration kind ID and paged by page
        // and rows, with the session userID added.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + AutoUrls.Decorate_service_list, RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("plateNumber", plateNumber);
        // decorateKindID is passed through unchanged; the list of valid kind IDs comes from
        // decorate_kind_list.
        request.add("decorateKindID", decorateKindID);
        request.add("page", page);
        request.add("rows", rows);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The answer reuses APIM_ServiceList, so decoration items arrive in the same
                // result type as ordinary service lists.
                APIM_ServiceList serviceList = JsonUtil.jsonToObject(response.get(), APIM_ServiceList.class);

                if (serviceList == null){
                    return;
                }

                if (serviceList.getStatus() == 1){
                    callback.onSucceed(serviceList);
                }else {
                    ToastUtil.showMessage(mContext, serviceList.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 保养改装项目分类列表
     * @param mContext
     * @param carID
     * @param plateNumber
     * @param callback
     */
    public static void decorate_kind_list(final Context mContext, String carID, String plateNumber, final HttpRequest.AutoCallback callback){
        // Fetches the decoration kinds for a car and plate with the session userID; the IDs
        // returned are what decorate_service_list takes as decorateKindID.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + AutoUrls.Decorate_kind_list, RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);
        request.add("plateNumber", plateNumber);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed into APIM_DecorateKindList; only status 1 reaches the callback.
                APIM_DecorateKindList decorateKindList = JsonUtil.jsonToObject(response.get(), APIM_DecorateKindList.class);

                if (decorateKindList == null){
                    return;
                }

                if (decorateKindList.getStatus() == 1){
                    callback.onSucceed(decorateKindList);
                }else {
                    ToastUtil.showMessage(mContext, decorateKindList.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 商家支持的保养(预约保养)
     * @param mContext
     * @param companyID
     * @param callback
     */
    public static void company_autoModels_list(final Context mContext, String companyID, final HttpRequest.AutoCallback callback){
        // Requests the models list for one company; only companyID is sent.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "company_autoModels_list", RequestMethod.POST);
        request.add("companyID", companyID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed into APIM_AutoModels, the same type the _hot variant below produces.
                APIM_AutoModels autoModels = JsonUtil.jsonToObject(response.get(), APIM_AutoModels.class);

                if (autoModels == null){
                    return;
                }

                if (autoModels.getStatus() == 1){
                    callback.onSucceed(autoModels);
                }else {
                    ToastUtil.showMessage(mContext, autoModels.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 商家支持的保养(保养)
     * @param mContext
     * @param companyID
     * @param callback
     */
    public static void company_autoModels_list_hot(final Context mContext, String companyID, final HttpRequest.AutoCallback callback){
        // Same as company_autoModels_list apart from the endpoint suffix; both send only
        // companyID, parse into APIM_AutoModels and accept only status 1.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "company_autoModels_list_hot", RequestMethod.POST);
        request.add("companyID", companyID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AutoModels autoModels = JsonUtil.jsonToObject(response.get(), APIM_AutoModels.class);

                if (autoModels == null){
                    return;
                }

                if (autoModels.getStatus() == 1){
                    callback.onSucceed(autoModels);
                }else {
                    ToastUtil.showMessage(mContext, autoModels.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 根据条件搜索商家列表
     * @param mContext
     * @param companySearch
     * @param callback
     */
    public static void search_company_list(final Context mContext, M_CompanySearch companySearch, final HttpRequest.AutoCallback callback){
        // Searches companies using the filters held in companySearch; unlike most calls in this
        // class no session userID is added.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "search_company_list", RequestMethod.POST);
        request.add("serviceID", companySearch.getServiceID());
        request.add("businessID", companySearch.getBusinessID());
        // center is passed as whatever string the search model holds; this method does not build
        // or check it.
        request.add("center", companySearch.getCenter());
        request.add("name", companySearch.getName());
        // page and rows come from the search model, so callers page by updating companySearch and
        // calling again.
        request.add("page", companySearch.getPage());
        request.add("rows", companySearch.getRows());
        request.add("plateNumber", companySearch.getPlateNumber());

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // On status 1 the parsed APIM_Companys goes to the callback; status 0 is not
                // accepted here, unlike car_company_canUse.
                APIM_Companys companys = JsonUtil.jsonToObject(response.get(), APIM_Companys.class);

                if (companys == null){
                    return;
                }

                if (companys.getStatus() == 1){
                    callback.onSucceed(companys);
                }else {
                    ToastUtil.showMessage(mContext, companys.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 获取商家介绍信息
     * @param mContext
     * @param companyID
     * @param center_gaode_str
     * @param carID
     * @param callback
     */
    public static void company_info(final Context mContext, String companyID, String center_gaode_str, String carID, final HttpRequest.AutoCallback callback){
        // Fetches one company's details; the location string arrives as center_gaode_str and is
        // sent under the form field center.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "company_info", RequestMethod.POST);
        request.add("companyID", companyID);
        request.add("center", center_gaode_str);
        // The session userID and carID are added alongside, so the server receives the user and
        // car context together with the company request.
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", carID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed into APIM_Company; a null result or any status other than 1 leaves the
                // callback without onSucceed or onFailed.
                APIM_Company company = JsonUtil.jsonToObject(response.get(), APIM_Company.class);

                if (company == null){
                    return;
                }

                if (company.getStatus() == 1){
                    callback.onSucceed(company);
                }else {
                    ToastUtil.showMessage(mContext, company.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 根据条件查询保养项目列表
     * @param mContext
     * @param serviceSearch
     * @param callback
     */
    public static void common_service_list(final Context mContext, M_ServiceSearch serviceSearch, final HttpRequest.AutoCallback callback){
        // Unlike the other list calls, userID is taken from serviceSearch instead of the user
        // manager, so the caller decides which user the query runs for.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "common_service_list", RequestMethod.POST);
        request.add("userID", serviceSearch.getUserID());
        request.add("carID", serviceSearch.getCarID());
        request.add("plateNumber", serviceSearch.getPlateNumber());
        request.add("name", serviceSearch.getName());
        // driverMileage is forwarded as the search model returns it, with no unit conversion here.
        request.add("driverMileage", serviceSearch.getDriverMileage());
        request.add("serviceTypeID", serviceSearch.getServiceTypeID());
        request.add("page", serviceSearch.getPage());
        request.add("rows", serviceSearch.getRows());

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Uses the same parsing and status-1 rule as the other service list calls.
                APIM_ServiceList serviceList = JsonUtil.jsonToObject(response.get(), APIM_ServiceList.class);

                if (serviceList == null){
                    return;
                }

                if (serviceList.getStatus() == 1){
                    callback.onSucceed(serviceList);
                }else {
                    ToastUtil.showMessage(mContext, serviceList.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 获取保养或者预约保养项目详情
     *
     * @param mContext
     * @param userID          用户ID
     * @param serviceID       项目ID
     * @param carID           车辆ID
     * @param plateNumber     车牌号码
     * @param callback
     */
    public static void common_service_info(final Context mContext, String userID, String serviceID, String carID, String plateNumber, final HttpRequest.AutoCallback callback){
        // Fetches one service's details; userID is a parameter here too rather than being read
        // from the session.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "common_service_info", RequestMethod.POST);
        request.add("userID", userID);
        request.add("serviceID", serviceID);
        request.add("plateNumber", plateNumber);
        request.add("carID", carID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The body is parsed into APIM_Service, the result type the callback receives on
                // status 1.
                APIM_Service service = JsonUtil.jsonToObject(response.get(), APIM_Service.class);
                // A null parse calls onFailed, so the caller always hears back through onSucceed
                // or onFailed from this listener.
                if (service == null){
                    callback.onFailed();
                    return;
                }

                if (service.getStatus() == 1){
                    callback.onSucceed(service);
                }else {
                    // The toast comes first and onFailed second, the reverse order from
                    // car_company_canUse.
                    ToastUtil.showMessage(mContext, service.getInfo());
                    callback.onFailed();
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 创建保养预约订单
     * @param mContext
     * @param serviceAppoint_order
     * @param callback
     */
    public static void user_order_add(final Context mContext, M_Order serviceAppoint_order, String bankType, final HttpRequest.AutoCallback callback){
        // Creates an order; the form carries the session userID plus car, company, time window,
        // chosen services and cards, money, payment and points fields from serviceAppoint_order,
        // and bankType from the caller.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + AutoUrls.User_order_add, RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", serviceAppoint_order.getCarID());
        request.add("plateNumber", serviceAppoint_order.getPlateNumber());
        request.add("businessID", serviceAppoint_order.getBusinessID());
        request.add("companyID", serviceAppoint_order.getCompanyID());
        // appointDate and the begin and end times are forwarded as the order model holds them; no
        // ordering or format check happens here.
        request.add("appointDate", serviceAppoint_order.getAppointDate());
        request.add("appointTime_begin", serviceAppoint_order.getAppointTime_begin());
        request.add("appointTime_end", serviceAppoint_order.getAppointTime_end());
        request.add("customID","00000000-0000-0000-0000-000000000000");
        request.add("technicianID","00000000-0000-0000-0000-000000000000");
        // The chosen services and cards are each serialised into one JSON string field.
        request.add("chooseServiceList", JsonUtil.objectToJson(serviceAppoint_order.getChooseServiceList()));
        request.add("chooseCardList", JsonUtil.objectToJson(serviceAppoint_order.getChooseCardList()));
        request.add("money", serviceAppoint_order.getMoney());
        request.add("payWay", serviceAppoint_order.getPayWay());
        request.add("remark", serviceAppoint_order.getRemark());
        request.add("pointsMoney", serviceAppoint_order.getPointsMoney());
        request.add("pointsNum", serviceAppoint_order.getPointsNum());
        // The telephone is read from getAutoUserInfo() at request time, so a stored user info
        // object is needed before this method is called.
        request.add("tel", LibraryHelper.userManager().getAutoUserInfo().getTelephone());
        // bankType is the only payment detail passed as a separate argument instead of coming from
        // the order model.
        request.add("bankType", bankType);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // M_AutoResult is parsed only to read status and info.
                M_AutoResult orderResult = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if (orderResult == null){
                    return;
                }

                if (orderResult.getStatus() == 1){
                    // On success the callback gets the raw body string, not the parsed object, so
                    // the caller parses any further order fields itself.
                    callback.onSucceed(response.get());
                }else {
                    ToastUtil.showMessage(mContext, orderResult.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 根据条件搜索商家可用卡卷(预约商家可用卡卷列表)
     * @param mContext
     * @param serviceAppoint_order
     * @param addtime 作为state参数传递
     * @param callback
     */
    public static void appoint_usableCard_list(final Context mContext, M_Order serviceAppoint_order, int addtime, final HttpRequest.AutoCallback callback){
        // Lists the cards usable for the order being built, sending the session userID, the
        // order's car, plate, business and company, and its chosen projects and products.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + AutoUrls.Appoint_usableCard_list, RequestMethod.POST);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("carID", serviceAppoint_order.getCarID());
        request.add("plateNumber", serviceAppoint_order.getPlateNumber());
        request.add("businessID", serviceAppoint_order.getBusinessID());
        request.add("companyID", serviceAppoint_order.getCompanyID());
        // The chosen projects and products are serialised separately, matching the field names
        // used by the card check and cancel calls.
        request.add("chooseProjectList", JsonUtil.objectToJson(serviceAppoint_order.getChooseProjectList()));
        request.add("chooseProductList", JsonUtil.objectToJson(serviceAppoint_order.getChooseProductList()));
        request.add("state", addtime + "");
        // type and serviceType are turned into strings by concatenation, e.g. a type of 2 is sent
        // as "2".
        request.add("type", serviceAppoint_order.getType() + "");
        request.add("serviceType", serviceAppoint_order.getServiceType() + "");

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The body is parsed into APIM_CardList, the object the callback receives.
                APIM_CardList cardList = JsonUtil.jsonToObject(response.get(), APIM_CardList.class);

                if (cardList == null){
                    return;
                }

                // Both status 1 and 0 reach onSucceed; the brace-less else below covers only the
                // toast line.
                if (cardList.getStatus() == 1 || cardList.getStatus() == 0){
                    callback.onSucceed(cardList);
                }else
                    ToastUtil.showMessage(mContext, cardList.getInfo());
            }

            @Override
            public void onFailed(int what, Response<String> response){
                super.onFailed(what, response);
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 根据位置和依赖的车型项目查询商家服务
     * @param mContext
     * @param carID
     * @param plateNumber
     * @param serviceID
     * @param lng
     * @param lat
     * @param page
     * @param rows
     * @param callback
     */
    public static void service_business_List(final Context mContext, String carID, String plateNumber, String serviceID, String lng, String lat, int page, int rows,
                                             final HttpRequest.AutoCallback callback){
        // The endpoint suffix is service_business_ListNew, not the method's name; carID, the
        // session userID, plate, serviceID, position and paging are sent.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "service_business_ListNew", RequestMethod.POST);
        request.add("carID", carID);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        request.add("plateNumber", plateNumber);
        request.add("serviceID", serviceID);
        // lng and lat are strings passed through as received, so any coordinate formatting is the
        // caller's responsibility.
        request.add("lng", lng);
        request.add("lat", lat);
        request.add("page", page);
        request.add("rows", rows);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed into APIM_ServiceBusinessList; only status 1 counts as success.
                APIM_ServiceBusinessList serviceBusinessList = JsonUtil.jsonToObject(response.get(), APIM_ServiceBusinessList.class);

                if (serviceBusinessList == null){
                    return;
                }

                if (serviceBusinessList.getStatus() == 1){
                    callback.onSucceed(serviceBusinessList);
                }else {
                    ToastUtil.showMessage(mContext, serviceBusinessList.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 获取用户所选车辆信息
     * @param userID
     * @param carID
     * @param callback
     */
    public static void user_car_choose_info(final Context mContext,
                                            String userID,
                                            String carID,
                                            final HttpRequest.AutoCallback callback){
        // Fetches the chosen car's details for the given user; userID is an argument here, not
        // read from the session.
        StringRequest request = new StringRequest(AutoUrls.ServiceAppoint + "user_car_choose_info", RequestMethod.POST);
        request.add("userID", userID);
        request.add("carID", carID);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsed into APIM_Car; a null parse or a status other than 1 leaves the caller
                // with only the onFinish signal, plus a toast in the status case.
                APIM_Car car = JsonUtil.jsonToObject(response.get(), APIM_Car.class);
                if (car == null){
                    return;
                }
                if (car.getStatus() == 1){
                    callback.onSucceed(car);
                }else {
                    ToastUtil.showMessage(mContext, car.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

}
