/*
 * Lets the user ask someone else to pay their parking bill, either by sending the payer's phone
 * and name to the server or by opening ReplaceMePayActivity to show a scannable QR code. The
 * amount shown is the coupon-adjusted amount when a coupon was passed in, and otherwise the pay
 * record's full amount. With a pending coupon, both paths first call USER_PAY_CARD_USE, and only
 * its success callback continues to the QR screen or the phone request. After that success
 * m_coupon is nulled, so later taps skip the coupon step. All requests go through CallServer with
 * callbacks on SimpleResponseListener.
 */
package com.galremex.park.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Coupon;
import com.galremex.park.model.M_Pay;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

/**
 * 发起代付,帮我付款页面
 */
public class ReplacePayActivity extends BaseActivity {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_park)
    TextView tvPark;
    @BindView(R.id.tv_park_time)
    TextView tvParkTime;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rtv_ok)
    RoundTextView rtvOk;
    @BindView(R.id.tv_pay_code)
    TextView tvPayCode;
    @BindView(R.id.tv_pay_wx)
    TextView tvPayWx;
    @BindView(R.id.tv_pay_contact)
    TextView tvPayContact;
    /**
     * Required: initData reads its amount when there is no coupon, and every request and the QR
     * screen use its payID.
     */
    M_Pay m_pay;
    /**
     * Non-null means a coupon chosen on an earlier screen has not yet been applied on the server.
     */
    M_Coupon m_coupon;
    /**
     * Same key string that the QR screen reads for the amount.
     */
    public static final String INTENT_PAY_MONEY = "INTENT_PAY_MONEY";
    double payMoney;
    String textHint1, textHint2;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_replace_pay);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        m_pay = (M_Pay) getIntent().getSerializableExtra("INTENT_PAY");

        m_coupon = (M_Coupon) getIntent().getSerializableExtra("INTENT_SELECT_COUPON");
        // For example, with a coupon and INTENT_AFTER_COUPON_MONEY set to 12.5 the screen shows
        // 12.5, and a missing extra gives 0. Without a coupon, it shows m_pay.getPay().
        if (m_coupon != null) {
            payMoney = getIntent().getDoubleExtra("INTENT_AFTER_COUPON_MONEY", 0);
        } else {
            payMoney = m_pay.getPay();
        }

        textHint1 = getIntent().getStringExtra("INTENT_TEXT_HINT_1");
        textHint2 = getIntent().getStringExtra("INTENT_TEXT_HINT_2");
    }

    private void initView() {
        lhTvTitle.setText("发起代付");
        tvMoney.setText(Convert.getMoneyString(payMoney));
        tvPark.setText(textHint1);
        tvParkTime.setText(textHint2);
    }

    private void initListener() {

    }

    @OnClick({R.id.ll_back, R.id.rtv_ok, R.id.tv_pay_code, R.id.tv_pay_wx, R.id.tv_pay_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_pay_code:
                // A pending coupon is applied first; with true, the QR screen then opens from the
                // success callback, not from here.
                if (m_coupon != null) {
                    user_pay_card_use(true);
                    return;
                }
                // These extra keys must match the ones ReplaceMePayActivity reads in its initData.
                Intent intent = new Intent(ReplacePayActivity.this, ReplaceMePayActivity.class);
                intent.putExtra("INTENT_PAY", m_pay);
                intent.putExtra("INTENT_PAY_MONEY", payMoney);
                intent.putExtra("INTENT_TEXT_HINT_1", textHint1);
                intent.putExtra("INTENT_TEXT_HINT_2", textHint2);
                startActivity(intent);
                break;
            case R.id.rtv_ok:
                // Both inputs are only checked for being blank before any request is sent; the
                // phone format is not checked.
                if (StringUtils.isBlank(etPhone.getText().toString())) {
                    ToastUtil.showMessage("请输入对方的手机号码");
                    return;
                }
                if (StringUtils.isBlank(etName.getText().toString())) {
                    ToastUtil.showMessage("请输入您的姓名");
                    return;
                }
                // False makes the coupon callback go on to the phone request after the coupon is
                // applied.
                if (m_coupon != null) {
                    user_pay_card_use(false);
                    return;
                }
                user_pay_replace_phone_add();
                break;
            case R.id.tv_pay_wx:
            // Both options share one branch and only show a not-yet-available message.
            case R.id.tv_pay_contact:
                ToastUtil.showMessage("暂未开通, 敬请期待");
                break;
            default:
                break;
        }
    }

    /**
     * 使用优惠券
     */
    private void user_pay_card_use(final boolean barCode) {
        // The progress dialog shown here is dismissed in both the success and the failure
        // callback.
        showPd();
        StringRequest request = new StringRequest(Urls.USER_PAY_CARD_USE, RequestMethod.POST);
        request.add("payID", m_pay.getPayID());
        request.add("cardID", m_coupon.getCardID());
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                // A status of 1 counts as success; any other status shows the server's info text
                // and stops the flow.
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    // Nulling the coupon before continuing means a retry after a later failure
                    // goes straight to the payment path and does not apply the coupon again.
                    m_coupon = null;
                    // Announces the coupon use to any receiver registered for this action.
                    sendBroadcast(new Intent("BROADCAST_COUPON_USE"));
                    //如果扫码付款
                    if (barCode) {
                        Intent intent = new Intent(ReplacePayActivity.this, ReplaceMePayActivity.class);
                        intent.putExtra("INTENT_PAY_MONEY", payMoney);
                        intent.putExtra("INTENT_PAY", m_pay);
                        intent.putExtra("INTENT_TEXT_HINT_1", textHint1);
                        intent.putExtra("INTENT_TEXT_HINT_2", textHint2);
                        startActivity(intent);
                    } else {                    //如果代付
                        // Chains the second request, which has its own listener and shows no
                        // progress dialog.
                        user_pay_replace_phone_add();
                    }
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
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
     * @des 添加代付对象
     */
    private void user_pay_replace_phone_add() {
        StringRequest request = new StringRequest(Urls.USER_PAY_REPLACE_PHONE_ADD, RequestMethod.POST);
        // Sends the logged-in user's id together with the pay id and the typed phone and name,
        // read at the moment the request is built.
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("payID", m_pay.getPayID());
        request.add("phone", etPhone.getText().toString());
        request.add("name", etName.getText().toString());
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // If parsing or reading the result throws, the exception is caught and the user
                // sees no message.
                try {
                    CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if (result.getStatus() == 1) {
                        ToastUtil.showMessage("发起代付成功");
                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Only a network-error toast is shown; the entered fields are left as they are so
                // the user can tap again.
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind runs right after super.onCreate returns.
        ButterKnife.bind(this);
    }
}
