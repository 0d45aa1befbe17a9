/*
 * Header panel listing pending parking charges, where each row opens a timing screen for its
 * record or appointment. Callers reset it with refresh(), which hides every charge row and clears
 * hasCounting. They then call the show methods for the current items, each of which may reveal its
 * row, set its address text, attach a click handler and set the flag. compareCountingData() then
 * reads the flag to show either the charge list or the empty state, so calling it before the show
 * methods, or skipping refresh, leaves the panel out of step with the data.
 */
package com.galremex.park.view;

import com.galremex.library.view.HeaderViewInterface;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.park.activity.park.CountTimeActivity;
import com.galremex.park.activity.park.CountTimeGateActivity;
import com.galremex.park.activity.park.CountTimeSharingLockActivity;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Record;
import com.galremex.library.util.JsonUtil;

public class HeaderPayView extends HeaderViewInterface<String> {
    @BindView(R.id.tv_address_lot_park)
    TextView tvAddressLotPark;
    @BindView(R.id.ll_lot_park)
    LinearLayout llLotPark;
    @BindView(R.id.tv_address_appoint_outtime)
    TextView tvAddressAppointOuttime;
    @BindView(R.id.ll_lot_appoint_outtime)
    LinearLayout llLotAppointOuttime;
    @BindView(R.id.tv_address_gate)
    TextView tvAddressGate;
    @BindView(R.id.ll_gate_park)
    LinearLayout llGatePark;
    @BindView(R.id.tv_address_share)
    TextView tvAddressShare;
    @BindView(R.id.ll_share_park)
    LinearLayout llSharePark;
    @BindView(R.id.tv_address_share_appoint)
    TextView tvAddressShareAppoint;
    @BindView(R.id.ll_share_appoint)
    LinearLayout llShareAppoint;
    @BindView(R.id.ll_counting)
    LinearLayout llCounting;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * True once any show method has revealed a row since the last refresh(); only
     * compareCountingData and isHasCounting read it.
     */
    private boolean hasCounting = false;//用来标记是否有待缴费


    public boolean isHasCounting() {
        return hasCounting;
    }

    public HeaderPayView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(String userInfoBean, ViewGroup parent) {

        // Inflates without attaching so the header can be added either as a ListView header or as
        // a plain child below.
        View headView = mInflate.inflate(R.layout.view_head_pay, parent, false);

        if (parent instanceof ListView) {
            ((ListView) parent).addHeaderView(headView);
        } else {
            parent.addView(headView);
        }

        // Binding must follow inflation: every annotated field is null until this runs, and the
        // other methods dereference those fields, so they depend on this having run.
        ButterKnife.bind(this, headView);
    }

    public void compareCountingData(){
        // refresh() never touches these two containers, so this call is the only place that
        // switches between the charge list and the empty state.
        if(!hasCounting){
            llCounting.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }else{
            llCounting.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏所有计费项
     */
    public void refresh(){
        //初始化是否有待处理的标记
        hasCounting = false;
        // Hides rows without clearing their text or click handlers; a row stays unclickable only
        // while it is gone.
        llLotPark.setVisibility(View.GONE);
        llLotAppointOuttime.setVisibility(View.GONE);
        llGatePark.setVisibility(View.GONE);
        llShareAppoint.setVisibility(View.GONE);
        llSharePark.setVisibility(View.GONE);
    }

    /**
     * 停车场计费
     */
    public void showLotPark(final M_Record recordInfo){
        // Shown only when both flags are 0; for any other value the row and hasCounting stay as
        // they were.
        if(recordInfo.getIsLease() == 0 && recordInfo.getIsOperator() == 0){
            hasCounting = true;

            llLotPark.setVisibility(View.VISIBLE);
            tvAddressLotPark.setText(recordInfo.getLotName());
            llLotPark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same activity opens for lot records and lot appointments; only the extra
                    // key, the record ID here, differs.
                    Intent intent = new Intent(mContext, CountTimeActivity.class);
                    intent.putExtra("INTENT_RECORD_ID", recordInfo.getRecordID());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 停车场预约超时计费
     */
    public void showLotAppointOuttime(final M_Appointment appointmentInfo){
        // Needs a negative remainder together with isOutCount 1: remainderMin -5 with isOutCount 1
        // shows the row, while remainderMin 0 or isOutCount 0 leaves it hidden.
        if(appointmentInfo.getRemainderMin() < 0 && appointmentInfo.getIsOutCount() == 1){
            hasCounting = true;

            llLotAppointOuttime.setVisibility(View.VISIBLE);
            tvAddressAppointOuttime.setText(appointmentInfo.getLotName());
            llLotAppointOuttime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CountTimeActivity.class);
                    intent.putExtra("INTENT_APPOINTMENT_ID", appointmentInfo.getAppointmentID());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 共享停车计费(需要区分是否车主)
     */
    public void showSharePark(final M_Record recordInfo){
        // Shown only when isOwner is 0; any other value leaves the row hidden and the flag
        // unchanged.
        if(recordInfo.getIsOwner() == 0){
            hasCounting = true;

            llSharePark.setVisibility(View.VISIBLE);
            tvAddressShare.setText(recordInfo.getAddress());
            llSharePark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CountTimeSharingLockActivity.class);
                    intent.putExtra("INTENT_RECORD_ID", recordInfo.getRecordID());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 共享预约
     */
    public void showShareAppoint(final M_Appointment appointmentInfo){
        Log.e("djy", "appointmentInfo == "+ JsonUtil.objectToJson(appointmentInfo));
            // Unlike the lot methods, no field is checked: every call reveals the row and sets the
            // flag.
            hasCounting = true;

            llShareAppoint.setVisibility(View.VISIBLE);
            tvAddressShareAppoint.setText(appointmentInfo.getAddress());
            llShareAppoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CountTimeSharingLockActivity.class);
                    intent.putExtra("INTENT_APPOINTMENT_ID", appointmentInfo.getAppointmentID());
                    mContext.startActivity(intent);
                }
            });
    }

    /**
     * 道闸停车计费
     */
    public void showGatePark(final M_Record gateRecordInfo){
        // Also unconditional; the click passes the gate record ID under its own key to the gate
        // timing activity.
        hasCounting = true;

        llGatePark.setVisibility(View.VISIBLE);
        tvAddressGate.setText(gateRecordInfo.getLotName());
        llGatePark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CountTimeGateActivity.class);
                intent.putExtra("INTENT_GATE_RECORD_ID", gateRecordInfo.getGateRecordID());
                mContext.startActivity(intent);
            }
        });
    }
}
