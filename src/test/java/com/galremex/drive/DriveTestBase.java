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
import com.galremex.drive.activity.rentCar.RentUseingCarActivity;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_CardVoucher;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.M_Pay;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.library.util.LibraryHelper;
import com.galremex.park.ParkTestBase;
import com.galremex.park.activity.drive.ChoosePayDriveActivity;
import com.galremex.park.util.ParkHelper;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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

/** What the drive job tests share: the login, the stand-in's rows as the app's models, taps and waits (the park ones: BLE locks). */
public abstract class DriveTestBase extends ParkTestBase {

    final Gson gson = new Gson();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Override
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        i.setClassName(app, screen.getName());
        ActivityController<T> c = Robolectric.buildActivity(screen, i).setup();
        opened.add(c);
        return c.get();
    }

    /** The user leaves the screens the test opened: their pollers and timers stop, and none reaches the next test. */
    @After
    public void leaveScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop();
        }
    }

    /** Logs the user in the way LoginPresenter stores a login. */
    void login(String userID) {
        new LibraryHelper(app);
        M_ParkUserInfo u = bean(server.store.first("park_users", "userID", userID), M_ParkUserInfo.class);
        ParkHelper.userManager().saveUserinfo(u);
        LibraryHelper.userManager().saveParkUserInfo(u);
        LibraryHelper.userManager().saveParkUserID(u.getUserID());
        LibraryHelper.userManager().saveParkUserName(u.getUserName());
    }

    /** A stand-in row as the app's model reads it from the server's JSON. */
    <T> T bean(Object row, Class<T> type) {
        return gson.fromJson(gson.toJson(row), type);
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    int count(String method) {
        int n = 0;
        synchronized (server.calls) {
            for (BackendServer.Call c : server.calls) {
                n += c.method.equals(method) ? 1 : 0;
            }
        }
        return n;
    }

    BackendServer.Call last(String method) {
        synchronized (server.calls) {
            for (int i = server.calls.size() - 1; i >= 0; i--) {
                if (server.calls.get(i).method.equals(method)) {
                    return server.calls.get(i);
                }
            }
        }
        return null;
    }

    /** Taps a view in the dialog on top. */
    void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(id));
    }

    static String time(long msAgo) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - msAgo));
    }

    /** An order of the user put in the stand-in's table. */
    Map<String, Object> order(String id, String user, int status, int leaseType, String getCarTime, String backTime) {
        Map<String, Object> o = new LinkedHashMap<>(server.store.first("drive_orders", "OrderID", "DO1"));
        o.put("OrderID", id);
        o.put("OrderNo", "HXJ" + id);
        o.put("CustomerInfoOID", user);
        o.put("OrderStatus", status);
        o.put("LeaseType", leaseType);
        o.put("UseType", 1);
        o.put("PayStatus", 0);
        o.put("EvaluatedNum", "0");
        o.put("GetCarTime", getCarTime);
        o.put("BeginTime", getCarTime);
        o.put("BackTime", backTime);
        o.put("EndTime", backTime);
        o.put("Returned", 0);
        server.store.insert("drive_orders", o);
        if (status == 1 || status == 2) {
            server.store.first("drive_cars", "CarID", o.get("CarID")).put("State", 1);
        }
        return o;
    }

    /** Answers the photo picker the screen opened with one picture (a file on disk, each one its own). */
    File pickPhoto(Activity screen, int view) throws Exception {
        return pickPhoto(screen, view, false);
    }

    /** The same, through the take-or-choose dialog when the screen shows one first. */
    File pickPhoto(Activity screen, int view, boolean dialog) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(screen.findViewById(view));
        if (dialog) {
            tapDialog(R.id.tv_take_photo);
        }
        Intent picker = shadowOf(app).getNextStartedActivity();
        File f = File.createTempFile("car", ".jpg");
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        picture.setRGB(0, 0, (int) System.nanoTime());
        javax.imageio.ImageIO.write(picture, "jpg", f);
        ImageItem item = new ImageItem();
        item.path = f.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(screen).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        idle();
        return f;
    }

    /** The user is past a screen that closed itself: Android destroys it, and its receivers stop. */
    void closed(Activity screen) {
        for (ActivityController<?> c : opened) {
            if (c.get() == screen) {
                c.pause().stop().destroy();
                opened.remove(c);
                return;
            }
        }
    }

    /** Whether a visible text of the screen holds the given text (lists included). */
    boolean shows(Activity a, String want) {
        return shows(a.getWindow().getDecorView(), want);
    }

    boolean shows(View v, String want) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(want)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), want)) {
                    return true;
                }
            }
        }
        return false;
    }

    Intent broadcast(String action) {
        Intent found = null;
        for (Intent b : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(b.getAction())) {
                found = b;
            }
        }
        return found;
    }

    /** Whether the progress or any dialog on top is still shown. */
    boolean dialogShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** The user has let the app locate the phone, which stands in Shenzhen's science park. */
    void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLongitude(113.9346);
        here.setLatitude(22.5405);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
    }

    void idleFor3s() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }
}
