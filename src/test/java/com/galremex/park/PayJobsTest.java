/*
 * End-to-end Robolectric tests of park jobs 1.9 to 1.24. Most tests log in, seed or edit rows in
 * server.store, and start each screen with the Intent the previous screen fired, taken with
 * nextScreen. Pickers are not run: their results are fed back with receiveResult, and the tests
 * then check texts on screen and rows in the store. Polling waits hold each tap until the screen's
 * data has arrived, and holding server.store's monitor makes a tap land before that data does.
 * bill builds bill rows and photo writes a small PNG for the image picker.
 */
package com.galremex.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.galremex.park.activity.HomeNewActivity;
import com.galremex.park.activity.StartUpActivity;
import com.galremex.park.activity.blue.BlueLocationActivity;
import com.galremex.park.activity.mine.AddPlateActivity;
import com.galremex.park.activity.mine.AssessNewActivity;
import com.galremex.park.activity.mine.BillDetailActivity;
import com.galremex.park.activity.mine.BuyCoinActivity;
import com.galremex.park.activity.mine.ChooseCouponActivity;
import com.galremex.park.activity.mine.CreditIntegralActivity;
import com.galremex.park.activity.mine.IncomeDetailActivity;
import com.galremex.park.activity.mine.ManageLockDetailActivity;
import com.galremex.park.activity.mine.MyBillActivity;
import com.galremex.park.activity.mine.MyLockActivity;
import com.galremex.park.activity.mine.MyLockAddEditActivity;
import com.galremex.park.activity.mine.MyLockJustLookActivity;
import com.galremex.park.activity.mine.MyLockShareSetActivity;
import com.galremex.park.activity.mine.OperateRecordActivity;
import com.galremex.park.activity.mine.OperateRecordDetailActivity;
import com.galremex.park.activity.mine.MyLockShareDetailActivity;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.activity.mine.ParkDetailActivity;
import com.galremex.park.activity.mine.PaymentActivity;
import com.galremex.park.activity.mine.ReplaceMePayActivity;
import com.galremex.park.activity.mine.ReplacePayActivity;
import com.galremex.park.activity.mine.RequestWithdrawActivity;
import com.galremex.park.activity.mine.TrueNameAddActivity;
import com.galremex.park.activity.mine.TypeNameActivity;
import com.galremex.park.activity.mine.WithdrawDetailActivity;
import com.galremex.park.activity.park.ChoosePayActivity;
import com.galremex.park.activity.park.CountTimeSharingLockActivity;
import com.galremex.park.activity.park.FindCarActivity;
import com.galremex.park.activity.park.LockDetailSharingActivity;
import com.galremex.park.activity.park.UserMoneyPayActivity;
import com.galremex.park.activity.park.XiaoQvDetailActivity;
import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Constants;
import com.galremex.park.fragment.TestBlueFragment;
import com.galremex.park.fragment.goods.GoodsCommentFragment;
import com.galremex.park.fragment.goods.GoodsDetailFragment;
import com.galremex.park.fragment.goods.GoodsFragment;
import com.galremex.park.model.M_Integral;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Pay;
import com.galremex.park.model.M_Record;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
    public void job1_9_bookASharedSpaceThenParkOnIt() throws Exception {
        login("13800000001", "123456");
        XiaoQvDetailActivity lot = start(XiaoQvDetailActivity.class, new Intent().putExtra(XiaoQvDetailActivity.INTENT_LOT_ID, "L1002"));
        ListView spaces = lot.findViewById(R.id.smoothListView);
        // The lot page fills its list from an answer, so ll_lock appearing means at least one
        // space row is laid out.
        waitFor("the shared space", () -> spaces.findViewById(R.id.ll_lock) != null);
        click(spaces.findViewById(R.id.ll_lock));
        Intent open = nextScreen();  // a driver books it; the owner's share detail is not his
        assertEquals(LockDetailSharingActivity.class.getName(), open.getComponent().getClassName());
        LockDetailSharingActivity detail = start(LockDetailSharingActivity.class, open);
        // A filled tv_num means the space has loaded; tapping reserve earlier would act on an
        // empty page.
        waitFor("the space", () -> !((TextView) detail.findViewById(R.id.tv_num)).getText().toString().isEmpty());
        click(detail.findViewById(R.id.tv_appointment));
        // question() gives the confirmation dialog once it is up, and its message must ask to
        // start the booking.
        waitFor("the confirmation", () -> question() != null);
        assertEquals("确认开始预订车位", ((TextView) question().findViewById(R.id.tv_msg)).getText().toString());
        click(question().findViewById(R.id.tv_yes));
        Intent next = nextScreen();
        assertEquals(CountTimeSharingLockActivity.class.getName(), next.getComponent().getClassName());
        // The booking is found by lock K2005. It must belong to U1001 and be the booking that the
        // timer is opened for.
        Map<String, Object> a = server.store.first("park_appointments", "lockID", "K2005");
        assertEquals("U1001", a.get("userID"));
        assertEquals(a.get("appointmentID"), next.getStringExtra("INTENT_APPOINTMENT_ID"));

        CountTimeSharingLockActivity timer = start(CountTimeSharingLockActivity.class, next);
        // B001 appearing in tv_num marks the booking as loaded in the timer.
        waitFor("the booking", () -> "B001".equals(((TextView) timer.findViewById(R.id.tv_num)).getText().toString()));
        assertFalse("the booking timer stays open", timer.isFinishing());
        // Lowering from the booking timer, once confirmed, opens the same timer class again, this
        // time for a parking record.
        click(timer.findViewById(R.id.tv_down_lock));
        click(question().findViewById(R.id.tv_yes));
        Intent parking = nextScreen();
        assertEquals(CountTimeSharingLockActivity.class.getName(), parking.getComponent().getClassName());
        // The record named in the Intent must be on K2005, and the lock row must have turned down.
        Map<String, Object> r = server.store.first("park_records", "recordID", parking.getStringExtra("INTENT_RECORD_ID"));
        assertEquals("K2005", r.get("lockID"));
        assertEquals("down", server.store.first("park_locks", "lockID", "K2005").get("lockState"));
    }

    @Test
    public void job1_10_ownerAddsTheLockWithTheSignOnIt() throws Exception {
        login("13800000001", "123456");
        MyLockAddEditActivity edit = start(MyLockAddEditActivity.class, null);
        ((EditText) edit.findViewById(R.id.et_sign)).setText("4774AD47-5A64-49FA-A514-4714161DE337");
        // Typing the sign makes the screen look up the lock; et_code filling with B003 shows that
        // the lookup was answered.
        waitFor("the lock found", () -> "B003".equals(((TextView) edit.findViewById(R.id.et_code)).getText().toString()));
        click(edit.findViewById(R.id.tv_address));
        Intent where = nextScreen();
        // The address picker's result is handed straight back with the address text and
        // coordinates.
        shadowOf(edit).receiveResult(where, android.app.Activity.RESULT_OK, new Intent().putExtra("address", "海岸城小区")
                .putExtra("addressDetail", "地下二层B003").putExtra("latitude", 22.5176).putExtra("longitude", 113.9368));
        RecyclerView photos = edit.findViewById(R.id.recyclerView);
        click(photos.getChildAt(0));  // the "add a photo" cell
        // tv_get_photo in the photo dialog opens the image picker, and its result is then faked
        // with a single file.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_photo));
        Intent pick = nextScreen();
        ArrayList<ImageItem> items = new ArrayList<>();
        ImageItem item = new ImageItem();
        // photo writes a real PNG to the cache dir, so the upload has a file to send.
        item.path = photo("space.png");
        items.add(item);
        shadowOf(edit).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        ((EditText) edit.findViewById(R.id.et_info)).setText("靠近电梯口");
        // Saving finishes the screen and shows 添加成功 only after the backend answers; the new lock
        // is stored as K2007.
        click(edit.findViewById(R.id.rtv_add));
        waitFor("the space added", edit::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> l = server.store.first("park_locks", "lockID", "K2007");
        assertEquals("U1001", l.get("ownerUserID"));
        // The stored address is address and addressDetail joined with nothing between them.
        assertEquals("海岸城小区地下二层B003", l.get("address"));
        assertEquals("靠近电梯口", l.get("info"));
        // pictures must hold an upload/ path, which shows the file was uploaded and its local path
        // was not stored.
        assertTrue(String.valueOf(l.get("pictures")), String.valueOf(l.get("pictures")).startsWith("upload/"));
    }

    @Test
    public void job1_10_ownerOpensTheOperationLogOfHisSpaceAndARow() throws Exception {
        // The copy of R4001 as R4200, on the owner's K2006 and for U1002, is inserted before
        // login, so the owner's log has exactly one row to load.
        Map<String, Object> r = new LinkedHashMap<>(server.store.first("park_records", "recordID", "R4001"));
        r.put("recordID", "R4200");
        r.put("lockID", "K2006");  // another user parked on the owner's space
        r.put("userID", "U1002");
        server.store.insert("park_records", r);
        login("13800000001", "123456");
        MyLockActivity spaces = start(MyLockActivity.class, null);
        click(spaces.findViewById(R.id.tv_operate_record));
        OperateRecordActivity log = start(OperateRecordActivity.class, nextScreen());
        ListView list = log.findViewById(R.id.smoothListView);
        waitFor("the log", () -> rows(list).getCount() == 1);
        list.performItemClick(null, 1, 1);  // row 0 is the list's pull header
        OperateRecordDetailActivity row = start(OperateRecordDetailActivity.class, nextScreen());
        assertEquals("B002", ((TextView) row.findViewById(R.id.tv_lockID)).getText().toString());
        // 2小时10分钟 is the 130 minutes that this row carries over from R4001.
        assertEquals("2小时10分钟", ((TextView) row.findViewById(R.id.tv_recordMin)).getText().toString());
        assertEquals("13800000002", ((TextView) row.findViewById(R.id.tv_userLoginName)).getText().toString());
        assertEquals("释放时间", ((TextView) row.findViewById(R.id.txt_createTime)).getText().toString());
    }

    @Test
    public void job1_10_ownerCancelsTheShareOfHisSpaceOnceNobodyBooksItThenSharesItAgain() throws Exception {
        // nextScreen takes the Intent that StartUpActivity fires, so later nextScreen calls return
        // the screens this test opens.
        start(StartUpActivity.class, new Intent(Intent.ACTION_MAIN));  // the start loads the config: the price range
        nextScreen();
        login("13800000003", "111111");
        for (int review : new int[]{0, 2}) {  // his spaces awaiting review and turned down
            Map<String, Object> l = new LinkedHashMap<>(server.store.first("park_locks", "lockID", "K2005"));
            // With review 0 and 2 the copies become K2900/C000 and K2902/C002. Both are unshared,
            // with the remark set, which gives the owner three spaces.
            l.put("lockID", "K290" + review);
            l.put("code", "C00" + review);
            l.put("isShare", 0);
            l.put("reviewState", review);
            l.put("remark", "照片不清晰");
            server.store.insert("park_locks", l);
        }
        Map<String, Object> booking = new LinkedHashMap<>();  // a driver's reservation of the owner's shared space
        booking.put("appointmentID", "A9002");
        booking.put("userID", "U1001");
        booking.put("lockID", "K2005");
        // type 1 with state 0 makes this an open booking of the shared K2005, which blocks
        // cancelling the share.
        booking.put("type", 1);
        booking.put("state", 0);
        server.store.insert("park_appointments", booking);
        XiaoQvDetailActivity lot = start(XiaoQvDetailActivity.class, new Intent().putExtra(XiaoQvDetailActivity.INTENT_LOT_ID, "L1002"));
        ListView spaces = lot.findViewById(R.id.smoothListView);
        waitFor("the shared space", () -> spaces.findViewById(R.id.ll_lock) != null);
        click(spaces.findViewById(R.id.ll_lock));
        Intent open = nextScreen();
        // Logged in as U1003, the owner, tapping K2005 opens the share detail and not the booking
        // page a driver gets.
        assertEquals(MyLockShareDetailActivity.class.getName(), open.getComponent().getClassName());
        MyLockShareDetailActivity share = start(MyLockShareDetailActivity.class, open);
        waitFor("the booking shown", () -> "当前有预订".equals(((TextView) share.findViewById(R.id.rtv_state)).getText().toString()));
        click(share.findViewById(R.id.rtv_share_cancel));
        // While the booking is open, the cancel only shows a refusal. The dialog is dismissed so
        // the next question() sees a new one.
        assertTrue(((TextView) question().findViewById(R.id.tv_msg)).getText().toString().startsWith("今日已有预订无法取消共享"));
        question().dismiss();
        booking.put("state", 2);  // the driver cancels

        HomeNewActivity hub = start(HomeNewActivity.class, null);
        click(hub.findViewById(R.id.tv_tab_lock));
        ListView owned = hub.findViewById(R.id.fl_park_content).findViewById(R.id.smoothListView);
        // Three rows: K2005 plus the two copies.
        waitFor("his spaces", () -> rows(owned).getCount() == 3);
        // A space under review shows only 待审核. A turned-down one shows 编辑 and its remark from
        // tv_yuanyin, and the shared one shows 编辑 and 共享详情.
        assertEquals("待审核", controls(space(owned, "C000")));
        assertEquals("编辑 照片不清晰", controls(space(owned, "C002")));
        MyLockJustLookActivity shared = space(owned, "B001");
        assertEquals("编辑 共享详情", controls(shared));
        tapShown(shared.getWindow().getDecorView(), "共享详情");
        MyLockShareDetailActivity again = start(MyLockShareDetailActivity.class, nextScreen());
        waitFor("no booking", () -> "当前无预订".equals(((TextView) again.findViewById(R.id.rtv_state)).getText().toString()));
        click(again.findViewById(R.id.rtv_share_cancel));
        // With no booking the cancel goes through: the page closes, the toast shows and K2005's
        // park_shares row is gone.
        waitFor("the share cancelled", again::isFinishing);
        assertTrue(ShadowToast.showedToast("取消共享成功"));
        assertNull(server.store.first("park_shares", "lockID", "K2005"));

        // The owner's list reloads, and its first row reading isShare 0 marks the new answer.
        waitFor("his list anew", () -> ((M_Lock) rows(owned).getItem(0)).getIsShare() == 0);
        MyLockJustLookActivity space = space(owned, "B001");
        // Once unshared, the space offers 编辑, 分享车位, 升锁 and 降锁.
        assertEquals("编辑 分享车位 升锁 降锁", controls(space));
        tapShown(space.getWindow().getDecorView(), "分享车位");
        click(question().findViewById(R.id.tv_yes));  // the share agreement
        MyLockShareSetActivity set = start(MyLockShareSetActivity.class, nextScreen());
        // The price range text comes from the config that StartUpActivity loaded.
        assertEquals("（定价范围:1-10元/小时）", ((TextView) set.findViewById(R.id.tv_money_advise)).getText().toString());
        // Each date, weekday, time and free-time field opens a dialog, and all of them are
        // accepted before sharing.
        for (int field : new int[]{R.id.tv_begin_date, R.id.tv_end_date, R.id.tv_weekend, R.id.tv_begin_time, R.id.tv_end_time, R.id.tv_free_time}) {
            click(set.findViewById(field));
            tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");  // today, with weekends, now, no free time
        }
        // Four taps of + must leave the price at 5, the hourMoney checked after sharing.
        for (int i = 0; i < 4; i++) {
            tapShown(set.findViewById(R.id.pmnv_price), "+");
        }
        click(set.findViewById(R.id.rtv_share));
        waitFor("the space shared", set::isFinishing);
        assertEquals("5", server.store.first("park_shares", "lockID", "K2005").get("hourMoney"));
    }

    @Test
    public void job1_10_ownerTapsCancelShareAfterHisOtherPhoneCancelledTheShare() throws Exception {
        login("13800000003", "111111");
        HomeNewActivity hub = start(HomeNewActivity.class, null);
        click(hub.findViewById(R.id.tv_tab_lock));
        ListView owned = hub.findViewById(R.id.fl_park_content).findViewById(R.id.smoothListView);
        waitFor("his space", () -> rows(owned).getCount() == 1);
        MyLockJustLookActivity space = space(owned, "B001");
        // The share row is removed straight from the store after the list has loaded, so the list
        // still shows the space as shared.
        server.store.table("park_shares").remove(server.store.first("park_shares", "lockID", "K2005"));  // on his other phone
        tapShown(space.getWindow().getDecorView(), "共享详情");
        MyLockShareDetailActivity share = start(MyLockShareDetailActivity.class, nextScreen());
        // The share detail finds no share and says so in a toast.
        waitFor("the share gone", () -> ShadowToast.showedToast("该车位未共享"));
        // Tapping cancel on a share that is gone must not close the page.
        click(share.findViewById(R.id.rtv_share_cancel));
        assertFalse("the share detail stays open", share.isFinishing());
    }

    @Test
    public void job1_10_ownerLeavesHisSpacesBeforeTheyArriveThenComesBack() throws Exception {
        login("13800000003", "111111");
        // The first screen's answer arrives after it is destroyed. The test passes if that late
        // answer breaks nothing and a fresh MyLockActivity still lists the one space.
        ActivityController<MyLockActivity> left = Robolectric.buildActivity(MyLockActivity.class);
        synchronized (server.store) {  // the stand-in answers once the screen is gone
            left.setup();
            click(left.get().findViewById(R.id.ll_back));
            left.pause().stop().destroy();
        }
        MyLockActivity spaces = start(MyLockActivity.class, null);
        ListView owned = spaces.findViewById(R.id.fl_content).findViewById(R.id.smoothListView);
        waitFor("his space", () -> rows(owned).getCount() == 1);
    }

    /** Opens the owner's space from his list. */
    private MyLockJustLookActivity space(ListView owned, String code) throws InterruptedException {
        // tapShown taps the list view showing this code, which opens that space's screen.
        tapShown(owned, code);
        return start(MyLockJustLookActivity.class, nextScreen());
    }

    /** The words of the controls and the reason the space's screen shows. */
    private static String controls(MyLockJustLookActivity space) {
        // Collects the text of each of these views that is shown, in this fixed order, joined by
        // single spaces, so a state reads as, for example, 编辑 共享详情.
        List<String> shown = new ArrayList<>();
        for (int id : new int[]{R.id.tv_right, R.id.tv_wait, R.id.tv_edit, R.id.tv_yuanyin, R.id.tv_share,
                R.id.tv_up_lock, R.id.tv_down_lock, R.id.tv_share_detail}) {
            if (space.findViewById(id).isShown()) {
                shown.add(((TextView) space.findViewById(id)).getText().toString());
            }
        }
        return String.join(" ", shown);
    }

    @Test
    public void job1_11_operatorLowersThenRaisesALockHeManages() throws Exception {
        login("13800000003", "111111");
        // The manage screen for K2004. Its code A004 is checked once the confirmation is up, by
        // which time the lock has loaded.
        ManageLockDetailActivity manage = start(ManageLockDetailActivity.class,
                new Intent().putExtra(ManageLockDetailActivity.INTENT_LOCK_ID, "K2004"));
        click(manage.findViewById(R.id.tv_down_lock));
        waitFor("the confirmation", () -> question() != null);
        assertEquals("A004", ((TextView) manage.findViewById(R.id.tv_lock_num)).getText().toString());
        click(question().findViewById(R.id.tv_yes));
        // The confirmed lowering turns K2004 down and opens a parking record on it for U1003, the
        // operator.
        waitFor("the lock lowered", () -> "车锁已降下，可以停车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("down", server.store.first("park_locks", "lockID", "K2004").get("lockState"));
        Map<String, Object> r = server.store.first("park_records", "lockID", "K2004");
        assertEquals("U1003", r.get("userID"));
        // tv_up_lock becoming visible shows that the screen has switched to the lowered state.
        waitFor("the raise button", () -> manage.findViewById(R.id.tv_up_lock).getVisibility() == View.VISIBLE);
        click(manage.findViewById(R.id.tv_up_lock));
        waitFor("the confirmation", () -> question() != null);
        click(question().findViewById(R.id.tv_yes));
        waitFor("the lock raised", () -> "车位已被释放，请等待车锁升起".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("up", server.store.first("park_locks", "lockID", "K2004").get("lockState"));
        // Raising closes the same record: r is that record's row, its state becomes 1 and the lock
        // is up again.
        assertEquals(1, ((Number) r.get("state")).intValue());
        waitFor("the lower button again", () -> manage.findViewById(R.id.tv_down_lock).getVisibility() == View.VISIBLE);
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
        // Position 1 is the first space, the same item rows(list).getItem(0) returned, because the
        // list's header takes position 0.
        list.performItemClick(null, 1, 1);
        Intent next = nextScreen();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);  // the user has Bluetooth on
        BlueLocationActivity map = start(BlueLocationActivity.class, next);
        WebView web = map.findViewById(R.id.webView);
        // The map page loads the lot URL with the space's name as both num and end, plus
        // isFindCar=1.
        assertEquals("http://127.0.0.1/findcar.html?num=" + first.getName() + "&isFindCar=1&end=" + first.getName(),
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void job1_13_addAPlateWithItsTypeName() throws Exception {
        login("13800000001", "123456");
        AddPlateActivity add = start(AddPlateActivity.class, null);
        assertEquals("车牌号码", String.valueOf(((TextView) add.findViewById(R.id.tv_plateno)).getHint()));  // where to tap
        click(add.findViewById(R.id.tv_plateno));
        Intent pick = nextScreen();
        ParknoActivity keys = start(ParknoActivity.class, pick);
        GridPasswordView gpv = keys.findViewById(R.id.gpvPlateNumber);
        // The characters go into the keyboard screen's GridPasswordView one by one, as typed keys
        // would. ll_right confirms, and the screen's result is handed back to the add page.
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
        // Row 12 of the type list puts 新能源小型汽车 into tv_typeName.
        assertEquals("新能源小型汽车", ((TextView) add.findViewById(R.id.tv_typeName)).getText().toString());

        ((EditText) add.findViewById(R.id.et_carowner)).setText("张三");
        click(add.findViewById(R.id.tv_right));
        waitFor("the plate saved", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The plate typed as 粤B54321 is stored as 粤B-54321. If it is missing, the message lists
        // the user's stored plates.
        Map<String, Object> plate = server.store.first("park_plates", "platenumber", "粤B-54321");
        assertNotNull("stored plates: " + server.store.where("park_plates", "userID", "U1001"), plate);
        assertEquals("新能源小型汽车", plate.get("typeName"));
        assertEquals("张三", plate.get("name"));
    }

    @Test
    public void job1_14_payAParkingChargeWithAChosenCouponFromTheBalance() throws Exception {
        login("13800000001", "123456");
        // unpaid gives a 15.00 charge for U1001, and tying it to R4001 lets the order detail load
        // its record.
        Map<String, Object> pay = unpaid("U1001", 15);
        pay.put("recordID", "R4001");
        OrderDetailActivity order = start(OrderDetailActivity.class, new Intent()
                .putExtra("INTENT_PAY_ID", (String) pay.get("payID")).putExtra("INTENT_TITLE", "消费详情"));
        // the coupons and the detail answer, which sets up 支付 (they come in either order)
        waitFor("the coupons", () -> "-5.00盈豆".equals(((TextView) order.findViewById(R.id.tv_coupon)).getText().toString())
                && order.findViewById(R.id.rtv_pay).hasOnClickListeners());
        // The order detail applies the 5.00 coupon on load. Picking another coupon has to replace
        // it.
        click(order.findViewById(R.id.rl_coupon));
        Intent pick = nextScreen();
        ChooseCouponActivity coupons = start(ChooseCouponActivity.class, pick);
        ListView list = coupons.findViewById(R.id.listView);
        // The coupon list shows the 5 yuan card first and the 8折 card second; the second is
        // chosen.
        assertEquals("5元 抵扣券", couponRow(list.getChildAt(0)));
        assertEquals("8折 折扣券", couponRow(list.getChildAt(1)));
        click(list.getChildAt(1));
        shadowOf(order).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 8折 of 15.00 leaves 12.00 to pay, instead of the 10.00 the 5.00 card left.
        assertEquals("12.00", ((TextView) order.findViewById(R.id.tv_pay_money)).getText().toString());

        click(order.findViewById(R.id.rtv_pay));
        Intent next = nextScreen();
        assertEquals(ChoosePayActivity.class.getName(), next.getComponent().getClassName());
        ChoosePayActivity choose = start(ChoosePayActivity.class, next);
        // The balance option shows 120.00 before paying.
        assertEquals("我的盈豆(120.00个)", ((TextView) choose.findViewById(R.id.rb_yue)).getText().toString());
        pick(choose.findViewById(R.id.rb_yue));
        click(choose.findViewById(R.id.tv_pay_now));
        UserMoneyPayActivity wallet = start(UserMoneyPayActivity.class, nextScreen());
        assertEquals("¥12.00", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());
        GridPasswordView gpv = wallet.findViewById(R.id.gpv);
        // Entering all six digits of the pay password makes the payment; no confirm tap follows.
        for (char c : "123456".toCharArray()) {
            gpv.appendPassword(String.valueOf(c));
        }
        waitFor("the charge paid", wallet::isFinishing);
        assertEquals("盈豆抵扣成功", ShadowToast.getTextOfLatestToast());
        // The pay row is marked paid with card C9002, and 120 less 12 leaves 108 in the balance.
        assertEquals(1L, ((Number) pay.get("payStute")).longValue());
        assertEquals("C9002", pay.get("cardID"));
        assertEquals(108.0, balance("U1001"), 0.001);
    }

    private static String couponRow(View row) {
        return ((TextView) row.findViewById(R.id.tv_money)).getText() + " " + ((TextView) row.findViewById(R.id.tv_card_type)).getText();
    }

    @Test
    public void job1_15_askAnotherUserToPayAndShowThePayCode() throws Exception {
        login("13800000001", "123456");
        Map<String, Object> pay = unpaid("U1001", 12);
        // The pay row goes through Gson to JSON and back through JsonUtil into an M_Pay, the form
        // the screen takes from its Intent.
        M_Pay m = JsonUtil.jsonToObject(server.gson.toJson(pay), M_Pay.class);
        Intent in = new Intent().putExtra("INTENT_PAY", m).putExtra("INTENT_TEXT_HINT_1", "南山停车场")
                .putExtra("INTENT_TEXT_HINT_2", "2小时10分钟");
        ReplacePayActivity ask = start(ReplacePayActivity.class, in);
        assertEquals("12.00", ((TextView) ask.findViewById(R.id.tv_money)).getText().toString());
        ((EditText) ask.findViewById(R.id.et_phone)).setText("13800000003");
        ((EditText) ask.findViewById(R.id.et_name)).setText("张三");
        click(ask.findViewById(R.id.rtv_ok));
        // The request row must name U1003, the user behind phone 13800000003.
        waitFor("the request stored", () -> !server.store.table("park_pays_replace").isEmpty());
        Map<String, Object> rp = server.store.table("park_pays_replace").get(0);
        assertEquals(pay.get("payID"), rp.get("payID"));
        assertEquals("U1003", rp.get("replaceUserID"));
        waitFor("the toast", () -> "发起代付成功".equals(ShadowToast.getTextOfLatestToast()));

        click(ask.findViewById(R.id.tv_pay_code));
        ReplaceMePayActivity code = start(ReplaceMePayActivity.class, nextScreen());
        assertEquals("12.00", ((TextView) code.findViewById(R.id.tv_money)).getText().toString());
        // The code page shows the asker's phone masked as 138****0001 with the name typed in, and
        // a QR drawable.
        assertTrue(((TextView) code.findViewById(R.id.rtv_name)).getText().toString().startsWith("138****0001(张三)"));
        assertNotNull("the QR code", ((ImageView) code.findViewById(R.id.iv_code)).getDrawable());

        login("13800000003", "111111");  // the one asked opens the request
        PaymentActivity asked = start(PaymentActivity.class, new Intent().putExtra("payReplaceID", (String) rp.get("payReplaceID")));
        TextView who = asked.findViewById(R.id.rtv_name);
        waitFor("the request", () -> who.getText().length() > 0);
        assertTrue(who.getText().toString(), who.getText().toString().startsWith("138****0001(张三)："));
    }

    @Test
    public void job1_16_buyCoinsWithAlipayLeavesTheBalanceUnpaid() throws Exception {
        login("13800000001", "123456");
        BuyCoinActivity buy = start(BuyCoinActivity.class, null);
        GridView grid = buy.findViewById(R.id.gv);
        // The grid has five amounts; position 1 is the second, which makes a 100 order with 15
        // extra.
        waitFor("the amounts", () -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(null, 1, 1);
        pick(buy.findViewById(R.id.checkbox));  // agrees to the purchase terms
        click(buy.findViewById(R.id.button));
        waitFor("the recharge order", () -> !server.store.table("park_recharges").isEmpty());
        Map<String, Object> r = server.store.table("park_recharges").get(0);
        assertEquals(100.0, ((Number) r.get("pay")).doubleValue(), 0.001);
        assertEquals(15.0, ((Number) r.get("giveMoney")).doubleValue(), 0.001);
        // Alipay reports that the user cancelled, so the recharge stays at state 0, the balance
        // stays 120 and the screen stays open.
        waitFor("Alipay's answer", () -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0L, ((Number) r.get("state")).longValue());
        assertEquals(120.0, balance("U1001"), 0.001);
        assertFalse(buy.isFinishing());
    }

    @Test
    public void job1_17_seeThisMonthsParkingBillsFilterAndOpenOne() throws Exception {
        login("13800000001", "123456");
        // now puts B2 in the current month, while B1 is dated January 2023 and must be filtered
        // out.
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
        // The detail of an expense shows its money with a minus, -15.00.
        assertEquals("-15.00", ((TextView) d.findViewById(R.id.tv_money)).getText().toString());

        // Switching to the income tab has no rows this month, so rl_no_data shows.
        click(bills.findViewById(R.id.b2));  // 收入: none this month
        waitFor("no income", () -> bills.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void job1_17_pickTheRentalBillsFromTheTitle() throws Exception {
        login("13800000001", "123456");
        AppApplication.getApp().moduleType = Constants.MODULE_TYPE.PARK;  // as the park entry sets it
        MyBillActivity bills = start(MyBillActivity.class, null);
        TextView title = bills.findViewById(R.id.lh_tv_title);
        // Tapping the title opens a dialog of bill kinds. Choosing 租车账单 retitles the page and must
        // send user_bill_list with BillType 2.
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
        Map<String, Object> rec = unassessedRecord();
        AssessNewActivity assess = start(AssessNewActivity.class,
                new Intent().putExtra(ChoosePayActivity.INTENT_RECORD_ID, "R4999"));
        // The tags in flow_layout_1 load first, so the rating can pick them.
        waitFor("the tags", () -> ((android.view.ViewGroup) assess.findViewById(R.id.flow_layout_1)).getChildCount() > 0);
        View stars = assess.findViewById(R.id.rating_bar_use);
        // A touch down and up at (1,1), the far left of the bar, sets one star.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));  // the first star
        assertEquals("1.0", ((TextView) assess.findViewById(R.id.tv_use_count)).getText().toString());
        ((EditText) assess.findViewById(R.id.et_assess)).setText("很方便");
        click(assess.findViewById(R.id.ll_right));
        waitFor("the review stored", assess::isFinishing);
        Map<String, Object> a = server.store.table("park_assess").get(0);
        assertEquals("R4999", a.get("recordID"));
        // One star stores useResult 1 and that rating's tags as useContent; filedResult is stored
        // as 5 with no tap on its bar.
        assertEquals("1", a.get("useResult"));
        assertEquals("降锁很慢,计费不清,操作复杂", a.get("useContent"));
        assertEquals("5", a.get("filedResult"));
        assertEquals("很方便", a.get("assessContent"));
        // Saving the review sets isAssess to 1 on the R4999 row.
        assertEquals(1L, ((Number) rec.get("isAssess")).longValue());
    }

    /** A copy of parking record R4001 as R4999, not yet reviewed. */
    private Map<String, Object> unassessedRecord() {
        // R4001 is copied into a new map, so R4001 itself keeps its isAssess.
        Map<String, Object> rec = new LinkedHashMap<>(server.store.first("park_records", "recordID", "R4001"));
        rec.put("recordID", "R4999");
        rec.put("isAssess", 0);
        return server.store.insert("park_records", rec);
    }

    @Test
    public void job1_18_rateBeforeTheTagsHaveLoaded() throws Exception {
        login("13800000001", "123456");
        unassessedRecord();
        AssessNewActivity assess;
        synchronized (server.store) {  // the tags are slow to come: the user taps the first star first
            assess = start(AssessNewActivity.class, new Intent().putExtra(ChoosePayActivity.INTENT_RECORD_ID, "R4999"));
            View stars = assess.findViewById(R.id.rating_bar_use);
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        // Once the block is left the tags load, and the review must carry the same one-star result
        // and tags as when the rating comes after loading.
        waitFor("the tags", () -> ((android.view.ViewGroup) assess.findViewById(R.id.flow_layout_1)).getChildCount() > 0);
        click(assess.findViewById(R.id.ll_right));
        waitFor("the review stored", assess::isFinishing);
        Map<String, Object> a = server.store.table("park_assess").get(0);
        assertEquals("1", a.get("useResult"));
        assertEquals("降锁很慢,计费不清,操作复杂", a.get("useContent"));
    }

    @Test
    public void job1_19_seeTheCreditScoreAndItsHistory() throws Exception {
        login("13800000001", "123456");
        CreditIntegralActivity credit = start(CreditIntegralActivity.class, null);
        ListView list = credit.findViewById(R.id.smoothListView);
        waitFor("the history", () -> rows(list).getCount() > 0);
        M_Integral first = (M_Integral) rows(list).getItem(0);
        // The first history row is the credit given at registration.
        assertEquals("注册赠送信用分", first.getContent());
        waitFor("the score", () -> credit.findViewById(R.id.rtv_know) != null);
        click(credit.findViewById(R.id.rtv_know));
        Intent know = nextScreen();
        // The URL the explanation opens must end with the score, 100.
        assertTrue(know.getStringExtra("INTENT_URL"), know.getStringExtra("INTENT_URL").endsWith("100"));
    }

    @Test
    public void job1_20_verifyTheRealName() throws Exception {
        login("13800000001", "123456");
        TrueNameAddActivity real = start(TrueNameAddActivity.class, null);
        ((EditText) real.findViewById(R.id.et_name)).setText("张三");
        ((EditText) real.findViewById(R.id.et_card)).setText("11010519491231002x");
        // Both sides of the ID go through the same photo dialog and a faked picker result,
        // front.png for pic1 and back.png for pic2.
        for (int side : new int[]{R.id.ll_add_pic1, R.id.ll_add_pic2}) {
            click(real.findViewById(side));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_photo));
            Intent pick = nextScreen();
            ArrayList<ImageItem> items = new ArrayList<>();
            ImageItem item = new ImageItem();
            item.path = photo(side == R.id.ll_add_pic1 ? "front.png" : "back.png");
            items.add(item);
            shadowOf(real).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        click(real.findViewById(R.id.ll_right));
        waitFor("the verification saved", real::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> u = server.store.first("park_users", "userID", "U1001");
        assertEquals(1, ((Number) u.get("isReal")).intValue());
        assertEquals("张三", u.get("realName"));
        // The ID typed with a lower-case x is stored with an upper-case X, and the two pictures
        // are stored comma-separated.
        assertEquals("11010519491231002X", u.get("Idnumber"));
        assertEquals(2, u.get("IDPictures").toString().split(",").length);
    }

    @Test
    public void job1_20_pickAPhotoAfterTheSystemClosedTheScreen() throws Exception {
        login("13800000001", "123456");
        // The screen is built through a controller so it can be recreated while the picker is
        // open.
        ActivityController<TrueNameAddActivity> screen = Robolectric.buildActivity(TrueNameAddActivity.class,
                new Intent().setClassName(app, TrueNameAddActivity.class.getName())).setup();
        click(screen.get().findViewById(R.id.ll_add_pic2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_get_photo));
        Intent pick = nextScreen();
        screen.recreate();  // the system closes the screen while the gallery is open
        TrueNameAddActivity real = screen.get();
        ArrayList<ImageItem> items = new ArrayList<>();
        ImageItem item = new ImageItem();
        item.path = photo("back.png");
        items.add(item);
        shadowOf(real).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The result still lands on the recreated screen: the back side's add button hides and the
        // front side's stays.
        assertEquals(View.GONE, real.findViewById(R.id.ll_add_pic2).getVisibility());
        assertEquals(View.VISIBLE, real.findViewById(R.id.ll_add_pic1).getVisibility());
    }

    @Test
    public void job1_20_withdrawTheShareIncomeToWeChat() throws Exception {
        Map<String, Object> u = server.store.first("park_users", "userID", "U1003");  // verified, 12.50 to withdraw
        u.put("openID", "wx-open-3");
        u.put("weixinName", "王五");
        login("13800000003", "111111");
        RequestWithdrawActivity withdraw = start(RequestWithdrawActivity.class, null);
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("10");
        click(withdraw.findViewById(R.id.rtv_commit));
        Intent next = nextScreen();
        assertEquals(WithdrawDetailActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> w = server.store.first("park_withdraws", "withdrawID", next.getStringExtra("withdraw_id"));
        assertEquals(10.0, ((Number) w.get("money")).doubleValue(), 0.001);
        // 12.50 less the 10 withdrawn leaves 2.50 in money_share_now on the user row.
        assertEquals(2.5, ((Number) u.get("money_share_now")).doubleValue(), 0.001);
    }

    @Test
    public void job1_20_theIncomeOfASharedParkingShowsWhatItCameFrom() throws Exception {
        login("13800000003", "111111");
        Map<String, Object> rec = new LinkedHashMap<>(server.store.first("park_records", "recordID", "R4001"));  // 130 minutes, 15.00
        rec.put("recordID", "R4998");
        server.store.insert("park_records", rec);
        Map<String, Object> pay = new LinkedHashMap<>(server.store.first("park_pays", "payID", "Y5001"));
        pay.put("payID", "Y5998");
        pay.put("recordID", "R4998");
        server.store.insert("park_pays", pay);
        // B3 points at Y5998, whose record R4998 supplies the parking fee and time. Its type is
        // set to 1 in place of bill's 10.
        Map<String, Object> income = bill("B3", "2024-03-01 11:11:00", 0, 10.5, "Y5998");
        income.put("userID", "U1003");
        income.put("type", 1);  // 共享收入
        server.store.insert("park_bills", income);
        IncomeDetailActivity detail = start(IncomeDetailActivity.class, new Intent().putExtra(IncomeDetailActivity.INTENT_BILL_ID, "B3"));
        // +10.50 is the bill's money, while 15.00元 and 130分钟 come from the linked record.
        waitFor("the income", () -> "+10.50".equals(((TextView) detail.findViewById(R.id.tv_income)).getText().toString()));
        assertEquals("15.00元", ((TextView) detail.findViewById(R.id.tv_park_money)).getText().toString());
        assertEquals("130分钟", ((TextView) detail.findViewById(R.id.tv_park_time)).getText().toString());
    }

    @Test
    public void job1_21_favouriteTheLockOfAParkingRecord() throws Exception {
        login("13800000001", "123456");
        // The record is passed whole in the Intent, with no load; euration 130 shows as 2小时10分钟.
        M_Record rec = JsonUtil.jsonToObject("{\"recordID\":\"R4001\",\"lockID\":\"K2002\",\"lockAddress\":\"科技园停车场A区\","
                + "\"lockCode\":\"A002\",\"addDateTime\":\"2024-03-01 09:00:00\",\"euration\":130,\"payMoney\":15.0}", M_Record.class);
        ParkDetailActivity detail = start(ParkDetailActivity.class, new Intent().putExtra("M_Record", rec));
        assertEquals("2小时10分钟", ((TextView) detail.findViewById(R.id.tv_park_time)).getText().toString());
        assertEquals("15.00元", ((TextView) detail.findViewById(R.id.tv_fee)).getText().toString());
        ImageView star = detail.findViewById(R.id.iv_right);
        // A drawable on iv_right means the favourite check has been answered.
        waitFor("the favourite check answered", () -> star.getDrawable() != null);
        click(detail.findViewById(R.id.ll_right));
        // The first tap adds a park_favorites row for K2002 and turns the star to collect_select;
        // the second tap removes the row.
        waitFor("the favourite shown", () -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.mipmap.collect_select);
        assertNotNull(server.store.first("park_favorites", "objectID", "K2002"));
        click(detail.findViewById(R.id.ll_right));
        waitFor("the favourite removed", () -> server.store.first("park_favorites", "objectID", "K2002") == null);
    }

    @Test
    public void job1_23_goodsPagesShowAndTheGoodsTabHandsBack() throws Exception {
        // A bare FragmentActivity hosts the goods fragments, with no login.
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
        // The two taps each send a request to the open.lock.example service; the test waits until
        // two are recorded.
        waitFor("both commands", () -> server.calls.stream().filter(c -> c.service.equals("open.lock.example")).count() == 2);
        List<String> sent = new ArrayList<>();
        for (backend.BackendServer.Call c : server.calls) {
            if (c.service.equals("open.lock.example")) {
                sent.add(c.method);
                // Each request carries nonce abc123456 and a timestamp of exactly ten digits.
                assertEquals("abc123456", c.get("nonce"));
                assertTrue(c.get("timestamp").matches("\\d{10}"));
            }
        }
        // One lock.htm and one unlock.htm, in either order.
        assertTrue(sent.toString(), sent.contains("lock.htm") && sent.contains("unlock.htm"));
    }

    /**
     * Builds a bill row for U1001 with type 10 and note 停车缴费, pointing at the given pay through
     * infoID. It is not inserted, so callers can change fields before inserting it.
     */
    private Map<String, Object> bill(String id, String time, int inCome, double money, String payID) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("billID", id);
        b.put("userID", "U1001");
        b.put("inCome", inCome);
        b.put("money", money);
        b.put("type", 10);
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
            // A 40 by 30 ARGB bitmap is written as PNG, and the try block closes the stream before
            // the path is returned.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }
}
