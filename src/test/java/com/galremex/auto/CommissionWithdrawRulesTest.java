/*
 * Drives the commission withdrawal screens against the backend's seeded data and checks what each
 * screen refuses before any request goes out. certifiedUser edits the seeded user row in place
 * before login, so the withdraw screen loads a certified account with a balance and a payout
 * account. withdrawScreen then waits until both show. Each test sets field values, clicks and
 * compares the latest toast, and uses lastCall to show which backend methods were or were not
 * reached. The records test hands the date filter's result back by hand, because the filter screen
 * is started from the captured intent rather than by the records screen itself.
 */
package com.galremex.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.galremex.auto.activity.mine.CommissionWithdrawActivity;
import com.galremex.auto.activity.mine.CommissionWithdrawRecordsActivity;
import com.galremex.auto.activity.mine.WithdrawDateFilterActivity;
import com.galremex.auto.activity.mine.WithdrawTrueNameActivity;

import org.junit.Test;

import java.util.Calendar;
import java.util.Map;

/** The withdrawal rules: the amount and account checks, the money input, the real-name form, the date filter. */
public class CommissionWithdrawRulesTest extends AutoScreensBase {

    /**
     * Changes the row the backend serves, so it must run before login and before the screen opens,
     * or the screen would load the unedited values. The same map is returned so a test can change
     * it again after the screen has loaded.
     */
    private Map<String, Object> certifiedUser() {
        Map<String, Object> user = server.store.first("auto_users", "userID", "A2001");
        user.put("certificationStatus", "1");
        user.put("name", "张三");
        user.put("aliAccount", "zhangsan@alipay.com");
        return user;
    }

    /**
     * Clicks made after this wait act on loaded data. The expected hint ties every caller to a
     * seeded balance of 120.00.
     */
    private Activity withdrawScreen() throws Exception {
        Activity withdraw = start(CommissionWithdrawActivity.class, null);
        waitFor("the balance and account", () -> text(withdraw, R.id.tv_withdraw_hint).equals("可提现佣金余额120.00元")
                && text(withdraw, R.id.et_zfb_account).equals("zhangsan@alipay.com"));
        return withdraw;
    }

    @Test
    public void withdrawalNeedsAnAmountWithinTheBalanceAndAnAccount() throws Exception {
        certifiedUser();
        login("13800000001", "123456");
        Activity withdraw = withdrawScreen();
        EditText money = withdraw.findViewById(R.id.et_money);
        View commit = withdraw.findViewById(R.id.rtv_commit);

        // The checks surface in a fixed order: empty amount, then amount over balance, then
        // missing account. Each step fixes the previous fault so that the next message can appear.
        money.setText("");
        click(commit);
        assertEquals("请输入提现金额", toast());
        // 120.01 is over the 120.00 balance by one cent, the smallest excess that two decimals
        // allow.
        money.setText("120.01");
        click(commit);
        assertEquals("提现金额不能超过可提现金额", toast());
        money.setText("120");
        ((TextView) withdraw.findViewById(R.id.et_zfb_account)).setText("");
        click(commit);
        assertEquals("请输入支付宝账号", toast());
        // None of the three refusals may reach the backend.
        assertNull(lastCall("withdrawalAudit"));

        // the whole balance may be taken
        ((TextView) withdraw.findViewById(R.id.et_zfb_account)).setText("zhangsan@alipay.com");
        click(commit);
        waitFor("the withdrawal sent", () -> lastCall("withdrawalAudit") != null);
        // The amount may arrive formatted as "120.0", so a trailing ".0" is stripped before
        // comparing it with the whole balance.
        assertEquals("120", lastCall("withdrawalAudit").get("applyAmount").replaceAll("\\.0$", ""));
    }

    @Test
    public void moneyFieldTakesAtMostTwoDecimalsAndNoLeadingZero() throws Exception {
        certifiedUser();
        login("13800000001", "123456");
        EditText money = withdrawScreen().findViewById(R.id.et_money);
        money.setText("");
        // Text is appended piece by piece, as typing would add it, so the field's input filter
        // sees each change. A third decimal after "12.34" is dropped.
        money.getText().append("12.34");
        money.getText().append("5");
        assertEquals("12.34", money.getText().toString());
        money.setText("");
        // After a lone zero, a further digit is refused, so "0" then "5" stays "0".
        money.getText().append("0");
        money.getText().append("5");
        assertEquals("0", money.getText().toString());
        money.setText("");
        // A leading dot gets a zero put in front of it.
        money.getText().append(".");
        assertEquals("0.", money.getText().toString());
    }

    @Test
    public void aWithdrawalTheServerRefusesShowsItsReasonAndStays() throws Exception {
        Map<String, Object> user = certifiedUser();
        login("13800000001", "123456");
        Activity withdraw = withdrawScreen();
        // the balance was spent elsewhere since the screen loaded it
        user.put("withdrawalMoney", 10.0);
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("50");
        click(withdraw.findViewById(R.id.rtv_commit));
        waitFor("the refusal", () -> toast().equals("可提现佣金不足"));
        // The unchanged balance shows that the refused withdrawal deducted nothing.
        assertEquals(10.0, ((Number) user.get("withdrawalMoney")).doubleValue(), 0.001);
        // The screen stays open and no success broadcast goes out, so nothing else reacts as if
        // the money had been paid.
        assertTrue(!withdraw.isFinishing());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .noneMatch(i -> "BROADCAST_WITHDRAW_SUCCESS".equals(i.getAction())));
    }

    @Test
    public void realNameFormChecksAgreementPhotoPhoneAndIdNumber() throws Exception {
        login("13800000001", "123456");
        Activity form = start(WithdrawTrueNameActivity.class, null);
        View submit = form.findViewById(R.id.rtv_button);
        // With nothing filled in, the agreement check comes first, then the ID photo. The checkbox
        // is ticked so that the second message can surface.
        click(submit);
        assertEquals("请先阅读并同意佣金提现实名认证协议", toast());
        click(form.findViewById(R.id.checkbox));
        click(submit);
        assertEquals("请上传身份证", toast());

        ((EditText) form.findViewById(R.id.et_phone)).setText("1380000000");
        click(form.findViewById(R.id.tv_send));
        assertEquals("请输入正确的手机号码", toast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("");
        click(form.findViewById(R.id.tv_send));
        assertEquals("请填写手机号", toast());
        // Neither the code request nor the certification is sent while the input is invalid.
        assertNull(lastCall("common_sendcode_app"));
        assertNull(lastCall("IdentityCertificate"));
    }

    @Test
    public void recordsFilterByTheChosenYearAndMonthOrTheWholeYear() throws Exception {
        login("13800000001", "123456");
        Activity records = start(CommissionWithdrawRecordsActivity.class, null);
        AbsListView list = records.findViewById(R.id.smoothListView);
        Calendar now = Calendar.getInstance();
        // The screen first asks for the current month. That month has no seeded records, so the
        // empty view shows.
        waitFor("this month's records", () -> lastCall("myCommissionList") != null
                && records.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        // Calendar.MONTH is zero-based, hence the +1 to match the month number the screen sends.
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), lastCall("myCommissionList").get("commissionMonth"));

        // February 2024 (the two seed records)
        click(records.findViewById(R.id.ll_date_filter));
        // The intent the records screen fired is captured and reused to start the filter, so
        // receiveResult below can match it as the original request.
        Intent pick = nextScreen();
        Activity filter = start(WithdrawDateFilterActivity.class, pick);
        AbsListView years = filter.findViewById(R.id.gv_year);
        AbsListView months = filter.findViewById(R.id.gv_month);
        // Year rows count back from the current year, so this index lands on the seed records'
        // year. Month rows are zero-based, so row 1 is the second month.
        tapRow(years, now.get(Calendar.YEAR) - 2024);
        tapRow(months, 1);
        click(filter.findViewById(R.id.tv_confirm));
        // The filter's result code and intent are passed to the records screen by hand, since the
        // two screens were started separately.
        shadowOf(records).receiveResult(pick, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // items skips header views, so 2 counts only the record rows.
        waitFor("February's records", () -> "2".equals(lastCall("myCommissionList").get("commissionMonth")) && items(list) == 2);
        assertEquals("2024年2月", text(records, R.id.tv_date_filter));
        assertEquals("2024", lastCall("myCommissionList").get("commissionYear"));

        // a second tap on the month clears it: the whole year
        click(records.findViewById(R.id.ll_date_filter));
        pick = nextScreen();
        filter = start(WithdrawDateFilterActivity.class, pick);
        tapRow((AbsListView) filter.findViewById(R.id.gv_year), now.get(Calendar.YEAR) - 2024);
        // Tapping the same month twice deselects it. The screen then sends month "0" for the whole
        // year, and the label shows only the year.
        tapRow((AbsListView) filter.findViewById(R.id.gv_month), 4);
        tapRow((AbsListView) filter.findViewById(R.id.gv_month), 4);
        click(filter.findViewById(R.id.tv_confirm));
        shadowOf(records).receiveResult(pick, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor("the year's records", () -> "0".equals(lastCall("myCommissionList").get("commissionMonth")) && items(list) == 2);
        assertEquals("2024年", text(records, R.id.tv_date_filter));
    }
}
