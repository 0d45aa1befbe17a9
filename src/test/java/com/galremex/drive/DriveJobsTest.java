package com.galremex.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galremex.drive.activity.AdPromotionActivity;
import com.galremex.drive.activity.MainActivity;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.library.util.LibraryHelper;
import com.galremex.park.JobTestBase;
import com.galremex.park.util.ParkHelper;
import com.google.gson.Gson;

import org.junit.Test;

public class DriveJobsTest extends JobTestBase {

    /** Logs the user in the way LoginPresenter stores a login. */
    private void login(String userID) {
        new LibraryHelper(app);
        Gson gson = new Gson();
        M_ParkUserInfo u = gson.fromJson(gson.toJson(server.store.first("park_users", "userID", userID)), M_ParkUserInfo.class);
        ParkHelper.userManager().saveUserinfo(u);
        LibraryHelper.userManager().saveParkUserInfo(u);
        LibraryHelper.userManager().saveParkUserID(u.getUserID());
        LibraryHelper.userManager().saveParkUserName(u.getUserName());
    }

    @Test
    public void job3_12_launchAdOpensFromMainScreen() throws Exception {
        login("U1001");
        start(MainActivity.class, null);
        Intent next = nextScreen();
        assertEquals(AdPromotionActivity.class.getName(), next.getComponent().getClassName());
    }
}
