/*
 * Collects a six-digit pay password twice in one grid view and saves it on the server once both
 * entries match. firstPassword drives the flow: while it is empty the first entry is awaited,
 * otherwise the confirmation is. A mismatch or a server rejection clears firstPassword and the
 * grid and restores the starting hint. Only the MD5 digest of the digits is sent. On success the
 * screen broadcasts two notices, returns RESULT_OK and closes, and PayPasswordVerifyActivity
 * reacts to that result by closing too.
 */
package com.galremex.park.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.DigestUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

/**
 * 设置支付密码
 * PASSWORD_TYPE 0 sets the first pay password; 1 (from PayPasswordVerifyActivity, after the old one
 * was checked) sets a new one. The six digits are typed twice; a match is saved with
 * USER_PAYPASSWORD_EDIT.
 */
public class PayPasswordSetActivity extends BaseActivity {

    /**
     * Intent extra key read in init. A missing extra counts as 0, the first-time set.
     */
    public static final String PASSWORD_TYPE = "PASSWORD_TYPE";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.gpv)
    GridPasswordView gpv;

    /**
     * 0 selects the set wording for the title, hints and toast; any other value selects the change
     * wording.
     */
    private int passwordType;
    /**
     * 第一次输入的密码，为空表示正在第一次输入
     */
    private String firstPassword = "";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_pay_password_set);
    }

    @Override
    public void init() {
        passwordType = getIntent().getIntExtra(PASSWORD_TYPE, 0);

        lhTvTitle.setText(passwordType == 0 ? "设置支付密码" : "修改支付密码");
        tvHint.setText(passwordType == 0 ? "请设置6位数字支付密码" : "请输入新的6位数字支付密码");

        gpv.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String text) {
            }

            @Override
            public boolean beforeInput(int position) {
                return false;
            }

            @Override
            public void onInputFinish(String text) {
                // Example: typing 123456 stores it and clears the grid. Typing 123456 again
                // matches and saves. Typing 654321 instead shows the mismatch toast and restarts
                // from the first entry.
                if (firstPassword.length() == 0) {
                    // 第一次输入完成，再输入一次确认
                    firstPassword = text;
                    // Clearing the grid lets the same view take the confirmation entry.
                    gpv.clearPassword();
                    tvHint.setText("请再次输入支付密码");
                } else if (firstPassword.equals(text)) {
                    // Saves only after two identical entries.
                    user_paypassword_edit(text);
                } else {
                    ToastUtil.showMessage("两次输入的密码不一致，请重新设置");
                    firstPassword = "";
                    gpv.clearPassword();
                    tvHint.setText(passwordType == 0 ? "请设置6位数字支付密码" : "请输入新的6位数字支付密码");
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * 保存支付密码
     */
    private void user_paypassword_edit(String password) {
        showPd();
        StringRequest request = new StringRequest(Urls.USER_PAYPASSWORD_EDIT, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        // The digits are hashed with DigestUtils.md5 before they are added to the request.
        request.add("paypassword", DigestUtils.md5(password));
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    ToastUtil.showMessage(passwordType == 0 ? "支付密码设置成功" : "支付密码修改成功");
                    // 刷新用户信息（是否已设置支付密码）
                    sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));
                    // Besides the user-info refresh, this second broadcast announces the pay
                    // password change.
                    sendBroadcast(new Intent("BROADCAST_CHANGE_PAY_PWD_SUCCESS"));
                    // RESULT_OK is what PayPasswordVerifyActivity checks for in onActivityResult
                    // before it finishes as well.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showMessage(result.getInfo());
                    // A server rejection restarts the whole two-entry sequence instead of keeping
                    // the first entry.
                    firstPassword = "";
                    gpv.clearPassword();
                    tvHint.setText(passwordType == 0 ? "请设置6位数字支付密码" : "请输入新的6位数字支付密码");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // On a network failure, firstPassword and the grid keep their contents.
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }
        });
    }
}
