package com.galremex.park;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.EditText;

import com.galremex.park.activity.LoginActivity;
import com.galremex.park.util.ParkHelper;

import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/** What the payment and account tests share: the login screen, an unpaid charge, the yes/no question. */
public abstract class PayTestBase extends JobTestBase {

    /** Logs in through the login screen, as a user does, and leaves the home screen it opens aside. */
    protected void login(String phone, String password) throws InterruptedException {
        ParkHelper.userManager().saveUserinfo(null);
        LoginActivity a = start(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(password);
        click(a.findViewById(R.id.tv_login));
        waitFor("login", () -> ParkHelper.userManager().getUserinfo() != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the home screen the login opens
        }
    }

    /** An unpaid parking charge of the user in the stand-in, as ending a parking session leaves it. */
    protected Map<String, Object> unpaid(String userID, double money) {
        Map<String, Object> p = new LinkedHashMap<>(server.store.first("park_pays", "payID", "Y5001"));
        p.put("payID", "Y" + server.store.newId());
        p.put("userID", userID);
        p.put("pay", money);
        p.put("oldMoney", money);
        p.put("payStute", 0);
        return server.store.insert("park_pays", p);
    }

    protected double balance(String userID) {
        Map<String, Object> u = server.store.first("park_users", "userID", userID);
        return ((Number) u.get("money_recharge")).doubleValue() + ((Number) u.get("money_give")).doubleValue();
    }

    /** The rows of a list (without the pull-to-refresh header), empty before its adapter is set. */
    protected static Adapter rows(ListView list) {
        Adapter a = list.getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            return ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        return a == null ? new ArrayAdapter<Object>(list.getContext(), 0) : a;
    }

    /** Ticks a radio button or check box (they have no click listener of their own). */
    protected void pick(View box) {
        box.performClick();
        idle();
    }

    /** The yes/no question the screen shows now, or null. */
    protected Dialog question() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_yes) != null) {
                return d;
            }
        }
        return null;
    }
}
