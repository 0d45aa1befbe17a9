/*
 * Drives the shell's log-in, register, forgotten-password, phone-binding and pay-password screens,
 * plus start-up and the home screen, against the backend held by the base class. Each test starts
 * a screen, types into its fields, taps, and checks three things: the latest toast, whether
 * `server.calls` recorded a given backend method, and which screen the app opened next. The
 * validation tests pass only if the refusal comes before any request is sent. `freshProcess` runs
 * before every test so that a user saved or an activity opened in one test is not seen by the
 * next.
 */
package com.galremex.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.activity.ForgetPwdActivity;
import com.galremex.park.activity.HomeNewActivity;
import com.galremex.park.activity.LoginActivity;
import com.galremex.park.activity.ReqisterActivity;
import com.galremex.park.activity.SetPwdActivity;
import com.galremex.park.activity.StartUpActivity;
import com.galremex.park.activity.TestPhoneActivity;
import com.galremex.park.activity.TestSuccessActivity;
import com.galremex.park.activity.mine.PayPasswordSetActivity;
import com.galremex.park.util.ParkHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

/**
 * The checks the shell's screens make on phone numbers, codes and passwords before they send
 * anything, and the error paths of login, start-up and the update check.
 */
public class ShellRulesTest extends JobTestBase {

    /**
     * Clears the saved user and the activity list. Without this, a session such as the U1002 one
     * set by the WeChat binding test would carry into later tests.
     */
    @Before
    public void freshProcess() {
        ParkHelper.userManager().saveUserinfo(null);
        ActivityCollector.activities.clear();
    }

    /**
     * `setText` fires the field's text watchers, which is how the binding screens re-evaluate
     * their buttons in `bindingScreensEnableTheirButtonOnlyForCompleteInput`.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private String tapAndToast(Activity a, int id) {
        // Resetting first means a null return is certain to mean this tap showed no toast, not
        // that an earlier one is being read again.
        ShadowToast.reset();
        click(a.findViewById(id));
        return ShadowToast.getTextOfLatestToast();
    }

    private boolean called(String method) {
        // The list is copied while its monitor is held, so the loop reads a fixed snapshot even if
        // a call is recorded meanwhile.
        synchronized (server.calls) {
            for (backend.BackendServer.Call c : new ArrayList<>(server.calls)) {
                if (c.method.equals(method)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends one digit at a time as the keypad would, then idles so the view's handling of the
     * sixth digit has run before the test asserts.
     */
    private void typePassword(Activity a, String digits) {
        GridPasswordView gpv = a.findViewById(R.id.gpv);
        for (char c : digits.toCharArray()) {
            gpv.appendPassword(String.valueOf(c));
        }
        idle();
    }

    /**
     * Used for answers that depend on a backend reply, which can arrive after the click returns.
     */
    private void toast(String text) throws InterruptedException {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginChecksTheAccountPasswordAndCodeBeforeSending() {
        LoginActivity a = start(LoginActivity.class, null);
        assertEquals("请输入账号", tapAndToast(a, R.id.tv_login));
        type(a, R.id.et_phone, "13800000001");
        assertEquals("请输入密码", tapAndToast(a, R.id.tv_login));

        // Switches to code login, where the code field is checked instead of the password.
        click(a.findViewById(R.id.tv_code_login));
        assertEquals("请输入验证码", tapAndToast(a, R.id.tv_login));
        type(a, R.id.et_code, "123456");
        // A code typed without first requesting one is refused before any request.
        assertEquals("请先获取验证码", tapAndToast(a, R.id.tv_login));
        // Ten digits: the phone-format error now wins over "get the code first", so the number is
        // checked earlier in the order.
        type(a, R.id.et_phone, "1380000000");
        assertEquals("请输入正确的手机号码", tapAndToast(a, R.id.tv_login));
        // Neither the password nor the code login method reached the backend.
        assertFalse(called("user_login") || called("user_login_sign"));
    }

    @Test
    public void registerChecksPasswordsAndRefusesAKnownPhone() throws Exception {
        ReqisterActivity a = start(ReqisterActivity.class, null);
        type(a, R.id.et_phone, "13912345678");
        type(a, R.id.et_code, "123456");
        // Checks run in a fixed order: password, confirmation, then length. Here "abc12" has 5
        // characters, so it fails the minimum of 6.
        assertEquals("请输入密码", tapAndToast(a, R.id.tv_register));
        type(a, R.id.et_pwd, "abc12");
        assertEquals("请输入确认密码", tapAndToast(a, R.id.tv_register));
        type(a, R.id.et_pwd2, "abc12");
        assertEquals("密码长度不小于6位", tapAndToast(a, R.id.tv_register));
        type(a, R.id.et_pwd, "abc123");
        type(a, R.id.et_pwd2, "abc124");
        assertEquals("两次密码不一致", tapAndToast(a, R.id.tv_register));
        type(a, R.id.et_pwd2, "abc123");
        assertEquals("请先获取验证码", tapAndToast(a, R.id.tv_register));

        // 13800000001 already exists in the backend's users, so tapping send-code must refuse.
        type(a, R.id.et_phone, "13800000001");
        click(a.findViewById(R.id.tv_send_code));
        toast("该手机号已注册");
        // The known-phone check is answered without sending any code.
        assertFalse(called("common_sendcode_app"));
        assertFalse(called("user_register"));
    }

    @Test
    public void aWrongSmsCodeShowsTheServersTextAndChangesNothing() throws Exception {
        Intent in = new Intent().putExtra(ForgetPwdActivity.INTENT_PHONE_NUMBER, "13800000002")
                .putExtra(ForgetPwdActivity.INTENT_TYPE, ForgetPwdActivity.TypeEnum.FORGET_PWD);
        // Saved so the password can be compared after the failed reset.
        Object password = server.store.first("park_users", "userID", "U1002").get("password");
        ForgetPwdActivity a = start(ForgetPwdActivity.class, in);
        click(a.findViewById(R.id.tv_send_code));
        // The send button's text ends in "s" once its countdown runs, which happens only after the
        // send succeeded.
        waitFor("the code sent", () -> ((TextView) a.findViewById(R.id.tv_send_code)).getText().toString().endsWith("s"));
        // 654321 is a code the backend rejects, unlike the 123456 accepted in the binding test.
        type(a, R.id.et_code, "654321");
        type(a, R.id.et_pwd, "newpw1");
        type(a, R.id.et_pwd2, "newpw1");
        click(a.findViewById(R.id.tv_ok));
        toast("验证码错误");
        assertFalse(called("user_password_edit"));
        // The stored password is unchanged, and in `assertFalse(a.isFinishing())` the screen stays
        // open for another try.
        assertEquals(password, server.store.first("park_users", "userID", "U1002").get("password"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void forgotPasswordRefusesAnUnknownPhone() throws Exception {
        // 13912345678 has no user in the store, the same number the register test treats as new.
        Intent in = new Intent().putExtra(ForgetPwdActivity.INTENT_PHONE_NUMBER, "13912345678")
                .putExtra(ForgetPwdActivity.INTENT_TYPE, ForgetPwdActivity.TypeEnum.FORGET_PWD);
        ForgetPwdActivity a = start(ForgetPwdActivity.class, in);
        // The title comes from the `FORGET_PWD` type passed in the intent.
        assertEquals("忘记密码", ((TextView) a.findViewById(R.id.lh_tv_title)).getText().toString());
        click(a.findViewById(R.id.tv_send_code));
        toast("该手机号尚未注册");
        assertFalse(called("common_sendcode_app"));
    }

    @Test
    public void bindingScreensEnableTheirButtonOnlyForCompleteInput() {
        TestPhoneActivity t = start(TestPhoneActivity.class, new Intent());
        View test = t.findViewById(R.id.rtv_test);
        type(t, R.id.et_phone, "13912340000");
        // Five code digits keep the button disabled. The sixth enables it.
        type(t, R.id.et_code, "12345");
        assertFalse(test.isClickable());
        type(t, R.id.et_code, "123456");
        assertTrue(test.isClickable());
        // A number starting with 12 fails the phone pattern, so the button turns off again even
        // with a full code.
        type(t, R.id.et_phone, "12912340000");
        assertFalse(test.isClickable());

        SetPwdActivity s = start(SetPwdActivity.class, new Intent().putExtra("phone", "13912340000"));
        View ok = s.findViewById(R.id.rtv_ok);
        // The set-password button needs at least 6 characters: "abc12" has 5, "abc123" has 6.
        type(s, R.id.et_pwd, "abc12");
        assertFalse(ok.isClickable());
        type(s, R.id.et_pwd, "abc123");
        assertTrue(ok.isClickable());
    }

    @Test
    public void aRegisteredPhoneIsBoundToTheWeChatLoginWithoutANewPassword() throws Exception {
        start(LoginActivity.class, null);
        // Stands in for the WeChat callback. The login screen reacts by opening the phone-binding
        // screen, whose intent `nextScreen()` returns.
        app.sendBroadcast(new Intent("BROADCAST_WX_LOGIN_SUCCESS").putExtra("openID", "wx-open-8")
                .putExtra("commonOpenID", "union-wx-open-8").putExtra("nickName", "微信用户"));
        TestPhoneActivity t = start(TestPhoneActivity.class, nextScreen());
        type(t, R.id.et_phone, "13800000002");
        click(t.findViewById(R.id.rtv_send_code));
        waitFor("the code sent", () -> ((TextView) t.findViewById(R.id.rtv_send_code)).getText().toString().endsWith("s"));
        type(t, R.id.et_code, "123456");
        click(t.findViewById(R.id.rtv_test));
        Intent next = nextScreen();
        assertEquals(TestSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The openID is written onto the existing user U1002 rather than onto a new account.
        assertEquals("wx-open-8", server.store.first("park_users", "userID", "U1002").get("openID"));
        // The session is now that user, without a password being set.
        assertEquals("U1002", ParkHelper.userManager().getUserID());
    }

    @Test
    public void payPasswordMustBeTypedTheSameTwice() {
        // An empty user info gives the screen a logged-in user to work with.
        ParkHelper.userManager().saveUserinfo(new com.galremex.library.model.M_ParkUserInfo());
        PayPasswordSetActivity a = start(PayPasswordSetActivity.class, new Intent());
        typePassword(a, "111111");
        TextView hint = a.findViewById(R.id.tv_hint);
        // After the first six digits, the hint asks for the same password again.
        assertEquals("请再次输入支付密码", hint.getText().toString());
        typePassword(a, "222222");
        assertEquals("两次输入的密码不一致，请重新设置", ShadowToast.getTextOfLatestToast());
        // A mismatch shows the toast and returns to the first step, without calling the backend.
        assertEquals("请设置6位数字支付密码", hint.getText().toString());
        assertFalse(called("user_paypassword_edit"));
    }

    @Test
    public void startUpLogsAStoredUserInAgain() throws Exception {
        // Marks the guide as seen, so start-up goes to the automatic login instead.
        app.getSharedPreferences("isFirstRun", 0).edit().putBoolean("isFirstRun", false).commit();
        Map<String, Object> u = server.store.first("park_users", "userID", "U1001");
        com.galremex.library.model.M_ParkUserInfo info = new com.galremex.library.model.M_ParkUserInfo();
        info.setLoginName("13800000001");
        ParkHelper.userManager().saveUserinfo(info);
        // The store's own password for U1001 lets the automatic login succeed and open the home
        // screen.
        ParkHelper.userManager().savePwd((String) u.get("password"));
        start(StartUpActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(HomeNewActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("U1001", ParkHelper.userManager().getUserID());
    }

    @Test
    public void aRejectedAutomaticLoginForgetsTheUserAndOpensLogin() throws Exception {
        app.getSharedPreferences("isFirstRun", 0).edit().putBoolean("isFirstRun", false).commit();
        com.galremex.library.model.M_ParkUserInfo info = new com.galremex.library.model.M_ParkUserInfo();
        info.setLoginName("13800000001");
        ParkHelper.userManager().saveUserinfo(info);
        // "stale" does not match, so the backend rejects the login.
        ParkHelper.userManager().savePwd("stale");
        // An auto user ID is saved so the test can check that the rejection also clears it.
        LibraryHelper.userManager().saveAutoUserID("A2001");
        start(StartUpActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The stored user is dropped as well as the screen switching to login.
        assertNull(ParkHelper.userManager().getUserinfo());
        String autoUser = LibraryHelper.userManager().getAutoUserID();
        // Cleared may read back as either null or empty, so both are accepted.
        assertTrue(autoUser == null || autoUser.isEmpty());
    }

    @Test
    public void noUpdatePromptWhenTheServerHasNoNewerVersion() throws Exception {
        start(HomeNewActivity.class, null);
        waitFor("the version check", () -> called("common_app_new_version"));
        // The deadline is fixed once, giving the reply 500 ms to be handled after the call is
        // seen.
        long settled = System.currentTimeMillis() + 500;
        waitFor("the answer", () -> System.currentTimeMillis() > settled);
        // Passes if no dialog was shown, or if the latest one lacks the `tv_date` view.
        assertTrue(ShadowDialog.getLatestDialog() == null
                || ShadowDialog.getLatestDialog().findViewById(R.id.tv_date) == null);
    }
}
