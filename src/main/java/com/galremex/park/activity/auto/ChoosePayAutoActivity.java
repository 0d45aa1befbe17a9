/*
 * Collects the buyer's payment method for an M_Pay request passed in the launching Intent, shows
 * the amount, and lists bank promotions fetched by PayAutoPresenter. Pressing pay stamps the
 * request with a pay-way code and an optional bank type, then buy() sends it to the presenter
 * method matching its type. Wallet payment first goes through a password screen started for
 * result. Success arrives through the IPayAutoView callbacks, or for WeChat through a broadcast,
 * and every path ends in turn(). turn() announces the purchase, may open a rights-linking screen,
 * then closes this flow.
 */
package com.galremex.park.activity.auto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.activity.MainActivity;
import com.galremex.auto.activity.home.MemberRightsConnectActivity;
import com.galremex.auto.activity.home.MyCarActivity;
import com.galremex.auto.activity.home.RightsCenterActivity;
import com.galremex.auto.adapter.serviceAppoint.PreferentialAdapter;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Pay;
import com.galremex.auto.model.M_Preferential;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.model.apimodel.APIM_UserInfo;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.view.FixedListView;
import com.galremex.park.R;
import com.galremex.park.activity.mine.PayPasswordSetActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.mvp.presenter.auto.PayAutoPresenter;
import com.galremex.park.mvp.view.auto.IPayAutoView;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class ChoosePayAutoActivity extends BaseActivity implements IPayAutoView {

    /**
     * Extra key for the serialized M_Pay. initData reads it without a null check, so every launch
     * must supply it.
     */
    public static final String INTENT_PAY_REQ = "INTENT_PAY_REQ";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rb_wallet)
    RadioButton rbWallet;
    @BindView(R.id.view_wallet)
    View viewWallet;
    @BindView(R.id.rb_zfb)
    RadioButton rbZfb;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.lv_bankPreferentialList)
    FixedListView lvBankPreferentialList;
    @BindView(R.id.ll_bankPreferentialList)
    LinearLayout llBankPreferentialList;

    private PayAutoPresenter payAutoPresenter;
    private M_Pay payReq;
    private PreferentialAdapter preferentialAdapter;
    /**
     * Copied once from payReq. It is shown on screen, compared with the wallet balance, and passed
     * to the password screen.
     */
    private double payMoney;
    /**
     * Read only in initData, so checkPay compares against the balance as it was when the screen
     * opened.
     */
    private double walletMoney;
    private boolean fromMyCar;

    /**
     * Request codes for screens started for result. onActivityResult acts only on REQ_WALLET_PAY
     * and REQ_CONNECT_RIGHTS.
     */
    private static final int REQ_WALLET_PAY = 2;
    private static final int REQ_SET_PASSWORD = 3;
    private static final int REQ_CONNECT_RIGHTS = 4;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_order_pay);
    }

    @Override
    public void init() {
        // initData must run first: initView formats payMoney and walletMoney, and the presenter
        // used on the next line is created there.
        initData();
        initView();
        // The promotions arrive later in bankPreferentialList_res.
        payAutoPresenter.bankPreferentialList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler for this activity's views.
        ButterKnife.bind(this);
    }

    private void initData() {
        payReq = (M_Pay) getIntent().getSerializableExtra(INTENT_PAY_REQ);
        payMoney = payReq.getPayMoney();
        walletMoney = LibraryHelper.userManager().getParkUserInfo().getMoney();

        fromMyCar = hasMyCarActivity();

        payAutoPresenter = new PayAutoPresenter(this, mActivity);
        // WeChat success arrives as this broadcast and is handled in handleReceiver. Wallet and
        // Alipay success come through presenter callbacks instead.
        registerReceiver(new String[]{"BROADCAST_WX_PAY_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("订单支付");
        // Hides the wallet option and its divider. The label below is still built into rbWallet.
        rbWallet.setVisibility(View.GONE);
        viewWallet.setVisibility(View.GONE);

        // Splits on the first dot so the integer part is drawn larger. For example, "12.50" gives
        // "12" at 1.1 and ".50" at 0.8. If there is no dot, indexOf returns -1 and substring
        // throws.
        String moneyStr = Convert.getMoneyString(payMoney);
        RxTextTool.getBuilder("", mContext)
                .append("￥").setProportion(0.8f)
                .append(moneyStr.substring(0, moneyStr.indexOf("."))).setProportion(1.1f)
                .append(moneyStr.substring(moneyStr.indexOf("."))).setProportion(0.8f)
                .into(tvPayMoney);

        RxTextTool.getBuilder("", mContext)
                .append("我的盈豆").setForegroundColor(ColorUtil.getColor(mContext, R.color.font_black_333))
                .append(" | ").setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_divider_color))
                .append(Convert.getMoneyString(walletMoney) + "个").setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_orange))
                .append("（1盈豆=1元）").setForegroundColor(ColorUtil.getColor(mContext, R.color.font_black_999))
                .into(rbWallet);
    }

    @OnClick({R.id.ll_back, R.id.rtv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rtv_pay:
                checkPay();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves the request unchanged, so the user can pay
        // again.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case REQ_WALLET_PAY: // 盈豆抵扣
                // The password screen returned RESULT_OK, meaning the server accepted the
                // password, so the purchase can now be submitted.
                buy();
                break;
            case REQ_CONNECT_RIGHTS:
                // Closes the other screens of the purchase flow, then this one. For basic rights,
                // it also announces the new membership.
                finishAllActivity();
                if (payReq.getTypeEnum() == M_Pay.TypeEnum.BUY_RIGHTS) {
                    sendBroadcast(new Intent("BROADCAST_ADD_MEMBER"));
                }
                finish();
                break;
        }
    }

    /**
     * Finishes every collected activity except the main, my-car and rights-center screens,
     * skipping any already finishing. The caller still calls finish() for this activity.
     */
    private void finishAllActivity() {
        for (Activity activity : ActivityCollector.activities) {
            if (activity instanceof MainActivity || activity instanceof MyCarActivity || activity instanceof RightsCenterActivity)
                continue;

            if (!activity.isFinishing())
                activity.finish();
        }
    }

    private void checkPay() {
        // 首先看有没有优惠活动
        if (preferentialAdapter != null && preferentialAdapter.getSelectedItem() != null)
            payReq.setBankType(preferentialAdapter.getSelectedItem().getBankType());

        if (rbWallet.isChecked()) { // 盈豆抵扣
            payReq.setPayWay(1);
            // An equal balance is enough. For example, 50 due with 30 beans is refused, while 30
            // due with 30 beans proceeds.
            if (payMoney > walletMoney) { // 余额不足
                ToastUtil.showMessage("盈豆不足, 请选择其他支付方式");
            } else {
                // A value of 1 means a pay password exists. Otherwise the user is offered the
                // password setup screen, and the purchase does not continue from here.
                if (ParkHelper.userManager().getUserinfo().getIsPayPassWord() == 1) {
                    Intent intent = new Intent(mContext, UserMoneyPayAutoActivity.class);
                    intent.putExtra(UserMoneyPayAutoActivity.INTENT_PAY_MONEY, payMoney);
                    startActivityForResult(intent, REQ_WALLET_PAY);
                } else {
                    CommonDialog.showYesOrNoDialog(mContext, "您还没有设置盈豆抵扣密码, 是否现在设置?", null, null, new CommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent(mContext, PayPasswordSetActivity.class);
                            intent.putExtra("PASSWORD_TYPE", 0);
                            startActivityForResult(intent, REQ_SET_PASSWORD);
                        }
                    }, null);
                }
            }
        } else if (rbWx.isChecked()) { // 微信
            // Pay-way codes sent to the server: 1 wallet, 2 Alipay, 3 WeChat. If no button is
            // checked, nothing is submitted.
            payReq.setPayWay(3);
            buy();
        } else if (rbZfb.isChecked()) { // 支付宝
            payReq.setPayWay(2);
            buy();
        }
    }

    private void buy() {
        // Routes the request to the presenter call for its type. The presenter reports success
        // back through the view callbacks below.
        switch (payReq.getTypeEnum()) {
            case BUY_RIGHTS: // 购买基本权益
                payAutoPresenter.buy_rights(payReq);
                break;
            case BUY_COMMON_RIGHTS: // 购买绑定权益
                payAutoPresenter.buy_common_rights(payReq);
                break;
            case BUY_SPECIAL_RIGHTS: // 购买普通权益
                payAutoPresenter.buy_special_rights(payReq);
                break;
            case USER_ORDER_ADD: // 生成订单
                payAutoPresenter.user_order_add(payReq);
                break;
            case PAY_USER_ORDER_ONLINE: // 在线支付
                payAutoPresenter.pay_user_order_online(payReq);
                break;
            case PAY_USER_ORDER_OFFLINE: // 线下支付
                payAutoPresenter.pay_user_order_offline(payReq);
                break;
            case BUY_ALL_LIFE_RIGHTS: // 购买终身权益
                payAutoPresenter.buy_lifeTime_rights(payReq);
                break;
        }
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showUncanclePd();
    }

    @Override
    public void userPayMoneySuccess() {
        ToastUtil.showMessage("盈豆抵扣成功");
        // Wallet and Alipay both finish through turn(), the same as the WeChat broadcast path.
        turn();
    }

    @Override
    public void zfbPaySuccess() {
        ToastUtil.showMessage("支付宝支付成功");
        turn();
    }

    @Override
    public void bankPreferentialList_res(List<M_Preferential> list) {
        // With no promotions the section is hidden and preferentialAdapter stays null, which
        // checkPay tolerates.
        if (ListUtils.isEmpty(list)) {
            llBankPreferentialList.setVisibility(View.GONE);
        } else {
            llBankPreferentialList.setVisibility(View.VISIBLE);
            // A fresh adapter is created on each response, so a repeated response replaces the
            // earlier selection.
            preferentialAdapter = new PreferentialAdapter(mContext, new ArrayList<M_Preferential>());
            lvBankPreferentialList.setAdapter(preferentialAdapter);
            preferentialAdapter.setData(list);
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts without an action are ignored.
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;

        Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());

        if ("BROADCAST_WX_PAY_SUCCESS".equals(intent.getAction())) {
            ToastUtil.showMessage("微信支付成功");
            turn();
        }
    }

    private void turn() {
        // Asks other screens to reload park user info, since the payment may have changed the
        // balance.
        sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));
        switch (payReq.getTypeEnum()) {
            case BUY_RIGHTS: // 购买基本权益
                sendBroadcast(new Intent("BROADCAST_BUY_RIGHTS_SUCCESS"));
                // Basic rights first reload the auto user info. Only after that succeeds does it
                // check for rights that need linking.
                user_money_info(LibraryHelper.userManager().getAutoUserID());
                break;
            case BUY_COMMON_RIGHTS: // 购买绑定权益
                sendBroadcast(new Intent("BROADCAST_BUY_COMMON_RIGHTS_SUCCESS"));
                rights_needConnect_list();
                break;
            case BUY_SPECIAL_RIGHTS: // 购买普通权益
                sendBroadcast(new Intent("BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS"));
                // Special rights check the single rights object on the request, not the request's
                // rights list.
                if (payReq.getRights().getNeedConnect() == 1) {
                    Intent intent = new Intent(mContext, MemberRightsConnectActivity.class);
                    // The order ID comes from the presenter after the purchase call and tells the
                    // linking screen which order to work on.
                    intent.putExtra("INTENT_ORDER_ID", payAutoPresenter.getOrderID());
                    startActivityForResult(intent, REQ_CONNECT_RIGHTS);
                } else {
                    finishAllActivity();
                    finish();
                }
                break;
            case USER_ORDER_ADD:
                // The new order's ID travels with the broadcast so listeners can open or refresh
                // it.
                Intent addIntent = new Intent("BROADCAST_USER_ORDER_ADD_SUCCESS");
                addIntent.putExtra("orderID", payAutoPresenter.getOrderID());
                sendBroadcast(addIntent);
                finish();
                break;
            case PAY_USER_ORDER_ONLINE:
                sendBroadcast(new Intent("BROADCAST_PAY_USER_ORDER_ONLINE_SUCCESS"));
                finish();
                break;
            case PAY_USER_ORDER_OFFLINE:
                sendBroadcast(new Intent("BROADCAST_PAY_USER_ORDER_OFFLINE_SUCCESS"));
                finish();
                break;
            case BUY_ALL_LIFE_RIGHTS:
                sendBroadcast(new Intent("BROADCAST_BUY_ALL_LIFE_RIGHTS_SUCCESS"));
                finish();
                break;
        }
    }

    /**
     * Opens the linking screen only when the request contains a rights entry needing connection
     * and the server still lists such rights for the order. Otherwise, including on network
     * failure, the purchase flow is closed.
     */
    private void rights_needConnect_list() {
        if (needConnect()) {
            MembersManageLogic.rights_needConnect_list(mContext, payAutoPresenter.getOrderID(), new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    showUncanclePd();
                }

                @Override
                public void onSucceed(Object o) {
                    APIM_RightsList result = (APIM_RightsList) o;
                    // An empty server list means nothing is left to link, so the flow closes
                    // instead of opening the linking screen.
                    if (!ListUtils.isEmpty(result.getRightsList())) {
                        Intent intent = new Intent(mContext, MemberRightsConnectActivity.class);
                        intent.putExtra("INTENT_ORDER_ID", payAutoPresenter.getOrderID());
                        startActivityForResult(intent, REQ_CONNECT_RIGHTS);
                    } else {
                        finishAllActivity();
                        finish();
                    }
                }

                @Override
                public void onFailed() {
                    ToastUtil.showNetErrorMessage();
                    finishAllActivity();
                    finish();
                }

                @Override
                public void onFinish() {
                    dismissPd();
                }
            });
        } else {
            finishAllActivity();
            finish();
        }
    }

    /**
     * On status 1 it saves the fresh user info and continues to the linking check. On any other
     * status or network failure it shows a message, and this screen stays open.
     */
    private void user_money_info(String autoUserID) {
        AccountManageLogic.user_money_info(mContext, autoUserID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object o) {
                APIM_UserInfo result = (APIM_UserInfo) o;
                if (result.getStatus() == 1) {
                    LibraryHelper.userManager().saveAutoUserInfo(result.getAutoUserInfo());
                    rights_needConnect_list();
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Returns true as soon as any rights entry in the request has needConnect equal to 1. An empty
     * list returns false.
     */
    private boolean needConnect() {
        for (M_Rights rights : payReq.getRightsList()) {
            if (rights.getNeedConnect() == 1)
                return true;
        }
        return false;
    }

    private boolean hasMyCarActivity() {
        for (Activity activity : ActivityCollector.activities) {
            if (activity instanceof MyCarActivity)
                return true;
        }
        return false;
    }
}
