/*
 * Shows each credit-score change with its text, date and signed amount, green for losses and
 * orange for gains.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.R;
import com.galremex.park.model.M_Integral;

import java.util.List;

/**
 * 信用积分变动记录
 */
public class IntegralAdapter extends BaseListAdapter<M_Integral> {

    public IntegralAdapter(Context context, List<M_Integral> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_integral, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_Integral data = getItem(position);
        holder.tvContent.setText(data.getContent());
        holder.tvDate.setText(data.getAddDatetime());
        double num = data.getNum();
        // 整数积分不显示小数，增加的积分带+号
        String text = num == (long) num ? String.valueOf((long) num) : String.valueOf(num);
        holder.tvNum.setText(num < 0 ? text : "+" + text);
        // Zero counts as a gain and is shown as +0 in orange.
        holder.tvNum.setTextColor(num < 0 ? 0xFF2FA84F : 0xFFFF9C2B);
        return convertView;
    }

    static class ViewHolder {
        TextView tvContent;
        TextView tvDate;
        TextView tvNum;

        ViewHolder(View view) {
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
