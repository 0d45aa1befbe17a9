/*
 * Shows the signed-in user's wallet: a total balance plus its recharged and given parts, loaded
 * from the server by user_money_info. That request runs from init, on every onResume, and again
 * when a recharge or withdraw screen reports RESULT_OK. The recharge button only sends the
 * BROADCAST_AUTO_RECHARGE broadcast and leaves the reaction to whatever receiver handles it. The
 * invoice row only shows a "coming soon" toast.
 */
package com.galremex.auto.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

/**
 * 我的金额
 * */
public class MyWalletActivity extends BaseActivity {

    private static final String TAG = "MyWalletActivity";
    /**
     * Request codes matched in onActivityResult; only REQ_RECHARGE and REQ_WITHDRAW trigger a
     * reload.
     */
    private static final int REQ_PASSWORD = 1;
    private static final int REQ_RECHARGE = 2;
    private static final int REQ_WITHDRAW = 3;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_charge_money)
    TextView tvChargeMoney;
    @BindView(R.id.tv_reward_money)
    TextView tvRewardMoney;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_my_wallet);
    }

    @Override
    public void init() {

        initView();

        user_money_info();
    }

    private void initView(){
        lhTvTitle.setText("我的盈豆");
    }

    @OnClick({R.id.ll_back, R.id.rtv_buy, R.id.rl_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back: // 返回
                finish();
                break;
            case R.id.rtv_buy: // 充值
                sendBroadcast(new Intent("BROADCAST_AUTO_RECHARGE"));
                break;
            case R.id.rl_invoice:
                ToastUtil.showMessage(mContext, "敬请期待");
                break;
        }
    }

    /**
     * Fetches the balances with a GET carrying the auto user ID, so each call reflects the
     * server's current numbers.
     */
    private void user_money_info(){
        StringRequest request = new StringRequest(AutoUrls.USER_MONEY_INFO, RequestMethod.GET);
        request.add("userID", LibraryHelper.userManager().getAutoUserID());
        SimpleResponseListener<String> resultListener = new SimpleResponseListener<String>() {
            // Shows a non-cancellable progress dialog, so the user cannot dismiss it while the
            // balances load; onFinish removes it once the request ends.
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showNoCancelPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // A status of 1 means success and fills all three labels; any other status shows
                // the server's info text as a toast and keeps the previous values.
                if(result.getStatus() == 1){
                    tvMoney.setText(Convert.getMoneyString(result.getMoney()));
                    tvChargeMoney.setText(Convert.getMoneyString(result.getMoney_recharge())+"盈豆");
                    tvRewardMoney.setText(Convert.getMoneyString(result.getMoney_give())+"盈豆");
                }else{
                    ToastUtil.showMessage(mContext, result.getInfo());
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
        // The 0 is the what id that CallServer hands back to each listener callback.
        CallServer.getInstance().request(0, request, resultListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled recharge or withdraw leaves the
        // shown balances untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_PASSWORD: // 密码
                    break;

                case REQ_RECHARGE: // 充值之后刷新
                case REQ_WITHDRAW: // 提现之后刷新
                    user_money_info();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so changes made on other screens
        // show up without a manual refresh.
        user_money_info();
    }
}
