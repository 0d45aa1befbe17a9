package com.galremex.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;

import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.H5PayAndMallActivity;
import com.galremex.auto.activity.MainActivity;
import com.galremex.auto.activity.home.ActivityCenterActivity;
import com.galremex.auto.activity.im.ChatActivity;
import com.galremex.auto.activity.im.MsgCenterActivity;
import com.galremex.auto.activity.mine.ActivityCardListActivity;
import com.galremex.auto.activity.mine.AssessActivity;
import com.galremex.auto.activity.mine.AssessSuccessActivity;
import com.galremex.auto.activity.mine.CommissionWithdrawActivity;
import com.galremex.auto.activity.mine.CouponDetailActivity;
import com.galremex.auto.activity.mine.MyCardCouponActivity;
import com.galremex.auto.activity.mine.MyCommissionActivity;
import com.galremex.auto.activity.mine.MyPackageCardActivity;
import com.galremex.auto.activity.mine.MyWalletActivity;
import com.galremex.auto.activity.mine.TrueNameResultActivity;
import com.galremex.auto.activity.mine.WithdrawNotTrueNameActivity;
import com.galremex.auto.activity.mine.WithdrawTrueNameActivity;
import com.galremex.auto.activity.serviceAppoint.beauty.BeautyActivity;
import com.galremex.auto.activity.serviceAppoint.carAgency.CheckViolationActivity;
import com.galremex.auto.activity.serviceAppoint.carAgency.ViolationDetailActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ProjectDetailsActivity;
import com.galremex.auto.activity.store.ServicePointDetailActivity;
import com.galremex.auto.fragment.im.SessionFragment;
import com.galremex.auto.config.AutoUrls;
import com.galremex.park.activity.HomeNewActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.tencent.qcloud.uikit.business.session.model.SessionInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import backend.BackendServer;

/** Jobs 2.10 to 2.18 of the car-service module, each from its screen against the stand-in. */
public class AutoMoreJobsTest extends AutoScreensBase {

    @Test
    public void job2_10_reviewAFinishedService() throws Exception {
        login("13800000001", "123456");
        Activity assess = start(AssessActivity.class, new Intent()
                .putExtra("INTENT_ORDER_ID", "O5001").putExtra("INTENT_COMPANY_ID", "S01")
                .putExtra("INTENT_BUSINESS_ID", "B01").putExtra("INTENT_SERVICE_TYPE", "1")
                .putExtra("INTENT_PLATE_NUM", "粤B12345").putExtra("INTENT_IS_APPEND", false));
        AbsListView list = assess.findViewById(R.id.listView);
        waitFor("the people to review", () -> list.getAdapter().getCount() == 1);
        type((EditText) row(list, 0).findViewById(R.id.et_assess), "师傅很专业，车洗得干净");
        click(assess.findViewById(R.id.ll_right));

        Intent next = nextScreen();
        assertEquals(AssessSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("INTENT_GET_POINT", 0));
        Map<String, Object> stored = server.store.first("auto_comments", "orderNum", "O5001");
        assertEquals("师傅很专业，车洗得干净", stored.get("commentContent"));
        assertEquals("13800000001", stored.get("commentPhone"));
        assertEquals("粤B12345", stored.get("autoNo"));
        Activity success = start(AssessSuccessActivity.class, next);
        assertEquals("+1积分", text(success, R.id.tv_point));
    }

    @Test
    public void job2_11_myCardsCouponsAndPackages() throws Exception {
        login("13800000001", "123456");
        Activity cards = start(MyCardCouponActivity.class, new Intent().putExtra("INTENT_IS_ALL", true));
        waitFor("the card counts", () -> text(cards, R.id.tv_coupon_num).equals("2张"));
        assertEquals("1个", text(cards, R.id.tv_combo_num));
        assertEquals("0张", text(cards, R.id.tv_activity_coupon_num));

        click(cards.findViewById(R.id.rl_combo_num));
        Intent next = nextScreen();
        assertTrue(next.getBooleanExtra("INTENT_IS_ALL", false));
        Activity packages = start(MyPackageCardActivity.class, next);
        assertEquals("全部权益", text(packages, R.id.lh_tv_title));
        AbsListView list = packages.findViewById(R.id.smoothListView);
        waitFor("my rights packages", () -> list.getAdapter().getCount() > 0 && lastCall("user_package_list") != null);
        assertEquals("A2001", lastCall("user_package_list").get("userID"));
    }

    @Test
    public void job2_11_activityCouponsListTheirRowsAndOpenOne() throws Exception {
        login("13800000001", "123456");
        Map<String, Object> card = new java.util.LinkedHashMap<>(server.store.first("auto_cards", "cardID", "CD1"));
        card.put("cardID", "CD9");
        card.put("activity", "1");
        server.store.insert("auto_cards", card);
        Activity cards = start(MyCardCouponActivity.class, new Intent().putExtra("INTENT_IS_ALL", true));
        click(cards.findViewById(R.id.rl_activity_coupon));
        Activity list = start(ActivityCardListActivity.class, nextScreen());
        AbsListView rows = list.findViewById(R.id.lv);
        waitFor("the coupon row", () -> rows.getChildCount() == 1);
        click(rows.getChildAt(0).findViewById(R.id.ll_root));
        Intent detail = nextScreen();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra(CouponDetailActivity.INTENT_IS_ACTIVITY, false));
    }

    @Test
    public void job2_12_withdrawCommissionAfterRealNameCheck() throws Exception {
        login("13800000001", "123456");
        Activity commission = start(MyCommissionActivity.class, null);
        waitFor("my commission", () -> text(commission, R.id.tv_to_money).equals("120.00"));
        assertEquals("50.00", text(commission, R.id.tv_money));
        assertEquals("30.00", text(commission, R.id.tv_money_missioned));
        waitFor("the real-name check", () -> lastCall("IsCertificate") != null);
        idle();
        click(commission.findViewById(R.id.rl_to_money));
        Intent next = nextScreen();
        assertEquals(WithdrawNotTrueNameActivity.class.getName(), next.getComponent().getClassName());
        Activity notTrue = start(WithdrawNotTrueNameActivity.class, next);
        click(notTrue.findViewById(R.id.tv_to_true_name));

        // the real-name form: ID card photo read by OCR, phone code, Alipay account
        Activity form = start(WithdrawTrueNameActivity.class, nextScreen());
        click(form.findViewById(R.id.iv_card));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_photo));
        Intent picker = nextScreen();
        File photo = File.createTempFile("idcard", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        shadowOf(form).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        EditText name = form.findViewById(R.id.et_name);
        waitFor("the ID card read", () -> name.getText().length() > 0);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        click(form.findViewById(R.id.tv_send));
        waitFor("the code sent", () -> toast().equals("验证码已发送，请查收"));
        ((EditText) form.findViewById(R.id.et_code)).setText("123456");
        ((EditText) form.findViewById(R.id.et_ali_account)).setText("zhangsan@alipay.com");
        click(form.findViewById(R.id.checkbox));
        click(form.findViewById(R.id.rtv_button));
        next = nextScreen();
        assertEquals(TrueNameResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("INTENT_TRUE_RESULT", 0));
        Map<String, Object> user = server.store.first("auto_users", "userID", "A2001");
        assertEquals("1", user.get("certificationStatus"));
        assertEquals(name.getText().toString(), user.get("name"));

        // then the withdrawal itself
        Activity withdraw = start(CommissionWithdrawActivity.class, null);
        EditText money = withdraw.findViewById(R.id.et_money);
        waitFor("the balance and account", () -> money.getText().toString().equals("120.00")
                && text(withdraw, R.id.et_zfb_account).equals("zhangsan@alipay.com"));
        money.setText("50");
        click(withdraw.findViewById(R.id.rtv_commit));
        waitFor("the withdrawal stored", () -> ((Number) user.get("withdrawalMoney")).doubleValue() == 70.0);
        assertEquals(80.0, ((Number) user.get("pullMoney")).doubleValue(), 0.001);
        Map<String, Object> record = server.store.table("auto_commissions").get(0);
        assertEquals(-50.0, ((Number) record.get("commissionMoney")).doubleValue(), 0.001);
        assertEquals("zhangsan@alipay.com", record.get("commissionAccount"));
    }

    @Test
    public void job2_13_lookUpTrafficViolations() throws Exception {
        login("13800000001", "123456");
        Activity check = start(CheckViolationActivity.class, new Intent().putExtra("INTENT_CAR", car("C3001")));
        EditText engine = check.findViewById(R.id.et_engine_number);
        waitFor("the car's engine number", () -> engine.getText().toString().equals("EN000001"));
        assertEquals("LSVAB2180K2000001", text(check, R.id.et_vin));
        click(check.findViewById(R.id.rtv_check));

        Intent next = nextScreen();
        assertEquals(ViolationDetailActivity.class.getName(), next.getComponent().getClassName());
        BackendServer.Call query = lastCall("query");
        assertEquals("v.juhe.cn", query.service);
        assertEquals("粤B12345", query.get("hphm"));
        assertEquals("000001", query.get("engineno"));
        assertEquals("000001", query.get("classno"));
        Activity detail = start(ViolationDetailActivity.class, next);
        assertNotNull(detail);
    }

    @Test
    public void job2_14_beautyServices() throws Exception {
        login("13800000001", "123456");
        Activity beauty = start(BeautyActivity.class, new Intent().putExtra("INTENT_CAR", car("C3001")));
        AbsListView kinds = beauty.findViewById(R.id.gv_beauty);
        AbsListView services = beauty.findViewById(R.id.gv_beauty_project);
        waitFor("the beauty kinds and services", () -> kinds.getAdapter() != null && kinds.getAdapter().getCount() > 0
                && services.getAdapter().getCount() > 0);
        tapRow(services, 0);
        Intent next = nextScreen();
        assertEquals(ProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getStringExtra("INTENT_SERVICE_ID").isEmpty());
    }

    @Test
    public void job2_15_activityCentreOpensTheH5PageAndItsBridge() throws Exception {
        login("13800000001", "123456");
        Activity centre = start(ActivityCenterActivity.class, null);
        AbsListView list = centre.findViewById(R.id.smoothListView);
        waitFor("the activities", () -> items(list) == 1);
        int first = ((android.widget.ListView) list).getHeaderViewsCount();
        click(row(list, first).findViewById(R.id.tv_detail));
        Intent next = nextScreen();
        assertTrue(next.getStringExtra("INTENT_URL").contains("activityId=AA1"));
        assertTrue(next.getStringExtra("INTENT_URL").endsWith("userMobile=13800000001"));
        Activity page = start(H5Activity.class, next);
        assertEquals("活动详情", text(page, R.id.lh_tv_title));
        assertEquals("更多优惠", text(page, R.id.tv_right));

        callFromPage(page, R.id.webView, "lookServicePlace", "{\"companyID\":\"S01\",\"_dscbstub\":\"cb\"}");
        next = nextScreen();
        assertEquals(ServicePointDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S01", next.getStringExtra("INTENT_COMPANY_ID"));
    }

    @Test
    public void job2_16_payAMallOrder() throws Exception {
        login("13800000001", "123456");
        start(HomeNewActivity.class, null);
        Activity mall = start(H5PayAndMallActivity.class, new Intent()
                .putExtra("INTENT_URL", AutoUrls.MallOrder).putExtra("INTENT_SHOW_HEAD", true));
        callFromPage(mall, R.id.webView, "buyPointProduct", "{\"userID\":\"A2001\",\"orderID\":\"MO1\","
                + "\"OrderNo\":\"HXG20240301\",\"payType\":1,\"price\":69.0,\"_dscbstub\":\"cb\"}");
        waitFor("the Alipay order signed", () -> server.store.first("drive_pays", "OrderNo", "HXG20240301") != null);
        Map<String, Object> pay = server.store.first("drive_pays", "OrderNo", "HXG20240301");
        assertEquals("alipay", pay.get("way"));
        assertEquals(69.0, ((Number) pay.get("Total")).doubleValue(), 0.001);
        // the Alipay stand-in ends every payment as cancelled by the user
        waitFor("the cashier's answer", () -> toast().equals("用户中途取消"));
    }

    @Test
    public void job2_17_myTabAndWallet() throws Exception {
        login("13800000001", "123456");
        // one advert: the home tab's rotation thread sleeps on Robolectric's clock, which never waits
        server.store.table("auto_adverts").subList(1, server.store.table("auto_adverts").size()).clear();
        Activity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.ll_tab_five));
        waitFor("my balance", () -> text(main, R.id.tv_account).equals("120.00"));
        assertEquals("138****0001", text(main, R.id.tv_phone));
        assertEquals("100", text(main, R.id.tv_integration));

        click(main.findViewById(R.id.ll_account));
        Activity wallet = start(MyWalletActivity.class, nextScreen());
        waitFor("the wallet", () -> text(wallet, R.id.tv_money).equals("120.00"));
        assertEquals("100.00盈豆", text(wallet, R.id.tv_charge_money));
        assertEquals("20.00盈豆", text(wallet, R.id.tv_reward_money));
    }

    @Test
    public void job2_18_chatWithTheStoreAndMuteTheGroup() throws Exception {
        login("13800000001", "123456");
        MsgCenterActivity centre = start(MsgCenterActivity.class, null);
        SessionFragment sessions = (SessionFragment) centre.getFragmentManager().findFragmentById(R.id.empty_view);
        // the IM SDK lists no conversations here: the tap on a store group is handed over as TUIKit does
        SessionInfo group = new SessionInfo();
        set(group, "peer", "G_B01_C3001");
        set(group, "group", true);
        sessions.onSessionClick(group);
        Intent next = nextScreen();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        Activity chat = start(ChatActivity.class, next);
        waitFor("the do-not-disturb state", () -> lastCall("GetDisturbStatus") != null);
        assertEquals("G_B01_C3001", lastCall("GetDisturbStatus").get("GroupId"));

        chat.sendBroadcast(new Intent("BROADCAST_SET_DISTURB_STATUS").putExtra("DISTURB_STATUS", true));
        waitFor("the group muted", () -> server.store.first("im_disturb", "key", "G_B01_C3001/13800000001") != null);
        assertEquals("true", server.store.first("im_disturb", "key", "G_B01_C3001/13800000001").get("status"));
    }
}
