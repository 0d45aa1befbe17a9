package com.galremex.auto;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galremex.auto.model.M_Car;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.park.activity.LoginActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** What the car-service tests do on screens: log in, read texts and toasts, tap rows, type, call from a page. */
public abstract class AutoScreensBase extends AutoScreens {

    /** Logs in through the app's login screen (phone and password), as a user does. */
    @Override
    protected void login(String phone, String password) throws Exception {
        Activity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login.findViewById(R.id.tv_login));
        waitFor("the auto user saved by the login", () -> LibraryHelper.userManager().getAutoUserInfo() != null
                && phone.equals(LibraryHelper.userManager().getAutoUserInfo().getTelephone()));
        waitFor("the login done", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "BROADCAST_LOGIN_SUCCESS".equals(i.getAction())));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the park home screen the login opens is not part of these jobs
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
    }

    /** The car as the stand-in holds it (the screens get it from the car lists). */
    M_Car car(String carID) {
        Map<String, Object> row = server.store.first("auto_cars", "carID", carID);
        return JsonUtil.jsonToObject(server.gson.toJson(row), M_Car.class);
    }

    BackendServer.Call lastCall(String method) {
        synchronized (server.calls) {
            for (int i = server.calls.size() - 1; i >= 0; i--) {
                if (server.calls.get(i).method.equals(method)) {
                    return server.calls.get(i);
                }
            }
        }
        return null;
    }

    /** The row views of a list or grid once it has laid them out. */
    View row(AbsListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A tap on a row, as the list hands it to its item listener. */
    void tapRow(AbsListView list, int position) {
        View v = row(list, position);
        assertTrue(list.performItemClick(v, position, list.getItemIdAtPosition(position)));
        idle();
    }

    /** A finger tap on a text field, then typing into it. */
    void type(EditText field, String text) {
        long t = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        field.requestFocus();
        field.setText(text);
        idle();
    }

    /** What a page script does: window._dsbridge.call(method, argsJson). */
    void callFromPage(Activity screen, int webViewId, String method, String argsJson) throws Exception {
        Object bridge = shadowOf((android.webkit.WebView) screen.findViewById(webViewId)).getJavascriptInterface("_dsbridge");
        assertNotNull("the page bridge", bridge);
        Method call = bridge.getClass().getDeclaredMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, method, argsJson);
        idle();
    }

    static void set(Object target, String field, Object value) throws Exception {
        java.lang.reflect.Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** Turns a wheel of the picker on top to an item, as a finger does. */
    static void turnWheel(int wheel, int index) {
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        NumberPicker w = wheels.get(wheel);
        int old = w.getValue();
        w.setValue(index);
        shadowOf(w).getOnValueChangeListener().onValueChange(w, old, index);
    }

    private static void wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        }
        for (int i = 0; v instanceof ViewGroup && !(v instanceof NumberPicker) && i < ((ViewGroup) v).getChildCount(); i++) {
            wheels(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** The rows a list holds, without its header and footer views. */
    static int items(AbsListView list) {
        ListAdapter a = (ListAdapter) list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
    }
}
