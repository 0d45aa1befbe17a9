/*
 * Verifies the user's pay password before a wallet payment. The screen shows the amount passed in
 * INTENT_PAY_MONEY and watches a six-cell password grid. When six characters are entered, their
 * MD5 hash is posted with the user ID. Acceptance sets RESULT_OK and finishes, and the caller then
 * submits the purchase. Rejection clears the grid and shows the server message.
 */
package com.galremex.park.activity.auto;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.DigestUtils;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class UserMoneyPayAutoActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.gpv)
    GridPasswordView gpv;

    private double payMoney;
    /**
     * Extra read as a double. If it is missing, the amount falls back to 0.
     */
    public static final String INTENT_PAY_MONEY = "INTENT_PAY_MONEY";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_user_money_pay);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mContext = this;
        // The amount is only displayed here. The caller already checked it against the balance.
        payMoney = getIntent().getDoubleExtra(INTENT_PAY_MONEY, 0);
    }

    private void initView() {
        lhTvTitle.setText("盈豆抵扣");
        tvMoney.setText("¥" + Convert.getMoneyString(payMoney));
    }

    private void initListener() {
        gpv.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // The check starts when the text, with spaces removed, reaches exactly six
                // characters. Shorter input does nothing.
                if (psw.replace(" ", "").length() == 6) {
                    userPayPasswordCheck(psw);
                }
            }

            @Override
            public boolean beforeInput(int digit) {
                return false;
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });
    }

    private void userPayPasswordCheck(String payPassword) {
        showPd();
        // Only the MD5 digest of the password is sent, never the typed digits.
        payPassword = DigestUtils.md5(payPassword);

        Request<String> request = new StringRequest(Urls.USER_PAYPASSWORD_CHECK, RequestMethod.POST);

        request.add("userID", ParkHelper.userManager().getUserID())
                .add("paypassword", payPassword);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 means the password matched. RESULT_OK is what the caller's
                // onActivityResult needs before it calls buy().
                if (result.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On a wrong password the grid is emptied so the user can retype all six
                    // digits.
                    gpv.clearPassword();
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // On network failure the entered digits stay in the grid, and the check runs again
                // only if the text changes and reaches six characters once more.
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Going back without a result leaves the default cancelled result, so the caller
                // does not submit the purchase.
                onBackPressed();
                break;
        }
    }
}
