/*
 * Shows parking records (M_Record) as list rows with date, lot name, amount, start time and
 * duration. getView reuses rows through a ViewHolder kept in the row's tag and rewrites every
 * field on each bind, so no value from a previous record stays visible.
 */
package com.galremex.park.adapter.park;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Record;

import java.util.List;

public class OverpayBillAdapter extends BaseListAdapter<M_Record> {
    public OverpayBillAdapter(Context context, List<M_Record> data) {
        super(context, data);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_overpay_bill, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads straight from the backing list, so the position must be within its size.
        M_Record m_record = getData().get(i);

        // The start time is split on a single space: index 0 is shown as the date and index 1 as
        // the time. A value without a space makes the index-1 access throw
        // ArrayIndexOutOfBoundsException.
        viewHolder.tvDate.setText(m_record.getStartTime().split(" ")[0]);
        viewHolder.tvLotName.setText(m_record.getLotName());
        viewHolder.tvMoney.setText(Convert.getMoneyString3(m_record.getMoney()));
        viewHolder.tvStartTime.setText("开始时间："+m_record.getStartTime().split(" ")[1]);
        // The value from getMin is formatted for display by DateTimeUtil.getHomeParkTime.
        viewHolder.tvMin.setText("停车时长："+ DateTimeUtil.getHomeParkTime(m_record.getMin()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_lotName)
        TextView tvLotName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_startTime)
        TextView tvStartTime;
        @BindView(R.id.tv_min)
        TextView tvMin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
