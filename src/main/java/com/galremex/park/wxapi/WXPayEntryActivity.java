/*
 * Receives the outcome of a WeChat payment, turns it into a toast and an app-wide broadcast, then
 * closes itself. The SDK handle built in onCreate reads each delivered intent and calls back
 * onResp, which finishes the activity whatever the reply type.
 */
package com.galremex.park.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galremex.park.app.AppApplication;
import com.galremex.park.util.ToastUtil;

/**
 * 微信支付回调页面
 * WeChat opens this activity with the result of a PayReq. A successful payment is announced as
 * BROADCAST_WX_PAY_SUCCESS, which the pay screens wait for; a failure as BROADCAST_WX_PAY_FAIL.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onNewIntent uses this handle as well, so it relies on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, AppApplication.WX_APP_ID);
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            // Finishing here keeps an activity that could not read its intent from staying open
            // with nothing in it.
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when the activity is reused
        // for a later reply.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of any other type send nothing, but they still reach the finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    sendBroadcast(new Intent("BROADCAST_WX_PAY_SUCCESS"));
                    break;
                // A cancel and every other non-OK code both broadcast failure; only the toast text
                // differs.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.showMessage("取消支付");
                    sendBroadcast(new Intent("BROADCAST_WX_PAY_FAIL"));
                    break;
                default:
                    ToastUtil.showMessage("支付失败");
                    sendBroadcast(new Intent("BROADCAST_WX_PAY_FAIL"));
                    break;
            }
        }
        finish();
    }
}
