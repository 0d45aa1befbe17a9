/*
 * Shows the amount still owed on a company deposit, identified by the id passed in
 * `INTENT_BIG_ID`, and sends a payment request for it. `init` registers for the pay-success
 * broadcast, reads the id, and fetches the amount for display only. The pay button pays at once if
 * `money` is already positive; otherwise it fetches again with `commit` set, so `toPay` runs after
 * the amount arrives. On pay success the screen returns `RESULT_OK` and closes.
 */
package com.galremex.drive.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.dao.CompanyLogic;
import com.galremex.drive.model.M_Pay;
import com.galremex.drive.model.apiModel.APIM_CommonResult;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

public class DepositCompanyActivity extends BaseActivity {

    @BindView(R.mipmap.bill)
    TextView lhTvTitle;
    @BindView(R.mipmap.setting)
    TextView tvMoney;
    @BindView(R.mipmap.wait_pay)
    TextView tvRemark;
    @BindView(R.mipmap.auto_icon_clock)
    RoundTextView button;

    /**
     * A value of -1 means "not loaded". Any value of 0 or below blocks payment and makes the
     * button fetch again.
     */
    private double money = -1;
    private String bigID = "";
    public static final String INTENT_BIG_ID = "INTENT_BIG_ID";

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_deposit_company);
    }

    @Override
    public void init() {
        registerReceiver(new String[]{"BROADCAST_PAY_SUCCESS"});
        initData();
        initView();
    }

    private void initData() {
        // If the extra is missing, `getStringExtra` yields null, which replaces the empty default
        // and is passed as-is to the request.
        bigID = getIntent().getStringExtra(INTENT_BIG_ID);
        // Passing `false` fetches only for display; nothing is paid when the screen opens.
        Company_Deposit_Be_Paid(false);
    }

    private void initView() {
        lhTvTitle.setText("企事业押金");
        RxTextTool.getBuilder("", mContext)
                .append("1.使用企事业身份租车需缴纳一定比例的押金；\n" +
                        "2.企事业押金充足时，无需再次缴纳押金，可直接进行租车。")
                .into(tvRemark);

    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if ("BROADCAST_PAY_SUCCESS".equals(intent.getAction())) {
            // `RESULT_OK` tells a caller that started this screen for a result that the deposit
            // was paid.
            setResult(RESULT_OK);
            finish();
            return;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({com.galremex.drive.R.id.ll_back, com.galremex.drive.R.id.ll_right, com.galremex.drive.R.id.button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.drive.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.drive.R.id.ll_right) {
            startActivity(new Intent(mActivity, DepositListActivity.class));
        } else if (id == com.galremex.drive.R.id.button) {
            // amount not loaded yet: fetch it first, then pay
            if (money <= 0) {
                // While the server keeps reporting 0 owed, each tap fetches again, and `toPay`
                // still sends nothing.
                Company_Deposit_Be_Paid(true);
            } else {
                toPay();
            }
        }
    }

    private void Company_Deposit_Be_Paid(final boolean commit) {
        CompanyLogic.Company_Deposit_Be_Paid(mContext, bigID,new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                // A dialog the user cannot cancel covers the screen until `onFinish` dismisses it.
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_CommonResult apim = (APIM_CommonResult) object;
                // The amount is stored before the `commit` check, so later taps can skip the
                // fetch. For example, if `needToPay` is 0, then "0" is shown and `toPay` returns
                // without broadcasting.
                money = apim.getResults().getNeedToPay();
                tvMoney.setText(Convert.getMoneyString(money));
                if (commit) {
                    toPay();
                }
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }
        });
    }

    private void toPay() {
        // This check also covers the commit path, where a fresh fetch can return nothing owed.
        if (money <= 0) {
            return;
        }
        M_Pay pay = new M_Pay();
        pay.setOrderID("");
        pay.setOrderNo("");
        // Order type 3 with an empty deposit type marks this request; `DepositBackActivity` sends
        // 1 and "2".
        pay.setOrderType(3);
        pay.setDepositType("");
        pay.setPayMoney(money);
        // The actual payment is handled by whoever receives this broadcast. Its success comes back
        // through `handleReceiver`.
        Intent toPay = new Intent("BROADCAST_DRIVE_CHOOSE_PAY");
        toPay.putExtra("PayReq", pay);
        sendBroadcast(toPay);
    }
}
