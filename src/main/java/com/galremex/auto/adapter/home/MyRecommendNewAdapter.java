/*
 * Shows recommendation records, one row each with a masked phone number and an activity name. Row
 * views are reused through a tagged ViewHolder, and the divider is hidden on the last row.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Recommend;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

public class MyRecommendNewAdapter extends BaseListAdapter<M_Recommend>  {


    public MyRecommendNewAdapter(Context context, List<M_Recommend> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView==null) {
            convertView = mInflater.inflate(R.layout.auto_item_my_recommend_new, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        M_Recommend recommend = getItem(position);
        // Keeps the first three characters, replaces the next four with ****, and keeps the rest
        // from index 7, so 12345678901 becomes 123****8901. A phone shorter than 7 characters
        // makes substring throw.
        holder.tvPhone.setText(recommend.getPhone().substring(0, 3) + "****" + recommend.getPhone().substring(7, recommend.getPhone().length()));
        holder.tvName.setText(recommend.getActivityName());

        // Visibility is set both ways because a recycled row may have been the last row before.
        if(position==getCount()-1) {
            holder.divider.setVisibility(View.GONE);
        }
        else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.divider)
        View divider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
