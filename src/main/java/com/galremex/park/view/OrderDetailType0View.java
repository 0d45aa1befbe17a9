/*
 * Builds the header shown on the order detail screen for a parking record. getView inflates
 * view_order_detail_type0, attaches it to the given parent and binds the five TextView fields
 * through ButterKnife. setData then copies an M_Record into those fields, so it must run after
 * getView has bound them.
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

/**
 * 停车时
 */

public class OrderDetailType0View extends HeaderViewInterface<String> {
    @BindView(R.id.tv_lock_code)
    TextView tvLockCode;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_park_euration)
    TextView tvParkEuration;

    public OrderDetailType0View(Activity context) {
        super(context);
    }

    @Override
    protected void getView(String model, ViewGroup parent) {

        // Inflating with attachToRoot false leaves attaching to the branch below. A ListView
        // throws on addView, so it must take the view as a header instead.
        View view = mInflate.inflate(R.layout.view_order_detail_type0,parent,false);

        //listView添加头布局,必须在setAdapter前
        if(parent instanceof ListView)
            ((ListView)parent).addHeaderView(view);
        else
            parent.addView(view);
        ButterKnife.bind(this,view);
    }

    public void setData(M_Record record){
        tvLotAddress.setText(record.getLockAddress());
        tvLockCode.setText(record.getLockCode());
        tvLotName.setText(record.getLotName());
        tvStartTime.setText(record.getAddDateTime());
        // Concatenating with an empty string turns the duration value into a String before
        // DateTimeUtil.getTimeLong formats it for display.
        tvParkEuration.setText(DateTimeUtil.getTimeLong(record.getEuration()+""));

    }


}
