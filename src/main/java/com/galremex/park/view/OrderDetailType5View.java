/*
 * Fills an order detail header with address, code, share period, start time, total minutes and
 * overtime. getView inflates the layout, attaches it as a list header when the parent is a
 * ListView and as a plain child otherwise, and binds the widget fields to it. setData and
 * setFromBill need that binding first, because the fields are null until then.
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
import com.galremex.park.model.M_Record;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.park.util.StringUtils;

public class OrderDetailType5View extends HeaderViewInterface<String> {

    public OrderDetailType5View(Activity activity){
        super(activity);
    }

    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_share_time)
    TextView tvShareTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_use_min)
    TextView tvUseMin;
    @BindView(R.id.tv_outtime_min)
    TextView tvOuttimeMin;
    @BindView(R.id.rl_outtime)
    RelativeLayout rlOuttime;

    @Override
    protected void getView(String item, ViewGroup parentView) {
        View inflate = mInflate.inflate(R.layout.view_order_detail_type345,parentView,false);

        if(parentView instanceof ListView)
            ((ListView)parentView).addHeaderView(inflate);
        else
            parentView.addView(inflate);
        ButterKnife.bind(this,inflate);
    }

    public void setData(M_Record item){
        tvAddress.setText(item.getAddress());
        tvCode.setText(item.getCode());
        tvShareTime.setText(Convert.getShareTime(item.getBeginTime(),item.getEndTime()));
        tvStartTime.setText(item.getCreateTime_appoint());
        // Recorded minutes and appointment minutes are added as doubles and then truncated; for
        // example, 30.5 plus 15 gives 45.
        tvUseMin.setText(DateTimeUtil.parkTimeInfo((int)(Double.valueOf(item.getRecordMin()) + Double.valueOf(item.getAppointMin()))));
        // The blank check runs first, so a blank value is never parsed; zero overtime also hides
        // the row.
        if (StringUtils.isBlank(item.getOutMin()) || Double.valueOf(item.getOutMin()) == 0) {
            rlOuttime.setVisibility(View.GONE);
        } else {
            rlOuttime.setVisibility(View.VISIBLE);
            tvOuttimeMin.setText(DateTimeUtil.getTimeLong(item.getOutMin()));
        }
    }

    /**
     * 是否是开票页面： 如果是的话 不显示超时时间
     * @param isFromBill
     */
    public void setFromBill(boolean isFromBill){
        // This only hides the row. Passing false leaves the row as setData left it, and a later
        // setData can show it again, so call this after setData.
        if (isFromBill){
            rlOuttime.setVisibility(View.GONE);
        }
    }
}
