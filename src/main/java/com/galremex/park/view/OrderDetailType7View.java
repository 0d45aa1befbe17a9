/*
 * Fills an order detail header showing lot name, lot address, start time and parking duration.
 * getView inflates the layout, adds it as a ListView header or as a plain child, and binds the
 * fields to it. Both setters need that binding to have run first.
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

import com.galremex.park.R;
import com.galremex.park.model.M_Record;
import com.galremex.park.util.DateTimeUtil;

public class OrderDetailType7View extends HeaderViewInterface<String> {

    public OrderDetailType7View(Activity activity){
        super(activity);
    }

    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_park_euration)
    TextView tvParkEuration;


    @Override
    protected void getView(String item, ViewGroup parentView) {
        View inflate = mInflate.inflate(R.layout.view_order_detail_type7,parentView,false);

        if(parentView instanceof ListView)
            ((ListView)parentView).addHeaderView(inflate);
        else
            parentView.addView(inflate);
        ButterKnife.bind(this,inflate);
    }

    public void setData(M_Record item){
        tvLotAddress.setText(item.getLotAddress());
        tvLotName.setText(item.getLotName());
        tvStartTime.setText(item.getCreateTime());
        // Appending an empty string turns the minute count into the text that getTimeLong takes.
        tvParkEuration.setText(DateTimeUtil.getTimeLong(item.getMinutes()+""));
    }

    /**
     * Fills the same fields as setData, but takes the start time and minutes from other getters of
     * the record.
     */
    public void setNodeData(M_Record item) {
        tvLotAddress.setText(item.getLotAddress());
        tvLotName.setText(item.getLotName());
        tvStartTime.setText(item.getStartTime());
        tvParkEuration.setText(DateTimeUtil.getTimeLong(item.getMin()+""));
    }
}
