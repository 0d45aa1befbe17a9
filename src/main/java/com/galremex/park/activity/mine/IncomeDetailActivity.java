/*
 * Shows how much the owner earned from one bill. init() reads the bill id from the launching
 * intent and posts it with the user id, and a successful reply fills in the income, the paid
 * amount and the minutes. The parsed reply is kept in billInfo so the detail link can open the
 * breakdown dialog later; until such a reply arrives, that link does nothing.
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
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

/**
 * 共享收益详情
 * The owner's share of one parking on a shared space (message type 52, extra INTENT_BILL_ID),
 * read with USER_BILL_INFO; the breakdown opens in the income detail dialog.
 */
public class IncomeDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the bill id that init() sends to the server.
     */
    public static final String INTENT_BILL_ID = "INTENT_BILL_ID";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_park_money)
    TextView tvParkMoney;
    @BindView(R.id.tv_park_time)
    TextView tvParkTime;

    /**
     * Set only on a status-1 reply and null before it or after a failure, which is what the click
     * handler checks.
     */
    private CommonResult billInfo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_income_detail);
    }

    @Override
    public void init() {
        lhTvTitle.setText("收益详情");
        user_bill_info(getIntent().getStringExtra(INTENT_BILL_ID));
    }

    private void user_bill_info(String billID) {
        showPd();
        StringRequest request = new StringRequest(Urls.USER_BILL_INFO, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("billID", billID);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 means success; any other status shows the server's info text and leaves
                // the views and billInfo unchanged.
                if (result.getStatus() == 1) {
                    billInfo = result;
                    // Income gets a plus sign and both amounts go through Convert.getMoneyString;
                    // the time is shown as raw minutes with a 分钟 suffix.
                    tvIncome.setText("+" + Convert.getMoneyString(result.getIncome()));
                    tvParkMoney.setText(Convert.getMoneyString(result.getPayMoney()) + "元");
                    tvParkTime.setText(result.getAllMin() + "分钟");
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // The progress dialog is dismissed on both outcomes so it does not stay up after
                // the request ends.
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_income_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_income_detail:
                // Guards against taps made before a successful reply has arrived.
                if (billInfo != null) {
                    CommonDialog.showIncomeMoneyDetailDialog(mContext, billInfo, null);
                }
                break;
        }
    }
}
