/*
 * Hosts a web page in a bridged WebView and connects it to native login, payment, dialing and
 * image picking. init reads the start URL and header flag from the Intent, sets up the WebView and
 * image picker, and registers for four broadcasts. Page JavaScript calls JsApi methods. Some
 * answer at once; others store their CompletionHandler in mHandler and send a broadcast, and
 * handleReceiver completes that stored handler when a matching result broadcast arrives. File
 * inputs park a WebView callback in mUploadMessage or mUploadCallbackAboveL. onActivityResult
 * fills that callback with picked image URIs, and cancelCallback ends it with null.
 */
package com.galremex.auto.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_PayMall;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.UrlParser;
import com.galremex.library.view.ProgressDWebView;
import com.galremex.park.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.OnReturnValue;

public class H5PayAndMallActivity extends BaseActivity {
    public static final String INTENT_URL = "INTENT_URL";
    public static final String INTENT_SHOW_HEAD = "INTENT_SHOW_HEAD";

    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.webView)
    ProgressDWebView webView;
    @BindView(R.id.tv_close)
    TextView tvClose;

    /**
     * Start URL, read once from the Intent. Later branches test this value's prefix, not the page
     * currently shown, to choose the Referer, the result code and whether to reload on resume.
     */
    private String URL;
    private String currentUrl;
    private boolean showHead;// 是否显示头部

    /**
     * Passed to picMulti on every file-chooser request; this class never fills or clears it
     * itself.
     */
    ArrayList<ImageItem> selectImageList = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_h5);
    }

    @Override
    public void init() {
        URL = getIntent().getStringExtra(INTENT_URL);
        Log.i("dev", URL);
        // The default of false keeps the header hidden unless the caller asks for it.
        showHead = getIntent().getBooleanExtra(INTENT_SHOW_HEAD, false);
        if (showHead)
            layoutHead.setVisibility(View.VISIBLE);

        initWebView();
        initImagePickerMulti(3);
        // These are exactly the actions handleReceiver reacts to. Leaving one out here means the
        // matching pending JsApi call never gets its reply.
        registerReceiver(new String[]{
                "BROADCAST_MALL_LOGIN_SUCCESS", "BROADCAST_CHANGE_PAY_PWD_SUCCESS", "BROADCAST_MALL_PAY_SUCCESS","BROADCAST_CANCEL_PHOTO"
        });
    }

    private void initWebView() {
        webView.setJavascriptInterface(new JsApi());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error stops the load with no prompt, so such a page stays blank.
                handler.cancel();// 证书校验失败时停止加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                // Dial links and payment-app schemes go to the system as ACTION_VIEW intents.
                // Returning true keeps the WebView from trying to load a scheme it cannot render.
                if (url.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        // With no app for the scheme, startActivity throws. The catch then offers
                        // an install dialog whose confirm button opens a download page in the
                        // browser.
                        mContext.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        AutoCommonDialog.showYesOrNoDialog(mContext, null,
                                "未检测到支付宝客户端，请安装后重试。", "取消", "立即安装", new AutoCommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }, null);
                    }
                    return true;
                } else if (url.startsWith(AutoUrls.URL + "/WXCase/AutoClient/paySuccess.html")) {
                    try {
                        String tradeNo = UrlParser.fromURL(url).compile().getParameter("traderno");
                        // 加载交易成功固定页面
                        Intent intent = new Intent(mContext, H5PayAndMallActivity.class);
                        intent.putExtra(H5PayAndMallActivity.INTENT_URL, AutoUrls.H5_PAY_SUCCESS + "?traderno=" + tradeNo);
                        startActivity(intent);
                        mActivity.finish();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Unlike the other branches this returns false, so the WebView also starts
                    // loading the URL while the activity finishes.
                    return false;
                } else if (url.startsWith("weixin://wap/pay?")) {//微信网页中提交支付请求
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    // Every other link is loaded by hand so that it carries a Referer header,
                    // chosen from the start URL's domain rather than the link's. Returning true
                    // stops the WebView from loading the same URL a second time without the
                    // header.
                    Map<String, String> header = new HashMap<String, String>();
                    if(URL.startsWith(AutoUrls.MallDomain)){
                        header.put("Referer", AutoUrls.MallDomain);
                    }else{
                        header.put("Referer", AutoUrls.H5_PAY_DOMAIN);
                    }
                    view.loadUrl(url, header);
                    return true;
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Returning true commits this activity to answer the callback later, through
                // onActivityResult or cancelCallback. picMulti is asked for 1 image.
                mUploadCallbackAboveL = filePathCallback;
                picMulti(1, selectImageList);
                return true;
            }

            // These overloads are not part of the public WebChromeClient API; older WebView builds
            // look them up by signature and pass a single-URI callback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                picMulti(1, selectImageList);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                picMulti(1, selectImageList);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                picMulti(1, selectImageList);
            }
        });
        // Only this first load goes out without the Referer header; later navigations pass through
        // shouldOverrideUrlLoading.
        webView.loadUrl(URL);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // A null intent or blank action is ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;
        if ("BROADCAST_MALL_LOGIN_SUCCESS".equals(intent.getAction())) {
            // Answers a pending getAppLogin with the phone number alone. The getAppLogin branch
            // for a user who is already logged in may append the avatar as well.
            Log.i("dev", "phone-->" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
            if (mHandler != null)
                mHandler.complete(LibraryHelper.userManager().getAutoUserInfo().getTelephone());
        }
        // mHandler is not cleared after complete, so it stays the target until the next JsApi call
        // replaces it.
        if ("BROADCAST_CHANGE_PAY_PWD_SUCCESS".equals(intent.getAction())) {
            if (mHandler != null)
                mHandler.complete("success");
        }
        if ("BROADCAST_MALL_PAY_SUCCESS".equals(intent.getAction())) {
            if (mHandler != null)
                mHandler.complete("success");
        }
        if ("BROADCAST_CANCEL_PHOTO".equals(intent.getAction())){
            // Ends a pending file chooser with null so the page can open the chooser again.
            cancelCallback();
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the start URL equals H5_PAY_SUCCESS exactly, the back press goes to the page's
        // ANDROID_BACK_FROM_NATIVE handler and the activity stays open.
        if (AutoUrls.H5_PAY_SUCCESS.equals(URL)) {
            webView.callHandler("ANDROID_BACK_FROM_NATIVE", new Object[]{}, new OnReturnValue() {
                @Override
                public void onValue(String retValue) {
                    Log.e("jsbridge===","call succeed,return value is " + retValue);
                }
            });
        }else if (!webView.canGoBackOrForward(-1)) {
            if (URL.startsWith(AutoUrls.MallDomain))
                setResult(RESULT_OK);
            finish();
        } else {
            webView.goBack();
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_close})
    public void onViewClicked(View view) {
        if (view.getId() == com.galremex.auto.R.id.ll_back) {
            onBackPressed();
        } else if (view.getId() == com.galremex.auto.R.id.tv_close) {
            // Close ignores WebView history and finishes at once.
            if (URL.startsWith(AutoUrls.MallDomain))
                setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pages under H5_PAY reload each time the activity returns to the foreground, for example
        // after an external payment app closes.
        if(URL.startsWith(AutoUrls.H5_PAY))
            webView.reload();
        // onActivityResult runs before onResume, so picked images are already delivered and
        // cleared here; this only ends callbacks still waiting.
        cancelCallback();// 释放未完成的选图回调
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy: stops loading, detaches child views, destroys the WebView,
        // then drops the reference.
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    /**
     * Bridge object exposed to page JavaScript; each method gets the call's JSON arguments and a
     * CompletionHandler for the reply.
     */
    class JsApi {
        @JavascriptInterface
        void closePageFromJs(JSONObject json, CompletionHandler handler) throws JSONException {
            finish();
        }

        @JavascriptInterface
        void getAppLogin(JSONObject json, CompletionHandler handler) throws JSONException {
            mHandler = handler;
            if (StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())) {
                mContext.sendBroadcast(new Intent("BROADCAST_AUTO_MALL_LOGIN"));
            } else {
                String result =  LibraryHelper.userManager().getAutoUserInfo().getTelephone();
                if(!StringUtils.isBlank(LibraryHelper.userManager().getParkUserHead())){
                    result = result +";"+LibraryHelper.userManager().getParkUserHead();
                }
                Log.i("dev", result);
                mHandler.complete(result);
            }
        }

        @JavascriptInterface
        void h5PaySuccessFromJs(JSONObject json, CompletionHandler handler) throws JSONException {
            // getString throws JSONException if transactionid is absent, before any broadcast. The
            // handler is never completed; the page simply closes.
            String transactionid = json.getString("transactionid");
            Intent intent = new Intent("BROADCAST_H5_PAY_SUCCESS");
            intent.putExtra("transactionid", transactionid);
            mContext.sendBroadcast(intent);
            finish();
        }

        @JavascriptInterface
        void call(JSONObject json, CompletionHandler handler) throws JSONException {
            String phone = json.getString("tel");
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        void buyPointProduct(JSONObject json, CompletionHandler handler) throws JSONException {
            // The five JSON fields are copied into an M_PayMall and sent as BROADCAST_HXG_PAY. The
            // reply arrives later as BROADCAST_MALL_PAY_SUCCESS. A missing key throws after
            // mHandler has already been replaced.
            mHandler = handler;
            String userId = json.getString("userID");
            String orderId = json.getString("orderID");
            String orderNo = json.getString("OrderNo");
            int payType = json.getInt("payType");
            double price = json.getDouble("price");
            M_PayMall payMall = new M_PayMall();
            payMall.setOrderID(orderId);
            payMall.setOrderNo(orderNo);
            payMall.setPayType(payType);
            payMall.setUserID(userId);
            payMall.setPrice(price);

            Intent intent = new Intent("BROADCAST_HXG_PAY");
            intent.putExtra("PayReq", payMall);
            sendBroadcast(intent);
        }

        @JavascriptInterface
        void buySQTProduct(JSONObject json, CompletionHandler handler) throws JSONException {
            // Same flow as buyPointProduct, but with the ids, pmtid and openId fields.
            mHandler = handler;
            String ids = json.getString("ids");
            String pmtid = json.getString("pmtid");
            String openId = json.getString("openId");
            M_PayMall payMall = new M_PayMall();
            payMall.setIds(ids);
            payMall.setPmtid(pmtid);
            payMall.setOpenId(openId);

            Intent intent = new Intent("BROADCAST_HXG_PAY");
            intent.putExtra("PayReq", payMall);
            sendBroadcast(intent);
        }

        @JavascriptInterface
        void goAPPModifyPwd(JSONObject json, CompletionHandler handler) throws JSONException {
            // The reply comes through BROADCAST_CHANGE_PAY_PWD_SUCCESS as "success".
            mHandler = handler;
            Intent it = new Intent(new Intent("BROADCAST_CHANGE_PAY_PWD"));
            mContext.sendBroadcast(it);
        }
    }

    /**
     * Single slot: each waiting JsApi call overwrites the previous one, so only the latest request
     * receives a broadcast reply.
     */
    private CompletionHandler mHandler;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * 以空结果结束未完成的文件选择回调
     */
    private void cancelCallback() {
        // Each callback gets null before being dropped, so the web page's file input learns that
        // the selection ended empty.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other result codes leave the callbacks pending until onResume cancels them.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                return;
            }
            if (intent != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> ImageResultItem = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
                if (ImageResultItem != null) {
                    // The array callback takes priority when both are set. The single-URI callback
                    // gets one onReceiveValue call per picked image.
                    if (mUploadCallbackAboveL != null) {
                        onActivityResultAboveL(requestCode, resultCode, intent);
                    } else if (mUploadMessage != null) {
                        for (ImageItem item : ImageResultItem) {
                            Uri fileUri = Uri.fromFile(new File(item.path));
                            mUploadMessage.onReceiveValue(fileUri);
                        }
                        mUploadMessage = null;
                    }
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_SELECT || mUploadCallbackAboveL == null) {
            return;
        }

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> ImageResultItem = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_result_items");
            if (ImageResultItem != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                for (ImageItem item : ImageResultItem) {
                    Uri fileUri = Uri.fromFile(new File(item.path));
                    uris.add(fileUri);
                }
                // The pre-sized array lets toArray fill it in place; an empty pick sends an empty
                // array rather than null.
                Uri[] uris_ = new Uri[uris.size()];
                mUploadCallbackAboveL.onReceiveValue(uris.toArray(uris_));
                mUploadCallbackAboveL = null;
            }
        }
    }

}
