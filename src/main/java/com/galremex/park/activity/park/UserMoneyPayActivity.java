/*
 * Pays an order through PayPresenter after the user enters a six-digit payment password. initData
 * reads the order id, amount and daifu flag from the intent. The sixth typed character triggers
 * userPayPasswordCheck, which posts the MD5 of the password with the user id. On status 1 it calls
 * the presenter, using the replace variant when daifu is set. The presenter reports back through
 * the IPayView methods, and userPayMoneySuccess broadcasts a money update, returns RESULT_OK and
 * finishes.
 */
package com.galremex.park.activity.park;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.galremex.park.mvp.presenter.PayPresenter;
import com.galremex.park.mvp.view.IPayView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

/**
 * Implements IPayView so PayPresenter can show and hide the progress dialog and report a completed
 * payment.
 */
public class UserMoneyPayActivity extends BaseActivity implements IPayView{

    public static final String INTENT_PAY_ID = "INTENT_PAY_ID";
    public static final String INTENT_PAY_MONEY = "INTENT_PAY_MONEY";
    public static final String INTENT_DAIFU = "INTENT_DAIFU";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.gpv)
    GridPasswordView gpv;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_text)
    TextView tvText;
    private PayPresenter payPresenter;

    private static final int REQ_ASSESS = 1;
    private double payMoney;
    private String payID;
    private boolean daifu;//是否是代付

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

        payID = getIntent().getStringExtra(INTENT_PAY_ID);
        // Defaults to 0 when the caller passes no amount.
        payMoney = getIntent().getDoubleExtra(INTENT_PAY_MONEY, 0);
        daifu = getIntent().getBooleanExtra(INTENT_DAIFU, false);

        payPresenter = new PayPresenter(this, mActivity);
    }

    private void initView() {
        lhTvTitle.setText("盈豆抵扣");
        tvMoney.setText("¥"+ Convert.getMoneyString(payMoney));
    }

    private void initListener() {

        gpv.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String text) {

                // Spaces are removed before counting, so the check fires as soon as six characters
                // are present.
                if (text.replace(" ", "").length() == 6) {
                    userPayPasswordCheck(text);
                }
            }

            @Override
            public void onInputFinish(String text) {

            }

            @Override
            public boolean beforeInput(int keyCode) {

                return false;
            }
        });
    }

    private void userPayPasswordCheck(String payPassword) {
        // The dialog opened here is dismissed in both onSucceed and onFailed.
        showPd();
        // Only the MD5 digest is added to the request; the typed password itself is not sent.
        payPassword = DigestUtils.md5(payPassword);
        StringRequest stringRequest = new StringRequest(Urls.USER_PAYPASSWORD_CHECK, RequestMethod.POST);
        stringRequest.add("userID", ParkHelper.userManager().getUserID())
                .add("paypassword", payPassword);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 means the password matched. Any other status clears the grid so the
                // user can retype, and shows the server's message.
                if (result.getStatus() == 1) {
                    if (daifu) {
                        payPresenter.user_pay_money_replace(payID);
                    } else {
                        payPresenter.user_pay_money(payID);
                    }
                } else {

                    gpv.clearPassword();

                    ToastUtil.showMessage(result.getInfo());
                }

                // Dismissed right after the presenter call starts; the presenter shows its own
                // dialog through showProgressDialog.
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);

                ToastUtil.showNetErrorMessage();

                dismissPd();
            }
        };

        CallServer.getInstance().request(0, stringRequest, listener);
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK with REQ_ASSESS is passed back to this screen's caller and closes it.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQ_ASSESS:

                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void zfbPaySuccess() {

    }

    @Override
    public void userPayMoneySuccess(String ts) {
        ToastUtil.showMessage("盈豆抵扣成功");
        // Lets any receiver registered for this action refresh the displayed balance after
        // payment.
        sendBroadcast(new Intent("BROADCAST_UPDATE_MONEY"));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

}
