/*
 * Shows the score page for the cached user in a WebView and shares the same address to WeChat.
 * init builds shareUrl once by appending the whole-number score to Urls.SHAI_FEN. The share button
 * opens a dialog whose two callbacks choose the WeChat scene and call wxShare. onDestroy destroys
 * the WebView before the activity's own teardown.
 */
package com.galremex.park.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.park.R;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.io.ByteArrayOutputStream;

/**
 * 晒分
 * Shows the credit-score page (Urls.SHAI_FEN with the score) and shares it to a WeChat friend
 * or to Moments.
 */
public class ShareActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.web_view)
    WebView webView;

    private IWXAPI api;
    /**
     * Used both for the page shown here and for the shared link, so the two always match.
     */
    private String shareUrl;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_share);
    }

    @Override
    public void init() {
        lhTvTitle.setText("晒分");
        tvRight.setText("分享");
        api = WXAPIFactory.createWXAPI(this, AppApplication.WX_APP_ID);

        M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
        // No cached user gives a score of 0. The integral is cast to int, which drops the
        // fraction, so 87.9 becomes 87.
        int score = userInfo == null ? 0 : (int) userInfo.getIntegral();
        shareUrl = Urls.SHAI_FEN + score;

        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(shareUrl);
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                CommonDialog.showShareDialog(mContext, new CommonDialog.ShareCallback() {
                    @Override
                    public void onShareWx() {
                        // WXSceneSession sends the link to a chat; WXSceneTimeline posts it to
                        // Moments.
                        wxShare(SendMessageToWX.Req.WXSceneSession);
                    }

                    @Override
                    public void onShareWxCircle() {
                        wxShare(SendMessageToWX.Req.WXSceneTimeline);
                    }
                });
                break;
        }
    }

    private void wxShare(int scene) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMessage("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareUrl;

        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "我的停车信用分";
        msg.description = "来看看我的停车信用积分吧";
        // The thumbnail is the app logo, scaled to 100×100 and compressed to JPEG at quality 80.
        // If decoding returns null, the message is sent without a thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
        if (bmp != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, 100, 100, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            msg.thumbData = out.toByteArray();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction id differ on each send.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown.
        webView.destroy();
        super.onDestroy();
    }
}
