/*
 * Shows how much long-rent deposit the user still has to top up, and sends a payment request for
 * that amount. `init` registers for the pay-success broadcast and starts a two-step load. First
 * `User_Deposit_Pay` fetches the deposit and shows the surplus. Then `getSysConf` rewrites the
 * remark using the configured lock period and the deposit amounts. The pay button reads the shared
 * `mDeposit`, so it only works once the first fetch has succeeded. When `BROADCAST_PAY_SUCCESS`
 * arrives, the screen shows a toast and closes.
 */
package com.galremex.drive.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.dao.SysConfLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Deposit;
import com.galremex.drive.model.M_Pay;
import com.galremex.drive.model.M_SysConf;
import com.galremex.drive.model.apiModel.APIM_DepositInfo;
import com.galremex.drive.model.apiModel.APIM_SysConfList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

public class DepositBackActivity extends BaseActivity {

    @BindView(R.mipmap.weizhi_icon)
    TextView tvRight;
    @BindView(com.galremex.drive.R.mipmap.drive_bg_company_apply)
    LinearLayout llRight;
    @BindView(R.mipmap.bill)
    TextView lhTvTitle;
    @BindView(R.mipmap.setting)
    TextView tvMoney;
    @BindView(R.mipmap.wait_pay)
    TextView tvRemark;
    @BindView(R.mipmap.auto_icon_clock)
    RoundTextView button;

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_deposit_back);
    }

    @Override
    public void init() {
        // The screen closes itself on this broadcast. Registering before any request is sent means
        // a payment finished from this screen is always caught.
        registerReceiver(new String[]{"BROADCAST_PAY_SUCCESS"});
        initData();
        initView();
    }

    /**
     * Stays null until `User_Deposit_Pay` succeeds. The pay click ignores the button while it is
     * null. `getSysConf` is started only after this field has been set, so it can read it safely.
     */
    M_Deposit mDeposit;

    private void initData() {
        User_Deposit_Pay();
    }

    private void initView() {
        lhTvTitle.setText("补缴押金");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("押金记录");
        // This fixed remark is a placeholder. It stays on screen if the config request fails or
        // has no key "10".
        RxTextTool.getBuilder("", mContext)
                .append("1.使用租车需缴纳一定比例的押金，押金不足需进行补缴；\n" +
                        "2.押金在结束用车后会锁定3个礼拜，清查该车辆违章违纪信息，无违章信息，锁定期后可直接进行押金退款申请；\n" +
                        "3.分时押金充足时，无须再次缴纳押金，可直接进行租车；\n" +
                        "4.其中短日租需缴纳1000元押金（仅可短日租）、长/短日租需缴纳3000元押金（可长日租或短日租）；日租押金不足需进行补缴")
                .into(tvRemark);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents without an action are dropped before any action is compared.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if ("BROADCAST_PAY_SUCCESS".equals(intent.getAction())) {
            ToastUtil.showMessage(mContext, "补缴成功");
            finish();
            return;
        }
    }

    private void User_Deposit_Pay() {
        UserLogic.User_Deposit_Pay(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object object) {
                APIM_DepositInfo apim = (APIM_DepositInfo) object;
                mDeposit = apim.getResults();
                // The long-rent surplus shown here is the same value the pay button later sends as
                // the payment amount.
                tvMoney.setText(Convert.getMoneyString(mDeposit.getLongRentDepositSurplus()));
                // The config is requested only from here. The rebuilt remark reads the short and
                // long deposit amounts from `mDeposit`, so calling it earlier could hit a null
                // field.
                getSysConf();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }
        });
    }

    private void getSysConf() {
        SysConfLogic.SysConfs(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object object) {
                APIM_SysConfList apim = (APIM_SysConfList) object;
                // Only the first entry with key "10" is used; the `return` stops the scan. If no
                // entry matches, the placeholder remark stays.
                for (M_SysConf sysConf : apim.getResults()) {
                    // parameter key "10" holds the deposit lock period shown in the remark
                    if ("10".equals(sysConf.getParameterKey())) {
                        // `Integer.parseInt` throws `NumberFormatException` on a non-integer
                        // value. For example, the value "3" puts 3 into the lock-period sentence
                        // of the remark.
                        int day = Integer.parseInt(sysConf.getParameterValue());
                        RxTextTool.getBuilder("", mContext)
                                .append("1.使用租车需缴纳一定比例的押金，押金不足需进行补缴\n" +
                                        "2.押金在结束用车后会锁定" + day + "个星期，清查该车辆违章违纪信息，无违章信息，锁定期后可直接进行押金退款申请\n" +
                                        "3.押金充足时，无需再次缴纳押金，可直接进行租车\n" +
                                        "4.其中短日租需缴纳" + Convert.getMoneyString4(mDeposit.getShortDeposit()) + "元押金（仅可短日租）、长/短日租需缴纳" + Convert.getMoneyString4(mDeposit.getLongRentDeposit()) + "元押金（可长日租或短日租）；日租押金不足需进行补缴。")
                                .into(tvRemark);
                        return;
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({com.galremex.drive.R.id.ll_back, com.galremex.drive.R.id.ll_right, com.galremex.drive.R.id.button})
    public void onViewClicked(View view) {
        // One handler serves all three clickable views, and the view id picks the branch.
        int id = view.getId();
        if (id == com.galremex.drive.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.drive.R.id.ll_right) {
            startActivity(new Intent(mActivity, DepositListActivity.class));
        } else if (id == com.galremex.drive.R.id.button) {
            // Taps before the deposit has loaded do nothing.
            if (mDeposit == null) {
                return;
            }
            // The order ID and number are left empty. Order type 1 with deposit type "2" marks
            // this request; the company screen sends 3 with an empty deposit type instead.
            M_Pay pay = new M_Pay();
            pay.setOrderID("");
            pay.setOrderNo("");
            pay.setOrderType(1);
            pay.setDepositType("2");
            pay.setPayMoney(mDeposit.getLongRentDepositSurplus());
            // No payment happens in this class. The request goes out as a broadcast, and the
            // result comes back as `BROADCAST_PAY_SUCCESS` through `handleReceiver`.
            Intent toPay = new Intent("BROADCAST_DRIVE_CHOOSE_PAY");
            toPay.putExtra("PayReq",pay);
            sendBroadcast(toPay);
        }
    }
}
