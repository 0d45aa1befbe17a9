/*
 * Lets the user choose how to pay a driving order passed in the intent as an M_Pay, then starts
 * that payment. init reads the amount and wallet balance and hides the wallet option. It then
 * preselects rbZfb for order types 1 and 3, or, for lease type 1, queries the user's company
 * identity to offer company-balance and duration options. Pressing pay runs checkPay: the company
 * and wallet options check the balance and go through face recognition, whose result in
 * onActivityResult triggers the presenter call, while the other options call the presenter
 * directly. Success paths end in turn, which broadcasts payment success, may open the rental order
 * and finishes.
 */
package com.galremex.park.activity.drive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.drive.R2;
import com.galremex.drive.activity.mine.FaceRecognitionActivity;
import com.galremex.drive.activity.rentCar.RentCarOrderActivity;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Company;
import com.galremex.drive.model.M_Pay;
import com.galremex.drive.model.apiModel.APIM_CompanyInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.RxTextTool;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.mvp.presenter.drive.PayDrivePresenter;
import com.galremex.park.mvp.view.drive.IPayDriveView;
import com.galremex.park.util.ToastUtil;

public class ChoosePayDriveActivity extends BaseActivity implements IPayDriveView {

    /**
     * Request code that onActivityResult uses to recognise the face recognition result.
     */
    public static final int REQ_FACE = 0x101;
    public static final String INTENT_PAY_REQ = "INTENT_PAY_REQ";

    @BindView(R2.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;

    @BindView(R2.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R2.id.tv_pay_money)
    TextView tvPayMoney;

    @BindView(R2.id.rb_company)
    RadioButton rbCompany;
    @BindView(R2.id.rb_wallet)
    RadioButton rbWallet;
    @BindView(R2.id.rb_wx)
    RadioButton rbWx;
    @BindView(R2.id.rb_zfb)
    RadioButton rbZfb;
    @BindView(R2.id.rb_duration)
    RadioButton rbDuration;
    @BindView(R2.id.rg)
    RadioGroup rg;

    @BindView(R2.id.view_company)
    View viewCompany;
    @BindView(R2.id.view_wallet)
    View viewWallet;
    @BindView(R2.id.view_duration)
    View viewDuration;

    @BindView(R2.id.tv_money_unit)
    TextView tvMoneyUnit;

    /**
     * Required intent extra; initData dereferences it immediately, so starting this screen without
     * it crashes.
     */
    private M_Pay payReq;

    private double payMoney;
    private PayDrivePresenter payDrivePresenter;
    /**
     * Set only on the company query's success path, from the account balance; otherwise it stays
     * 0.
     */
    private double companyMoney;
    private double walletMoney;
    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_order_pay);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    /**
     * <b>方法描述 : </b>初始化数据
     * <p>
     * <b>参 数: </b> <br>
     * <p>
     * <b>返 回 值: </b> void
     */
    private void initData() {
        payReq = (M_Pay) getIntent().getSerializableExtra(INTENT_PAY_REQ);
        payMoney = payReq.getPayMoney();
        // Read once here, so balance changes made while this screen is open are not reflected.
        walletMoney = LibraryHelper.userManager().getParkUserInfo().getMoney();

        payDrivePresenter = new PayDrivePresenter(this,mActivity);

        // Delivers BROADCAST_WX_PAY_SUCCESS to handleReceiver below.
        registerReceiver(new String[]{"BROADCAST_WX_PAY_SUCCESS"});

    }

    /**
     * <b>方法描述 : </b>初始化界面
     * <p>
     * <b>参 数: </b> <br>
     * <p>
     * <b>返 回 值: </b> void
     */
    private void initView() {
        lhTvTitle.setText("订单支付");

        // Hidden for every order type; the label built below is still written into rbWallet.
        rbWallet.setVisibility(View.GONE);
        viewWallet.setVisibility(View.GONE);

        tvPayMoney.setText(Convert.getMoneyString(payMoney));
        RxTextTool.getBuilder("",mContext)
                .append("我的盈豆").setForegroundColor(ColorUtil.getColor(mContext, R.color.font_black_333))
                .append(" | ").setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_divider_color))
                .append(Convert.getMoneyString(walletMoney) + "个").setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_orange))
                .into(rbWallet);

        // 订单类型1、3默认支付宝支付
        if(payReq.getOrderType() == 1 || payReq.getOrderType() == 3){
            rbWallet.setVisibility(View.GONE);
            viewWallet.setVisibility(View.GONE);

            // Preselected so that pressing pay goes straight to the rbZfb branch of checkPay
            // without a user choice.
            rbZfb.setChecked(true);
            tvMoneyUnit.setText("元");

        }else{
            // 企业信息查询
            if(payReq.getLeaseType() == 1){
                // Only lease type 1 queries the company; other lease types keep the options as the
                // layout defines them.
                UserSIdentityQuery();
            }

        }

    }

    /**
     * <b>方法描述 : </b>选择支付方式 跳转到人脸识别
     * <p>
     * <b>参 数: </b> <br>
     * <p>
     * <b>返 回 值: </b> void
     */
    private void checkPay() {
        // The first checked option wins. When none is checked, pressing pay does nothing. For
        // example, payMoney 30.5 against companyMoney 20 shows the insufficient-balance toast.
        if(rbCompany.isChecked()){
            if(payMoney > companyMoney){
                ToastUtil.showMessage("金额不足, 请选择其他支付方式");
            }else{
                // No money moves here; the company payment is made in onActivityResult once face
                // recognition returns RESULT_OK.
                Intent intent = new Intent(mContext,FaceRecognitionActivity.class);
                intent.putExtra("INTENT_IS_PAY",true);
                startActivityForResult(intent, REQ_FACE);
            }

        } else if(rbWallet.isChecked()){
            if(payMoney > walletMoney){
                ToastUtil.showMessage("金额不足, 请选择其他支付方式");
            }else{
                Intent intent = new Intent(mContext,FaceRecognitionActivity.class);
                intent.putExtra("INTENT_IS_PAY",true);
                startActivityForResult(intent, REQ_FACE);
            }

        } else if(rbWx.isChecked()){
            // Success for this option reaches the activity as BROADCAST_WX_PAY_SUCCESS in
            // handleReceiver.
            payDrivePresenter.signNumberWx(payReq);

        } else if(rbZfb.isChecked()){
            payDrivePresenter.signNumberZfb(payReq);

        } else if(rbDuration.isChecked()){
            payDrivePresenter.Company_Duration_Pay(payReq);

        }

    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        // The dialog cannot be dismissed by the user while a payment is in progress.
        showUncanclePd();
    }

    @Override
    public void userPayMoneySuccess() {
        //更新钱包余额
        sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));

        turn();
    }

    @Override
    public void zfbPaySuccess() {
        ToastUtil.showMessage("支付宝支付成功");

        turn();
    }

    /**
     * Description : BaseActivity的handleReceiver方法
     * <p>
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores null intents and intents without an action.
        if(intent == null || TextUtils.isEmpty(intent.getAction())){
            return ;
        }

        Log.d(this.getClass().getName(),"[onReceive] action:" + intent.getAction());

        if ("BROADCAST_WX_PAY_SUCCESS".equals(intent.getAction())) {
            ToastUtil.showMessage("微信支付成功");
            turn();

        }
    }

    private void turn(){
        // Broadcast before finishing so other screens learn of the payment.
        sendBroadcast(new Intent("BROADCAST_PAY_SUCCESS"));

        // For example, useType 1, leaseType 2 and not a renewal opens RentCarOrderActivity for the
        // order and then finishes. useType 1 with leaseType 1 only finishes.
        if(payReq.getUseType() == 1){

            if(payReq.getLeaseType() > 1){
                if(!payReq.isRenewal()){
                    //跳转到租车订单
                    Intent intent = new Intent(mContext, RentCarOrderActivity.class);
                    intent.putExtra("INTENT_ORDER_ID", payReq.getOrderID());
                    startActivity(intent);
                }
            }

        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * <b>方法描述 : </b> 企业查询
     * <p>
     * <b>参 数: </b> <br>
     * <p>
     * <b>返 回 值: </b> void
     */
    private void UserSIdentityQuery() {

        // onStart shows the progress dialog and onFinish dismisses it; a failure only shows the
        // network error toast.
        UserLogic.UserSIdentityQuery(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object response) {
                final M_Company companyInfo = ((APIM_CompanyInfo)response).getResults();
                // Only identity 2 gets the time-based title and company options; any other
                // identity leaves the screen unchanged.
                if(companyInfo.getUserSIdentity() == 2){
                    tvTitleLeft.setText("应付金额(时长)：");
                    tvTotalTime.setText("(" + payReq.getTotalTime() + "分钟)");
                    // 企业余额
                    if(companyInfo.getCompanyInfo().getDepositBalance() > 0){
                        rbCompany.setVisibility(View.VISIBLE);
                        viewCompany.setVisibility(View.VISIBLE);
                        // Company is preselected, so the duration option below is auto-checked
                        // only when the company option was not.
                        rbCompany.setChecked(true);
                        companyMoney = companyInfo.getCompanyInfo().getAccountBalance();
                        RxTextTool.getBuilder("",mContext)
                                .append("企事业支付").setForegroundColor(ColorUtil.getColor(mContext, R.color.font_black_333))
                                .append(" | ").setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_divider_color))
                                .append(Convert.getMoneyString(companyMoney) + "元").setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_red))
                                .into(rbCompany);
                    }

                    // 时长余额
                    if(companyInfo.getCompanyInfo().getDuration() > 0){
                        rbDuration.setVisibility(View.VISIBLE);
                        viewDuration.setVisibility(View.VISIBLE);
                        double duration = companyInfo.getCompanyInfo().getDuration();

                        RxTextTool.getBuilder("",mContext).append("时长余额")
                                .setForegroundColor(ColorUtil.getColor(mContext, R.color.font_black_333))
                                .append(" | ")
                                .setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_divider_color))
                                .append(duration + "分钟")
                                .setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_font_blue_087EB3))
                                .into(rbDuration);

                        // For example, totalTime 90 against duration 60 disables the option and
                        // shows the grey indicator. With totalTime 45 it is checked, unless
                        // rbCompany already is.
                        if(payReq.getTotalTime() > companyInfo.getCompanyInfo().getDuration()){
                            rbDuration.setEnabled(false);
                            Drawable left = getResources().getDrawable(R.mipmap.drive_icon_duration);
                            Drawable right = getResources().getDrawable(R.mipmap.drive_bg_radiobutton_grey);
                            rbDuration.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
                            rbDuration.setCompoundDrawablePadding(4);
                        }else{
                            if(!rbCompany.isChecked()){
                                rbDuration.setChecked(true);
                            }
                        }

                    }


                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });

    }

    @OnClick({R.id.ll_back,R.id.rtv_pay})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();

        } else if (i == R.id.rtv_pay) {
            checkPay();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful face recognition proceeds. The option checked when the user returns
        // decides the call, and any other option does nothing.
        if(resultCode == RESULT_OK){
            if(requestCode == REQ_FACE){//人脸识别成功
                if(rbWallet.isChecked()){
                    payDrivePresenter.user_pay_money(payReq);
                }else if(rbCompany.isChecked()){
                    payDrivePresenter.Company_Wallet_Pay(payReq);
                }
            }
        }
    }
}
