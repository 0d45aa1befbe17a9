/*
 * Screen where a user sets a password, registers with the phone number passed in, and then links
 * the WeChat account whose openID and nickname came in the same intent. The confirm button works
 * only once the password has six or more characters. Pressing it sends a hashed password plus an
 * invite code read from the clipboard. Three POST requests follow, each started from the previous
 * one's success: registration, then a WeChat bind started when the points dialog is closed, then a
 * bind-info lookup that logs in through LoginPresenter. Back presses are swallowed, so the screen
 * can only be left through that chain.
 */
package com.galremex.park.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.DigestUtils;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.APIM_UserLogin;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.LoginPresenter;
import com.galremex.park.mvp.view.ILoginView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.ColorUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

public class SetPwdActivity extends BaseActivity implements ILoginView {

    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.rtv_ok)
    RoundTextView rtvOk;

    private Context mContext;
    /**
     * True while the password is shown as plain text; it starts false and flips on each eye click.
     */
    private boolean eyeOpen;
    /**
     * Read once in init from the intent extras. phone is sent at registration, openID and nickName
     * at the WeChat bind, and openID again for the bind lookup; a missing extra leaves its field
     * null.
     */
    private String openID, nickName, phone;
    private LoginPresenter loginPresenter;
    /**
     * Stays empty unless getInviteCode finds clipboard text wrapped in @ characters; it is sent as
     * the sign field at registration.
     */
    private String inviteCode = "";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_set_pwd);
    }

    @Override
    public void init() {
        mContext = this;
        lhTvTitle.setText("设置密码");
        openID = getIntent().getStringExtra("INTENT_OPENID");
        nickName = getIntent().getStringExtra("INTENT_NICKNAME");
        phone = getIntent().getStringExtra("phone");


        // Hiding the back row, together with the empty onBackPressed, keeps the user on this
        // screen.
        llBack.setVisibility(View.GONE);
        // The button starts unclickable until passwordWatcher sees at least six characters.
        rtvOk.setClickable(false);
        etPwd.addTextChangedListener(passwordWatcher);

        // This activity is passed twice; as the ILoginView, its progress calls arrive in
        // showProgressDialog and hideProgressDialog below.
        loginPresenter = new LoginPresenter(this, this);

        // The clipboard is read only once here, so an invite code copied after the screen opens is
        // not picked up.
        getInviteCode();

    }

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The length is read from the field rather than from s. For example, five characters
            // keep the button unclickable with the faded colour, and a sixth enables it with the
            // theme colour; deleting back to five disables it again.
            if (etPwd.getText().toString().length() >= 6) {
                rtvOk.setClickable(true);
                rtvOk.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.theme_color));
            } else {
                rtvOk.setClickable(false);
                rtvOk.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans30));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick({R.id.iv_eye, R.id.rtv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_eye:
                // HideReturnsTransformationMethod shows the text plainly, and
                // PasswordTransformationMethod masks it again.
                eyeOpen = !eyeOpen;
                if (eyeOpen) {
                    ivEye.setImageResource(R.mipmap.eye_open);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivEye.setImageResource(R.mipmap.eye_close);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.rtv_ok:
                // This branch is reached only while the button is clickable, that is with six or
                // more characters typed.
                user_register();
                break;
        }
    }

    /**
     * 获取粘贴板中返回的邀请码，处理完成后保存到inviteCode中
     */
    private void getInviteCode() {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cmb.getPrimaryClip(); // 获取系统剪贴板的内容
        // A null clip or one with no items leaves inviteCode at its initial empty string.
        if (data != null && data.getItemCount() > 0) {
            CharSequence des = data.getItemAt(0).getText(); //将粘贴板的内容转换成文本数据
            String str = des != null ? des.toString() : null;//这个就是复制的内容
            if (str != null && !StringUtils.isBlank(str)) {
                if (str.startsWith("@") && str.endsWith("@")) {
                    // The text between the first '=' and the closing '@' is kept, so "@code=AB12@"
                    // gives "AB12". Without an '=', indexOf returns -1 and the slice starts at 0,
                    // so "@AB12@" gives "@AB12".
                    inviteCode = str.substring(str.indexOf("=") + 1, str.length() - 1);
                } else {
                    inviteCode = "";
                }
            } else {
                inviteCode = "";
            }
        }
    }

    /**
     * @功能描述: 【user-register】用户_手机号注册
     * @访问方式: POST
     */
    private void user_register() {
        // The progress dialog opened here is closed by whichever listener callback runs.
        showPd();
        StringRequest jsonRequest = new StringRequest(Urls.USER_REGISTER, RequestMethod.POST);
        jsonRequest.add("phone", phone);
        // Only the MD5 digest of the typed password is sent.
        jsonRequest.add("password", DigestUtils.md5(etPwd.getText().toString()));  //登陆密码md5加密，注册
        jsonRequest.add("sign", inviteCode);    //邀请码
        SimpleResponseListener listen = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                super.onSucceed(what, response);
                CommonResult json = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 shows the dialog with the awarded points and the new user ID, which the
                // bind step needs once the dialog is closed. Any other status shows the server's
                // info text and ends the chain.
                if (json.getStatus() == 1) {
                    showRegisterIntegralDialog(json.getPointsNum(), json.getUserID());
                } else {
                    ToastUtil.showMessage(json.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, jsonRequest, listen);
    }

    /**
     * 显示注册积分添加弹窗，关闭后绑定微信
     *
     * @param integral 获得的积分
     * @param userID   注册得到的用户ID
     */
    private void showRegisterIntegralDialog(int integral, String userID) {
        LibraryCommonDialog.showIntegralPointDialog(mContext, R.mipmap.library_icon_register_point,
                "注册成功，恭喜获得", integral, new LibraryCommonDialog.OnCloseCallback() {
                    @Override
                    public void onCloseClick() {
                        // Binding starts only when the user closes the dialog, not when it
                        // appears.
                        user_band_wx(userID);
                    }
                });
    }

    /**
     * 将微信账号绑定到用户
     */
    private void user_band_wx(String userID) {
        showPd();
        StringRequest jsonRequest = new StringRequest(Urls.USER_BAND_WX, RequestMethod.POST);
        jsonRequest.add("openID", openID);
        jsonRequest.add("name", nickName);
        // userID is the one returned by registration; openID and name come from the intent.
        jsonRequest.add("userID", userID);
        SimpleResponseListener listen = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                super.onSucceed(what, response);

                CommonResult json = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (json.getStatus() == 1) {
                    // A successful bind moves on to the lookup that performs the login.
                    user_wx_band_info();
                } else {
                    ToastUtil.showMessage(json.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, jsonRequest, listen);
    }


    /**
     * 获取微信绑定信息，已绑定则自动登陆
     */
    private void user_wx_band_info() {
        showPd();
        StringRequest jsonRequest = new StringRequest(Urls.USER_WX_BAND_INFO, RequestMethod.POST);
        jsonRequest.add("openID", openID);
        SimpleResponseListener listen = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                super.onSucceed(what, response);

                APIM_UserLogin json = JsonUtil.jsonToObject(response.get(), APIM_UserLogin.class);
                if (json.getStatus() == 1) {
                    // Login runs only when isBand is nonzero. With zero, the progress dialog
                    // closes and the user stays on this screen with no message.
                    if (json.getIsBand() != 0) {
                        // The login name and password come from the lookup response, not from the
                        // field on this screen.
                        loginPresenter.user_login(json.getUserInfo().getLoginName(), json.getUserInfo().getPassword(), LoginPresenter.TurnEnum.TEST_SUCCESS);
                    }
                } else {
                    ToastUtil.showMessage(json.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, jsonRequest, listen);
    }

    /**
     * Progress calls from LoginPresenter reuse the same dialog as the requests above.
     */
    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    /**
     * Left empty so the back key does nothing here.
     */
    @Override
    public void onBackPressed() {
    }
}
