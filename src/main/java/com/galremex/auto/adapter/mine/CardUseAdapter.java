/*
 * Feeds a list view of card-use records (M_Use), one row per use showing the service, the company,
 * the use time and the count used. Rows are recycled through a ViewHolder kept in the row's tag,
 * so every text field is reset on each bind.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Use;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 卡券使用记录: when, where, for what and how many times the card was used.
 */
public class CardUseAdapter extends BaseListAdapter<M_Use> {

    public CardUseAdapter(Context context, List<M_Use> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when there is no recycled row to reuse.
            convertView = mInflater.inflate(R.layout.auto_item_card_use, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_Use use = getItem(position);
        holder.tvServiceName.setText(use.getServiceName());
        holder.tvCompanyName.setText(use.getCompanyName());
        holder.tvUseTime.setText(use.getUseTime());
        // A null count leaves the text empty instead of showing "xnull"; a count of 2 shows "x2".
        holder.tvUseNum.setText(use.getUseNum() == null ? "" : "x" + use.getUseNum());
        return convertView;
    }

    static class ViewHolder {
        TextView tvServiceName;
        TextView tvCompanyName;
        TextView tvUseTime;
        TextView tvUseNum;

        ViewHolder(View view) {
            tvServiceName = (TextView) view.findViewById(R.id.tv_service_name);
            tvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
            tvUseTime = (TextView) view.findViewById(R.id.tv_use_time);
            tvUseNum = (TextView) view.findViewById(R.id.tv_use_num);
        }
    }
}
