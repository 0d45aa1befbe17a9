/*
 * Shows the user's profile page: masked phone, avatar, red-packet money, points, card count,
 * account balance, and a badge on the in-service entry while a repair order is pending. Once the
 * activity exists it caches the user ID and fills the views from the locally stored user info.
 * Each time it resumes while visible, or is shown again, it refetches the user info (which is
 * re-saved and redrawn) and the account money, and broadcasts a request for park user info. A
 * user-info update broadcast also redraws the views. Clicks either open order, wallet, points,
 * coupon and other screens or send named broadcasts.
 */
package com.galremex.auto.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.R;
import com.galremex.auto.activity.H5PayAndMallActivity;
import com.galremex.auto.activity.home.CarManageActivity;
import com.galremex.auto.activity.home.RecommendActivity;
import com.galremex.auto.activity.mine.MyCardCouponActivity;
import com.galremex.auto.activity.mine.MyCommissionActivity;
import com.galremex.auto.activity.mine.MyIntegralActivity;
import com.galremex.auto.activity.mine.MyOrderActivity;
import com.galremex.auto.activity.mine.MyWalletActivity;
import com.galremex.auto.activity.mine.RepairProgressActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.model.apimodel.APIM_UserInfo;
import com.galremex.library.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.fl_my)
    LinearLayout flMy;

    @BindView(R.id.ll_in_service)
    LinearLayout llInService;
    @BindView(R.id.ll_wait_access)
    LinearLayout llWaitAccess;
    @BindView(R.id.ll_wait_pay)
    LinearLayout llWaitPay;
    @BindView(R.id.ll_order_finish)
    LinearLayout llOrderFinish;

    @BindView(R.id.ll_envelope)
    LinearLayout llEnvelope;
    @BindView(R.id.ll_integration)
    LinearLayout llIntegration;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_credit_point)
    TextView tvCreditPoint;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_in_service)
    TextView tvInService;
    @BindView(com.galremex.park.R.id.tv_wait_pay)
    TextView tvWaitPay;
    @BindView(R.id.tv_income)
    TextView tvEnvelope;
    @BindView(R.id.tv_integration)
    TextView tvIntegration;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_my_wallet)
    TextView tvMyWallet;

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    /**
     * Created on the first showMsg and reused after that, so hideMsg does nothing until a badge
     * has been shown once.
     */
    private Badge badge;

    /**
     * Empty until initData runs; onHiddenChanged skips the network refresh while this is blank.
     */
    String userID="";

    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @BindView(R.id.rl_credit_point)
    RelativeLayout rlCreditPoint;
    @BindView(R.id.rl_car_manage)
    RelativeLayout rlCarManage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root view's XML layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.auto_fragment_mine, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the ButterKnife fields are already bound when initView
        // touches them.
        initData();
        initView();
    }

    private void initData() {

        userID = LibraryHelper.userManager().getAutoUserID();
    }

    private void initView() {
        // The left icon becomes a settings button; tapping its container, ll_back, sends the
        // settings broadcast.
        ivLeft.setImageResource(R.mipmap.library_setting);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setPadding(36, 0, 0, 0);
        llBack.setVisibility(View.VISIBLE);

        // With no stored user info the method stops here, so the texts keep their previous or
        // layout values and the badge state is not changed.
        if (LibraryHelper.userManager().getAutoUserInfo() == null)
            return;
        tvName.setText(LibraryHelper.userManager().getParkUserName());

        String telephome = LibraryHelper.userManager().getAutoUserInfo().getTelephone();
        // Only 11-character numbers are masked, keeping the first three and last four characters,
        // e.g. "12345678901" becomes "123****8901"; other lengths leave the phone text unchanged.
        if (!StringUtils.isBlank(telephome) && telephome.length() == 11) {
            tvPhone.setText(telephome.substring(0, 3) + "****" + telephome.substring(7, 11));
        }

        imageManager.loadCircleHead(LibraryHelper.userManager().getParkUserHead(), ivHead);
        tvEnvelope.setText(Convert.getMoneyString(LibraryHelper.userManager().getAutoUserInfo().getRedMoney()));
        // Appending "" turns the integral and card counts into strings, so they are not taken as
        // resource ids by setText.
        tvIntegration.setText(LibraryHelper.userManager().getAutoUserInfo().getIntegral() + "");
        tvCard.setText(LibraryHelper.userManager().getAutoUserInfo().getCardNum() + "");

        // A non-blank repair ID marks an online order in service, which is shown as the badge on
        // the in-service entry.
        if (LibraryHelper.userManager().getAutoUserInfo() == null || StringUtils.isBlank(LibraryHelper.userManager().getAutoUserInfo().getRepairID())) {
            hideMsg();
        } else {
            showMsg();
        }
    }

    public void showMsg() {
        // The first call binds a new badge to the in-service text with no shadow; later calls only
        // reset the number on the same badge, so a second badge view is never attached.
        if (badge == null)
            badge = new QBadgeView(mContext).bindTarget(tvInService).setBadgeNumber(-1).setShowShadow(false);
        else
            badge.setBadgeNumber(-1);
    }

    public void hideMsg() {
        // true animates the hide.
        if (badge != null)
            badge.hide(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; network callbacks check getView() before writing to views
        // because they can return after this.
        unbinder.unbind();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts with a null intent or empty action are ignored; only the user-info update
        // action redraws the page.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        if ("BROADCAST_UPDATE_USER_INFO".equals(intent.getAction())) {
            initView();
        }
    }

    @OnClick({2131493255, 2131493343, 2131493120, 2131493490, 2131493489, 2131493395, 2131493460, 2131493422,
            2131493384, 2131493399, 2131493360, 2131493329, 2131493673, 2131493655, 2131493649, 2131493672, 2131493662,
            2131493663})
    public void onViewClicked(View view) {
        // The avatar and the header block both ask for profile editing through the same broadcast.
        if (R.id.iv_head == view.getId()
                || R.id.fl_my == view.getId()) { // 编辑
            mContext.sendBroadcast(new Intent("BROADCAST_AUTO_INFO_EDIT"));
        } else if (R.id.ll_back == view.getId()) {
            mContext.sendBroadcast(new Intent("BROADCAST_AUTO_SET"));
        } else if (R.id.ll_wait_pay == view.getId()) {
            Intent intent = new Intent(mContext, MyOrderActivity.class);
            // page_position picks the tab MyOrderActivity opens on: 1 for awaiting payment, 3 for
            // awaiting review, 4 for finished; the service-order entry passes no position.
            intent.putExtra("page_position", 1);
            startActivity(intent);
        } else if (R.id.ll_wait_access == view.getId()) {
            Intent intent = new Intent(mContext, MyOrderActivity.class);
            intent.putExtra("page_position", 3);
            startActivity(intent);
        } else if (R.id.ll_in_service == view.getId()) {
            // Uses the same repair-ID test as the badge, so tapping with no badge shown gives a
            // toast instead of opening the progress screen.
            if (LibraryHelper.userManager().getAutoUserInfo() == null || StringUtils.isBlank(LibraryHelper.userManager().getAutoUserInfo().getRepairID())) {
                ToastUtil.showMessage(mContext, "当前没有服务中的线上订单");
                return;
            }

            Intent intent = new Intent(mContext, RepairProgressActivity.class);
            // The repair ID, order type, business ID and service type all come from the same
            // stored user info that passed the check above.
            intent.putExtra("INTENT_REPAIR_ID", LibraryHelper.userManager().getAutoUserInfo().getRepairID());
            intent.putExtra("INTENT_ORDER_TYPE", LibraryHelper.userManager().getAutoUserInfo().getOrderType());
            intent.putExtra("INTENT_BUSINESS_ID", LibraryHelper.userManager().getAutoUserInfo().getBusinessID());
            intent.putExtra("INTENT_SERVICE_TYPE", Integer.valueOf(LibraryHelper.userManager().getAutoUserInfo().getServiceType()));
            intent.putExtra("INTENT_SHOW_DETAIL", true);
            startActivity(intent);

        } else if (R.id.ll_order_finish == view.getId()) {
            Intent intent = new Intent(mContext, MyOrderActivity.class);
            intent.putExtra("page_position", 4);
            startActivity(intent);
        } else if (R.id.ll_service_order == view.getId()) {
            startActivity(new Intent(mContext, MyOrderActivity.class));
        } else if (R.id.ll_envelope == view.getId()) {
            // 红包入口暂无跳转
        } else if (R.id.ll_integration == view.getId()) {
            startActivity(new Intent(mContext, MyIntegralActivity.class));
        } else if (R.id.ll_card == view.getId()) {
            Intent intent = new Intent(mContext, MyCardCouponActivity.class);
            // INTENT_IS_ALL set to true when opening the card and coupon list from this entry.
            intent.putExtra("INTENT_IS_ALL", true);
            startActivity(intent);
        } else if (R.id.ll_account == view.getId()) {
            startActivity(new Intent(mContext, MyWalletActivity.class));
        } else if (R.id.rl_recommend == view.getId()) {
            // 我要推荐
            if (isLogin()) {
                // Opens only when isLogin() returns true; otherwise nothing else is done here.
                startActivity(new Intent(mContext, RecommendActivity.class));
            }
        } else if (R.id.rl_credit_point == view.getId()) {
            // 我的信誉值
            startActivity(new Intent(mContext, MyIntegralActivity.class));
        } else if (R.id.rl_car_manage == view.getId()) {
            // 车辆管理
            Intent intent = new Intent(mContext, CarManageActivity.class);
            startActivity(intent);
        } else if (R.id.rl_product_order == view.getId()) {
            // 商品充值订单
            if (isLogin()) {
                Intent intent = new Intent(mContext, H5PayAndMallActivity.class);
                // Loads the mall order page in the web activity with its header shown.
                intent.putExtra("INTENT_URL", AutoUrls.MallOrder);
                intent.putExtra("INTENT_SHOW_HEAD", true);
                startActivity(intent);
            }
        } else if (R.id.rl_my_bill == view.getId()) {
            // 我的账单
            mActivity.sendBroadcast(new Intent("BROADCAST_AUTO_LOOK_MY_BILL"));
        } else if (R.id.rl_my_commission == view.getId()) {
            // 我的提成
            Intent intent = new Intent(mContext, MyCommissionActivity.class);
            // Opens the commission screen with no extras.
            startActivity(intent);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes only when the fragment becomes shown again and a user ID was cached; hide
        // transitions do nothing.
        if (!hidden) {
            Log.i("djy", "MineFragment onHiddenChanged");
            if (!StringUtils.isBlank(userID)) {
                user_money_info();
                user_money();
                mActivity.sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible() is false for a hidden fragment, so a resume while hidden skips the refresh
        // and leaves it to onHiddenChanged when shown. Unlike that path, userID is not checked
        // here.
        if (isVisible()) {
            Log.i("djy", "MineFragment onResume");
            user_money_info();
            user_money();
            mActivity.sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));
        }
    }

    /**
     * 获取余额信息
     */
    private void user_money_info(){
        // On status 1 the returned user info replaces the stored copy and the page is redrawn from
        // it; any other status shows the server's info text as a toast.
        AccountManageLogic.user_money_info(mContext, userID, new HttpRequest.AutoCallback() {
            @Override
            public void onSucceed(Object data) {
                APIM_UserInfo userInfo = (APIM_UserInfo) data;
                if (userInfo.getStatus() == 1){
                    LibraryHelper.userManager().saveAutoUserInfo(userInfo.getAutoUserInfo());
                    // The response may arrive after onDestroyView, when the bound fields are
                    // released, so the redraw needs a live view.
                    if (getView() != null)
                        initView();
                } else {
                    ToastUtil.showMessage(mContext, userInfo.getInfo());
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 获取账户资金
     */
    private void user_money() {
        // The user ID is read fresh from the user manager here, not from the cached userID field.
        StringRequest request = new StringRequest(AutoUrls.USER_MONEY_INFO, RequestMethod.GET);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // Paired with dismissPd in onFinish so the progress dialog closes after success
                // and after failure.
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The raw JSON string is parsed into CommonResult; status 1 means the money field
                // is valid and is shown formatted as currency in the account text.
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (commonResult.getStatus() == 1) {
                    if (getView() != null)
                        tvAccount.setText(Convert.getMoneyString(commonResult.getMoney()));
                } else {
                    ToastUtil.showMessage(mContext, commonResult.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };

        // Request code 0 is the what value passed back to each listener method.
        CallServer.getInstance().request(0, request, listener);
    }
}
