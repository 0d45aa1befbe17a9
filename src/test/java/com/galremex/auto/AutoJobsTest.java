package com.galremex.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galremex.auto.activity.MainActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.park.JobTestBase;
import com.galremex.park.activity.LoginActivity;

import org.junit.Test;

public class AutoJobsTest extends JobTestBase {

    /** Logs in through the app's login screen (phone and password), as a user does. */
    private void login(String phone, String password) throws Exception {
        Activity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login.findViewById(R.id.tv_login));
        waitFor("the auto user saved by the login", () -> LibraryHelper.userManager().getAutoUserInfo() != null
                && phone.equals(LibraryHelper.userManager().getAutoUserInfo().getTelephone()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void job2_1_homeShowsDefaultCarAndHotStores() throws Exception {
        login("13800000001", "123456");
        MainActivity main = start(MainActivity.class, null);
        waitFor("the default car card", () -> main.findViewById(R.id.ll_my_car).getVisibility() == View.VISIBLE);
        assertEquals("粤B12345", text(main, R.id.tv_plate_number));
        android.support.v7.widget.RecyclerView hot = main.findViewById(R.id.rv_hot_company_list);
        waitFor("the hot stores", () -> hot.getAdapter().getItemCount() == 2);
        assertTrue(server.calls.stream().anyMatch(c -> c.method.equals("user_default_car") && c.get("userID").equals("A2001")));
    }
}
