package com.galremex.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galremex.auto.activity.home.ParknoActivity;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.activity.blue.BlueLocationActivity;
import com.galremex.park.activity.mine.AddPlateActivity;
import com.galremex.park.activity.mine.AssessNewActivity;
import com.galremex.park.activity.mine.BillDetailActivity;
import com.galremex.park.activity.mine.BuyCoinActivity;
import com.galremex.park.activity.mine.CreditIntegralActivity;
import com.galremex.park.activity.mine.ManageLockDetailActivity;
import com.galremex.park.activity.mine.MyBillActivity;
import com.galremex.park.activity.mine.MyLockAddEditActivity;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.activity.mine.ParkDetailActivity;
import com.galremex.park.activity.mine.ReplaceMePayActivity;
import com.galremex.park.activity.mine.ReplacePayActivity;
import com.galremex.park.activity.mine.TrueNameAddActivity;
import com.galremex.park.activity.mine.TypeNameActivity;
import com.galremex.park.activity.park.ChoosePayActivity;
import com.galremex.park.activity.park.CountTimeSharingLockActivity;
import com.galremex.park.activity.park.FindCarActivity;
import com.galremex.park.activity.park.LockDetailSharingActivity;
import com.galremex.park.activity.park.UserMoneyPayActivity;
import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Constants;
import com.galremex.park.fragment.MsgFragment;
import com.galremex.park.fragment.TestBlueFragment;
import com.galremex.park.fragment.goods.GoodsCommentFragment;
import com.galremex.park.fragment.goods.GoodsDetailFragment;
import com.galremex.park.fragment.goods.GoodsFragment;
import com.galremex.park.model.M_Integral;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Pay;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.util.XmppMessageListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Jobs 1.9 to 1.24 of the park module: paying, bills, plates, account pages. */
public class PayJobsTest extends PayTestBase {

    @Test
    public void job1_9_bookASharedSpace() throws Exception {
        login("13800000001", "123456");
        LockDetailSharingActivity detail = start(LockDetailSharingActivity.class,
                new Intent().putExtra(LockDetailSharingActivity.INTENT_LOCK_ID, "K2005"));
        waitFor("the space", () -> !((TextView) detail.findViewById(R.id.tv_num)).getText().toString().isEmpty());
        click(detail.findViewById(R.id.tv_appointment));
        waitFor("the confirmation", () -> question() != null);
        assertEquals("确认开始预订车位", ((TextView) question().findViewById(R.id.tv_msg)).getText().toString());
        click(question().findViewById(R.id.tv_yes));
        Intent next = nextScreen();
        assertEquals(CountTimeSharingLockActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> a = server.store.first("park_appointments", "lockID", "K2005");
        assertEquals("U1001", a.get("userID"));
        assertEquals(a.get("appointmentID"), next.getStringExtra("INTENT_APPOINTMENT_ID"));
    }

    @Test
    public void job1_10_ownerEditsHisPrivateSpace() throws Exception {
        login("13800000001", "123456");
        M_Lock lock = JsonUtil.jsonToObject(server.gson.toJson(server.store.first("park_locks", "lockID", "K2006")), M_Lock.class);
        MyLockAddEditActivity edit = start(MyLockAddEditActivity.class,
                new Intent().putExtra(MyLockAddEditActivity.INTENT_LOCK_DATA, lock));
        assertEquals("海岸城小区地下二层B002", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());
        RecyclerView photos = edit.findViewById(R.id.recyclerView);
        click(photos.getChildAt(0));  // the "add a photo" cell
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_photo));
        Intent pick = nextScreen();
        ArrayList<ImageItem> items = new ArrayList<>();
        ImageItem item = new ImageItem();
        item.path = photo("space.png");
        items.add(item);
        shadowOf(edit).receiveResult(pick, 1004, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        ((EditText) edit.findViewById(R.id.et_info)).setText("靠近电梯口");
        click(edit.findViewById(R.id.tv_save));
        waitFor("the space saved", edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> l = server.store.first("park_locks", "lockID", "K2006");
        assertEquals("靠近电梯口", l.get("info"));
        assertTrue(String.valueOf(l.get("pictures")), String.valueOf(l.get("pictures")).startsWith("upload/"));
    }

    @Test
    public void job1_11_operatorLowersALockHeManages() throws Exception {
        login("13800000003", "111111");
        ManageLockDetailActivity manage = start(ManageLockDetailActivity.class,
                new Intent().putExtra(ManageLockDetailActivity.INTENT_LOCK_ID, "K2004"));
        click(manage.findViewById(R.id.tv_down_lock));
        waitFor("the confirmation", () -> question() != null);
        assertEquals("A004", ((TextView) manage.findViewById(R.id.tv_lock_num)).getText().toString());
        click(question().findViewById(R.id.tv_yes));
        waitFor("the lock lowered", () -> "车锁已降下，可以停车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("down", server.store.first("park_locks", "lockID", "K2004").get("lockState"));
        Map<String, Object> op = server.store.first("park_operate_records", "userID", "U1003");
        assertEquals(2L, ((Number) op.get("type")).longValue());
    }

    @Test
    public void job1_12_findTheCarInsideALot() throws Exception {
        login("13800000001", "123456");
        Intent in = new Intent().putExtra(FindCarActivity.INTENT_LOTID, "L1001")
                .putExtra(FindCarActivity.INTENT_LOTNAME, "科技园停车场")
                .putExtra(FindCarActivity.INTENT_LOCATION_URL, "http://127.0.0.1/findcar.html");
        FindCarActivity find = start(FindCarActivity.class, in);
        ListView list = find.findViewById(R.id.smoothListView);
        waitFor("the spaces", () -> rows(list).getCount() > 0);
        M_Lock first = (M_Lock) rows(list).getItem(0);
        list.performItemClick(null, 1, 1);
        Intent next = nextScreen();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);  // the user has Bluetooth on
        BlueLocationActivity map = start(BlueLocationActivity.class, next);
        WebView web = map.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1/findcar.html?num=" + first.getName() + "&isFindCar=1&end=" + first.getName(),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void job1_13_addAPlateWithItsTypeName() throws Exception {
        login("13800000001", "123456");
        AddPlateActivity add = start(AddPlateActivity.class, null);
        click(add.findViewById(R.id.tv_plateno));
        Intent pick = nextScreen();
        ParknoActivity keys = start(ParknoActivity.class, pick);
        GridPasswordView gpv = keys.findViewById(R.id.gpvPlateNumber);
        for (String c : new String[]{"粤", "B", "5", "4", "3", "2", "1"}) {
            gpv.appendPassword(c);
        }
        click(keys.findViewById(R.id.ll_right));
        shadowOf(add).receiveResult(pick, shadowOf(keys).getResultCode(), shadowOf(keys).getResultIntent());

        click(add.findViewById(R.id.ll_typeName));
        Intent typeIntent = nextScreen();
        TypeNameActivity types = start(TypeNameActivity.class, typeIntent);
        ListView list = types.findViewById(R.id.smoothListView);
        list.performItemClick(null, 12, 12);  // row 0 is the list's header
        shadowOf(add).receiveResult(typeIntent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("新能源小型汽车", ((TextView) add.findViewById(R.id.tv_typeName)).getText().toString());

        ((EditText) add.findViewById(R.id.et_carowner)).setText("张三");
        click(add.findViewById(R.id.tv_right));
        waitFor("the plate saved", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> plate = server.store.first("park_plates", "platenumber", "粤B-54321");
        assertNotNull("stored plates: " + server.store.where("park_plates", "userID", "U1001"), plate);
        assertEquals("新能源小型汽车", plate.get("typeName"));
        assertEquals("张三", plate.get("name"));
    }

    @Test
    public void job1_14_payAParkingChargeFromTheBalance() throws Exception {
        login("13800000001", "123456");
        Map<String, Object> pay = unpaid("U1001", 15);
        CommonResult result = JsonUtil.jsonToObject("{\"status\":1,\"payID\":\"" + pay.get("payID")
                + "\",\"money\":15.0,\"payMoney\":15.0,\"recordMin\":\"130\"}", CommonResult.class);
        Intent in = new Intent().putExtra(ChoosePayActivity.INTENT_PAY_ID, (String) pay.get("payID"))
                .putExtra(ChoosePayActivity.INTENT_TYPE, ChoosePayActivity.TypeEnum.LOT_PARK)
                .putExtra(ChoosePayActivity.INTENT_RESULT, result);
        ChoosePayActivity choose = start(ChoosePayActivity.class, in);
        assertEquals("我的盈豆(120.00个)", ((TextView) choose.findViewById(R.id.rb_yue)).getText().toString());
        pick(choose.findViewById(R.id.rb_yue));
        click(choose.findViewById(R.id.tv_pay_now));
        Intent next = nextScreen();
        assertEquals(UserMoneyPayActivity.class.getName(), next.getComponent().getClassName());

        UserMoneyPayActivity wallet = start(UserMoneyPayActivity.class, next);
        assertEquals("¥15.00", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());
        GridPasswordView gpv = wallet.findViewById(R.id.gpv);
        for (char c : "123456".toCharArray()) {
            gpv.appendPassword(String.valueOf(c));
        }
        waitFor("the charge paid", wallet::isFinishing);
        assertEquals("盈豆抵扣成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1L, ((Number) pay.get("payStute")).longValue());
        assertEquals(105.0, balance("U1001"), 0.001);
    }

    @Test
    public void job1_15_askAnotherUserToPayAndShowThePayCode() throws Exception {
        login("13800000001", "123456");
        Map<String, Object> pay = unpaid("U1001", 12);
        M_Pay m = JsonUtil.jsonToObject(server.gson.toJson(pay), M_Pay.class);
        Intent in = new Intent().putExtra("INTENT_PAY", m).putExtra("INTENT_TEXT_HINT_1", "南山停车场")
                .putExtra("INTENT_TEXT_HINT_2", "2小时10分钟");
        ReplacePayActivity ask = start(ReplacePayActivity.class, in);
        assertEquals("12.00", ((TextView) ask.findViewById(R.id.tv_money)).getText().toString());
        ((EditText) ask.findViewById(R.id.et_phone)).setText("13800000003");
        ((EditText) ask.findViewById(R.id.et_name)).setText("张三");
        click(ask.findViewById(R.id.rtv_ok));
        waitFor("the request stored", () -> !server.store.table("park_pays_replace").isEmpty());
        Map<String, Object> rp = server.store.table("park_pays_replace").get(0);
        assertEquals(pay.get("payID"), rp.get("payID"));
        assertEquals("U1003", rp.get("replaceUserID"));
        waitFor("the toast", () -> "发起代付成功".equals(ShadowToast.getTextOfLatestToast()));

        click(ask.findViewById(R.id.tv_pay_code));
        ReplaceMePayActivity code = start(ReplaceMePayActivity.class, nextScreen());
        assertEquals("12.00", ((TextView) code.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(((TextView) code.findViewById(R.id.rtv_name)).getText().toString().startsWith("138****0001(张三)"));
        assertNotNull("the QR code", ((ImageView) code.findViewById(R.id.iv_code)).getDrawable());
    }

    @Test
    public void job1_16_buyCoinsWithAlipayLeavesTheBalanceUnpaid() throws Exception {
        login("13800000001", "123456");
        BuyCoinActivity buy = start(BuyCoinActivity.class, null);
        GridView grid = buy.findViewById(R.id.gv);
        waitFor("the amounts", () -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(null, 1, 1);
        pick(buy.findViewById(R.id.checkbox));  // agrees to the purchase terms
        click(buy.findViewById(R.id.button));
        waitFor("the recharge order", () -> !server.store.table("park_recharges").isEmpty());
        Map<String, Object> r = server.store.table("park_recharges").get(0);
        assertEquals(100.0, ((Number) r.get("pay")).doubleValue(), 0.001);
        assertEquals(15.0, ((Number) r.get("giveMoney")).doubleValue(), 0.001);
        waitFor("Alipay's answer", () -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0L, ((Number) r.get("state")).longValue());
        assertEquals(120.0, balance("U1001"), 0.001);
        assertFalse(buy.isFinishing());
    }

    @Test
    public void job1_17_seeThisMonthsParkingBillsFilterAndOpenOne() throws Exception {
        login("13800000001", "123456");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        server.store.insert("park_bills", bill("B1", "2023-01-05 10:00:00", 1, 9.0, "Y5001"));
        server.store.insert("park_bills", bill("B2", now, 1, 15.0, "Y5001"));
        AppApplication.getApp().moduleType = Constants.MODULE_TYPE.PARK;  // as the park entry sets it
        MyBillActivity bills = start(MyBillActivity.class, null);
        ListView list = bills.findViewById(R.id.smoothListView);
        waitFor("this month's bills", () -> rows(list).getCount() > 0);
        assertEquals(1, rows(list).getCount());  // not January 2023's
        list.performItemClick(null, 1, 1);
        Intent detail = nextScreen();
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        BillDetailActivity d = start(BillDetailActivity.class, detail);
        waitFor("the bill", () -> "Y5001".equals(((TextView) d.findViewById(R.id.tv_order_num)).getText().toString()));
        assertEquals("-15.00", ((TextView) d.findViewById(R.id.tv_money)).getText().toString());

        click(bills.findViewById(R.id.b2));  // 收入: none this month
        waitFor("no income", () -> bills.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void job1_17_pickTheRentalBillsFromTheTitle() throws Exception {
        login("13800000001", "123456");
        AppApplication.getApp().moduleType = Constants.MODULE_TYPE.PARK;  // as the park entry sets it
        MyBillActivity bills = start(MyBillActivity.class, null);
        TextView title = bills.findViewById(R.id.lh_tv_title);
        assertEquals("停车账单", title.getText().toString());
        click(title);
        tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "租车账单");
        assertEquals("租车账单", title.getText().toString());
        waitFor("the rental bills asked", () -> server.calls.stream()
                .anyMatch(c -> c.method.equals("user_bill_list") && c.get("BillType").equals("2")));
    }

    @Test
    public void job1_18_reviewAParkingSession() throws Exception {
        login("13800000001", "123456");
        Map<String, Object> rec = new LinkedHashMap<>(server.store.first("park_records", "recordID", "R4001"));
        rec.put("recordID", "R4999");
        rec.put("isAssess", 0);
        server.store.insert("park_records", rec);
        AssessNewActivity assess = start(AssessNewActivity.class,
                new Intent().putExtra(ChoosePayActivity.INTENT_RECORD_ID, "R4999"));
        waitFor("the tags", () -> server.calls.stream().anyMatch(c -> c.method.equals("common_assess_contentList")));
        idle();
        View stars = assess.findViewById(R.id.rating_bar_use);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));  // the first star
        assertEquals("1.0", ((TextView) assess.findViewById(R.id.tv_use_count)).getText().toString());
        ((EditText) assess.findViewById(R.id.et_assess)).setText("很方便");
        click(assess.findViewById(R.id.ll_right));
        waitFor("the review stored", assess::isFinishing);
        Map<String, Object> a = server.store.table("park_assess").get(0);
        assertEquals("R4999", a.get("recordID"));
        assertEquals("1", a.get("useResult"));
        assertEquals("降锁很慢,计费不清,操作复杂", a.get("useContent"));
        assertEquals("5", a.get("filedResult"));
        assertEquals("很方便", a.get("assessContent"));
        assertEquals(1L, ((Number) rec.get("isAssess")).longValue());
    }

    @Test
    public void job1_19_seeTheCreditScoreAndItsHistory() throws Exception {
        login("13800000001", "123456");
        CreditIntegralActivity credit = start(CreditIntegralActivity.class, null);
        ListView list = credit.findViewById(R.id.smoothListView);
        waitFor("the history", () -> rows(list).getCount() > 0);
        M_Integral first = (M_Integral) rows(list).getItem(0);
        assertEquals("注册赠送信用分", first.getContent());
        waitFor("the score", () -> credit.findViewById(R.id.rtv_know) != null);
        click(credit.findViewById(R.id.rtv_know));
        Intent know = nextScreen();
        assertTrue(know.getStringExtra("INTENT_URL"), know.getStringExtra("INTENT_URL").endsWith("100"));
    }

    @Test
    public void job1_20_verifyTheRealName() throws Exception {
        login("13800000001", "123456");
        TrueNameAddActivity real = start(TrueNameAddActivity.class, null);
        ((EditText) real.findViewById(R.id.et_name)).setText("张三");
        ((EditText) real.findViewById(R.id.et_card)).setText("11010519491231002x");
        for (int side : new int[]{R.id.ll_add_pic1, R.id.ll_add_pic2}) {
            click(real.findViewById(side));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_photo));
            Intent pick = nextScreen();
            ArrayList<ImageItem> items = new ArrayList<>();
            ImageItem item = new ImageItem();
            item.path = photo(side == R.id.ll_add_pic1 ? "front.png" : "back.png");
            items.add(item);
            shadowOf(real).receiveResult(pick, 1004, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        click(real.findViewById(R.id.ll_right));
        waitFor("the verification saved", real::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> u = server.store.first("park_users", "userID", "U1001");
        assertEquals(1, ((Number) u.get("isReal")).intValue());
        assertEquals("张三", u.get("realName"));
        assertEquals("11010519491231002X", u.get("Idnumber"));
        assertEquals(2, u.get("IDPictures").toString().split(",").length);
    }

    @Test
    public void job1_21_favouriteTheLockOfAParkingRecord() throws Exception {
        login("13800000001", "123456");
        M_Record rec = JsonUtil.jsonToObject("{\"recordID\":\"R4001\",\"lockID\":\"K2002\",\"lockAddress\":\"科技园停车场A区\","
                + "\"lockCode\":\"A002\",\"addDateTime\":\"2024-03-01 09:00:00\",\"euration\":130,\"payMoney\":15.0}", M_Record.class);
        ParkDetailActivity detail = start(ParkDetailActivity.class, new Intent().putExtra("M_Record", rec));
        assertEquals("2小时10分钟", ((TextView) detail.findViewById(R.id.tv_park_time)).getText().toString());
        assertEquals("15.00元", ((TextView) detail.findViewById(R.id.tv_fee)).getText().toString());
        waitFor("the favourite check", () -> server.calls.stream().anyMatch(c -> c.method.equals("user_favorite_lock_check")));
        idle();
        click(detail.findViewById(R.id.ll_right));
        ImageView star = detail.findViewById(R.id.iv_right);
        waitFor("the favourite shown", () -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.collect_select);
        assertNotNull(server.store.first("park_favorites", "objectID", "K2002"));
        click(detail.findViewById(R.id.ll_right));
        waitFor("the favourite removed", () -> server.store.first("park_favorites", "objectID", "K2002") == null);
    }

    @Test
    public void job1_22_aPushedMessageIsKeptAndOpensTheOrder() throws Exception {
        login("13800000001", "123456");
        Message m = new Message("13800000001@im.galremex", Message.Type.chat);
        m.setFrom("system@im.galremex/server");
        m.setBody("{\"content\":\"您的停车费15.00元已支付\",\"typeChild\":\"14\",\"infoID\":\"Y5001\"}");
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);  // the device's notification sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(500, 0));
        new XmppMessageListener().processPacket(m);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MsgFragment msgs = new MsgFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, msgs).hide(msgs).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(msgs).commitNow();  // the message tab
        ListView list = msgs.getView().findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("您的停车费15.00元已支付", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        click(row.findViewById(R.id.ll_root));
        Intent next = nextScreen();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Y5001", next.getStringExtra("INTENT_PAY_ID"));
    }

    @Test
    public void job1_23_goodsPagesShowAndTheGoodsTabHandsBack() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoodsDetailFragment detail = new GoodsDetailFragment();
        GoodsCommentFragment comments = new GoodsCommentFragment();
        GoodsFragment goods = new GoodsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail)
                .add(android.R.id.content, comments).add(android.R.id.content, goods).commitNow();
        assertNotNull(detail.getView());
        assertNotNull(comments.getView());
        detail.setUserVisibleHint(true);  // paging to the detail keeps the page open
        assertFalse(host.isFinishing());
        goods.setUserVisibleHint(true);   // paging to the goods tab leaves the goods pages
        assertTrue(host.isFinishing());
    }

    @Test
    public void job1_24_theLockTestPageRaisesAndLowersThroughTheTestCloud() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestBlueFragment test = new TestBlueFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, test).commitNow();
        click(test.getView().findViewById(R.id.up_lock));
        click(test.getView().findViewById(R.id.down_lock));
        waitFor("both commands", () -> server.calls.stream().filter(c -> c.service.equals("open.lock.example")).count() == 2);
        List<String> sent = new ArrayList<>();
        for (backend.BackendServer.Call c : server.calls) {
            if (c.service.equals("open.lock.example")) {
                sent.add(c.method);
                assertEquals("abc123456", c.get("nonce"));
                assertTrue(c.get("timestamp").matches("\\d{10}"));
            }
        }
        assertTrue(sent.toString(), sent.contains("lock.htm") && sent.contains("unlock.htm"));
    }

    private Map<String, Object> bill(String id, String time, int inCome, double money, String payID) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("billID", id);
        b.put("userID", "U1001");
        b.put("inCome", inCome);
        b.put("money", money);
        b.put("type", 8);
        b.put("infoID", payID);
        b.put("note", "停车缴费");
        b.put("addDatetime", time);
        b.put("addDatetimeStr", time);
        b.put("billKind", 0);
        return b;
    }

    /** A small picture on the device, as the picker returns it. */
    private String photo(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }
}
