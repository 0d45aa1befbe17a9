/*
 * Feeds bad and then good input to the register, real-name and gate-payment screens, checking the
 * toast each check shows and whether the request goes out. The cases run in order on one screen,
 * and each asserts the latest toast with the input as the failure message. Only after the bad
 * cases does valid input make the recorded server call appear.
 */
package com.galremex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.JobTestBase;
import com.galremex.park.R;
import com.galremex.park.activity.ReqisterActivity;
import com.galremex.park.activity.mine.GatePayActivity;
import com.galremex.park.activity.mine.TrueNameAddActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone, name, ID card and plate checks as the screens apply them before a request: the
 * first failing check shows its message and nothing is sent; input that passes goes out.
 */
public class InputChecksTest extends JobTestBase {

    /**
     * True once any recorded call has this method.
     */
    private boolean sent(String method) {
        return server.calls.stream().anyMatch(c -> c.method.equals(method));
    }

    @Test
    public void phoneNumberIsCheckedBeforeTheCodeIsSent() throws Exception {
        ReqisterActivity reg = start(ReqisterActivity.class, null);
        EditText phone = reg.findViewById(R.id.et_phone);
        // In order: an empty phone, a wrong second digit, ten digits and twelve digits.
        String[][] cases = {
                {"", "请输入手机号码"},
                {"12800000000", "请输入正确的手机号码"},   // second digit must be 3-9
                {"1390000000", "请输入正确的手机号码"},    // ten digits
                {"139000000001", "请输入正确的手机号码"},  // twelve digits
        };
        for (String[] c : cases) {
            // The toast is reset for each case, so a case that shows no toast fails instead of
            // passing on the previous case's toast.
            ShadowToast.reset();
            phone.setText(c[0]);
            click(reg.findViewById(R.id.tv_send_code));
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the bad numbers reached the phone check on the server.
        assertFalse(sent("common_checkphone"));
        phone.setText("19912345678");
        click(reg.findViewById(R.id.tv_send_code));
        waitFor("the phone sent for checking", () -> sent("common_checkphone"));
        assertEquals("19912345678", server.calls.stream().filter(c -> c.method.equals("common_checkphone"))
                .findFirst().get().get("phone"));
    }

    @Test
    public void realNameAndIdCardChecksComeBeforeThePhotos() throws Exception {
        TrueNameAddActivity a = start(TrueNameAddActivity.class, null);
        EditText name = a.findViewById(R.id.et_name);
        EditText card = a.findViewById(R.id.et_card);
        // Each row holds a name, an ID card and the expected toast. A name with a digit is
        // refused, while a name with a middle dot passes. Once both name and card pass, the next
        // check, for the ID card photos, is the toast shown.
        String[][] cases = {
                {"", "", "请输入您的真实姓名"},
                {"张3", "", "请输入正确的姓名"},
                {"阿依古丽·买买提", "", "请输入您的身份证号码"},
                {"张三", "110105194912310021", "请输入正确的身份证号码"},  // wrong check digit
                {"张三", "11010519491231002", "请输入正确的身份证号码"},   // 17 digits
                {"张三", "11010519491231002x", "请上传身份证正反面照片"},  // check digit X, typed lower case
                {"张三", "440304199001011233", "请上传身份证正反面照片"},
        };
        for (String[] c : cases) {
            name.setText(c[0]);
            card.setText(c[1]);
            click(a.findViewById(R.id.ll_right));
            assertEquals(c[0] + " " + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void plateNeedsSevenCharactersBeforeTheGateRecordIsClaimed() throws Exception {
        GatePayActivity a = start(GatePayActivity.class, null);
        // The plate is typed one character at a time, as the grid's keypad would enter it.
        GridPasswordView plate = a.findViewById(R.id.gpvPlateNumber);
        click(a.findViewById(R.id.rtv_next));
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        // Six characters are one short, so the claim is refused with the "not less than 7" toast.
        for (String ch : new String[]{"粤", "B", "1", "2", "3", "4"}) {
            plate.appendPassword(ch);
        }
        click(a.findViewById(R.id.rtv_next));
        assertEquals("车牌号不小于7位", ShadowToast.getTextOfLatestToast());
        assertFalse(sent("user_gate_record_claim"));
        plate.appendPassword("5");
        click(a.findViewById(R.id.rtv_next));
        waitFor("the claim sent", () -> sent("user_gate_record_claim"));
        // The claim carries the seven characters joined into one plate number.
        assertEquals("粤B12345", server.calls.stream().filter(c -> c.method.equals("user_gate_record_claim"))
                .findFirst().get().get("carNumber"));
    }
}
