/*
 * Builds the order detail header for a rental order. getView inflates view_order_detail_type2,
 * attaches it to the parent and binds the views. setData then copies an M_Lock's code, lot name,
 * lot address and rental period into them.
 */
package com.galremex.park.view;

import com.galremex.library.view.HeaderViewInterface;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.park.model.M_Lock;
import com.galremex.park.util.Convert;

/**
 * 租用
 */

public class OrderDetailType2View extends HeaderViewInterface<String> {
    @BindView(R.id.rl_lock_code)
    RelativeLayout rlLockCode;

    @BindView(R.id.tv_lock_code)
    TextView tvLockCode;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;

    public OrderDetailType2View(Activity context) {
        super(context);
    }

    @Override
    protected void getView(String model, ViewGroup parent) {

        // How the view is attached depends on the parent type, since ListView rejects addView;
        // other ViewGroups take the header as a normal child.
        View view = mInflate.inflate(R.layout.view_order_detail_type2,parent,false);

        //listView添加头布局,必须在setAdapter前
        if(parent instanceof ListView)
            ((ListView)parent).addHeaderView(view);
        else
            parent.addView(view);
        ButterKnife.bind(this,view);

    }

    public void setData(M_Lock lock){
        tvLockCode.setText(lock.getCode());
        tvLotName.setText(lock.getLotName());
        tvLotAddress.setText(lock.getLotAddress());
        // The rental period text is built by Convert.getRentDate from both the begin and the end
        // date.
        tvRentTime.setText(Convert.getRentDate(lock.getBeginDate(),lock.getEndDate()));

    }
}
