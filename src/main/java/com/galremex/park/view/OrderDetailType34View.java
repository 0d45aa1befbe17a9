/*
 * Builds one detail header shared by two order types, filled from an M_Appointment. getView
 * inflates view_order_detail_type345, attaches it to the parent and binds the views. setData fills
 * the address, code, share period and creation time, and shows the usage row only for types other
 * than 3.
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
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;

/**
 * 订单类型3与4的详情头部，类型3不显示预约时长
 */

public class OrderDetailType34View extends HeaderViewInterface<String> {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_share_time)
    TextView tvShareTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_use_min_title)
    TextView tvUseMinTitle;
    @BindView(R.id.tv_use_min)
    TextView tvUseMin;
    @BindView(R.id.tv_outtime_min)
    TextView tvOuttimeMin;
    @BindView(R.id.rl_use_min)
    RelativeLayout rlUseMin;

    public OrderDetailType34View(Activity context) {
        super(context);
    }

    @Override
    protected void getView(String model, ViewGroup parent) {

        // A ListView parent needs the view as a header because ListView rejects addView; other
        // parents add it directly.
        View view = mInflate.inflate(R.layout.view_order_detail_type345,parent,false);

        //listView添加头布局,必须在setAdapter前
        if(parent instanceof ListView)
            ((ListView)parent).addHeaderView(view);
        else
            parent.addView(view);
        ButterKnife.bind(this,view);

    }

    public void setData(M_Appointment appointment, int orderType){

        // Only the value 3 hides the row. Any other orderType, for example 4, makes rlUseMin
        // visible, sets its title to the appointment-duration label and formats getAppointMin with
        // DateTimeUtil.getTimeLong. Setting the row visible explicitly means a header reused after
        // a type 3 call shows it again.
        if(orderType==3){
            rlUseMin.setVisibility(View.GONE);
        }else {
            rlUseMin.setVisibility(View.VISIBLE);
            tvUseMinTitle.setText("预约时长");
            tvUseMin.setText(DateTimeUtil.getTimeLong(appointment.getAppointMin()));
        }


        tvAddress.setText(appointment.getAddress());
        tvCode.setText(appointment.getCode());
        // Convert.getShareTime builds the share period from both the begin and end times. The
        // start time field shows the creation time, not the begin time.
        tvShareTime.setText(Convert.getShareTime(appointment.getBeginTime(),appointment.getEndTime()));
        tvStartTime.setText(appointment.getCreateTime());
    }

}
