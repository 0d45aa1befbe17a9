/*
 * Sends POST form requests for roadside rescue, insurance, vehicle inspection and check order
 * actions, and hands the parsed replies to a callback supplied by the caller. Each static method
 * builds a StringRequest whose URL is a shared base address plus an action name, fills in form
 * fields, and queues it through CallServer with its own anonymous listener. The listener passes
 * start, failure and finish straight to the callback. It parses the body with JsonUtil into a
 * reply type and calls onSucceed only when the parsed status equals 1; any other status shows the
 * reply's info text as a toast. No state is kept between calls.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_CarCheckAppoint;
import com.galremex.auto.model.M_CompanySearch;
import com.galremex.auto.model.M_InsuranceAppoint;
import com.galremex.auto.model.M_RescueApply;
import com.galremex.auto.model.apimodel.APIM_CheckOrderList;
import com.galremex.auto.model.apimodel.APIM_CityList;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.model.apimodel.APIM_InsuranceList;
import com.galremex.auto.model.apimodel.APIM_Rescue;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

/**
 * Holds only static request methods, so callers never need an instance. Calls may overlap, because
 * each one builds its own request and listener.
 */
public class BusinessAgentLogic {

    /**
     * Asks the server about an existing rescue for one car. Only this method tags its request with
     * cancelSign; requests from every other method carry no sign, so cancelling by sign reaches
     * only requests made here.
     */
    public static void auto_rescue_exist(final Context mContext, Object cancelSign, String carID, final HttpRequest.AutoCallback callback) {

        // The action name is appended with no separator, so AutoUrls.BusinessAgent must already
        // end where an action name begins. The same pattern holds in every method below.
        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "auto_rescue_exist", RequestMethod.POST);
        request.add("carID", carID);
        request.setCancelSign(cancelSign);

        // The anonymous listener captures mContext and callback, so both stay reachable until the
        // request completes.
        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // Callbacks follow the NoHttp listener order: onStart first, then onSucceed or
                // onFailed, then onFinish. A caller can therefore show a loading state in onStart
                // and clear it in onFinish.
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // response.get() is the raw body string. M_AutoResult serves here as a plain
                // status and info envelope.
                M_AutoResult object = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                // When parsing yields null, the method returns quietly. The callback then gets
                // neither onSucceed nor onFailed, only the later onFinish, so a caller must not
                // rely on one of the two arriving.
                if (object == null) {
                    return;
                }

                // Status 1 is the only success value. For example, a body with status 0 and some
                // info text ends in a toast of that text, and the callback hears only onFinish
                // afterwards.
                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    // mContext is used for nothing but this toast. In every method the toast is
                    // the only place a server side error shows up.
                    ToastUtil.showMessage(mContext, object.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // The callback's onFailed takes no arguments, so the failed response and its
                // exception stay inside this listener and never reach the caller.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        // The first argument is NoHttp's what value. Every request here passes 0 and no listener
        // reads it, so it does not tell replies apart.
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Fetches one rescue record by id and parses it as APIM_Rescue. That type must expose
     * getStatus and getInfo, like every other reply type used in this class.
     */
    public static void auto_rescue_detail(final Context mContext, String rescueID, final HttpRequest.AutoCallback callback) {

        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "auto_rescue_detail", RequestMethod.POST);
        // No cancel sign is set, unlike in auto_rescue_exist, so this request cannot be cancelled
        // by sign.
        request.add("rescueID", rescueID);

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_Rescue object = JsonUtil.jsonToObject(response.get(), APIM_Rescue.class);

                if (object == null) {
                    return;
                }

                // On success the callback receives the whole APIM_Rescue object, and the caller
                // must cast it back to read the record.
                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
     * Submits a rescue request built from the fields of rescueApply, each sent under a form key. A
     * null rescueApply throws NullPointerException before anything is queued.
     */
    public static void auto_rescue_apply(final Context mContext, M_RescueApply rescueApply, final HttpRequest.AutoCallback callback) {

        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "auto_rescue_apply", RequestMethod.POST);
        request.add("userID", rescueApply.getUserID());
        request.add("carID", rescueApply.getCarID());
        request.add("telephone", rescueApply.getTelephone());
        request.add("rescueAddress", rescueApply.getRescueAddress());
        request.add("remark", rescueApply.getRemark());
        request.add("userName", rescueApply.getUserName());
        request.add("companyID", rescueApply.getCompanyID());
        // The form key is the literal latng and does not depend on the getter name, so renaming
        // either side alone changes what is sent.
        request.add("latng", rescueApply.getLatng());
        request.add("rescueType", rescueApply.getRescueType());
        // isHigh and rescueType pass through exactly as the getters return them; this method
        // applies no defaults or checks.
        request.add("isHigh", rescueApply.getIsHigh());
        request.add("vin", rescueApply.getVin());

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is parsed only as the status envelope, so a successful apply gives the
                // caller nothing beyond what M_AutoResult holds.
                M_AutoResult object = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if (object == null) {
                    return;
                }

                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
     * Loads the city list. The request has no form fields at all.
     */
    public static void common_city_list(final Context mContext, final HttpRequest.AutoCallback callback) {
        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "common_city_list", RequestMethod.POST);

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // APIM_CityList is the reply type. A body that fails to parse ends the same silent
                // way as in the other methods, with only onFinish reaching the callback.
                APIM_CityList object = JsonUtil.jsonToObject(response.get(), APIM_CityList.class);

                if (object == null) {
                    return;
                }

                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
     * Loads insurance entries for one city. It uses APIM_InsuranceList, the same reply type as
     * get_insuranceType, so one handler in a caller can read both replies.
     */
    public static void common_insurance_list(final Context mContext, String city, final HttpRequest.AutoCallback callback) {
        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "common_insurance_list", RequestMethod.POST);
        // The city value is sent as given. Whether an empty or null city is accepted is decided by
        // the request library and the server, not here.
        request.add("city", city);

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_InsuranceList object = JsonUtil.jsonToObject(response.get(), APIM_InsuranceList.class);

                if (object == null) {
                    return;
                }

                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
     * Books an insurance appointment. appointDate, appointTime_begin and appointTime_end go out as
     * three separate fields, and nothing here checks that begin comes before end.
     */
    public static void insurance_appoint_add(final Context mContext, M_InsuranceAppoint insuranceAppoint, final HttpRequest.AutoCallback callback) {

        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "insurance_appoint_add", RequestMethod.POST);
        request.add("userID", insuranceAppoint.getUserID());
        request.add("carID", insuranceAppoint.getCarID());
        request.add("name", insuranceAppoint.getName());
        request.add("telephone", insuranceAppoint.getTelephone());
        // Both insuranceID and insuranceType are sent, so a caller filling M_InsuranceAppoint sets
        // each one on its own.
        request.add("insuranceID", insuranceAppoint.getInsuranceID());
        request.add("insuranceType", insuranceAppoint.getInsuranceType());
        request.add("companyID", insuranceAppoint.getCompanyID());
        request.add("appointDate", insuranceAppoint.getAppointDate());
        request.add("appointTime_begin", insuranceAppoint.getAppointTime_begin());
        request.add("appointTime_end", insuranceAppoint.getAppointTime_end());

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Success returns only the status envelope, with no booking record parsed.
                M_AutoResult object = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if (object == null) {
                    return;
                }

                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
     * Fetches insurance types with no parameters and reuses APIM_InsuranceList as the reply type.
     */
    public static void get_insuranceType(final Context mContext, final HttpRequest.AutoCallback callback) {
        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "get_insuranceType", RequestMethod.POST);

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_InsuranceList object = JsonUtil.jsonToObject(response.get(), APIM_InsuranceList.class);

                if (object == null) {
                    return;
                }

                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
     * Requests material for one insurance id. The reply is parsed only as M_AutoResult, so any
     * content the caller reads must come through that type.
     */
    public static void insurance_material(final Context mContext, String insuranceID, final HttpRequest.AutoCallback callback) {

        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "insurance_material", RequestMethod.POST);
        request.add("insuranceID", insuranceID);

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                M_AutoResult object = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if (object == null) {
                    return;
                }

                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
     * Books a vehicle inspection. It uses the same date and time fields as insurance_appoint_add,
     * plus plate type, registration time and driving license.
     */
    public static void car_check_add(final Context mContext, M_CarCheckAppoint carCheckAppoint, final HttpRequest.AutoCallback callback) {

        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "car_check_add", RequestMethod.POST);
        request.add("userID", carCheckAppoint.getUserID());
        request.add("carID", carCheckAppoint.getCarID());
        request.add("name", carCheckAppoint.getName());
        request.add("telephone", carCheckAppoint.getTelephone());
        request.add("plateTypeName", carCheckAppoint.getPlateTypeName());
        request.add("registerTime", carCheckAppoint.getRegisterTime());
        // drivingLicense is sent as whatever the getter returns; no upload or encoding happens in
        // this method.
        request.add("drivingLicense", carCheckAppoint.getDrivingLicense());
        request.add("companyID", carCheckAppoint.getCompanyID());
        request.add("appointDate", carCheckAppoint.getAppointDate());
        request.add("appointTime_begin", carCheckAppoint.getAppointTime_begin());
        request.add("appointTime_end", carCheckAppoint.getAppointTime_end());

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                M_AutoResult object = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if (object == null) {
                    return;
                }

                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
     * Searches companies one page at a time and parses the reply as APIM_Companys. A null search
     * throws NullPointerException on the first getter.
     */
    public static void check_company_list(final Context mContext, M_CompanySearch search, final HttpRequest.AutoCallback callback) {

        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "check_company_list", RequestMethod.POST);
        // The value from getCheckType is sent under the key type, not checkType, so the getter
        // name and the form key differ here.
        request.add("type", search.getCheckType());
        request.add("insuranceID", search.getInsuranceID());
        // center comes from search as given; this method neither builds nor validates it.
        request.add("center", search.getCenter());
        request.add("name", search.getName());
        // page and rows pass through unchanged. To load more results the caller raises page
        // itself, for example page 1 and then page 2 with rows 10 both times.
        request.add("page", search.getPage());
        request.add("rows", search.getRows());

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_Companys object = JsonUtil.jsonToObject(response.get(), APIM_Companys.class);

                if (object == null) {
                    return;
                }

                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
     * Lists check orders for the current user, one page at a time, parsed as APIM_CheckOrderList.
     */
    public static void order_list_check(final Context mContext, int page, int rows, final HttpRequest.AutoCallback callback) {

        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "order_list_check", RequestMethod.POST);
        // userID is not a parameter. It is read from LibraryHelper's user manager when the method
        // runs, so the list belongs to whatever user the manager holds at that moment.
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        // page and rows are ints added as form fields. A caller paging forward steps page up
        // itself, for example 1, then 2, then 3 with rows fixed at 10.
        request.add("page", page);
        request.add("rows", rows);

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CheckOrderList object = JsonUtil.jsonToObject(response.get(), APIM_CheckOrderList.class);

                if (object == null) {
                    return;
                }

                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
     * Cancels one check order by orderID. Success returns only the status envelope, so a caller
     * that wants the new state must reload the list itself.
     */
    public static void cancel_order_check(final Context mContext, String orderID, final HttpRequest.AutoCallback callback) {

        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "cancel_order_check", RequestMethod.POST);
        request.add("orderID", orderID);

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                M_AutoResult object = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if (object == null) {
                    return;
                }

                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
     * Reschedules a check order, using M_InsuranceAppoint as the carrier for its data. Only
     * orderID and the three date and time fields are read, and every other field of appoint is
     * ignored here.
     */
    public static void change_order_check(final Context mContext, M_InsuranceAppoint appoint, final HttpRequest.AutoCallback callback) {

        final StringRequest request = new StringRequest(AutoUrls.BusinessAgent + "change_order_check", RequestMethod.POST);
        // orderID identifies the order to change, so an appoint without it set sends whatever
        // getOrderID returns, which may be null.
        request.add("orderID", appoint.getOrderID());
        request.add("appointDate", appoint.getAppointDate());
        request.add("appointTime_begin", appoint.getAppointTime_begin());
        request.add("appointTime_end", appoint.getAppointTime_end());

        final SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                M_AutoResult object = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);

                if (object == null) {
                    return;
                }

                if (object.getStatus() == 1) {
                    callback.onSucceed(object);
                } else {
                    ToastUtil.showMessage(mContext, object.getInfo());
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
        // Like every method here, this one returns nothing; results reach the caller only through
        // the callback relays in the listener.
        CallServer.getInstance().request(0, request, listener);
    }
}
