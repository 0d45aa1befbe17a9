/*
 * Shows the user's profile page: a masked phone number, a head image, the certification label, the
 * company status text and badges for pending orders. Views are bound in onCreateView. The header
 * is filled only when a BROADCAST_UPDATE_USER_INFO broadcast reaches handleReceiver. On each
 * resume, and each time the fragment is unhidden, it requests the certification state, order
 * counts and company state. The company state request is chained after a successful certification
 * response. The fetched auditState, AuditMsg and companyState are kept in fields, and the click
 * handler reads them to choose which screen to open. Other clicks send broadcasts or start fixed
 * activities.
 */
package com.galremex.drive.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galremex.auto.R;
import com.galremex.drive.activity.mine.ActivityCenterActivity;
import com.galremex.drive.activity.mine.CertificationActivity;
import com.galremex.drive.activity.mine.CertificationFaceInputActivity;
import com.galremex.drive.activity.mine.CompanyCarActivity;
import com.galremex.drive.activity.mine.CompanyCarApplyActivity;
import com.galremex.drive.activity.mine.ExamineActivity;
import com.galremex.drive.activity.mine.InquiryViolationActivity;
import com.galremex.drive.activity.mine.MyOrderActivity;
import com.galremex.drive.activity.mine.WalletActivity;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.apiModel.APIM_CertificationInfo;
import com.galremex.drive.model.apiModel.APIM_CommonResult;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MineFragment  extends BaseFragment {


    @BindView(R.id.iv_right) ImageView ivRight;
    @BindView(R.id.fl_my) LinearLayout flMy;


    Unbinder unbinder;
    @BindView(R.id.lh_tv_title)  TextView lhTvTitle;
    @BindView(R.id.ll_back)  LinearLayout llBack;
    @BindView(R.id.ll_right)  LinearLayout llRight;


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_my_wallet)
    TextView tvMyWallet;
    @BindView(R.id.tv_company_state)
    TextView tvCompanyState;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.tv_credit_score)
    TextView tvCreditScore;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rl_my_wallet)
    RelativeLayout rlMyWallet;

    @BindView(R.id.rl_bill)
    RelativeLayout rlBill;
    @BindView(R.id.rl_credit)
    RelativeLayout rlCredit;
    @BindView(R.id.ll_wait_pay)
    LinearLayout llWaitPay;
    @BindView(R.id.rl_true_name)
    RelativeLayout rlTrueName;
    @BindView(com.galremex.drive.R.id.tv_true_name)
    TextView tvTrueName;
    @BindView(com.galremex.drive.R.id.tv_user_money)
    TextView tvUserMoney;

    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    @BindView(2131493598)
    TextView tvWaitPay;
    @BindView(R.id.ll_wait_access)
    LinearLayout llWaitAccess;
    @BindView(R.id.rl_mark)
    RelativeLayout rlMark;
    @BindView(com.galremex.drive.R.id.tv_wait_access)
    TextView tvWaitAccess;
    @BindView(com.galremex.drive.R.id.tv_violation) TextView tvViolation;
    /**
     * Each badge is created on the first positive count and reused after that; null means it has
     * never been shown.
     */
    private Badge badgePay;
    private Badge badgeAccess;
    /**
     * Stays 0 until a certification response arrives. A tap on the real-name row before then goes
     * to CertificationActivity with state 0.
     */
    private int auditState = 0;
    /**
     * The start value of -1 matches no case in the company switch, so a company tap does nothing
     * until a state has been fetched.
     */
    private int companyState = -1;
    /**
     * Message from the last certification response, passed to CertificationActivity together with
     * the state.
     */
    private String AuditMsg = "";

    /**
     * Extra key under which the company screens receive companyState.
     */
    public static final String INTENT_COMPANY_STATE="INTENT_COMPANY_STATE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(com.galremex.drive.R.layout.drive_fragment_mine, null);
        // The unbinder is stored so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
    }

    private void initData() {
        // Subscribes through the base fragment to the single action that handleReceiver acts on.
        registerReceiver(new String[]{"BROADCAST_UPDATE_USER_INFO"});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so state changed on screens opened from here shows up when
        // the user returns.
        IS_Certification();
        User_OrderState();
        mActivity.sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not trigger onResume, so the same refresh runs here when
        // the fragment becomes visible again.
        if(!hidden && isVisible()){
            IS_Certification();
            User_OrderState();
        }
    }

    /**
     * The title, back row and left icon are set before the user-info check, so they appear even
     * when no user info is available.
     */
    private void initView(){
        lhTvTitle.setText("我");
        llBack.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(com.galremex.drive.R.mipmap.drive_icon_set);

        if(LibraryHelper.userManager().getParkUserInfo() == null)
            return;

        tvName.setText(LibraryHelper.userManager().getParkUserName());

        String phone = LibraryHelper.userManager().getParkUserInfo().getTelephone();
        // The number is masked only when it has exactly 11 characters. For example, 13812345678
        // becomes 138 + **** + 5678, from substring(0,3) and substring(7,11). Otherwise the text
        // is left as it was.
        if(!StringUtils.isBlank(phone) && phone.length() == 11){
            tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
        }
        imageManager.loadCircleHead(LibraryHelper.userManager().getParkUserInfo().getHeadImage(), ivHead);

    }

    /**
     * 0:未认证
     * 1:待审核
     * 2:已认证
     * 3:未通过
     * 4:待补充
     * 5:证件审核通过   */
    private void IS_Certification(){
        UserLogic.IS_Certification(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                // This progress dialog cannot be cancelled; onFinish dismisses it whether the
                // request succeeds or fails.
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object response) {
                // A response can arrive after the view is destroyed and unbind has nulled the
                // fields, so it is dropped in that case.
                if (getView() == null) return;
                APIM_CertificationInfo obj = (APIM_CertificationInfo) response;
                auditState = obj.getResults().getAuditState();
                AuditMsg = obj.getResults().getAuditMsg();
                // A state outside 0 to 5 leaves the label unchanged, but auditState still keeps
                // the new value for click routing.
                switch (auditState){
                    case 0:
                        tvTrueName.setText("未认证");
                        break;
                    case 1:
                        tvTrueName.setText("待审核");
                        break;
                    case 2:
                        tvTrueName.setText("已认证");
                        break;
                    case 3:
                        tvTrueName.setText("未通过");
                        break;
                    case 4:
                        tvTrueName.setText("待补充");
                        break;
                    case 5:
                        tvTrueName.setText("证件审核通过");
                        break;
                    default:
                        break;
                }

                // The company state is requested only after a certification success, so a failed
                // certification call leaves companyState at its previous value.
                UserCompanyState();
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

    /** 获取当前用户所有订单状态次数  */
    private void User_OrderState(){
        UserLogic.User_OrderState(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object response) {
                // Same guard as in the certification callback: ignore responses that arrive after
                // the view is gone.
                if (getView() == null) return;
                APIM_OrderInfo obj = (APIM_OrderInfo) response;
                int evaluatedNum = obj.getResults().getEvaluatedNum();  //待评价数量
                int paidNum = obj.getResults().getPaidNum();  //待付款数量


                // A number of -1 makes QBadgeView draw a plain dot instead of a count, so the
                // badge only signals that at least one item exists.
                if(evaluatedNum > 0){
                    if(badgeAccess == null){
                        badgeAccess = new QBadgeView(mContext).bindTarget(tvWaitAccess).setBadgeNumber(-1).setShowShadow(false);
                    }
                    else{
                        badgeAccess.setBadgeNumber(-1);
                    }
                }
                else{
                    // The badge is hidden with animation but its object is kept, so a later
                    // positive count reuses it instead of binding a new one.
                    if(badgeAccess != null)
                        badgeAccess.hide(true);
                }

                if(paidNum > 0){
                    if(badgePay == null){
                        badgePay = new QBadgeView(mContext).bindTarget(tvWaitPay).setBadgeNumber(-1).setShowShadow(false);
                    }
                    else{
                        badgePay.setBadgeNumber(-1);
                    }
                }
                else{
                    if(badgePay != null)
                        badgePay.hide(true);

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
     * 获取公司认证状态
     * */
    private void UserCompanyState(){
        UserLogic.User_Company_State(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object response) {
                if (getView() == null) return;
                APIM_CommonResult obj = (APIM_CommonResult) response;
                companyState = obj.getResults().getState();
                // States 0 and 6 clear the text; any other state shows the message from the
                // server.
                if (companyState != 0 && companyState != 6) {
                    tvCompanyState.setText(obj.getResults().getMessage());
                } else {
                    tvCompanyState.setText("");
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are null, which is why every callback checks getView()
        // first.
        unbinder.unbind();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // A null intent or a blank action is ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) return;
        if ("BROADCAST_UPDATE_USER_INFO".equals(intent.getAction())) {
            initView();
        }
    }






    @OnClick({2131493094, 2131493139, 2131493035, 2131493176, 2131493175, 2131493163, 2131493262, 2131493280,
            2131493285, 2131493267, 2131493279, 2131493261, 2131493263})
    public void onViewClicked(View view) {
        // Click handling compares the view id against each branch in turn; only the first match
        // runs.
        if(com.galremex.drive.R.id.iv_head == view.getId() || com.galremex.drive.R.id.fl_my == view.getId()){
            mContext.sendBroadcast(new Intent("BROADCAST_DRIVE_INFO_EDIT"));
        }
        else if(com.galremex.drive.R.id.ll_back == view.getId()){
            mContext.sendBroadcast(new Intent("BROADCAST_DRIVE_SET"));
        }
        else if(com.galremex.drive.R.id.rl_true_name == view.getId()){
            Intent intent;
            // Routing by auditState: 1 or 2 opens ExamineActivity with the state, and 5 opens
            // CertificationFaceInputActivity with no extras. Every other value, including 0, 3 and
            // 4, opens CertificationActivity with both the state and the message.
            if(auditState == 1 || auditState == 2){  //待审核或已认证
                intent = new Intent(mContext, ExamineActivity.class);
                intent.putExtra("INTENT_AUDIT_STATE",auditState);
            }
            else if(auditState == 5)
                intent = new Intent(mContext, CertificationFaceInputActivity.class);
            else {
                intent = new Intent(mContext, CertificationActivity.class);
                intent.putExtra("INTENT_AUDIT_STATE",auditState);
                intent.putExtra("INTENT_AUDITMSG",AuditMsg);
            }

            startActivity(intent);
        }
        else if(com.galremex.drive.R.id.rl_my_wallet == view.getId()){   //我的钱包
            startActivity(new Intent(mContext, WalletActivity.class));
        }
        else if(com.galremex.drive.R.id.rl_mark == view.getId()){   //我的违章
            startActivity(new Intent(mContext, InquiryViolationActivity.class));
        }
        else if(com.galremex.drive.R.id.rl_credit == view.getId()){  //我的诚信
            mActivity.sendBroadcast(new Intent("BROADCAST_MY_INTEGRAL"));
        }
        else if(com.galremex.drive.R.id.ll_wait_pay == view.getId()){   //待付款
            Intent intent = new Intent(mContext, MyOrderActivity.class);
            // page_position selects the order tab to open: 2 for awaiting payment, 3 for awaiting
            // evaluation. The plain order row below opens with no extra.
            intent.putExtra("page_position",2);
            startActivity(intent);
        }
        else if(com.galremex.drive.R.id.ll_wait_access == view.getId()){   //待评价
            Intent intent = new Intent(mContext, MyOrderActivity.class);
            intent.putExtra("page_position",3);
            startActivity(intent);
        }
        else if(com.galremex.drive.R.id.ll_order == view.getId()){   //我的订单
            startActivity(new Intent(mContext, MyOrderActivity.class));
        }
        else if(com.galremex.drive.R.id.rl_bill == view.getId()){   //我的账单
            mActivity.sendBroadcast(new Intent("BROADCAST_DRIVE_LOOK_MY_BILL"));
        }
        else if(com.galremex.drive.R.id.rl_activity == view.getId()){   //活动中心
            startActivity(new Intent(mContext, ActivityCenterActivity.class));
        }
        else if(com.galremex.drive.R.id.rl_company == view.getId()){   //企事业认证
            // Company routing: 0, 4 and 5 open the application screen, and 1, 2 and 3 open the
            // company car screen. 6 prompts the user to get real-name certification first. The
            // start value -1 falls to default and does nothing.
            switch (companyState){
                case 0:
                case 4:
                case 5:
                    Intent intent = new Intent(mContext, CompanyCarApplyActivity.class);
                    intent.putExtra(INTENT_COMPANY_STATE,companyState);
                    startActivity(intent);
                    break;
                case 1:
                case 2:
                case 3:
                    // This reuses the intent variable declared under case 0. All cases in a switch
                    // share one block scope, so it is in scope here but has to be assigned again.
                    intent = new Intent(mContext, CompanyCarActivity.class);
                    intent.putExtra(INTENT_COMPANY_STATE,companyState);
                    startActivity(intent);
                    break;
                case 6:
                    // The dialog offers cancel and go-to-certification; only the confirm button
                    // has a callback, which opens certification.
                    DriveCommonDialog.showYesOrNoDialog(mContext, null, "您尚未通过实名认证，无法申请企事业用车。", "取消", "去认证", new DriveCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            toCertification();
                        }
                    },null);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Uses the same auditState routing as the real-name row click, based on the last fetched
     * state.
     */
    private void toCertification() {
        Intent intent;
        if(auditState == 1 || auditState == 2){  //待审核或已认证
            intent = new Intent(mContext, ExamineActivity.class);
            intent.putExtra("INTENT_AUDIT_STATE",auditState);
        }
        else if(auditState == 5)
            intent = new Intent(mContext, CertificationFaceInputActivity.class);
        else {
            intent = new Intent(mContext, CertificationActivity.class);
            intent.putExtra("INTENT_AUDIT_STATE",auditState);
            intent.putExtra("INTENT_AUDITMSG",AuditMsg);
        }

        startActivity(intent);
    }
}
