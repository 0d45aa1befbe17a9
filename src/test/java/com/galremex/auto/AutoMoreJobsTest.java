/*
 * Drives the car-service screens under Robolectric, with one test per job, and each test signs in
 * first. Screens fill from the in-process backend asynchronously, so any check on loaded data
 * first waits on a condition over the views or over a recorded request (lastCall). Navigation is
 * followed by taking the next started intent and starting that screen by hand, or by returning a
 * result with shadowOf(...).receiveResult. Outcomes are verified on screen and in server.store,
 * the backend's tables. The tests also edit those tables beforehand to shape the data, some of
 * them while holding the store's monitor.
 */
package com.galremex.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import com.galremex.auto.activity.quote.QuoteOrderActivity;
import com.galremex.auto.activity.serviceAppoint.OrderConfirmActivity;
import com.galremex.auto.activity.serviceAppoint.beauty.BeautyActivity;
import com.galremex.auto.activity.serviceAppoint.beauty.ModifyActivity;
import com.galremex.auto.activity.serviceAppoint.beauty.ModifyPointActivity;
import com.galremex.auto.activity.serviceAppoint.carAgency.CarAnnualInspectionAppointActivity;
import com.galremex.auto.activity.serviceAppoint.carAgency.OrderCheckListActivity;
import com.galremex.auto.activity.store.ServicePointActivity;
import com.galremex.auto.model.M_Company;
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

    /**
     * Reviews order O5001. The adviser, technician and store rows each get text, and the store row
     * also gets two photos. Submitting must open the success screen with one point and leave three
     * stored comments whose fields and photo bytes match what was sent.
     */
    @Test
    public void job2_10_reviewAFinishedService() throws Exception {
        login("13800000001", "123456");
        Activity hub = start(HomeNewActivity.class, null);
        Activity assess = start(AssessActivity.class, new Intent()
                .putExtra("INTENT_ORDER_ID", "O5001").putExtra("INTENT_COMPANY_ID", "S01")
                .putExtra("INTENT_BUSINESS_ID", "B01").putExtra("INTENT_SERVICE_TYPE", "1")
                .putExtra("INTENT_PLATE_NUM", "粤B12345").putExtra("INTENT_IS_APPEND", false));
        AbsListView list = assess.findViewById(R.id.listView);
        // the order's service adviser and technician (name, post, stars, tags), then its store
        waitFor("the staff and the store to review", () -> list.getAdapter().getCount() == 3);
        assertEquals("陈小姐", ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("维修技师", ((android.widget.TextView) row(list, 1).findViewById(R.id.tv_post)).getText().toString());
        // words[i] goes to row i, so the second text belongs to the technician, who is checked
        // below as stored comment index 1.
        String[] words = {"接待很周到", "师傅很专业，车洗得干净", "门店环境不错"};
        for (int i = 0; i < words.length; i++) {
            ((android.widget.ListView) list).setSelection(i);
            type((EditText) row(list, i).findViewById(R.id.et_assess), words[i]);
        }
        // two photos of the store, picked from the album
        click(((android.view.ViewGroup) row(list, 2).findViewById(R.id.recyclerView)).getChildAt(0));
        // The album choice launches the picker, whose intent is captured so the picked items can
        // be returned against it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_photo));
        Intent picker = nextScreen();
        ArrayList<ImageItem> picked = new ArrayList<>();
        // Two PNGs, 8 and 12 pixels square, go to temp files; their sizes differ, so a swapped or
        // repeated photo fails the byte comparison below.
        for (int size : new int[]{8, 12}) {
            ImageItem item = new ImageItem();
            item.path = File.createTempFile("shop", ".png").getPath();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", new File(item.path));
            picked.add(item);
        }
        // The picked items come back as the picker's result under the extra the screen reads.
        shadowOf(assess).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        click(assess.findViewById(R.id.ll_right));

        Intent next = nextScreen();
        assertEquals(AssessSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("INTENT_GET_POINT", 0));
        // One comment is stored per reviewed row: three in all.
        assertEquals(3, server.store.where("auto_comments", "orderNum", "O5001").size());
        // Index 1 is the technician's row, matching words[1].
        Map<String, Object> stored = server.store.where("auto_comments", "orderNum", "O5001").get(1);
        assertEquals("师傅很专业，车洗得干净", stored.get("commentContent"));
        assertEquals("赵师傅", stored.get("recommentName"));
        assertEquals("1,2,3,4", stored.get("commentMould"));
        assertEquals("13800000001", stored.get("commentPhone"));
        assertEquals("粤B12345", stored.get("autoNo"));
        // the store's review carries its photos, which come back from the server as sent
        String[] photos = String.valueOf(server.store.where("auto_comments", "orderNum", "O5001").get(2).get("commentPicture")).split(",");
        assertEquals(2, photos.length);
        for (int i = 0; i < 2; i++) {
            byte[] sent = java.nio.file.Files.readAllBytes(new File(picked.get(i).path).toPath());
            byte[] served = new byte[sent.length];
            // readFully fills a buffer the size of the sent file, and read() returning -1 then
            // proves nothing follows, so the served file must match in length as well as content.
            try (java.io.InputStream in = new java.net.URL(com.galremex.library.util.ImageManager.getUrl(photos[i])).openStream()) {
                new java.io.DataInputStream(in).readFully(served);
                assertEquals(-1, in.read());
            }
            org.junit.Assert.assertArrayEquals(sent, served);
        }
        // The success screen starts from the captured intent; INTENT_GET_POINT 1 shows as "+1积分".
        Activity success = start(AssessSuccessActivity.class, next);
        assertEquals("+1积分", text(success, R.id.tv_point));
        // Closing the success screen finishes it, while the hub started at the beginning stays
        // alive.
        click(success.findViewById(R.id.rtv_right));
        assertTrue(success.isFinishing());
        assertFalse("back on the hub", hub.isFinishing());
    }

    /**
     * The summary shows 2 coupons, 1 package and 0 activity coupons, and opening packages carries
     * INTENT_IS_ALL through. Then the user's rights rows are deleted and the refund broadcast is
     * sent, so the summary must drop to "0个" with an empty preview list.
     */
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
        // The package list request is made for the signed-in user A2001.
        assertEquals("A2001", lastCall("user_package_list").get("userID"));

        // the package refunded in the H5 page: its preview goes with the count
        synchronized (server.store) {
            // The removal holds the store's monitor, so it cannot interleave with other code that
            // synchronizes on the same store.
            server.store.table("auto_user_rights").removeIf(r -> "A2001".equals(r.get("userID")));
        }
        // The broadcast, not the deletion itself, is what makes the summary reload its counts.
        app.sendBroadcast(new Intent("BROADCAST_REFUND_RIGHTS_SUCCESS"));
        waitFor("the counts after the refund", () -> text(cards, R.id.tv_combo_num).equals("0个"));
        assertEquals(0, ((AbsListView) cards.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /**
     * An activity coupon built from card CD1 must list as one row and open the coupon detail in
     * activity mode.
     */
    @Test
    public void job2_11_activityCouponsListTheirRowsAndOpenOne() throws Exception {
        login("13800000001", "123456");
        // The new LinkedHashMap copies CD1's row, so changing the id and activity flag leaves CD1
        // as it was; the copy is inserted as CD9.
        Map<String, Object> card = new java.util.LinkedHashMap<>(server.store.first("auto_cards", "cardID", "CD1"));
        card.put("cardID", "CD9");
        card.put("activity", "1");
        server.store.insert("auto_cards", card);
        Activity cards = start(MyCardCouponActivity.class, new Intent().putExtra("INTENT_IS_ALL", true));
        click(cards.findViewById(R.id.rl_activity_coupon));
        Activity list = start(ActivityCardListActivity.class, nextScreen());
        AbsListView rows = list.findViewById(R.id.lv);
        // getChildCount counts the rows laid out on screen, and one is expected.
        waitFor("the coupon row", () -> rows.getChildCount() == 1);
        click(rows.getChildAt(0).findViewById(R.id.ll_root));
        Intent detail = nextScreen();
        assertEquals(CouponDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra(CouponDetailActivity.INTENT_IS_ACTIVITY, false));
    }

    /**
     * Commission shows 120.00 withdrawable, with 50.00 and 30.00 in the other fields. An
     * uncertified user is sent to the not-true-name screen, then fills the real-name form, and
     * then withdraws 50.
     */
    @Test
    public void job2_12_withdrawCommissionAfterRealNameCheck() throws Exception {
        login("13800000001", "123456");
        Activity commission = start(MyCommissionActivity.class, null);
        waitFor("my commission", () -> text(commission, R.id.tv_to_money).equals("120.00"));
        assertEquals("50.00", text(commission, R.id.tv_money));
        assertEquals("30.00", text(commission, R.id.tv_money_missioned));
        // The withdraw tap routes by the certification answer, so the test waits for that request,
        // and idle() lets its result reach the screen before the tap.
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
        // The name field fills only once the ID card photo has been read; its text is later
        // compared with the name stored for the user.
        waitFor("the ID card read", () -> name.getText().length() > 0);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        click(form.findViewById(R.id.tv_send));
        waitFor("the code sent", () -> toast().equals("验证码已发送，请查收"));
        ((EditText) form.findViewById(R.id.et_code)).setText("123456");
        ((EditText) form.findViewById(R.id.et_ali_account)).setText("zhangsan@alipay.com");
        click(form.findViewById(R.id.checkbox));
        // a number the code was not sent to is not taken
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000002");
        click(form.findViewById(R.id.rtv_button));
        assertEquals("请发送验证码", toast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        click(form.findViewById(R.id.rtv_button));
        next = nextScreen();
        assertEquals(TrueNameResultActivity.class.getName(), next.getComponent().getClassName());
        // INTENT_TRUE_RESULT 1 on screen and certificationStatus "1" in the store both mark the
        // check as passed.
        assertEquals(1, next.getIntExtra("INTENT_TRUE_RESULT", 0));
        Map<String, Object> user = server.store.first("auto_users", "userID", "A2001");
        assertEquals("1", user.get("certificationStatus"));
        assertEquals(name.getText().toString(), user.get("name"));

        // then the withdrawal itself
        Activity withdraw = start(CommissionWithdrawActivity.class, null);
        EditText money = withdraw.findViewById(R.id.et_money);
        // The withdraw screen prefills the full balance 120.00 and the payout account entered on
        // the form.
        waitFor("the balance and account", () -> money.getText().toString().equals("120.00")
                && text(withdraw, R.id.et_zfb_account).equals("zhangsan@alipay.com"));
        money.setText("50");
        click(withdraw.findViewById(R.id.rtv_commit));
        // Worked: 120.00 withdrawable less 50 leaves withdrawalMoney 70.0, and the 50 added to the
        // 30.00 shown as already pulled gives pullMoney 80.0. user is the row fetched before the
        // withdrawal, so this wait relies on the store updating that row in place.
        waitFor("the withdrawal stored", () -> ((Number) user.get("withdrawalMoney")).doubleValue() == 70.0);
        assertEquals(80.0, ((Number) user.get("pullMoney")).doubleValue(), 0.001);
        Map<String, Object> record = server.store.table("auto_commissions").get(0);
        // The commission record stores the withdrawal as a negative amount, -50.0, with the payout
        // account.
        assertEquals(-50.0, ((Number) record.get("commissionMoney")).doubleValue(), 0.001);
        assertEquals("zhangsan@alipay.com", record.get("commissionAccount"));
    }

    /**
     * The lookup form prefills the engine number and VIN from car C3001 and sends its query to
     * v.juhe.cn.
     */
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
        // Worked: engine number EN000001 goes out as its last six characters, 000001, and classno
        // likewise takes the last six characters of the VIN, also 000001.
        assertEquals("000001", query.get("engineno"));
        assertEquals("000001", query.get("classno"));
        Activity detail = start(ViolationDetailActivity.class, next);
        // Only checks that the detail screen starts from the captured intent.
        assertNotNull(detail);
    }

    /**
     * Books an annual inspection at a picked store with the default date and time, then moves the
     * booking and cancels it from the records list.
     */
    @Test
    public void job2_13_bookAnInspectionThenCancelIt() throws Exception {
        locateAt(22.54, 113.94);
        login("13800000001", "123456");
        Activity form = start(CarAnnualInspectionAppointActivity.class, new Intent().putExtra("INTENT_CAR", car("C3001")));
        waitFor("the car's licence on file", () -> text(form, R.id.tv_register_date).equals("2020-06-01"));
        click(form.findViewById(R.id.ll_choose_service_point));
        Intent pick = nextScreen();
        Activity points = start(ServicePointActivity.class, pick);
        // Waits until a store row with its select control is on screen.
        waitFor("the stores that do inspections", () -> points.findViewById(R.id.rl_select) != null);
        click(points.findViewById(R.id.rl_select));
        // The chosen store reaches the form by forwarding the list screen's result intent under
        // the captured request as RESULT_OK.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(points).getResultIntent());
        click(form.findViewById(R.id.ll_appointDate));
        // The date and time dialogs are accepted with their defaults.
        tapInDialog("确定");
        click(form.findViewById(R.id.ll_appointTime));
        tapInDialog("确定");
        click(form.findViewById(R.id.rtv_appoint));
        Intent detail = nextScreen();
        Map<String, Object> booked = server.store.table("auto_check_orders").get(0);
        // The detail page URL ends with the stored order's id and type NJ, so it opens the order
        // just booked.
        assertTrue(detail.getStringExtra("INTENT_URL").endsWith("?orderID=" + booked.get("orderID") + "&type=NJ"));

        Activity records = start(OrderCheckListActivity.class, null);
        AbsListView list = records.findViewById(R.id.smoothListView);
        waitFor("the booking", () -> items(list) == 1);
        // Position 1 holds the one booking.
        View row = row(list, 1);
        assertEquals("已预约", ((android.widget.TextView) row.findViewById(R.id.tv_state)).getText().toString());
        // 改约: the third day offered, at 13:00
        click(row.findViewById(R.id.rtv_change));
        // Index 2 is chosen on each wheel. The check below expects three days after today at
        // 13:00:00, so the first day offered is tomorrow.
        turnWheel(0, 2);
        turnWheel(1, 2);
        tapInDialog("确定");
        // 86400000 ms is one day; now plus three days is formatted as yyyy-MM-dd in the default
        // time zone.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 3 * 86400000L));
        waitFor("the booking moved", () -> day.equals(booked.get("appointDate")) && "13:00:00".equals(booked.get("appointTime_begin")));
        click(row.findViewById(R.id.rtv_cancel));
        tapInDialog("是");
        // String.valueOf lets the state match "3" whether it is stored as a number or a string.
        waitFor("the booking cancelled", () -> "3".equals(String.valueOf(booked.get("state"))));
    }

    /**
     * Three beauty kinds show, with two services at first. Tapping the third kind narrows the list
     * to one service, SV4, whose details open.
     */
    @Test
    public void job2_14_beautyServices() throws Exception {
        login("13800000001", "123456");
        Activity beauty = start(BeautyActivity.class, new Intent().putExtra("INTENT_CAR", car("C3001")));
        AbsListView kinds = beauty.findViewById(R.id.gv_beauty);
        AbsListView services = beauty.findViewById(R.id.gv_beauty_project);
        waitFor("the beauty kinds and services", () -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 3
                && services.getAdapter().getCount() == 2);
        tapRow(kinds, 2);
        waitFor("the services of the kind", () -> services.getAdapter().getCount() == 1);
        tapRow(services, 0);
        Intent next = nextScreen();
        assertEquals(ProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SV4", next.getStringExtra("INTENT_SERVICE_ID"));
    }

    /**
     * A modification is ordered at store S01 and paid; then the service's other project is ordered
     * from the same store list.
     */
    @Test
    public void job2_14_chooseAStoreForAModification() throws Exception {
        locateAt(22.54, 113.94);
        login("13800000001", "123456");
        // the modification's business (the first store that does beauty work, S01 of B01) quotes
        // at its own price, 0.9 of the project's list price
        server.store.first("auto_companys", "companyID", "S01").put("priceRate", 0.9);
        Activity modify = start(ModifyActivity.class, new Intent().putExtra("INTENT_CAR", car("C3001")));
        AbsListView services = modify.findViewById(R.id.gv_modify);
        waitFor("the modifications", () -> services.getAdapter() != null && services.getAdapter().getCount() == 1);
        tapRow(services, 0);
        Activity stores = start(ModifyPointActivity.class, nextScreen());
        AbsListView list = stores.findViewById(R.id.smoothListView);
        // the stores that do beauty work, each at the price the order takes (the business's quote)
        waitFor("the stores", () -> items(list) == 2);
        assertEquals("￥36.00", ((android.widget.TextView) row(list, 2).findViewById(R.id.tv_money)).getText().toString());
        // Tapping the row body opens S01's detail and marks the row as chosen, which shows
        // rtv_choose.
        tapRow(list, 1);
        assertEquals("S01", nextScreen().getStringExtra("INTENT_COMPANY_ID"));
        View choose = row(list, 1).findViewById(R.id.rtv_choose);
        assertEquals(View.VISIBLE, choose.getVisibility());
        assertEquals("￥36.00", ((android.widget.TextView) row(list, 1).findViewById(R.id.tv_money)).getText().toString());
        // rl_select goes to order confirm, carrying the store as an M_Company.
        click(row(list, 1).findViewById(R.id.rl_select));
        Intent next = nextScreen();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S01", ((M_Company) next.getSerializableExtra("INTENT_COMPANY_INFO")).getCompanyID());
        OrderConfirmActivity confirm = start(OrderConfirmActivity.class, next);
        // the points are asked again on the total that the cards leave
        waitFor("the points offer and the usable cards", () -> confirm.findViewById(R.id.ll_integral).getVisibility() == View.VISIBLE
                && text(confirm, R.id.tv_card).contains("张可用") && text(confirm, R.id.tv_pay_money).contains("35.00"));
        assertEquals("共1项服务, 合计￥36.00(仅含项目工时费)", text(confirm, R.id.tv_service_money));
        // the quote less the 100 points (1.00 yuan)
        orderAndPay(confirm, 35.00, 2, "精致洗车", 36.0);

        // the service's other project, chosen afterwards, is ordered and kept alone at its quoted price
        click(stores.findViewById(R.id.ll_service));
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listView), 1);
        waitFor("the stores at its price", () -> "￥81.00".equals(((android.widget.TextView) row(list, 1).findViewById(R.id.tv_money)).getText().toString()));
        click(row(list, 1).findViewById(R.id.rl_select));
        OrderConfirmActivity other = start(OrderConfirmActivity.class, nextScreen());
        waitFor("the usable cards", () -> text(other, R.id.tv_card).contains("张可用"));
        assertEquals("共1项服务, 合计￥81.00(仅含项目工时费)", text(other, R.id.tv_service_money));
        // the points went on the first order
        orderAndPay(other, 81.00, 3, "漆面打蜡", 81.0);
    }

    /**
     * Books the order on its confirm screen without the points left over, pays it at the cashier by
     * Alipay, and checks the money sent under the modification's business and the order kept (the
     * count-th) with its one project at its money.
     */
    private void orderAndPay(Activity confirm, double pay, int count, String project, double money) throws Exception {
        // The appointment date is accepted with its default.
        click(confirm.findViewById(R.id.tv_appoint_date));
        tapInDialog("确定");
        click(confirm.findViewById(R.id.rtv_commit));
        // Declining the repeated points offer keeps the amount already on the order.
        tapInDialog("否，放弃使用");
        // reduce((a, b) -> b) takes the last pay broadcast, so the second call sees its own
        // request, not the first order's; get() fails the test if none was sent.
        com.galremex.auto.model.M_Pay req = (com.galremex.auto.model.M_Pay) shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "BROADCAST_AUTO_CHOOSE_PAY".equals(i.getAction())).reduce((a, b) -> b).get().getSerializableExtra("PayReq");
        assertEquals(pay, req.getPayMoney(), 0.001);
        assertEquals("B01", req.getOrder().getBusinessID());
        Activity cashier = start(com.galremex.park.activity.auto.ChoosePayAutoActivity.class, new Intent().putExtra("INTENT_PAY_REQ", req));
        // performClick checks the Alipay radio button before paying.
        cashier.findViewById(R.id.rb_zfb).performClick();
        click(cashier.findViewById(R.id.rtv_pay));
        // Waits until the table holds count orders; get(count - 1) is the count-th.
        waitFor("the order kept", () -> server.store.table("auto_orders").size() == count);
        Map<?, ?> kept = (Map<?, ?>) ((java.util.List<?>) server.store.table("auto_orders").get(count - 1).get("chooseServiceList")).get(0);
        java.util.List<?> projects = (java.util.List<?>) kept.get("projectList");
        assertEquals(1, projects.size());
        assertEquals(project, ((Map<?, ?>) projects.get(0)).get("projectName"));
        // serviceMoney_real is the quoted price, 36.0 in the first call, while the amount paid,
        // 35.00, is lower by the points.
        assertEquals(money, ((Number) kept.get("serviceMoney_real")).doubleValue(), 0.001);
    }

    /**
     * The centre lists one activity whose page opens with the user's mobile. A bridge call from
     * that page opens a store's detail.
     */
    @Test
    public void job2_15_activityCentreOpensTheH5PageAndItsBridge() throws Exception {
        login("13800000001", "123456");
        Activity centre = start(ActivityCenterActivity.class, null);
        AbsListView list = centre.findViewById(R.id.smoothListView);
        waitFor("the activities", () -> items(list) == 1);
        // The header count comes from the list, so the first data row is found however many
        // headers there are.
        int first = ((android.widget.ListView) list).getHeaderViewsCount();
        click(row(list, first).findViewById(R.id.tv_detail));
        Intent next = nextScreen();
        assertTrue(next.getStringExtra("INTENT_URL").contains("activityId=AA1"));
        // The URL carries the activity id and ends with the signed-in user's mobile.
        assertTrue(next.getStringExtra("INTENT_URL").endsWith("userMobile=13800000001"));
        Activity page = start(H5Activity.class, next);
        assertEquals("活动详情", text(page, R.id.lh_tv_title));
        assertEquals("更多优惠", text(page, R.id.tv_right));

        // The page calls lookServicePlace through the JavaScript bridge with a companyID and a
        // callback stub, and the screen must open store detail for S01.
        callFromPage(page, R.id.webView, "lookServicePlace", "{\"companyID\":\"S01\",\"_dscbstub\":\"cb\"}");
        next = nextScreen();
        assertEquals(ServicePointDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S01", next.getStringExtra("INTENT_COMPANY_ID"));
    }

    /**
     * The mall page asks to pay order MO1; a pay record is signed for Alipay with the price as its
     * total, and the cashier then reports the payment as cancelled.
     */
    @Test
    public void job2_16_payAMallOrder() throws Exception {
        login("13800000001", "123456");
        start(HomeNewActivity.class, null);
        Activity mall = start(H5PayAndMallActivity.class, new Intent()
                .putExtra("INTENT_URL", AutoUrls.MallOrder).putExtra("INTENT_SHOW_HEAD", true));
        // payType 1 is expected to come out as way "alipay", and price 69.0 as Total.
        callFromPage(mall, R.id.webView, "buyPointProduct", "{\"userID\":\"A2001\",\"orderID\":\"MO1\","
                + "\"OrderNo\":\"HXG20240301\",\"payType\":1,\"price\":69.0,\"_dscbstub\":\"cb\"}");
        // The signed payment is looked up by its OrderNo.
        waitFor("the Alipay order signed", () -> server.store.first("drive_pays", "OrderNo", "HXG20240301") != null);
        Map<String, Object> pay = server.store.first("drive_pays", "OrderNo", "HXG20240301");
        assertEquals("alipay", pay.get("way"));
        assertEquals(69.0, ((Number) pay.get("Total")).doubleValue(), 0.001);
        // the Alipay stand-in ends every payment as cancelled by the user
        waitFor("the cashier's answer", () -> toast().equals("用户中途取消"));
    }

    /**
     * The 我的 tab shows balance, masked phone and points. The points screen splits the gift and the
     * rights points across tabs and empties on refresh. The wallet shows its two parts, and
     * account info still lands after the tab's screen is destroyed.
     */
    @Test
    public void job2_17_myTabAndWallet() throws Exception {
        login("13800000001", "123456");
        Activity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.ll_tab_five));
        waitFor("my balance", () -> text(main, R.id.tv_account).equals("120.00"));
        assertEquals("138****0001", text(main, R.id.tv_phone));
        assertEquals("100", text(main, R.id.tv_integration));
        // my points: the gift earned; the rights points (终身权益积分) on their own tab
        click(main.findViewById(R.id.ll_integration));
        Activity points = start(com.galremex.auto.activity.mine.MyIntegralActivity.class, nextScreen());
        waitFor("the registration gift", () -> find(points.getWindow().getDecorView(), "+100") != null);
        // The rights gift is absent from the default tab.
        assertEquals(null, find(points.getWindow().getDecorView(), "终身权益赠送"));
        // a pull to refresh once the points are gone leaves none of the old rows on screen
        server.store.table("auto_integrals").clear();
        com.galremex.auto.fragment.MyIntegralFragment platform = (com.galremex.auto.fragment.MyIntegralFragment)
                ((android.support.v4.app.FragmentActivity) points).getSupportFragmentManager().getFragments().get(0);
        platform.onRefresh();
        // Passes only when the empty view shows and the old "+100" row is gone from that
        // fragment's view.
        waitFor("no points", () -> platform.getView().findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(null, find(platform.getView(), "+100"));
        click(points.findViewById(R.id.tv_tab_rights));
        waitFor("the rights points", () -> find(points.getWindow().getDecorView(), "终身权益赠送") != null
                && find(points.getWindow().getDecorView(), "+50") != null);

        click(main.findViewById(R.id.ll_account));
        Activity wallet = start(MyWalletActivity.class, nextScreen());
        waitFor("the wallet", () -> text(wallet, R.id.tv_money).equals("120.00"));
        // The wallet splits the balance into charged and reward parts.
        assertEquals("100.00盈豆", text(wallet, R.id.tv_charge_money));
        assertEquals("20.00盈豆", text(wallet, R.id.tv_reward_money));

        // leaving 我的 before its account info arrives
        server.store.first("auto_users", "userID", "A2001").put("integral", 200);
        org.robolectric.android.controller.ActivityController<MainActivity> left =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        synchronized (server.store) {  // the stand-in answers once the screen is gone
            click(left.get().findViewById(R.id.ll_tab_five));
            left.pause().stop().destroy();
        }
        // The 200 must still reach the user manager even though the screen that asked for it was
        // destroyed.
        waitFor("the account info", () -> com.galremex.library.util.LibraryHelper.userManager().getAutoUserInfo().getIntegral() == 200);
    }

    /**
     * Two bills dated now must list as this month's service bills. The category filter then keeps
     * one bill at a time with its signed amount.
     */
    @Test
    public void job2_17_serviceBillsOfTheMonth() throws Exception {
        login("13800000001", "123456");
        // this month: an order paid (expense) and a commission (income)
        for (String id : new String[]{"AB1", "AB2"}) {
            // Copies of AB1 and AB2 get the current time so they fall in this month; the original
            // rows keep their dates.
            Map<String, Object> bill = new java.util.LinkedHashMap<>(server.store.first("auto_bills", "billID", id));
            bill.put("addDatetime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            server.store.insert("auto_bills", bill);
        }
        HomeNewActivity hub = start(HomeNewActivity.class, null);
        // The look-my-bill broadcast is delivered to the hub, which starts the bill screen.
        deliver(hub, new Intent("BROADCAST_AUTO_LOOK_MY_BILL"));
        Activity bills = start(com.galremex.park.activity.mine.MyBillActivity.class, nextScreen());
        assertEquals("服务账单", text(bills, R.id.lh_tv_title));
        AbsListView list = bills.findViewById(R.id.smoothListView);
        waitFor("this month's service bills", () -> items(list) == 2);
        // the category filter: 收入 keeps the commission, 支出 the payment
        int[] buttons = {R.id.b2, R.id.b1};
        String[][] kinds = {{"推荐佣金", "+30.00元"}, {"小保养 订单支付", "-356.00元"}};
        for (int k = 0; k < 2; k++) {
            String[] kind = kinds[k];
            click(bills.findViewById(R.id.ll_category));
            click(bills.findViewById(buttons[k]));
            // Waits for exactly one row whose info matches, then checks its amount: "+30.00元" for
            // income and "-356.00元" for the expense.
            waitFor("the " + kind[0] + " bill alone", () -> items(list) == 1
                    && kind[0].equals(((android.widget.TextView) row(list, 1).findViewById(R.id.tv_info)).getText().toString()));
            assertEquals(kind[1], ((android.widget.TextView) row(list, 1).findViewById(R.id.tv_money)).getText().toString());
        }
    }

    /**
     * A tap on a store group opens the chat, which asks for the group's do-not-disturb state.
     * Muting stores it per group and phone, and a quote message opens the quote sheet, where
     * declining the repair answers the inquiry.
     */
    @Test
    public void job2_18_chatWithTheStoreAndMuteTheGroup() throws Exception {
        login("13800000001", "123456");
        MsgCenterActivity centre = start(MsgCenterActivity.class, null);
        SessionFragment sessions = (SessionFragment) centre.getFragmentManager().findFragmentById(R.id.empty_view);
        // the IM SDK lists no conversations here: the tap on a store group is handed over as TUIKit does
        SessionInfo group = new SessionInfo();
        set(group, "peer", "G_B01_C3001");
        set(group, "group", true);
        // A group session click must open ChatActivity.
        sessions.onSessionClick(group);
        Intent next = nextScreen();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        Activity chat = start(ChatActivity.class, next);
        waitFor("the do-not-disturb state", () -> lastCall("GetDisturbStatus") != null);
        // The status request names the group by its id.
        assertEquals("G_B01_C3001", lastCall("GetDisturbStatus").get("GroupId"));

        // The broadcast sets muting on; the stored key joins group id and phone with "/", and the
        // status is kept as the string "true".
        chat.sendBroadcast(new Intent("BROADCAST_SET_DISTURB_STATUS").putExtra("DISTURB_STATUS", true));
        waitFor("the group muted", () -> server.store.first("im_disturb", "key", "G_B01_C3001/13800000001") != null);
        assertEquals("true", server.store.first("im_disturb", "key", "G_B01_C3001/13800000001").get("status"));

        // the store's quote sheet a chat message opens (on the merchant server it names)
        chat.sendBroadcast(new Intent("BROADCAST_LOOK_QUOTE_ORDER").putExtra("inquiryID", "IQ1")
                .putExtra("merchantUrl", com.galremex.library.config.LibraryUrls.SERVER + "/merchant/"));
        next = nextScreen();
        assertEquals(QuoteOrderActivity.class.getName(), next.getComponent().getClassName());
        Activity quote = start(QuoteOrderActivity.class, next);
        waitFor("the quote", () -> text(quote, R.id.tv_billCode).equals("BJ202403050001"));
        assertEquals("￥358.00", text(quote, R.id.tv_repairTotalAmount));
        // Declining the repair answers the inquiry with confirmType "2".
        click(quote.findViewById(R.id.rtv_not_repair));
        waitFor("the quote answered", () -> "2".equals(server.store.first("auto_inquiries", "inquiryID", "IQ1").get("confirmType")));
    }
}
