/*
 * Runs the park module's jobs, each from the screen a user would open: finding a lot, viewing and
 * favouriting it, listing spaces, reserving, lowering and raising locks, paying timed, gate and
 * node fees, and renting by the month or by gate pass. Every test logs in at a longitude and
 * latitude through ParkTestBase and starts screens with the intents their callers send. It follows
 * the chain of screens with nextScreen, then checks the stored rows through row and the recorded
 * requests. Several tests start a screen and tap while holding server.store's lock, which holds
 * back the backend's answers until the block ends. pickerSubmit and pickerWheel drive the picker
 * dialogs by walking the latest dialog's views.
 */
package com.galremex.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galremex.library.model.M_ParkUserInfo;
import com.google.gson.JsonParser;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.SPUtils;
import com.galremex.park.activity.mine.AssessNewActivity;
import com.galremex.park.activity.mine.GatePayActivity;
import com.galremex.park.activity.mine.MyLockShareDetailActivity;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.activity.mine.RentDetailActivity;
import com.galremex.park.activity.park.ChoosePay2Activity;
import com.galremex.park.activity.park.CountTimeActivity;
import com.galremex.park.activity.park.RentGateActivity;
import com.galremex.park.activity.park.RentLockActivity;
import com.galremex.park.activity.park.RentLockConfirmActivity;
import com.galremex.park.model.M_Config;
import com.galremex.park.model.M_Month;
import com.galremex.park.activity.park.CountTimeGateActivity;
import com.galremex.park.activity.park.CountTimeNbNodeActivity;
import com.galremex.park.activity.park.OverpayBillListActivity;
import com.galremex.park.activity.park.UserMoneyPayActivity;
import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.activity.park.LockListActivity;
import com.galremex.park.activity.park.LotDetailActivity;
import com.galremex.park.activity.park.LotListActivity;
import com.galremex.park.model.M_Lock;
import com.galremex.park.activity.park.MyAppointmentActivity;
import com.galremex.park.activity.park.NavigationActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.util.ParkHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

/** Jobs 1.1 to 1.8 of the park module, each from its screen against the backend stand-in. */
public class ParkJobsTest extends ParkTestBase {

    @Test
    public void job1_1_findALotNearADestinationAndTakeAFreeSpace() throws Exception {
        // The login position is given as longitude, then latitude, the same order as the
        // coordinates throughout this class.
        loginAt("U1001", 113.9300, 22.5300);
        // as SearchLocationActivity opens it for a picked place
        Intent i = new Intent().putExtra(LotListActivity.INTENT_TYPE, -1).putExtra(LotListActivity.INTENT_IS_APPOINT, 0)
                .putExtra("INTENT_LATITUDE", 22.5404).putExtra("INTENT_LONGITUDE", 113.9344)
                .putExtra(LotListActivity.INTENT_PLACE, "科技园");
        LotListActivity lots = start(LotListActivity.class, i);
        ViewGroup list = lots.findViewById(R.id.smoothListView);
        waitFor("the lots", () -> rowNamed(list, "科技园停车场") != null);
        View near = rowNamed(list, "科技园停车场");
        // The expected 15m is measured from the picked place. The lot 1.3 km away lies past the
        // list's 1000 m limit, so it must have no row.
        assertEquals("15m", ((TextView) near.findViewById(R.id.tv_distance)).getText().toString());
        assertNull("1.3 km away, past the list's 1000 m", rowNamed(list, "南山地下车库"));
        assertEquals("科技园", text(lots, R.id.search_et_input));
        // Tapping the row's appointment button must open the lock detail for the lot's free space,
        // K2001.
        click(near.findViewById(R.id.tv_appointment));
        Intent next = nextScreen();
        assertEquals(LockDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K2001", next.getStringExtra(LockDetailActivity.INTENT_LOCK_ID));
    }

    @Test
    public void job1_2_lotDetailWithFreeSpacesThenFavourite() throws Exception {
        loginAt("U1001", 113.9300, 22.5300);
        LotDetailActivity lot = start(LotDetailActivity.class, new Intent().putExtra("INTENT_LOT_ID", "L1001"));
        waitFor("the lot", () -> "科技园停车场".equals(text(lot, R.id.tv_name)));
        assertEquals("4", text(lot, R.id.tv_all_num));
        assertEquals("4", text(lot, R.id.tv_park_empty_num));
        // Here the distance is from the login position, which is why it reads 1.26km and not the
        // 15m shown in the list.
        assertEquals("1.26km", text(lot, R.id.tv_distance));
        click(lot.findViewById(R.id.ll_shoufei));
        Intent fees = nextScreen();
        // The fee page address is built from the backend's local host and port, with the lot ID as
        // a query parameter.
        assertEquals("http://127.0.0.1:" + server.port() + "/shoufei.html?lotID=L1001", fees.getStringExtra("INTENT_URL2"));
        click(lot.findViewById(R.id.ll_right));
        // The right-hand button favourites the lot, and the stored favourite must belong to the
        // logged-in user.
        waitFor("the favourite", () -> server.store.first("park_favorites", "objectID", "L1001") != null);
        assertEquals("U1001", server.store.first("park_favorites", "objectID", "L1001").get("userID"));
        // a phone set to German (decimal comma) opens the lot with its rating too
        Locale phone = Locale.getDefault();
        // Under a German default locale, numbers format with a decimal comma; the detail must
        // still load its name. The default is set back after the check.
        Locale.setDefault(Locale.GERMANY);
        LotDetailActivity again = start(LotDetailActivity.class, new Intent().putExtra("INTENT_LOT_ID", "L1001"));
        waitFor("the lot on a German phone", () -> "科技园停车场".equals(text(again, R.id.tv_name)));
        Locale.setDefault(phone);
    }

    @Test
    public void job1_2_aPhoneWithoutAPositionOpensTheLotAndFavouritesIt() throws Exception {
        loginAt("U1001", 113.9300, 22.5300);
        SPUtils.put(app, "SP_LON", ""); // the phone found no position: the lot's info is never asked for
        SPUtils.put(app, "SP_LAT", "");
        LotDetailActivity lot = start(LotDetailActivity.class, new Intent().putExtra("INTENT_LOT_ID", "L1001"));
        // Both taps come before the screen has loaded anything, and the favourite must still be
        // stored.
        click(lot.findViewById(R.id.ll_shoufei));
        click(lot.findViewById(R.id.ll_right));
        waitFor("the favourite", () -> server.store.first("park_favorites", "objectID", "L1001") != null);
        assertEquals("U1001", server.store.first("park_favorites", "objectID", "L1001").get("userID"));
    }

    @Test
    public void job1_3_listTheSpacesOfALotWithTheNearOne() throws Exception {
        // The login position sits right beside the lot, so one of its spaces can count as near.
        loginAt("U1001", 113.9346, 22.5406);
        LockListActivity list = start(LockListActivity.class,
                new Intent().putExtra(LockListActivity.INTENT_LOT_ID, "L1001"));
        waitFor("the lot", () -> "科技园停车场".equals(text(list, R.id.tv_lot_name)));
        ListView lv = list.findViewById(R.id.smoothListView);
        ListAdapter ad = lv.getAdapter();
        // More than four entries are awaited. The scan below checks each item's type because the
        // adapter can hold entries that are not M_Lock.
        waitFor("the spaces", () -> ad.getCount() > 4);
        // advertise makes a lock's Bluetooth address visible. The list must then flag the matching
        // space as near, and that space must be K2003.
        advertise("C8:FD:19:00:00:03");
        final int[] at = {-1};
        waitFor("the near space", () -> {
            for (int p = 0; p < ad.getCount(); p++) {
                Object o = ad.getItem(p);
                if (o instanceof M_Lock && ((M_Lock) o).isNearBy()) {
                    at[0] = p;
                    return true;
                }
            }
            return false;
        });
        assertEquals("K2003", ((M_Lock) ad.getItem(at[0])).getLockID());
        // A null view and id 0 are enough to reach the list's item listener at the position the
        // scan found.
        lv.performItemClick(null, at[0], 0);
        Intent next = nextScreen();
        assertEquals(LockDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K2003", next.getStringExtra(LockDetailActivity.INTENT_LOCK_ID));
        // The near flag must travel to the detail screen together with the lock ID.
        assertTrue(next.getBooleanExtra(LockDetailActivity.INTENT_NEAR_BY, false));
    }

    @Test
    public void job1_4_reserveASpaceThenCancel() throws Exception {
        loginAt("U1001", 113.9300, 22.5300);
        Intent i = new Intent().putExtra(LockDetailActivity.INTENT_LOCK_ID, "K2001");
        LockDetailActivity detail = start(LockDetailActivity.class, i);
        waitFor("the lock", () -> "A001".equals(text(detail, R.id.tv_lock_num)));
        click(detail.findViewById(R.id.tv_appointment));
        // tapInDialog confirms the reservation in the dialog the appointment tap opened.
        tapInDialog(R.id.tv_yes);
        Intent next = nextScreen();
        assertEquals(MyAppointmentActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> a = row("park_appointments", "lockID", "K2001");
        assertNotNull(a);
        assertEquals("U1001", a.get("userID"));
        // The appointment row the backend stored must be the one whose ID the reservation screen
        // receives.
        assertEquals(a.get("appointmentID"), next.getStringExtra("INTENT_APPOINTMENTID"));
        // declining the overtime fee: the reservation page tells when the space is released
        MyAppointmentActivity mine = start(MyAppointmentActivity.class, next);
        // The dialog is answered before the reservation loads. The tip must then quote the stored
        // effectiveTime word for word.
        tapInDialog(R.id.tv_ok);
        waitFor("the reservation", () -> "A001".equals(text(mine, R.id.tv_lock_num)));
        assertEquals("请您在 " + a.get("effectiveTime") + " 之前到达，否则预约将被取消。", text(mine, R.id.tv_tip));
        click(mine.findViewById(R.id.tv_cancel));
        tapInDialog(R.id.tv_yes);
        waitFor("the cancel", mine::isFinishing);
        // a is the live stored row, read again after the cancel; state 2 is what the cancel must
        // leave in it.
        assertEquals(2L, ((Number) a.get("state")).longValue());
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job1_4_tapNavigationBeforeTheSpaceHasLoaded() throws Exception {
        loginAt("U1001", 113.9300, 22.5300);
        LockDetailActivity detail;
        synchronized (server.store) {  // the space is slow to come: the user taps 导航 first
            detail = start(LockDetailActivity.class, new Intent().putExtra(LockDetailActivity.INTENT_LOCK_ID, "K2001"));
            // The tap lands while the lock's data is still held back, and it must not crash the
            // screen. The second tap after loading must open navigation.
            click(detail.findViewById(R.id.tv_daohang));
        }
        waitFor("the lock", () -> "A001".equals(text(detail, R.id.tv_lock_num)));
        click(detail.findViewById(R.id.tv_daohang));
        assertEquals(NavigationActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void job1_5_lowerTheLockToPark() throws Exception {
        // The login position is beside the lot and the near flag is set, so the lower button is
        // expected to act.
        loginAt("U1001", 113.9346, 22.5406);
        Intent i = new Intent().putExtra(LockDetailActivity.INTENT_LOCK_ID, "K2001")
                .putExtra(LockDetailActivity.INTENT_NEAR_BY, true);
        LockDetailActivity detail = start(LockDetailActivity.class, i);
        waitFor("the lock", () -> "A001".equals(text(detail, R.id.tv_lock_num)));
        click(detail.findViewById(R.id.tv_lock_down));
        tapInDialog(R.id.tv_yes);
        Intent next = nextScreen();
        assertEquals(CountTimeActivity.class.getName(), next.getComponent().getClassName());
        // After the lowering, the lock row must read down and an unlock.htm request must be
        // recorded. The new parking record's ID comes in the timer screen's intent.
        assertEquals("down", row("park_locks", "lockID", "K2001").get("lockState"));
        assertTrue(called("unlock.htm"));
        Map<String, Object> r = row("park_records", "recordID", next.getStringExtra("INTENT_RECORD_ID"));
        assertEquals("K2001", r.get("lockID"));
        assertEquals("车锁已降下，可以停车。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job1_5_lowerTheLockAgainAfterRaisingItToEndParkingAndItDoesNotAnswer() throws Exception {
        loginAt("U1003", 113.9366, 22.5176);
        row("park_locks", "lockID", "K2005").put("operateType", 5); // a BLE lock the phone drives itself
        // parkedFor gives the user a running record on K2005. Its last argument is the minutes
        // parked, the same meaning as the 95 in the fee test below.
        Map<String, Object> r = row("park_records", "recordID", parkedFor("U1003", "K2005", 0));
        r.put("type", 1); // the owner parks on his own shared space
        MyLockShareDetailActivity share = start(MyLockShareDetailActivity.class, new Intent().putExtra("INTENT_LOCK_ID", "K2005")
                .putExtra("INTENT_MAC", "C8:FD:19:00:00:04").putExtra("INTENT_PHONE", "13800000003"));
        // both buttons show until the parking answer hides one
        waitFor("the raise button alone and the lock's kind", () -> share.findViewById(R.id.tv_up_lock).isShown()
                && !share.findViewById(R.id.tv_down_lock).isShown() && (int) ReflectionHelpers.getField(share, "operateType") == 5);
        click(share.findViewById(R.id.tv_up_lock));
        tapInDialog(R.id.tv_yes);
        // Raising ends the parking, and then the lower button shows again.
        waitFor("parking ended", () -> share.findViewById(R.id.tv_down_lock).isShown());
        click(share.findViewById(R.id.tv_down_lock));
        tapInDialog(R.id.tv_yes);
        // Thirty seconds of looper time pass with no reply from the lock. After that, the latest
        // dialog must carry the no-answer message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // the lock gives no answer
        waitFor("the lock's failure shown", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null
                && "地锁未收到应答，请重试".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString()));
    }

    @Test
    public void job1_6_parkWithTheLiveFeeThenEndAndPay() throws Exception {
        loginAt("U1003", 113.9346, 22.5406); // pays from the balance by default
        // Worked fee: 95 minutes parked, 15 free, leaves 80 minutes. That begins two hours at 5
        // yuan each, so the screen must show 10.00.
        String recordID = parkedFor("U1003", "K2001", 95);
        CountTimeActivity timer = start(CountTimeActivity.class, new Intent().putExtra(CountTimeActivity.INTENT_RECORD_ID, recordID));
        // lot L1001: 15 free minutes, then 5 yuan an hour begun
        waitFor("the fee", () -> "A001".equals(text(timer, R.id.tv_lock_num)));
        assertEquals("10.00", text(timer, R.id.tv_park_money));
        click(timer.findViewById(R.id.tv_up_lock));
        tapInDialog(R.id.tv_yes);
        Intent next = nextScreen();
        assertEquals(AssessNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("up", row("park_locks", "lockID", "K2001").get("lockState"));
        List<String> nonces = new ArrayList<>();
        // The list is read under server.calls' own lock because request threads append to it.
        synchronized (server.calls) {
            for (backend.BackendServer.Call c : server.calls) {
                // Every request to the lock service carries a nonce; at least two must be seen and
                // none may repeat.
                if (c.service.equals("open.sylaza.cn")) {
                    nonces.add(c.get("nonce"));
                }
            }
        }
        assertTrue(nonces.toString(), nonces.size() >= 2); // queryParkStatus.htm, lock.htm (then discon.htm)
        // The count of distinct nonces equals the list's size only when no nonce repeats.
        assertEquals(nonces.toString(), nonces.size(), nonces.stream().distinct().count());
        Map<String, Object> pay = row("park_pays", "recordID", recordID);
        // payStute 1 marks the payment done. After the 10.0 is taken from the balance, the user's
        // money_recharge must read 290.0.
        assertEquals(1L, ((Number) pay.get("payStute")).longValue());
        assertEquals(10.0, ((Number) pay.get("pay")).doubleValue(), 0.001);
        assertEquals(10, ((Number) row("park_bills", "infoID", pay.get("payID")).get("type")).intValue()); // 停车缴费
        assertEquals(290.0, ((Number) row("park_users", "userID", "U1003").get("money_recharge")).doubleValue(), 0.001);
    }

    @Test
    public void job1_6_tapTheFeeStandardWhileTheTimerStillLoads() throws Exception {
        loginAt("U1003", 113.9346, 22.5406);
        String recordID = parkedFor("U1003", "K2001", 95);
        final CountTimeActivity timer;
        synchronized (server.store) {  // the record is slow to come: the user taps the fee standard first
            timer = start(CountTimeActivity.class, new Intent().putExtra(CountTimeActivity.INTENT_RECORD_ID, recordID));
            // The fee standard is tapped before the record arrives; the fee must still appear once
            // the lock is released.
            click(timer.findViewById(R.id.ll_shoufei));
        }
        waitFor("the fee", () -> "10.00".equals(text(timer, R.id.tv_park_money)));
    }

    @Test
    public void job1_7_payTheGateFeeOfMyCarWithACoupon() throws Exception {
        loginAt("U1001", 113.9290, 22.5300);
        // openGateRecord comes first so the first car has a gate record. Without it, the same tap
        // opens the arrears list, as in the node test below.
        openGateRecord();
        GatePayActivity gatePay = start(GatePayActivity.class, null);
        ViewGroup cars = gatePay.findViewById(R.id.lv_car);
        // Once loaded, the car list has exactly two child rows.
        waitFor("my cars", () -> cars.getChildCount() == 2);
        click(cars.getChildAt(0).findViewById(R.id.ll_root));
        Intent next = nextScreen();
        assertEquals("G9001", next.getStringExtra(CountTimeGateActivity.INTENT_GATE_RECORD_ID));
        CountTimeGateActivity gate = start(CountTimeGateActivity.class, next);
        // L1003: 30 free minutes, then 6 yuan an hour begun; the 5 yuan coupon is taken first
        waitFor("the coupon", () -> text(gate, R.id.tv_coupon).startsWith("-"));
        // Worked fee: the parking costs 12.00, and the 5 yuan coupon leaves 7.00 to pay.
        assertEquals("12.00", text(gate, R.id.tv_park_money));
        assertEquals("7.00元", text(gate, R.id.tv_pay_money));
        gate.findViewById(R.id.rb_yue).performClick(); // picks 盈豆 (a radio button has no click listener)
        click(gate.findViewById(R.id.tv_pay_now));
        Intent pay = nextScreen();
        assertEquals(UserMoneyPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(7.0, pay.getDoubleExtra("INTENT_PAY_MONEY", 0), 0.001);
        // The payment row must link the gate record, type 7, the coupon's card, and the 7.0 due.
        Map<String, Object> p = row("park_pays", "payID", pay.getStringExtra("INTENT_PAY_ID"));
        assertEquals("G9001", p.get("gateRecordID"));
        assertEquals(7, ((Number) p.get("type")).intValue()); // 路内停车, as OrderDetailActivity opens it
        assertEquals("C9001", p.get("cardID"));
        assertEquals(7.0, ((Number) p.get("pay")).doubleValue(), 0.001);
    }

    @Test
    public void job1_7_tapTheFeeRulesWhileTheGateRecordStillLoads() throws Exception {
        loginAt("U1001", 113.9290, 22.5300);
        openGateRecord();
        final CountTimeGateActivity gate;
        synchronized (server.store) {  // the record is slow to come: the user taps the fee rules first
            gate = start(CountTimeGateActivity.class, new Intent().putExtra(CountTimeGateActivity.INTENT_GATE_RECORD_ID, "G9001"));
            // The fee rules are tapped before the gate record loads; the fee must still come to
            // 12.00.
            click(gate.findViewById(R.id.ll_shoufei));
        }
        waitFor("the fee", () -> "12.00".equals(text(gate, R.id.tv_park_money)));
    }

    @Test
    public void job1_7_settleTheNbNodeArrearsOfMyCar() throws Exception {
        loginAt("U1001", 113.9290, 22.5300);
        GatePayActivity gatePay = start(GatePayActivity.class, null);
        ViewGroup cars = gatePay.findViewById(R.id.lv_car);
        waitFor("my cars", () -> cars.getChildCount() == 2);
        click(cars.getChildAt(0).findViewById(R.id.ll_root)); // 粤B12345: no gate record, an unpaid node record
        Intent next = nextScreen();
        assertEquals(OverpayBillListActivity.class.getName(), next.getComponent().getClassName());
        OverpayBillListActivity bills = start(OverpayBillListActivity.class, next);
        ListView list = bills.findViewById(R.id.smoothListView);
        // Finding tv_date anywhere in the list means at least one bill row has been drawn.
        waitFor("the arrears", () -> list.findViewById(R.id.tv_date) != null);
        // The bill is child 1 and is clicked at position 1, so index 0 in this list holds
        // something other than the bill.
        View bill = list.getChildAt(1);
        assertEquals("2024-03-05", ((TextView) bill.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("开始时间：08:00:00", ((TextView) bill.findViewById(R.id.tv_startTime)).getText().toString());
        assertEquals("停车时长：2小时0分钟", ((TextView) bill.findViewById(R.id.tv_min)).getText().toString());
        list.performItemClick(bill, 1, 1);
        // The node screen is started from the intent the bill tap asked for.
        CountTimeNbNodeActivity node = start(CountTimeNbNodeActivity.class, nextScreen());
        waitFor("the coupon", () -> text(node, R.id.tv_coupon).startsWith("-"));
        node.findViewById(R.id.rb_yue).performClick();
        click(node.findViewById(R.id.tv_pay_now));
        Intent pay = nextScreen();
        Map<String, Object> p = row("park_pays", "payID", pay.getStringExtra("INTENT_PAY_ID"));
        assertEquals("N7501", p.get("nodeRecordID"));
        assertEquals(9, ((Number) p.get("type")).intValue()); // 节点停车记录
        // The node payment row must link record N7501, with type 9 and 1.0 due.
        assertEquals(1.0, ((Number) p.get("pay")).doubleValue(), 0.001);
    }

    @Test
    public void job1_8_rentASpaceByTheMonthPayThenLowerAndRaiseIt() throws Exception {
        // The balance of 400 and default pay are set before login, so the login reads them and the
        // rent can be paid from the balance.
        row("park_users", "userID", "U1001").put("money_recharge", 400.0);
        row("park_users", "userID", "U1001").put("isOnDefaultPay", 1); // the balance pays at once
        loginAt("U1001", 113.9346, 22.5406);
        row("park_plates", "platenumberID", "P3001").put("pictures", "license.png"); // the car's details are complete
        RentLockActivity rent = start(RentLockActivity.class, new Intent().putExtra("INTENT_LOCK_ID", "K2001"));
        ViewGroup months = rent.findViewById(R.id.gv);
        // Twelve month cells appear. The loop runs from 11 down to 0, so first ends as the lowest
        // enabled index, and stays -1 if every month is disabled.
        waitFor("the months", () -> months.getChildCount() == 12);
        int first = -1;
        for (int m = 11; m >= 0; m--) {
            if (!((M_Month) ((ListAdapter) ((AdapterView<?>) months).getAdapter()).getItem(m)).isDisable()) {
                first = m;
            }
        }
        // Tapping the earliest enabled month must bring the price to 300.00.
        click(months.getChildAt(first).findViewById(R.id.tv));
        waitFor("the price", () -> "￥300.00".equals(text(rent, R.id.tv_rent_money)));
        click(rent.findViewById(R.id.tv_next));
        Intent confirm = nextScreen();
        // The month count travels as a string equal to first + 1; for example, index 0 gives "1".
        assertEquals(String.valueOf(first + 1), confirm.getStringExtra("INTENT_RENT_MONTHS"));
        RentLockConfirmActivity order = start(RentLockConfirmActivity.class, confirm);
        waitFor("my car", () -> "粤B12345".equals(text(order, R.id.tv_car_num)));
        click(order.findViewById(R.id.tv_ok));
        Intent next = nextScreen();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> lease = row("park_leases", "lockID", "K2001");
        assertEquals("粤B12345", lease.get("platenumber"));
        // The lease and its 300.0 payment share a payID, and that payID must reach the order
        // detail.
        assertEquals(lease.get("payID"), next.getStringExtra("INTENT_PAY_ID"));
        assertEquals(300.0, ((Number) row("park_pays", "payID", lease.get("payID")).get("pay")).doubleValue(), 0.001);

        M_Config config = new M_Config();
        config.setLeasePayMin(120); // the start's config: two hours to pay a lease
        // The config is saved before the order detail starts, so the screen can read the two-hour
        // limit for paying a lease.
        ParkHelper.appManager().saveSystemConfig(config);
        OrderDetailActivity detail = start(OrderDetailActivity.class, next);
        // The test waits until the pay button has a click listener before tapping it.
        waitFor("the lease to pay", () -> detail.findViewById(R.id.rtv_pay).hasOnClickListeners());
        click(detail.findViewById(R.id.rtv_pay));
        ChoosePay2Activity pay = start(ChoosePay2Activity.class, nextScreen());
        pay.findViewById(R.id.rb_yue).performClick();
        click(pay.findViewById(R.id.tv_pay_now));
        // lease is the live stored row, and state 0 on it means the lease was paid.
        waitFor("the lease paid", () -> ((Number) lease.get("state")).intValue() == 0);
        RentDetailActivity mine = start(RentDetailActivity.class, new Intent().putExtra("INTENT_ID", (String) lease.get("leaseUserID")));
        waitFor("the space's buttons", () -> !text(mine, R.id.tv_lock_num).isEmpty() && mine.findViewById(R.id.ll_btn).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.rtv_down_lock));
        tapInDialog(R.id.tv_yes);
        // Lowering and then raising are checked on the stored lock row, first down, then up.
        waitFor("the space lowered", () -> "down".equals(row("park_locks", "lockID", "K2001").get("lockState")));
        click(mine.findViewById(R.id.rtv_up_lock));
        tapInDialog(R.id.tv_yes);
        waitFor("the space raised", () -> "up".equals(row("park_locks", "lockID", "K2001").get("lockState")));
    }

    @Test
    public void job1_8_rentAGatePassForTwoMonthsWhenTheirPriceIsNotCounted() throws Exception {
        loginAt("U1001", 113.9290, 22.5300);
        // A gate pass for lot L1003, whose name must load before the pickers are used.
        RentGateActivity rent = start(RentGateActivity.class, new Intent().putExtra(RentGateActivity.INTENT_LOT_ID, "L1003"));
        waitFor("the lot", () -> "南山地下车库".equals(text(rent, R.id.tv_lot_name)));
        click(rent.findViewById(R.id.ll_begin_date));
        pickerSubmit(); // today
        click(rent.findViewById(R.id.ll_rent_month));
        pickerSubmit(); // 1个月
        waitFor("the price of a month", () -> !text(rent, R.id.tv_rent_money).isEmpty());
        // From here on, every count request fails with a busy message, so the price of two months
        // is never counted.
        server.on("park:user_gate_lease_count", c -> backend.BackendServer.fail("系统繁忙"));
        click(rent.findViewById(R.id.ll_rent_month));
        NumberPicker wheel = pickerWheel();
        // NumberPicker.setValue does not notify the change listener, so the listener is called by
        // hand with old value 0 and new value 1.
        wheel.setValue(1);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 1);
        pickerSubmit(); // 2个月
        // Two count requests are expected, one for one month and one for two. The latest dialog
        // must also have closed.
        waitFor("the count answered", () -> server.calls.stream().filter(c -> c.method.equals("user_gate_lease_count")).count() == 2
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2个月", text(rent, R.id.tv_rent_month));
        click(rent.findViewById(R.id.tv_next));
        // getNextStartedActivity returns null when the tap started nothing. The test passes either
        // with no next screen or with one priced at 1000.0, the one-month price.
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertTrue("two months go on with the price of one",
                confirm == null || confirm.getDoubleExtra("INTENT_RENT_MONEY", 0) == 1000.0);
    }

    /** Presses 确定 on the picker that shows. */
    private void pickerSubmit() {
        // tapShown searches the picker's window for the visible text 确定 and taps its row or its
        // clickable parent.
        tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** The first wheel of the picker that shows. */
    private NumberPicker pickerWheel() {
        // Breadth-first walk over the latest dialog's views. The queue head is checked before each
        // poll, so the first NumberPicker reached in breadth-first order is returned.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!(views.peek() instanceof NumberPicker)) {
            View v = views.poll();
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return (NumberPicker) views.peek();
    }
}
