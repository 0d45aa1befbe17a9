/*
 * Shows the details of a bill entry that has no pay ID, such as a recharge or a withdrawal, using
 * the M_Bill passed in the intent. init fills the header from the bill and then, for type 0 or 16,
 * fetches the matching record through MineLogic. The network callback's success branch fills the
 * remaining fields and puts one detail view into llBillContainer. The progress dialog opens in
 * onStart and closes in onFinish. Any other type shows only the header.
 */
package com.galremex.park.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.drive.util.HttpRequest;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.dao.MineLogic;
import com.galremex.park.model.M_Bill;
import com.galremex.park.model.apimodel.APIM_RechargeInfo;
import com.galremex.park.model.apimodel.APIM_Withdraw;
import com.galremex.park.util.Convert;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.BillDetailType0View;
import com.galremex.park.view.BillDetailType16View;

public class BillDetailNotPayIDActivity extends BaseActivity {

    /**
     * Intent key for the serialized M_Bill.
     */
    public static final String INTENT_BILL_INFO = "INTENT_BILL_INFO";
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ll_bill_container)
    LinearLayout llBillContainer;
    @BindView(R.id.tv_real_pay_title)
    TextView tvRealPayTitle;

    /**
     * Copied from billInfo in init. The ID is the key for the record request, and the type selects
     * which request is made.
     */
    private String infoID;
    private int type;
    private M_Bill billInfo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bill_detail_not_pay_id);
    }

    @Override
    public void init() {
        // The intent must carry an M_Bill under this key, because it is dereferenced on the next
        // line.
        billInfo = (M_Bill) getIntent().getSerializableExtra(INTENT_BILL_INFO);
        infoID = billInfo.getInfoID();
        type = billInfo.getType();
        lhTvTitle.setText("账单详情");
        // inCome 0 prefixes "+"; any other value prefixes "-". For example, inCome 0 with some
        // amount shows "+" and then that amount.
        tvMoney.setText((billInfo.getInCome() == 0 ? "+" : "-") + Convert.getMoneyString(billInfo.getMoney()));
        tvOrderNum.setText(billInfo.getBillID());
        // Only types 0 and 16 have a request. Other types leave the time, pay type and amount
        // fields at their layout defaults.
        switch (type) {
            case 0:
                user_recharge_info();
                break;
            case 16:
                user_withdraw_info();
                break;
        }
    }

    private void user_recharge_info() {
        MineLogic.user_recharge_info(infoID, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                // Opens the progress dialog when the request starts; onFinish closes it.
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_RechargeInfo m_recharge = (APIM_RechargeInfo)object;
                // The recharge amount comes from the bill itself, while the time and pay type come
                // from the fetched record.
                tvPayMoney.setText(Convert.getMoneyString(billInfo.getMoney()) +"元");
                tvDealTime.setText(m_recharge.getRechargeInfo().getPayTime());
                tvPayType.setText(m_recharge.getRechargeInfo().getPayTypeName());
                // The container is cleared first, so a repeated success replaces the detail view
                // instead of adding a second one.
                llBillContainer.removeAllViews();
                BillDetailType0View billDetailType0View = new BillDetailType0View(mActivity);
                billDetailType0View.fillView("",llBillContainer);
                billDetailType0View.setData(m_recharge.getRechargeInfo());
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

    private void user_withdraw_info() {
        MineLogic.user_withdraw_info(infoID, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                // The withdrawal amount comes from the fetched cash money, not from the bill, and
                // the amount row is given its own title.
                APIM_Withdraw apim_withdraw = (APIM_Withdraw)object;
                tvDealTime.setText(apim_withdraw.getWithdrawInfo().getAddDatetime());
                tvPayType.setText("元");
                tvRealPayTitle.setText("实际到账");
                tvPayMoney.setText(Convert.getMoneyString(apim_withdraw.getWithdrawInfo().getCashMoney()) +"元");
                llBillContainer.removeAllViews();
                BillDetailType16View billDetailType16View = new BillDetailType16View(mActivity);
                billDetailType16View.fillView("",llBillContainer);
                billDetailType16View.setData(apim_withdraw.getWithdrawInfo());
            }

            @Override
            public void onFailed() {
                // On failure only an error toast is shown, and the fields keep what init or the
                // layout set.
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back-button click through the generated binding class
        // once the superclass has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            // Closes the screen directly, with no result set.
            finish();
        }
    }
}
