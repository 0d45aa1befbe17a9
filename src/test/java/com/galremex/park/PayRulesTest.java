/*
 * Drives the parking payment screens the way a user does and checks the rules a charge is paid
 * under. The balance must cover the whole amount and a method must be ticked. The pay-password
 * state decides between an immediate charge, the password screen or a prompt to set a password. A
 * wrong password or a failed Alipay answer leaves the charge unpaid, coupons change the amount
 * due, and each bill filter sends its own category number. Each test logs in through the login
 * screen and creates a fresh unpaid row with unpaid(). It then reads the outcome from toasts,
 * started intents, that row's payStute and the calls server.calls recorded.
 */
package com.galremex.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galremex.library.util.JsonUtil;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.activity.mine.MyBillActivity;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.activity.mine.PayPasswordSetActivity;
import com.galremex.park.activity.park.ChoosePay2Activity;
import com.galremex.park.activity.park.ChoosePayActivity;
import com.galremex.park.activity.park.UserMoneyPayActivity;
import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Constants;
import com.galremex.park.model.M_Coupon;
import com.galremex.park.model.apimodel.CommonResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

/** The rules a parking payment rests on: balance, pay password, Alipay's answer, coupons, bill filters. */
public class PayRulesTest extends PayTestBase {

    /** The balance payment of a rented space, from the generic pay screen. */
    private ChoosePay2Activity payFromBalance(Map<String, Object> pay) {
        // Builds the intent the app uses for a rented lock; the amount is read from the row's pay
        // field through Number, so any numeric type stored there works.
        Intent in = new Intent().putExtra(ChoosePay2Activity.INTENT_PAY_ID, (String) pay.get("payID"))
                .putExtra(ChoosePay2Activity.INTENT_PAY_MONEY, ((Number) pay.get("pay")).doubleValue())
                .putExtra(ChoosePay2Activity.INTENT_TYPE, ChoosePay2Activity.PayEnum.RENT_LOCK);
        ChoosePay2Activity choose = start(ChoosePay2Activity.class, in);
        // pick() is needed because the radio button has no click listener of its own; the returned
        // screen lets callers check whether it closed after the charge.
        pick(choose.findViewById(R.id.rb_yue));
        click(choose.findViewById(R.id.tv_pay_now));
        return choose;
    }

    @Test
    public void aBalancePaymentNeedsTheWholeAmountAndAMethod() throws Exception {
        login("13800000001", "123456");  // 120.00 in coins
        // One cent over the 120.00 balance: the screen must refuse with a toast, start no other
        // screen and stay open.
        Map<String, Object> tooMuch = unpaid("U1001", 120.01);
        ChoosePay2Activity short1 = payFromBalance(tooMuch);
        assertEquals("盈豆不足, 请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(short1.isFinishing());

        // Exactly the balance is accepted, so the check allows equality; the balance path then
        // opens UserMoneyPayActivity, the password screen, carrying the full 120.00.
        Map<String, Object> exact = unpaid("U1001", 120.00);
        payFromBalance(exact);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the whole balance is enough", next);
        assertEquals(UserMoneyPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(120.00, next.getDoubleExtra(UserMoneyPayActivity.INTENT_PAY_MONEY, 0), 0.001);

        // A fresh screen with nothing ticked: tapping pay only shows the choose-a-method toast,
        // and the row keeps payStute 0, unpaid.
        ChoosePay2Activity none = start(ChoosePay2Activity.class, new Intent()
                .putExtra(ChoosePay2Activity.INTENT_PAY_ID, (String) exact.get("payID"))
                .putExtra(ChoosePay2Activity.INTENT_PAY_MONEY, 120.00)
                .putExtra(ChoosePay2Activity.INTENT_TYPE, ChoosePay2Activity.PayEnum.RENT_LOCK));
        click(none.findViewById(R.id.tv_pay_now));
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(0L, ((Number) exact.get("payStute")).longValue());
    }

    @Test
    public void thePayPasswordStateDecidesWhetherTheBalanceIsChargedAtOnce() throws Exception {
        login("13800000003", "111111");  // password set, password-free payment on
        Map<String, Object> pay = unpaid("U1003", 30);
        // With password-free payment on, the choose screen charges at once and closes; 270 left
        // after a 30 charge means the user held 300, and no password screen is started.
        ChoosePay2Activity direct = payFromBalance(pay);
        waitFor("the charge", direct::isFinishing);
        assertEquals(1L, ((Number) pay.get("payStute")).longValue());
        assertEquals(270.0, balance("U1003"), 0.001);
        assertNull("no password asked", shadowOf(app).getNextStartedActivity());

        // Gives U1002 50 in recharged money so the 20 charge is covered and the missing pay
        // password is the only thing in the way.
        server.store.first("park_users", "userID", "U1002").put("money_recharge", 50.0);
        login("13800000002", "654321");  // no pay password yet
        Map<String, Object> pay2 = unpaid("U1002", 20);
        payFromBalance(pay2);
        // Accepting the prompt opens PayPasswordSetActivity with PASSWORD_TYPE 0, whereas the
        // change flow in ShellJobsTest passes 1; the charge stays unpaid meanwhile.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您还没有设置盈豆抵扣密码, 是否现在设置?", ((TextView) ask.findViewById(R.id.tv_msg)).getText().toString());
        click(ask.findViewById(R.id.tv_yes));
        Intent set = shadowOf(app).getNextStartedActivity();
        assertEquals(PayPasswordSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(0, set.getIntExtra("PASSWORD_TYPE", -1));
        assertEquals(0L, ((Number) pay2.get("payStute")).longValue());
    }

    @Test
    public void aWrongPayPasswordIsRejectedAndNothingIsCharged() throws Exception {
        login("13800000001", "123456");
        Map<String, Object> pay = unpaid("U1001", 15);
        // Opens the password screen directly; appending all six digits is what submits the
        // password, so no pay button is tapped.
        UserMoneyPayActivity wallet = start(UserMoneyPayActivity.class, new Intent()
                .putExtra(UserMoneyPayActivity.INTENT_PAY_ID, (String) pay.get("payID"))
                .putExtra(UserMoneyPayActivity.INTENT_PAY_MONEY, 15.0));
        GridPasswordView gpv = wallet.findViewById(R.id.gpv);
        for (char c : "111111".toCharArray()) {
            gpv.appendPassword(String.valueOf(c));
        }
        waitFor("the answer", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the rejection the grid is emptied for a new try, the screen stays, and U1001's 120
        // balance is untouched.
        assertEquals("", gpv.getPassWord());
        assertFalse(wallet.isFinishing());
        assertEquals(0L, ((Number) pay.get("payStute")).longValue());
        assertEquals(120.0, balance("U1001"), 0.001);
        // Every recorded call is scanned, not just the last, so no charging request may have been
        // made at any point.
        for (BackendServer.Call c : server.calls) {
            assertFalse("charged: " + c.path, c.method.equals("user_pay_money"));
        }
    }

    @Test
    public void aCancelledAlipayPaymentLeavesTheChargeUnpaid() throws Exception {
        login("13800000001", "123456");
        Map<String, Object> pay = unpaid("U1001", 15);
        // payMoney and money are both 15, so no discount is in play; recordMin 130 is the parking
        // time the screen formats.
        CommonResult result = JsonUtil.jsonToObject("{\"payMoney\":15.0,\"money\":15.0,\"recordMin\":\"130\",\"outMin\":\"10\"}",
                CommonResult.class);
        ChoosePayActivity choose = start(ChoosePayActivity.class, new Intent()
                .putExtra(ChoosePayActivity.INTENT_PAY_ID, (String) pay.get("payID"))
                .putExtra(ChoosePayActivity.INTENT_TYPE, ChoosePayActivity.TypeEnum.LOT_PARK)
                .putExtra(ChoosePayActivity.INTENT_RESULT, result)
                .putExtra(ChoosePayActivity.INTENT_RECORD_ID, "R4001"));
        // 130 minutes shows as 2 hours 10 minutes (2 × 60 + 10).
        assertEquals("2小时10分钟", ((TextView) choose.findViewById(R.id.tv_park_long_time)).getText().toString());
        pick(choose.findViewById(R.id.rb_zfb));
        click(choose.findViewById(R.id.tv_pay_now));
        // The Alipay answer here is a failure toast, which the test waits for because it arrives
        // asynchronously.
        waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order must still have been signed for this payID first; the failure keeps the screen
        // open, starts no review screen and leaves payStute 0.
        assertTrue(server.calls.stream().anyMatch(c -> c.method.equals("common_sign_number")
                && c.get("payID").equals(pay.get("payID"))));
        assertFalse(choose.isFinishing());
        assertNull("no review before paying", shadowOf(app).getNextStartedActivity());
        assertEquals(0L, ((Number) pay.get("payStute")).longValue());
    }

    private String text(OrderDetailActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Stands in for the coupon picker: tapping the coupon row starts a screen whose result is fed
     * back as RESULT_OK; a null couponJson sends null data, which the detail screen shows as no
     * coupon.
     */
    private void choose(OrderDetailActivity d, String couponJson) {
        Intent data = couponJson == null ? null
                : new Intent().putExtra("INTENT_SELECT_COUPON", JsonUtil.jsonToObject(couponJson, M_Coupon.class));
        click(d.findViewById(R.id.rl_coupon));
        Intent req = shadowOf(d).getNextStartedActivity();
        shadowOf(d).receiveResult(req, android.app.Activity.RESULT_OK, data);
    }

    @Test
    public void aCouponTakesItsAmountOrRateOffTheChargeButNeverBelowZero() throws Exception {
        login("13800000001", "123456");
        Map<String, Object> pay = unpaid("U1001", 15);
        pay.put("recordID", "R4001");
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent()
                .putExtra("INTENT_PAY_ID", (String) pay.get("payID")).putExtra("INTENT_TITLE", "消费详情"));
        // the first usable coupon (5 coins off) is applied at once
        waitFor("the coupon", () -> text(d, R.id.tv_coupon).equals("-5.00盈豆"));
        // The 15 charge minus the 5-coin coupon leaves 10.00.
        assertEquals("10.00", text(d, R.id.tv_pay_money));

        // a rate coupon of 8 (八折) leaves 80 percent to pay
        choose(d, "{\"cardID\":\"C9002\",\"type\":1,\"typeNum_discount\":\"8\"}");
        // 15 × 0.8 = 12.00 is due, and 15 − 12 = 3.00 is shown as the reduction.
        assertEquals("12.00", text(d, R.id.tv_pay_money));
        assertEquals("-3.00盈豆", text(d, R.id.tv_coupon));

        // a coupon worth more than the charge covers it and no more
        choose(d, "{\"cardID\":\"C9100\",\"type\":0,\"typeNum_money\":\"20\"}");
        // 20 off a 15 charge is capped at 15, so 0.00 remains; with nothing to pay, the
        // other-payment row is hidden.
        assertEquals("0.00", text(d, R.id.tv_pay_money));
        assertEquals("-15.00盈豆", text(d, R.id.tv_coupon));
        assertEquals(View.GONE, d.findViewById(R.id.rl_other_pay).getVisibility());

        // no coupon: the whole charge again
        choose(d, null);
        assertEquals("15.00", text(d, R.id.tv_pay_money));
        assertEquals("不使用优惠券", text(d, R.id.tv_coupon));
    }

    /**
     * Returns the most recent call to a method, matched ignoring case, or null when there is none;
     * the loop keeps overwriting, so the later call wins.
     */
    private BackendServer.Call lastCall(String method) {
        BackendServer.Call last = null;
        for (BackendServer.Call c : server.calls) {
            if (c.method.equalsIgnoreCase(method)) {
                last = c;
            }
        }
        return last;
    }

    @Test
    public void billFiltersAskEachBackendForTheCategoryItNumbers() throws Exception {
        login("13800000001", "123456");
        // moduleType picks which backend the bill screen asks; PARK sends the parking backend's
        // numbering.
        AppApplication.getApp().moduleType = Constants.MODULE_TYPE.PARK;
        MyBillActivity park = start(MyBillActivity.class, null);
        click(park.findViewById(R.id.b1));  // 支出
        // On the parking backend the expense filter sends type 1 and BillType 1.
        waitFor("the parking expenses", () -> lastCall("user_bill_list") != null && lastCall("user_bill_list").get("type").equals("1"));
        assertEquals("1", lastCall("user_bill_list").get("BillType"));
        assertEquals("支出", ((TextView) park.findViewById(R.id.tv_category)).getText().toString());

        // Clearing the record makes lastCall see only the requests of the service module that
        // follows.
        server.calls.clear();
        AppApplication.getApp().moduleType = Constants.MODULE_TYPE.AUTO;
        MyBillActivity service = start(MyBillActivity.class, null);
        click(service.findViewById(R.id.b2));  // 收入: the service backend numbers income 1
        waitFor("the service income", () -> lastCall("user_bill_list") != null
                && lastCall("user_bill_list").path.contains("BillManage") && lastCall("user_bill_list").get("type").equals("1"));
        // The service backend is asked with the auto user id A2001 that login stored, not U1001.
        assertEquals("A2001", lastCall("user_bill_list").get("userID"));
        click(service.findViewById(R.id.b1));  // 支出 is 0 there
        // Expenses are type 0 on the service backend, the reverse of its income number 1.
        waitFor("the service expenses", () -> lastCall("user_bill_list").get("type").equals("0"));
    }
}
