/*
 * Drives the car-service screens end to end, each test acting out one user job. A test logs in,
 * starts each screen itself from the intent the previous one launched, taps through it and waits
 * for data to arrive. Results are checked on screen and against the in-memory tables in
 * server.store and the request log in server.calls. Several tests edit those tables first to set
 * up their case, and some assertions read the inserted maps directly, relying on the store keeping
 * those same map objects. Broadcasts and activity results are handed from screen to screen by the
 * test.
 */
package com.galremex.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.galremex.auto.activity.MainActivity;
import com.galremex.auto.activity.home.AddCarConfirmActivity;
import com.galremex.auto.activity.home.CarManageActivity;
import com.galremex.auto.activity.home.MemberRightsConnectActivity;
import com.galremex.auto.activity.mine.MyOrderActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.LibraryHelper;
import com.galremex.park.JobTestBase;
import com.galremex.auto.activity.serviceAppoint.OrderConfirmActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.BusinessQuotationActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ProjectDetailsActivity;
import com.galremex.auto.activity.store.ServicePointDetailActivity;
import com.galremex.auto.activity.store.ServicePointActivity;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Membertype;
import com.galremex.auto.model.M_Pay;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.M_Rights;
import com.galremex.park.activity.HomeNewActivity;
import com.galremex.park.activity.LoginActivity;
import com.galremex.park.activity.auto.ChoosePayAutoActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

public class AutoJobsTest extends AutoScreens {

    @Test
    public void job2_1_homeShowsDefaultCarAndHotStores() throws Exception {
        // Logs in as the user with two cars; the server sees this user as A2001, as the
        // default-car check below shows.
        login("13800000001", "123456");
        MainActivity main = start(MainActivity.class, null);
        // The card counts as shown only once it is visible and carries the default car's plate.
        waitFor("the default car card", () -> main.findViewById(R.id.ll_my_car).getVisibility() == View.VISIBLE
                && "粤B12345".equals(text(main, R.id.tv_plate_number)));
        android.support.v7.widget.RecyclerView hot = main.findViewById(R.id.rv_hot_company_list);
        waitFor("the hot stores", () -> hot.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_ad_container).getVisibility());
        assertTrue(server.calls.stream().anyMatch(c -> c.method.equals("user_default_car") && c.get("userID").equals("A2001")));
        android.support.v7.widget.RecyclerView mall = main.findViewById(R.id.rv_hxg_product_list);
        // An item count only reflects the adapter; two laid-out children show that both products
        // are actually drawn.
        waitFor("the mall products on screen", () -> mall.getAdapter() != null && mall.getAdapter().getItemCount() == 2
                && mall.getChildCount() == 2);

        ((EditText) main.findViewById(R.id.et_key)).setText("保养");
        // The keyword goes into the search intent as INTENT_SEARCH, and the results screen is
        // started with that same intent.
        click(main.findViewById(R.id.rll_search));
        Intent next = nextScreen();
        assertEquals("保养", next.getStringExtra("INTENT_SEARCH"));
        Activity results = start(com.galremex.auto.activity.home.ClassificationSearchActivity.class, next);
        // The heading quotes the keyword in curly quotes and ends with a full-width colon.
        assertEquals("“保养”搜索结果：", text(results, R.id.tv_search));
        // The results come from search_service_list, with the keyword sent as name.
        waitFor("the services found", () -> server.calls.stream().anyMatch(c -> c.method.equals("search_service_list")
                && "保养".equals(c.get("name"))));

        // the hub's home tab: the mall's categories and products; a category shows its own, a product opens its page
        HomeNewActivity hub = start(HomeNewActivity.class, null);
        AdapterView<?> products = hub.findViewById(R.id.gv_mall_product);
        // Both the two products and the category label must be present before the label is tapped.
        waitFor("the mall on the hub", () -> products.getCount() == 2 && find(hub.getWindow().getDecorView(), "养护用品") != null);
        tapShown(hub.getWindow().getDecorView(), "养护用品");
        waitFor("the category's products", () -> products.getCount() == 1);
        // Lets the category's reload settle before the product row is looked up by its text.
        idle();
        tapShown(hub.getWindow().getDecorView(), "玻璃水 2L");
        next = nextScreen();
        assertEquals(com.galremex.auto.activity.H5PayAndMallActivity.class.getName(), next.getComponent().getClassName());
        // The product opens as a web page: the server base plus the mall path with product ID MP2.
        assertEquals(com.galremex.library.config.LibraryUrls.SERVER + "/mall/m/#/product/MP2", next.getStringExtra("INTENT_URL"));
    }

    @Test
    public void job2_9_cancelAPaidOrderRefundsTheBalance() throws Exception {
        // O5001 copied into a second order, O5002, with state 5 and 100 paid; the copy keeps every
        // other field the order screens read.
        Map<String, Object> paid = new LinkedHashMap<>(server.store.first("auto_orders", "orderID", "O5001"));
        paid.put("orderID", "O5002");
        paid.put("state", 5);
        paid.put("money", 100.0);
        server.store.insert("auto_orders", paid);
        login("13800000001", "123456");
        // page_position picks the order tab; 2 is the tab that lists this paid order.
        MyOrderActivity orders = start(MyOrderActivity.class, new Intent().putExtra("page_position", 2));
        waitFor("the paid order in the in-service tab", () -> find(orders.getWindow().getDecorView(), "已支付") != null);
        // Cancel, then confirm in the dialog; the refund shows in the balance.
        click(orders.findViewById(R.id.rtv_cancel_order));
        tapInDialog("确认");
        // paid is the very map that was inserted, so its state turning 8 shows the server updated
        // the stored row in place.
        waitFor("the order cancelled and the tab emptied", () -> "8".equals(String.valueOf(paid.get("state")))
                && orders.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        // 120 plus the 100 refunded; 120 is the balance job2_8 finds after its payment is
        // cancelled.
        assertEquals(220.0, balance("U1001"), 0.001);

        // an order in service: its progress shows the added and the changed items, each confirmed
        // with a signature and kept; 看车 opens the workstation camera
        server.store.first("auto_orders", "orderID", "O5001").put("state", 4);
        // O5001's state was set to 4 straight in the table, so this tab lists it in service with a
        // progress button.
        MyOrderActivity inService = start(MyOrderActivity.class, new Intent().putExtra("page_position", 2));
        waitFor("the order in service", () -> inService.findViewById(R.id.rtv_repair_progress) != null);
        click(inService.findViewById(R.id.rtv_repair_progress));
        Activity progress = start(com.galremex.auto.activity.mine.RepairProgressActivity.class, nextScreen());
        // Pairs of (row to tap, its state label) for the added items and the changed items, each
        // handled the same way in turn.
        int[][] rows = {{R.id.ll_repair_add, R.id.tv_repair_add_state}, {R.id.ll_repair_change, R.id.tv_repair_change_state}};
        for (int[] row : rows) {
            // Each row starts out waiting for the customer.
            waitFor("the items awaiting the customer", () -> "待确认".equals(text(progress, row[1])));
            click(progress.findViewById(row[0]));
            Activity items = start(com.galremex.auto.activity.mine.ProjectConfirmActivity.class, nextScreen());
            ListView projects = items.findViewById(R.id.lv_offline_project);
            // One item per list in this data.
            waitFor("the items listed", () -> projects.getChildCount() == 1);
            click(items.findViewById(R.id.rtv_customer_confirm));
            // Confirming opens the signature screen; its result, the signature path under
            // RETURN_SIGN, is handed back as if the user had signed.
            shadowOf(items).receiveResult(nextScreen(), Activity.RESULT_OK, new Intent().putExtra("RETURN_SIGN", "upload/sign.png"));
            // the progress reloads what the server kept
            waitFor("the items confirmed", () -> "已确认".equals(text(progress, row[1])));
        }
        click(progress.findViewById(R.id.ll_right));
        // The camera page's URL carries the work check data as a JSON object in its query.
        assertTrue(nextScreen().getStringExtra("INTENT_URL").contains("workCheckInfo={"));
    }

    @Test
    public void job2_8_payARightsPurchaseFromTheHomeBroadcast() throws Exception {
        login("13800000001", "123456");
        HomeNewActivity home = start(HomeNewActivity.class, null);
        // A rights purchase as the home screen receives it: right R3 at 199 (300 before), 10 uses,
        // paid in full.
        M_Rights rights = new M_Rights();
        rights.setRightsID("R3");
        rights.setPrice(199);
        rights.setPrice_orig(300);
        rights.setRightsNum(10);
        M_Pay pay = new M_Pay();
        pay.setRights(rights);
        pay.setPayMoney(199);
        pay.setTypeEnum(M_Pay.TypeEnum.BUY_SPECIAL_RIGHTS);
        // The home screen answers this broadcast by opening the cashier with the request.
        deliver(home, new Intent("BROADCAST_AUTO_CHOOSE_PAY").putExtra("PayReq", pay));
        Intent next = nextScreen();
        assertEquals(ChoosePayAutoActivity.class.getName(), next.getComponent().getClassName());
        ChoosePayAutoActivity choose = start(ChoosePayAutoActivity.class, next);
        // The amount is shown with the yuan sign and two decimals.
        assertEquals("￥199.00", text(choose, R.id.tv_pay_money));
        // rb_zfb chooses Alipay; the cashier stores a pay record before calling it.
        choose.findViewById(R.id.rb_zfb).performClick();
        click(choose.findViewById(R.id.rtv_pay));
        // the stand-in Alipay app always reports the payment cancelled by the user
        waitFor("Alipay's answer", () -> "用户中途取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Map<String, Object> order = server.store.table("auto_pays").get(0);
        assertEquals(199.0, Double.parseDouble(String.valueOf(order.get("money"))), 0.001);
        // The pay record holds payWay 2 and paid 0 because the payment was cancelled; the balance
        // stays at 120.
        assertEquals("2", String.valueOf(order.get("payWay")));
        assertEquals("0", String.valueOf(order.get("paid")));
        assertEquals(120.0, balance("U1001"), 0.001);
        // paid with WeChat, the cashier closes over the hub, which stays open
        choose.findViewById(R.id.rb_wx).performClick();
        click(choose.findViewById(R.id.rtv_pay));
        // A second pay record for the WeChat try, and the latest dialog closed once the request is
        // made.
        waitFor("the WeChat payment asked", () -> server.store.table("auto_pays").size() == 2
                && !ShadowDialog.getLatestDialog().isShowing());
        weChatPaid();
        // The cashier closes, and the home screen under it must stay open.
        assertTrue(choose.isFinishing() && !home.isFinishing());
    }

    /** WeChat's answer to the app: the payment made (as WeChat hands it to WXPayEntryActivity). */
    private void weChatPaid() {
        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        // errCode 0 is WeChat's success code.
        paid.errCode = 0;
        // The entry screen is started with no intent, and the answer goes straight to its onResp.
        start(com.galremex.park.wxapi.WXPayEntryActivity.class, null).onResp(paid);
        // Lets the work the answer triggers finish.
        idle();
    }

    @Test
    public void job2_6_bookAMaintenanceFromAMerchantQuote() throws Exception {
        // The location orders the stores by distance, so the nearest store's quote is the one
        // bought.
        locateAt(22.54, 113.94);
        login("13800000001", "123456");
        HomeNewActivity hub = start(HomeNewActivity.class, null);
        // the quote screen as the service detail (ProjectDetailsActivity) opens it
        Intent quote = new Intent().putExtra("INTENT_SERVICE_ID", "SV1")
                .putExtra("INTENT_SERVICE", bean("auto_services", "serviceID", "SV1", M_Service.class))
                .putExtra("INTENT_CAR_INFO", bean("auto_cars", "carID", "C3001", M_Car.class));
        // a phone set to German (decimal comma) shows the merchants' and the stores' ratings too
        java.util.Locale phone = java.util.Locale.getDefault();
        // Stays in force until the store list is on screen, so both screens read their ratings
        // under it, and is restored before the order screen.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        BusinessQuotationActivity quotes = start(BusinessQuotationActivity.class, quote);
        // No-data hidden and the quote list requested: the quotes have loaded.
        waitFor("the merchant quotes", () -> quotes.findViewById(R.id.rl_no_data).getVisibility() != View.VISIBLE
                && server.calls.stream().anyMatch(c -> c.method.equals("service_business_ListNew")));
        idle();
        // Buys from the quote, which opens that merchant's stores.
        click(quotes.findViewById(R.id.rtv_buy));
        Intent next = nextScreen();
        assertEquals(ServicePointActivity.class.getName(), next.getComponent().getClassName());
        ServicePointActivity stores = start(ServicePointActivity.class, next);
        waitFor("the stores of the merchant", () -> stores.findViewById(R.id.rl_select) != null);
        java.util.Locale.setDefault(phone);
        // Selecting a store leads to the order screen.
        click(stores.findViewById(R.id.rl_select));
        next = nextScreen();
        assertEquals(OrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        OrderConfirmActivity confirm = start(OrderConfirmActivity.class, next);
        // Waits for both the points row and the usable-card count, the two things the total
        // depends on.
        waitFor("the points offer and the usable cards", () -> confirm.findViewById(R.id.ll_integral).getVisibility() == View.VISIBLE
                && text(confirm, R.id.tv_card).contains("张可用"));
        // One service at 356.00, labour only.
        assertEquals("共1项服务, 合计￥356.00(仅含项目工时费)", text(confirm, R.id.tv_service_money));
        // the store's 50 yuan card, tapped, goes on the labour item
        click(confirm.findViewById(R.id.ll_card));
        Intent pick = nextScreen();
        Activity cards = start(com.galremex.auto.activity.serviceAppoint.ChooseCardActivity.class, pick);
        ListView list = cards.findViewById(R.id.listView);
        // Two usable cards, the first being the 50 yuan cash card.
        waitFor("the usable cards", () -> list.getChildCount() == 2);
        assertEquals("现金券", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_type)).getText().toString());
        assertEquals("￥50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        click(list.getChildAt(0).findViewById(R.id.cb));
        // the answer unticks 不使用卡券 (the row's box ticks on the tap itself)
        waitFor("the card applied", () -> !((android.widget.CheckBox) cards.findViewById(R.id.cb_check)).isChecked());
        click(cards.findViewById(R.id.rtv_button));
        // The card screen's result is handed to the order screen as its activity result.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        assertEquals("-￥50.00", text(confirm, R.id.tv_card));
        waitFor("the total less the card and the points", () -> "￥305.00".equals(text(confirm, R.id.tv_pay_money)));
        // The date picker is confirmed as it opens.
        click(confirm.findViewById(R.id.tv_appoint_date));
        tapInDialog("确定");
        click(confirm.findViewById(R.id.rtv_commit));
        // Committing does not open the cashier; it broadcasts the pay request, which the test
        // takes from the broadcasts sent.
        Intent pay = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "BROADCAST_AUTO_CHOOSE_PAY".equals(i.getAction())).findFirst().get();
        M_Pay req = (M_Pay) pay.getSerializableExtra("PayReq");
        // the nearest store's quote (356.00 at its price rate 1.0) less the card and the 100 points (1.00 yuan)
        assertEquals(305.00, req.getPayMoney(), 0.001);
        assertEquals("B01", req.getOrder().getBusinessID());
        assertEquals(100.0, (double) req.getOrder().getPointsNum(), 0.001);
        // the hub opens the cashier with it; the order is stored with its card
        ChoosePayAutoActivity cashier = start(ChoosePayAutoActivity.class, new Intent().putExtra("INTENT_PAY_REQ", req));
        cashier.findViewById(R.id.rb_wx).performClick();
        click(cashier.findViewById(R.id.rtv_pay));
        // The WeChat request stores the order as a second row after O5001.
        waitFor("the order stored", () -> server.store.table("auto_orders").size() == 2
                && !ShadowDialog.getLatestDialog().isShowing());
        Map<String, Object> order = server.store.table("auto_orders").get(1);
        assertEquals(50.0, ((Number) order.get("cardMoney")).doubleValue(), 0.001);
        // The chosen card is kept on the order by its ID.
        assertEquals("CD1", ((Map<?, ?>) ((java.util.List<?>) order.get("chooseCardList")).get(0)).get("cardID"));
        // paid: its detail opens over the hub, which stays open beneath it
        weChatPaid();
        // After payment, the order detail opens under that title.
        assertEquals("订单详情", nextScreen().getStringExtra("INTENT_TITLE"));
        assertTrue(confirm.isFinishing() && !hub.isFinishing());
    }

    @Test
    public void job2_4_browseServicesByCategory() throws Exception {
        // Opens the home screen on its second tab.
        HomeNewActivity home = homeTab(R.id.ll_tab_two);
        waitFor("the maintenance services", () -> home.findViewById(R.id.gv_beauty_project) != null
                && ((AdapterView<?>) home.findViewById(R.id.gv_beauty_project)).getAdapter() != null
                && ((AdapterView<?>) home.findViewById(R.id.gv_beauty_project)).getAdapter().getCount() == 2);
        AdapterView<?> kinds = home.findViewById(R.id.gv_beauty);
        AdapterView<?> services = home.findViewById(R.id.gv_beauty_project);
        // The second category narrows the services to one.
        tapItem(kinds, 1);
        waitFor("the repair services", () -> services.getAdapter().getCount() == 1);
        tapItem(services, 0);
        Intent next = nextScreen();
        assertEquals(ProjectDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The service's ID reaches the detail screen.
        assertEquals("SV3", next.getStringExtra("INTENT_SERVICE_ID"));

        // the maintenance tabs, switched to another car with a kept mileage, list that car's services
        LibraryHelper.saveJson("C3002", new org.json.JSONObject().put("mileage", 5000)
                .put("date", com.galremex.library.util.DateUtil.now_yyyy_MM_dd_HH_mm()));
        // A mileage stamped with the current time was saved under C3002's ID before this, so after
        // the switch the screen has a mileage for that car.
        Activity all = start(com.galremex.auto.activity.serviceAppoint.maintain.MaintainServiceAllActivity.class,
                new Intent().putExtra("INTENT_CAR_INFO", car("C3001")));
        waitFor("the first car's tabs", () -> ((android.support.v4.view.ViewPager) all.findViewById(R.id.vp)).getAdapter() != null);
        // The car bar opens the car chooser; its result names C3002.
        click(all.findViewById(R.id.ll_auto_info));
        shadowOf(all).receiveResult(nextScreen(), Activity.RESULT_OK, new Intent().putExtra("carID", "C3002"));
        // The switch shows up as a service-list request for C3002.
        waitFor("the other car's services", () -> server.calls.stream().anyMatch(c -> c.method.equals("search_service_list")
                && "C3002".equals(c.get("carID"))));
    }

    @Test
    public void job2_5_findANearbyStoreAndOpenIt() throws Exception {
        // S02 gets two pictures, so one store's detail has a turning banner.
        server.store.first("auto_companys", "companyID", "S02").put("pics", "S02.png,S01.png");
        // This location puts 宝安快修店 nearest, then 南山汽服中心, then 福田养护店.
        locateAt(22.555, 113.883);
        HomeNewActivity home = homeTab(R.id.ll_tab_four);
        waitFor("the stores", () -> home.findViewById(R.id.smoothListView) != null
                && ((AdapterView<?>) home.findViewById(R.id.smoothListView)).getAdapter() != null
                && ((AdapterView<?>) home.findViewById(R.id.smoothListView)).getAdapter().getCount() >= 3 + 1);
        AdapterView<?> stores = home.findViewById(R.id.smoothListView);
        // the list's first row is its pull header: the nearest store is row 1; each store's detail
        // (with its latest review where it has one) and its maintenance list open
        String[] names = {"宝安快修店", "南山汽服中心", "福田养护店"};
        for (int row = 1; row <= 3; row++) {
            // Row numbers count the header, so row 1 is names[0].
            tapItem(stores, row);
            Intent next = nextScreen();
            assertEquals(ServicePointDetailActivity.class.getName(), next.getComponent().getClassName());
            ServicePointDetailActivity detail = start(ServicePointDetailActivity.class, next);
            String name = names[row - 1];
            waitFor("the detail of " + name, () -> name.equals(text(detail, R.id.tv_name)));
            if (row == 1) {
                // a store without pictures shows the fixed picture in the banner's place
                View picture = detail.findViewById(R.id.iv_ad_container);
                assertEquals(View.GONE, detail.findViewById(R.id.ll_ad_container).getVisibility());
                // Shown, laid out with height and holding an image, not merely marked visible.
                assertTrue(picture.isShown() && picture.getHeight() > 0 && ((android.widget.ImageView) picture).getDrawable() != null);
            }
            if (row == 2) {
                waitFor("the store's latest review", () -> detail.findViewById(R.id.ll_assess).getVisibility() == View.VISIBLE
                        && text(detail, R.id.tv_assess_name).length() > 0);
                // 擅长车型: four of its five brands, all of them a tap away
                assertEquals(4, ((AdapterView<?>) detail.findViewById(R.id.fgv_auto_models)).getCount());
                click(detail.findViewById(R.id.ll_auto_models));
                Activity brands = start(com.galremex.auto.activity.store.RepairBrandActivity.class, nextScreen());
                ListView list = brands.findViewById(R.id.listview);
                // Five brands besides the headers, and more than five children laid out, so the
                // rows are really drawn.
                waitFor("the store's brands on screen", () -> list.getCount() - list.getHeaderViewsCount() == 5
                        && list.getHeight() > 0 && list.getChildCount() > 5);
            }
            if (row == 3) {
                // a store with two pictures turns its banner every 4 s
                android.support.v4.view.ViewPager banner = detail.findViewById(R.id.vp_ad);
                // The banner must move from the first picture to the second on its own.
                waitFor("the banner's second picture", () -> banner.getCurrentItem() == 1);
            }
            click(detail.findViewById(R.id.ll_maintain));
            Activity services = start(com.galremex.auto.activity.store.ServiceTypeActivity.class, nextScreen());
            AdapterView<?> grid = services.findViewById(R.id.gv);
            // Each store offers two services, laid out on screen.
            waitFor("the services of " + name + " on screen", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2
                    && grid.getChildCount() == 2);
        }
    }

    @Test
    public void job2_7_rightsCentreAndMemberActivation() throws Exception {
        // my car holds the lifetime maintenance right (R4) and its card
        Map<String, Object> lifetime = new LinkedHashMap<>(server.store.first("auto_user_rights", "userRightsID", "UR1"));
        // UR1 copied as UR4 for right R4, a second right on the car.
        lifetime.put("userRightsID", "UR4");
        lifetime.put("rightsID", "R4");
        server.store.insert("auto_user_rights", lifetime);
        // CD2 copied as CD8 and tied to R4; using the lifetime right draws on this card, whose
        // count is checked afterwards.
        Map<String, Object> card = new LinkedHashMap<>(server.store.first("auto_cards", "cardID", "CD2"));
        card.put("cardID", "CD8");
        card.put("rightsID", "R4");
        server.store.insert("auto_cards", card);
        locateAt(22.54, 113.94);
        login("13800000001", "123456");
        HomeNewActivity hub = start(HomeNewActivity.class, null);
        // Tab 1 with the member flag, so the centre shows my rights.
        Activity centre = start(com.galremex.auto.activity.home.RightsCenterActivity.class, new Intent()
                .putExtra("INTENT_TAB_INDEX", 1).putExtra("INTENT_IS_MEMBER", true));
        waitFor("the activity my rights show", () -> "春季保养节".equals(text(centre, R.id.tv_activity_name)));

        // the lifetime right used: the car's mileage, a store, the order paid by the right
        ListView mine = ((android.support.v4.app.FragmentActivity) centre).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.galremex.auto.fragment.MyRightsFragment).findFirst().get().getView().findViewById(R.id.lv);
        // The list belongs to MyRightsFragment and is found through the fragment manager.
        waitFor("my two rights", () -> mine.getChildCount() == 2);
        // an activity card received, and then another: one row below my rights counts them
        Map<String, Object> gift = new LinkedHashMap<>(server.store.first("auto_cards", "cardID", "CD1"));
        // CD9, a copy of CD1 marked as an activity card.
        gift.put("cardID", "CD9");
        gift.put("activity", "1");
        server.store.insert("auto_cards", gift);
        // The card-received broadcast makes the list reload, with the activity cards counted in
        // one footer row.
        deliver(centre, new Intent("BROADCAST_RECEIVE_CARD_SUCCESS"));
        waitFor("the activity cards", () -> mine.getFooterViewsCount() == 1 && find(mine, "1张") != null);
        // insert returns the stored map, so renaming it afterwards makes this row CD10; the footer
        // must then count two without a second footer appearing.
        server.store.insert("auto_cards", new LinkedHashMap<>(gift)).put("cardID", "CD10");
        deliver(centre, new Intent("BROADCAST_RECEIVE_CARD_SUCCESS"));
        waitFor("two activity cards", () -> find(mine, "2张") != null);
        assertEquals(1, mine.getFooterViewsCount());
        // The second row is the lifetime right; using it asks for the mileage first.
        click(mine.getChildAt(1).findViewById(R.id.ll_use_rights));
        waitFor("the mileage asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请输入当前行驶里程") != null);
        tapInDialog("确定");
        Activity stores = start(com.galremex.auto.activity.home.ServiceStoreActivity.class, nextScreen());
        waitFor("the stores", () -> stores.findViewById(R.id.rl_select) != null);
        click(stores.findViewById(R.id.rl_select));
        Activity order = start(com.galremex.auto.activity.serviceAppoint.OrderConfirmLifeRightsActivity.class, nextScreen());
        // Committing pays with the right: no cashier, a success toast, and the detail opens at
        // once.
        click(order.findViewById(R.id.rtv_commit));
        Intent detail = nextScreen();
        assertEquals("支付成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The detail URL carries the chosen store's businessID B01 as one query parameter.
        assertTrue(detail.getStringExtra("INTENT_URL").contains("&businessID=B01&"));
        assertTrue(order.isFinishing() && !hub.isFinishing());  // the detail opens over the hub
        assertEquals(2.0, ((Number) card.get("count")).doubleValue(), 0.001);  // one of its three uses

        // 商家会员's 激活 on my car (MyCarActivity) opens the activation for the default car
        Activity active = start(com.galremex.auto.activity.home.MemberActiveActivity.class,
                new Intent().putExtra("car", car("C3001")));
        // The latest dialog closing means the stores to join have arrived.
        waitFor("the stores to be a member of", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Picks a store in the dialog and confirms it.
        click(active.findViewById(R.id.tv_business_name));
        tapInDialog("确定");
        click(active.findViewById(R.id.tv_active));
        waitFor("the activation", () -> "激活成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(active.isFinishing());
        // Activation stores B01 as the user's businessID.
        assertEquals("B01", server.store.first("auto_users", "userID", "A2001").get("businessID"));
    }

    @Test
    public void job2_7_providersTabTappedBeforeTheStoresArriveShowsThemOnceTheyDo() throws Exception {
        locateAt(22.54, 113.94);
        login("13800000001", "123456");
        Activity rights;
        // While the test holds the store's monitor, the test relies on server work that locks the
        // store waiting, so the tab is tapped before any store can come back.
        synchronized (server.store) {  // the stores are slow to come: the user taps 服务网点 first
            // as a lifetime package's page opens it (lookServiceDetail)
            rights = start(com.galremex.auto.activity.home.LifelongRightsDetailsActivity.class, new Intent()
                    .putExtra("INTENT_RIGHTS_ID", "R4").putExtra("INTENT_SERVICE_ID", "SV2").putExtra("INTENT_CAR_ID", "C3001"));
            click(rights.findViewById(R.id.ll_point));
        }
        ListView stores = rights.findViewById(R.id.smoothListView);
        // More rows than headers and footers means the stores arrived after the tap.
        waitFor("the stores", () -> stores.getCount() > stores.getHeaderViewsCount() + stores.getFooterViewsCount());
        // The list shows and no-data stays hidden, even though the tab was opened while empty.
        assertEquals(View.VISIBLE, stores.getVisibility());
        assertEquals(View.GONE, rights.findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void rightsCentreOfAUserWithoutACarListsTheRightsForNoCar() throws Exception {
        // The second user, who has no car.
        login("13800000002", "654321");
        start(com.galremex.auto.activity.home.RightsCenterActivity.class, new Intent());
        // Exactly two rights_more_list requests, each with an empty carID.
        waitFor("the rights for no car", () -> server.calls.stream().filter(c -> c.method.equals("rights_more_list")
                && "".equals(c.get("carID"))).count() == 2);
    }

    @Test
    public void job2_7_aMemberTypeOpensWithItsBenefitsListed() throws Exception {
        login("13800000001", "123456");
        // a 银卡 member's VIP list offers the types above it, to upgrade to
        ListView types = start(com.galremex.auto.activity.home.RankActivity.class, new Intent()
                .putExtra("car", car("C3001"))).findViewById(R.id.listView);
        // With car C3001, the list holds one row: the higher 金卡会员 type, offered as an upgrade.
        waitFor("the types to upgrade to", () -> types.getChildCount() == 1);
        assertTrue(find(types.getChildAt(0), "金卡会员") != null && find(types.getChildAt(0), "升级") != null);
        // as the member-type list (RankActivity) opens it for a type the stand-in holds
        Activity opening = start(com.galremex.auto.activity.home.MemberOpeningActivity.class, new Intent()
                .putExtra("INTENT_MEMBER_TYPE", bean("auto_member_types", "memberTypeID", "MT1", M_Membertype.class))
                .putExtra("INTENT_CAR_ID", "C3001"));
        // MT1 comes from the table as a bean, together with the car's ID.
        ListView benefits = opening.findViewById(R.id.lv);
        waitFor("the benefits listed", () -> benefits.getChildCount() == 1);
        // The benefit text is numbered from 1).
        assertEquals("1)享受保养工时 9 折", ((TextView) benefits.getChildAt(0)).getText().toString());
        // 准驾车型's picker confirmed as it opens leaves the car's own type in the field
        waitFor("the car's type", () -> "C1".equals(text(opening, R.id.rtv_vehicle_type)));
        // The field starts with the car's C1, and confirming the picker untouched must keep it.
        click(opening.findViewById(R.id.rtv_vehicle_type));
        tapInDialog("确定");
        assertEquals("C1", text(opening, R.id.rtv_vehicle_type));
    }

    /** A car of the stand-in as the screens get it. */
    private M_Car car(String carID) {
        return bean("auto_cars", "carID", carID, M_Car.class);
    }

    @Test
    public void job2_3_makeAnotherCarTheDefault() throws Exception {
        login("13800000001", "123456");
        CarManageActivity cars = start(CarManageActivity.class, null);
        ListView list = cars.findViewById(R.id.listView);
        waitFor("my two cars", () -> list.getChildCount() == 2);
        // The second car's make-default action.
        click(list.getChildAt(1).findViewById(R.id.tv_default));
        // The server stores isDefault 1 on C3002 and resets C3001 to 0, leaving one default.
        waitFor("the new default stored", () -> "1".equals(String.valueOf(server.store.first("auto_cars", "carID", "C3002").get("isDefault"))));
        assertEquals("0", String.valueOf(server.store.first("auto_cars", "carID", "C3001").get("isDefault")));
    }

    @Test
    public void job2_7_linkABoughtRightToACar() throws Exception {
        // UR2: a copy of UR1 bought in order PO1, with no car or plate yet.
        Map<String, Object> bought = new LinkedHashMap<>(server.store.first("auto_user_rights", "userRightsID", "UR1"));
        bought.put("userRightsID", "UR2");
        bought.put("carID", "");
        bought.put("plateNumber", "");
        bought.put("orderID", "PO1");
        server.store.insert("auto_user_rights", bought);
        login("13800000001", "123456");
        // The screen lists the rights of order PO1.
        MemberRightsConnectActivity connect = start(MemberRightsConnectActivity.class,
                new Intent().putExtra(MemberRightsConnectActivity.INTENT_ORDER_ID, "PO1"));
        ListView rights = connect.findViewById(R.id.listView);
        waitFor("the right to link", () -> rights.getChildCount() == 1);
        click(rights.getChildAt(0).findViewById(R.id.rtv_relation_car));
        Intent choose = nextScreen();
        assertEquals(ChooseCarActivity.class.getName(), choose.getComponent().getClassName());
        ChooseCarActivity chooser = start(ChooseCarActivity.class, choose);
        ListView cars = chooser.findViewById(R.id.listView);
        waitFor("my cars", () -> cars.getChildCount() == 2);
        // Choosing the second car finishes the chooser at once, with that car as its result.
        click(cars.getChildAt(1).findViewById(R.id.tv_choose));
        assertTrue(chooser.isFinishing());
        // The chooser's result is delivered to the link screen.
        shadowOf(connect).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        idle();
        click(connect.findViewById(R.id.rtv_button));
        // bought is the inserted map, so the server's update shows on it: carID C3002 and that
        // car's plate.
        waitFor("the link stored", () -> "C3002".equals(bought.get("carID")));
        assertEquals("粤B67890", bought.get("plateNumber"));
        waitFor("the screen closed", connect::isFinishing);
    }

    @Test
    public void job2_7_buyAPackageAfterAddingACarWhileTheStoresChanged() throws Exception {
        locateAt(22.54, 113.94);
        login("13800000002", "654321");  // no car yet
        // a package of a right, as the applicable packages list opens it
        Activity detail = start(com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity.class,
                new Intent().putExtra("INTENT_SERVICE_ID", "SV1").putExtra("INTENT_RIGHTS_ID", "R2").putExtra("INTENT_IS_BUY", 1));
        ListView stores = detail.findViewById(R.id.lv);
        // Three stores offer the package to a user with no car.
        waitFor("the three stores", () -> stores.getAdapter().getCount() == 3);
        // A store picked before the change.
        tapItem(stores, 2);
        // two stores leave the stand-in, then a car is added: the list reloads with the one left
        server.store.table("auto_companys").removeIf(c -> !"B01".equals(c.get("businessID")));
        // Only merchant B01's stores remain, and C3001 is copied as C3009 for A2002.
        Map<String, Object> added = new LinkedHashMap<>(server.store.first("auto_cars", "carID", "C3001"));
        added.put("carID", "C3009");
        added.put("userID", "A2002");
        server.store.insert("auto_cars", added);
        // The add-car broadcast makes the screen reload its stores for the new car.
        deliver(detail, new Intent("BROADCAST_ADD_CAR"));
        waitFor("the one store for the car", () -> stores.getAdapter().getCount() == 1 && server.calls.stream()
                .anyMatch(c -> c.method.equals("rightsService_business_List") && "C3009".equals(c.get("carID"))));
        click(detail.findViewById(R.id.rtv_buy));
        // Buying goes to merchant B01, the one left, not to the earlier pick.
        assertEquals("B01", nextScreen().getStringExtra("INTENT_BUSINESS_ID"));
    }

    @Test
    public void job2_2_addACarPickedByHand() throws Exception {
        login("13800000001", "123456");
        // the brand picker as the typed plate (AddCarPlateNumActivity) opens it
        Activity self = start(com.galremex.auto.activity.home.SelfChooseCarActivity.class, new Intent()
                .putExtra("INTENT_PLATE_NUM", "粤B-24680").putExtra("INTENT_PLATE_TYPE_NAME", "小型汽车"));
        ListView brands = self.findViewById(R.id.listview);
        // Five brands below the list's header rows.
        waitFor("the brands", () -> brands.getCount() - brands.getHeaderViewsCount() == 5);
        // Data rows start after the headers; the loop walks forward to 丰田's row.
        int toyota = brands.getHeaderViewsCount();
        while (!"丰田".equals(((com.galremex.auto.model.M_AutoModels) brands.getItemAtPosition(toyota)).getName())) {
            toyota++;
        }
        tapItem(brands, toyota);
        android.support.v4.widget.DrawerLayout drawer = self.findViewById(R.id.drawer);
        ListView series = self.findViewById(R.id.lv_series);
        // Tapping a brand loads its series, one here.
        waitFor("the series", () -> series.getAdapter() != null && series.getAdapter().getCount() == 1);
        // the drawer slides in as frames draw; the host draws none, so each wait step runs the
        // slide as a frame's draw would
        waitFor("the series drawer", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(android.view.Gravity.RIGHT);
        });
        assertEquals("丰田", text(self, R.id.tv_auto_name));
        // The row is built from the adapter directly, since the drawer's list need not be laid
        // out.
        View corolla = series.getAdapter().getView(0, null, series);
        assertEquals("卡罗拉", ((TextView) corolla.findViewById(R.id.tv_name)).getText().toString());
        click(corolla.findViewById(R.id.ll_root));
        Intent next = nextScreen();
        // The year, displacement and model screens each offer one choice, and tapping it launches
        // the next screen.
        for (Class<? extends Activity> step : java.util.Arrays.asList(
                com.galremex.auto.activity.home.ChooseProductiveYearActivity.class,
                com.galremex.auto.activity.home.ChooseEngineDisplacementActivity.class,
                com.galremex.auto.activity.home.ChooseMobileTypeActivity.class)) {
            assertEquals(step.getName(), next.getComponent().getClassName());
            Activity screen = start(step, next);
            ListView list = screen.findViewById(R.id.listView);
            waitFor("the choices of " + step.getSimpleName(), () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
            tapItem(list, 0);
            next = nextScreen();
        }
        assertEquals(AddCarConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The model chosen last becomes car type CT3.
        assertEquals("CT3", next.getStringExtra("INTENT_AUTO_TYPE"));
        AddCarConfirmActivity confirm = start(AddCarConfirmActivity.class, next);
        ((TextView) confirm.findViewById(R.id.tv_name)).setText("张三");
        // The date picker is confirmed as it opens.
        click(confirm.findViewById(R.id.tv_date));
        tapInDialog("确定");
        click(confirm.findViewById(R.id.tv_button));
        // Stored under the typed plate, with the user, the type and a maintenance cycle of 6.
        waitFor("the car stored", () -> server.store.first("auto_cars", "plateNumber", "粤B-24680") != null);
        Map<String, Object> car = server.store.first("auto_cars", "plateNumber", "粤B-24680");
        assertEquals("A2001", car.get("userID"));
        assertEquals("CT3", car.get("carTypeID"));
        assertEquals("6", String.valueOf(car.get("maintenanceCycle")));
        waitFor("the success message", () -> "添加车辆成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
