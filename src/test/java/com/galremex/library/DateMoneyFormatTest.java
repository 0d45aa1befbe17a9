/*
 * Checks how payment rows and the SMS-code request format values. Each row test parses one
 * payment's JSON through JsonUtil into M_Pay, renders it with UserPayAdapter, and reads the money
 * or tip text. The SMS test sends a code request and compares the signature the server recorded
 * with one computed in the test.
 */
package com.galremex.library;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galremex.library.dao.LibraryLogic;
import com.galremex.library.util.HttpRequest;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.JobTestBase;
import com.galremex.park.R;
import com.galremex.park.adapter.mine.UserPayAdapter;
import com.galremex.park.model.M_Pay;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Money, duration and date texts as the app's rows and requests format them. */
public class DateMoneyFormatTest extends JobTestBase {

    /** The row the payment list shows for one payment as the server sends it. */
    private View row(String json) {
        // One payment in a one-item list, rendered at position 0 in a bare host Activity with no
        // convertView.
        List<M_Pay> pays = new ArrayList<>();
        pays.add(JsonUtil.jsonToObject(json, M_Pay.class));
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        return new UserPayAdapter(host, pays).getView(0, null, new FrameLayout(host));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void paymentAmountsShowInYuan() {
        // half up to two decimals: 12.345 is just below 12.345 as a double
        assertEquals("￥12.35", text(row("{\"payID\":\"P1\",\"type\":7,\"pay\":12.345,\"recordMin\":\"10\"}"), R.id.tv_money));
        // a discounted payment shows the price before the discount
        assertEquals("￥20.00", text(row("{\"payID\":\"P2\",\"type\":7,\"cheapType\":1,\"oldMoney\":20,\"pay\":18,\"recordMin\":\"10\"}"), R.id.tv_money));
        // amounts the server sends as text lose their trailing zeros
        assertEquals("￥2.5", text(row("{\"payID\":\"P3\",\"type\":4,\"appointMoney\":\"2.50\",\"appointMin\":\"10\"}"), R.id.tv_money));
        // "3.00" sent as text shows as "￥3" once its trailing zeros are dropped.
        assertEquals("￥3", text(row("{\"payID\":\"P4\",\"type\":5,\"recordMoney\":\"3.00\",\"recordMin\":\"5\",\"appointMin\":\"5\"}"), R.id.tv_money));
    }

    @Test
    public void durationsAndRentPeriodsOnPaymentRows() {
        // 95 minutes shows as 1 hour 35 minutes.
        assertEquals("停车时长：1小时35分钟", text(row("{\"payID\":\"P1\",\"type\":7,\"recordMin\":\"95\"}"), R.id.tv_tip));
        // 1530 minutes is one day (1440) plus 90 minutes, so it shows as 1 day 1 hour 30 minutes.
        assertEquals("预约时长：1天1小时30分钟", text(row("{\"payID\":\"P2\",\"type\":1,\"appointMin\":\"1530\"}"), R.id.tv_tip));
        // A whole number sent as "40.0" shows without its decimal.
        assertEquals("停车时长：40分钟", text(row("{\"payID\":\"P3\",\"type\":9,\"recordMin\":\"40.0\"}"), R.id.tv_tip));
        // parking and booking minutes added, the fraction dropped
        assertEquals("使用时长：45分钟", text(row("{\"payID\":\"P4\",\"type\":5,\"recordMin\":\"30.5\",\"appointMin\":\"15\",\"recordMoney\":\"1\"}"), R.id.tv_tip));
        // A rent row shows only the date part of its begin and end times.
        assertEquals("订租时间：2019-03-01至2019-05-31", text(row("{\"payID\":\"P5\",\"type\":2,\"beginDate\":\"2019-03-01 00:00:00\",\"endDate\":\"2019-05-31 23:59:59\"}"), R.id.tv_tip));
    }

    @Test
    public void smsRequestIsSignedWithPhoneAndTodaysDate() throws Exception {
        // The callback ignores the result. The test reads the signed request from the server's
        // recorded calls instead.
        LibraryLogic.common_send_code(app, "13800000001", new HttpRequest.HttpCallback() {
            public void onStart() { }
            public void onSucceed(Object t) { }
            public void onFailed() { }
            public void onFinish() { }
        });
        waitFor("the code request", () -> server.calls.stream().anyMatch(c -> c.method.equals("common_sendcode_app")));
        // The expected code is the MD5 of the phone number followed by today's ISO date. It is
        // written as 32 lowercase hex digits, and %032x pads the leading zeros that BigInteger
        // drops.
        String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(("13800000001" + LocalDate.now()).getBytes("UTF-8"))));
        assertEquals(expected, server.calls.stream().filter(c -> c.method.equals("common_sendcode_app"))
                .findFirst().get().get("code"));
    }
}
