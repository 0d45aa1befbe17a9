/*
 * Drives five library jobs through Robolectric, each starting from the intent its caller would
 * send. A test taps views through JobTestBase's click, then takes the screen the app asked for
 * with nextScreen and replays that intent into the real target screen. It then checks views,
 * Robolectric shadows, or the requests and rows the backend server recorded. JobTestBase starts a
 * fresh backend and clears the static caches before each test, so server.calls and server.store
 * hold only the current test's traffic. The field helper reads private state that has no accessor,
 * such as the navigation screen's end points.
 */
package com.galremex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviLocation;
import com.galremex.auto.activity.store.ServicePointDetailActivity;
import com.galremex.library.activity.NavigationActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.JobTestBase;
import com.galremex.park.R;
import com.galremex.library.util.imagePicker.NewImageGridActivity;
import com.galremex.park.activity.HomeNewActivity;
import com.galremex.park.activity.LoginActivity;
import com.galremex.park.activity.ReqisterActivity;
import com.galremex.park.activity.mine.SetActivity;
import com.galremex.park.activity.park.FindCarActivity;
import com.galremex.park.app.BaseImageActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.park.config.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 4.1 to 4.5 of the shared library: navigation, web pages, image viewer, photo picking, dialogs. */
public class LibraryJobsTest extends JobTestBase {

    /**
     * Looks the field up on the object's own runtime class only, because getDeclaredField does not
     * search superclasses; a field inherited from a base class throws NoSuchFieldException and
     * fails the test.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void job4_1_navigateToThePointTheIntentGives() throws Exception {
        final List<String> heard = new ArrayList<>();
        // The listener goes on the navigation singleton before the screen starts, so route and
        // start callbacks fired while the screen is being set up are still recorded. heard keeps
        // their arrival order, and the assertion on index 0 depends on that order.
        AMapNavi.getInstance(app).addAMapNaviListener(new AMapNaviListener() {
            public void onInitNaviSuccess() { }
            public void onInitNaviFailure() { }
            public void onCalculateRouteSuccess(int[] ids) { heard.add("route"); }
            // The error code is kept in the recorded text, so a failing run shows why no route
            // came instead of just timing out.
            public void onCalculateRouteFailure(int errorCode) { heard.add("no route " + errorCode); }
            public void onStartNavi(int naviType) { heard.add("navi " + naviType); }
            public void onLocationChange(AMapNaviLocation location) { }
            public void onArriveDestination() { }
        });
        // as CountTimeActivity sends it: the lock's position as doubles
        Intent in = new Intent().putExtra("INTENT_END_LON", Double.valueOf("120.301")).putExtra("INTENT_END_LAT", Double.valueOf("31.574"));
        // start runs create through resume and gives the window focus, so navigation may begin
        // inside this call or later on the looper; the wait below covers both cases.
        NavigationActivity navi = start(NavigationActivity.class, in);
        // Only a start of the GPS type satisfies the wait; a start of any other type would keep it
        // polling until the ten-second limit in waitFor.
        waitFor("navigation started", () -> heard.contains("navi " + NaviType.GPS));
        // A route must be calculated before navigation starts, so the first recorded event has to
        // be a successful route and not a failure.
        assertEquals("route", heard.get(0));
        // eList holds the route's end points. The first end point must carry exactly the intent's
        // two doubles, checked to 1e-9, with latitude and longitude not swapped.
        Object end = ((List<?>) field(navi, "eList")).get(0);
        assertEquals(31.574, (Double) field(end, "latitude"), 1e-9);
        assertEquals(120.301, (Double) field(end, "longitude"), 1e-9);
    }

    @Test
    public void job4_2_openTheAboutPageFromSettings() throws Exception {
        SetActivity set = start(SetActivity.class, null);
        // Tapping the about row should ask for the shared web screen; nextScreen polls until that
        // start request is queued.
        click(set.findViewById(R.id.rl_about_us));
        Intent next = nextScreen();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The requested intent is replayed into a real BaseWebViewActivity, so the screen's own
        // handling of the extras is what gets checked.
        BaseWebViewActivity web = start(BaseWebViewActivity.class, next);
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.lh_tv_title)).getText().toString());
        WebView page = web.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, page.getVisibility());
        // With a URL to load, the WebView shows and the text view used for HTML content stays
        // gone; WebAndImageViewsTest covers the opposite branch.
        assertEquals(View.GONE, web.findViewById(R.id.tv_h5).getVisibility());
        // The WebView shadow records the last loadUrl argument, which must equal the about page
        // address in Urls, with JavaScript enabled.
        assertEquals(Urls.ABOUT_US, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void job4_3_viewTheFindCarExplanationImage() throws Exception {
        Intent in = new Intent().putExtra("INTENT_LOTID", "L1001").putExtra("INTENT_LOTNAME", "科技园停车场")
                .putExtra("INTENT_LOCATION_URL", "");
        FindCarActivity find = start(FindCarActivity.class, in);
        // The right-hand title button is expected to open the image viewer for the lot's find-car
        // explanation.
        click(find.findViewById(R.id.ll_right));
        Intent next = nextScreen();
        assertEquals(BaseImageActivity.class.getName(), next.getComponent().getClassName());
        BaseImageActivity viewer = start(BaseImageActivity.class, next);
        assertEquals("寻车说明", ((TextView) viewer.findViewById(R.id.lh_tv_title)).getText().toString());
        SubsamplingScaleImageView image = viewer.findViewById(R.id.iv);
        // SubsamplingScaleImageView shows nothing until the image is fetched and decoded, so the
        // test polls hasImage while the looper and clock run.
        waitFor("the image shown", image::hasImage);
        // server.calls lists every request the backend answered; one of them must have fetched the
        // lot's explanation picture file.
        assertTrue(server.calls.stream().anyMatch(c -> c.path.endsWith("/getfile/lot/xcsm.png")));
        assertTrue(image.isZoomEnabled());
        // A delta of 0 means the maximum zoom must be exactly 15.
        assertEquals(15f, image.getMaxScale(), 0f);
    }

    @Test
    public void job4_4_takeAHeadPhotoWhenRegistering() throws Exception {
        // The camera permission is granted before the screen opens, so the take-photo choice can
        // go on to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ReqisterActivity reg = start(ReqisterActivity.class, null);
        click(reg.findViewById(R.id.iv_add));
        // The add-photo tap shows a bottom sheet, and getLatestDialog returns it for the
        // take-photo tap.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.tv_take_photo));
        Intent pick = nextScreen();
        assertEquals(NewImageGridActivity.class.getName(), pick.getComponent().getClassName());
        // The TAKE extra must be true, marking a camera shot rather than a gallery pick.
        assertTrue(pick.getBooleanExtra("TAKE", false));

        // setup runs create through resume, and by then the grid should already have asked for the
        // camera with a result request.
        NewImageGridActivity grid = Robolectric.buildActivity(NewImageGridActivity.class, pick).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The 64 by 48 bitmap in the data extra is the camera's returned thumbnail. The grid must
        // save it and finish with the picker's items result code.
        shadowOf(grid).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(grid).getResultCode());
        Intent picked = shadowOf(grid).getResultIntent();
        ImageItem photo = ((List<ImageItem>) picked.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(0);
        // A non-empty file at the returned item's path shows the bitmap was written to disk.
        assertTrue(new java.io.File(photo.path).length() > 0);

        // The grid's result is handed back to the register screen as the answer to its own
        // request. This must trigger the head photo upload, whose filename field ends in .jpg.
        shadowOf(reg).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, picked);
        waitFor("the head photo uploaded", () -> server.calls.stream().anyMatch(c -> c.method.equals("do_upload_head.do")));
        assertTrue(server.calls.stream().filter(c -> c.method.equals("do_upload_head.do")).findFirst().get()
                .get("filename").endsWith(".jpg"));
    }

    @Test
    public void job4_5_pickANavigationAppToGoToAStore() throws Exception {
        // Registering the AMap activity with a VIEW filter on the androidamap scheme lets package
        // manager queries for that scheme resolve to it.
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        IntentFilter routes = new IntentFilter(Intent.ACTION_VIEW);
        routes.addCategory(Intent.CATEGORY_DEFAULT);
        routes.addDataScheme("androidamap");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(amap);  // the phone has AMap
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(amap, routes);
        // Logging in gives the store screen a user. The home screen the login opens is taken from
        // the started-activity queue, so the later nextScreen returns the map intent instead of
        // that home screen.
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        click(login.findViewById(R.id.tv_login));
        nextScreen();  // the home screen the login opens
        // Location permission and a last known GPS fix are set before the store screen starts, so
        // the screen has a position to measure the distance from.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);  // the phone's fix, near the store
        here.setLatitude(22.55);
        here.setLongitude(113.88);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ServicePointDetailActivity store = start(ServicePointDetailActivity.class,
                new Intent().putExtra(ServicePointDetailActivity.INTENT_COMPANY_ID, "S03"));
        waitFor("the store", () -> "宝安快修店".equals(((TextView) store.findViewById(R.id.tv_name)).getText().toString()));
        // Tapping the distance is expected to show the sheet of navigation apps, and ll_gaode
        // picks AMap in it.
        click(store.findViewById(R.id.tv_distance));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.ll_gaode));
        // The map intent must target the AMap package and carry the store's own coordinates as
        // text, 22.5553 and 113.883, not the phone's fix of 22.55 and 113.88, plus the store's
        // name.
        Intent map = nextScreen();
        assertEquals("com.autonavi.minimap", map.getPackage());
        Uri route = map.getData();
        assertEquals("androidamap", route.getScheme());
        assertEquals("22.5553", route.getQueryParameter("dlat"));
        assertEquals("113.883", route.getQueryParameter("dlon"));
        assertEquals("宝安快修店", route.getQueryParameter("dname"));
        // Picking an app must also close the sheet.
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void job4_5_newVersionDialogOpensTheDownloadInTheBrowser() throws Exception {
        // The first version row is edited in place to version 9999 with a download path, so the
        // home screen's version check is expected to offer an update.
        Map<String, Object> v = server.store.table("park_app_version").get(0);
        v.put("version", 9999);
        v.put("path", "http://download.example.com/app.apk");
        v.put("date", "2024-06-01");
        // The note has two lines split by a newline, and the dialog's list must show them as two
        // rows.
        v.put("note", "修复问题\n新增功能");
        start(HomeNewActivity.class, null);
        // The dialog appears only after the version request answers. Requiring tv_date as well
        // keeps an earlier dialog without that view from satisfying the wait.
        waitFor("the new-version dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_date) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("2024-06-01更新内容", ((TextView) dialog.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(2, ((android.widget.ListView) dialog.findViewById(R.id.lvDetial)).getAdapter().getCount());
        // Confirming must start a VIEW intent whose data is the download path, handing the file to
        // the browser, and must close the dialog.
        click(dialog.findViewById(R.id.tv_yes));
        Intent browser = nextScreen();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://download.example.com/app.apk", browser.getDataString());
        assertTrue(!dialog.isShowing());
    }
}
