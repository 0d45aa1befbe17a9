/*
 * Shows the user's time-share deposit and drives paying it or asking for it back. On init it
 * listens for a pay-success broadcast, asks whether a deposit is paid, and then loads either the
 * amount due or the current deposit and its state. Those callbacks set money and type, which the
 * main button reads to choose between starting payment, asking for a refund, or refusing. Payment
 * itself is handed off by broadcast after a real-name check, and a later pay-success broadcast
 * reruns the deposit query so the screen shows the new state.
 */
package com.galremex.drive.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.galremex.drive.model.apiModel.APIM_AuditState;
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
import com.galremex.park.R;

import java.util.List;

public class DepositTimeActivity extends BaseActivity{
    @BindView(com.galremex.auto.R.mipmap.auto_triangle)
    ImageView ivLeft;
    @BindView(R.mipmap.scan)
    TextView tvLeft;
    @BindView(com.galremex.drive.R.mipmap.checkbox_normal)
    LinearLayout llBack;
    @BindView(com.galremex.auto.R.mipmap.auto_xiangtequan)
    ImageView ivRight;
    @BindView(R.mipmap.weizhi_icon)
    TextView tvRight;
    @BindView(com.galremex.drive.R.mipmap.drive_bg_company_apply)
    LinearLayout llRight;
    @BindView(R.mipmap.bill)
    TextView lhTvTitle;
    @BindView(R.mipmap.setting)
    TextView tvMoney;
    @BindView(R.mipmap.auto_up_orange)
    ImageView ivLock;
    @BindView(R.mipmap.wait_pay)
    TextView tvRemark;
    @BindView(R.mipmap.auto_icon_clock)
    RoundTextView button;
    /**
     * Chooses what the main button does: 0 starts payment, 1 asks for a refund, 2 only shows a
     * message; only the deposit callbacks change it, and it stays 0 until one of them succeeds.
     */
    private int type = 0;
    /**
     * Amount from the last deposit response, sent as the pay amount or as the refund amount; while
     * it is 0, a button click with type 0 does nothing.
     */
    private double money = 0.00;

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_deposit_time);
    }

    @Override
    public void init() {
        // Registers for the pay-success action so that a payment finished elsewhere refreshes this
        // screen through handleReceiver.
        registerReceiver(new String[]{"BROADCAST_PAY_SUCCESS"});
        initData();
        initView();
    }

    private void initData() {
        User_HaveDeposit();
    }

    private void initView(){
        lhTvTitle.setText("分时押金");
        // Shows the header entry that opens the deposit record list through the ll_right click.
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("押金记录");
        // Shows the remark at once with a fixed week count; getSysConf rewrites the same text with
        // the server's week count once that loads.
        RxTextTool.getBuilder("",mContext)
                .append("1.使用分时租车需缴纳一定比例的押金；\n" +
                        "2.押金在结束用车后会锁定3个星期，清查该车辆违章违纪信息；\n" +
                        "3.分时押金充足时，无需再次缴纳押金，可直接进行租车。")
                .into(tvRemark);
        getSysConf();

    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores a null intent or blank action; on pay success it reruns only the deposit query,
        // not the remark setup.
        if (intent == null || StringUtils.isBlank(intent.getAction())){
            return;
        }
        if ("BROADCAST_PAY_SUCCESS".equals(intent.getAction())){
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, after super.onCreate; until then the annotated fields are null.
        ButterKnife.bind(this);
    }

    /**
     * 获取系统配置参数
     *
     */
    private void getSysConf() {
        SysConfLogic.SysConfs(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_SysConfList sysConfList = (APIM_SysConfList) data;
                List<M_SysConf> sysConfs = sysConfList.getResults();
                // Stops at the first entry whose key is "10"; if no entry matches, the fixed
                // remark stays as set in initView.
                for(M_SysConf sysConf : sysConfs){
                    if ("10".equals(sysConf.getParameterKey())){
                        // parseInt throws NumberFormatException for a value that is not a whole
                        // number; a value of "4", for example, makes the remark give 4 weeks.
                        int value = Integer.parseInt(sysConf.getParameterValue());
                        RxTextTool.getBuilder("",mContext)
                                .append("1.使用分时租车需缴纳一定比例的押金；\n" +
                                        "2.押金在结束用车后会锁定"+value+"个星期，清查该车辆违章违纪信息；\n" +
                                        "3.分时押金充足时，无需再次缴纳押金，可直接进行租车。")
                                .into(tvRemark);
                        break;
                    }
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void User_HaveDeposit(){
        UserLogic.User_HaveDeposit(mContext, 1, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_AuditState auditState = (APIM_AuditState) data;
                // States other than 0 and 1 leave money, type and every view as they were.
                int state = auditState.getResults().getAuditState();
                if (state == 0){
                    //未交押金
                    ivLock.setVisibility(View.GONE);
                    // Loads the amount due, which sets type to 0 so the button starts payment.
                    User_Deposit_Pay();
                }else if (state == 1){
                    //已交押金
                    User_Deposits();
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void User_Deposit_Pay(){
        UserLogic.User_Deposit_Pay(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_DepositInfo depositInfo = (APIM_DepositInfo) data;
                M_Deposit deposit = depositInfo.getResults();
                // The amount shown is also stored in money, which later becomes the pay amount.
                tvMoney.setText(Convert.getMoneyString(deposit.getTimeSharingDeposit()));
                money = deposit.getTimeSharingDeposit();
                type = 0;
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void User_Deposits(){
        UserLogic.User_Deposits(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_DepositInfo depositInfo = (APIM_DepositInfo) data;
                M_Deposit deposit = depositInfo.getResults();
                // Once a deposit is paid, the button reads as a refund button whatever the state
                // below.
                button.setText("退还押金");
                tvMoney.setText(Convert.getMoneyString(deposit.getTimeSharingDeposit()));
                money = deposit.getTimeSharingDeposit();
                // Only states 1 and 2 change type; any other value leaves type as it was.
                if (deposit.getTimeSharingDepositState() == 1){
                    //押金充足
                    ivLock.setVisibility(View.GONE);
                    // Green with no lock icon when type 1 allows a refund; gray with the lock icon
                    // shown when type 2 refuses one.
                    button.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext,com.galremex.drive.R.color.drive_theme_green));
                    type = 1;
                }else if (deposit.getTimeSharingDepositState() == 2){
                    //押金冻结
                    ivLock.setVisibility(View.VISIBLE);
                    button.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext,com.galremex.drive.R.color.font_black_999));
                    type = 2;
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    //退还押金
    private void User_Deposit_Remove(){
        // Passes 1 and the stored money, so the refund asks for the amount last loaded by
        // User_Deposits.
        UserLogic.User_Deposit_Remove(mContext, 1, money, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                // Other screens are told about the refund before the dialog appears; this activity
                // closes only when the user confirms.
                sendBroadcast(new Intent("BROADCAST_DEPOSIT_REMOVE_SUCCESS"));
                DriveCommonDialog.showYesDialog(mContext, "申请成功",
                        "自退还押金申请，1个工作日内，将押金退回至您的账户中。", "确认",
                        new DriveCommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                finish();
                            }
                        });
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 查询实名认证信息
     */
    private void IS_Certification() {
        UserLogic.IS_Certification(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                // A progress dialog with no cancel covers the check, and onFinish closes it
                // whatever the outcome.
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_CertificationInfo certificationInfo = (APIM_CertificationInfo) data;
                int state = certificationInfo.getResults().getAuditState();
                // Only audit state 2 allows payment; state 1, for example, shows the toast and
                // sends no pay request.
                if (state != 2) {
                    ToastUtil.showMessage(mContext, "未完成实名认证无法缴纳押金，请先完成实名认证");
                    return;
                }

                // Order id and number are left empty and the order and deposit types are fixed to
                // 1; only the amount comes from this screen.
                M_Pay payReq = new M_Pay();
                payReq.setOrderID("");
                payReq.setOrderNo("");
                payReq.setOrderType(1);
                payReq.setDepositType("1");
                payReq.setPayMoney(money);

                // The pay request travels by broadcast with the M_Pay under the "PayReq" extra;
                // this activity learns the result only through the pay-success receiver registered
                // in init.
                Intent intent = new Intent("BROADCAST_DRIVE_CHOOSE_PAY");
                intent.putExtra("PayReq",payReq);
                sendBroadcast(intent);
            }

            // A failed check shows nothing to the user; only the progress dialog is dismissed, in
            // onFinish.
            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }
    @OnClick({com.galremex.drive.R.id.ll_back, com.galremex.drive.R.id.ll_right, com.galremex.drive.R.id.button})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == com.galremex.drive.R.id.ll_back) {
            finish();

        }else if (i == com.galremex.drive.R.id.ll_right) {

            // Opens the deposit record list.
            startActivity(new Intent(mActivity,DepositListActivity.class));
        }else if (i == com.galremex.drive.R.id.button) {
            // Worked cases: type 0 with money 299.00 runs the real-name check and then payment,
            // type 0 with money 0 does nothing, type 1 asks for a refund of money, and type 2 only
            // shows a toast.
            if (type == 0 && money > 0){
                IS_Certification();
            }else if (type == 1){
                User_Deposit_Remove();
            }else if (type == 2){
                ToastUtil.showMessage(mContext,"暂时不能退还押金");
            }
        }
    }
}
