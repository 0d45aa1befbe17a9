/*
 * Tests the violation lookup screen's input checks and its answer when nothing is found. The
 * screen is opened with a car built from the seeded row by car(). Each refusal is read from the
 * latest toast, and lastCall shows whether the lookup request went out.
 */
package com.galremex.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galremex.auto.activity.serviceAppoint.carAgency.CheckViolationActivity;

import org.junit.Test;

/** The traffic-violation lookup: the engine number and VIN checks, and a car with no violations. */
public class ViolationCheckRulesTest extends AutoScreensBase {

    @Test
    public void engineNumberAndVinMustBeGivenWithSixCharactersAtLeast() throws Exception {
        // a car whose engine number and VIN are not on record: the user types them
        server.store.first("auto_cars", "carID", "C3002").put("engineNumber", "");
        login("13800000001", "123456");
        // The engine number is blanked in the seeded row before the screen opens, so the screen
        // must take typed values instead of stored ones.
        Activity check = start(CheckViolationActivity.class, new Intent().putExtra("INTENT_CAR", car("C3002")));
        // Waiting for the details call and the scan button shows the screen has switched to manual
        // entry before the first click.
        waitFor("the car's details", () -> lastCall("user_car_info") != null
                && check.findViewById(R.id.tv_scan).getVisibility() == View.VISIBLE);
        EditText engine = check.findViewById(R.id.et_engine_number);
        EditText vin = check.findViewById(R.id.et_vin);
        View query = check.findViewById(R.id.rtv_check);

        click(query);
        assertEquals("请填写发动机号", toast());
        engine.setText("EN002");
        // Five characters fail the six-character minimum. Six characters pass and expose the VIN
        // check that comes next.
        click(query);
        assertEquals("车辆信息错误: 发动机号输入错误", toast());
        engine.setText("EN0002");
        vin.setText("");
        click(query);
        assertEquals("请填写车辆识别代号", toast());
        vin.setText("L0002");
        click(query);
        assertEquals("车辆信息错误: 识别代号输入错误", toast());
        // No refused input reaches the lookup request.
        assertNull(lastCall("carPre"));
    }

    @Test
    public void aCarWithoutViolationsStaysOnTheLookup() throws Exception {
        login("13800000001", "123456");
        Activity check = start(CheckViolationActivity.class, new Intent().putExtra("INTENT_CAR", car("C3002")));
        EditText engine = check.findViewById(R.id.et_engine_number);
        // Here the seeded engine number is filled in from the car details, so the lookup can be
        // sent without typing.
        waitFor("the car's engine number", () -> engine.getText().toString().equals("EN000002"));
        click(check.findViewById(R.id.rtv_check));
        waitFor("the answer", () -> toast().equals("未查询到违章记录"));
        // The plate prefix is sent as hphm.
        assertEquals("粤B", lastCall("carPre").get("hphm"));
        // No new screen opens when nothing is found.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
