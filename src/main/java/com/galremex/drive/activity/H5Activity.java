/*
 * Hosts a web page in a JavaScript-bridge web view, reading the address and an optional header
 * title from the launching intent. init hides the header when the title is blank, configures the
 * web view with caching turned off, and listens for payment and review success broadcasts, which
 * trigger an order-list refresh broadcast and close the page. Pages call back into the app through
 * JsApi to close the screen, copy a mailing number, start payment, open the review screen or
 * report a cancelled order. Links with non-network schemes are handed to other apps, and Back
 * walks the page history before closing.
 */
package com.galremex.drive.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.drive.R;
import com.galremex.drive.activity.mine.OrderEvaluateActivity;
import com.galremex.drive.model.M_Pay;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.ProgressDWebView;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class H5Activity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.webView)
    ProgressDWebView webView;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;

    public static final String INTENT_URL = "INTENT_URL";
    public static final String INTENT_TITLE = "INTENT_TITLE";
    private String url;
    private String title;
    private CompletionHandler mHandler;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_h5);
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra(INTENT_URL);
        title = getIntent().getStringExtra(INTENT_TITLE);

        // A page launched without a title shows no header bar at all.
        if (StringUtils.isBlank(title)) {
            layoutHead.setVisibility(View.GONE);
        } else {
            layoutHead.setVisibility(View.VISIBLE);
            lhTvTitle.setText(title);
        }

        initWebView();
        Log.i("djy", url);
        registerReceiver(new String[]{
                "BROADCAST_PAY_SUCCESS"
                , "BROADCAST_ASSESS_SUCCESS"
        });
    }

    private void initWebView() {
        webView.setJavascriptInterface(new JsApi());
        webView.getSettings().setJavaScriptEnabled(true);
        // Clearing the cache and forcing LOAD_NO_CACHE makes each visit fetch the page from the
        // network.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearHistory();
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay inside this web view; returning false lets it load
                // them itself.
                if (URLUtil.isNetworkUrl(url)) {
                    return false;
                }
                // Other schemes, such as tel:, go to whatever app handles them; when none does,
                // the failure is only logged, and true is still returned so the web view does not
                // try to load the link.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.w("djy", "No activity found for " + url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents without an action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) return;
        if ("BROADCAST_PAY_SUCCESS".equals(intent.getAction())
                || "BROADCAST_ASSESS_SUCCESS".equals(intent.getAction())) {
            // Order lists elsewhere in the app are told to refresh before this page closes.
            sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's own history and closes the screen only when there is
        // none left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Methods here are exposed to page JavaScript through the bridge; each receives the call's
     * arguments as a JSONObject, and a missing required key makes org.json throw JSONException
     * before any action is taken.
     */
    class JsApi {

        Intent intent;

        @JavascriptInterface
        void closePageFromJs(JSONObject obj, final CompletionHandler handler) throws JSONException {
            H5Activity.this.finish();
        }

        //复制快递单号
        @JavascriptInterface
        void copyMailingNumberFromJs(JSONObject obj, final CompletionHandler handler) throws JSONException {
            String mailingNumber = obj.getString("MailingNumber");
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The number serves as both the clip label and the copied text.
            cmb.setPrimaryClip(ClipData.newPlainText(mailingNumber, mailingNumber));

            ToastUtil.showMessage(mContext, "复制成功");
        }

        //支付
        @JavascriptInterface
        void payFromJs(JSONObject obj, final CompletionHandler handler) throws JSONException {
            String orderID = obj.getString("OrderID");
            String orderNo = obj.getString("OrderNo");
            int orderType = obj.getInt("OrderType");
            double payMoney = obj.getDouble("PayMoney");
            int leaseType = obj.getInt("LeaseType");
            int useType = obj.getInt("UseType");
            boolean isRenewal = obj.getBoolean("IsRenewal");
            double totalTime = 0;
            if (obj.has("OrderInfo")) {
                // OrderInfo arrives as a JSON string rather than a nested object, so it is parsed
                // a second time; without it, or without CarUseTime inside it, the total time stays
                // 0.
                JSONObject orderInfo = new JSONObject(obj.getString("OrderInfo"));
                if (orderInfo.has("CarUseTime")) {
                    totalTime = orderInfo.getDouble("CarUseTime");
                }
            }
            M_Pay payReq = new M_Pay();
            payReq.setOrderID(orderID);
            payReq.setOrderNo(orderNo);
            payReq.setOrderType(orderType);
            payReq.setPayMoney(payMoney);
            payReq.setLeaseType(leaseType);
            payReq.setUseType(useType);
            payReq.setRenewal(isRenewal);
            payReq.setTotalTime(totalTime);
            // The payment request is broadcast only within this app's package, to whichever
            // receiver listens for the choose-pay action.
            Intent intent = new Intent("BROADCAST_DRIVE_CHOOSE_PAY");
            intent.setPackage(getPackageName());
            intent.putExtra("PayReq", payReq);
            sendBroadcast(intent);
        }

        //评价
        @JavascriptInterface
        void accessFromJs(JSONObject obj, final CompletionHandler handler) throws JSONException {
            String orderID = obj.getString("OrderID");
            Intent intent = new Intent(mContext, OrderEvaluateActivity.class);
            intent.putExtra("INTENT_ORDER_ID", orderID);
            startActivity(intent);
        }

        //取消订单
        @JavascriptInterface
        void cancelOrderSuccessFromJs(JSONObject obj, final CompletionHandler handler) throws JSONException {
            // Refreshes order lists but leaves this page open, unlike the pay and review success
            // broadcasts handled above.
            sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));
        }
    }
}
