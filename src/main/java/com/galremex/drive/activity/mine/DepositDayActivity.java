/*
 * Shows the user's day-rental deposit and lets them pay it, top it up or ask for a refund. init
 * registers for the pay-success broadcast and calls initData, which writes a placeholder remark
 * and calls User_Deposit_Pay to load the required amounts into mDeposit. Its success starts
 * getSysConf, which rewrites the remark with the configured lock weeks and real amounts, and
 * User_Deposits, which picks the pay, full or partial layout. Paying runs IS_Certification and
 * then toPay, which hands off by broadcast, while refunds go through User_Deposit_Remove. A later
 * BROADCAST_PAY_SUCCESS reruns initData, rebuilding every state.
 */
package com.galremex.drive.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.dao.SysConfLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Deposit;
import com.galremex.drive.model.M_Pay;
import com.galremex.drive.model.M_SysConf;
import com.galremex.drive.model.apiModel.APIM_CertificationInfo;
import com.galremex.drive.model.apiModel.APIM_DepositInfo;
import com.galremex.drive.model.apiModel.APIM_SysConfList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.List;

/**
 * 功能：日租押金
 */
public class DepositDayActivity extends BaseActivity {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rb_short)
    RadioButton rbShort;
    @BindView(R.id.rb_long)
    RadioButton rbLong;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.button_right)
    RoundTextView buttonRight;
    @BindView(R.id.button_left)
    RoundTextView buttonLeft;

    /**
     * Required deposit amounts (short and long-rent) from User_Deposit_Pay; the getSysConf and
     * User_Deposits callbacks dereference it, so those requests are only started after it is
     * assigned.
     */
    private M_Deposit mDeposit;
    private int type = 0;
    /**
     * Amount sent by IS_Certification/toPay and User_Deposit_Remove. User_Deposits sets it to the
     * user's paid long-rent deposit, and a radio tap replaces it with the chosen required amount;
     * in the unpaid state it starts at 0 and the pay button refuses to continue until a radio
     * choice has overwritten it.
     */
    private double money = 0;
    private int frozenWeek = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_deposit_day);
    }

    @Override
    public void init() {
        // Registered before loading so that a payment finished elsewhere triggers handleReceiver,
        // which reloads this screen.
        registerReceiver(new String[]{"BROADCAST_PAY_SUCCESS"});
        initData();
        initView();
    }

    private void initData() {
        // Placeholder remark with a fixed 3-week lock and fixed 1000/3000 amounts; it stays
        // visible until getSysConf finds its entry, and stays for good if that request fails or
        // has no such entry.
        RxTextTool.getBuilder("", mContext)
                .append("1.使用租车需缴纳一定比例的押金，押金不足需进行补缴\n" +
                        "2.押金在结束用车后会锁定3个星期，清查该车辆违章违纪信息，无违章信息，锁定期后可直接进行押金退款申请\n" +
                        "3.押金充足时，无需再次缴纳押金，可直接进行租车\n" +
                        "4.其中短日租需缴纳1000元押金（仅可短日租）、长/短日租需缴纳3000元押金（可长日租或短日租）；日租押金不足需进行补缴。")
                .into(tvRemark);
        // Starts the request chain; everything else on the screen depends on this call succeeding,
        // since onFailed does nothing.
        User_Deposit_Pay();
    }

    private void initView() {
        lhTvTitle.setText("日租押金");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("押金记录");
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores broadcasts without an action so the equals check below never sees null.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if ("BROADCAST_PAY_SUCCESS".equals(intent.getAction())) {
            // Refetches required amounts and the user's deposit so the layout moves from pay to
            // paid after a successful payment.
            initData();
        }
    }

    /**
     * 获取缴纳押金信息
     */
    private void User_Deposit_Pay() {
        UserLogic.User_Deposit_Pay(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_DepositInfo apim_depositInfo = (APIM_DepositInfo) data;
                mDeposit = apim_depositInfo.getResults();
                // Both follow-up requests are independent of each other and may finish in either
                // order; each only needs mDeposit, which is set just above.
                getSysConf();
                User_Deposits();
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取系统配置参数-冻结时间
     */
    private void getSysConf() {
        SysConfLogic.SysConfs(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_SysConfList sysConfList = (APIM_SysConfList) data;
                List<M_SysConf> list = sysConfList.getResults();
                for (M_SysConf sysConf : list) {
                    // Only the first entry whose key is "10" is used, and the loop stops there;
                    // its value is parsed as whole weeks, and a non-numeric value would make
                    // Integer.parseInt throw NumberFormatException.
                    if ("10".equals(sysConf.getParameterKey())) {
                        int frozenWeek = Integer.parseInt(sysConf.getParameterValue());
                        // Same four rules as the placeholder, but with the configured week count
                        // and the amounts from mDeposit filled in.
                        RxTextTool.getBuilder("", mContext)
                                .append("1.使用租车需缴纳一定比例的押金，押金不足需进行补缴\n" +
                                        "2.押金在结束用车后会锁定" + frozenWeek + "个星期，清查该车辆违章违纪信息，无违章信息，锁定期后可直接进行押金退款申请\n" +
                                        "3.押金充足时，无需再次缴纳押金，可直接进行租车\n" +
                                        "4.其中短日租需缴纳" + Convert.getMoneyString4(mDeposit.getShortDeposit()) + "元押金（仅可短日租）、长/短日租需缴纳" + Convert.getMoneyString4(mDeposit.getLongRentDeposit()) + "元押金（可长日租或短日租）；日租押金不足需进行补缴。")
                                .into(tvRemark);
                        break;
                    }
                }
            }

            @Override
            public void onFailed() {
                // A failed config request leaves the placeholder remark in place and only shows a
                // network error.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取用户日租押金
     */
    private void User_Deposits() {
        UserLogic.User_Deposits(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_DepositInfo apim_depositInfo = (APIM_DepositInfo) data;
                M_Deposit deposit = apim_depositInfo.getResults();

                // A missing deposit record is treated as a paid amount of 0, which sends the user
                // to the unpaid layout.
                if (deposit == null) {
                    deposit = new M_Deposit();
                    deposit.setLongRentDeposit(0);
                }

                // Default amount for refunds: the full long-rent deposit the user has paid.
                money = deposit.getLongRentDeposit();

                // Three states by paid amount: 0 shows the pay choice; at least the required
                // long-rent amount is full; anything between is partial. Example with 3000
                // required: paid 0 means pay, 3000 or more means full, 1000 means partial.
                if (deposit.getLongRentDeposit() == 0) {
                    //未缴纳押金
                    llMoney.setVisibility(View.GONE);
                    tvHint.setVisibility(View.VISIBLE);
                    rgType.setVisibility(View.VISIBLE);

                    ivLock.setVisibility(View.GONE);
                    rbShort.setText("短日租需缴纳" + Convert.getMoneyString(mDeposit.getShortDeposit()) + "元押金");
                    rbLong.setText("长、短日租需缴纳" + Convert.getMoneyString(mDeposit.getLongRentDeposit()) + "元押金");
                    buttonRight.setVisibility(View.GONE);
                    buttonLeft.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                    buttonLeft.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                    buttonLeft.setText("缴纳押金");
                    // Preset to the short amount although llMoney is hidden here; it becomes
                    // visible once a radio button is tapped.
                    tvMoney.setText(Convert.getMoneyString(mDeposit.getShortDeposit()));
                    buttonLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Guards against paying 0: money is only replaced with a real amount
                            // by a radio tap in onViewClicked.
                            if (!rbShort.isChecked() && !rbLong.isChecked()) {
                                ToastUtil.showMessage(mContext, "请选择一种押金方式缴纳");
                                return;
                            }
                            IS_Certification(money);
                        }
                    });
                } else {
                    llMoney.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    rgType.setVisibility(View.GONE);

                    // Compares the user's paid amount against the required long-rent amount from
                    // mDeposit, so paying only the short deposit lands in the partial branch.
                    if (deposit.getLongRentDeposit() >= mDeposit.getLongRentDeposit()) {
                        //已缴纳足额押金
                        tvMoney.setText(Convert.getMoneyString(deposit.getLongRentDeposit()));

                        buttonRight.setVisibility(View.GONE);
                        buttonLeft.setVisibility(View.VISIBLE);
                        buttonLeft.setText("退还押金");
                        // Only state 1 enables a refund; any other value greys the button, shows
                        // the lock icon and makes taps show a toast instead of calling the server.
                        if (deposit.getLongRentDepositState() == 1) {
                            buttonLeft.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                            buttonLeft.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                            buttonLeft.setTextColor(ColorUtil.getColor(mContext, R.color.white));
                            ivLock.setVisibility(View.GONE);

                            buttonLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Refund request with type 2 and money, which still holds the
                                    // full paid amount set above.
                                    User_Deposit_Remove(2);
                                }
                            });
                        } else {
                            buttonLeft.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                            buttonLeft.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                            buttonLeft.setTextColor(ColorUtil.getColor(mContext, R.color.white));
                            ivLock.setVisibility(View.VISIBLE);

                            buttonLeft.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtil.showMessage(mContext, "暂时不能退还押金");
                                }
                            });
                        }
                    } else {
                        //已缴纳部分押金
                        tvMoney.setText(Convert.getMoneyString(deposit.getLongRentDeposit()));
                        // Partial state shows both buttons: left for topping up, right for
                        // refunding what was paid.
                        buttonRight.setVisibility(View.VISIBLE);
                        buttonLeft.setVisibility(View.VISIBLE);
                        buttonLeft.setText("补缴押金");
                        buttonRight.setText("退还押金");
                        buttonLeft.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.white));
                        buttonLeft.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                        buttonLeft.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                        buttonLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Top-up opens DepositBackActivity rather than going through
                                // IS_Certification and toPay.
                                startActivity(new Intent(mContext, DepositBackActivity.class));
                            }
                        });

                        // Same state-1 rule as the full branch, applied to the right button; its
                        // text color is not changed here.
                        if (deposit.getLongRentDepositState() == 1) {
                            buttonRight.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                            ivLock.setVisibility(View.GONE);
                            buttonRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    User_Deposit_Remove(2);
                                }
                            });
                        } else {
                            buttonRight.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));

                            ivLock.setVisibility(View.VISIBLE);
                            buttonRight.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtil.showMessage(mContext, "暂时不能退还押金");
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 申请退还押金
     */
    private void User_Deposit_Remove(int type) {
        // Sends the given type together with the current money field, not a fresh amount from the
        // server.
        UserLogic.User_Deposit_Remove(mContext, type, money, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                // Tells other screens the refund request succeeded; confirming the dialog closes
                // this activity.
                sendBroadcast(new Intent("BROADCAST_DEPOSIT_REMOVE_SUCCESS"));
                DriveCommonDialog.showYesDialog(mContext, "申请成功", "自退还押金申请，1个工作日内，将押金退回至您的账户中。",
                        "确认", new DriveCommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                finish();
                            }
                        });
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_right, R.id.rb_short, R.id.rb_long})
    public void onViewClicked(View view) {
        // Back closes the screen, the right title area opens the deposit history, and the radio
        // buttons pick the amount to pay.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                startActivity(new Intent(mActivity, DepositListActivity.class));
                break;
            case R.id.rb_short:
                // Only acts when the tap left the button checked; it then shows the short amount
                // and stores it in money for the pay button.
                if (rbShort.isChecked()) {
                    llMoney.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    tvMoney.setText(Convert.getMoneyString(mDeposit.getShortDeposit()));
                    money = mDeposit.getShortDeposit();
                }
                break;
            case R.id.rb_long:
                // Same as the short option but with the long-rent amount, which also covers short
                // rentals.
                if (rbLong.isChecked()) {
                    llMoney.setVisibility(View.VISIBLE);
                    tvHint.setVisibility(View.GONE);
                    tvMoney.setText(Convert.getMoneyString(mDeposit.getLongRentDeposit()));
                    money = mDeposit.getLongRentDeposit();
                }
                break;
        }
    }

    /**
     * 验证用户是否实名认证
     */
    private void IS_Certification(double money) {
        UserLogic.IS_Certification(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                // Non-cancelable progress is shown for the whole check and removed in onFinish,
                // which runs whether or not onSucceed returns early.
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_CertificationInfo li = (APIM_CertificationInfo) data;
                // Payment is allowed only when the audit state is exactly 2; any other value stops
                // here with a toast.
                if (li.getResults().getAuditState() != 2) {
                    ToastUtil.showMessage(mContext, "未完成实名认证无法缴纳押金，请先完成实名认证");
                    return;
                }

                // The amount passed in is the money value captured when the button was tapped.
                toPay(money);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * Builds a deposit payment request with empty order id and number, order type 1 and deposit
     * type "2", and sends it as a BROADCAST_DRIVE_CHOOSE_PAY broadcast instead of calling a
     * payment method directly. This screen learns of the result only through the
     * BROADCAST_PAY_SUCCESS receiver registered in init.
     */
    private void toPay(double money) {
        M_Pay payReq = new M_Pay();
        payReq.setOrderID("");
        payReq.setOrderNo("");
        payReq.setOrderType(1);
        payReq.setDepositType("2");
        payReq.setPayMoney(money);

        Intent intent = new Intent("BROADCAST_DRIVE_CHOOSE_PAY");
        intent.putExtra("PayReq", payReq);
        sendBroadcast(intent);
    }
}
