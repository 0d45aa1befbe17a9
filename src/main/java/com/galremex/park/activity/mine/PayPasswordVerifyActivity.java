/*
 * Checks the current pay password before a new one is chosen. When the six digits are complete,
 * their MD5 digest goes to the server. If the check passes, PayPasswordSetActivity opens in change
 * mode for a result; if it fails, the grid is cleared for another try. If the set screen returns
 * RESULT_OK, this screen passes RESULT_OK on and closes; otherwise the grid is cleared so the old
 * password must be entered again. It shares the set screen's layout.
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
 * 验证支付密码（修改支付密码的第一步）
 * The current pay password is checked with USER_PAYPASSWORD_CHECK; when it is right, the new one is
 * set in PayPasswordSetActivity with PASSWORD_TYPE 1.
 */
public class PayPasswordVerifyActivity extends BaseActivity {

    /**
     * Pairs the startActivityForResult call with the branch in onActivityResult.
     */
    private static final int REQ_SET_PASSWORD = 1;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.gpv)
    GridPasswordView gpv;

    @Override
    public void setContentView() {
        // Same layout as PayPasswordSetActivity; only the texts set in init differ.
        setContentView(R.layout.activity_pay_password_set);
    }

    @Override
    public void init() {
        lhTvTitle.setText("修改支付密码");
        tvHint.setText("请输入原支付密码，以验证身份");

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
                // Each completed entry is checked at once; this screen has no confirmation step.
                user_paypassword_check(text);
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void user_paypassword_check(String password) {
        showPd();
        StringRequest request = new StringRequest(Urls.USER_PAYPASSWORD_CHECK, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        // Uses the same md5 call that PayPasswordSetActivity applies when it saves.
        request.add("paypassword", DigestUtils.md5(password));
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    Intent intent = new Intent(mContext, PayPasswordSetActivity.class);
                    // Type 1 switches the set screen to its change wording.
                    intent.putExtra(PayPasswordSetActivity.PASSWORD_TYPE, 1);
                    startActivityForResult(intent, REQ_SET_PASSWORD);
                } else {
                    // A wrong password clears the grid before the server's message shows, so the
                    // user can retype at once.
                    gpv.clearPassword();
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // On a network failure the digits stay in the grid.
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQ_SET_PASSWORD results are handled here; any other request code only reaches the
        // superclass.
        if (requestCode == REQ_SET_PASSWORD) {
            if (resultCode == RESULT_OK) {
                // Passes RESULT_OK up so the screen that opened this one sees the change as done.
                setResult(RESULT_OK);
                finish();
            } else {
                // Returning from the set screen without success clears the old entry, so the
                // password has to be verified again.
                gpv.clearPassword();
            }
        }
    }
}
