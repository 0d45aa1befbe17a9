/*
 * Login screen offering password login, SMS-code login and WeChat authorization. Password and code
 * logins are validated here and then handed to LoginPresenter, which reports back through the
 * ILoginView progress callbacks. Sending a code stores the server's msg_id, which code login
 * requires, and starts a 60-second resend countdown driven by a background thread and a Handler.
 * WeChat login sends an auth request through IWXAPI, and the result comes back as a broadcast. The
 * openID from that broadcast is checked with the server, and the user is either logged in or sent
 * to a phone-binding screen.
 */
package com.galremex.park.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.DigestUtils;

import com.flyco.roundview.RoundTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.util.HttpRequest;
import com.galremex.park.R;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.dao.CommonLogic;
import com.galremex.park.model.apimodel.APIM_UserLogin;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.LoginPresenter;
import com.galremex.park.mvp.view.ILoginView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.StringMatchUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

/**
 * @类名： 登录界面
 */
public class LoginActivity extends BaseActivity implements ILoginView {

    /**微信登录*/
    private IWXAPI api;

    /**不关闭其他页面**/
    public static final String INTENT_NOT_CLOSE_OTHER_PAGE = "INTENT_NOT_CLOSE_OTHER_PAGE";

    private static final String TAG = "LoginActivity";

    /**
     * Request code 272 for the registration screen; onActivityResult closes this screen only when
     * registration returns RESULT_OK.
     */
    private static final int REQ_REGISTER = 256 + 16;

    /**
     * Request code 288 for the forgotten-password screen; onActivityResult takes no action on its
     * result.
     */
    private static final int REQ_FORGET_PWD = 256 + 32;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;

    @BindView(R.id.et_pwd)
    EditText etPwd;

    @BindView(R.id.ll_code)
    LinearLayout llCode;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;

    @BindView(R.id.tv_send_code)
    RoundTextView tvSendCode;

    @BindView(R.id.tv_login)
    RoundTextView tvLogin;

    private LoginPresenter loginPresenter;

    /**
     * Message id returned by the send-code request; it stays null until a code has been sent, and
     * code login refuses to proceed without it.
     */
    private String msgId;

    /**
     * Marked volatile because the countdown thread reads it while handleMessage and onDestroy
     * write it; clearing it ends the thread's loop.
     */
    private volatile boolean isWait = false;

    private Thread mThread = null;

    private static final int WAIT = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void init() {
        //微信登录
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        loginPresenter = new LoginPresenter(this, this);
        // The flag defaults to false when the caller did not set INTENT_NOT_CLOSE_OTHER_PAGE, and
        // the presenter receives it before any login can start.
        loginPresenter.setNotCloseOtherPage(getIntent().getBooleanExtra(INTENT_NOT_CLOSE_OTHER_PAGE, false));

        // Listens for the WeChat auth result and for a login completed elsewhere; both are
        // dispatched in handleReceiver.
        registerReceiver(new String[]{"BROADCAST_WX_LOGIN_SUCCESS", "BROADCAST_LOGIN_SUCCESS"});
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents without an action are ignored, so the comparisons below never see a null action.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());
        if ("BROADCAST_WX_LOGIN_SUCCESS".equals(intent.getAction())) {
            //微信登录确认绑定
            if (AppApplication.getApp().withdrawBind == 0) {
                // The binding lookup runs only while the application-wide withdrawBind value is 0;
                // otherwise the WeChat result is dropped.
                user_wx_band_info(intent.getStringExtra("commonOpenID"), intent.getStringExtra("openID"), intent.getStringExtra("nickName"));
            }
        }else if ("BROADCAST_LOGIN_SUCCESS".equals(intent.getAction())) {
            // Another screen has completed a login, so this one closes itself.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are required: a cancelled registration, or any result from the
        // forgotten-password screen, leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == REQ_REGISTER) {
            finish();
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_reg, R.id.tv_forget_pwd, R.id.tv_code_login, R.id.tv_send_code, R.id.tv_wx_login})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_login:
                check();
                break;
            case R.id.tv_reg:
                startActivityForResult(new Intent(mContext, ReqisterActivity.class), REQ_REGISTER);
                break;
            case R.id.tv_forget_pwd:
                intent = new Intent(mContext, ForgetPwdActivity.class);
                // Prefills the reset screen with the typed phone number, which is an empty string
                // if nothing was entered.
                intent.putExtra("INTENT_PHONE_NUMBER", etPhone.getText().toString());
                intent.putExtra("INTENT_TYPE", ForgetPwdActivity.TypeEnum.FORGET_PWD);
                startActivityForResult(intent, REQ_FORGET_PWD);
                break;
            case R.id.tv_code_login:
                // The label doubles as mode state and names the mode a tap switches to. While it
                // reads 验证码 the password layout is showing, so the tap shows the code layout and
                // relabels the link 密码.
                if ("验证码".equals(tvCodeLogin.getText().toString())) {
                    tvCodeLogin.setText("密码");
                    llPwd.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                } else {
                    tvCodeLogin.setText("验证码");
                    llPwd.setVisibility(View.VISIBLE);
                    llCode.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_send_code:
                // A blank number only shows a toast and then breaks, and the return in the next
                // branch likewise sends nothing.
                if (StringUtils.isBlank(etPhone.getText().toString())) {
                    ToastUtil.showMessage("请输入手机号码");
                } else if (!StringMatchUtils.isMobileNum(etPhone.getText().toString())) {
                    ToastUtil.showMessage("请输入正确的手机号码");
                    return;
                } else {
                    common_sendcode();
                }
                break;
            case R.id.tv_wx_login:
                wxLogin();
                break;
        }
    }

    private void check() {
        if (StringUtils.isBlank(etPhone.getText().toString())) {
            ToastUtil.showMessage("请输入账号");
            return;
        }
        // Label 密码 means the code layout is visible, so this branch performs code login and the
        // else branch performs password login. The mobile-number format is checked only here;
        // password login accepts any non-blank account name.
        if ("密码".equals(tvCodeLogin.getText().toString())) {
            if (!StringMatchUtils.isMobileNum(etPhone.getText().toString())) {
                ToastUtil.showMessage("请输入正确的手机号码");
                return;
            }
            if (StringUtils.isBlank(etCode.getText().toString())) {
                ToastUtil.showMessage("请输入验证码");
                return;
            }
            // Stops a code from being submitted before common_sendcode has succeeded, because the
            // id of the sent message must go with the code.
            if (StringUtils.isBlank(msgId)) {
                ToastUtil.showMessage("请先获取验证码");
                return;
            }
            loginPresenter.user_login_sign(etPhone.getText().toString(), msgId, etCode.getText().toString(), LoginPresenter.TurnEnum.NORMAL_LOGIN);
        } else {
            if (StringUtils.isBlank(etPwd.getText().toString())) {
                ToastUtil.showMessage("请输入密码");
                return;
            }
            String loginName = etPhone.getText().toString();
            // The password is passed on as its MD5 digest rather than as the typed text.
            String pwd = DigestUtils.md5(etPwd.getText().toString());
            loginPresenter.user_login(loginName, pwd, LoginPresenter.TurnEnum.NORMAL_LOGIN);
        }
    }

    private void common_sendcode() {
        CommonLogic.common_sendcode_app(etPhone.getText().toString(), new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                CommonResult commonResult = (CommonResult) result;
                // Stored for check(); a later send replaces it, so only the most recent code's id
                // is used.
                msgId = commonResult.getMsg_id();
                ToastUtil.showMessage("验证码已发送，请查收");
                // The button is disabled and shows 60s at once, and waitForClick then counts down
                // one second per tick.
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

    /**
     * 微信登录
     */
    private void wxLogin() {
        // Checks for the WeChat client first, so the user is not asked to open an app that is not
        // installed.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMessage("请先安装微信客户端");
            return;
        }
        CommonDialog.showYesOrNoDialog(mContext, "“示例应用”想要打开“微信”",null, "打开", new CommonDialog.OnYesCallback() {
            @Override
            public void onYesClick() {
                final SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo requests profile access, and WeChat echoes the state string back
                // with its response.
                req.scope = "snsapi_userinfo";
                req.state = "sycl_wx_login";
                api.sendReq(req);
            }
        }, null);
    }

    /**
     * 微信绑定
     */
    private void user_wx_band_info(final String commonOpenID, final String openID, final String nickName) {
        showPd();
        // Only openID is sent to the server; commonOpenID and nickName are carried forward in case
        // the binding screen is needed.
        StringRequest request = new StringRequest(Urls.USER_WX_BAND_INFO, RequestMethod.POST);
        request.add("openID", openID);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_UserLogin user = JsonUtil.jsonToObject(response.get(), APIM_UserLogin.class);
                // Only status 1 counts as success; any other status shows the server's info
                // message instead.
                if (user.getStatus() == 1) {
                    // When isBand is 0, all three WeChat values go to TestPhoneActivity. Otherwise
                    // the login name and password returned by the server go to the same presenter
                    // login that the password form uses, with no MD5 step applied here.
                    if (user.getIsBand() == 0) {
                        //未绑定，跳转到绑定页面
                        Intent intent = new Intent(mContext, TestPhoneActivity.class);
                        intent.putExtra("INTENT_OPENID", openID);
                        intent.putExtra("INTENT_COMMON_OPENID", commonOpenID);
                        intent.putExtra("INTENT_NICKNAME", nickName);
                        startActivity(intent);
                    } else {
                        //登陆
                        loginPresenter.user_login(user.getUserInfo().getLoginName(), user.getUserInfo().getPassword(), LoginPresenter.TurnEnum.NORMAL_LOGIN);
                    }
                } else {
                    ToastUtil.showMessage(user.getInfo());
                }
                // The progress dialog is dismissed on every success branch and also in onFailed.
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        });
    }

    private void waitForClick() {
        isWait = true;
        // Handler bound to the looper of the thread that calls waitForClick, so button updates run
        // there. Each call creates a new counter starting at 60: the first tick shows 59s, and the
        // sixtieth tick reaches 0, clears isWait and re-enables the button.
        Handler handler = new Handler() {
            int seconds = 60;

            @Override
            public void handleMessage(Message msg) {
                seconds--;
                tvSendCode.setText(seconds + "s");
                if (seconds == 0) {
                    isWait = false;
                    tvSendCode.setText("重新获取");
                    tvSendCode.setClickable(true);
                    seconds = 60;
                }
            }
        };

        mThread = new Thread() {
            @Override
            public void run() {
                while (isWait) {
                    try {
                        sleep(1000);
                        // isWait is checked again after the sleep, so no tick is posted once the
                        // countdown has ended or the screen has been destroyed.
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
        // Clearing the flag makes the countdown thread exit its loop after its current sleep
        // without posting another tick.
        isWait = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and attaches the @OnClick handler by looking
        // up views in this activity's window, so the layout must already be set when it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }
}
