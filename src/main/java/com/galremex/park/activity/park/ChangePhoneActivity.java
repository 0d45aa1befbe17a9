/*
 * Dialog-style screen that verifies a new phone number with an SMS code and returns the number to
 * the caller. The send button checks the number and asks CommonLogic to send a code. On success it
 * remembers the returned message ID and the number the code went to, then starts a 60-second
 * countdown that keeps the button unclickable. The confirm button checks the inputs and posts the
 * message ID and typed code; on status 1 the activity finishes with RESULT_OK and the number under
 * PHONE. The countdown is a background thread that ticks a main-thread Handler, and the volatile
 * flag isWait stops it.
 */
package com.galremex.park.activity.park;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.util.HttpRequest;
import com.galremex.park.R;
import com.galremex.park.config.Urls;
import com.galremex.park.dao.CommonLogic;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.StringMatchUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.LoadingDialog;

/**
 * 更换绑定手机号页面
 */

public class ChangePhoneActivity extends Activity {

    /**
     * Result extra key; it holds the number the code was sent to, not whatever the field contains
     * at confirm time.
     */
    public static final String PHONE = "PHONE";
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_code)
    RoundTextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;

    private Context mContext;
    /**
     * Set only after a successful send; check refuses to verify while it is blank.
     */
    private String msgId;
    private String codePhone;
    private LoadingDialog loadingDialog;
    /**
     * Written on the main thread and read by the countdown thread, hence volatile; false makes the
     * thread leave its loop at the next check.
     */
    private volatile boolean isWait = false;
    private static final int WAIT = 1;
    private Thread mThread = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the empty onBackPressed, neither an outside touch nor the back key closes the
        // screen; only tv_no or a successful check does.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageText("加载中...");

        init();

    }

    private void init() {
        mContext = this;
    }

    private void common_sendcode() {
        // Captured before the request, so codePhone records the number the code actually went to
        // even if the field is edited meanwhile.
        final String phone = etPhone.getText().toString();
        CommonLogic.common_sendcode_app(phone, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                CommonResult commonResult = (CommonResult) result;
                msgId = commonResult.getMsg_id();
                codePhone = phone;
                ToastUtil.showMessage("验证码已发送，请查收");
                // The button is disabled and shows the countdown start. The first tick follows a
                // second later, so "59s" shows after one second.
                tvSendCode.setText("60s");
                tvSendCode.setClickable(false);
                waitForClick();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void common_checkcode() {
        showPd();
        StringRequest request = new StringRequest(Urls.COMMON_CHECKCODE, RequestMethod.POST);
        // Sends the message ID from the last successful send together with the code as typed.
        request.add("msg_id", msgId).add("code", etCode.getText().toString());
        SimpleResponseListener<String> responseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(),
                        CommonResult.class);
                // Status 1 means the code matched. Any other status shows the server's info text
                // and leaves the dialog open for another try.
                if (commonResult.getStatus() == 1){
                    Intent intent = new Intent();
                    intent.putExtra(PHONE, codePhone);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    ToastUtil.showMessage(commonResult.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, responseListener);
    }

    private void waitForClick() {
        isWait = true;
        // A Handler built without a Looper binds to the calling thread, here the main thread, so
        // handleMessage may update the button.
        final Handler waitHandler = new Handler() {
            // Counts down from 60. After 60 ticks (60 seconds) it reaches 0, the button
            // reads "重新获取" ("get again") and becomes clickable, and the count resets for the next
            // send.
            private int i = 60;

            @Override
            public void handleMessage(Message msg) {
                i--;
                tvSendCode.setText(i + "s");
                if (i == 0) {
                    isWait = false;
                    tvSendCode.setText("重新获取");
                    tvSendCode.setClickable(true);
                    i = 60;
                }
            }
        };
        mThread = new Thread() {
            @Override
            public void run() {
                // Sleeps first, then rechecks isWait, so no tick is posted after the countdown or
                // onDestroy has cleared the flag. The thread ends within about one second of that.
                while(isWait){
                    try {
                        sleep(1000);
                        if (isWait) waitHandler.sendEmptyMessage(WAIT);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the countdown thread leave its loop, so it stops posting ticks meant for this
        // activity's button.
        isWait = false;
    }

    private void showPd() {
        try {
            // Shows the dialog only if it is not already showing; any exception from the dialog is
            // printed and otherwise ignored.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissPd() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_no, R.id.tv_send_code, R.id.tv_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                finish();
                break;
            case R.id.tv_send_code:
                // Both invalid-input branches only show a message, and only a valid number sends a
                // code. Taps during the countdown don't arrive because the button was made
                // unclickable.
                if (StringUtils.isBlank(etPhone.getText().toString())){
                    ToastUtil.showMessage("请输入手机号码");
                }else if (!StringMatchUtils.isMobileNum(etPhone.getText().toString())){
                    ToastUtil.showMessage("请输入正确的手机号码");
                    return;
                }else{
                    common_sendcode();
                }
                break;
            case R.id.tv_yes:
                check();
                break;
        }
    }

    private void check() {
        // Checks in order that the phone is present, the phone is valid, a code is entered and a
        // code was requested. The first failure is shown and nothing is sent.
        if (StringUtils.isBlank(etPhone.getText().toString())){
            ToastUtil.showMessage("请输入手机号码");
        }else if (!StringMatchUtils.isMobileNum(etPhone.getText().toString())){
            ToastUtil.showMessage("请输入正确的手机号码");
        }else if (StringUtils.isBlank(etCode.getText().toString())){
            ToastUtil.showMessage("请输入验证码");
        }else if(StringUtils.isBlank(msgId)){
            ToastUtil.showMessage("请先获取验证码");
        }else {
            common_checkcode();
        }
    }

    /**
     * Left empty so the system back key cannot dismiss the screen.
     */
    @Override
    public void onBackPressed() {

    }
}
