/*
 * Walks the app shell as a user would: splash and guide, password, SMS and WeChat logins,
 * registration, password resets, phone and pay-password changes, the home hub, the legacy hub,
 * clipboard pick-up codes, update offers and push aliases. Tests start screens with start() and
 * act through click, type and the helpers here. They follow navigation by taking the intent from
 * nextScreen() and starting it themselves, so a chain of screens is rebuilt one step at a time.
 * Results are read from the user state kept by ParkHelper and LibraryHelper, from toasts and
 * dialogs, and from the rows of server.store that the app's requests change. freshProcess runs
 * before each test so no login or tracked screen leaks between tests.
 */
package com.galremex.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galremex.auto.activity.home.RightsCenterActivity;
import com.galremex.auto.fragment.ClassificationFragment;
import com.galremex.auto.fragment.MineFragment;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.activity.ForgetPwdActivity;
import com.galremex.park.activity.HomeActivity;
import com.galremex.park.activity.HomeNewActivity;
import com.galremex.park.activity.LoginActivity;
import com.galremex.park.activity.ReqisterActivity;
import com.galremex.park.activity.SetPwdActivity;
import com.galremex.park.activity.StartUpActivity;
import com.galremex.park.activity.TestPhoneActivity;
import com.galremex.park.activity.TestSuccessActivity;
import com.galremex.park.activity.guide.GuideActivity;
import com.galremex.park.activity.mine.BuyCoinActivity;
import com.galremex.park.activity.mine.MyBillActivity;
import com.galremex.park.activity.mine.MyActivity;
import com.galremex.park.activity.mine.PayPasswordSetActivity;
import com.galremex.park.activity.mine.PayPasswordVerifyActivity;
import com.galremex.park.activity.mine.SetActivity;
import com.galremex.park.activity.park.ChangePhoneActivity;
import com.galremex.park.activity.park.UserMoneyPayActivity;
import com.galremex.park.app.BaseImageActivity;
import com.galremex.park.fragment.HomeFragment;
import com.galremex.park.util.ParkHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/** Jobs 0.1 to 0.11: the app shell (start, log in, register, passwords, hubs, update, push). */
public class ShellJobsTest extends JobTestBase {

    /** What the app keeps in memory across screens starts empty, as in a fresh process. */
    @Before
    public void freshProcess() {
        // Clears the kept user so every test begins logged out; tests that need a user log in
        // through the login screen.
        ParkHelper.userManager().saveUserinfo(null);
        // ActivityCollector.activities is static, so it survives between tests unless emptied
        // here.
        ActivityCollector.activities.clear();
    }

    /**
     * Hex MD5 of the UTF-8 bytes, padded to 32 digits because BigInteger drops leading zeros; the
     * tests expect the stored password column to equal this digest.
     */
    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, d));
    }

    /**
     * The returned row is the store's own map, so putting into it changes what the server sees, as
     * job0_4 does with openID.
     */
    private Map<String, Object> userByPhone(String phone) {
        return server.store.first("park_users", "loginName", phone);
    }

    private static String screen(Intent i) {
        return i.getComponent().getClassName();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits rather than asserts because the toast follows an asynchronous response.
     */
    private void toast(String text) throws InterruptedException {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in through the login screen as a user does; returns the screen. */
    private LoginActivity login(String phone, String password) {
        // Does not wait for the answer; callers check the next screen, a toast or whether the
        // screen finished.
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_pwd, password);
        click(a.findViewById(R.id.tv_login));
        return a;
    }

    private void loggedIn(String phone, String password) throws InterruptedException {
        login(phone, password);
        // A successful login always lands on HomeNewActivity.
        assertEquals(HomeNewActivity.class.getName(), screen(nextScreen()));
    }

    /** Taps the send-code button and waits for the code to be sent (the button starts counting). */
    private void sendCode(Activity a, int button) throws InterruptedException {
        click(a.findViewById(button));
        // After a successful send the button shows a countdown ending in "s", which is the signal
        // waited for.
        waitFor("the code sent", () -> text(a, button).endsWith("s"));
    }

    private void typePassword(Activity a, String digits) {
        // Appends one digit at a time, as key presses do; the screens act once the grid is full.
        GridPasswordView gpv = a.findViewById(R.id.gpv);
        for (char c : digits.toCharArray()) {
            gpv.appendPassword(String.valueOf(c));
        }
    }

    /**
     * Returns the first added, visible fragment whose class is in the app's own packages, skipping
     * fragments added by libraries; null when none is shown.
     */
    private static Fragment shown(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getClass().getName().startsWith("com.galremex")) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void job0_1_splashLoadsTheConfigThenTheGuideOnTheFirstRun() throws Exception {
        // Sets the config value to 15 so the saved config can be told apart from the default 30
        // seen in the next test; a first run opens the guide, and skipping it opens the home hub.
        server.store.table("park_config").get(0).put("appointPayMin", 15);
        start(StartUpActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = nextScreen();
        assertEquals(GuideActivity.class.getName(), screen(next));
        assertEquals(15, ParkHelper.appManager().getSystemConfig().getAppointPayMin());

        GuideActivity guide = start(GuideActivity.class, next);
        click(guide.findViewById(R.id.tv_skip));
        assertEquals(HomeNewActivity.class.getName(), screen(nextScreen()));
    }

    @Test
    public void job0_1_aRefusedConfigRequestStillSavesTheDefaults() throws Exception {
        // The common_now_time request fails on the park backend; the splash still moves on to the
        // guide, and the saved config holds the defaults 30 and "10".
        server.on("park:common_now_time", c -> backend.BackendServer.fail("系统繁忙"));
        start(StartUpActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(GuideActivity.class.getName(), screen(nextScreen()));
        assertEquals(30, ParkHelper.appManager().getSystemConfig().getAppointPayMin());
        assertEquals("10", ParkHelper.appManager().getSystemConfig().getMoneyMax());
    }

    @Test
    public void job0_1_theAppsLinkOpensTheRightsCentreFromTheHome() throws Exception {
        loggedIn("13800000001", "123456");
        // The deep link must resolve to the splash through the manifest's intent filter; its
        // rights-centre flag then travels splash → guide → home, and the home opens
        // RightsCenterActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("galremex://app?rightsCenter=true"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(StartUpActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        start(StartUpActivity.class, link);
        GuideActivity guide = start(GuideActivity.class, nextScreen());
        click(guide.findViewById(R.id.tv_skip));
        start(HomeNewActivity.class, nextScreen());
        assertEquals(RightsCenterActivity.class.getName(), screen(nextScreen()));
    }

    @Test
    public void job0_2_logInWithPhoneAndPassword() throws Exception {
        // One password login keeps both ids: the parking user U1001 and the service module's
        // A2001.
        LoginActivity a = login("13800000001", "123456");
        assertEquals(HomeNewActivity.class.getName(), screen(nextScreen()));
        assertEquals("U1001", ParkHelper.userManager().getUserID());
        assertEquals("A2001", LibraryHelper.userManager().getAutoUserID());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void job0_2_logInWithPhoneAndSmsCode() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        // Switching to code login reveals the code row; 123456 is the code the server accepts in
        // these tests.
        click(a.findViewById(R.id.tv_code_login));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_code).getVisibility());
        type(a, R.id.et_phone, "13800000002");
        sendCode(a, R.id.tv_send_code);
        type(a, R.id.et_code, "123456");
        click(a.findViewById(R.id.tv_login));
        assertEquals(HomeNewActivity.class.getName(), screen(nextScreen()));
        assertEquals("U1002", ParkHelper.userManager().getUserID());
    }

    @Test
    public void job0_2_aRejectedLoginShowsTheServersTextAndStays() throws Exception {
        // A wrong password toasts the server's text, keeps no user and leaves the screen open.
        LoginActivity a = login("13800000001", "999999");
        toast("密码错误");
        assertNull(ParkHelper.userManager().getUserinfo());
        assertFalse(a.isFinishing());
    }

    @Test
    public void job0_2_aLogInWhoseBalanceCannotBeReadLeavesTheScreenUsable() throws Exception {
        // The balance request throws on the server; the screen must show the network-error toast,
        // dismiss its loading dialog and stay open.
        server.on("park:user_money_info", c -> { throw new IllegalStateException("offline"); });
        LoginActivity a = login("13800000001", "123456");
        toast("网络异常，请检查网络后重试");
        assertFalse(a.loadingDialog.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void job0_3_registerThenLogInAsTheNewUser() throws Exception {
        ReqisterActivity a = start(ReqisterActivity.class, null);
        type(a, R.id.et_phone, "13912345678");
        sendCode(a, R.id.tv_send_code);
        type(a, R.id.et_code, "123456");
        type(a, R.id.et_pwd, "abc123");
        type(a, R.id.et_pwd2, "abc123");
        click(a.findViewById(R.id.tv_register));
        // The welcome dialog is recognised by its close button; by then the new row must already
        // hold the MD5 of the password.
        waitFor("the welcome dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
        Map<String, Object> u = userByPhone("13912345678");
        assertNotNull(u);
        assertEquals(md5("abc123"), u.get("password"));

        // Closing the welcome dialog opens the home with the new user kept.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        assertEquals(HomeNewActivity.class.getName(), screen(nextScreen()));
        assertEquals(u.get("userID"), ParkHelper.userManager().getUserID());
    }

    @Test
    public void job0_4_bindAPhoneToAWeChatLogin() throws Exception {
        start(LoginActivity.class, null);
        // Sends the broadcast WeChat's callback would; an openID bound to no user leads to phone
        // verification, then a password screen, the welcome dialog and a success screen.
        app.sendBroadcast(wxLogin("wx-open-9"));
        Intent in = nextScreen();
        assertEquals(TestPhoneActivity.class.getName(), screen(in));
        TestPhoneActivity a = start(TestPhoneActivity.class, in);
        type(a, R.id.et_phone, "13912340000");
        sendCode(a, R.id.rtv_send_code);
        type(a, R.id.et_code, "123456");
        click(a.findViewById(R.id.rtv_test));
        Intent next = nextScreen();
        assertEquals(SetPwdActivity.class.getName(), screen(next));

        SetPwdActivity set = start(SetPwdActivity.class, next);
        type(set, R.id.et_pwd, "abc123");
        click(set.findViewById(R.id.rtv_ok));
        waitFor("the welcome dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        next = nextScreen();
        assertEquals(TestSuccessActivity.class.getName(), screen(next));
        Map<String, Object> u = userByPhone("13912340000");
        // The openID from the broadcast now sits on the row of the verified phone.
        assertEquals("wx-open-9", u.get("openID"));
        assertEquals(md5("abc123"), u.get("password"));

        TestSuccessActivity done = start(TestSuccessActivity.class, next);
        // The tip keeps the first three and last four digits of the phone and masks the rest.
        assertEquals("现在可同时使用手机号139***0000登录示例出行", text(done, R.id.tv_tip));
    }

    /** What the WeChat callback screen broadcasts once WeChat has authorised the login. */
    private static Intent wxLogin(String openID) {
        // Builds the login broadcast with the openID, a commonOpenID derived from it and a
        // nickname.
        return new Intent("BROADCAST_WX_LOGIN_SUCCESS").putExtra("openID", openID)
                .putExtra("commonOpenID", "union-" + openID).putExtra("nickName", "微信用户");
    }

    @Test
    public void job0_4_aBoundWeChatAccountLogsStraightIn() throws Exception {
        // Binds the openID to U1002 directly in the store, so the same broadcast now logs in
        // without any verification.
        userByPhone("13800000002").put("openID", "wx-open-2");
        start(LoginActivity.class, null);
        app.sendBroadcast(wxLogin("wx-open-2"));
        assertEquals(HomeNewActivity.class.getName(), screen(nextScreen()));
        assertEquals("U1002", ParkHelper.userManager().getUserID());
    }

    @Test
    public void job0_5_forgotPasswordSetsANewOne() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, "13800000002");
        click(login.findViewById(R.id.tv_forget_pwd));
        // The reset screen comes from the login screen's own started intents and arrives with the
        // typed phone filled in.
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity a = start(ForgetPwdActivity.class, next);
        assertEquals("13800000002", text(a, R.id.et_phone));
        sendCode(a, R.id.tv_send_code);
        type(a, R.id.et_code, "123456");
        type(a, R.id.et_pwd, "newpw1");
        type(a, R.id.et_pwd2, "newpw1");
        click(a.findViewById(R.id.tv_ok));
        // A reset returns to login with the success toast, and the new digest is stored.
        assertEquals(LoginActivity.class.getName(), screen(nextScreen()));
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(md5("newpw1"), userByPhone("13800000002").get("password"));
    }

    @Test
    public void job0_5_changePasswordFromTheSettings() throws Exception {
        loggedIn("13800000001", "123456");
        SetActivity set = start(SetActivity.class, null);
        // Settings reuse ForgetPwdActivity as a change-password screen: the title changes and the
        // phone field is locked.
        click(set.findViewById(R.id.rl_login_password));
        ForgetPwdActivity a = start(ForgetPwdActivity.class, nextScreen());
        assertEquals("修改密码", text(a, R.id.lh_tv_title));
        assertFalse(a.findViewById(R.id.et_phone).isEnabled());
        sendCode(a, R.id.tv_send_code);
        type(a, R.id.et_code, "123456");
        type(a, R.id.et_pwd, "newpw1");
        type(a, R.id.et_pwd2, "newpw1");
        click(a.findViewById(R.id.tv_ok));
        assertEquals(LoginActivity.class.getName(), screen(nextScreen()));
        assertEquals(md5("newpw1"), userByPhone("13800000001").get("password"));
    }

    @Test
    public void job0_6_changeTheBoundPhoneFromTheProfileThenLogInWithIt() throws Exception {
        loggedIn("13800000001", "123456");
        MyActivity profile = start(MyActivity.class, null);
        click(profile.findViewById(R.id.ll_phone));
        Intent change = nextScreen();
        ChangePhoneActivity a = start(ChangePhoneActivity.class, change);
        type(a, R.id.et_phone, "13912349999");
        sendCode(a, R.id.tv_send_code);
        type(a, R.id.et_code, "123456");
        // Confirming closes the screen with a result, which the test copies back to the profile
        // with receiveResult before checking it.
        click(a.findViewById(R.id.tv_yes));
        waitFor("the page closed", a::isFinishing);
        shadowOf(profile).receiveResult(change, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        toast("修改成功");
        // The new phone must show in the profile, in the kept user and in the store row.
        assertEquals("13912349999", text(profile, R.id.tv_phone));
        assertEquals("13912349999", ParkHelper.userManager().getUserinfo().getTelephone());
        assertEquals("13912349999", server.store.first("park_users", "userID", "U1001").get("telephone"));

        // Dropping the kept user and logging in with the new phone proves the login now finds
        // U1001 by it.
        ParkHelper.userManager().saveUserinfo(null);
        loggedIn("13912349999", "123456");
        assertEquals("U1001", ParkHelper.userManager().getUserID());
    }

    @Test
    public void job0_7_changeThePayPasswordThenPayWithIt() throws Exception {
        loggedIn("13800000001", "123456");
        // The verify screen checks the current pay password 123456 and, on success, opens the set
        // screen with PASSWORD_TYPE 1.
        PayPasswordVerifyActivity verify = start(PayPasswordVerifyActivity.class, null);
        typePassword(verify, "123456");
        Intent next = nextScreen();
        assertEquals(PayPasswordSetActivity.class.getName(), screen(next));
        assertEquals(1, next.getIntExtra(PayPasswordSetActivity.PASSWORD_TYPE, 0));

        PayPasswordSetActivity set = start(PayPasswordSetActivity.class, next);
        // The set screen asks twice: the first six digits switch the hint to re-entry, and the
        // matching second six save the password and close the screen.
        typePassword(set, "654321");
        assertEquals("请再次输入支付密码", text(set, R.id.tv_hint));
        typePassword(set, "654321");
        waitFor("the password saved", set::isFinishing);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());

        // Copies payment Y5001 into a new unpaid Y9001; the later assertion on pay relies on the
        // store keeping this same map.
        Map<String, Object> pay = new LinkedHashMap<>(server.store.first("park_pays", "payID", "Y5001"));
        pay.put("payID", "Y9001");
        pay.put("payStute", 0);
        server.store.insert("park_pays", pay);
        UserMoneyPayActivity wallet = start(UserMoneyPayActivity.class, new Intent()
                .putExtra(UserMoneyPayActivity.INTENT_PAY_ID, "Y9001").putExtra(UserMoneyPayActivity.INTENT_PAY_MONEY, 15.0));
        typePassword(wallet, "654321");
        waitFor("the charge paid", wallet::isFinishing);
        assertEquals(1L, ((Number) pay.get("payStute")).longValue());
    }

    @Test
    public void job0_8_homeHubSwitchesBetweenItsTabs() throws Exception {
        loggedIn("13800000001", "123456");
        HomeNewActivity home = start(HomeNewActivity.class, null);
        // The hub opens on HomeFragment with its tab bar laid out; the default car's plate loads
        // asynchronously.
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals("我的", text(home, R.id.tv_tab_five));
        assertTrue(home.findViewById(R.id.ll_tab_two).getHeight() > 0);
        waitFor("the default car", () -> "粤B12345".equals(text(home, R.id.tv_plate_number)));
        click(home.findViewById(R.id.ll_tab_two));
        assertTrue(shown(home) instanceof ClassificationFragment);
        click(home.findViewById(R.id.ll_tab_five));
        assertTrue(shown(home) instanceof MineFragment);
        click(home.findViewById(R.id.ll_tab_one));
        assertTrue(shown(home) instanceof HomeFragment);
        click(home.findViewById(R.id.tv_tab_lock));  // 私人车位: 购买 shows the lock's picture
        View lockTab = home.findViewById(R.id.fl_park_content);
        waitFor("the advert", () -> ((ViewGroup) lockTab.findViewById(R.id.ll_ad_container)).getChildCount() > 0);
        // tapShown taps the visible view labelled with that text; this one opens
        // BaseImageActivity, whose picture decodes asynchronously.
        tapShown(lockTab, "购买");
        BaseImageActivity lock = start(BaseImageActivity.class, nextScreen());
        assertEquals("购买车位锁", text(lock, R.id.lh_tv_title));
        waitFor("the picture", ((SubsamplingScaleImageView) lock.findViewById(R.id.iv))::hasImage);
    }

    @Test
    public void job0_8_homeTabShowsTheAdvertsStoresAndRecommendations() throws Exception {
        loggedIn("13800000001", "123456");
        HomeNewActivity home = start(HomeNewActivity.class, null);
        waitFor("the adverts", () -> home.findViewById(R.id.vp_ad) != null);
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.ll_index_container)).getChildCount());
        waitFor("the hot stores and the recommended services and rights", () ->
                ((RecyclerView) home.findViewById(R.id.rv_hot_company_list)).getAdapter().getItemCount() == 2
                && ((GridView) home.findViewById(R.id.gv_service_recommend)).getCount() == 3
                && ((RecyclerView) home.findViewById(R.id.rv_rights_recommend)).getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_service_recommend).getVisibility());
        ViewPager ads = home.findViewById(R.id.vp_ad);
        waitFor("the next advert", () -> ads.getCurrentItem() == 1);  // after 4 s on the looper's clock
        assertEquals(3, ads.getChildCount());  // the pages either side of the second advert each hold a picture
        // the mall: a category without products empties the rows and keeps the categories
        GridView products = home.findViewById(R.id.gv_mall_product);
        waitFor("the mall's products", () -> products.getCount() == 2);
        // Runs queued work so the product count seen next comes from this tap and not from an
        // earlier load.
        idle();
        tapShown(home.findViewById(R.id.ll_mall_category), "改装配件");
        waitFor("no products", () -> products.getCount() == 0);
        idle();
        tapShown(home.findViewById(R.id.ll_mall_category), "养护用品");
        waitFor("the category's products", () -> products.getCount() == 1);

        // The customer-service button dials the fixed number with ACTION_DIAL, which only fills
        // the dialler.
        click(home.findViewById(R.id.tv_customer_service));
        Intent dial = nextScreen();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008008990", dial.getDataString());
    }

    @Test
    public void job0_8_theMapPanelKeepsTheHub() throws Exception {
        loggedIn("13800000001", "123456");
        HomeNewActivity home = start(HomeNewActivity.class, null);
        // The home icon keeps the hub; the auto icon starts the service module's MainActivity
        // while the hub stays open.
        click(home.findViewById(R.id.iv_home));
        assertFalse(home.isFinishing());
        click(home.findViewById(R.id.iv_auto));
        assertEquals(com.galremex.auto.activity.MainActivity.class.getName(), screen(nextScreen()));
        assertFalse(home.isFinishing());
    }

    @Test
    public void job0_8_theMapPanelsLotListFoldsAndUnfoldsWithASwipe() throws Exception {
        loggedIn("13800000001", "123456");
        HomeNewActivity home = start(HomeNewActivity.class, null);
        View lots = home.findViewById(R.id.fl_park_content).findViewById(R.id.lv);
        // Heights are compared in pixels: 40 dp folded and 190 dp unfolded, rounded to whole
        // pixels.
        float dp = home.getResources().getDisplayMetrics().density;
        // Dragging down from y 20 to 100 folds the list; dragging back up from 100 to 20 unfolds
        // it.
        swipe(lots, 20, 100);
        waitFor("the list folded", () -> lots.getHeight() == Math.round(40 * dp));
        swipe(lots, 100, 20);
        waitFor("the list unfolded", () -> lots.getHeight() == Math.round(190 * dp));
    }

    private void swipe(View v, float fromY, float toY) {
        // Sends only a down and an up 100 ms apart at x 10 with no moves between, so the handler
        // sees just the start and end points; idle() then runs the queued work.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, fromY, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10, toY, 0));
        idle();
    }

    @Test
    public void job0_8_theMineTabsHandOffsOpenTheirScreens() throws Exception {
        loggedIn("13800000001", "123456");
        HomeNewActivity home = start(HomeNewActivity.class, null);
        click(home.findViewById(R.id.ll_tab_five));
        click(home.findViewById(R.id.rl_my_bill));
        assertEquals(MyBillActivity.class.getName(), screen(nextScreen()));
        home.sendBroadcast(new Intent("BROADCAST_AUTO_RECHARGE"));  // the wallet's 购买盈豆
        assertEquals(BuyCoinActivity.class.getName(), screen(nextScreen()));
        // The set-password broadcast likewise makes the hub open PayPasswordSetActivity.
        home.sendBroadcast(new Intent("BROADCAST_GO_TO_SET_PASSWORD"));
        assertEquals(PayPasswordSetActivity.class.getName(), screen(nextScreen()));
    }

    @Test
    public void job0_8_tabsNeedALogin() throws Exception {
        // Without a login, the mine tab keeps HomeFragment shown and asks the user to log in; yes
        // opens LoginActivity.
        HomeNewActivity home = start(HomeNewActivity.class, null);
        click(home.findViewById(R.id.ll_tab_five));
        assertTrue(shown(home) instanceof HomeFragment);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("还没有登录哟~", ((TextView) d.findViewById(R.id.tv_msg)).getText().toString());
        click(d.findViewById(R.id.tv_yes));
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void job0_9_legacyHubOpensTheChosenModule() throws Exception {
        // On the legacy hub the auto icon opens the service module, while the park icon opens
        // login because no user is kept.
        HomeActivity hub = start(HomeActivity.class, null);
        click(hub.findViewById(R.id.iv_auto));
        assertEquals(com.galremex.auto.activity.MainActivity.class.getName(), screen(nextScreen()));
        click(hub.findViewById(R.id.iv_park));
        assertEquals(LoginActivity.class.getName(), screen(nextScreen()));
    }

    @Test
    public void job0_9_aPickUpCodeOnTheClipboardIsRedeemed() throws Exception {
        loggedIn("13800000001", "123456");
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "@pickUpCode=888888@"));
        // The hub reads a clipboard text of the @pickUpCode=...@ form on start; using the offered
        // right marks the code used, gives rights row R3 to A2001 and opens the service module
        // with INTENT_TURN_CHOOSE_CAR.
        start(HomeActivity.class, null);
        waitFor("the pick-up code dialog", () -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "洗车卡（10次）") != null);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即使用"));
        Intent next = nextScreen();
        assertEquals(com.galremex.auto.activity.MainActivity.class.getName(), screen(next));
        assertTrue(next.getBooleanExtra("INTENT_TURN_CHOOSE_CAR", false));
        assertEquals("1", server.store.first("auto_pickup_codes", "pickUpCode", "888888").get("used"));
        assertEquals("A2001", server.store.first("auto_user_rights", "rightsID", "R3").get("userID"));
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly, used for dialog views
     * found by label; null when none matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void job0_10_aNewerServerVersionIsOffered() throws Exception {
        // A server version of 999 is above the app's, so the update dialog appears; its yes button
        // opens the download path with ACTION_VIEW.
        Map<String, Object> v = server.store.table("park_app_version").get(0);
        v.put("version", 999);
        v.put("path", "http://downloads.example/app.apk");
        v.put("note", "修复问题");
        start(HomeActivity.class, null);
        waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_date) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_yes));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://downloads.example/app.apk", view.getDataString());
    }

    @Test
    public void job0_11_pushAliasIsSetAtLoginAndDeletedAtLogout() throws Exception {
        loggedIn("13800000001", "123456");
        // The push library's alias calls are seen through its log tag; login sets the alias to the
        // phone number, and logout deletes it.
        assertTrue(logged("setAlias 13800000001"));
        SetActivity set = start(SetActivity.class, null);
        assertEquals("V1.0.0", text(set, R.id.tv_version));
        click(set.findViewById(R.id.tv_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        assertTrue(logged("deleteAlias"));
        assertEquals(LoginActivity.class.getName(), screen(nextScreen()));
        assertNull(ParkHelper.userManager().getUserinfo());
    }

    /**
     * True if any log line under the JPushInterface tag starts with the given text; matching by
     * prefix ignores whatever follows.
     */
    private static boolean logged(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPushInterface")) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }
}
