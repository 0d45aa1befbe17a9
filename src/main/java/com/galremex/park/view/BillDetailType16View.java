/*
 * Builds a withdrawal bill-detail header showing the request time, the amount, the service fee and
 * the payout channel. getView inflates and attaches the layout, then binds the four fields, so it
 * must be called before setData.
 */
package com.galremex.park.view;

import com.galremex.library.view.HeaderViewInterface;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.library.util.Convert;
import com.galremex.park.R;
import com.galremex.park.model.M_Withdraw;

/**
 * 账单详情提现
 */
public class BillDetailType16View extends HeaderViewInterface<String>
{
    @BindView(R.id.tv_addDatetime)
    TextView tvAddDatetime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_serviceMoney)
    TextView tvServiceMoney;

    public BillDetailType16View(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String data, ViewGroup parent) {
        View view = mInflate.inflate(R.layout.view_bill_detail_type16,parent,false);
        // ListView rows added this way stay at the top as a header. Other parents receive the view
        // as a plain child.
        if(parent instanceof ListView)
            ((ListView)parent).addHeaderView(view);
        else
            parent.addView(view);
        ButterKnife.bind(this,view);
    }

    public void setData(M_Withdraw data) {
        tvAddDatetime.setText(data.getAddDatetime());
        // Amount and fee are each formatted separately and suffixed with 元, with no sum between
        // them.
        tvMoney.setText(Convert.getMoneyString(data.getMoney())+"元");
        tvServiceMoney.setText(Convert.getMoneyString(data.getServiceMoney())+"元");
        // Only type 0 maps to the first channel label, and every other value, including unknown
        // ones, shows the second.
        tvType.setText(data.getType() == 0 ? "支付宝" : "微信");
    }
}
