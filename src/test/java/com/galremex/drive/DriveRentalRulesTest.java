/*
 * Drives the car-rental screens with Robolectric against the test server's store and checks the
 * rules they apply. It covers how a chosen coupon lowers the settlement bill, when a return away
 * from the booked return point is offered another point or refused, how company use-car
 * applications show their state, that a daily rent checks the deposit first, and which label each
 * order status gets. Most tests log a user in, then seed or change rows in the store and start a
 * screen with its intent extras. Each then waits for the text, toast, dialog or recorded server
 * call that proves the outcome.
 */
package com.galremex.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galremex.drive.activity.mine.CompanyApplyListActivity;
import com.galremex.drive.activity.mine.DepositDayActivity;
import com.galremex.drive.activity.rentCar.CommitBalanceActivity;
import com.galremex.drive.activity.rentCar.RentCarActivity;
import com.galremex.drive.activity.rentCar.UseingCarActivity;
import com.galremex.drive.dao.CompanyLogic;
import com.galremex.drive.adapter.mine.UserPayAdapter;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_CardVoucher;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.util.HttpRequest;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The rental rules the jobs rest on: coupon deduction, the deposit check, and order states as shown. */
public class DriveRentalRulesTest extends DriveTestBase {

    /** An hourly rental in use for just under an hour (30.00 at 0.50 a minute), on its settlement screen. */
    CommitBalanceActivity settle(String user) throws Exception {
        // The login is stored before the order is seeded and the screen starts, so the settlement
        // screen runs as this user.
        login(user);
        // In use (status 2, lease type 1) since 59 minutes 30 seconds ago, with no return time
        // yet. The bill waited for below is 30.00, which at 0.50 a minute is 60 minutes, so the
        // part minute is charged in full.
        order("DO20", user, 2, 1, time(59 * 60_000L + 30_000L), "");
        // The screen takes the order as a model in its intent rather than as an ID, so the row is
        // read back through Gson and given its pick-up point.
        M_Order order = bean(server.store.first("drive_orders", "OrderID", "DO20"), M_Order.class);
        M_CarPoint point = bean(server.store.first("drive_points", "NetConfOID", "N1"), M_CarPoint.class);
        order.setGetCarPoint(point);
        // The photo list is empty, so the bill is settled without return photos.
        CommitBalanceActivity bill = start(CommitBalanceActivity.class, new Intent().putExtra("INTENT_CAR_ID", "D1")
                .putExtra("INTENT_AREA", "深圳市").putExtra("INTENT_ORDER", order).putExtra("INTENT_CARPOINT", point)
                .putExtra("INTENT_SELECTIMAGE", new ArrayList<ImageItem>()));
        // Waits for both the full bill and the end of the progress dialog, so later taps don't
        // land while the bill is still loading.
        waitFor("the bill", () -> "30.00元".equals(text(bill, R.id.tv_actual_money)) && !dialogShowing());
        return bill;
    }

    /**
     * Tapping the coupon row starts the chooser. The test takes that intent and answers it with
     * RESULT_OK and the coupon, as the chooser would, then idles the main looper so the screen
     * recomputes the bill.
     */
    void chooseCoupon(CommitBalanceActivity bill, M_CardVoucher coupon) {
        click(bill.findViewById(R.id.rl_coupon));
        Intent choose = shadowOf(app).getNextStartedActivity();
        shadowOf(bill).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("INTENT_SELECT_COUPON", coupon));
        idle();
    }

    @Test
    public void aCouponWorthMoreThanTheBillIsCappedAtTheBill() throws Exception {
        // The coupon row is raised to 50.0 in the store before it is read into a model, so it is
        // worth more than the 30.00 bill.
        CommitBalanceActivity bill = settle("U1001");
        Map<String, Object> row = server.store.first("drive_card_vouchers", "CardObjOID", "CV1");
        row.put("PreferentialResults", 50.0);
        chooseCoupon(bill, bean(row, M_CardVoucher.class));
        // The amount to pay stops at 0.00, and both the discount and the coupon line show the
        // capped 30.00, not 50.
        assertEquals("0.00元", text(bill, R.id.tv_actual_money));
        assertEquals("已优惠30.00元", text(bill, R.id.tv_discount_money));
        assertEquals("-30.00元", text(bill, R.id.tv_coupon));
        click(bill.findViewById(R.id.tv_button));
        waitFor("the free return", () -> "还车成功, 无需支付".equals(toast()));
        // The free return closes the order as status 7 and sends no choose-pay broadcast, so no
        // payment screen follows.
        assertEquals(7L, ((Number) server.store.first("drive_orders", "OrderID", "DO20").get("OrderStatus")).longValue());
        assertTrue(broadcast("BROADCAST_DRIVE_CHOOSE_PAY") == null);
    }

    @Test
    public void droppingTheCouponBringsBackTheFullBill() throws Exception {
        CommitBalanceActivity bill = settle("U1001");
        // The coupon as stored brings the bill to 20.00, so it is worth 10.00 here.
        chooseCoupon(bill, bean(server.store.first("drive_card_vouchers", "CardObjOID", "CV1"), M_CardVoucher.class));
        assertEquals("20.00元", text(bill, R.id.tv_actual_money));
        click(bill.findViewById(R.id.rl_coupon));
        // RESULT_OK with no data stands for taking the coupon off again.
        shadowOf(bill).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle();
        waitFor("the full bill", () -> "30.00元".equals(text(bill, R.id.tv_actual_money)) && !dialogShowing());
        assertEquals("已优惠0.00元", text(bill, R.id.tv_discount_money));
        click(bill.findViewById(R.id.tv_button));
        waitFor("the return", () -> "还车成功".equals(toast()));
        // An empty CardID on the returned order shows that no coupon went with the return.
        assertEquals("", server.store.first("drive_orders", "OrderID", "DO20").get("CardID"));
    }

    @Test
    public void aReturnAwayFromTheReturnPointIsOfferedThePointTheCarIsInOrRefused() throws Exception {
        login("U1001");
        // The order has been in use for 10 minutes, and N2 is set as its return point.
        order("DO21", "U1001", 2, 1, time(600_000L), "").put("BackCarPointOID", "N2");
        UseingCarActivity use = start(UseingCarActivity.class, new Intent().putExtra("INTENT_ORDER_ID", "DO21"));
        waitFor("the return point", () -> "车公庙网点".equals(text(use, R.id.tv_return_car_point)));
        // the car still stands in the pick-up point
        click(use.findViewById(R.id.rtv_complete));
        // Confirms the return in the dialog the complete button opens.
        tapDialog(R.id.tv_yes);
        // The car still lies in range of the point it was picked up from, so the app offers that
        // point by name instead of refusing.
        waitFor("the offer", () -> dialogShowing() && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "科技园网点"));
        ShadowDialog.getLatestDialog().dismiss();
        // the car stands between the points
        server.store.first("drive_cars", "CarID", "D1").put("Longitude", 113.98);
        click(use.findViewById(R.id.rtv_complete));
        tapDialog(R.id.tv_yes);
        waitFor("the refusal", () -> "请至还车网点范围内还车".equals(toast()));
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }

    @Test
    public void useCarApplicationsListInTheirStatesAndACancelledOneAsCancelled() throws Exception {
        login("U1003");
        // The application is added through CompanyLogic directly. The wait needs both the recorded
        // call and the stored row, because the list below reads the row.
        CompanyLogic.BigCustomerUseCarAuditAdd(app, "BC1", "2030-01-01 09:00", "2030-01-02 09:00", "客户拜访", "1", NOTHING);
        waitFor("the application", () -> count("BigCustomerUseCarAuditAdd") == 1 && !server.store.table("drive_use_car_audits").isEmpty());
        CompanyApplyListActivity list = start(CompanyApplyListActivity.class, new Intent().putExtra("INTENT_BIG_ID", "BC1"));
        waitFor("the waiting application", () -> shows(list, "客户拜访") && shows(list, "审批中"));
        // The cancel names the application by the OID its row got in the store.
        CompanyLogic.BigCustomerUseCarAuditCancle(app, "BC1",
                (String) server.store.table("drive_use_car_audits").get(0).get("BigCustomerUseCarAuditOID"), NOTHING);
        waitFor("cancelled", () -> count("BigCustomerUseCarAuditCancle") == 1);
        // A second list screen loads the applications again after the cancel, so the cancelled
        // state is what it shows.
        CompanyApplyListActivity again = start(CompanyApplyListActivity.class, new Intent().putExtra("INTENT_BIG_ID", "BC1"));
        waitFor("the cancelled application", () -> shows(again, "已取消"));
    }

    /**
     * Ignores every stage of a request, for calls whose outcome the tests read from the server's
     * recorded calls and store instead.
     */
    static final HttpRequest.HttpCallback NOTHING = new HttpRequest.HttpCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSucceed(Object result) {
        }

        @Override
        public void onFailed() {
        }

        @Override
        public void onFinish() {
        }
    };

    @Test
    public void aDailyRentWithoutItsDepositAsksForTheDeposit() throws Exception {
        login("U1001");
        // Use type 1 with car D1 at point N1. This user has no deposit, so the deposit check stops
        // the rent.
        RentCarActivity rent = start(RentCarActivity.class, new Intent()
                .putExtra("INTENT_CAR", bean(server.store.first("drive_cars", "CarID", "D1"), M_Car.class))
                .putExtra("INTENT_CARPOINT", bean(server.store.first("drive_points", "NetConfOID", "N1"), M_CarPoint.class))
                .putExtra("INTENT_USETYPE", 1));
        click(rent.findViewById(R.id.rtv_next));
        waitFor("the deposit notice", () -> dialogShowing() && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "租车押金不足"));
        // The deposit check for this rent went to the server with LeaseType "2".
        assertEquals("2", last("User_HaveDeposit").get("LeaseType"));
        tapDialog(R.id.tv_yes);
        // Agreeing in the notice opens the deposit screen.
        assertEquals(DepositDayActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void orderStatesShowTheirNames() {
        login("U1001");
        // names[s - 1] is the label for status s. Statuses 2 and 5 share the same label.
        String[] names = {"预定中", "租赁中", "待支付", "已取消", "租赁中", "已完成", "待评价"};
        List<M_Order> orders = new ArrayList<>();
        for (int s = 1; s <= 7; s++) {
            // Each status gets its own copy of order DO1, so setting one status leaves the others
            // as they were.
            M_Order o = bean(server.store.first("drive_orders", "OrderID", "DO1"), M_Order.class);
            o.setOrderStatus(s);
            orders.add(o);
        }
        // A bare Activity is the adapter's context, so no app screen has to start.
        Activity list = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        UserPayAdapter adapter = new UserPayAdapter(list, orders);
        for (int s = 1; s <= 7; s++) {
            // A null convertView makes the adapter build a new row for each position.
            View row = adapter.getView(s - 1, null, new FrameLayout(list));
            assertEquals("status " + s, names[s - 1], ((TextView) row.findViewById(R.id.tv_state)).getText().toString());
        }
    }
}
