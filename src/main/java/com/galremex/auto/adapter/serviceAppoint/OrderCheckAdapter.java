/*
 * Shows a user's vehicle inspection bookings, one row per M_CheckOrder, with company, status
 * label, inspection type and booking time. The status code picks the label, its color and whether
 * the change and cancel buttons show. Change taps go to a listener registered through
 * setOnChangeClickListener, and the new time is written back through changeDate. Cancel taps ask
 * for confirmation and call the cancel request; on success the order is marked cancelled in place
 * and the list redraws. The activity passed in supplies the progress dialog shown during that
 * request.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.dao.BusinessAgentLogic;
import com.galremex.auto.model.M_CheckOrder;
import com.galremex.auto.model.M_InsuranceAppoint;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ToastUtil;

import java.util.List;

public class OrderCheckAdapter extends BaseListAdapter<M_CheckOrder> {

    /**
     * Null until setOnChangeClickListener is called, and change taps are ignored while it is null.
     */
    private OnChangeClickListener onChangeClickListener;
    /**
     * Used only to show and dismiss its progress dialog around the cancel request.
     */
    private BaseActivity activity;

    public OrderCheckAdapter(Context mContext, List<M_CheckOrder> data, BaseActivity activity) {
        super(mContext, data);
        this.activity = activity;
    }

    static class ViewHolder {
        @BindView(R.id.tv_componyName)
        TextView tvComponyName;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_typeName)
        TextView tvTypeName;
        @BindView(R.id.tv_appointTime)
        TextView tvAppointTime;
        @BindView(R.id.rtv_change)
        RoundTextView rtvChange;
        @BindView(R.id.rtv_cancel)
        RoundTextView rtvCancel;
        /**
         * Holds tvState's colors from the inflated layout, captured before any bind recolors the
         * view. States 1 and 2 use it to restore the layout color on a recycled row.
         */
        ColorStateList stateDefaultColors;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Relies on the bind call above having already filled tvState.
            stateDefaultColors = tvState.getTextColors();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_order_check_list, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_CheckOrder checkOrder = getItem(position);

        holder.tvComponyName.setText(checkOrder.getCompanyName());//公司名称
        // 0 means booked and shows both buttons in the orange theme color. 1 (processed) and 2
        // (completed) use the layout's default color with both buttons hidden. 3 (cancelled) uses
        // the font_black_999 color with both buttons hidden. Each case sets both color and
        // visibility because a recycled row still carries the previous row's settings.
        switch (checkOrder.getState()){//状态
            case 0:
                holder.tvState.setText("已预约");
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.auto_theme_orange));
                holder.rtvCancel.setVisibility(View.VISIBLE);//取消预约
                holder.rtvChange.setVisibility(View.VISIBLE);//改约
                break;
            case 1:
                holder.tvState.setText("已处理");
                holder.tvState.setTextColor(holder.stateDefaultColors);
                holder.rtvCancel.setVisibility(View.GONE);//取消预约
                holder.rtvChange.setVisibility(View.GONE);//改约
                break;
            case 2:
                holder.tvState.setText("已完成");
                holder.tvState.setTextColor(holder.stateDefaultColors);
                holder.rtvCancel.setVisibility(View.GONE);//取消预约
                holder.rtvChange.setVisibility(View.GONE);//改约
                break;
            case 3:
                holder.tvState.setText("已取消");
                holder.rtvCancel.setVisibility(View.GONE);//取消预约
                holder.rtvChange.setVisibility(View.GONE);//改约
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_black_999));
                break;
        }

        holder.tvTypeName.setText(checkOrder.getTypeName());//车检类型
        // Joins date and time with a space. After changeDate, the time part is a range such as
        // "09:00-10:30".
        holder.tvAppointTime.setText(checkOrder.getAppointDate()+" "+checkOrder.getAppointTime());//预约时间

        // Listeners are replaced on every bind, so a recycled row acts on its current order and
        // position, not the one it was created for.
        holder.rtvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangeClickListener != null) {
                    // The position passed here is the index changeDate expects back to update this
                    // same row.
                    onChangeClickListener.onChangeClick(checkOrder.getOrderID(), position);
                }
            }
        });

        holder.rtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a confirmation dialog with an empty title. Only the yes choice sends the
                // cancel request; the no choice has no callback.
                AutoCommonDialog.showYesOrNoDialog(mContext, "", "是否取消该预约", "否",
                        "是", new AutoCommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                BusinessAgentLogic.cancel_order_check(mContext, checkOrder.getOrderID(), new HttpRequest.AutoCallback() {
                                    @Override
                                    public void onStart() {
                                        activity.showPd();
                                    }

                                    @Override
                                    public void onSucceed(Object entity) {
                                        // Marks the order cancelled locally as state 3 instead of
                                        // reloading the list, so the redraw shows the cancelled
                                        // label and hides both buttons.
                                        checkOrder.setState(3);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailed() {
                                        // On failure the order keeps its state and a network error
                                        // toast is shown.
                                        ToastUtil.showNetErrorMessage(mContext);
                                    }

                                    @Override
                                    public void onFinish() {
                                        activity.dismissPd();
                                    }
                                });
                            }
                        }, null);
            }
        });

        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null turns change taps off.
     */
    public void setOnChangeClickListener(OnChangeClickListener onChangeClickListener) {
        this.onChangeClickListener = onChangeClickListener;
    }

    /**
     * Writes a new booking date and time into the order at position, then redraws. The time
     * becomes begin and end joined by "-", so "09:00" and "10:30" give "09:00-10:30". The list is
     * not searched, so position must still index the same order.
     */
    public void changeDate(M_InsuranceAppoint model, int position){
        M_CheckOrder item = getItem(position);
        item.setAppointDate(model.getAppointDate());
        item.setAppointTime(model.getAppointTime_begin() + "-" + model.getAppointTime_end());

        notifyDataSetChanged();
    }

    /**
     * Receives the tapped order's ID, as logID, along with its row position.
     */
    public interface OnChangeClickListener {
        void onChangeClick(String logID, int position);
    }
}
