/*
 * Shows the signed-in user's wallet: the balance, recharge and bonus amounts, the time-rental and
 * long-rental deposits, and the coupon count, and sends taps to the related screens. initData
 * fires three separate async requests, and each callback writes straight into its own bound views.
 * initData runs from init, again on every onResume, and whenever either registered broadcast
 * arrives. Deposits are shown in two steps: User_Deposits stores both amounts, and for each amount
 * equal to zero it calls IS_LeaseFreeDeposit, whose reply then sets that row.
 */
package com.galremex.drive.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.CardVoucherLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Deposit;
import com.galremex.drive.model.apiModel.APIM_AuditState;
import com.galremex.drive.model.apiModel.APIM_CardVouchers;
import com.galremex.drive.model.apiModel.APIM_DepositInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.library.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

public class WalletActivity extends BaseActivity  {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_charge_money)
    TextView tvChargeMoney;
    @BindView(R.id.tv_reward_money)
    TextView tvRewardMoney;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.tv_deposit_time)
    TextView tvDepositTime;
    @BindView(R.id.tv_deposit_day)
    TextView tvDepositDay;
    @BindView(R.id.tv_integration)
    TextView tvIntegration;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.tv_buy)
    RoundTextView tvBuy;
    @BindView(R.id.rl_deposit_time)
    RelativeLayout rlDepositTime;
    @BindView(R.id.rl_deposit_day)
    RelativeLayout rlDepositDay;
    @BindView(R.id.rl_integration)
    RelativeLayout rlIntegration;
    @BindView(R.id.rl_credit)
    RelativeLayout rlCredit;
    @BindView(R.id.rl_invoice)
    RelativeLayout rlInvoice;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;

    /**
     * Last deposit record from User_Deposits; when the server returns none it is null and both
     * amounts below fall back to zero.
     */
    private M_Deposit myDeposit;
    //时租押金
    private double timeSharingDeposit = 0;
    //长租押金
    private double longRentDeposit = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks the views up in the window's decor view, so the layout must already be
        // inflated; a missing required id makes WalletActivity_ViewBinding throw.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_wallet);
    }

    @Override
    public void init() {
        // Both actions lead to the same full reload in handleReceiver.
        registerReceiver(new String[]{"BROADCAST_PAY_SUCCESS","BROADCAST_DEPOSIT_REMOVE_SUCCESS"});
        initData();
        initView();
    }

    /**
     * The three requests are not ordered against each other and each touches only its own views,
     * so the sections can refresh in any order. A failed request leaves its section showing its
     * previous text.
     */
    private void initData(){
        User_Deposits();
        CardVouchers();
        getUserMoneyInfo();
    }

    private void initView() {
        lhTvTitle.setText("账户信息");
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents with no action, or a blank one, are ignored.
        if(intent == null || StringUtils.isBlank(intent.getAction()))
            return;

        if("BROADCAST_PAY_SUCCESS".equals(intent.getAction())){
            initData();
        }else if("BROADCAST_DEPOSIT_REMOVE_SUCCESS".equals(intent.getAction())){
            initData();
        }
    }

    /**
     * 获取用户所有押金集合
     */
    private void User_Deposits() {

        // The result is cast straight to APIM_DepositInfo; onFailed, onStart and onFinish do
        // nothing here.
        UserLogic.User_Deposits(mContext, new HttpRequest.HttpCallback() {

            @Override
            public void onSucceed(Object result) {

                APIM_DepositInfo depositInfo = (APIM_DepositInfo)result;

                myDeposit = depositInfo.getResults();
                if(myDeposit == null){
                    timeSharingDeposit = 0;
                    longRentDeposit = 0;
                }else{
                    timeSharingDeposit = myDeposit.getTimeSharingDeposit();
                    longRentDeposit = myDeposit.getLongRentDeposit();
                }

                //时租押金和时租免押金
                if(timeSharingDeposit == 0){
                    // A zero time-rental amount does not settle the row; type "1" asks the server
                    // whether the user is exempt, and that reply writes the text.
                    IS_LeaseFreeDeposit("1");
                }else{
                    // A nonzero amount, for example 299, shows as the formatted amount followed by
                    // 元, with an arrow. The row is enabled so a tap opens DepositTimeActivity.
                    tvDepositTime.setText(Convert.getMoneyString(timeSharingDeposit)+"元");
                    tvDepositTime.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(com.galremex.drive.R.mipmap.drive_arrow_right), null);
                    rlDepositTime.setEnabled(true);
                }

                //长租押金和长租免押金
                if(longRentDeposit == 0){
                    // Same as the time-rental case, but type "2" checks long-rental exemption for
                    // the day-deposit row.
                    IS_LeaseFreeDeposit("2");
                }else{
                    tvDepositDay.setText(Convert.getMoneyString(longRentDeposit)+"元");
                    tvDepositDay.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(com.galremex.drive.R.mipmap.drive_arrow_right), null);
                    rlDepositDay.setEnabled(true);
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //判断是否免押金
    private void IS_LeaseFreeDeposit(final String DepositType) {

        // DepositType "1" updates the time-rental row and "2" the long-rental row; any other value
        // changes no view.
        UserLogic.IS_LeasefreeDeposit(mContext,
                LibraryHelper.userManager().getParkUserID(), DepositType,new HttpRequest.HttpCallback() {

                    @Override
                    public void onSucceed(Object result) {

                        APIM_AuditState apim_AuditState = (APIM_AuditState)result;
                        // Audit state 1 counts as exempt: the row reads 免押金, its arrow is removed,
                        // and it is disabled so taps never reach onViewClicked.
                        if (apim_AuditState.getResults().getAuditState() == 1) {
                            if ("1".equals(DepositType)) {
                                tvDepositTime.setText("免押金");
                                tvDepositTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                rlDepositTime.setEnabled(false);
                            } else if ("2".equals(DepositType)) {
                                tvDepositDay.setText("免押金");
                                tvDepositDay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                rlDepositDay.setEnabled(false);
                            }
                        } else {
                            // Any other audit state shows 0.00元 and keeps the arrow and the row
                            // enabled, so the user can still open the deposit screen.
                            Drawable drawable = getResources().getDrawable(com.galremex.drive.R.mipmap.drive_arrow_right);
                            if ("1".equals(DepositType)) {
                                tvDepositTime.setText("0.00元");
                                tvDepositTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                rlDepositTime.setEnabled(true);

                            } else if ("2".equals(DepositType)) {
                                tvDepositDay.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                                tvDepositDay.setText("0.00元");
                                rlDepositDay.setEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 用户优惠券数量
     */
    private void CardVouchers() {

        // The shown count is the size of the returned list, not a separate total from the server.
        CardVoucherLogic.CardVouchers(mContext, "1", "0", 1, 1000, new HttpRequest.HttpCallback() {

            @Override
            public void onSucceed(Object result) {

                APIM_CardVouchers apim_cardVouchers = (APIM_CardVouchers)result;
                // ListUtils.isEmpty is true for a null list as well as an empty one, so both show
                // 0张. Three vouchers show 3张.
                if (ListUtils.isEmpty(apim_cardVouchers.getResults())) {
                    tvCouponCount.setText("0张");
                } else {
                    tvCouponCount.setText(apim_cardVouchers.getResults().size() + "张");
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refetching here makes values changed on the deposit, coupon or recharge screens show up
        // on return.
        initData();
    }

    /**
     * 获取用户账户金额相关信息
     */
    private void getUserMoneyInfo() {

        // This request goes through NoHttp directly rather than a logic helper: a GET carrying the
        // park user ID.
        StringRequest request = new StringRequest(DriveUrls.USER_MONEY_INFO, RequestMethod.GET);
        request.add("userID", LibraryHelper.userManager().getParkUserID());
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 is success. All four money fields are copied into the cached user and
                // saved, so other readers of the stored user see the new figures. Only three are
                // shown here; money_share is stored but not displayed.
                if (commonResult.getStatus() == 1) {

                    M_ParkUserInfo userInfo = LibraryHelper.userManager().getParkUserInfo();
                    userInfo.setMoney(commonResult.getMoney());
                    userInfo.setMoney_give(commonResult.getMoney_give());
                    userInfo.setMoney_recharge(commonResult.getMoney_recharge());
                    userInfo.setMoney_share(commonResult.getMoney_share());

                    //保存用户信息
                    LibraryHelper.userManager().saveParkUserInfo(userInfo);

                    tvMoney.setText(Convert.getMoneyString(commonResult.getMoney()));
                    tvChargeMoney.setText(Convert.getMoneyString(commonResult.getMoney_recharge())+"盈豆");
                    tvRewardMoney.setText(Convert.getMoneyString(commonResult.getMoney_give())+"盈豆");
                } else {
                    // On any other status the server's info text is shown, and the amounts keep
                    // their old values.
                    ToastUtil.showMessage(mContext, commonResult.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Transport failure shows the generic network toast; nothing is saved.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
            }
        };
        // 0 is the what value passed back to each listener method; the request is queued on the
        // shared CallServer instance.
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * rl_integration and rl_credit are bound but not listed here, so they have no tap action. The
     * deposit rows reach this method only while enabled.
     */
    @OnClick({R.id.ll_back, R.id.tv_buy, R.id.rl_deposit_time, R.id.rl_deposit_day, R.id.rl_invoice, R.id.rl_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_buy:
                // Recharge is asked for by broadcast, so whichever receiver handles
                // BROADCAST_DRIVE_RECHARGE decides what opens. This screen then reloads on
                // BROADCAST_PAY_SUCCESS.
                sendBroadcast(new Intent("BROADCAST_DRIVE_RECHARGE"));
                break;
            case R.id.rl_deposit_time:
                startActivity(new Intent(mActivity, DepositTimeActivity.class));
                break;
            case R.id.rl_deposit_day:
                startActivity(new Intent(mActivity, DepositDayActivity.class));
                break;
            case R.id.rl_invoice:
                startActivity(new Intent(mActivity, InvoicesRecordsActivity.class));
                break;
            case R.id.rl_coupon:
                startActivity(new Intent(mActivity, MyCouponActivity.class));
                break;
        }
    }
}
