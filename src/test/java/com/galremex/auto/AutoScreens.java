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

/** What the auto module's job and rule tests share: the login, taps in lists and dialogs, the stand-in's rows. */
abstract class AutoScreens extends JobTestBase {

    /** Logs in through the app's login screen (phone and password), as a user does. */
    protected void login(String phone, String password) throws Exception {
        // screens an earlier test left in the app's static activity list (a fresh process has none)
        ActivityCollector.activities.clear();
        Activity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login.findViewById(R.id.tv_login));
        // the login ends by opening the home screen
        assertEquals(HomeNewActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(phone, LibraryHelper.userManager().getAutoUserInfo().getTelephone());
    }

    /** The first visible view under root showing exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the button with this text in the dialog on top (a confirm dialog or a picker). */
    protected void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog open", d != null && d.isShowing());
        View b = find(d.getWindow().getDecorView(), text);
        assertTrue("no '" + text + "' in the dialog", b != null);
        click(b);
    }

    /**
     * Delivers a broadcast to the receivers registered for it, with the registering activity as
     * their context, as a device does (Robolectric would hand them its ContextImpl, from which
     * startActivity needs FLAG_ACTIVITY_NEW_TASK).
     */
    protected void deliver(Activity host, Intent intent) {
        for (BroadcastReceiver r : shadowOf(app).getReceiversForIntent(intent)) {
            r.onReceive(host, intent);
        }
        idle();
    }

    /** Logs in, opens the home screen and taps one of its tabs (tabs two to five need a car). */
    protected HomeNewActivity homeTab(int tabId) throws Exception {
        login("13800000001", "123456");
        HomeNewActivity home = start(HomeNewActivity.class, null);
        // the tab checks the default car the park home tab loads
        waitFor("the default car", () -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.galremex.park.fragment.HomeFragment
                        && ((com.galremex.park.fragment.HomeFragment) f).hasCar()));
        idle();
        click(home.findViewById(tabId));
        return home;
    }

    /** Taps a row of a list or grid. */
    protected void tapItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Grants the location permission and puts the device at a place (the GPS fix it knows). */
    protected void locateAt(double lat, double lng) {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A row of the stand-in's tables read as the app's bean (the shape its replies carry). */
    protected <T> T bean(String table, String key, String id, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(server.store.first(table, key, id)), type);
    }

    /** A park user's balance (盈豆) as the stand-in keeps it. */
    protected double balance(String parkUserID) {
        Map<String, Object> u = server.store.first("park_users", "userID", parkUserID);
        return Double.parseDouble(String.valueOf(u.get("money_recharge"))) + Double.parseDouble(String.valueOf(u.get("money_give")));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
