/*
 * Binds each lock operation record to an item_operate_record row showing the lock code, lot name,
 * operation, time and operating user. Recycled rows are reused through a ViewHolder held in the
 * row's tag.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.R;
import com.galremex.park.model.M_OperateRecord;

import java.util.List;

/**
 * 车位操作记录：type 0 为释放（升锁），其他为降锁
 */
public class OperateRecordAdapter extends BaseListAdapter<M_OperateRecord> {

    public OperateRecordAdapter(Context context, List<M_OperateRecord> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The five views are looked up only for a fresh row; a recycled row brings its ViewHolder
        // in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_operate_record, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_OperateRecord record = getItem(position);
        holder.tvCode.setText(record.getCode());
        holder.tvLotName.setText(record.getLotName());
        // Only type 0 shows 释放; every other value, whatever it is, shows 降锁.
        holder.tvType.setText(record.getType() == 0 ? "释放" : "降锁");
        holder.tvTime.setText(record.getCreateTime());
        holder.tvUser.setText(record.getUserLoginName());
        return convertView;
    }

    /**
     * Holds the row's five text views, so each bind is plain setText calls.
     */
    static class ViewHolder {
        TextView tvCode;
        TextView tvLotName;
        TextView tvType;
        TextView tvTime;
        TextView tvUser;

        ViewHolder(View view) {
            tvCode = (TextView) view.findViewById(R.id.tv_code);
            tvLotName = (TextView) view.findViewById(R.id.tv_lot_name);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvUser = (TextView) view.findViewById(R.id.tv_user);
        }
    }
}
