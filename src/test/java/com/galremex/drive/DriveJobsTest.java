/*
 * Runs the car rental jobs end to end against the backend's store. Each test seeds or edits order
 * and car rows, starts the screens in turn with the intents captured by nextScreen, and checks
 * both what the screens show and how the rows change. Results between screens, such as a chosen
 * coupon or return point, are delivered by hand with receiveResult. Payment itself is never
 * carried out: the pay request is read from the broadcast the bill screen sends, and a paid state
 * is written into the order row directly. returnPhotos is shared by both return flows.
 */
package com.galremex.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galremex.drive.activity.AdPromotionActivity;
import com.galremex.drive.activity.MainActivity;
import com.galremex.drive.activity.rentCar.BackCarPhotoActivity;
import com.galremex.drive.activity.rentCar.CancelAppointActivity;
import com.galremex.drive.activity.rentCar.CancelAppointSuccessActivity;
import com.galremex.drive.activity.rentCar.ChooseCouponActivity;
import com.galremex.drive.activity.rentCar.CommitBalanceActivity;
import com.galremex.drive.activity.rentCar.RentCarActivity;
import com.galremex.drive.activity.rentCar.RentCarOrderActivity;
import com.galremex.drive.activity.rentCar.ProblemFeedbackActivity;
import com.galremex.drive.activity.rentCar.RentUseingCarActivity;
import com.galremex.drive.activity.rentCar.ReturnCarPointActivity;
import com.galremex.drive.activity.rentCar.SearchLocationActivity;
import com.galremex.drive.activity.rentCar.UseingCarActivity;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_CardVoucher;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.M_Pay;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.library.util.LibraryHelper;
import com.galremex.park.JobTestBase;
import com.galremex.park.activity.drive.ChoosePayDriveActivity;
import com.galremex.park.activity.park.LockListDriveActivity;
import com.galremex.park.model.M_Lock;
import com.galremex.park.util.ParkHelper;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Jobs 3.1 to 3.5 of the car rental module: renting, pick-up, use, return and cancel; 3.15 parking the rented car on a lock. */
public class DriveJobsTest extends DriveTestBase {

    @Test
    public void job3_1_rentACarForADayAndPickItUpWithPhotos() throws Exception {
        login("U1003");
        Intent i = new Intent()
                .putExtra("INTENT_CAR", bean(server.store.first("drive_cars", "CarID", "D1"), M_Car.class))
                .putExtra("INTENT_CARPOINT", bean(server.store.first("drive_points", "NetConfOID", "N1"), M_CarPoint.class))
                .putExtra("INTENT_ISNOPAYSINGLE", true).putExtra("INTENT_USETYPE", 1);
        RentCarActivity rent = start(RentCarActivity.class, i);
        assertEquals("168.00元/天", text(rent, R.id.tv_price));
        assertEquals("粤B D10001", text(rent, R.id.tv_plate_no));
        // The long-rent tap switches the shown price to the 30-day package, and the short-rent tap
        // switches it back before going on, so the bill below is for one day.
        click(rent.findViewById(R.id.iv_long_rent));
        assertEquals("3800.00元/30天", text(rent, R.id.tv_price));
        click(rent.findViewById(R.id.iv_short_rent));
        click(rent.findViewById(R.id.rtv_next));
        Intent next = nextScreen();
        assertEquals(CommitBalanceActivity.class.getName(), next.getComponent().getClassName());
        CommitBalanceActivity bill = start(CommitBalanceActivity.class, next);
        // The bill is clicked only after the amount shows and the loading dialog has closed, so
        // the click acts on the loaded bill.
        waitFor("the day's rent", () -> "168.00元".equals(text(bill, R.id.tv_actual_money)) && !dialogShowing());
        click(bill.findViewById(R.id.tv_button));
        waitFor("the pay request", () -> broadcast("BROADCAST_DRIVE_CHOOSE_PAY") != null);
        // The bill does not pay by itself. It broadcasts the pay request, and that request's order
        // id leads to the order row created for it.
        M_Pay req = (M_Pay) broadcast("BROADCAST_DRIVE_CHOOSE_PAY").getSerializableExtra("PayReq");
        assertEquals(168.0, req.getPayMoney(), 0.001);
        Map<String, Object> o = server.store.first("drive_orders", "OrderID", req.getOrderID());
        assertEquals(3L, ((Number) o.get("OrderStatus")).longValue());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A one-day rent spans exactly 24 × 3,600,000 = 86,400,000 ms from BeginTime to BackTime.
        assertEquals(24 * 3600_000L, f.parse((String) o.get("BackTime")).getTime() - f.parse((String) o.get("BeginTime")).getTime());
        // the payment app answers that the rent is paid: the booking waits for pick-up
        o.put("PayStatus", 1);
        // Writing the paid flags into the row takes the place of the payment app's answer, so the
        // pick-up screen finds a paid booking.
        o.put("OrderStatus", 1);
        RentCarOrderActivity pickUp = start(RentCarOrderActivity.class, new Intent().putExtra("INTENT_ORDER_ID", req.getOrderID()));
        waitFor("the car", () -> "粤B D10001".equals(text(pickUp, R.id.tv_plate_no)));
        assertEquals("1天", text(pickUp, R.id.rtv_rent_date));
        // All four side photos are picked before the pick-up button. Each one is uploaded once,
        // giving four UploadImagePCar calls and four comma-separated names in CarManPic.
        for (int v : new int[]{R.id.iv_car_front, R.id.iv_car_behind, R.id.iv_car_left, R.id.iv_car_right}) {
            pickPhoto(pickUp, v);
        }
        click(pickUp.findViewById(R.id.tv_button));
        assertEquals(RentUseingCarActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Pick-up moves the order to status 2 and opens the in-use screen for daily rents.
        assertEquals(2L, ((Number) o.get("OrderStatus")).longValue());
        assertEquals(4, String.valueOf(o.get("CarManPic")).split(",").length);
        assertEquals(4, count("UploadImagePCar"));
    }

    @Test
    public void job3_2_rentByTheHourWithPhotosAndSeeTheRunningBill() throws Exception {
        login("U1001");
        M_CarPoint n1 = bean(server.store.first("drive_points", "NetConfOID", "N1"), M_CarPoint.class);
        // For the hourly rent, the photo screen is where the job starts. It gets the same point
        // for pick-up and return, and completing it creates the order already in status 2.
        ProblemFeedbackActivity photos = start(ProblemFeedbackActivity.class, new Intent()
                .putExtra("INTENT_CAR", bean(server.store.first("drive_cars", "CarID", "D1"), M_Car.class))
                .putExtra("INTENT_CARPOINT", n1).putExtra("INTENT_BACKPOINT", n1).putExtra("INTENT_AREA", "深圳市"));
        for (int v : new int[]{R.id.iv_car_front, R.id.iv_car_behind, R.id.iv_car_left, R.id.iv_car_right}) {
            pickPhoto(photos, v);
        }
        click(photos.findViewById(R.id.rtv_complete));
        Intent next = nextScreen();
        assertEquals(UseingCarActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> o = server.store.first("drive_orders", "OrderID", next.getStringExtra("INTENT_ORDER_ID"));
        assertEquals(2L, ((Number) o.get("OrderStatus")).longValue());
        assertEquals(4, String.valueOf(o.get("CarManPic")).split(",").length);
        // used for 20 minutes: the start price is passed, at 0.50 a minute
        o.put("GetCarTime", time(19 * 60_000L + 30_000L));
        UseingCarActivity use = start(UseingCarActivity.class, next);
        // The expected running bill is 20 minutes × 0.50 = 10.00.
        waitFor("the running bill", () -> "10.00元".equals(text(use, R.id.tv_money)));
        waitFor("the car", () -> "粤B D10001".equals(text(use, R.id.tv_plate_no)));
    }

    @Test
    public void job3_3_useTheDailyCarAndReturnIt() throws Exception {
        login("U1003");
        // Seeds order DO8 as a paid daily rent already in use. The rest of the test works on this
        // same row.
        order("DO8", "U1003", 2, 2, time(3600_000L), time(-86400_000L)).put("PayStatus", 1);
        RentUseingCarActivity screen = start(RentUseingCarActivity.class,
                new Intent().putExtra("INTENT_ORDER_ID", "DO8").putExtra("INTENT_CAR_ID", "D1"));
        waitFor("the car", () -> "粤B D10001".equals(text(screen, R.id.tv_plate_no)));
        click(screen.findViewById(R.id.tv_unlock));
        waitFor("unlocked", () -> "开锁成功".equals(toast()));
        assertEquals(0L, ((Number) server.store.first("drive_cars", "CarID", "D1").get("Locked")).longValue());
        // idleFor3s runs the clock on between the car commands.
        idleFor3s();
        click(screen.findViewById(R.id.rll_seek_car));
        idleFor3s();
        click(screen.findViewById(R.id.tv_lock));
        waitFor("locked", () -> "锁车成功".equals(toast()));
        // Unlock, seek and lock each store one command, so exactly three rows appear, in the order
        // of the taps.
        List<Map<String, Object>> cmds = server.store.table("drive_commands");
        assertEquals(3, cmds.size());
        assertEquals("S101", cmds.get(0).get("Value"));
        assertEquals("40010", cmds.get(1).get("Value"));
        assertEquals("501", cmds.get(2).get("Value"));
        assertEquals(1L, ((Number) server.store.first("drive_cars", "CarID", "D1").get("Locked")).longValue());
        // renewed by a day, paid with the day coupon; the screen closes and is opened again
        tapShown(screen.getWindow().getDecorView(), "续租");
        RentCarActivity renew = start(RentCarActivity.class, nextScreen());
        click(renew.findViewById(R.id.rtv_next));
        CommitBalanceActivity bill = start(CommitBalanceActivity.class, nextScreen());
        waitFor("the day's rent", () -> "168.00元".equals(text(bill, R.id.tv_actual_money)) && !dialogShowing());
        waitFor("the day coupon", () -> "1张可用优惠券".equals(text(bill, R.id.tv_coupon)));
        click(bill.findViewById(R.id.rl_coupon));
        Intent coupon = nextScreen();
        @SuppressWarnings("unchecked")
        List<M_CardVoucher> coupons = (List<M_CardVoucher>) coupon.getSerializableExtra("INTENT_COUPON_LIST");
        // The coupon list the bill sent to the chooser is read from its intent, and the first
        // coupon is returned as if it had been chosen.
        shadowOf(bill).receiveResult(coupon, Activity.RESULT_OK, new Intent().putExtra("INTENT_SELECT_COUPON", coupons.get(0)));
        assertEquals("0.00元", text(bill, R.id.tv_actual_money));
        click(bill.findViewById(R.id.tv_button));
        waitFor("renewed", () -> "无需支付".equals(toast()) && screen.isFinishing());
        closed(screen);
        RentUseingCarActivity again = start(RentUseingCarActivity.class,
                new Intent().putExtra("INTENT_ORDER_ID", "DO8").putExtra("INTENT_CAR_ID", "D1"));
        // Reopening the same order shows two rent days, which shows the renewal extended it.
        waitFor("two days' rent", () -> "2天".equals(text(again, R.id.rtv_rent_date)) && !dialogShowing());
        // the return: the car stands in the return point, no photos; the days are paid upfront
        tapShown(again.getWindow().getDecorView(), "还车");
        // The return prompt is confirmed before the photo screen opens.
        tapDialog(R.id.tv_yes);
        returnPhotos();
        waitFor("the return", () -> "还车成功".equals(toast()));
        Map<String, Object> o = server.store.first("drive_orders", "OrderID", "DO8");
        assertEquals(7L, ((Number) o.get("OrderStatus")).longValue());
        assertEquals("T1-2", last("Order_Edit").get("BillingRulesID"));
        assertEquals(0L, ((Number) server.store.first("drive_cars", "CarID", "D1").get("State")).longValue());
        assertTrue(again.isFinishing());
    }

    /** Takes no return photos on the screen the return opened; the in-use screen gets them by broadcast. */
    void returnPhotos() throws Exception {
        Intent next = nextScreen();
        assertEquals(BackCarPhotoActivity.class.getName(), next.getComponent().getClassName());
        BackCarPhotoActivity photos = start(BackCarPhotoActivity.class, next);
        waitFor("the photo rule", () -> !dialogShowing());
        click(photos.findViewById(R.id.rtv_complete));
    }

    @Test
    public void job3_4_returnAtAnotherPointWithACouponAndPay() throws Exception {
        login("U1001");
        grantLocation();
        // Seeds hourly order DO9 in use for just under an hour, with no return point time. 60
        // minutes × 0.50 gives the expected 30.00.
        order("DO9", "U1001", 2, 1, time(59 * 60_000L + 30_000L), "");
        UseingCarActivity use = start(UseingCarActivity.class, new Intent().putExtra("INTENT_ORDER_ID", "DO9"));
        waitFor("the running bill", () -> "30.00元".equals(text(use, R.id.tv_money)));
        click(use.findViewById(R.id.tv_replace));
        Intent choose = nextScreen();
        ReturnCarPointActivity points = start(ReturnCarPointActivity.class, choose);
        android.widget.ListView list = points.findViewById(R.id.smoothListView);
        waitFor("the points", () -> shows(list, "车公庙网点"));
        // The search entry only opens the location search. That screen is checked and then left
        // without being started.
        tapShown(points.getWindow().getDecorView(), "搜索目的地");
        assertEquals(SearchLocationActivity.class.getName(), nextScreen().getComponent().getClassName());
        // Header rows are skipped when indexing. The row whose point id is N2 is clicked by its
        // adapter position, with no view passed.
        for (int p = 0; p < list.getAdapter().getCount() - list.getHeaderViewsCount(); p++) {
            Object row = list.getItemAtPosition(p + list.getHeaderViewsCount());
            if (row instanceof M_CarPoint && "N2".equals(((M_CarPoint) row).getNetConfOID())) {
                list.performItemClick(null, p + list.getHeaderViewsCount(), 0);
            }
        }
        idle();
        click(points.findViewById(R.id.ll_right));
        waitFor("the point changed", points::isFinishing);
        // The chosen point comes back to the in-use screen through the points screen's result
        // intent.
        shadowOf(use).receiveResult(choose, Activity.RESULT_OK, shadowOf(points).getResultIntent());
        idle();
        assertEquals("车公庙网点", text(use, R.id.tv_return_car_point));
        // the car is driven there
        Map<String, Object> car = server.store.first("drive_cars", "CarID", "D1");
        // The car's coordinates are moved to the new point before the return is completed.
        car.put("Longitude", 114.0224);
        car.put("Latitude", 22.5370);
        click(use.findViewById(R.id.rtv_complete));
        tapDialog(R.id.tv_yes);
        returnPhotos();
        Intent settle = nextScreen();
        assertEquals(CommitBalanceActivity.class.getName(), settle.getComponent().getClassName());
        CommitBalanceActivity bill = start(CommitBalanceActivity.class, settle);
        waitFor("the bill", () -> "30.00元".equals(text(bill, R.id.tv_actual_money)));
        waitFor("the coupons", () -> "1张可用优惠券".equals(text(bill, R.id.tv_coupon)));
        assertEquals("车公庙网点", text(bill, R.id.tv_back_car_point));
        click(bill.findViewById(R.id.rl_coupon));
        Intent coupon = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseCouponActivity.class.getName(), coupon.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<M_CardVoucher> coupons = (List<M_CardVoucher>) coupon.getSerializableExtra("INTENT_COUPON_LIST");
        shadowOf(bill).receiveResult(coupon, Activity.RESULT_OK, new Intent().putExtra("INTENT_SELECT_COUPON", coupons.get(0)));
        idle();
        // The selected coupon takes 10.00 off the 30.00 bill, leaving 20.00.
        assertEquals("20.00元", text(bill, R.id.tv_actual_money));
        click(bill.findViewById(R.id.tv_button));
        waitFor("the return", () -> "还车成功".equals(toast()));
        Map<String, Object> o = server.store.first("drive_orders", "OrderID", "DO9");
        // After payment, the order holds status 3, the paid 20.00, the coupon id and the new
        // return point, and the car is moved to N2 and freed.
        assertEquals(3L, ((Number) o.get("OrderStatus")).longValue());
        assertEquals(20.0, ((Number) o.get("ActualPayment")).doubleValue(), 0.001);
        assertEquals("CV1", o.get("CardID"));
        assertEquals("N2", o.get("BackCarPointOID"));
        assertEquals("N2", car.get("NetConfOID"));
        assertEquals(0L, ((Number) car.get("State")).longValue());
        M_Pay req = (M_Pay) broadcast("BROADCAST_DRIVE_CHOOSE_PAY").getSerializableExtra("PayReq");
        assertEquals(20.0, req.getPayMoney(), 0.001);
        // The pay screen is started by hand with the broadcast request, to check that it shows the
        // amount to two decimals.
        ChoosePayDriveActivity hub = start(ChoosePayDriveActivity.class, new Intent().putExtra("INTENT_PAY_REQ", req));
        assertEquals("20.00", text(hub, R.id.tv_pay_money));
    }

    @Test
    public void job3_5_cancelAPaidReservationWithItsBreachFee() throws Exception {
        login("U1003");
        // Seeds DO10 as a reservation whose pick-up is more than a day ahead.
        Map<String, Object> o = order("DO10", "U1003", 1, 2, time(-2 * 86400_000L), time(-3 * 86400_000L));
        o.put("PayStatus", 1);
        o.put("PayType", 3);
        // With PayType 3, the refund goes to the user's recharge balance, so the balance is read
        // first and compared afterwards.
        double balance = ((Number) server.store.first("park_users", "userID", "U1003").get("money_recharge")).doubleValue();
        CancelAppointActivity screen = start(CancelAppointActivity.class, new Intent().putExtra("INTENT_ORDER_ID", "DO10"));
        waitFor("the order", () -> "科技园网点".equals(text(screen, R.id.tv_get_car_point)));
        // more than 24 hours before pick-up: 5‰ of the 50.00 paid
        assertEquals("0.25元", text(screen, R.id.tv_BreakContract));
        assertTrue(text(screen, R.id.tv_tip).contains("5.0‰") && text(screen, R.id.tv_tip).contains("20.0%"));
        click(screen.findViewById(R.id.rtv_cancel));
        tapDialog(R.id.tv_yes);
        Intent next = nextScreen();
        assertEquals(CancelAppointSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4L, ((Number) o.get("OrderStatus")).longValue());
        assertEquals(0L, ((Number) server.store.first("drive_cars", "CarID", "D1").get("State")).longValue());
        // 50.00 − 0.25 = 49.75 is returned to the recharge balance.
        assertEquals(balance + 49.75, ((Number) server.store.first("park_users", "userID", "U1003").get("money_recharge")).doubleValue(), 0.001);
    }

    @Test
    public void job3_15_parkTheRentalCarOnAPartnerLock() throws Exception {
        login("U1001");
        grantLocation();
        // Seeds DO9 as an hourly rent in use for an hour.
        order("DO9", "U1001", 2, 1, time(3600_000L), "");
        // the hourly rent's return point has a lot with locks (ParkingGuid)
        UseingCarActivity use = start(UseingCarActivity.class, new Intent().putExtra("INTENT_ORDER_ID", "DO9"));
        waitFor("the return point", () -> "科技园网点".equals(text(use, R.id.tv_return_car_point)));
        click(use.findViewById(R.id.tv_park_lock));
        waitFor("the lock list asked for", () -> broadcast("BROADCAST_DRIVE_SHOW_LOCK_LIST") != null);
        // The in-use screen asks for the lock list by broadcast. The lot and order ids are copied
        // from that broadcast into the intent the lock list screen reads.
        Intent ask = broadcast("BROADCAST_DRIVE_SHOW_LOCK_LIST");
        // as HomeNewActivity opens it
        LockListDriveActivity screen = start(LockListDriveActivity.class, new Intent()
                .putExtra("INTENT_LOT_ID", ask.getStringExtra("lotID")).putExtra("INTENT_ORDER_ID", ask.getStringExtra("orderId")));
        waitFor("the lot", () -> "科技园停车场".equals(text(screen, R.id.tv_lot_name)));
        android.widget.ListView list = screen.findViewById(R.id.smoothListView);
        // Advertising this Bluetooth address marks its lock as near, and the assertions below
        // check that flag on the first row.
        advertise("C8:FD:19:00:00:01");
        waitFor("the near lock's row", () -> shows(list, "A001"));
        // The first adapter item after the headers is the near lock.
        M_Lock near = (M_Lock) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("K2001", near.getLockID());
        assertTrue(near.isNearBy());
        View rowView = list.getChildAt(list.getHeaderViewsCount());
        // Tapping the row asks to lower the lock. After confirmation, exactly one unlock.htm call
        // lowers it, and a parking record is linked to the rental order through hxjOrderID.
        list.performItemClick(rowView, list.getPositionForView(rowView), 0);
        waitFor("the confirmation", () -> dialogShowing() && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "A001 号锁即将为您降锁"));
        tapDialog(R.id.tv_yes);
        waitFor("the lock lowered", () -> "A001 号锁降锁成功！".equals(toast()));
        assertEquals(1, count("unlock.htm"));
        assertEquals("down", server.store.first("park_locks", "lockID", "K2001").get("lockState"));
        Map<String, Object> r = server.store.first("park_records", "hxjOrderID", "DO9");
        assertEquals("K2001", r.get("lockID"));
        assertEquals("U1001", r.get("userID"));
        assertTrue(broadcast("BROADCAST_DOWNLOCK_SUCCESS") != null);
        assertTrue(screen.isFinishing());
    }
}
