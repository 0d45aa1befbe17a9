/*
 * Builds the order detail header for an appointment. getView inflates view_order_detail_type1,
 * attaches it to the parent and binds the views through ButterKnife, then setData fills the lot,
 * lock and time fields from an M_Appointment. Calling setData before getView would reach unbound,
 * null fields.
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
import com.galremex.park.model.M_Appointment;
import com.galremex.park.util.DateTimeUtil;

/***
 * 预约
 */

public class OrderDetailType1View extends HeaderViewInterface<String> {
    @BindView(R.id.rl_lock_code)
    RelativeLayout rlLockCode;
    @BindView(R.id.tv_lock_code)
    TextView tvLockCode;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.tv_appoint_min)
    TextView tvAppointMin;

    public OrderDetailType1View(Activity context) {
        super(context);
    }

    @Override
    protected void getView(String model, ViewGroup parent) {

        // A ListView parent gets the view as a header because ListView does not accept addView;
        // any other ViewGroup takes it as an ordinary child.
        View view = mInflate.inflate(R.layout.view_order_detail_type1,parent,false);

        //listView添加头布局,必须在setAdapter前
        if(parent instanceof ListView)
            ((ListView)parent).addHeaderView(view);
        else
            parent.addView(view);
        ButterKnife.bind(this,view);
    }

    public void setData(M_Appointment appointment){
        tvLotAddress.setText(appointment.getLockAddress());
        tvLockCode.setText(appointment.getLockCode());
        tvLotName.setText(appointment.getLotName());
        tvAppointTime.setText(appointment.getBeginTime());
        // The appointment minutes value goes to DateTimeUtil.getTimeLong as the getter returns it,
        // with no String conversion first.
        tvAppointMin.setText(DateTimeUtil.getTimeLong(appointment.getAppointMin()));
    }

}
