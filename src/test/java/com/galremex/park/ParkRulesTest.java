/*
 * Robolectric tests of the park rules, run against the rows held in server.store. Each test logs a
 * user in at a position, seeds or edits rows, drives one screen and checks the message, amount or
 * row state it leaves. lockDetail waits until the lock's code shows before anything is tapped.
 * shownMessage reads the latest dialog's text and dismisses it, so the next wait has to see a new
 * dialog. Rows are changed in place between steps, so each refusal case is undone before the next
 * rule is checked.
 */
package com.galremex.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.activity.park.AppointmentOuttimeActivity;
import com.galremex.park.activity.park.CountTimeActivity;
import com.galremex.park.activity.park.CountTimeGateActivity;
import com.galremex.park.activity.park.CountTimeSharingLockActivity;
import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.model.M_Coupon;
import com.galremex.park.util.ParkHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The rules the park jobs rest on: why a space can't be had, what a lock that fails leaves, fees and time-outs. */
public class ParkRulesTest extends ParkTestBase {

    /**
     * Gives the moment the given number of minutes before now, in the yyyy-MM-dd HH:mm:ss form the
     * seeded rows use. The 60000L factor makes minutes * 60000L long arithmetic, so large minute
     * counts cannot overflow int; for 100 it steps back 6,000,000 ms.
     */
    private static String ago(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    private String shownMessage() throws InterruptedException {
        // Waits for a dialog that is the latest, is showing and has a tv_msg view, because the
        // refusal dialog can open only after the screen gets an answer.
        waitFor("a message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        String msg = ((TextView) d.findViewById(R.id.tv_msg)).getText().toString();
        // Dismissing makes isShowing false, so a later call waits for a new dialog instead of
        // reading this one again.
        d.dismiss();
        return msg;
    }

    private LockDetailActivity lockDetail(String lockID, boolean nearby) throws InterruptedException {
        LockDetailActivity a = start(LockDetailActivity.class, new Intent().putExtra(LockDetailActivity.INTENT_LOCK_ID, lockID)
                .putExtra(LockDetailActivity.INTENT_NEAR_BY, nearby));
        String code = (String) row("park_locks", "lockID", lockID).get("code");
        // tv_lock_num shows the code from the lock's park_locks row only once the page has loaded
        // the lock, so a tap made earlier would act on an empty page.
        waitFor("the lock", () -> code.equals(text(a, R.id.tv_lock_num)));
        return a;
    }

    @Test
    public void reservingOrParkingIsRefusedWithTheReason() throws Exception {
        loginAt("U1001", 113.9300, 22.5300);
        // a space that takes no reservations can't be tapped
        LockDetailActivity noBooking = lockDetail("K2004", false);
        assertEquals("本车位不支持预约", text(noBooking, R.id.tv_appointment));
        assertFalse(noBooking.findViewById(R.id.tv_appointment).isClickable());
        // credit below the configured minimum
        row("park_users", "userID", "U1001").put("integral", 50);
        click(lockDetail("K2001", false).findViewById(R.id.tv_appointment));
        assertEquals("您的信用积分过低，暂时无法预约。", shownMessage());
        // Credit goes back to 100 here, so the next case is refused only for the unpaid bill and
        // not still for low credit.
        row("park_users", "userID", "U1001").put("integral", 100);
        // an unpaid bill blocks parking
        row("park_pays", "payID", "Y5001").put("payStute", 0);
        click(lockDetail("K2001", true).findViewById(R.id.tv_lock_down));
        assertEquals("您有未支付的订单，暂时无法停车。", shownMessage());
        // Marking Y5001 paid again lets the last case get past the bill check and reach the check
        // for a car already parked.
        row("park_pays", "payID", "Y5001").put("payStute", 1);
        // the car still parked on another space
        parkedFor("U1001", "K2003", 20);
        // parkedFor has just opened record R4100 for U1001 on K2003, begun 20 minutes ago, so the
        // user has a running record on a space other than K2001.
        click(lockDetail("K2001", true).findViewById(R.id.tv_lock_down));
        assertEquals("您的车正在停车计费中...", shownMessage());
    }

    @Test
    public void aLockThatDoesNotAnswerStartsNoParking() throws Exception {
        loginAt("U1001", 113.9347, 22.5406);
        // K2002 is commanded through the own backend, which reports 120 when the lock is offline
        row("park_locks", "lockID", "K2002").put("online", 0);
        click(lockDetail("K2002", true).findViewById(R.id.tv_lock_down));
        // tv_yes confirms the lowering in the dialog that the lower button opens.
        tapInDialog(R.id.tv_yes);
        waitFor("the answer", () -> "120:未接收到响应(超时)，执行失败".equals(ShadowToast.getTextOfLatestToast()));
        // idle() lets pending work settle before the checks, so they see everything the failed
        // answer led to.
        idle();
        // A failed lowering leaves nothing behind: the lock row stays up, no user_lock_recode_add
        // call reaches the backend and no next screen is started.
        assertEquals("up", row("park_locks", "lockID", "K2002").get("lockState"));
        assertFalse(called("user_lock_recode_add"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** U1001's reservation A9001 of a lock made 100 minutes ago, for 30 minutes (park_config appointEffectiveMin). */
    private void overdueReservation(String lockID, int type) {
        Map<String, Object> a = new HashMap<>();
        a.put("appointmentID", "A9001");
        a.put("userID", "U1001");
        a.put("lockID", lockID);
        a.put("type", type);
        a.put("state", 0);
        a.put("isOutCount", 1);
        // beginTime 100 minutes ago and effectiveTime 70 minutes ago make the 30-minute window end
        // 70 minutes before now, so the reservation is 70 minutes over its time.
        a.put("beginTime", ago(100));
        a.put("effectiveTime", ago(70));
        a.put("outMoney", 0.0);
        a.put("payID", "");
        server.store.insert("park_appointments", a);
    }

    @Test
    public void aReservationKeptPastItsTimeIsChargedAsParking() throws Exception {
        loginAt("U1001", 113.9300, 22.5300);
        overdueReservation("K2001", 0);
        CountTimeActivity timer = start(CountTimeActivity.class, new Intent().putExtra(CountTimeActivity.INTENT_APPOINTMENT_ID, "A9001"));
        // tv_lock_num showing A001 marks the reservation as loaded, before the title and amounts
        // are read.
        waitFor("the reservation", () -> "A001".equals(text(timer, R.id.tv_lock_num)));
        assertEquals("预约超时计费", text(timer, R.id.lh_tv_title2));
        // 70 minutes over at L1001's 6 yuan for each hour begun
        assertEquals("12.00", text(timer, R.id.tv_park_money));
        // The elapsed time counts from beginTime, 100 minutes ago, which shows as 1 hour 40
        // minutes, and not from the end of the window.
        assertEquals("1小时40分钟", text(timer, R.id.tv_appointment_long_time));
    }

    @Test
    public void aReservationPastItsTimeIsCancelledFromItsPageBeforeThatHasLoaded() throws Exception {
        loginAt("U1001", 113.9300, 22.5300);
        overdueReservation("K2001", 0);
        // reserving another space leads to the reservation past its time
        click(lockDetail("K2002", false).findViewById(R.id.tv_appointment));
        tapInDialog(R.id.tv_yes);
        // Reserving while A9001 is over its time leads to the time-out page and not to a timer.
        Intent next = nextScreen();
        assertEquals(AppointmentOuttimeActivity.class.getName(), next.getComponent().getClassName());
        AppointmentOuttimeActivity page;
        // The page is started and 确定 is tapped while this thread holds server.store's monitor, and
        // the cancel must still finish once the block is left.
        synchronized (server.store) {  // the reservation is slow to come: the user taps 确定 first
            page = start(AppointmentOuttimeActivity.class, next);
            click(page.findViewById(R.id.tv_ok));
        }
        // The page finishing marks the cancel as done. State 2 is what the cancel leaves on row
        // A9001.
        waitFor("the cancel", page::isFinishing);
        assertEquals(2, ((Number) row("park_appointments", "appointmentID", "A9001").get("state")).intValue());
    }

    @Test
    public void cancellingASharedBookingPastItsTimeSettlesTheOvertime() throws Exception {
        loginAt("U1001", 113.9300, 22.5300);
        overdueReservation("K2005", 1);
        CountTimeSharingLockActivity timer = start(CountTimeSharingLockActivity.class,
                new Intent().putExtra(CountTimeSharingLockActivity.INTENT_APPOINTMENT_ID, "A9001"));
        // 70 minutes over at L1002's 5 yuan for each hour begun
        waitFor("the booking", () -> "10.00".equals(text(timer, R.id.tv_park_money)));
        // Cancelling from the timer settles the overtime as a bill and opens its order detail.
        click(timer.findViewById(R.id.tv_cancel));
        tapInDialog(R.id.tv_yes);
        Intent next = nextScreen();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The bill row is found through the pay ID that the order screen is started with.
        Map<String, Object> pay = row("park_pays", "payID", next.getStringExtra("INTENT_PAY_ID"));
        assertEquals(4, ((Number) pay.get("type")).intValue()); // 共享车位预约金超时
        // 10.00 is the same overtime fee the timer showed: 70 minutes make 2 hours begun, at 5
        // yuan each.
        assertEquals(10.0, ((Number) pay.get("pay")).doubleValue(), 0.001);
        assertEquals(2, ((Number) row("park_appointments", "appointmentID", "A9001").get("state")).intValue());
    }

    @Test
    public void gateCouponsCutTheFeeButNeverBelowNothing() throws Exception {
        loginAt("U1001", 113.9290, 22.5300);
        // openGateRecord returns the inserted row, and setting userID on it ties G9001 to the
        // logged-in user before the page loads it.
        openGateRecord().put("userID", "U1001");
        CountTimeGateActivity gate = start(CountTimeGateActivity.class, new Intent()
                .putExtra(CountTimeGateActivity.INTENT_GATE_RECORD_ID, "G9001").putExtra(CountTimeGateActivity.INTENT_PLATENO, "粤B12345"));
        // A tv_coupon that begins with - means the coupons have loaded and one is already applied,
        // before any pick is made.
        waitFor("the coupons", () -> text(gate, R.id.tv_coupon).startsWith("-"));
        String[][] cases = {
                // card, what it takes off 12.00, what is left to pay
                {"{\"cardID\":\"C9002\",\"type\":1,\"typeNum_discount\":\"8\"}", "-2.40元", "9.60元"},   // 8折
                {"{\"cardID\":\"C9003\",\"type\":0,\"typeNum_money\":\"20\"}", "-12.00元", "0.00元"},   // more than the fee
                {"{\"cardID\":\"C9001\",\"type\":0,\"typeNum_money\":\"5\"}", "-5.00元", "7.00元"},
        };
        // The cases run one after another on the same page, and each expected amount is taken off
        // the full 12.00, so a new pick replaces the previous coupon instead of adding to it. The
        // 20 yuan card on a 12.00 fee takes off only 12.00 and leaves 0.00.
        for (String[] c : cases) {
            click(gate.findViewById(R.id.ll_coupon));
            Intent pick = shadowOf(app).getNextStartedActivity();
            M_Coupon card = ParkHelper.gson.fromJson(c[0], M_Coupon.class);
            // The picker's result goes straight to the gate page, carrying the coupon parsed from
            // the case's JSON; the picker screen itself never runs.
            shadowOf(gate).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().putExtra("INTENT_SELECT_COUPON", card));
            // The card JSON is the assert message, so a failure names its case.
            assertEquals(c[0], c[1], text(gate, R.id.tv_coupon));
            assertEquals(c[0], c[2], text(gate, R.id.tv_pay_money));
        }
    }
}
