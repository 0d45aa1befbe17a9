/*
 * Resets a password by SMS code, for either the forgotten-password or the change-password case.
 * The INTENT_TYPE extra chooses the case, and the phone field is prefilled from
 * INTENT_PHONE_NUMBER. The send-code button validates the phone and asks the server whether the
 * number is registered; it then requests a code, stores the returned msgId and phone, and starts a
 * 60-second countdown. The confirm button validates all fields and checks the code against msgId;
 * only if that passes does it post the MD5 of the new password for the stored phone and log the
 * user out. Each request shows a progress dialog and dismisses it on both success and failure.
 */
package com.galremex.park.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.DigestUtils;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.util.HttpRequest;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.dao.CommonLogic;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.StringMatchUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

/**
 * 功能: 忘记密码、修改密码
 * 详细: 验证手机，设置密码
 */
public class ForgetPwdActivity extends BaseActivity {

    private static final String TAG = ForgetPwdActivity.class.getSimpleName();

    public static final String INTENT_PHONE_NUMBER = "INTENT_PHONE_NUMBER";
    public static final String INTENT_TYPE = "INTENT_TYPE";

    /**
     * Selects the screen title; CHANGE_PWD also locks the phone field.
     */
    public enum TypeEnum {
        CHANGE_PWD,     // 修改密码
        FORGET_PWD      // 忘记密码
    }

    private Context mContext;
    private TypeEnum typeEnum;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    RoundTextView tvSendCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;

    /**
     * Both are set when a code is sent: msgId identifies the code for checking, and msgPhone is
     * the number it was sent to. check refuses to continue while msgId is blank.
     */
    private String msgId;
    private String msgPhone;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    public void init() {
        mContext = this;
        typeEnum = (TypeEnum) getIntent().getSerializableExtra(INTENT_TYPE);
        phoneNum = getIntent().getStringExtra(INTENT_PHONE_NUMBER);
        etPhone.setText(phoneNum);
        // Puts the cursor after the prefilled number.
        etPhone.setSelection( phoneNum.length() );

        switch (typeEnum) {
            case FORGET_PWD:
                lhTvTitle.setText("忘记密码");
                break;
            case CHANGE_PWD:
                lhTvTitle.setText("修改密码");
                etPhone.setEnabled(false);
                break;
        }
    }


    @OnClick({R.id.ll_back, R.id.tv_ok, R.id.tv_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.onBackPressed();
                break;
            case R.id.tv_send_code:
                // Uses the same phone checks as check(), so a code is requested only for a
                // non-blank, mobile-format number.
                if (StringUtils.isBlank(etPhone.getText().toString())) {
                    ToastUtil.showMessage("请输入手机号码");
                    return;
                } else if (! StringMatchUtils.isMobileNum(etPhone.getText().toString())) {
                    ToastUtil.showMessage("请输入正确的手机号码");
                    return;
                } else {
                    common_checkphone();

                }


                break;
            case R.id.tv_ok:
                check();
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast. The phone must be
     * present and in mobile format, and the code present. Both passwords must be present, at least
     * 6 characters long and equal, and a code must already have been requested. Only then is the
     * code sent for checking.
     */
    private void check() {

        if (StringUtils.isBlank(etPhone.getText().toString())) {
            ToastUtil.showMessage("请输入手机号码");
            return;
        }

        if (! StringMatchUtils.isMobileNum(etPhone.getText().toString())) {
            ToastUtil.showMessage("请输入正确的手机号码");
            return;
        }

        if (StringUtils.isBlank(etCode.getText().toString())) {
            ToastUtil.showMessage("请输入验证码");
            return;
        }

        if (StringUtils.isBlank(etPwd.getText().toString())) {
            ToastUtil.showMessage("请输入新密码");
            return;
        }

        if (etPwd.getText().toString().length() < 6) {
            ToastUtil.showMessage("密码长度不小于6位");
            return;
        }

        if (StringUtils.isBlank(etPwd2.getText().toString())) {
            ToastUtil.showMessage("请输入确认密码");
            return;
        }

        if (etPwd2.getText().toString().length() < 6) {
            ToastUtil.showMessage("密码长度不小于6位");
            return;
        }

        if (! etPwd.getText().toString().equals(etPwd2.getText().toString())) {
            ToastUtil.showMessage("两次密码不一致");
            return;
        }

        if (StringUtils.isBlank(msgId)) {
            ToastUtil.showMessage("请先获取验证码");
            return;
        }

        common_checkcode();
    }

    private void common_checkphone(){
        showPd();

        StringRequest request = new StringRequest(Urls.COMMON_CHECK_PHONE, RequestMethod.POST);
        request.add("phone",etPhone.getText().toString());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // A code is sent only when the request succeeded (status 1) and the number is
                // registered (isRegister 1). Otherwise the server's info or a not-registered
                // message is shown.
                if (result.getStatus() == 1) {
                    if (result.getIsRegister() == 1){
                        common_sendcode();
                    }else {
                        ToastUtil.showMessage("该手机号尚未注册");
                    }
                } else {
                    ToastUtil.showMessage(result.getInfo());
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
        CallServer.getInstance().request(0, request, listener);
    }

    private void common_sendcode() {
        // Captures the number at send time, so later edits to the field do not change which phone
        // the password is reset for.
        final String sendPhone = etPhone.getText().toString();
        CommonLogic.common_sendcode_app(sendPhone, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                CommonResult orderResult = (CommonResult) result;
                msgId = orderResult.getMsg_id();
                msgPhone = sendPhone;

                ToastUtil.showMessage("验证码已发送，请查收");
                // Disables the button and shows 60s before the countdown starts ticking down from
                // there.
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

        // Checks the code against the msgId from the last send, not against the phone field.
        request.add("msg_id", msgId)
                .add("code", etCode.getText().toString());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {   // 验证码校验成功
                    user_password_edit();
                } else {

                    ToastUtil.showMessage(result.getInfo());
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
        CallServer.getInstance().request(0, request, listener);
    }

    private void user_password_edit() {
        showPd();

        // Only the MD5 digest of the new password goes into the request, not the typed text.
        String md5Pwd = DigestUtils.md5(etPwd.getText().toString());

        StringRequest request = new StringRequest(Urls.USER_PWD_EDIT, RequestMethod.POST);

        // Uses msgPhone, the number the verified code was sent to, rather than the current field
        // text.
        request.add("phone", msgPhone)
                .add("password", md5Pwd);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    ToastUtil.showMessage("修改成功，请重新登录");

                    // After a successful change, logout ends the session so the user signs in
                    // again.
                    logout(mContext);

                } else {
                    ToastUtil.showMessage(result.getInfo());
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
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Shared between the countdown thread and the UI handler; it is volatile so the thread sees
     * the handler clearing it.
     */
    private volatile boolean isWait = false;
    private Thread mThread = null;
    private static final int WAIT = 1;
    /**
     * Runs the resend countdown. A background thread sleeps one second and posts a message while
     * isWait holds; the handler, bound to the calling thread's looper, decrements i and updates
     * the button. Starting from 60, the first tick shows 59s and the sixtieth shows 0s. On that
     * tick the handler replaces the text with the resend label, re-enables the button and clears
     * isWait, which ends the thread's loop.
     */
    private void waitForClick(){
        isWait = true;

        Handler handler = new Handler(){
            int i = 60;

            @Override
            public void handleMessage(Message msg) {
                i--;
                tvSendCode.setText(i + "s");
                if(i == 0){
                    isWait = false;
                    tvSendCode.setText("重新获取");
                    tvSendCode.setClickable(true);

                    i = 60;
                }
            }
        };

        mThread = new Thread(){
            @Override
            public void run() {

                while (isWait){
                    try {
                        sleep(1000);
                        // isWait is checked again after sleeping, so no tick is posted once the
                        // handler has stopped the countdown.
                        if (isWait) handler.sendEmptyMessage(WAIT);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        mThread.start();
    }

    /**
     * Phone number read from INTENT_PHONE_NUMBER in init and copied into the phone field.
     */
    String phoneNum = "";

}
