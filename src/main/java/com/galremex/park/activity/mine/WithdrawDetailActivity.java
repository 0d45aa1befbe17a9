/*
 * Loads one withdrawal from the server and fills in its amount, review state and time. init()
 * reads the id from the intent and at once posts it together with the user id. The response
 * callback hides the progress dialog and then either fills the three fields or shows the server's
 * message. A network failure only shows the generic network error.
 */
package com.galremex.park.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Withdraw;
import com.galremex.park.model.apimodel.APIM_Withdraw;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

/**
 * 提现详情
 * One withdrawal (extra "withdraw_id", from a message or right after applying): amount, time
 * and review state (0 under review, 1 passed, else not passed).
 */
public class WithdrawDetailActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Read from the launching intent in init(); null if the extra is absent.
     */
    private String withdrawID;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_withdraw_detail);
    }

    @Override
    public void init() {
        lhTvTitle.setText("提现详情");
        withdrawID = getIntent().getStringExtra("withdraw_id");
        user_withdraw_info();
    }

    private void user_withdraw_info() {
        // The progress dialog is shown here and dismissed in both callbacks, so the success and
        // failure paths both close it.
        showPd();
        StringRequest request = new StringRequest(Urls.USER_WITHDRAW_INFO, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("withdrawID", withdrawID);
        // 0 is the what code passed back to the callbacks; this screen sends one request, so they
        // do not check it.
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                APIM_Withdraw result = JsonUtil.jsonToObject(response.get(), APIM_Withdraw.class);
                // Status 1 with a non-null withdrawInfo fills the page; any other status, or a
                // missing record, shows the server's info text as a toast.
                if (result.getStatus() == 1 && result.getWithdrawInfo() != null) {
                    M_Withdraw withdraw = result.getWithdrawInfo();
                    // The amount is formatted by Convert.getMoneyString and followed by 元.
                    tvMoney.setText(Convert.getMoneyString(withdraw.getCashMoney()) + "元");
                    tvState.setText(withdraw.getReview() == 0 ? "正在审核" :
                            withdraw.getReview() == 1 ? "已通过" : "未通过");
                    tvTime.setText(withdraw.getAddDatetime());
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        finish();
    }
}
