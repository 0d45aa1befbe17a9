package com.galremex.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galremex.library.util.JsonUtil;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.activity.LoginActivity;
import com.galremex.park.activity.park.ChoosePayActivity;
import com.galremex.park.activity.park.UserMoneyPayActivity;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.util.ParkHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** Jobs 1.9 to 1.24 of the park module: paying, bills, plates, account pages. */
public class PayJobsTest extends JobTestBase {

    /** Logs in through the login screen, as a user does. */
    private void login(String phone, String password) throws InterruptedException {
        ParkHelper.userManager().saveUserinfo(null);
        LoginActivity a = start(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(password);
        click(a.findViewById(R.id.tv_login));
        waitFor("login", () -> ParkHelper.userManager().getUserinfo() != null);
    }

    /** An unpaid parking charge of the user in the stand-in, as ending a parking session leaves it. */
    private Map<String, Object> unpaid(String userID, double money) {
        Map<String, Object> p = new LinkedHashMap<>(server.store.first("park_pays", "payID", "Y5001"));
        p.put("payID", "Y" + server.store.newId());
        p.put("userID", userID);
        p.put("pay", money);
        p.put("oldMoney", money);
        p.put("payStute", 0);
        return server.store.insert("park_pays", p);
    }

    private Map<String, Object> user(String id) {
        return server.store.first("park_users", "userID", id);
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
        ((RadioGroup) choose.findViewById(R.id.rg)).check(R.id.rb_yue);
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
        assertEquals(105.0, ((Number) user("U1001").get("money_recharge")).doubleValue()
                + ((Number) user("U1001").get("money_give")).doubleValue(), 0.001);
    }
}
