/*
 * Wraps the rental server's order endpoints in static methods that share one shape: placing
 * instant, booked and renewal orders, pricing, listing, editing, cancelling and rating. Each
 * method fills a JSONObject, in most cases starting with the signed-in user's id from
 * LibraryHelper.userManager(). It sets that object as the JSON body of a POST StringRequest aimed
 * at a DriveUrls address and hands it to the shared CallServer along with a
 * SimpleResponseListener. The listener passes NoHttp's start, failure and finish events on to the
 * caller's HttpCallback. It also parses the reply text with JsonUtil into a model class. A reply
 * whose status is 100 goes to callback.onSucceed, and any other status is shown to the user as a
 * toast of the reply's message.
 */
package com.galremex.drive.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.M_OrderEdit;
import com.galremex.drive.model.apiModel.APIM_BillingRuleInfo;
import com.galremex.drive.model.apiModel.APIM_BillingRules;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.model.apiModel.APIM_OrderList;
import com.galremex.drive.model.apiModel.APIM_StarInfo;
import com.galremex.drive.model.apiModel.CommonResult;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so nothing is shared between calls. Each method starts one asynchronous request
 * and returns at once, and its results arrive later through the HttpCallback passed in.
 */
public class OrderLogic {
    /**
     * 预约单下单
     * @param mContext
     * @param CarManPic 照片
     */
    public static void Appointment_Order_add(final Context mContext,
                                             String GetCarPoint,
                                             String BackCarPoint,
                                             String PlateNumber,
                                             String Area,
                                             String LeaseholdType,
                                             String OrderSource,
                                             boolean NoPay,
                                             String CarManPic,
                                             final HttpRequest.HttpCallback callback) {
        // Places a booked order. Every method here sends its body over POST, even the calls that
        // only read lists or order details.
        Request<String> request = new StringRequest(DriveUrls.Appointment_Order_add, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            // CustomerInfoOID is read from the signed-in user at call time rather than taken as a
            // parameter, so the order is made for whoever is signed in when this runs. On Android,
            // put with a null Object value removes the key, so a null string argument such as
            // CarManPic is left out of the body rather than sent as JSON null.
            params.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("GetCarPoint", GetCarPoint)
                    .put("BackCarPoint", BackCarPoint)
                    .put("PlateNumber", PlateNumber)
                    .put("Area", Area)
                    .put("LeaseholdType", LeaseholdType)
                    .put("OrderSource", OrderSource)
                    .put("NoPay", NoPay)
                    .put("CarManPic",CarManPic);//图片文件
        } catch (JSONException e1) {
            // A JSONException is only printed here. The request still goes out carrying every
            // field that was put before the failing one, so a failure partway through leaves a
            // partial body rather than stopping the call.
            e1.printStackTrace();
        }
        // The object's JSON text becomes the request body, so the server receives named fields
        // such as "PlateNumber" and "NoPay" in one JSON document.
        request.setDefineRequestBodyForJson(params);
        // A new listener is built for each call and captures mContext and callback, which is why
        // both parameters are declared final.
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // onStart reaches the caller before any outcome, so a caller can show progress
                // here and hide it in onFinish.
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // response.get() holds the raw reply text, and JsonUtil maps it onto
                // APIM_OrderInfo.
                APIM_OrderInfo apimOrderInfo = JsonUtil.jsonToObject(response.get(), APIM_OrderInfo.class);
                // If JsonUtil gives back null, the method returns without calling onSucceed or
                // onFailed, so the caller hears only onStart and onFinish for this request.
                if (apimOrderInfo == null) {
                    return;
                } else if (apimOrderInfo.getStatus() == 100) {
                    // Status 100 is the value every method here treats as success, and only then
                    // does the parsed model reach the caller.
                    callback.onSucceed(apimOrderInfo);

                } else {
                    // Any other status shows the server's message as a toast and does not call
                    // onFailed. The caller's failure path therefore runs only when the request
                    // itself fails. Order_InConsumption is the one method here that also calls
                    // onFailed on such a status.
                    ToastUtil.showMessage(mContext, apimOrderInfo.getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // onFailed covers a request that failed before a reply could be parsed; the
                // callback is given no detail about the cause.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // onFinish is passed on after every outcome, including the null-parse and non-100
                // paths that skip the other callbacks, so cleanup such as hiding progress belongs
                // here.
                callback.onFinish();
            }
        };
        // The what value is 0 for every request in this class and none of these listeners reads
        // it, so responses are told apart only by the listener object each call creates.
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 计算零时价格
     *
     * @param mContext
     * @param NetConfOID 网点id
     * @param CarType    车型
     * @param LeaseType  租赁类型 0 即时单  1 预约单
     * @param Area          区域
     * @param BeginTime     租赁开始日期
     * @param EndTime       租赁结束日期
     * @param CarOID        车辆
     * @param IsNoPaySingle 是否免押金订单 true为免押金 false可不传，此值为null的时候取不传一样
     * @param ReliefKilometres  优惠公里 不用传0
     * @param ReliefTime    免费时长  不用传0
     */
    public static void Order_CalculateBillingRules(final Context mContext,
                                                   String NetConfOID,
                                                   String CarType,
                                                   String LeaseType,
                                                   String Area,
                                                   String BeginTime,
                                                   String EndTime,
                                                   String CarOID,
                                                   boolean IsNoPaySingle,
                                                   double ReliefKilometres,
                                                   double ReliefTime,
                                                   final HttpRequest.HttpCallback callback) {
        // Prices a rental before it is placed. Unlike Order_BillingRules, it also sends the time
        // span, the car and the relief amounts, and its reply is parsed as APIM_BillingRules
        // rather than APIM_BillingRuleInfo.
        Request<String> request = new StringRequest(DriveUrls.Order_CalculateBillingRules, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            // IsNoPaySingle is a primitive boolean, so this call always sends it as true or false
            // and never leaves the key out. ReliefKilometres and ReliefTime are doubles, and the
            // field notes say to pass 0 when no relief applies.
            params.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("NetConfOID", NetConfOID)//网点ID
                    .put("CarType", CarType)//车型ID
                    .put("LeaseType", LeaseType)//租赁类型 0 即时单  1 预约单
                    .put("Area", Area)//区域
                    .put("BeginTime", BeginTime)//租赁开始日期
                    .put("EndTime", EndTime)//租赁结束日期
                    .put("CarOID", CarOID)//车辆ID
                    .put("IsNoPaySingle", IsNoPaySingle)//true为免押   不传null
                    .put("ReliefKilometres", ReliefKilometres)//优惠公里
                    .put("ReliefTime", ReliefTime);//免费时长
        } catch (JSONException e1) {
            // put(String, double) throws JSONException for NaN or infinite values. For example, a
            // NaN ReliefKilometres stops the chain at that key, and the body is then sent without
            // ReliefKilometres and ReliefTime but with every earlier field.
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is mapped onto APIM_BillingRules, and the null, status-100 and toast
                // branches behave as described for Appointment_Order_add.
                APIM_BillingRules apimBillingRules = JsonUtil.jsonToObject(response.get(), APIM_BillingRules.class);
                if (apimBillingRules == null) {
                    return;
                } else if (apimBillingRules.getStatus() == 100) {
                    callback.onSucceed(apimBillingRules);

                } else {
                    ToastUtil.showMessage(mContext, apimBillingRules.getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // The caller's onFailed here is reached only when the request itself fails, never
                // when the server answers with a non-100 status.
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
     * 预约单列表
     * @param mContext
     * @param page
     * @param callback
     */
    public static void Appointment_Orders(final Context mContext,
                                          String Userid,
                                          int page,
                                          final HttpRequest.HttpCallback callback) {
        // Lists booked orders one page at a time. Unlike most calls here, the user id comes from
        // the Userid argument rather than from the signed-in user, so a null Userid leaves the key
        // out.
        Request<String> request = new StringRequest(DriveUrls.Appointment_Orders, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            // rows is fixed at 20, so the caller chooses only the page. For example, page 2 is
            // sent as "page":2 with "rows":20, and the page value is passed on unchanged.
            params.put("Userid", Userid)
                    .put("page", page)
                    .put("rows", 20);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Mapped onto APIM_OrderList, the same list model that Order_InConsumption uses.
                APIM_OrderList apimOrderList = JsonUtil.jsonToObject(response.get(), APIM_OrderList.class);
                if (apimOrderList == null) {
                    return;
                } else if (apimOrderList.getStatus() == 100) {
                    callback.onSucceed(apimOrderList);

                } else {
                    ToastUtil.showMessage(mContext, apimOrderList.getMessage());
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
     * 编辑支付订单
     */
    public static void Order_Edit(final Context mContext,
                                  M_OrderEdit orderEdit,
                                  final HttpRequest.HttpCallback callback) {
        // Sends an edited order for the id given by orderEdit.getOrderID(). orderEdit must not be
        // null: a NullPointerException is not caught by the JSONException handler and escapes this
        // method before anything is sent.
        Request<String> request = new StringRequest(DriveUrls.Order_Edit, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            // The field notes say CardID is sent only when a coupon is used. If getCardID()
            // returns null, Android's put drops the key, and the same holds for any other getter
            // here that returns a null object.
            params.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("OrderID", orderEdit.getOrderID())//订单ID
                    .put("BillingRulesID", orderEdit.getBillingRulesID())//计价规则ID
                    .put("CardID", orderEdit.getCardID())//卡券ID不用则无需传CardID
                    .put("CarManPic",orderEdit.getCarManPic())//拍摄出的图片名称
                    .put("GetCarTime",orderEdit.getGetCarTime())//租赁开始日期
                    .put("BackTime",orderEdit.getBackTime())//租赁结束日期
                    .put("UserGetType",orderEdit.getUserGetType())//0随机，1指定
                    .put("PlateNumber",orderEdit.getPlateNumber())//车牌
                    .put("Total",orderEdit.getTotal())//总价格
                    .put("Area",orderEdit.getArea())//区域
                    .put("ActualPayment",orderEdit.getActualPayment())//已报价格
                    .put("BackCarPoint",orderEdit.getBackCarPoint())//还车网点
                    .put("UseType",orderEdit.getUseType());//0:即时租赁；1：预约租赁
            // UseDayTotal is added only when it is above zero. A value of 3 sends "UseDayTotal":3,
            // while 0 or a negative value leaves the key out instead of sending 0.
            if(orderEdit.getUseDayTotal()>0){
                params.put("UseDayTotal",orderEdit.getUseDayTotal());//租赁时长
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A successful edit hands back an APIM_OrderInfo, the same model that placing or
                // renewing an order returns.
                APIM_OrderInfo apimOrderInfo = JsonUtil.jsonToObject(response.get(), APIM_OrderInfo.class);
                if (apimOrderInfo == null) {
                    return;
                } else if (apimOrderInfo.getStatus() == 100) {
                    callback.onSucceed(apimOrderInfo);
                } else {
                    ToastUtil.showMessage(mContext, apimOrderInfo.getMessage());
                }
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // As in the other methods, this is reached only when the request itself fails.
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
     * 进行中的订单
     * @param mContext
     * @param callback
     */
    public static void Order_InConsumption(final Context mContext,
                                           final HttpRequest.HttpCallback callback) {
        // Fetches the signed-in user's orders that are in progress; the body carries nothing but
        // CustomerInfoOID.
        Request<String> request = new StringRequest(DriveUrls.Order_InConsumption, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Mapped onto APIM_OrderList, so the caller receives a list model even when only
                // one order is in progress.
                APIM_OrderList apimOrderList = JsonUtil.jsonToObject(response.get(), APIM_OrderList.class);
                if (apimOrderList == null) {
                    return;
                } else if (apimOrderList.getStatus() == 100) {
                    callback.onSucceed(apimOrderList);

                } else {
                    ToastUtil.showMessage(mContext, apimOrderList.getMessage());
                    // This is the one place where a non-100 status also calls onFailed after the
                    // toast. A caller of this method can therefore get onFailed either when the
                    // request fails or when the server rejects it, and gets onFinish after both.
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
        CallServer.getInstance().request(0, request, listener);
    }


    /**
     * 获取评价星星数
     */
    public static void AssessStarts(final Context mContext, final HttpRequest.HttpCallback callback){
        // No body is set on this request, so it is posted without CustomerInfoOID or any other
        // field, and the same request serves every user.
        Request<String> request = new StringRequest(DriveUrls.AssessStarts, RequestMethod.POST);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The reply is mapped onto APIM_StarInfo and passed on whole on status 100.
                APIM_StarInfo apimStarInfo = JsonUtil.jsonToObject(response.get(), APIM_StarInfo.class);
                if (apimStarInfo == null) {
                    return;
                } else if (apimStarInfo.getStatus() == 100) {
                    callback.onSucceed(apimStarInfo);

                } else {
                    ToastUtil.showMessage(mContext, apimStarInfo.getMessage());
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
     * 订单评论
     * @param mContext
     * @param CarOrderId
     * @param EvaluationTime
     * @param AppExperienceStars  app体验评分
     * @param AppExperience  app体验
     * @param SiteExperienceStars  网点体验评分
     * @param SiteExperience    网点体验
     * @param EvaluationImages  自拍照，逗号拼接
     * @param EvaluationResults  文字评论
     * @param callback
     */
    public static void Assess_Order_add(final Context mContext,
                                        String CarOrderId,
                                        String EvaluationTime,
                                        int AppExperienceStars,
                                        String AppExperience,
                                        int SiteExperienceStars,
                                        String SiteExperience,
                                        String EvaluationImages,
                                        String EvaluationResults,
                                        final HttpRequest.HttpCallback callback) {

        // Posts a rating for one order. No CustomerInfoOID is added, so the order is named only by
        // CarOrderID.
        Request<String> request = new StringRequest(DriveUrls.Assess_Order_add, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            // The parameter CarOrderId is sent under the key CarOrderID. Star scores go as JSON
            // integers, and EvaluationImages as one comma-joined string, e.g. "a.jpg,b.jpg" for
            // two photos.
            params.put("CarOrderID", CarOrderId)//订单ID
                    .put("EvaluationTime", EvaluationTime)//评论时间
                    .put("AppExperienceStars", AppExperienceStars)//app体验评分
                    .put("AppExperience", AppExperience)//app体验
                    .put("SiteExperienceStars", SiteExperienceStars)//网点体验评分
                    .put("SiteExperience", SiteExperience)//网点体验
                    .put("EvaluationImages", EvaluationImages)//自拍照
                    .put("EvaluationResults", EvaluationResults);//文字评论

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Only the status and message of CommonResult are read here; on status 100 the
                // whole object is passed on unchanged.
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null) {
                    return;
                } else if (result.getStatus() == 100) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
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
     * 即使租赁 下单
     *
     * @param mContext
     * @param orderInfo 订单基本信息
     * @param BillingRulesID     计价规则ID
     * @param CardID 卡券ID不用则无需传，CardID
     */
    public static void Order_add(final Context mContext,
                                 M_Order orderInfo,
                                 String BillingRulesID,
                                 String CardID,
                                 final HttpRequest.HttpCallback callback) {
        // Places an instant rental from an M_Order filled in earlier, plus the chosen pricing rule
        // id and an optional coupon id.
        Request<String> request = new StringRequest(DriveUrls.Order_add, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            // getGetCarPoint() and getBackCarPoint() must not be null, since their NetConfOID is
            // read directly; a null point throws NullPointerException out of this method and
            // nothing is sent. BeginTime and GetCarTime both take getBeginTime(), so the two keys
            // always carry the same value. OrderSource is fixed to "Android", and a null CardID is
            // left out of the body.
            params.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("GetCarPoint", orderInfo.getGetCarPoint().getNetConfOID())//取车网点ID
                    .put("BackCarPoint", orderInfo.getBackCarPoint().getNetConfOID())//还车网点ID
                    .put("UseType", orderInfo.getUseType())//租赁类型 0 即时单  1 预约单
                    .put("BeginTime", orderInfo.getBeginTime())//租赁开始日期
                    .put("UseDayTotal", orderInfo.getUseDayTotal())//租赁时长
                    .put("GetCarTime", orderInfo.getBeginTime() )//租赁开始时间
                    .put("LeaseholdType", orderInfo.getLeaseType())//租赁类型 0 即时单  1 预约单
                    .put("CarType", orderInfo.getCarType())//车型ID
                    .put("Total", orderInfo.getTotal())//总价
                    .put("ActualPayment", orderInfo.getActualPayment())//已付款金额
                    .put("CarID", orderInfo.getCarID())//车辆ID
                    .put("CardID", CardID)//卡券ID
                    .put("OrderSource", "Android")//订单来源
                    .put("Area", "")//区域
                    .put("NoPay", orderInfo.isNoPay())//true免押 false不免押
                    .put("BillingRulesID", BillingRulesID)//计价规则id
                    .put("IsChargingLine", orderInfo.isChargingLine());
        } catch (JSONException e1) {
            // Any JSONException is only printed, and the order request is still sent with the
            // fields put before the failure.
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Success yields the created order as APIM_OrderInfo, which goes to
                // callback.onSucceed.
                APIM_OrderInfo apimOrderInfo = JsonUtil.jsonToObject(response.get(), APIM_OrderInfo.class);
                if (apimOrderInfo == null) {
                    return;
                } else if (apimOrderInfo.getStatus() == 100) {
                    callback.onSucceed(apimOrderInfo);

                } else {
                    ToastUtil.showMessage(mContext, apimOrderInfo.getMessage());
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
     * 获取计价规则
     * @param mContext
     * @param NetConfOID 网点id
     * @param CarType
     * @param LeaseType  0:即时租赁；1：预约租赁
     * @param Area
     */
    public static void Order_BillingRules(final Context mContext,
                                           String NetConfOID,
                                           String CarType,
                                           String LeaseType,
                                           String Area,
                                           final HttpRequest.HttpCallback callback) {
        // Asks for the pricing rules for a branch, car type and lease type. LeaseType is a String,
        // so "0" for instant or "1" for booked is sent as a JSON string, not a number.
        Request<String> request = new StringRequest(DriveUrls.Order_BillingRules, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("NetConfOID",NetConfOID )//网点ID
                    .put("CarType",CarType )//车型ID
                    .put("LeaseType",LeaseType )//0:即时租赁；1：预约租赁
                    .put("Area",Area );//区域
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Mapped onto APIM_BillingRuleInfo, a different model from the APIM_BillingRules
                // that Order_CalculateBillingRules returns.
                APIM_BillingRuleInfo rulesInfo = JsonUtil.jsonToObject(response.get(), APIM_BillingRuleInfo.class);
                if (rulesInfo == null) {
                    return;
                } else if (rulesInfo.getStatus() == 100) {
                    callback.onSucceed(rulesInfo);

                } else {
                    ToastUtil.showMessage(mContext, rulesInfo.getMessage());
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
     * 订单撤销
     * @param mContext
     * @param OrderID  订单id
     * @param callback
     */
    public static void Order_Cancel(final Context mContext,
                                    String OrderID,
                                    final HttpRequest.HttpCallback callback) {
        // Cancels an order. The body pairs the signed-in user's id with OrderID, and a null
        // OrderID is dropped from the body rather than sent.
        Request<String> request = new StringRequest(DriveUrls.Order_Cancel, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("OrderID",OrderID );
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Only a CommonResult comes back, so on success the caller receives a status and
                // message but no order data.
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null) {
                    return;
                } else if (result.getStatus() == 100) {
                    callback.onSucceed(result);
                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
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
     * 查看可撤销订单
     * @param mContext
     * @param OrderID  订单id
     * @param callback
     */
    public static void Order_Cancel_Info(final Context mContext,
                                         String OrderID,
                                         final HttpRequest.HttpCallback callback) {
        // Builds the same body as Order_Cancel, with the user id and OrderID, but posts to a
        // different address and returns the order as APIM_OrderInfo instead of a bare status.
        Request<String> request = new StringRequest(DriveUrls.Order_Cancel_Info, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            params.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("OrderID",OrderID );
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Status 100 passes the order model on. A non-100 status only shows a toast, as in
                // the other read calls.
                APIM_OrderInfo apimOrderInfo = JsonUtil.jsonToObject(response.get(), APIM_OrderInfo.class);
                if (apimOrderInfo == null) {
                    return;
                } else if (apimOrderInfo.getStatus() == 100) {
                    callback.onSucceed(apimOrderInfo);

                } else {
                    ToastUtil.showMessage(mContext, apimOrderInfo.getMessage());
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
     * 续租下单
     * @param mContext
     * @param orderInfo
     * @param BillingRulesID 计价规则Id
     * @param CardID 额外券id    不用不填
     * @param callback
     */
    public static void Renewal_Order(final Context mContext,
                                     M_Order orderInfo,
                                     String BillingRulesID,
                                     String CardID,
                                     String LastOrderID,
                                     final HttpRequest.HttpCallback callback) {
        // Places a renewal of an earlier order. The body matches Order_add for the car, price,
        // points and payment fields but sends no BeginTime, GetCarTime, UseType or Area. It adds
        // LastOrderID, which carries the id of the order being renewed.
        Request<String> request = new StringRequest(DriveUrls.Renewal_Order, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            // As in Order_add, both pickup and return points must be non-null, because their
            // NetConfOID is read directly. A null CardID or LastOrderID is dropped from the body.
            params.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                    .put("CarID", orderInfo.getCarID())//车辆ID
                    .put("BillingRulesID",BillingRulesID )//计价规则
                    .put("CarType",orderInfo.getCarType() )//车型ID
                    .put("Total",orderInfo.getTotal() )//总价
                    .put("CardID", CardID)//卡券
                    .put("ActualPayment", orderInfo.getActualPayment())//实际支付价格
                    .put("GetCarPoint", orderInfo.getGetCarPoint().getNetConfOID())//取车网点
                    .put("BackCarPoint", orderInfo.getBackCarPoint().getNetConfOID())//还车网点
                    .put("UseDayTotal",orderInfo.getUseDayTotal() )//预约时长
                    .put("LeaseholdType",orderInfo.getLeaseType() )//租赁类型
                    .put("OrderSource", "Android")//订单来源
                    .put("NoPay", orderInfo.isNoPay())//true免押 false不免押
                    .put("IsChargingLine", orderInfo.isChargingLine())
                    .put("LastOrderID", LastOrderID);//原订单id

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A successful renewal returns the new order as APIM_OrderInfo.
                APIM_OrderInfo apimOrderInfo = JsonUtil.jsonToObject(response.get(), APIM_OrderInfo.class);
                if (apimOrderInfo == null) {
                    return;
                } else if (apimOrderInfo.getStatus() == 100) {
                    callback.onSucceed(apimOrderInfo);

                } else {
                    ToastUtil.showMessage(mContext, apimOrderInfo.getMessage());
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
     * 修改还车网点
     * @param OrderID
     * @param BackCarPoint
     * @param callback
     */
    public static void Order_Edit_BackCarPoint(final Context mContext,
                                     String OrderID,
                                     String BackCarPoint,
                                     final HttpRequest.HttpCallback callback) {
        // Changes the return branch of an existing order. The body has only OrderID and
        // BackCarPoint, with no CustomerInfoOID, unlike most calls here.
        Request<String> request = new StringRequest(DriveUrls.Order_Edit_BackCarPoint, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            params.put("OrderID", OrderID)
                    .put("BackCarPoint", BackCarPoint);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Only a CommonResult comes back: status 100 goes to onSucceed, and any other
                // status becomes a toast.
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null) {
                    return;
                } else if (result.getStatus() == 100) {
                    callback.onSucceed(result);

                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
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
     * 提交还车信息，只上传还车网点
     */
    public static void Order_SetReturnPic(final Context mContext,
                                              String OrderID,
                                              String GetCarTime,
                                              String BackTime,
                                              String PlateNumber,
                                              int UseType,
                                              String CarManPic,
                                              String CardID,
                                              int UseDayTotal,
                                              String BillingRulesID,
                                              double Total,
                                              String CarID,
                                              double ActualPayment,
                                              String BackCarPoint,
                                              int UserGetType,
                                              String ReturnPic,
                                              final HttpRequest.HttpCallback callback) {
        // Submits return information for an order and expects a CommonResult reply.
        Request<String> request = new StringRequest(DriveUrls.Order_SetReturnPic, RequestMethod.POST);
        JSONObject params = new JSONObject();
        try {
            // The body built here holds the signed-in user's id and BackCarPoint, and a null
            // BackCarPoint is left out of it.
            params.put("CustomerInfoOID", LibraryHelper.userManager().getParkUserID())
                            .put("BackCarPoint", BackCarPoint);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        request.setDefineRequestBodyForJson(params);
        OnResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result == null) {
                    return;
                } else if (result.getStatus() == 100) {
                    // Status 100 passes the CommonResult on. Any other status shows its message
                    // and does not call onFailed.
                    callback.onSucceed(result);

                } else {
                    ToastUtil.showMessage(mContext, result.getMessage());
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
