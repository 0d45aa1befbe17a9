/*
 * Shows a full-window QR code that links to the life-rights share page with the user's
 * distribution code, and lets the user share or save it. onCreate sizes the window and calls init,
 * which creates the loading dialog and the IWXAPI instance and then requests the code. The
 * request's success callback draws the QR bitmap into ivCode and keeps it in the bitmap field.
 * Sharing, and saving when storage access is already held, both capture rllCode's drawing cache,
 * while a save that has to wait for the permission writes the stored bitmap field instead.
 * ButterKnife binds the views and click handler, and AndPermission routes the permission answer to
 * the methods tagged with request code 1111.
 */
package com.galremex.auto.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundLinearLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.R2;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.QrImageUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.util.baidu.utils.ImageUtil;
import com.galremex.library.view.LoadingDialog;
import com.galremex.park.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 权益分享二维码界面
 */

public class RightsCodeActivity extends Activity {

    /**
     * Receives the QR bitmap once the distribution code arrives.
     */
    @BindView(R2.id.iv_code)
    ImageView ivCode;
    /**
     * Container around the QR code; its drawing cache is the image that is shared and, when
     * permission is already held, saved.
     */
    @BindView(R2.id.rll_code)
    RoundLinearLayout rllCode;

    /**
     * Application context, used for the request, dp conversion and toasts, so these do not hold a
     * reference to this Activity.
     */
    private Context mContext;
    private LoadingDialog loadingDialog;
    /**
     * Set only on a successful request and null until then; getPermissionYes saves whatever it
     * holds at that moment.
     */
    private Bitmap bitmap;
    /**
     * Created once in init and reused by every share request.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);  // 设置点击屏幕Dialog消失
        setContentView(com.galremex.auto.R.layout.activity_rights_code);
        ButterKnife.bind(this);

        // Center the window and stretch it to full width and height after setContentView, so the
        // layout fills the display.
        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        win.setAttributes(lp);

        // init must run after ButterKnife.bind, because the request's success callback writes into
        // ivCode.
        init();
    }

    private void init() {
        mContext = getApplicationContext();
        // Built with the Activity rather than mContext, since a dialog needs an Activity window to
        // attach to.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageText("加载中...");

        //初始化微信sdk
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // Starts the request as soon as the screen opens; the QR code appears only after
        // onSucceed.
        getdistributionCode();
    }

    private void getdistributionCode() {
        MembersManageLogic.getdistributionCode(mContext, "00000000-0000-0000-0000-000000000000", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object t) {
                M_AutoResult result = (M_AutoResult) t;// 拿到分销码，生成权益二维码
                // Example: with distribution code ABC the encoded text is H5_SHARE_ALL_LIFE_RIGHTS
                // followed by ?distributionCode=ABC, drawn on a square 168 dp wide converted to
                // pixels.
                bitmap = QrImageUtil.createQRImage(AutoUrls.H5_SHARE_ALL_LIFE_RIGHTS + "?distributionCode=" + result.getDistributionCode()
                        , DensityUtil.dip2px(mContext, 168), DensityUtil.dip2px(mContext, 168));
                // If createQRImage returns null, the image view keeps its previous content.
                if (bitmap != null) {
                    ivCode.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFinish() {
                // Hides the loading dialog that onStart showed, whether the request succeeded or
                // not.
                dismissPd();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void showPd() {
        // An exception from show, for example after the Activity has closed, is only logged so the
        // screen does not crash.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissPd() {
        // Same guard as showPd: dismissing only a showing dialog, and logging any exception
        // instead of throwing.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all three clickable views, told apart by their ids in com.galremex.auto.R.
     */
    @OnClick({R2.id.rtv_share, R2.id.ryv_save, R2.id.ll_code})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Share opens a chooser dialog; each choice sends the same image to a different scene.
        if (i == com.galremex.auto.R.id.rtv_share) {
            // 分享
            AutoCommonDialog.showShareDialog(this, new AutoCommonDialog.ShareCallback() {
                @Override
                public void onShareWx() {
                    // WXSceneSession sends the image to a single chat.
                    wxShare(SendMessageToWX.Req.WXSceneSession);
                }

                @Override
                public void onShareWxCircle() {
                    // WXSceneTimeline posts the image to the timeline.
                    wxShare(SendMessageToWX.Req.WXSceneTimeline);
                }
            });
        } else if (i == com.galremex.auto.R.id.ryv_save) {
            // 保存图片
            if (AndPermission.hasPermission(mContext, Permission.STORAGE)) {
                try {
                    // buildDrawingCache renders rllCode as currently laid out, so the saved image
                    // includes everything inside that container, not only the QR bitmap.
                    rllCode.buildDrawingCache();
                    Bitmap bitmap = rllCode.getDrawingCache();
                    String path = ImageUtil.saveBitmap(this, bitmap);
                    // A blank path means nothing was written, so no toast appears.
                    if (!StringUtils.isBlank(path)) {
                        ToastUtil.showMessage(mContext, "二维码图片已保存到" + path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                requestWriteSdkPermission();
            }
        } else if (i == com.galremex.auto.R.id.ll_code) {
            // Tapping the code area closes the screen.
            finish();

        }
    }

    /**
     * 微信分享
     */
    private void wxShare(int wxSdkVersion) {
        // The int passed in becomes req.scene, choosing between WXSceneSession and
        // WXSceneTimeline.
        try {
            // 将bitmap封装成微信参数对象
             rllCode.buildDrawingCache();
             Bitmap bitmap = rllCode.getDrawingCache();
            // The image goes into the message as a bitmap object, so sharing writes no file and
            // needs no storage permission.
            WXImageObject imageObject = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage(imageObject);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Transaction id is imgshareappdata followed by the current millisecond count, for
            // example imgshareappdata12345.
            req.transaction = buildTransaction("imgshareappdata");
            req.message = msg;
            req.scene = wxSdkVersion;
            // Any exception while building or sending the request is only logged; the user gets no
            // message.
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] bmpToByteArray(final Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * Appends the current millisecond count to type, or returns the count alone when type is null;
     * type img at 12345 ms gives img12345.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void requestWriteSdkPermission() {
        // Request code 1111 ties the answer to getPermissionYes and getPermissionNo below;
        // callback(this) lets the library find them by their annotations.
        AndPermission.with(this)
                .requestCode(1111)
                .permission(Permission.STORAGE)
                .callback(this)
                .rationale(new RationaleListener() {
                    // When the system calls for a rationale, a dialog explains it and lets the
                    // user resume or cancel the request.
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        // 对话框需要Activity上下文
                        AndPermission.rationaleDialog(RightsCodeActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * Runs once storage is granted and saves the bitmap field, the bare QR image from the request,
     * rather than the rllCode capture used when permission was already held.
     */
    @PermissionYes(1111)
    private void getPermissionYes(List<String> grantPermissions) {
        try {
            String path = ImageUtil.saveBitmap(this, bitmap);
            if (!StringUtils.isBlank(path)) {
                ToastUtil.showMessage(mContext, "二维码图片已保存到" + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On refusal nothing is saved and the screen stays open.
     */
    @PermissionNo(1111)
    private void getPermissionNo(List<String> grantPermissions) {
        ToastUtil.showMessage(mContext, "无存储权限, 请前往设置中心开启权限");
    }

}
