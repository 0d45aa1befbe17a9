/*
 * Drives the account-side screens of the car rental app under Robolectric against the base class's
 * fake server, checking both what each screen shows and what the server's store and call log hold
 * afterwards. Each test logs in a seeded user, starts an activity with a chosen intent, acts on
 * its views, then passes a condition to waitFor before it asserts. Several tests replace a server
 * handler with one that throws, to check what a screen does when a call fails. The helpers
 * companyRow, fragment, tapText, find and tapStars locate views inside screens and follow the
 * intents that screens launch.
 */
package com.galremex.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.galremex.drive.activity.AdPromotionActivity;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.activity.MainActivity;
import com.galremex.drive.activity.mine.ActivityCardDetailActivity;
import com.galremex.drive.activity.mine.CertificationActivity;
import com.galremex.drive.activity.mine.CompanyCarActivity;
import com.galremex.drive.activity.mine.CompanyCarApplyActivity;
import com.galremex.drive.activity.mine.DepositBackActivity;
import com.galremex.drive.activity.mine.DepositDayActivity;
import com.galremex.drive.activity.mine.DepositListActivity;
import com.galremex.drive.activity.mine.DepositTimeActivity;
import com.galremex.drive.activity.mine.FaceRecognitionActivity;
import com.galremex.drive.activity.mine.InquiryViolationActivity;
import com.galremex.drive.activity.mine.InvoiceApplyActivity;
import com.galremex.drive.activity.mine.MyOrderActivity;
import com.galremex.drive.activity.mine.OrderEvaluateActivity;
import com.galremex.drive.activity.mine.WalletActivity;
import com.galremex.drive.fragment.MsgFragment;
import com.galremex.drive.fragment.mine.MineFragment;
import com.galremex.drive.model.M_Activity;
import com.galremex.drive.model.M_Pay;
import com.galremex.park.activity.drive.ChoosePayDriveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 3.6 to 3.15 of the car rental module: the user's account side and parking the car. */
public class DriveMineJobsTest extends DriveTestBase {

    @Test
    public void job3_6_refundAndPayTheHourlyDepositAndTopUpTheDayDeposit() throws Exception {
        // The first half covers the hourly deposit: U1001 has paid it, refunds it, then starts
        // paying it again.
        login("U1001");
        DepositTimeActivity screen = start(DepositTimeActivity.class, null);
        waitFor("the paid deposit", () -> "退还押金".equals(text(screen, R.id.button)));
        assertEquals("500.00", text(screen, R.id.tv_money));
        click(screen.findViewById(R.id.button));
        // The refund has to reach User_Deposit_Remove exactly once and leave two deposit records,
        // the earlier payment and the refund.
        waitFor("the refund", () -> count("User_Deposit_Remove") == 1 && server.store.table("drive_deposit_records").size() == 2);
        Map<String, Object> u = server.store.first("drive_users", "CustomerInfoOID", "U1001");
        assertEquals("0", u.get("TimeSharingDepositState"));
        // The record at index 0 must carry -500.0, the 500.00 held but with a negative sign, which
        // marks it as money going back to the user.
        assertEquals(-500.0, ((Number) server.store.table("drive_deposit_records").get(0).get("DepositAmount")).doubleValue(), 0.001);
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请成功"));
        // The notice is dismissed before the tap on ll_right, which the next assertion expects to
        // open the deposit list.
        ShadowDialog.getLatestDialog().dismiss();
        click(screen.findViewById(R.id.ll_right));
        Intent next = nextScreen();
        assertEquals(DepositListActivity.class.getName(), next.getComponent().getClassName());
        DepositListActivity records = start(DepositListActivity.class, next);
        waitFor("the refund and the payment", () -> shows(records, "分时押金退还") && shows(records, "+500.00"));
        // A fresh screen after the refund shows 500.00 as the amount due rather than the amount
        // held, and its button now offers payment.
        DepositTimeActivity again = start(DepositTimeActivity.class, null);
        waitFor("the deposit due", () -> "500.00".equals(text(again, R.id.tv_money)));
        tapShown(again.getWindow().getDecorView(), "缴纳押金");
        waitFor("the pay request", () -> broadcast("BROADCAST_DRIVE_CHOOSE_PAY") != null);
        // The pay request travels as the serializable PayReq extra of the
        // BROADCAST_DRIVE_CHOOSE_PAY broadcast, and its amount must equal the 500.00 due.
        assertEquals(500.0, ((M_Pay) broadcast("BROADCAST_DRIVE_CHOOSE_PAY").getSerializableExtra("PayReq")).getPayMoney(), 0.001);
        // a user holding the short-rent 2000.00 tops the day deposit up to the long/short 5000.00
        login("U1003");
        DepositDayActivity day = start(DepositDayActivity.class, null);
        waitFor("the day deposit held", () -> "2000.00".equals(text(day, R.id.tv_money)) && shows(day, "补缴押金"));
        tapShown(day.getWindow().getDecorView(), "补缴押金");
        DepositBackActivity topUp = start(DepositBackActivity.class, nextScreen());
        // Worked example: the long/short day rent needs 5000.00 and the user holds 2000.00, so the
        // top-up screen asks for 5000 - 2000 = 3000.00.
        waitFor("what remains", () -> "3000.00".equals(text(topUp, R.id.tv_money)) && shows(topUp, "长/短日租需缴纳5000元"));
        assertEquals("补缴押金", text(topUp, R.id.button));
        click(topUp.findViewById(R.id.button));
        // Tapping the button sends a pay request for the 3000.00 difference, not the full 5000.00.
        assertEquals(3000.0, ((M_Pay) broadcast("BROADCAST_DRIVE_CHOOSE_PAY").getSerializableExtra("PayReq")).getPayMoney(), 0.001);
        // the amount does not load: the top-up button asks for nothing
        server.on("drive:User_Deposit_Pay", c -> { throw new IllegalStateException("offline"); });
        // This screen starts with no intent while the User_Deposit_Pay handler throws, so it never
        // receives an amount.
        DepositBackActivity offline = start(DepositBackActivity.class, null);
        // The number of broadcasts is recorded before the tap, and the same number afterwards
        // shows that no pay request went out.
        int sent = shadowOf(app).getBroadcastIntents().size();
        click(offline.findViewById(R.id.button));
        assertEquals(sent, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void job3_7_certifyWithIdCardAndDrivingLicence() throws Exception {
        login("U1002");
        // The screen opens with audit state 11 and its message passed in as extras.
        CertificationActivity screen = start(CertificationActivity.class,
                new Intent().putExtra("INTENT_AUDIT_STATE", 11).putExtra("INTENT_AUDITMSG", "未提交审核"));
        // read[0] counts the document photos picked so far, and the wait below compares it with
        // the number of read calls.
        int[] read = {0, 0};
        List<File> sent = new ArrayList<>();
        // Each of the three document photos triggers one read call, either idcard or
        // driver_license. The wait requires the sum of both call counts to equal the photos picked
        // and no dialog to be open, so each read finishes before the next photo is chosen.
        for (int v : new int[]{R.id.iv_identity_card_photo, R.id.iv_driving_licence_photo, R.id.iv_driving_licence_back_photo}) {
            sent.add(pickPhoto(screen, v, true));
            read[0]++;
            waitFor("the photo read", () -> count("idcard") + count("driver_license") == read[0] && !dialogShowing());
        }
        // The hand-held photo gets no wait of its own, since only the three document photos are
        // counted as reads.
        sent.add(pickPhoto(screen, R.id.iv_hand_photo, true));
        tapShown(screen.getWindow().getDecorView(), "上传");
        waitFor("the certification", () -> count("UserCertification") == 1);
        Map<String, Object> u = server.store.first("drive_users", "CustomerInfoOID", "U1002");
        // A submitted certification leaves the user at AuditState 2, and the RealName check below
        // expects a name filled in from the reads.
        assertEquals(2L, ((Number) u.get("AuditState")).longValue());
        assertTrue(String.valueOf(u.get("RealName")).length() > 0);
        // The four pictures reach the server through four upload calls, whichever endpoint each
        // one uses.
        assertEquals(4, count("UploadImageIDCard") + count("UploadImageHandheldIDCard") + count("UploadImageDrivingLicense1") + count("UploadImageDrivingLicense2"));
        // the pictures come back from the paths kept, as they were sent
        String[] kept = {"IDCardPositive", "DriverIDPositive", "DriverIDCopy", "IDCardHand"};
        // Index i of kept matches index i of sent: ID card, licence front, licence back, then the
        // hand-held photo.
        for (int i = 0; i < kept.length; i++) {
            // Each stored field holds a URL. It is opened with no proxy, its body is read to
            // exactly the announced content length, and it must match the picked file byte for
            // byte.
            java.net.URLConnection c = new java.net.URL((String) u.get(kept[i])).openConnection(java.net.Proxy.NO_PROXY);
            byte[] want = Files.readAllBytes(sent.get(i).toPath());
            byte[] got = new byte[c.getContentLength()];
            new java.io.DataInputStream(c.getInputStream()).readFully(got);
            assertArrayEquals(want, got);
        }
    }

    @Test
    public void job3_8_applyForCompanyCarUse() throws Exception {
        login("U1001");
        CompanyCarApplyActivity screen = start(CompanyCarApplyActivity.class, new Intent().putExtra("INTENT_COMPANY_STATE", 0));
        ((EditText) screen.findViewById(R.id.et_company_name)).setText("深圳好运新能源有限公司");
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.et_company_address)).setText("深圳市南山区科技园南路18号");
        // The company application needs two photos: an ID card and a business licence.
        pickPhoto(screen, R.id.iv_identity_card_photo, true);
        pickPhoto(screen, R.id.iv_business_license_photo, true);
        tapShown(screen.getWindow().getDecorView(), "立即申请");
        // The application counts as stored once a drive_companies row keyed by the user's
        // CustomerInfoOID exists.
        waitFor("the application", () -> server.store.first("drive_companies", "CustomerInfoOID", "U1001") != null);
        Map<String, Object> co = server.store.first("drive_companies", "CustomerInfoOID", "U1001");
        assertEquals("深圳好运新能源有限公司", co.get("CompanyName"));
        assertEquals("13800000001", co.get("ContactPhone"));
        // the Me tab's company row opens the application as waiting, then as refused
        assertEquals("审核中", text(companyRow(CompanyCarApplyActivity.class, 4), R.id.tv_button));
        // Once the row's AuditState is set to 2, the same company row opens the application with
        // state 5.
        co.put("AuditState", 2);
        assertEquals("审核不通过", text(companyRow(CompanyCarApplyActivity.class, 5), R.id.tv_button));
    }

    /** Opens the company row of the Me tab: the screen it opens, for the state it reads, with a text of it. */
    <T extends android.app.Activity> T companyRow(Class<T> screen, int state) throws Exception {
        // Location is granted before the main screen starts, as in every test here that opens
        // MainActivity.
        grantLocation();
        MainActivity main = start(MainActivity.class, null);
        // Child 3 of the tab bar is the Me tab.
        click(((android.view.ViewGroup) main.findViewById(R.id.tab)).getChildAt(3));
        View me = fragment(main, MineFragment.class).getView();
        // the row acts once the state is answered; states 3-5 show its message
        waitFor("the company state", () -> ((android.widget.TextView) me.findViewById(R.id.tv_company_state)).length() > 0 && !dialogShowing());
        Intent next;
        click(me.findViewById(R.id.rl_company));
        // The main screen can launch the ad screen first, so ad intents are skipped until a
        // different screen is requested.
        do {
            next = nextScreen();
        } while (next.getComponent().getClassName().equals(AdPromotionActivity.class.getName()));
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing INTENT_COMPANY_STATE extra fail this check instead of
        // passing as 0.
        assertEquals(state, next.getIntExtra("INTENT_COMPANY_STATE", -1));
        T a = start(screen, next);
        // The screen is returned only after any loading dialog has closed, so callers can read its
        // fields straight away.
        waitFor("the company", () -> !dialogShowing());
        return a;
    }

    @Test
    public void job3_8_companyUserSeesTheCompanyAndPaysAsTheCompany() throws Exception {
        login("U1003");
        // A user who is already a company member opens the company page with state 3.
        CompanyCarActivity page = companyRow(CompanyCarActivity.class, 3);
        assertEquals("深圳好运科技有限公司", text(page, R.id.tv_company_name));
        assertEquals("1000.00盈豆", text(page, R.id.tv_company_wallet));
        assertEquals("5000.00元", text(page, R.id.tv_company_deposit));
        assertEquals("600.0分钟", text(page, R.id.tv_company_long));
        assertEquals("企事业押金已缴纳", text(page, R.id.tv_deposit));
        assertEquals("切换企事业身份", text(page, R.id.rtv_left));
        // Switching to the company identity flips the button text and sets the user's
        // UserSIdentity to 2 on the server.
        click(page.findViewById(R.id.rtv_left));
        waitFor("the company identity", () -> "切换个人身份".equals(text(page, R.id.rtv_left)) && !dialogShowing());
        assertEquals(2L, ((Number) server.store.first("drive_users", "CustomerInfoOID", "U1003").get("UserSIdentity")).longValue());
        Map<String, Object> o = order("DO9", "U1003", 3, 1, time(3600_000L), time(0));
        // The order is marked returned with 30.0 to pay, which matches the pay request built
        // below.
        o.put("Returned", 1);
        o.put("ActualPayment", 30.0);
        // The pay request is for 30 for 60 minutes, with order type 2 and lease type 1.
        M_Pay req = new M_Pay();
        req.setOrderID("DO9");
        req.setOrderType(2);
        req.setLeaseType(1);
        req.setPayMoney(30);
        req.setTotalTime(60);
        ChoosePayDriveActivity pay = start(ChoosePayDriveActivity.class, new Intent().putExtra("INTENT_PAY_REQ", req));
        waitFor("the company's ways to pay", () -> pay.findViewById(R.id.rb_company).getVisibility() == View.VISIBLE && !dialogShowing());
        assertEquals("企事业支付 | 1000.00元", text(pay, R.id.rb_company));
        assertEquals("时长余额 | 600.0分钟", text(pay, R.id.rb_duration));
        // Because the user now acts as the company, the company option is the one checked by
        // default.
        assertTrue(((android.widget.RadioButton) pay.findViewById(R.id.rb_company)).isChecked());
        tapShown(pay.getWindow().getDecorView(), "支付");
        Intent face = nextScreen();
        // Intents are skipped until the face check screen is requested, since payment waits for
        // its result.
        while (!face.getComponent().getClassName().equals(FaceRecognitionActivity.class.getName())) {
            face = nextScreen();
        }
        // Delivering RESULT_OK to the pay screen lets it go on and charge the company.
        shadowOf(pay).receiveResult(face, android.app.Activity.RESULT_OK, new Intent());  // the face check passes
        waitFor("paid by the company", pay::isFinishing);
        // Worked example: the company's balance of 1000.00 less the 30.0 paid leaves 970.0.
        assertEquals(970.0, ((Number) server.store.first("drive_companies", "BigCustomerMOID", "BC1").get("AccountBalance")).doubleValue(), 0.001);
        assertEquals(7L, ((Number) o.get("OrderStatus")).longValue());
    }

    @Test
    public void job3_9_seeMyOrdersAndReviewOne() throws Exception {
        login("U1001");
        // DO1 is set to status 7 so that it can be reviewed, and a successful review moves it to
        // 6.
        server.store.first("drive_orders", "OrderID", "DO1").put("OrderStatus", 7);
        MyOrderActivity list = start(MyOrderActivity.class, null);
        waitFor("the order in the list", () -> shows(list, "粤B D10001"));
        OrderEvaluateActivity review = start(OrderEvaluateActivity.class, new Intent().putExtra("INTENT_ORDER_ID", "DO1"));
        // Stars are only tapped after the review items have been requested once.
        waitFor("the review items", () -> count("AssessStarts") == 1);
        tapStars(review.findViewById(R.id.rating_bar_use));
        tapStars(review.findViewById(R.id.rating_bar_field));
        ((EditText) review.findViewById(R.id.et_assess)).setText("车况很好");
        click(review.findViewById(R.id.ll_right));
        waitFor("the review", () -> count("Assess_Order_add") == 1 && review.isFinishing());
        Map<String, Object> o = server.store.first("drive_orders", "OrderID", "DO1");
        assertEquals(6L, ((Number) o.get("OrderStatus")).longValue());
        assertEquals("车况很好", last("Assess_Order_add").get("EvaluationResults"));
        // The experience stars are sent to the server as the string "5".
        assertEquals("5", last("Assess_Order_add").get("AppExperienceStars"));
        // the review items fail to load: the stars still change
        server.on("drive:AssessStarts", c -> { throw new IllegalStateException("offline"); });
        OrderEvaluateActivity offline = start(OrderEvaluateActivity.class, new Intent().putExtra("INTENT_ORDER_ID", "DO1"));
        waitFor("the failure", () -> "网络异常，请检查网络后重试".equals(toast()));
        // After the review items fail to load, tapping the bar still sets the count text to 5.0.
        tapStars(offline.findViewById(R.id.rating_bar_use));
        assertEquals("5.0", text(offline, R.id.tv_use_count));
    }

    /** Taps the last star of a rating bar. */
    void tapStars(View bar) {
        // Both events share one downTime, and the up event follows 50 ms after the down event.
        long t = SystemClock.uptimeMillis();
        // x = 10000 lies far past the right end of the bar at any ordinary width, so the touch
        // resolves to the highest star; y = 5 stays inside the bar.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10000, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10000, 5, 0));
        idle();
    }

    @Test
    public void job3_10_walletShowsBalanceDepositsAndCoupons() throws Exception {
        login("U1001");
        WalletActivity screen = start(WalletActivity.class, null);
        // Each field gets its own wait; once an earlier wait has passed, a field that has already
        // loaded passes at once.
        waitFor("the balance", () -> "120.00".equals(text(screen, R.id.tv_money)));
        waitFor("the coupons", () -> "2张".equals(text(screen, R.id.tv_coupon_count)));
        waitFor("the deposit", () -> "500.00元".equals(text(screen, R.id.tv_deposit_time)));
    }

    @Test
    public void job3_10_applyForAnInvoiceAsAPerson() throws Exception {
        login("U1001");
        InvoiceApplyActivity screen = start(InvoiceApplyActivity.class, null);
        // The company invoice type shows the tax number row, and the personal type hides it again.
        click(screen.findViewById(R.id.rb_company));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_invoice_no).getVisibility());
        click(screen.findViewById(R.id.rb_person));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_invoice_no).getVisibility());
        ((EditText) screen.findViewById(R.id.et_invoice_head)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_invoice_content)).setText("租车费");
        ((EditText) screen.findViewById(R.id.et_invoice_money)).setText("10");
        ((android.widget.TextView) screen.findViewById(R.id.tv_address_area)).setText("广东省深圳市南山区");  // the area picker's choice
        ((EditText) screen.findViewById(R.id.et_address_detail)).setText("科技园1号");
        // The request is sent with the area text and the detail text entered separately.
        click(screen.findViewById(R.id.button));
        waitFor("the invoice sent", () -> "提交成功".equals(toast()));
        Map<String, Object> row = server.store.first("drive_invoices", "InvoicesTitle", "张三");
        // A personal invoice is stored with InvoiceType 1.
        assertEquals(1, row.get("InvoiceType"));
        // The stored address is the area text followed directly by the detail text, with nothing
        // between them.
        assertEquals("广东省深圳市南山区科技园1号", row.get("Address"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void job3_11_seeTrafficViolations() throws Exception {
        login("U1001");
        synchronized (server.store) {  // the list is slow to come: the user leaves before it arrives
            // The first screen is closed inside the block, so it is gone before the lock on the
            // store is released.
            closed(start(InquiryViolationActivity.class, null));
        }
        // A second screen must still load and show the violation after the first screen was left.
        InquiryViolationActivity screen = start(InquiryViolationActivity.class, null);
        waitFor("the violation", () -> shows(screen, "深南大道科技园段"));
    }

    @Test
    public void job3_12_claimTheCouponOfAnActivity() throws Exception {
        login("U1002");
        // The stored activity row is converted to M_Activity and passed to the detail screen as
        // its extra.
        M_Activity act = bean(server.store.first("drive_activities", "ActivityMOID", "AC1"), M_Activity.class);
        ActivityCardDetailActivity screen = start(ActivityCardDetailActivity.class, new Intent().putExtra("INTENT_ACTIVITY", act));
        click(screen.findViewById(R.id.rtv_get));
        waitFor("the coupon", () -> "领取成功".equals(toast()));
        assertEquals(1, server.store.where("drive_card_vouchers", "UserID", "U1002").size());
        // After one claim the activity's CardNum stands at 99, and U1002 holds one voucher.
        assertEquals(99L, ((Number) server.store.first("drive_activities", "ActivityMOID", "AC1").get("CardNum")).longValue());
    }

    @Test
    public void job3_12_launchAdOpensFromMainScreen() throws Exception {
        login("U1001");
        grantLocation();
        // Setting ADImage1 on the stored ad gives it a picture that the ad screen should fetch.
        server.store.first("drive_ads", "ActivityMOID", "AC1").put("ADImage1", "ad/launch.png");
        start(MainActivity.class, null);
        // With an ad picture set, the first screen the main screen requests is the ad screen.
        Intent next = nextScreen();
        assertEquals(AdPromotionActivity.class.getName(), next.getComponent().getClassName());
        // the ad shows its picture, not its page
        start(AdPromotionActivity.class, next);
        waitFor("the ad picture", () -> server.calls.stream().anyMatch(c -> c.path.endsWith("/img/ad/launch.png")));
        // No request under /img/ may end with activityDetail.html, so the ad's page is never
        // loaded as an image.
        assertFalse(server.calls.stream().anyMatch(c -> c.path.contains("/img/") && c.path.endsWith("activityDetail.html")));
    }

    /** The fragment of that type the main screen shows. */
    <F> F fragment(MainActivity main, Class<F> type) {
        // The first fragment that is an instance of the type is returned. If none matches, the
        // AssertionError fails the calling test.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the row (the nearest tappable view) that shows the text. */
    void tapText(View root, String want) {
        // The search climbs from the matching text to its nearest ancestor with a click listener,
        // since rows usually take the click rather than their labels.
        View v = find(root, want);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        click(v);
    }

    /**
     * Depth-first search in pre-order that returns the first TextView whose text contains want, or
     * null when none does. The match is by substring, so a short want can match a longer label.
     */
    View find(View v, String want) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(want)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), want);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void job3_13_readAMessage() throws Exception {
        login("U1001");
        grantLocation();
        MainActivity main = start(MainActivity.class, null);
        // Child 0 of the tab bar is the messages tab.
        click(((android.view.ViewGroup) main.findViewById(R.id.tab)).getChildAt(0));
        View msgs = fragment(main, MsgFragment.class).getView();
        waitFor("the message", () -> shows(msgs, "邀请您加入企事业用车"));
        // the other unread message is tapped too before the first is marked read: each opens its own
        View row = find(msgs, "邀请您加入企事业用车");
        // The row is found by climbing from the label to its first clickable parent, the same walk
        // tapText does.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        tapText(msgs, "实名认证已通过审核");
        // The second message, MG2, is marked read on the server even though it was tapped while
        // the first was still open.
        waitFor("read", () -> Boolean.TRUE.equals(server.store.first("drive_messages", "MessagePushOID", "MG2").get("State")));
        Intent next;
        do {
            next = nextScreen();
        } while (next.getComponent().getClassName().equals(AdPromotionActivity.class.getName()));
        // The first non-ad screen requested is the company page, opened from the invitation with
        // state 1.
        assertEquals(CompanyCarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("INTENT_COMPANY_STATE", -1));
        // the invitation is accepted: the user joins the company and uses it
        CompanyCarActivity invite = start(CompanyCarActivity.class, next);
        waitFor("the inviting company", () -> "深圳好运科技有限公司".equals(text(invite, R.id.tv_company_name)));
        click(invite.findViewById(R.id.rtv_left));
        // Joining needs the confirm button of the dialog that the left button raises.
        tapDialog(R.id.tv_yes);
        waitFor("joined", () -> "切换个人身份".equals(text(invite, R.id.rtv_left)) && !dialogShowing());
        Map<String, Object> co = server.store.first("drive_companies", "BigCustomerMOID", "BC1");
        assertFalse(shows(invite, "充值"));
        // After joining, U1001 is added after the existing member U1003, and the Invited field
        // becomes empty.
        assertEquals("U1003,U1001", co.get("Members"));
        assertEquals("", co.get("Invited"));
        assertEquals(2L, ((Number) server.store.first("drive_users", "CustomerInfoOID", "U1001").get("UserSIdentity")).longValue());
        // the invitation fails to load: 确认加入 sends nothing
        server.on("drive:Company_User_Invited", c -> { throw new IllegalStateException("offline"); });
        // The same intent is reused while the Company_User_Invited handler throws.
        CompanyCarActivity offline = start(CompanyCarActivity.class, next);
        waitFor("the failure", () -> "网络异常，请检查网络后重试".equals(toast()));
        click(offline.findViewById(R.id.rtv_left));
        tapDialog(R.id.tv_yes);
        // The count stays at 1, the earlier successful join, so confirming on the failed screen
        // sent nothing.
        assertEquals(1, count("Company_User_Confirm_Invited"));
    }

    @Test
    public void job3_14_meTabShowsStatusAndHandsOffToPark() throws Exception {
        login("U1001");
        grantLocation();
        MainActivity main = start(MainActivity.class, null);
        click(((android.view.ViewGroup) main.findViewById(R.id.tab)).getChildAt(3));
        View me = fragment(main, MineFragment.class).getView();
        // The Me tab counts as loaded once the name field shows the certified label.
        waitFor("the status", () -> "已认证".equals(((android.widget.TextView) me.findViewById(R.id.tv_true_name)).getText().toString()));
        // The bill row sends a broadcast and does not request a screen.
        click(me.findViewById(R.id.rl_bill));
        assertTrue(broadcast("BROADCAST_DRIVE_LOOK_MY_BILL") != null);
        click(me.findViewById(R.id.rl_my_wallet));
        Intent next;
        // The loop skips ad screens and stops at the first screen that is not an ad, and the
        // assertion then requires that screen to be the wallet.
        do {
            next = nextScreen();
        } while (!next.getComponent().getClassName().equals(WalletActivity.class.getName())
                && next.getComponent().getClassName().equals(AdPromotionActivity.class.getName()));
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
    }
}
