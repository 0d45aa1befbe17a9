/*
 * Builds a recharge bill-detail header showing the payment time and the total amount credited.
 * getView inflates the layout, attaches it to the parent and binds the fields, so it must run
 * before setData.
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
import com.galremex.park.model.M_Recharge;

/**
 * 账单详情充值
 */
public class BillDetailType0View extends HeaderViewInterface<String>
{
    @BindView(R.id.tv_payTime)
    TextView tvPayTime;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;

    public BillDetailType0View(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String data, ViewGroup parent)
    {
        View view = mInflate.inflate(R.layout.view_bill_detail_type0,parent,false);
        // A ListView takes extra rows through addHeaderView. Any other ViewGroup gets the view
        // appended as a child.
        if(parent instanceof ListView)
            ((ListView)parent).addHeaderView(view);
        else
            parent.addView(view);
        ButterKnife.bind(this,view);
    }

    public void setData(M_Recharge data)
    {
        tvPayTime.setText(data.getAddDateTime());
        // Paid and bonus amounts are summed before formatting: pay 100 and giveMoney 20 show as
        // the formatted 120 followed by 元.
        tvBuyNum.setText(Convert.getMoneyString(data.getPay() + data.getGiveMoney())+"元");
    }
}
