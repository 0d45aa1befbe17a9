/*
 * Hosts an H5 signature page in a DWebView and returns the uploaded signature image's URL to the
 * caller. The page sends the signature as Base64 through JsApi; it is written to a file, and the
 * file path is posted to mainHandler, which starts the upload. A successful upload puts the URL
 * under RETURN_SIGN with RESULT_OK and finishes. If storage permission is missing, the Base64 is
 * kept in signBase64 and getPermissionYes repeats the same save-and-post step after the grant.
 */
package com.galremex.auto.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.UploadLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.ImageUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.LoadingDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class SignActivity extends Activity {

    @BindView(R2.id.webView)
    DWebView webView;

    private Context mContext;
    /**
     * Holds the last Base64 the page sent, so getPermissionYes can still save it after the
     * permission prompt.
     */
    private String signBase64;
    /**
     * Intent extra key under which the uploaded image URL is handed back through setResult.
     */
    public static final String RETURN_SIGN = "RETURN_SIGN";
    private LoadingDialog loadingDialog;

    /**
     * Created on the main thread along with the Activity, so handleMessage and the upload with its
     * dialog run there, even though bridge calls arrive on another thread.
     */
    private Handler mainHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what 1 carries the saved file path in obj; other codes are ignored.
                case 1:
                    String path = (String) msg.obj;
                    uploadImage(path);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);  // 设置点击屏幕Dialog消失
        setContentView(R.layout.auto_alert_dialog_sign);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageText("加载中...");

        init();
    }

    private void init() {
        // mContext is the Activity here, which the rationale dialog needs.
        mContext = this;
        initWebView();
    }

    private void initWebView() {
        // Registering the bridge before loadUrl lets the page reach getSignBase64FromJs from its
        // first script.
        webView.setJavascriptInterface(new JsApi());
        // Cache cleared and disabled so the signature page is loaded fresh from the network each
        // time.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(AutoUrls.H5_SIGN);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    private void uploadImage(String path) {
        UploadLogic.uploadImage(mContext, path, false, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object t) {
                // 上传图片成功返回图片地址
                M_AutoResult result = (M_AutoResult) t;

                // The URL reaches the opener only through onActivityResult; finishing here ends
                // the signing step.
                Intent intent = new Intent();
                intent.putExtra(RETURN_SIGN, result.getUrl());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailed() {
                // On failure the screen stays open, so the user can submit the signature again.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void showPd() {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissPd() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 供H5回传签名图片Base64的接口
     */
    class JsApi {
        /**
         * Called by the page with a JSON object whose signBase64 field holds the image; a missing
         * field throws JSONException back to the bridge.
         */
        @JavascriptInterface
        void getSignBase64FromJs(JSONObject object, CompletionHandler handler) throws JSONException {
            signBase64 = object.getString("signBase64");

            if (AndPermission.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                try {
                    // A blank path means the image was not written, and then nothing is uploaded.
                    String path = ImageUtil.saveSignImg(signBase64);
                    if (!StringUtils.isBlank(path)) {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = path;
                        mainHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without permission the signature is only kept in signBase64; the upload waits
                // for the grant callback.
                requestWriteSdkPermission();
            }
        }
    }

    private void requestWriteSdkPermission() {
        // Request code 1111 matches the annotated callbacks below.
        AndPermission.with(this)
                .requestCode(1111)
                .permission(Permission.STORAGE)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Repeats the save-and-post step with the stored Base64 once storage is granted.
     */
    @PermissionYes(1111)
    private void getPermissionYes(List<String> grantPermissions) {
        try {
            String path = ImageUtil.saveSignImg(signBase64);
            if (!StringUtils.isBlank(path)) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = path;
                mainHandler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On refusal nothing is uploaded and no result is set; the signature page stays open.
     */
    @PermissionNo(1111)
    private void getPermissionNo(List<String> grantPermissions) {
        ToastUtil.showMessage(mContext, "无存储权限, 请前往设置中心开启权限");
    }
}
