/*
 * Links a phone number to the openID identity passed in by the launching intent. The send-code
 * button first asks the server whether the typed number is already bound. Only an unbound number
 * gets an SMS code, and the returned msg_id and the number are stored. A 60-second countdown then
 * blocks resending. The verify button runs a chain of requests, each started from the previous
 * one's success callback: check code, look up the phone, then bind and log in through
 * LoginPresenter, or hand over to SetPwdActivity. Every step calls showPd before its request and
 * dismissPd when the response or failure arrives.
 */
package com.galremex.park.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.galremex.park.model.apimodel.APIM_UserLogin;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.LoginPresenter;
import com.galremex.park.mvp.view.ILoginView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.ColorUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.StringMatchUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

/**
 * Implements ILoginView so that LoginPresenter, built with this activity as its view, can drive
 * the progress dialog during the final login.
 */
public class TestPhoneActivity extends BaseActivity implements ILoginView {
    /**
     * What-code for the empty message the countdown thread posts each second; the handler does not
     * read msg.what.
     */
    private static final int WAIT = 1;
    /**
     * Intent keys read in init; the SetPwdActivity launch uses the same string values as literals,
     * and commonOpenID is not passed on there.
     */
    public static final String INTENT_OPENID = "INTENT_OPENID";
    public static final String INTENT_COMMON_OPENID = "INTENT_COMMON_OPENID";
    public static final String INTENT_NICKNAME="INTENT_NICKNAME";
    private Context mContext;
    private String openID;
    private String commonOpenID;
    private String nickName;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rtv_send_code)
    RoundTextView rtvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.rtv_test)
    RoundTextView rtvTest;
    /**
     * Set only when an SMS code is sent and sent back as msg_id by common_checkcode; it is null
     * until a send succeeds.
     */
    private String msgId;
    /**
     * The number captured when the code was sent, so common_checkphone queries that number even if
     * etPhone is edited afterwards.
     */
    private String msgPhone;
    private LoginPresenter loginPresenter;
    /**
     * Volatile because the main thread writes it (waitForClick, the handler, onDestroy) while the
     * countdown thread reads it in its loop.
     */
    private volatile boolean isWait = false;
    private Thread mThread = null;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_test_phone);
    }

    @Override
    public void init() {
        mContext = this;
        lhTvTitle.setText("验证手机");
        openID=getIntent().getStringExtra(INTENT_OPENID);
        commonOpenID=getIntent().getStringExtra(INTENT_COMMON_OPENID);
        nickName=getIntent().getStringExtra(INTENT_NICKNAME);
        // Together with the empty onBackPressed, hiding the back button leaves no way out of this
        // screen except finishing the flow.
        llBack.setVisibility(View.GONE);
        // Starts disabled; only textWatcher re-enables it once both fields look complete.
        rtvTest.setClickable(false);
        // One watcher on both fields, so an edit to either re-checks both.
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        loginPresenter=new LoginPresenter(this,this);
    }
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reads both EditTexts directly rather than the changed text. For example, an 11-digit
            // number that passes isMobileNum plus "123456" enables the button, while 10 digits or
            // a 5-character code disables it.
            if(etPhone.getText().toString().length()==11&&StringMatchUtils.isMobileNum(etPhone.getText().toString())&&etCode.getText().toString().length()==6){
                rtvTest.setClickable(true);
                // Colour is switched together with clickability so the button looks disabled
                // whenever taps are ignored.
                rtvTest.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.theme_color));
            }else {
                rtvTest.setClickable(false);
                rtvTest.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans30));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }
    @OnClick({R.id.rtv_send_code, R.id.rtv_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtv_send_code:
                // The blank check comes before the format check so an empty field gets its own
                // message.
                if(StringUtils.isBlank(etPhone.getText().toString())){
                    ToastUtil.showMessage("请输入手机号码");
                    return;
                }
                if(!StringMatchUtils.isMobileNum(etPhone.getText().toString())){
                    ToastUtil.showMessage("请输入正确的手机号码");
                    return;
                }
                // Does not send a code directly; the SMS request is only made from this check's
                // success callback.
                user_band_phone_check();

                break;
            case R.id.rtv_test:
                // Reachable only while textWatcher has made rtvTest clickable; it submits the code
                // against the msgId from the latest successful send.
                common_checkcode();
                break;
        }
    }
    /**
     * wxopenid绑定手机号码判定-请求
     */
    private void user_band_phone_check(){
        showPd();
        StringRequest request=new StringRequest(Urls.USER_BAND_PHONE_CHECK, RequestMethod.POST);
        request.add("phone",etPhone.getText().toString());
        SimpleResponseListener<String> simpleResponseListener=new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                // Status 1 with isBand 0 means the number is free and a code is sent; a non-zero
                // isBand only shows a toast; any other status shows the server's info text.
                if(commonResult.getStatus()==1){
                    if(commonResult.getIsBand()==0){
                        common_sendcode();
                    }else {
                        ToastUtil.showMessage("该手机号已存在，可直接登录");
                    }
                }else{
                    ToastUtil.showMessage(commonResult.getInfo());
                }
                // common_sendcode shows its own dialog in onStart, so dismissing here does not
                // hide that request's progress.
                dismissPd();
            }
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }
    /**
     * Called from common_checkphone with the userID of the already-registered account; on success
     * it chains to user_wx_band_info to fetch credentials.
     */
    private void user_band_wx(String userID){
        showPd();
        StringRequest request=new StringRequest(Urls.USER_BAND_WX, RequestMethod.POST);
        request.add("commonOpenID",commonOpenID);
        request.add("openID",openID);
        request.add("name",nickName);
        request.add("userID",userID);
        SimpleResponseListener<String> simpleResponseListener=new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                if(commonResult.getStatus()==1){
                    user_wx_band_info();
                }else{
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
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }
    /**
     * 查询用户绑定微信信息
     */
    private void user_wx_band_info() {
        showPd();
        StringRequest request = new StringRequest(Urls.USER_WX_BAND_INFO, RequestMethod.POST);
        request.add("openID",openID);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_UserLogin userLogin = JsonUtil.jsonToObject(response.get(),APIM_UserLogin.class);
                if(userLogin.getStatus()==1){
                    if(userLogin.getIsBand()!=0){
                        loginPresenter.user_login(userLogin.getUserInfo().getLoginName(),userLogin.getUserInfo().getPassword(), LoginPresenter.TurnEnum.TEST_SUCCESS);
                    }
                }else{
                    ToastUtil.showMessage(userLogin.getInfo());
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
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }
    /**
     * 发送验证码-请求
     */
    private void common_sendcode(){
        // Captured before the async call so msgPhone records exactly the number the code went to.
        final String sendPhone = etPhone.getText().toString();
        CommonLogic.common_sendcode_app(sendPhone, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object obj) {
                // The callback hands back an Object that is cast to CommonResult to read msg_id.
                CommonResult commonResult=(CommonResult)obj;
                msgId= commonResult.getMsg_id();
                msgPhone = sendPhone;
                ToastUtil.showMessage("验证码已发送，请查收");
                // The label starts at 60s here; the handler then counts down from 59 on the first
                // tick.
                rtvSendCode.setText("60s");
                rtvSendCode.setClickable(false);
                rtvSendCode.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.transparent));
                rtvSendCode.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
                rtvSendCode.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
                waitForClick();
            }

            @Override
            public void onFailed() {
                // Only toasts; onFinish dismisses the dialog on success and failure alike.
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }
    /**
     * 验证码检验
     */
    private void common_checkcode(){
        showPd();
        StringRequest request=new StringRequest(Urls.COMMON_CHECKCODE, RequestMethod.POST);
        // add returns the request, which allows both parameters to be chained.
        request.add("msg_id",msgId).add("code",etCode.getText().toString());
        SimpleResponseListener<String> simpleResponseListener=new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                if(commonResult.getStatus()==1){
                    common_checkphone();
                }else{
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
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 查询手机号绑定信息
     */
    private void common_checkphone() {
        showPd();
        StringRequest request = new StringRequest(Urls.COMMON_CHECK_PHONE, RequestMethod.POST);
        request.add("phone",msgPhone);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                if(commonResult.getStatus()==1){
                    // isRegister 1 means an account already owns the number, so it is bound to the
                    // openID; otherwise the user sets a password for a new account.
                    if(commonResult.getIsRegister()==1){
                        user_band_wx(commonResult.getUserID());
                    }else{
                        Intent intent=new Intent(mContext,SetPwdActivity.class);
                        // The literal keys equal the values of INTENT_OPENID and INTENT_NICKNAME.
                        intent.putExtra("INTENT_OPENID",openID);
                        intent.putExtra("INTENT_NICKNAME",nickName);
                        intent.putExtra("phone",msgPhone);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so returning from
                        // SetPwdActivity does not reopen it.
                        finish();
                    }
                }else{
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
        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 60秒倒计时，结束后可重新获取验证码
     */
    private void waitForClick() {
        isWait = true;
        // The Handler is tied to the looper of the calling thread, so handleMessage's view updates
        // run there and not on mThread.
        Handler handler=new Handler(){
            // The count lives inside this handler instance. Ticks show 59s, 58s, and so on; the
            // 60th tick reaches 0, shows the retry text and restores the button.
            int countdown=60;
            @Override
            public void handleMessage(Message msg) {
                countdown-=1;
                rtvSendCode.setText(countdown + "s");
                if (countdown == 0) {
                    // Clearing the flag ends the thread's loop after its current sleep, so no
                    // further ticks are posted.
                    isWait = false;
                    rtvSendCode.setText("重新获取");
                    rtvSendCode.setClickable(true);
                    rtvSendCode.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.white));
                    rtvSendCode.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_color));
                    rtvSendCode.setTextColor(ColorUtil.getColor(R.color.theme_color));
                    // Reset only matters if this same handler receives more messages; each
                    // waitForClick call builds a new handler starting at 60.
                    countdown = 60;
                }
            }
        };
        mThread = new Thread() {
            @Override
            public void run() {
                // isWait is checked again after each sleep so that a flag cleared during the sleep
                // (by the final tick or onDestroy) posts no extra tick. An interrupt is only
                // logged, and the loop keeps running while isWait is true.
                while (isWait) {
                    try {
                        Thread.sleep(1000);
                        if (isWait) handler.sendEmptyMessage(WAIT);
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
        // Stops the countdown thread by clearing the flag; it exits within at most one more second
        // of sleep.
        isWait = false;
    }

    @Override
    public void onBackPressed() {

    }
}
