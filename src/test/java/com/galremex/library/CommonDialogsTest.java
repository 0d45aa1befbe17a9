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

    private void login() throws InterruptedException {
        ParkHelper.userManager().saveUserinfo(null);
        LoginActivity a = start(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.et_pwd)).setText("123456");
        click(a.findViewById(R.id.tv_login));
        waitFor("login", () -> ParkHelper.userManager().getUserinfo() != null);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the login opened are not under test here
        }
    }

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
        click(ask.findViewById(R.id.tv_no));
        assertFalse(ask.isShowing());
        assertNotNull(ParkHelper.userManager().getUserinfo());
        assertNull(shadowOf(app).getNextStartedActivity());

        click(set.findViewById(R.id.tv_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertNull(ParkHelper.userManager().getUserinfo());
        assertNull(LibraryHelper.userManager().getParkUserInfo());
    }

    @Test
    public void decliningAnUpdateWarnsAndOpensNothing() throws Exception {
        Dialog dialog = newVersionDialog(false);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_no).getVisibility());
        click(dialog.findViewById(R.id.tv_no));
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
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_no).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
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
        int[] rows = {R.id.ll_baidu, R.id.ll_gaode, R.id.ll_TX, R.id.ll_cancel};
        for (int row : rows) {
            Dialog sheet = com.galremex.library.view.LibraryCommonDialog.showChooseDaohangDialog(host, cb);
            click(sheet.findViewById(row));
            assertFalse(sheet.isShowing());
        }
        assertEquals("baidu gaode tencent ", chosen.toString());
    }
}
