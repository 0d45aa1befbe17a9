/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the intent to IWXAPI.handleIntent,
 * which calls onReq or onResp. For a successful authorisation, onResp chains two GET requests
 * through CallServer. The first exchanges the code for an access token and openid, the second
 * fetches the user info, and only the second broadcasts and finishes. Every other result shows a
 * toast and finishes at once, and requests coming from WeChat just close the activity.
 */
package com.galremex.park.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ToastUtil;

/**
 * 微信回调页面（登录授权、分享）
 * WeChat opens this activity with the result of SendAuth (login, or binding WeChat for a
 * withdrawal) and of SendMessageToWX (share). A login code is exchanged for the openid, unionid
 * and nickname, which are sent as BROADCAST_WX_LOGIN_SUCCESS with the extras "openID",
 * "commonOpenID" (the unionid) and "nickName".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * WeChat app secret for the oauth2 code exchange; a placeholder like AppApplication.WX_APP_ID.
     */
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    /**
     * 获取微信用户信息
     */
    private static final String WX_USER_INFO = "https://api.weixin.qq.com/sns/userinfo";

    /**
     * Created in onCreate and reused by onNewIntent.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppApplication.WX_APP_ID, false);
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            // An intent the SDK cannot handle closes the screen instead of leaving an empty
            // activity open.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent means later getIntent calls see the latest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The toast depends on both the error code and the request type. A cancelled share shows
        // the cancel-share text, while an unlisted error code on an authorisation shows the
        // auth-failed text.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    // 授权成功，用code换取access_token
                    getAccessToken(((SendAuth.Resp) resp).code);
                    // Returns without finishing because the network callbacks still need the
                    // activity. Each of their paths ends in finish.
                    return;
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    ToastUtil.showMessage("分享成功");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    ToastUtil.showMessage("取消授权");
                } else {
                    ToastUtil.showMessage("取消分享");
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showMessage("授权被拒绝");
                break;
            default:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    ToastUtil.showMessage("授权失败");
                } else {
                    ToastUtil.showMessage("分享失败");
                }
                break;
        }
        // Every branch except a successful authorisation ends here.
        finish();
    }

    /**
     * 通过code获取access_token、openid、unionid
     */
    private void getAccessToken(String code) {
        // Sends the app id, app secret and code with grant_type authorization_code, the OAuth 2.0
        // authorisation-code grant.
        StringRequest request = new StringRequest(Urls.WX_ACCESS_TOKEN, RequestMethod.GET);
        request.add("appid", AppApplication.WX_APP_ID);
        request.add("secret", WX_APP_SECRET);
        request.add("code", code);
        request.add("grant_type", "authorization_code");
        // Both requests pass 0 as what, and neither listener reads it.
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // A reply that parses to nothing or lacks the openid ends the flow with a toast,
                // since the user info request needs the openid.
                if (result == null || result.getOpenid() == null) {
                    ToastUtil.showMessage("微信授权失败");
                    finish();
                    return;
                }
                // The token reply's unionid is passed on as a fallback for the next step.
                getUserInfo(result.getAccess_token(), result.getOpenid(), result.getUnionid());
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                finish();
            }
        });
    }

    /**
     * 获取微信昵称，然后通知等待的页面
     */
    private void getUserInfo(String accessToken, final String openID, final String unionID) {
        StringRequest request = new StringRequest(WX_USER_INFO, RequestMethod.GET);
        request.add("access_token", accessToken);
        request.add("openid", openID);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // An unparsable reply still counts as a login, with an empty nickname and the
                // token step's unionid.
                String nickName = result == null ? "" : result.getNickname();
                // The userinfo reply carries the unionid too; the token reply's one is kept if it
                // has none.
                String commonOpenID = (result != null && result.getUnionid() != null) ? result.getUnionid() : unionID;
                sendLoginSuccess(commonOpenID, openID, nickName);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A failed user info request still reports the login with an empty nickname, since
                // the openid and unionid are already known.
                sendLoginSuccess(unionID, openID, "");
            }
        });
    }

    private void sendLoginSuccess(String commonOpenID, String openID, String nickName) {
        // With no target component or package set, the broadcast reaches any receiver registered
        // for this action.
        Intent intent = new Intent("BROADCAST_WX_LOGIN_SUCCESS");
        intent.putExtra("commonOpenID", commonOpenID);
        intent.putExtra("openID", openID);
        intent.putExtra("nickName", nickName);
        sendBroadcast(intent);
        // Finishing here closes the flow for both outcomes of the user info request.
        finish();
    }
}
