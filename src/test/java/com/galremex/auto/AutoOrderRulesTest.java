/*
 * Robolectric tests that check the auto module's order screens against a backend server object,
 * `server`, whose store tables each test edits before opening a screen and whose recorded calls
 * the tests then inspect. Most tests log in through the real login screen, start one activity with
 * intent extras, and then poll with waitFor, because list loads and server replies arrive
 * asynchronously. The order helper copies an existing order row, so each test shapes only the
 * state fields it cares about. The checks then read visibility, text, toasts, recorded request
 * parameters, or fields the app wrote back into a store row.
 */
package com.galremex.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galremex.auto.activity.home.AddCarConfirmActivity;
import com.galremex.auto.activity.mine.MyOrderActivity;
import com.galremex.auto.activity.serviceAppoint.OrderConfirmActivity;
import com.galremex.auto.model.M_BusinessMember;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Service;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.activity.auto.UserMoneyPayAutoActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The rules the order jobs rest on: tab states, the actions an order's state allows, totals, checks. */
public class AutoOrderRulesTest extends AutoScreens {

    /**
     * Returns the state parameter of the latest user_order_list request, because each match
     * overwrites the previous one; it returns null if none was made. The scan holds the list's own
     * monitor while it iterates.
     */
    private String lastOrderListState() {
        String state = null;
        synchronized (server.calls) {
            for (backend.BackendServer.Call c : server.calls) {
                if (c.method.equals("user_order_list")) {
                    state = c.get("state");
                }
            }
        }
        return state;
    }

    @Test
    public void orderTabsAskForTheirStates() throws Exception {
        login("13800000001", "123456");
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent().putExtra("page_position", 0));
        ViewPager pager = orders.findViewById(R.id.view_pager);
        // 全部, 待支付, 服务中, 待评价, 已完成: the server's codes swap 待支付 (2) and 服务中 (1)
        String[] states = {"-1", "2", "1", "3", "4"};
        // For each tab the test waits until the newest list request carries that tab's code, so
        // tab 1 must ask for "2" and tab 2 for "1".
        for (int tab = 0; tab < states.length; tab++) {
            pager.setCurrentItem(tab);
            String want = states[tab];
            // want is copied into a final local so the lambda can capture it.
            waitFor("the list of tab " + tab, () -> want.equals(lastOrderListState()));
        }
    }

    /**
     * Copies the O5001 row into a new LinkedHashMap, so the template row keeps its values, then
     * overrides the id, state, payState and cancomment fields. Callers later change or read the
     * returned map to shape or observe the row they inserted.
     */
    private Map<String, Object> order(String id, int state, int payState, String cancomment) {
        Map<String, Object> o = new LinkedHashMap<>(server.store.first("auto_orders", "orderID", "O5001"));
        o.put("orderID", id);
        o.put("state", state);
        o.put("payState", payState);
        o.put("cancomment", cancomment);
        server.store.insert("auto_orders", o);
        return o;
    }

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false; the id must exist in the row.
     */
    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void orderRowsOfferWhatTheirStateAllows() throws Exception {
        // the list shows the newest first
        order("O1", 9, 1, "1");
        // state 1 with payState 1 is the order awaiting the business's confirmation; it gets a
        // service so that its row lists one.
        Map<String, Object> o2 = order("O2", 1, 1, "0");
        o2.put("chooseServiceList", java.util.Collections.singletonList(server.store.first("auto_services", "serviceID", "SV1")));
        order("O3", 0, 0, "0");
        // Drops the row at index 0 of the orders table before the app loads the list.
        server.store.table("auto_orders").remove(0);
        login("13800000001", "123456");
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent().putExtra("page_position", 0));
        ListView list = orders.findViewById(R.id.smoothListView);
        // The list fills asynchronously, so the test waits for three rows and for the last label
        // to appear before it looks anything up.
        waitFor("the three orders", () -> list.getChildCount() >= 3 && find(list, "待评价") != null);
        View unpaid = find(list, "待支付");
        View booked = find(list, "等待商家确认");
        View done = find(list, "待评价");
        // Visibility checks must use the whole row: buttons sit beside the status label, not under
        // it.
        View unpaidRow = rowOf(list, unpaid);
        View bookedRow = rowOf(list, booked);
        View doneRow = rowOf(list, done);
        assertTrue(shown(unpaidRow, R.id.rtv_pay));
        assertFalse(shown(unpaidRow, R.id.rtv_cancel_order));
        assertTrue(shown(bookedRow, R.id.rtv_change_appoint));
        assertTrue(shown(bookedRow, R.id.rtv_cancel_order));
        assertFalse(shown(bookedRow, R.id.rtv_pay));
        assertTrue(shown(doneRow, R.id.rtv_evaluate));
        assertFalse(shown(doneRow, R.id.rtv_cancel_order));
        // the booking gone, the order without services that takes its row lists none
        server.store.table("auto_orders").remove(o2);
        // The refresh broadcast makes the list reload from the store, which now lacks O2.
        deliver(orders, new Intent("BROADCAST_REFRESH_ORDER_LIST"));
        waitFor("two orders", () -> find(list, "等待商家确认") == null && find(list, "待评价") != null);
        // The service name that O2 carried must not show up in the row that reuses its view.
        assertEquals(null, find(list, "小保养"));
    }

    /**
     * Climbs parents until it reaches the list's direct child. inner must lie inside list, or the
     * walk leaves the view tree.
     */
    private static View rowOf(ListView list, View inner) {
        View v = inner;
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void changingTheAppointmentStoresTheFirstOfferedDayAndSlot() throws Exception {
        Map<String, Object> booked = order("O2", 1, 1, "0");
        server.store.table("auto_orders").remove(0);
        login("13800000001", "123456");
        // page_position 2 opens the in-service tab, whose list asks for state "1".
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent().putExtra("page_position", 2));
        waitFor("the booked order", () -> find(orders.getWindow().getDecorView(), "等待商家确认") != null);
        click(orders.findViewById(R.id.rtv_change_appoint));
        tapInDialog("确定");
        // Tomorrow is now plus 86,400,000 ms, which is one day, formatted like the stored
        // appointDate.
        String tomorrow = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
        // The app writes the new time into the row the test holds, so the test polls that map.
        waitFor("the new time stored", () -> tomorrow.equals(booked.get("appointDate")));
        assertEquals("09:00", booked.get("appointTime_begin"));
        assertEquals("10:00", booked.get("appointTime_end"));
    }

    /** The order confirm screen with one service quoted at 356.00, 320.40 for members (after any given). */
    private OrderConfirmActivity confirmOneService(M_Service... before) throws Exception {
        login("13800000001", "123456");
        Gson gson = new Gson();
        Map<String, Object> sv = server.store.first("auto_services", "serviceID", "SV1");
        // The quote lists 356 and a member price of 320.4, which the totals test traces.
        M_BusinessMember quote = new M_BusinessMember();
        quote.setBusinessID("B01");
        quote.setServiceMoney("356");
        quote.setServiceMoney_real("320.4");
        // A Gson round trip turns the store's generic maps into typed project and product lists.
        quote.setProjectList(gson.<List<M_Project>>fromJson(gson.toJson(sv.get("projectList")), new TypeToken<List<M_Project>>() { }.getType()));
        quote.setProductList(gson.<List<M_Product>>fromJson(gson.toJson(sv.get("productList")), new TypeToken<List<M_Product>>() { }.getType()));
        M_Service service = bean("auto_services", "serviceID", "SV1", M_Service.class);
        service.setBusinessMember(quote);
        // Any given services go first and the quoted one last.
        List<M_Service> services = new ArrayList<>(java.util.Arrays.asList(before));
        services.add(service);
        Intent i = new Intent().putExtra(OrderConfirmActivity.INTENT_CAR_INFO, bean("auto_cars", "carID", "C3001", M_Car.class))
                .putExtra(OrderConfirmActivity.INTENT_COMPANY_INFO, bean("auto_companys", "companyID", "S01", M_Company.class))
                .putExtra(OrderConfirmActivity.INTENT_SERVICE_LIST, (Serializable) services);
        OrderConfirmActivity confirm = start(OrderConfirmActivity.class, i);
        // The points offer arrives from a later server reply, so the screen is only returned once
        // it shows text.
        waitFor("the points offer", () -> confirm.findViewById(R.id.ll_integral).getVisibility() == View.VISIBLE
                && text(confirm, R.id.tv_integral).length() > 0);
        return confirm;
    }

    @Test
    public void orderTotalsTakeTheMemberPriceAndThePointsOnlyWhileTicked() throws Exception {
        OrderConfirmActivity confirm = confirmOneService();
        // The discount is 356.00 − 320.40 = 35.60.
        assertEquals("共1项服务, 合计￥320.40(仅含项目工时费)", text(confirm, R.id.tv_service_money));
        assertEquals("￥356.00", text(confirm, R.id.tv_product_moneys));
        assertEquals("-￥35.60", text(confirm, R.id.tv_discount_money));
        assertEquals("可用100积分抵扣1.00元", text(confirm, R.id.tv_integral));
        assertEquals("￥320.40", text(confirm, R.id.tv_to_pay));
        // With points ticked, the payment is 320.40 − 1.00 (100 points) = 319.40.
        assertEquals("￥319.40", text(confirm, R.id.tv_pay_money));
        CheckBox points = confirm.findViewById(R.id.checkbox);
        // The box starts ticked, so the first tap drops the 1.00 deduction and the second restores
        // it; idle() lets the labels update.
        points.performClick();
        idle();
        assertEquals("￥320.40", text(confirm, R.id.tv_pay_money));
        points.performClick();
        idle();
        assertEquals("￥319.40", text(confirm, R.id.tv_pay_money));
    }

    @Test
    public void aFirstServiceNoBusinessQuotesLeavesTheOrderToTheQuotedOne() throws Exception {
        // SV2 carries no business quote, so the total and the card lookup must both come from B01
        // on SV1.
        OrderConfirmActivity confirm = confirmOneService(bean("auto_services", "serviceID", "SV2", M_Service.class));
        assertEquals("￥320.40", text(confirm, R.id.tv_to_pay));
        waitFor("the cards of the quoting business", () -> server.calls.stream().anyMatch(c -> c.method.equals("appoint_usableCard_list")
                && "B01".equals(c.get("businessID"))));
    }

    @Test
    public void addCarChecksTheOwnerAndTheRegisterDate() throws Exception {
        login("13800000001", "123456");
        Intent picked = new Intent().putExtra("INTENT_CAR_FROM", 1).putExtra("INTENT_PLATE_NUM", "粤B24680");
        AddCarConfirmActivity confirm = start(AddCarConfirmActivity.class, picked);
        // An empty owner name is refused first, then the missing register date, and no car-add
        // request is ever sent.
        click(confirm.findViewById(R.id.tv_button));
        assertEquals("请输入车主姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) confirm.findViewById(R.id.tv_name)).setText("张三");
        click(confirm.findViewById(R.id.tv_button));
        assertEquals("请选择车辆注册日期", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls.stream().noneMatch(c -> c.method.startsWith("user_car_add")));
    }

    /** Types the digits one box at a time, as the number pad does. */
    private static void type(GridPasswordView gpv, String digits) {
        // Appends each digit separately, so the view sees six separate inputs, as with its own
        // keypad.
        for (char c : digits.toCharArray()) {
            gpv.appendPassword(String.valueOf(c));
        }
    }

    @Test
    public void walletPaymentNeedsTheRightPayPassword() throws Exception {
        login("13800000001", "123456");
        UserMoneyPayAutoActivity wallet = start(UserMoneyPayAutoActivity.class,
                new Intent().putExtra(UserMoneyPayAutoActivity.INTENT_PAY_MONEY, 99.5));
        // 99.5 is shown with two decimals.
        assertEquals("¥99.50", text(wallet, R.id.tv_money));
        GridPasswordView gpv = wallet.findViewById(R.id.gpv);
        // Cleared toasts let waitFor wait for the refusal alone.
        ShadowToast.reset();
        type(gpv, "111111");
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(wallet.isFinishing());
        // A rejected password empties the boxes and leaves the screen open.
        assertEquals("", gpv.getPassWord());
        type(gpv, "123456");
        waitFor("the password accepted", wallet::isFinishing);
        // An accepted password finishes the screen with RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(wallet).getResultCode());
    }
}
