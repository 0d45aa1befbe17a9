/*
 * Settings screen drawn from the cached user info. showUserInfo labels the pay-password row, sets
 * the auto-deduct checkbox and hides log out when nobody is logged in; it runs again on
 * BROADCAST_UPDATE_USER_INFO. onViewClicked routes every row: the pay-password and auto-deduct
 * rows need a logged-in user, while the login-password row works either way. Toggling auto-deduct
 * posts to USER_ISONDEFAULTPAY_EDIT and then always repaints from the cache, so the checkbox
 * matches what was stored.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.park.R;
import com.galremex.park.activity.ForgetPwdActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

/**
 * 设置
 * Pay password (set, or change after checking the old one), balance auto-deduction, login
 * password, the agreement and about pages, the version, and log out.
 */
public class SetActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_pay_password)
    TextView tvPayPassword;
    @BindView(R.id.cb_default_pay)
    CheckBox cbDefaultPay;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_set);
    }

    @Override
    public void init() {
        lhTvTitle.setText("设置");
        // The version name is shown with a "V" prefix.
        tvVersion.setText("V" + getVersionName(mContext));

        registerReceiver(new String[]{"BROADCAST_UPDATE_USER_INFO"});

        showUserInfo();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;
        if ("BROADCAST_UPDATE_USER_INFO".equals(intent.getAction())) {
            showUserInfo();
        }
    }

    private void showUserInfo() {
        M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
        // Logged out: the pay-password label and checkbox are cleared and the log-out button is
        // hidden.
        if (userInfo == null) {
            tvPayPassword.setText("");
            cbDefaultPay.setChecked(false);
            tvLogout.setVisibility(View.GONE);
            return;
        }
        tvLogout.setVisibility(View.VISIBLE);
        // Only 0 counts as unset; any other value offers a change.
        tvPayPassword.setText(userInfo.getIsPayPassWord() == 0 ? "未设置" : "修改");
        // Only 1 counts as on.
        cbDefaultPay.setChecked(userInfo.getIsOnDefaultPay() == 1);
    }

    @OnClick({R.id.ll_back, R.id.rl_pay_password, R.id.rl_default_pay, R.id.rl_login_password,
            R.id.rl_pay_protocol, R.id.rl_about_us, R.id.rl_contact_us, R.id.tv_logout})
    public void onViewClicked(View view) {
        M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_pay_password:
                // Both the login check and a cached user are required; otherwise the click does
                // nothing.
                if (!isLogin() || userInfo == null) {
                    return;
                }
                // With no pay password, the set screen opens with PASSWORD_TYPE 0; with one, the
                // old password is verified first on PayPasswordVerifyActivity.
                if (userInfo.getIsPayPassWord() == 0) {
                    Intent intent = new Intent(mContext, PayPasswordSetActivity.class);
                    intent.putExtra(PayPasswordSetActivity.PASSWORD_TYPE, 0);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, PayPasswordVerifyActivity.class));
                }
                break;
            case R.id.rl_default_pay:
                if (!isLogin() || userInfo == null) {
                    return;
                }
                // 开启余额自动抵扣需先设置支付密码
                if (userInfo.getIsOnDefaultPay() == 0 && userInfo.getIsPayPassWord() == 0) {
                    // The dialog blocks only switching on without a password; switching off is
                    // never blocked.
                    CommonDialog.showYesOrNoDialog(mContext, "开启余额自动抵扣需先设置支付密码，去设置？", null, null,
                            new CommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    Intent intent = new Intent(mContext, PayPasswordSetActivity.class);
                                    intent.putExtra(PayPasswordSetActivity.PASSWORD_TYPE, 0);
                                    startActivity(intent);
                                }
                            }, null);
                    return;
                }
                // Sends the opposite of the cached value: 1 sends 0, anything else sends 1. The
                // checkbox changes only after showUserInfo repaints.
                user_isOnDefaultPay_edit(userInfo.getIsOnDefaultPay() == 1 ? 0 : 1);
                break;
            case R.id.rl_login_password:
                Intent pwdIntent = new Intent(mContext, ForgetPwdActivity.class);
                // ForgetPwdActivity reads both extras: a logged-in user changes the password of
                // the own phone, anyone else goes through "forgot password"
                pwdIntent.putExtra("INTENT_PHONE_NUMBER", userInfo != null ? userInfo.getTelephone() : "");
                pwdIntent.putExtra("INTENT_TYPE", userInfo != null ? ForgetPwdActivity.TypeEnum.CHANGE_PWD
                        : ForgetPwdActivity.TypeEnum.FORGET_PWD);
                startActivity(pwdIntent);
                break;
            case R.id.rl_pay_protocol:
                openH5("余额协议", Urls.USER_PAY_PROTOCOL);
                break;
            case R.id.rl_about_us:
                openH5("关于我们", Urls.ABOUT_US);
                break;
            case R.id.rl_contact_us:
                openH5("联系我们", Urls.CONTACT_US);
                break;
            case R.id.tv_logout:
                CommonDialog.showYesOrNoDialog(mContext, "确定退出登录？", null, null, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        // Runs only after the user confirms the dialog.
                        logout(mContext);
                    }
                }, null);
                break;
        }
    }

    /**
     * Opens a web page screen with the title and address in INTENT_TITLE and INTENT_URL.
     */
    private void openH5(String title, String url) {
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", title);
        intent.putExtra("INTENT_URL", url);
        startActivity(intent);
    }

    /**
     * 修改余额自动抵扣
     *
     * @param isOnDefaultPay 1开启，0关闭
     */
    private void user_isOnDefaultPay_edit(final int isOnDefaultPay) {
        // The progress dialog is closed in both callbacks, and both end by repainting from the
        // cache.
        showPd();
        StringRequest request = new StringRequest(Urls.USER_ISONDEFAULTPAY_EDIT, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("isOnDefaultPay", isOnDefaultPay);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
                    if (userInfo != null) {
                        // The cache changes only on success and only when a user is still cached.
                        userInfo.setIsOnDefaultPay(isOnDefaultPay);
                        ParkHelper.userManager().saveUserinfo(userInfo);
                    }
                    ToastUtil.showMessage(isOnDefaultPay == 1 ? "已开启余额自动抵扣" : "已关闭余额自动抵扣");
                    showUserInfo();
                } else {
                    ToastUtil.showMessage(result.getInfo());
                    // The cache still holds the old value here, so the repaint shows the setting
                    // unchanged.
                    showUserInfo();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
                ToastUtil.showNetErrorMessage();
                // On a network failure the cache is untouched, so the repaint shows the old state.
                showUserInfo();
            }
        });
    }
}
