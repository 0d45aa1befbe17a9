/*
 * Checks how the mall page's payment requests are routed by calling the page bridge directly with
 * the JSON a script would send. mallPage logs in and opens the home screen before the mall page.
 * Each test then asserts which backend call was made and which one was not.
 */
package com.galremex.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.galremex.auto.activity.H5PayAndMallActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.park.activity.HomeNewActivity;

import org.junit.Test;

import java.util.Map;

/** How a mall payment the page asks for is routed: mall cashier ids first, then Alipay (payType 1), else WeChat. */
public class MallPayRulesTest extends AutoScreensBase {

    private Activity mallPage() throws Exception {
        login("13800000001", "123456");
        start(HomeNewActivity.class, null);
        return start(H5PayAndMallActivity.class, new Intent()
                .putExtra("INTENT_URL", AutoUrls.MallOrder).putExtra("INTENT_SHOW_HEAD", true));
    }

    @Test
    public void cashierIdsGoToTheMallPayUrlBeforeThePayType() throws Exception {
        Activity mall = mallPage();
        // The ids field takes precedence over a pmtid naming an Alipay plugin. The cashier URL is
        // fetched, and the app payment call is never made.
        callFromPage(mall, R.id.webView, "buySQTProduct", "{\"ids\":\"MP1\",\"pmtid\":\"Himall.Plugin.Payment.Alipay_App\","
                + "\"openId\":\"\",\"_dscbstub\":\"cb\"}");
        waitFor("the cashier's answer", () -> toast().equals("用户中途取消"));
        assertEquals("MP1", lastCall("GetPayUrl").get("ids"));
        assertNull(lastCall("HXGAppPay"));
    }

    @Test
    public void aPayTypeOtherThanAlipayPaysByWeChat() throws Exception {
        Activity mall = mallPage();
        // payType 2 is not the Alipay value 1, so a WeChat payment record is created with the
        // page's price, and the cashier URL is never fetched.
        callFromPage(mall, R.id.webView, "buyPointProduct", "{\"userID\":\"A2001\",\"orderID\":\"MO2\","
                + "\"OrderNo\":\"HXG20240302\",\"payType\":2,\"price\":99.0,\"_dscbstub\":\"cb\"}");
        waitFor("the WeChat order signed", () -> server.store.first("drive_pays", "OrderNo", "HXG20240302") != null);
        Map<String, Object> pay = server.store.first("drive_pays", "OrderNo", "HXG20240302");
        assertEquals("wechat", pay.get("way"));
        assertEquals(99.0, ((Number) pay.get("Total")).doubleValue(), 0.001);
        assertNull(lastCall("GetPayUrl"));
    }
}
