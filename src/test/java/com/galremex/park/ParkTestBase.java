/*
 * Setup shared by the park tests on top of JobTestBase. loginAt asks the backend for a profile and
 * stores it in both user managers together with a GPS position, and bluetoothOn turns the adapter
 * on before every test. The other helpers look up server.store rows and recorded calls, tap in
 * dialogs and lists, and fire a BLE scan result. parkedFor and openGateRecord insert an open
 * parking record or gate record into the same store for the screens to load.
 */
package com.galremex.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galremex.library.model.M_ParkUserInfo;
import com.google.gson.JsonParser;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.SPUtils;
import com.galremex.park.activity.mine.AssessNewActivity;
import com.galremex.park.activity.mine.GatePayActivity;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.activity.park.CountTimeActivity;
import com.galremex.park.activity.park.RentLockActivity;
import com.galremex.park.activity.park.RentLockConfirmActivity;
import com.galremex.park.model.M_Month;
import com.galremex.park.activity.park.CountTimeGateActivity;
import com.galremex.park.activity.park.UserMoneyPayActivity;
import com.galremex.park.activity.park.LockDetailActivity;
import com.galremex.park.activity.park.LockListActivity;
import com.galremex.park.activity.park.LotDetailActivity;
import com.galremex.park.activity.park.LotListActivity;
import com.galremex.park.model.M_Lock;
import com.galremex.park.activity.park.MyAppointmentActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.util.ParkHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

/** What the park tests share: a logged-in user at a position, Bluetooth on, dialogs and rows. */
public abstract class ParkTestBase extends JobTestBase {

    /** Logs a user in: the profile user_info answers, stored the way LoginPresenter.loginSuccess does; a GPS fix. */
    protected void loginAt(String userID, double lon, double lat) throws Exception {
        // The profile comes straight from Urls.USER_INFO over a connection with no proxy, posting
        // only userID, so no login screen runs.
        HttpURLConnection c = (HttpURLConnection) new URL(Urls.USER_INFO).openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        c.getOutputStream().write(("userID=" + userID).getBytes(StandardCharsets.UTF_8));
        // With \\A as the delimiter, next() returns the whole body as one token. An empty body
        // makes it throw NoSuchElementException.
        String json = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Only the userInfo member of the answer becomes the stored M_ParkUserInfo.
        M_ParkUserInfo u = ParkHelper.gson.fromJson(new JsonParser().parse(json).getAsJsonObject().get("userInfo"), M_ParkUserInfo.class);
        new LibraryHelper(app); // as the login screen's base activity does
        // The same profile goes to ParkHelper's and LibraryHelper's user managers, and the ID and
        // name are also saved on their own, so screens that read either manager find the user.
        ParkHelper.userManager().saveUserinfo(u);
        LibraryHelper.userManager().saveParkUserInfo(u);
        LibraryHelper.userManager().saveParkUserID(u.getUserID());
        LibraryHelper.userManager().saveParkUserName(u.getUserName());
        // The position is kept as strings under SP_LON and SP_LAT. Tests pass coordinates to place
        // the user near or away from a lot.
        SPUtils.put(app, "SP_LON", String.valueOf(lon));
        SPUtils.put(app, "SP_LAT", String.valueOf(lat));
    }

    protected Map<String, Object> row(String table, String key, Object value) {
        // Returns the first row of the table whose key equals the value. The tests in this
        // document put into the returned map to change a row the app will load.
        return server.store.first(table, key, value);
    }

    protected boolean called(String method) {
        // The search runs under the list's monitor. It returns true at the first recorded call
        // with this method name, and false when none matches, including when nothing was called.
        synchronized (server.calls) {
            for (backend.BackendServer.Call c : server.calls) {
                if (c.method.equals(method)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps a view of the dialog on top, once it shows. */
    protected void tapInDialog(int id) throws InterruptedException {
        // Waits until the newest dialog is showing and holds the view, so the tap lands on a
        // dialog that opens after an answer.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A lock near the phone advertising over BLE, as the scan callbacks of Robolectric's adapter get it. */
    protected void advertise(String mac) throws InterruptedException {
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Waits until some screen has registered an LE scan callback. Every registered callback
        // then gets the device for this MAC, with signal -60 and an empty scan record.
        waitFor("a BLE scan", () -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        for (BluetoothAdapter.LeScanCallback cb : shadowOf(adapter).getLeScanCallbacks()) {
            cb.onLeScan(adapter.getRemoteDevice(mac), -60, new byte[0]);
        }
    }

    /** The row of a list whose tv_name shows the name, or null. */
    protected static View rowNamed(ViewGroup list, String name) {
        // Only the child views the list currently holds are searched, in order. The first whose
        // tv_name matches exactly is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_name);
            if (t != null && name.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Before
    public void bluetoothOn() {
        // The adapter is enabled before every test, so screens that check Bluetooth find it on.
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    /** A parking record running on a lock for a user, begun the given minutes ago. */
    protected String parkedFor(String userID, String lockID, int minutes) {
        // For minutes 20 the start is 20 minutes back, computed in long as in ago; addDateTime and
        // beginTime both get it.
        String begin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - minutes * 60000L));
        // R4001 is copied into a new map, so its other fields carry over while the R4001 row is
        // left alone. endTime empty and state 0 then give the copy a running record.
        Map<String, Object> r = new HashMap<>(row("park_records", "recordID", "R4001"));
        r.put("recordID", "R4100");
        r.put("userID", userID);
        r.put("lockID", lockID);
        r.put("addDateTime", begin);
        r.put("beginTime", begin);
        r.put("endTime", "");
        r.put("state", 0);
        r.put("payID", "");
        server.store.insert("park_records", r);
        // The ID is fixed, so every call inserts a row under R4100.
        return "R4100";
    }

    /** An open gate record G9001 of car 粤B12345 at lot L1003, begun 100 minutes ago. */
    protected Map<String, Object> openGateRecord() {
        Map<String, Object> g = new HashMap<>();
        g.put("gateRecordID", "G9001");
        g.put("gateID", "G7001");
        g.put("lotID", "L1003");
        g.put("carNumber", "粤B12345");
        g.put("beginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() - 100 * 60000L)));
        g.put("endTime", "");
        g.put("state", 0);
        g.put("payID", "");
        // Returns what insert gives back; callers such as ParkRulesTest go on to put userID into
        // it.
        return server.store.insert("park_gate_records", g);
    }
}
