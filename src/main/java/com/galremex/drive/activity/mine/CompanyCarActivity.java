/*
 * Shows a company-car screen in one of three modes chosen by an integer state passed in the
 * launching intent. State 1 shows an invitation with confirm and reject buttons. States 2 and 3
 * show the joined company's details with a button to switch identity. initView sets visibility and
 * labels for the current state, then starts one network query whose success callback fills the
 * text fields and stores the company record; confirm, reject, exit, deposit and application-list
 * actions read that stored record or mapping id, so they do nothing useful until a query has
 * succeeded. Confirming, switching identity, a pay-success broadcast or a successful deposit
 * result all lead back through initView, which re-renders and re-queries.
 */
package com.galremex.drive.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.dao.CompanyLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Company;
import com.galremex.drive.model.apiModel.APIM_CommonResult;
import com.galremex.drive.model.apiModel.APIM_CompanyInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

/**
 * 企事业用车
 */

public class CompanyCarActivity extends BaseActivity {

    @BindView(R2.id.tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.ll_company_info)
    LinearLayout llCompanyInfo;
    @BindView(R2.id.ll_manager_info)
    LinearLayout llManagerInfo;
    @BindView(R2.id.tv_text_right)
    TextView tvTextRight;
    @BindView(R2.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R2.id.tv_company_no)
    TextView tvCompanyNo;
    @BindView(R2.id.rtv_left)
    RoundTextView tvLeft;
    @BindView(R2.id.rtv_right)
    RoundTextView tvRight;
    @BindView(R2.id.tv_company_address_title)
    TextView tvCompanyAddressTitle;
    @BindView(R2.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.ll_company_money)
    LinearLayout llCompanyMoney;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.rll_deposit)
    RoundLinearLayout rllDeposit;
    @BindView(R2.id.rll_recharge)
    RoundLinearLayout rllRecharge;
    @BindView(R2.id.tv_company_wallet)
    TextView tvCompanyWallet;
    @BindView(R2.id.tv_company_deposit)
    TextView tvCompanyDeposit;
    @BindView(R2.id.tv_company_long)
    TextView tvCompanyLong;
    @BindView(R2.id.tv_company_users)
    TextView tvCompanyUsers;
    @BindView(R2.id.rl_company_cars)
    RelativeLayout rlCompanyCars;
    @BindView(R2.id.tv_company_cars)
    TextView tvCompanyCars;
    @BindView(R2.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R2.id.iv_deposit)
    ImageView ivDeposit;

    /**
     * Null until one of the two query callbacks succeeds; every click handler that needs company
     * data first checks it against null.
     */
    private M_Company companyInfo;
    /**
     * Only 1, 2 and 3 are handled by initView; the default -1, or any other value, leaves the
     * inflated layout unchanged and starts no query.
     */
    private int companyState = -1;

    private static final int REQ_DEPOSIT = 1;//企事业充值保证金
    /**
     * Filled only by the identity query in states 2 and 3 and used by the exit call; it stays an
     * empty string until that query succeeds, whereas the invitation flow takes its mapping id
     * from companyInfo instead.
     */
    private String BigCustomerMapOID = "";//企事业用户关联OID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_company_car);

    }

    @Override
    public void init() {
        // Subscribes to the pay-success action that handleReceiver turns into a full refresh.
        registerReceiver(new String[]{"BROADCAST_PAY_SUCCESS"});

        // Must run before initView, because initView branches on companyState.
        initData();

        initView();
    }

    private void initData() {
        // A missing extra gives -1, which matches no branch in initView.
        companyState = getIntent().getIntExtra("INTENT_COMPANY_STATE",-1);
    }

    /**
     * Safe to call repeatedly: each call resets labels and visibility for the current state and
     * fires a fresh query, which is how every refresh path in this class works.
     */
    private void initView() {
        lhTvTitle.setText("企事业用车");

        llRight.setVisibility(View.VISIBLE);
        tvTextRight.setText("申请记录");
        tvTextRight.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_333));

        // Invitation mode hides the balance and company blocks and shows the manager contact block
        // instead.
        if (companyState == 1){//受邀
            llCompanyMoney.setVisibility(View.GONE);
            llCompanyInfo.setVisibility(View.GONE);
            llManagerInfo.setVisibility(View.VISIBLE);
            tvLeft.setText("确认加入");
            tvRight.setText("拒绝");
            tvRight.setVisibility(View.VISIBLE);

            Company_User_Invited();
        }else if (companyState == 2){
            // States 2 and 3 share one layout; only the left button's text and colour differ, and
            // UserSIdentityChange later maps 3 to role 2 and anything else to role 1.
            llCompanyInfo.setVisibility(View.VISIBLE);
            llManagerInfo.setVisibility(View.GONE);
            tvLeft.setText("切换个人身份");
            tvLeft.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext,R.color.drive_theme_blue));

            UserSIdentityQuery();
        }else if (companyState == 3){
            llCompanyInfo.setVisibility(View.VISIBLE);
            llManagerInfo.setVisibility(View.GONE);
            tvLeft.setText("切换企事业身份");
            tvLeft.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));

            UserSIdentityQuery();
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts without an action are ignored rather than compared.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        if ("BROADCAST_PAY_SUCCESS".equals(action)) {//购买成功
            // Re-running initView re-queries the server, so balances reflect the completed
            // payment.
            initView();
        }
    }

    /**
     * 商户关联详情
     */
    private void Company_User_Invited(){
        CompanyLogic.Company_User_Invited(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                // Here the results object is the company itself, unlike the identity query below
                // where results wrap the company and a separate mapping id.
                APIM_CompanyInfo response = (APIM_CompanyInfo)data;

                companyInfo = response.getResults();
                tvCompanyName.setText(companyInfo.getCompanyName());
                // The number field shows the BigCustomerMOID, the same id later passed to the
                // application list and deposit screens.
                tvCompanyNo.setText(companyInfo.getBigCustomerMOID());
                tvCompanyAddress.setText(companyInfo.getAddress());
                tvName.setText(companyInfo.getContactName());
                tvPhone.setText(companyInfo.getContactPhone());
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 个人用户从属当前企事业信息
     */
    private void UserSIdentityQuery(){
        UserLogic.UserSIdentityQuery(mContext, new HttpRequest.HttpCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                // Results carry both the company record and the user's mapping id; both are stored
                // for later exit and deposit actions.
                APIM_CompanyInfo companyInfoRoot = (APIM_CompanyInfo)data;

                companyInfo = companyInfoRoot.getResults().getCompanyInfo();
                BigCustomerMapOID = companyInfoRoot.getResults().getBigCustomerMapOID();
                tvCompanyName.setText(companyInfo.getCompanyName());
                tvCompanyNo.setText(companyInfo.getBigCustomerMOID());
                tvCompanyAddress.setText(companyInfo.getAddress());
                // Both balances go through Convert.getMoneyString; the wallet is labelled in 盈豆
                // and the deposit in 元.
                tvCompanyWallet.setText(Convert.getMoneyString(companyInfo.getAccountBalance()) + "盈豆");
                tvCompanyDeposit.setText(Convert.getMoneyString(companyInfo.getDepositBalance()) + "元");
                tvCompanyLong.setText(companyInfo.getDuration() + "分钟");
                tvCompanyUsers.setText(companyInfo.getPersonCount() + "人");
                // The car-count row appears only when isEnable is exactly 1; any other value hides
                // it.
                if (companyInfo.getIsEnable() == 1){
                    rlCompanyCars.setVisibility(View.VISIBLE);
                    tvCompanyCars.setText(companyInfo.getUserCarNum() + "辆");
                }else {
                    rlCompanyCars.setVisibility(View.GONE);
                }

                // The current park user id is compared case-insensitively with the company's admin
                // id. Admins see the money block and no exit button; everyone else gets the exit
                // button and no money block.
                if (companyInfo.getBigCustomerAdmin().equalsIgnoreCase(LibraryHelper.userManager().getParkUserID())){//管理员
                    llCompanyMoney.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.GONE);

                    // Example: a deposit balance of 0 takes the else branch, giving a red, enabled
                    // deposit button; any positive balance greys it out.
                    if (companyInfo.getDepositBalance() > 0){//已缴纳保证金
                        rllDeposit.getDelegate().setStrokeColor(ColorUtil.getColor(mContext,R.color.font_black_999));
                        tvDeposit.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                        tvDeposit.setText("企事业押金已缴纳");
                        ivDeposit.setImageResource(R.mipmap.drive_icon_company_deposit_disable);
                        // Disabling the view is backed up by the click handler, which also returns
                        // early when the deposit balance is positive.
                        rllDeposit.setEnabled(false);
                    }else {//未缴纳保证金
                        rllDeposit.getDelegate().setStrokeColor(ColorUtil.getColor(mContext,R.color.drive_theme_red));
                        tvDeposit.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_red));
                        tvDeposit.setText("企事业押金缴纳");
                        ivDeposit.setImageResource(R.mipmap.drive_icon_company_deposit);
                        rllDeposit.setEnabled(true);
                    }
                }else {
                    llCompanyMoney.setVisibility(View.GONE);

                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("退出该企事业");
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 确认加入企事业单位
     */
    private void Company_User_Confirm_Invited(){
        // Confirming needs the mapping id returned by the invitation query, so nothing is sent
        // before that query has succeeded.
        if (companyInfo == null){
            return;
        }
        // The invitation record's own mapping id is used here, not the BigCustomerMapOID field,
        // which the invitation path never fills.
        CompanyLogic.Company_User_Confirm_Invited(mContext, companyInfo.getBigCustomerMapOID(), new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                //跳转身份
                companyState = 2;
                // Setting state 2 before initView switches the screen to member mode and triggers
                // the identity query for the newly joined company.
                initView();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 取消加入企事业单位
     */
    private void Company_User_Cancel_Invited(){
        // Same guard as confirm: rejection needs the mapping id from the invitation query.
        if (companyInfo == null){
            return;
        }
        CompanyLogic.Company_User_Cancel_Invited(mContext, companyInfo.getBigCustomerMapOID(), new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                // After a rejection there is nothing left to show, so the screen closes.
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 退出企事业
     */
    private void Company_User_Exit(){
        // Sends whatever mapping id the identity query stored, which is an empty string if that
        // query has not succeeded.
        CompanyLogic.Company_User_Exit(mContext, BigCustomerMapOID, new HttpRequest.HttpCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                // After leaving the company the screen closes rather than re-rendering.
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 企事业身份查询
     */
    private void UserCompanyState(){
        // Asks the server for the user's current company state and re-renders from it, so the
        // screen follows the server after a switch instead of a locally guessed state.
        UserLogic.User_Company_State(mContext, new HttpRequest.HttpCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_CommonResult response = (APIM_CommonResult) data;

                // The returned state replaces companyState before initView, which picks the
                // matching layout and query.
                companyState = response.getResults().getState();

                initView();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 用户身份切换
     */
    private void UserSIdentityChange(){
        int currentState = companyState;
        // Example: in state 3 the request sends role "2"; in state 2, or any other state, it sends
        // "1".
        int userRole = currentState == 3 ? 2 : 1;
        UserLogic.UserSIdentityChange(mContext, userRole + "", new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                // The new state is not derived locally; UserCompanyState fetches it and calls
                // initView.
                UserCompanyState();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens cause no refresh.
        if (resultCode != Activity.RESULT_OK){//不成功或没有返回
            return;
        }

        if (requestCode == REQ_DEPOSIT){//保证金
            // Requerying updates the deposit button from enabled to paid once the balance is
            // positive.
            initView();//重新刷新当前保证金状态
        }
    }

    @OnClick({R2.id.ll_back,R2.id.ll_right,R2.id.rtv_left,R2.id.rtv_right,R2.id.rll_recharge,R2.id.rll_deposit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.ll_right) {//申请记录
            // The application list needs the company's BigCustomerMOID, so the tap is ignored
            // until a query has supplied one.
            if (companyInfo == null
                    || StringUtils.isBlank(companyInfo.getBigCustomerMOID())){

                return;
            }

            Intent intent = new Intent(mContext, CompanyApplyListActivity.class);
            intent.putExtra("INTENT_BIG_ID",companyInfo.getBigCustomerMOID());
            startActivity(intent);
        } else if (id == R.id.rll_recharge) {
            // Recharge is not handled in this screen; it broadcasts BROADCAST_DRIVE_RECHARGE with
            // COMPANY_BUY set to true, and the pay-success broadcast registered in init later
            // refreshes this screen.
            Intent intent = new Intent("BROADCAST_DRIVE_RECHARGE");
            intent.putExtra("COMPANY_BUY",true);
            sendBroadcast(intent);
        } else if (id == R.id.rll_deposit) {
            // An already paid deposit makes this tap a no-op, matching the disabled look set in
            // the identity query.
            if (companyInfo != null && companyInfo.getDepositBalance() > 0){//已缴纳保证金
                return;
            }

            if (companyInfo == null
                    || StringUtils.isBlank(companyInfo.getBigCustomerMOID())){

                return;
            }

            Intent intent = new Intent(mContext, DepositCompanyActivity.class);
            intent.putExtra("INTENT_BIG_ID",companyInfo.getBigCustomerMOID());
            // Started with REQ_DEPOSIT so that a RESULT_OK return refreshes the deposit state in
            // onActivityResult.
            startActivityForResult(intent, REQ_DEPOSIT);
        } else if (id == R.id.rtv_left) {
            // In invitation mode the left button confirms joining after a yes/no dialog; in the
            // other modes it switches identity at once, without a dialog.
            if (companyState == 1){//受邀
                DriveCommonDialog.showYesOrNoDialog(mContext,
                        null,
                        " 您是否确认加入该企事业单位？",
                        "否",
                        "是",
                        new DriveCommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                Company_User_Confirm_Invited();
                            }
                        }, null);
            }else {
                // Only reachable for states other than 1.
                UserSIdentityChange();
            }
        } else if (id == R.id.rtv_right) {
            // The right button rejects the invitation in state 1 and otherwise exits the company;
            // both act only on "是", because the no-callback is null.
            if (companyState == 1){//受邀
                DriveCommonDialog.showYesOrNoDialog(mContext,
                        null,
                        " 您是否确认拒绝加入该企事业单位？",
                        "否",
                        "是",
                        new DriveCommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                Company_User_Cancel_Invited();
                            }
                        }, null);
            }else {
                DriveCommonDialog.showYesOrNoDialog(mContext,
                        null,
                        " 您是否确认退出该企事业单位？",
                        "否",
                        "是",
                        new DriveCommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                Company_User_Exit();
                            }
                        }, null);
            }
        }
    }
}
