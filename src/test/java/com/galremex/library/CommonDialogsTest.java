/*
 * Checks the shared dialogs by tapping their rows and buttons by visible text: the logout
 * confirmation, the new-version dialog in its optional and forced forms, and the navigation-app
 * and add-photo sheets. The logout test first logs in through the real login screen. The update
 * tests raise the version row in the server store and start the home screen, which then shows the
 * new-version dialog. The callback tests append one word per call to a StringBuilder, so the final
 * string proves which callbacks ran and in what order.
 */
package com.galremex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galremex.library.util.LibraryHelper;
import com.galremex.park.JobTestBase;
import com.galremex.park.R;
import com.galremex.park.activity.HomeNewActivity;
import com.galremex.park.activity.LoginActivity;
import com.galremex.park.activity.mine.SetActivity;
import com.galremex.park.util.ParkHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The common dialogs' branches: which button calls back, and what a forced update leaves the user. */
public class CommonDialogsTest extends JobTestBase {

    /**
     * The stored user is cleared first, so the login screen starts logged out. The wait ends once
     * a login has been stored.
     */
    private void login() throws InterruptedException {
        ParkHelper.userManager().saveUserinfo(null);
        LoginActivity a = start(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_pwd)).setText("123456");
        click(a.findViewById(R.id.tv_login));
        waitFor("login", () -> ParkHelper.userManager().getUserinfo() != null);
        // Drains the started-screen queue, so later checks see only the screens the test itself
        // causes.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the login opened are not under test here
        }
    }

    /**
     * The first version row gets version 9999, a download path, a note and the force flag before
     * the home screen starts and checks it. The wait looks for a dialog holding tv_date, so a
     * progress dialog on top is not mistaken for the new-version dialog.
     */
    private Dialog newVersionDialog(boolean force) throws InterruptedException {
        Map<String, Object> v = server.store.table("park_app_version").get(0);
        v.put("version", 9999);
        v.put("path", "http://download.example.com/app.apk");
        v.put("note", "修复问题");
        v.put("forceUpdate", force);
        start(HomeNewActivity.class, null);
        waitFor("the new-version dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_date) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void logoutAsksFirstAndOnlyYesLogsOut() throws Exception {
        login();
        SetActivity set = start(SetActivity.class, null);
        click(set.findViewById(R.id.tv_logout));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", ((TextView) ask.findViewById(R.id.tv_msg)).getText().toString());
        // Cancel only closes the dialog: the user stays stored and no screen starts.
        tapShown(ask.getWindow().getDecorView(), "取消");
        assertFalse(ask.isShowing());
        assertNotNull(ParkHelper.userManager().getUserinfo());
        assertNull(shadowOf(app).getNextStartedActivity());

        click(set.findViewById(R.id.tv_logout));
        // Confirming opens the login screen and clears the user from both ParkHelper's and
        // LibraryHelper's stores.
        tapShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertNull(ParkHelper.userManager().getUserinfo());
        assertNull(LibraryHelper.userManager().getParkUserInfo());
    }

    @Test
    public void decliningAnUpdateWarnsAndOpensNothing() throws Exception {
        Dialog dialog = newVersionDialog(false);
        // Declining an optional update closes the dialog with a warning toast. The loop below
        // checks that no started intent is ACTION_VIEW, so no download is opened.
        tapShown(dialog.getWindow().getDecorView(), "取消");
        assertFalse(dialog.isShowing());
        assertEquals("此版本有重要更新，请更新以后再使用", ShadowToast.getTextOfLatestToast());
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    @Test
    public void aForcedUpdateLeavesOnlyTheUpdateButton() throws Exception {
        Dialog dialog = newVersionDialog(true);
        // A forced update hides the decline button, and a back press does not close the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_no).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        tapShown(dialog.getWindow().getDecorView(), "确定更新");
        Intent next;
        // Skips other started screens until the ACTION_VIEW intent, whose data must be the
        // version's download path.
        do {
            next = nextScreen();
        } while (!Intent.ACTION_VIEW.equals(next.getAction()));
        assertEquals("http://download.example.com/app.apk", next.getDataString());
    }

    @Test
    public void chooseNavigationAppCallsBackOnlyTheAppTapped() {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final StringBuilder chosen = new StringBuilder();
        com.galremex.library.view.LibraryCommonDialog.ChooseDaohangCallback cb = new com.galremex.library.view.LibraryCommonDialog.ChooseDaohangCallback() {
            public void onBMap() { chosen.append("baidu "); }
            public void onGMap() { chosen.append("gaode "); }
            public void onTMap() { chosen.append("tencent "); }
        };
        // Each row is tapped on a fresh sheet and every tap closes its sheet. Cancel calls no map
        // callback, so only three words are appended.
        for (String row : new String[] {"百度地图", "高德地图", "腾讯地图", "取消"}) {
            Dialog sheet = com.galremex.library.view.LibraryCommonDialog.showChooseDaohangDialog(host, cb);
            idle();
            tapShown(sheet.getWindow().getDecorView(), row);
            assertFalse(sheet.isShowing());
        }
        assertEquals("baidu gaode tencent ", chosen.toString());
    }

    @Test
    public void addPhotoSheetsTakeOrChooseAsTheirRowsSay() {
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        final StringBuilder done = new StringBuilder();
        com.galremex.library.view.LibraryCommonDialog.AddPhotoCallback lib = new com.galremex.library.view.LibraryCommonDialog.AddPhotoCallback() {
            public void onChoosePoc() { done.append("album "); }
            public void onTakePic() { done.append("camera "); }
            public void onCancel() { done.append("cancel "); }
        };
        com.galremex.park.view.CommonDialog.AddPhotoCallback park = new com.galremex.park.view.CommonDialog.AddPhotoCallback() {
            public void onChoosePoc() { done.append("album "); }
            public void onTakePic() { done.append("camera "); }
        };
        // Each row is tapped on the library sheet and then on the park sheet. Taking a photo gives
        // "camera camera" and choosing gives "album album". Cancel adds a single "cancel", from
        // the library callback's onCancel, since the park callback has no cancel method.
        for (String row : new String[] {"拍照", "从相册选择", "取消"}) {
            Dialog sheet = com.galremex.library.view.LibraryCommonDialog.addPhotoDialog(host, lib);
            idle();
            tapShown(sheet.getWindow().getDecorView(), row);
            sheet = com.galremex.park.view.CommonDialog.addPhotoDialog(host, park);
            idle();
            tapShown(sheet.getWindow().getDecorView(), row);
            assertFalse(sheet.isShowing());
        }
        assertEquals("camera camera album album cancel ", done.toString());
    }
}
