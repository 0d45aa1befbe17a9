/*
 * Hosts a web page in a progress-bar WebView and lets its JavaScript drive native screens. Page
 * script calls methods of the inner JsApi class through the DSBridge bridge. Each method reads its
 * JSON argument and then does one of these: opens an activity, sends a broadcast, or hands a
 * payment request to the pay chooser by broadcast. connectCar, chooseCard and the appoint-time
 * calls keep the bridge's CompletionHandler in mHandler. They answer the page later, from
 * onActivityResult or from the time picker. The activity also listens for eight success broadcasts
 * and closes itself when any of them arrives.
 */
package com.galremex.auto.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.home.ActivityCenterActivity;
import com.galremex.auto.activity.home.LifelongRightsDetailsActivity;
import com.galremex.auto.activity.home.RightsCardsActivity;
import com.galremex.auto.activity.home.RightsCenterActivity;
import com.galremex.auto.activity.home.ScanDriveLicenseActivity;
import com.galremex.auto.activity.home.SelfChooseCarActivity;
import com.galremex.auto.activity.home.ServiceStoreActivity;
import com.galremex.auto.activity.mine.AssessActivity;
import com.galremex.auto.activity.mine.MyAssessActivity;
import com.galremex.auto.activity.mine.MyCouponActivity;
import com.galremex.auto.activity.mine.RepairProgressActivity;
import com.galremex.auto.activity.serviceAppoint.ChooseCardActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ClassificationActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.activity.store.ServicePointDetailActivity;
import com.galremex.auto.config.AutoConstants;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.dao.ActivityLogic;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.M_Pay;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.model.apimodel.APIM_Share;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.config.LibraryConstants;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.ImageUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.library.view.ProgressDWebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class H5Activity extends BaseActivity {

    /**
     * Intent extra keys. init reads them, and the bridge methods use them when they open a nested
     * H5Activity. A missing or blank title hides the header bar.
     */
    public static final String INTENT_URL = "INTENT_URL";
    public static final String INTENT_TITLE = "INTENT_TITLE";

    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.layout_head)
    RelativeLayout layoutHead;

    @BindView(R2.id.webView)
    ProgressDWebView webView;

    /**
     * WeChat API handle created in init. wxShare uses it to send the share request.
     */
    private IWXAPI api;

    private String url;
    private String title;

    @Override
    public void setContentView() {
        setContentView(R.layout.aiuto_activity_order_detail_h5);
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra(INTENT_URL);
        title = getIntent().getStringExtra(INTENT_TITLE);

        // Created before any bridge call can arrive, so the share chain always finds a non-null
        // handle.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // A blank title collapses the whole header, back button included, so the page must give
        // its own way out, for example closePageFromJs. The system back key still works through
        // onBackPressed.
        if(StringUtils.isBlank(title)) {
            layoutHead.setVisibility(View.GONE);
        } else {
            layoutHead.setVisibility(View.VISIBLE);
            lhTvTitle.setText(title);
        }

        initWebView();

        // Only activity-detail pages get the right-hand "更多优惠" button. onViewClicked handles its
        // tap.
        if(url.contains(AutoUrls.H5_ACTIVITY_DETAIL)) {
            llRight.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("更多优惠");
        }

        // These action names match the list checked in handleReceiver. Adding one here without
        // adding it there subscribes to it but never closes the page.
        registerReceiver(new String[]{
                "BROADCAST_BUY_RIGHTS_SUCCESS", "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS",
                "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS", "BROADCAST_PAY_USER_ORDER_ONLINE_SUCCESS",
                "BROADCAST_PAY_USER_ORDER_OFFLINE_SUCCESS", "BROADCAST_ASSESS_SUCCESS",
                "BROADCAST_REFUND_RIGHTS_SUCCESS", "BROADCAST_BUY_ALL_LIFE_RIGHTS_SUCCESS"});
    }

    /**
     * Wires the bridge object before the first load, so page script can call JsApi methods as soon
     * as the page runs.
     */
    private void initWebView() {
        webView.setJavascriptInterface(new JsApi());

        // 支持Js交互
        webView.getSettings().setJavaScriptEnabled(true);
        // 清除缓存
        webView.clearCache(true);
        // Besides clearing the cache once, this mode makes every later load skip the cache, so
        // each visit fetches fresh order and rights data.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 清除历史
        webView.clearHistory();
        webView.loadUrl(url);

        Log.i("H5Activity", "initWebView:" + url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // http and https URLs return false so the WebView loads them itself. Every other
                // scheme, for example a tel: link, goes to the system as an ACTION_VIEW intent.
                if(URLUtil.isNetworkUrl(url)) {
                    return false;
                } else { // 处理非网络url
                    // The BROWSABLE category limits handlers to activities that accept links
                    // opened from a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("H5Activity", "no handler for url: " + url);
                    }
                    // Returns true even when no app handled the link, so the WebView never tries
                    // to load a scheme it cannot display.
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
    }

    /**
     * Bridge object passed to setJavascriptInterface. Each method takes the page's JSON argument
     * and the DSBridge CompletionHandler. WebView runs bridge calls off the main thread, so the
     * picker work is posted through aHandler. Methods that never call handler.complete give the
     * page no reply.
     */
    class JsApi {
        @JavascriptInterface
        void closePageFromJs(JSONObject obj, CompletionHandler handler) throws JSONException {
            finish();
        }

        @JavascriptInterface
        void lookDrivingLicense(JSONObject obj, CompletionHandler handler) throws JSONException {
            // The drivingLicense value goes to ImageUtil.browserPics, which shows the image
            // viewer.
            ImageUtil.browserPics(obj.getString("drivingLicense"), mContext);
        }

        @JavascriptInterface
        void lookServicePlace(JSONObject obj, CompletionHandler handler) throws JSONException {
            String companyID = obj.getString("companyID");
            Intent intent = new Intent(mContext, ServicePointDetailActivity.class);
            intent.putExtra("INTENT_COMPANY_ID", companyID);
            startActivity(intent);
        }

        @JavascriptInterface
        void cancelAppointSuccess(JSONObject obj, CompletionHandler handler) throws JSONException {
            // Tells other screens that an appointment was cancelled. This page stays open.
            sendBroadcast(new Intent("BROADCAST_CANCEL_APPOINT_SUCCESS"));
        }

        @JavascriptInterface
        void connectCarSuccess(JSONObject obj, CompletionHandler handler) throws JSONException {
            sendBroadcast(new Intent("CONNECT_CAR_SUCCESS"));
        }

        @JavascriptInterface
        void lookCard(JSONObject obj, CompletionHandler handler) throws JSONException {
            String rightsID = obj.getString("rightsID");

            Intent intent = new Intent(mContext, RightsCardsActivity.class);
            intent.putExtra("INTENT_RIGHTS_ID", rightsID);
            startActivity(intent);
        }

        @JavascriptInterface
        void lookCardGift(JSONObject obj, CompletionHandler handler) throws JSONException {
            String rightsID = obj.getString("rightsID");
            String type = obj.getString("type");

            Intent intent = new Intent(mContext, RightsCardsActivity.class);
            intent.putExtra("INTENT_RIGHTS_ID", rightsID);
            intent.putExtra("INTENT_RIGHTS_GIFT_FLAG", 1);
            intent.putExtra("INTENT_RIGHTS_BUY", type);
            startActivity(intent);
        }

        @JavascriptInterface
        void connectCar(JSONObject obj, CompletionHandler handler) throws JSONException {
            // The handler is kept until the car chooser returns. onActivityResult then completes
            // it with the chosen carID.
            mHandler = handler;

            Intent intent = new Intent(mContext, ChooseCarActivity.class);
            intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION, true);
            // With INTENT_IS_RELATION set to true, the chooser opens in relation mode. Its
            // RESULT_OK reply carries the extra "carID".
            startActivityForResult(intent, REQ_CHOOSE_CAR);
        }

        @JavascriptInterface
        void lookBuyDetail(JSONObject obj, CompletionHandler handler) throws JSONException {
            Intent intent = new Intent(mContext, H5Activity.class);
            String purchaseID = obj.getString("purchaseID");
            String type = obj.getString("type");
            intent.putExtra(INTENT_TITLE, "明细详情");
            // The detail page gets a title, so the nested H5Activity shows its header. Example:
            // purchaseID "p1" and type "2" load H5_BUY_DETAIL + "?purchaseID=p1&type=2".
            intent.putExtra(INTENT_URL, AutoUrls.H5_BUY_DETAIL + "?purchaseID=" + purchaseID + "&type=" + type);
            startActivity(intent);
        }

        @JavascriptInterface
        void lookCardList(JSONObject obj, CompletionHandler handler) throws JSONException {
            int type = obj.getInt("type");
            String rightsID = obj.getString("rightsID");
            String rightsName = obj.getString("rightsName");

            Intent intent = new Intent(mContext, MyCouponActivity.class);
            intent.putExtra("INTENT_FROM_RIGHTS", true);
            intent.putExtra("INTENT_RIGHTS_ID", rightsID);
            intent.putExtra("INTENT_RIGHTS_NAME", rightsName);
            // The page's type number becomes the coupon screen's page_position, so the tab the
            // page asks for is the one shown first.
            intent.putExtra("page_position", type);
            startActivity(intent);
        }

        @JavascriptInterface
        void buyRights(JSONObject obj, CompletionHandler handler) throws JSONException {
            String rightsID = obj.getString("rightsID");
            double price_orig = obj.getDouble("price_orig");
            double price = obj.getDouble("price");
            int rightsNum = obj.getInt("rightsNum");
            int type = obj.getInt("type");
            double payMoney = obj.getDouble("payMoney");
            int needConnect = obj.getInt("needConnect");

            M_Rights rights = new M_Rights();
            rights.setRightsID(rightsID);
            rights.setPrice(price);
            rights.setPrice_orig(price_orig);
            rights.setRightsNum(rightsNum);
            rights.setNeedConnect(needConnect);

            List<M_Rights> rightsList = new ArrayList<>();
            rightsList.add(rights);

            M_Pay payReq = new M_Pay();
            payReq.setRightsList(rightsList);
            payReq.setPayMoney(payMoney);
            // Only type 1 maps to BUY_RIGHTS. Any other value, for example 2 or 0, is sent as
            // BUY_COMMON_RIGHTS.
            payReq.setTypeEnum(type == 1 ? M_Pay.TypeEnum.BUY_RIGHTS : M_Pay.TypeEnum.BUY_COMMON_RIGHTS);

            // Payment is not made here. The M_Pay request goes by broadcast to whichever receiver
            // handles BROADCAST_AUTO_CHOOSE_PAY. When the matching success broadcast later comes
            // back, handleReceiver closes this page.
            Intent intent = new Intent("BROADCAST_AUTO_CHOOSE_PAY");
            intent.putExtra("PayReq", payReq);
            sendBroadcast(intent);
        }

        @JavascriptInterface
        void buySpecialRights(JSONObject obj, CompletionHandler handler) throws JSONException {
            String rightsID = obj.getString("rightsID");
            double price_orig = obj.getDouble("price_orig");
            double price = obj.getDouble("price");
            int rightsNum = obj.getInt("rightsNum");
            double payMoney = obj.getDouble("payMoney");
            int needConnect = obj.getInt("needConnect");

            M_Rights rights = new M_Rights();
            rights.setRightsID(rightsID);
            rights.setPrice(price);
            rights.setPrice_orig(price_orig);
            rights.setRightsNum(rightsNum);
            rights.setNeedConnect(needConnect);

            M_Pay payReq = new M_Pay();
            // Special rights travel as a single M_Rights set with setRights. buyRights instead
            // wraps its item in a one-element list.
            payReq.setRights(rights);
            payReq.setPayMoney(payMoney);
            payReq.setTypeEnum(M_Pay.TypeEnum.BUY_SPECIAL_RIGHTS);

            Intent intent = new Intent("BROADCAST_AUTO_CHOOSE_PAY");
            intent.putExtra("PayReq", payReq);
            sendBroadcast(intent);
        }

        @JavascriptInterface
        void chooseCard(JSONObject obj, CompletionHandler handler) throws JSONException {
            // Stored for onActivityResult. That method answers with the JSON of an M_Order that
            // holds the chosen projects, products and applied cards.
            mHandler = handler;

            double payMoney = obj.getDouble("payMoney");

            M_Order cardReq = JsonUtil.jsonToObject(obj.getString("cardReq"), M_Order.class);

            // Each list field may be blank. A blank string becomes an empty list instead of going
            // to the JSON parser, so the chooser always gets a list. Example: "cardList": "" gives
            // an empty cardList.
            List<M_Card> cardList = StringUtils.isBlank(obj.getString("cardList"))
                    ? new ArrayList<M_Card>()
                    : JsonUtil.jsonToObjectList(obj.getString("cardList"), M_Card.class);

            List<M_Card> chooseCardList = StringUtils.isBlank(obj.getString("chooseCardList"))
                    ? new ArrayList<M_Card>()
                    : JsonUtil.jsonToObjectList(obj.getString("chooseCardList"), M_Card.class);

            List<M_Project> projectList = StringUtils.isBlank(obj.getString("chooseProjectList"))
                    ? new ArrayList<M_Project>()
                    : JsonUtil.jsonToObjectList(obj.getString("chooseProjectList"), M_Project.class);
            // Items parsed without a chooseCardList get an empty one, so the card chooser can add
            // cards to each project or product without a null check. The product loop below does
            // the same.
            for(M_Project project : projectList) {
                if(project.getChooseCardList() == null) {
                    project.setChooseCardList(new ArrayList<M_Card>());
                }
            }

            List<M_Product> productList = StringUtils.isBlank(obj.getString("chooseProductList"))
                    ? new ArrayList<M_Product>()
                    : JsonUtil.jsonToObjectList(obj.getString("chooseProductList"), M_Product.class);
            for(M_Product product : productList) {
                if(product.getChooseCardList() == null) {
                    product.setChooseCardList(new ArrayList<M_Card>());
                }
            }

            List<M_Card> applyCardList = StringUtils.isBlank(obj.getString("applyCardList"))
                    ? new ArrayList<M_Card>()
                    : JsonUtil.jsonToObjectList(obj.getString("applyCardList"), M_Card.class);

            Intent intent = new Intent(mContext, ChooseCardActivity.class);
            intent.putExtra("INTENT_PROJECT_LIST", (Serializable) projectList);
            intent.putExtra("INTENT_PRODUCT_LIST", (Serializable) productList);
            intent.putExtra("INTENT_SELECT_CARD_LIST", (Serializable) chooseCardList);
            intent.putExtra("INTENT_CARD_LIST", (Serializable) cardList);
            intent.putExtra("INTENT_ORDER", cardReq);
            intent.putExtra("INTENT_MONEY", payMoney);
            intent.putExtra("INTENT_APPLY_CARD_LIST", (Serializable) applyCardList);
            // Started with REQ_CHOOSE_CARD. onActivityResult tells this result apart from the car
            // chooser's by that code.
            H5Activity.this.startActivityForResult(intent, REQ_CHOOSE_CARD);
        }

        @JavascriptInterface
        void addAppointTime(JSONObject obj, CompletionHandler handler) throws JSONException {
            // Posting to aHandler moves the picker onto the main thread, where views must be
            // built. The JS call itself arrives on the WebView's bridge thread.
            mHandler = handler;
            aHandler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        void changeAppointTime(JSONObject obj, CompletionHandler handler) throws JSONException {
            // Same flow as addAppointTime. The page gets the same date and slot JSON for a change
            // request.
            mHandler = handler;
            aHandler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        void cancelOrderSuccess(JSONObject obj, CompletionHandler handler) throws JSONException {
            sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));
        }

        @JavascriptInterface
        void addAppointTimeSuccess(JSONObject obj, CompletionHandler handler) throws JSONException {
            sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));
        }

        @JavascriptInterface
        void changeAppointTimeSuccess(JSONObject obj, CompletionHandler handler) throws JSONException {
            sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));
            // A changed time also refreshes the order check list. The cancel and add-time
            // successes refresh only the order list.
            sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_CHECK_LIST"));
        }

        @JavascriptInterface
        void goBuy(JSONObject obj, CompletionHandler handler) throws JSONException {
            // After the broadcast, every activity in the collector is finished except MainActivity
            // and any already finishing. This one is included, so the user lands back on the main
            // screen.
            sendBroadcast(new Intent("BROADCAST_ADD_MEMBER"));

            for(Activity activity : ActivityCollector.activities) {
                if(activity instanceof MainActivity || activity.isFinishing()) {
                    continue;
                } else {
                    activity.finish();
                }
            }
        }

        @JavascriptInterface
        void access(JSONObject obj, CompletionHandler handler) throws JSONException {
            Intent intent = new Intent(mContext, AssessActivity.class);
            intent.putExtra("INTENT_ORDER_ID", obj.getString("orderID"));
            intent.putExtra("INTENT_COMPANY_ID", obj.getString("companyID"));
            intent.putExtra("INTENT_BUSINESS_ID", obj.getString("businessID"));
            intent.putExtra("INTENT_SERVICE_TYPE", obj.getString("serviceType"));
            intent.putExtra("INTENT_PLATE_NUM", obj.getString("plateNumber"));
            // access and addAccess send the same five fields. They differ only in this flag: false
            // opens a new review, and addAccess passes true to append to an existing one.
            intent.putExtra("INTENT_IS_APPEND", false);
            startActivity(intent);
        }

        @JavascriptInterface
        void addAccess(JSONObject obj, CompletionHandler handler) throws JSONException {
            Intent intent = new Intent(mContext, AssessActivity.class);
            intent.putExtra("INTENT_ORDER_ID", obj.getString("orderID"));
            intent.putExtra("INTENT_COMPANY_ID", obj.getString("companyID"));
            intent.putExtra("INTENT_BUSINESS_ID", obj.getString("businessID"));
            intent.putExtra("INTENT_SERVICE_TYPE", obj.getString("serviceType"));
            intent.putExtra("INTENT_PLATE_NUM", obj.getString("plateNumber"));
            intent.putExtra("INTENT_IS_APPEND", true);
            startActivity(intent);
        }

        @JavascriptInterface
        void myAccess(JSONObject obj, CompletionHandler handler) throws JSONException {
            String orderID = obj.getString("orderID");
            Intent intent = new Intent(mContext, MyAssessActivity.class);
            intent.putExtra("INTENT_ORDER_ID", orderID);
            startActivity(intent);
        }

        @JavascriptInterface
        void lookRepairProgress(JSONObject obj, CompletionHandler handler) throws JSONException {
            String orderID = obj.getString("orderID");
            int orderType = obj.getInt("orderType");
            int serviceType = obj.getInt("serviceType");
            String businessID = obj.getString("businessID");

            Intent intent = new Intent(mContext, RepairProgressActivity.class);
            // Marks the progress screen as opened from a web page. orderID is passed under the
            // repair-ID key.
            intent.putExtra("INTENT_FROM_H5", true);
            intent.putExtra("INTENT_REPAIR_ID", orderID);
            intent.putExtra("INTENT_ORDER_TYPE", orderType);
            intent.putExtra("INTENT_BUSINESS_ID", businessID);
            intent.putExtra("INTENT_SERVICE_TYPE", serviceType);
            startActivity(intent);
        }

        @JavascriptInterface
        void payUserOrderOnline(JSONObject obj, CompletionHandler handler) throws JSONException {
            String orderID = obj.getString("orderID");
            double totalMoney = obj.getDouble("totalMoney");
            // cardList starts as an empty list and is replaced below. A blank "cardList" string
            // keeps it empty, and anything else is parsed into M_Card objects.
            List<M_Card> cardList = new ArrayList<>();
            if(StringUtils.isBlank(obj.getString("cardList"))){
                cardList = new ArrayList<M_Card>();
            }else {
                cardList = JsonUtil.jsonToObjectList(obj.getString("cardList"), M_Card.class);
            }

            double pointsMoney = obj.getDouble("pointsMoney");
            double pointsNum = obj.getDouble("pointsNum");
            String tel = obj.getString("tel");

            M_Order order = new M_Order();
            order.setOrderID(orderID);
            order.setChooseCardList(cardList);
            order.setPointsNum(pointsNum);
            order.setPointsMoney(pointsMoney);
            order.setTel(tel);

            M_Pay payReq = new M_Pay();
            payReq.setOrder(order);
            payReq.setPayMoney(totalMoney);
            payReq.setTypeEnum(M_Pay.TypeEnum.PAY_USER_ORDER_ONLINE);

            // An exact 0.0 total skips the pay chooser. userMoneyPay with mode 1 posts the online
            // payment straight to the server. Example: totalMoney 0 calls userMoneyPay(payReq, 1),
            // while 12.5 sends the BROADCAST_AUTO_CHOOSE_PAY broadcast.
            if(totalMoney == 0.0){
                userMoneyPay(payReq,1);
            }else{
                Intent intent = new Intent("BROADCAST_AUTO_CHOOSE_PAY");
                intent.putExtra("PayReq", payReq);
                sendBroadcast(intent);
            }

        }

        @JavascriptInterface
        void payUserOrderOffline(JSONObject obj, CompletionHandler handler) throws JSONException {
            String orderID = obj.getString("orderID");
            String businessID = obj.getString("businessID");
            int serviceType = obj.getInt("serviceType");
            double totalMoney = obj.getDouble("totalMoney");
            List<M_Card> cardList = new ArrayList<>();
            if(StringUtils.isBlank(obj.getString("cardList"))){
                cardList = new ArrayList<M_Card>();
            }else {
                cardList =  JsonUtil.jsonToObjectList(obj.getString("cardList"), M_Card.class);
            }
            double pointsMoney = obj.getDouble("pointsMoney");
            double pointsNum = obj.getDouble("pointsNum");
            String tel = obj.getString("tel");

            M_Order order = new M_Order();
            order.setOrderID(orderID);
            // Unlike the online call, the offline order also carries businessID and serviceType.
            order.setBusinessID(businessID);
            order.setServiceType(serviceType);
            order.setChooseCardList(cardList);
            order.setPointsNum(pointsNum);
            order.setPointsMoney(pointsMoney);
            order.setTel(tel);

            M_Pay payReq = new M_Pay();
            payReq.setOrder(order);
            payReq.setPayMoney(totalMoney);
            payReq.setTypeEnum(M_Pay.TypeEnum.PAY_USER_ORDER_OFFLINE);

            // A zero total goes through mode 2, which calls pay_user_order_offline.
            if(totalMoney == 0.0){
                userMoneyPay(payReq,2);
            }else {
                Intent intent = new Intent("BROADCAST_AUTO_CHOOSE_PAY");
                intent.putExtra("PayReq", payReq);
                sendBroadcast(intent);
            }
        }

        @JavascriptInterface
        void choosePay(JSONObject obj, CompletionHandler handler) throws JSONException {

        }

        @JavascriptInterface
        void chooseRed(JSONObject obj, CompletionHandler handler) throws JSONException {

        }

        /**
         * Used when the page reports that its viewing time is over. A toast shows and the page
         * closes.
         */
        @JavascriptInterface
        void overTime(JSONObject obj, CompletionHandler handler) throws JSONException {
            ToastUtil.showMessage(mContext, "本次工位查看结束");
            finish();
        }

        @JavascriptInterface
        void memberAgreement(JSONObject obj, CompletionHandler handler) throws JSONException {
            Intent intent = new Intent(mContext, H5Activity.class);
            intent.putExtra(INTENT_URL, AutoUrls.H5_MEMBER_AGREEMENT);
            intent.putExtra(INTENT_TITLE, "示例汽服会员协议");
            startActivity(intent);
        }

        @JavascriptInterface
        void lookRightsDetail(JSONObject obj, CompletionHandler handler) throws JSONException {
            // A blank auto user ID counts as logged out. The page then gets no detail screen, only
            // a toast and the login broadcast.
            if(StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())) {
                ToastUtil.showMessage(mContext, "请先登录");

                Intent intent = new Intent("BROADCAST_RIGHTS_DETAIL_LOGIN");
                sendBroadcast(intent);
            } else {
                String rightsID = obj.getString("rightsID");
                Intent intent = new Intent(mContext, H5Activity.class);
                // No title is passed, so the nested page opens without a header. type=2, rightsID
                // and the current userID go in the query string. Example: rightsID "r9" and userID
                // "u1" give H5_RIGHTS_DETAIL + "?type=2&rightsID=r9&userID=u1".
                intent.putExtra(INTENT_URL, AutoUrls.H5_RIGHTS_DETAIL + "?type=2&rightsID=" + rightsID + "&userID=" + LibraryHelper.userManager().getAutoUserID());
                startActivity(intent);
            }
        }

        @JavascriptInterface
        void useRights(JSONObject obj, CompletionHandler handler) throws JSONException {
            String rightsID = obj.getString("rightsID");
            String carInfo = obj.getString("carInfo");
            int isBuy = obj.getInt("isBuy");

            // Asks for page 1 with a page size of 20. The callback uses the result count to choose
            // between the list screen and the details screen.
            MembersManageLogic.rights_service_list(mContext, rightsID, JsonUtil.jsonToObject(carInfo, M_Car.class), 1, 20, new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    showPd();
                }

                @Override
                public void onSucceed(Object result) {
                    List<M_Service> serviceList = ((APIM_ServiceList) result).getServiceList();
                    // Only when exactly one service comes back does the user skip the list. Zero
                    // services or two to twenty open ApplicablePackageActivity.
                    if(ListUtils.isEmpty(serviceList) || serviceList.size() != 1) {
                        Intent intent = new Intent(mContext, ApplicablePackageActivity.class);
                        intent.putExtra("INTENT_RIGHTS_ID", rightsID);
                        intent.putExtra("INTENT_IS_BUY", isBuy);
                        // The car is attached only when carInfo is non-blank. The two screens use
                        // different keys for it: INTENT_CAR here and INTENT_CAR_INFO on the
                        // details screen.
                        if(!StringUtils.isBlank(carInfo)) {
                            intent.putExtra("INTENT_CAR", (Serializable) JsonUtil.jsonToObject(carInfo, M_Car.class));
                        }
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, ApplicablePackageDetailsActivity.class);
                        intent.putExtra("INTENT_SERVICE_ID", serviceList.get(0).getServiceID());
                        if(!StringUtils.isBlank(carInfo)) {
                            intent.putExtra("INTENT_CAR_INFO", (Serializable) JsonUtil.jsonToObject(carInfo, M_Car.class));
                        }
                        intent.putExtra("INTENT_RIGHTS_ID", rightsID);
                        intent.putExtra("INTENT_IS_BUY", isBuy);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFinish() {
                    dismissPd();
                }

                @Override
                public void onFailed() {
                    ToastUtil.showNetErrorMessage(mContext);
                }
            });
        }

        @JavascriptInterface
        void useRightsNoLimit(JSONObject obj, CompletionHandler handler) throws JSONException {
            String rightsID = obj.getString("rightsID");
            String carInfo = obj.getString("carInfo");
            int isBuy = obj.getInt("isBuy");

            Intent intent = new Intent(mContext, ClassificationActivity.class);
            intent.putExtra("INTENT_RIGHTS_ID", rightsID);
            intent.putExtra("INTENT_IS_BUY", isBuy);
            if(!StringUtils.isBlank(carInfo)) {
                intent.putExtra("INTENT_CAR_INFO", (Serializable) JsonUtil.jsonToObject(carInfo, M_Car.class));
            }
            startActivity(intent);
        }

        @JavascriptInterface
        void refundRightsSuccess(JSONObject obj, CompletionHandler handler) throws JSONException {
            // The broadcast also reaches this activity's own receiver, which calls finish again.
            // That second call comes after this one.
            sendBroadcast(new Intent("BROADCAST_REFUND_RIGHTS_SUCCESS"));
            finish();
        }

        @JavascriptInterface
        void activityDetailLogin(JSONObject obj, CompletionHandler handler) throws JSONException {
            mContext.sendBroadcast(new Intent("BROADCAST_ACTIVITY_DETAIL_LOGIN"));
        }

        @JavascriptInterface
        void receiveCardSuccess(JSONObject obj, CompletionHandler handler) throws JSONException {
            sendBroadcast(new Intent("BROADCAST_RECEIVE_CARD_SUCCESS"));
        }

        @JavascriptInterface
        void shareLifeTimeRights(JSONObject obj, CompletionHandler handler) throws JSONException {
            M_Rights rightsInfo = JsonUtil.jsonToObject(obj.getString("rightsInfo"), M_Rights.class);

            // The dialog's two buttons start the same chain with scene 0 or 1. The chain is
            // getdistributionCode, then shareContent, then wxShare, and the number ends up as the
            // WeChat scene.
            AutoCommonDialog.showShareDialog(mContext, new AutoCommonDialog.ShareCallback() {
                @Override
                public void onShareWx() {
                    getdistributionCode(0, rightsInfo);
                }

                @Override
                public void onShareWxCircle() {
                    getdistributionCode(1, rightsInfo);
                }
            });
        }

        @JavascriptInterface
        void lookServiceDetail(JSONObject obj, CompletionHandler handler) throws JSONException {
            String rightsID = obj.getString("rightsID");
            String serviceID = obj.getString("serviceID");
            String carID = obj.getString("carID");

            Intent intent = new Intent(mContext, LifelongRightsDetailsActivity.class);
            intent.putExtra("INTENT_RIGHTS_ID", rightsID);
            intent.putExtra("INTENT_SERVICE_ID", serviceID);
            intent.putExtra("INTENT_CAR_ID", carID);
            startActivity(intent);
        }

        @JavascriptInterface
        void lookRefundAgreement(JSONObject obj, CompletionHandler handler) throws JSONException {
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            // Keys are written out as literals because the target is the library's
            // BaseWebViewActivity, not this class.
            intent.putExtra("INTENT_TITLE", "退款协议");
            intent.putExtra("INTENT_URL", AutoUrls.H5_REFUND_INSTRUCTIONS);
            intent.putExtra("INTENT_SHOW_TV_BACK", true);
            startActivity(intent);
        }

        @JavascriptInterface
        void lookServiceAgreement(JSONObject obj, CompletionHandler handler) throws JSONException {
            String agreement = obj.getString("agreement");
            Log.i("H5Activity", "agreement=" + agreement);

            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "服务协议");
            // The agreement arrives as HTML text, not a URL. It is passed as content for
            // BaseWebViewActivity to render.
            intent.putExtra("INTENT_CONTENT_H5", agreement);
            intent.putExtra("INTENT_SHOW_TV_BACK", true);
            startActivity(intent);
        }

        @JavascriptInterface
        void buyLifeTimeRights(JSONObject obj, CompletionHandler handler) throws JSONException {
            String rightsID = obj.getString("rightsID");
            String carID = obj.getString("carID");
            double price_orig = obj.getDouble("price_orig");
            double price = obj.getDouble("price");
            int rightsNum = obj.getInt("rightsNum");
            double payMoney = obj.getDouble("payMoney");
            String oilBrandID = obj.getString("oilBrandID");
            // Points are read as int here, though the order payments read them as double. A
            // fractional value in the JSON is truncated by getInt.
            int pointsMoney = obj.getInt("pointsMoney");
            int pointsNum = obj.getInt("pointsNum");
            String ruleId = obj.getString("ruleId");

            M_Rights rights = new M_Rights();
            rights.setRightsID(rightsID);
            rights.setPrice(price);
            rights.setPrice_orig(price_orig);
            rights.setRightsNum(rightsNum);
            rights.setCarID(carID);
            rights.setOilBrandID(oilBrandID);
            rights.setRuleId(ruleId);
            rights.setPointsNum(pointsNum);
            rights.setPointsMoney(pointsMoney);

            M_Pay payReq = new M_Pay();
            payReq.setRights(rights);
            payReq.setPayMoney(payMoney);
            payReq.setTypeEnum(M_Pay.TypeEnum.BUY_ALL_LIFE_RIGHTS);

            Intent intent = new Intent("BROADCAST_AUTO_CHOOSE_PAY");
            intent.putExtra("PayReq", payReq);
            sendBroadcast(intent);
        }

        @JavascriptInterface
        void turnRightsCenter(JSONObject obj, CompletionHandler handler) throws JSONException {
            // The login check uses the park user ID. The car lookup below then runs with the auto
            // user ID.
            if(StringUtils.isBlank(LibraryHelper.userManager().getParkUserID())) {
                ToastUtil.showMessage(mContext, "请先登录");

                Intent intent = new Intent("BROADCAST_ACTIVITY_DETAIL_LOGIN");
                mContext.sendBroadcast(intent);
            } else {
                // Fetches the user's default car. Without a car ID the user is offered the
                // drive-license scan screen instead of the rights center.
                CarManageLogic.user_default_car(mActivity, new Object(), LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_Car apim = (APIM_Car) result;
                        if(apim.getMyCarInfo() == null || StringUtils.isBlank(apim.getMyCarInfo().getCarID())) {
                            LibraryCommonDialog.showYesOrNoDialog(mContext, "", "请先添加您的车辆后查看", "取消", "添加车辆", new LibraryCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    Intent intent = new Intent(mContext, ScanDriveLicenseActivity.class);
                                    startActivity(intent);
                                }
                            }, null);
                        } else {
                            Intent intent = new Intent(mContext, RightsCenterActivity.class);
                            // Only an isMember value of 0 counts as non-member. Any other value,
                            // for example 1 or 2, opens the rights center as a member.
                            if(LibraryHelper.userManager().getAutoUserInfo().getIsMember() == 0) {
                                intent.putExtra("INTENT_IS_MEMBER", false);
                            } else {
                                intent.putExtra("INTENT_IS_MEMBER", true);
                            }
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mActivity);
                    }
                });
            }
        }

        @JavascriptInterface
        void useAllLifeRights(JSONObject obj, CompletionHandler handler) throws JSONException {
            String nowMileage = obj.getString("nowMileage");
            String rightsID = obj.getString("rightsID");
            String serviceID = obj.getString("serviceID");
            M_Car carInfo = JsonUtil.jsonToObject(obj.getString("carInfo"), M_Car.class);

            Intent intent = new Intent(mContext, ServiceStoreActivity.class);
            // carInfo is parsed here with no blank check. A missing or unparseable car string
            // reaches ServiceStoreActivity as whatever JsonUtil returns.
            intent.putExtra("INTENT_CAR_INFO", carInfo);
            intent.putExtra("INTENT_NOW_MILEAGE", nowMileage);
            intent.putExtra("INTENT_RIGHTS_ID", rightsID);
            intent.putExtra("INTENT_SERVICE_ID", serviceID);
            startActivity(intent);
        }

        @JavascriptInterface
        void tel(JSONObject obj, CompletionHandler handler) throws JSONException {
            // ACTION_DIAL only fills in the dialer with the service number. The user still has to
            // press call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AutoConstants.SERVICE_PHONE)));
        }

        @JavascriptInterface
        void autoPerfect(JSONObject obj, CompletionHandler handler) throws JSONException {
            M_Car car = JsonUtil.jsonToObject(obj.getString("carInfo"), M_Car.class);

            Intent intent = new Intent(mContext, SelfChooseCarActivity.class);
            intent.putExtra("INTENT_IS_EDIT", true);
            intent.putExtra("INTENT_PLATE_NUM", car.getPlateNumber());
            // The plate type name is sent empty. This page is finished right after starting the
            // edit screen, so returning from it does not come back here.
            intent.putExtra("INTENT_PLATE_TYPE_NAME", "");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Request codes that onActivityResult uses to route results: 0x100 (256) for the card chooser
     * and 0x110 (272) for the car chooser.
     */
    private static final int REQ_CHOOSE_CARD = 0x100;
    private static final int REQ_CHOOSE_CAR = 0x110;
    /**
     * Holds one pending bridge reply at a time. A later connectCar, chooseCard or appoint-time
     * call replaces it, so only the newest request is answered.
     */
    private CompletionHandler mHandler;
    /**
     * Picker columns. initData refills them each time the picker opens, and onOptionsSelect reads
     * the chosen indexes back from them.
     */
    private ArrayList<String> appointDates = new ArrayList<>();
    private ArrayList<String> appointTimes = new ArrayList<>();
    /**
     * Last picked date and slot bounds. They start empty and are set just before the reply goes to
     * the page.
     */
    private String appointDate = "";
    private String appointTime_begin = "";
    private String appointTime_end = "";
    /**
     * Created while the activity is built on the main thread, so it handles messages on the main
     * looper. Message 1 opens the appointment picker, and other codes are ignored.
     */
    private Handler aHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                showPickerView("请选择预约时间");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. A cancelled chooser leaves mHandler uncompleted, so the
        // waiting page gets no answer.
        if(resultCode == RESULT_OK) {
            if(REQ_CHOOSE_CAR == requestCode) {
                String carID = data.getStringExtra("carID");
                // The page gets the raw carID. The broadcast then lets other screens react to the
                // new car link.
                mHandler.complete(carID);

                Intent intent = new Intent("BROADCAST_CHOOSE_CAR");
                sendBroadcast(intent);
            }

            if (requestCode == REQ_CHOOSE_CARD) {
                M_Order orderCardReq = new M_Order();
                // The returned extras are copied into a fresh M_Order, so the reply JSON holds
                // only these three lists.
                orderCardReq.setChooseProjectList((List<M_Project>) data.getSerializableExtra("projectList"));
                orderCardReq.setChooseProductList((List<M_Product>) data.getSerializableExtra("productList"));
                orderCardReq.setApplyCardList((List<M_Card>) data.getSerializableExtra("applyCardList"));

                mHandler.complete(JsonUtil.objectToJson(orderCardReq));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history. The activity closes only when the page has
        // nowhere left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.ll_back, R2.id.ll_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_right) {
            // Scans the collected activities for an open activity center. If one is found, closing
            // this page returns toward it instead of stacking a second copy.
            boolean isExist = false;
            for (Activity activity : ActivityCollector.activities) {
                if(activity instanceof ActivityCenterActivity) {
                    isExist = true;
                    break;
                }
            }
            if(isExist) {
                finish();
            } else {
                startActivity(new Intent(mContext, ActivityCenterActivity.class));
            }
        }
    }

    /**
     * type 0 or 1 selects the WeChat scene. The server's distribution code for this rights item
     * goes into the shared link.
     */
    private void getdistributionCode(int type, M_Rights rightsInfo) {
        MembersManageLogic.getdistributionCode(mContext, rightsInfo.getRightsID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                M_AutoResult autoResult = (M_AutoResult) result;
                // Only 0 and 1 lead to a share. Any other type drops the result without a message.
                if(type == 0) {
                    shareContent(0, rightsInfo, autoResult.getDistributionCode());
                } else if(type == 1) {
                    shareContent(1, rightsInfo, autoResult.getDistributionCode());
                }
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }
        });
    }

    private void shareContent(final int type, final M_Rights rightsInfo, final String distributionCode) {
        // Fetches the share description text. onFailed is empty, so a failure here only dismisses
        // the progress dialog.
        ActivityLogic.shareContent(mContext, 0, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_Share apim = (APIM_Share) result;
                // Last network step of the share chain. The description returned by the server
                // becomes the WeChat message body.
                wxShare(type, rightsInfo, distributionCode, apim.getData().getContent());
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Builds a WeChat webpage message. Its link carries the distribution code, its title is the
     * rights name, its body is the server text, and its thumbnail is the app logo.
     */
    private void wxShare(int type, M_Rights rightsInfo, String distributionCode, String content) {
        Log.i("H5Activity", "distributionCode= " + distributionCode);

        try {
            // Sets a shared library flag before sending. Any exception while building or sending
            // the message ends in the "分享失败" toast.
            LibraryConstants.WX_SHARE_TYPE = 1;

            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = AutoUrls.H5_SHARE_ALL_LIFE_RIGHTS + "?distributionCode=" + distributionCode;

            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title = "【示例汽服】" + rightsInfo.getRightsName();
            msg.description = content;

            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.auto_icon_logo);
            msg.thumbData = ImageUtil.Bitmap2Bytes(bmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Gives each request a distinct transaction string, so replies can be told apart.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // The scene is the raw type number. Per the WeChat SDK, 0 means a chat and 1 means the
            // moments timeline.
            req.scene = type;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage(mContext, "分享失败");
        }
    }

    /**
     * Prefixes the current time in milliseconds with the type. A null type gives the time alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Pays a zero-total order without the pay chooser. Mode 1 calls the online endpoint and mode 2
     * the offline one. Any other mode only sets the pay way and sends nothing.
     */
    private void userMoneyPay(M_Pay payReq,int i){
        // Pay way 1 is set on the request before either endpoint receives it.
        payReq.setPayWay(1);
        if(i == 1){
            AccountManageLogic.pay_user_order_online(mActivity, payReq, new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    showNoCancelPd();
                }

                @Override
                public void onSucceed(Object result) {
                    sendBroadcast(new Intent("BROADCAST_PAY_USER_ORDER_ONLINE_SUCCESS"));
                    // The success broadcast also reaches handleReceiver here. This explicit finish
                    // closes the page even if that broadcast is not delivered first.
                    finish();
                }

                @Override
                public void onFailed() {
                    ToastUtil.showNetErrorMessage(mContext);
                }

                @Override
                public void onFinish() {

                    dismissPd();
                }
            });

        }else if(i == 2){
            AccountManageLogic.pay_user_order_offline(mActivity, payReq, new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    showNoCancelPd();
                }

                @Override
                public void onSucceed(Object result) {
                    sendBroadcast(new Intent("BROADCAST_PAY_USER_ORDER_OFFLINE_SUCCESS"));
                    finish();
                }

                @Override
                public void onFailed() {
                    ToastUtil.showNetErrorMessage(mContext);
                }

                @Override
                public void onFinish() {

                    dismissPd();
                }
            });
        }

    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // A null intent or a blank action is ignored before any string comparison.
        if(intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        // These are the same eight actions registered in init. Any of them closes this page, so a
        // completed purchase, payment, review or refund removes the stale web view.
        if("BROADCAST_BUY_RIGHTS_SUCCESS".equals(intent.getAction())
                || "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS".equals(intent.getAction())
                || "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS".equals(intent.getAction())
                || "BROADCAST_PAY_USER_ORDER_ONLINE_SUCCESS".equals(intent.getAction())
                || "BROADCAST_PAY_USER_ORDER_OFFLINE_SUCCESS".equals(intent.getAction())
                || "BROADCAST_ASSESS_SUCCESS".equals(intent.getAction())
                || "BROADCAST_REFUND_RIGHTS_SUCCESS".equals(intent.getAction())
                || "BROADCAST_BUY_ALL_LIFE_RIGHTS_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }

    /**
     * Rebuilds the options, then shows a dialog that cannot be closed by tapping outside.
     * Confirming completes mHandler with the chosen date and slot as JSON.
     */
    private void showPickerView(String title) {
        initData();

        // options1 indexes the dates and option2 the time slots. The third index is unused because
        // no third column is given.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                appointDate = appointDates.get(options1);
                // Splits a slot string by fixed positions. Example: "09:00-10:00" gives begin
                // "09:00" (chars 0 to 4) and end "10:00" (chars 6 to 10), so every slot must use
                // this exact HH:MM-HH:MM format.
                appointTime_begin = appointTimes.get(option2).substring(0, 5);
                appointTime_end = appointTimes.get(option2).substring(6, 11);

                JsonObject object = new JsonObject();
                object.addProperty("appointDate", appointDate);
                object.addProperty("appointTime_begin", appointTime_begin);
                object.addProperty("appointTime_end", appointTime_end);
                // Sends {"appointDate", "appointTime_begin", "appointTime_end"} back to the page
                // that called addAppointTime or changeAppointTime.
                mHandler.complete(object.toString());
            }
        })
                .setTitleText(title)
                .setDividerColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.font_black_2f))
                .setSubmitColor(getResources().getColor(R.color.auto_theme_color))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // Independent columns, so any of the seven dates can pair with any of the five slots.
        pvOptions.setNPicker(appointDates, appointTimes, null);
        pvOptions.show();
    }


    /**
     * Clearing first keeps the lists at seven dates and five slots however many times the picker
     * is opened.
     */
    private void initData() {
        // 每次打开选择器时重新生成选项，避免重复
        appointDates.clear();
        appointTimes.clear();

        // Offsets 1 through 7 from the current date, as computed by DateTimeUtil.getDateAdd,
        // formatted as yyyy-MM-dd. The current day itself is never offered.
        for(int i = 1; i <= 7; i++) {
            Date date = DateTimeUtil.getDateAdd(new Date(), i);
            appointDates.add(DateTimeUtil.formatDate(date, "yyyy-MM-dd"));
        }

        // Fixed slots with no 11:00 to 13:00 entry. Each string must keep the 11-character format
        // that onOptionsSelect slices.
        appointTimes.add("09:00-10:00");
        appointTimes.add("10:00-11:00");
        appointTimes.add("13:00-14:00");
        appointTimes.add("14:00-15:00");
        appointTimes.add("15:00-16:00");
    }
}
