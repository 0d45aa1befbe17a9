/*
 * Feeds a list view of friend relationships (M_Relationship), one row each with the friend's
 * phone, its middle digits masked, and the creation time. maskPhone does the masking, and rows are
 * recycled through a ViewHolder kept in the row's tag.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Relationship;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 我的好友: each friend's phone (middle four digits hidden) and when they joined. setData(list,
 * true) appends a page; setData(list, false) replaces the list.
 */
public class CommissionRelationshipAdapter extends BaseListAdapter<M_Relationship> {

    public CommissionRelationshipAdapter(Context context, List<M_Relationship> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_commission_relationship, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_Relationship relationship = getItem(position);
        // The masked form is what reaches the screen; the full number stays only in the model.
        holder.tvTel.setText(maskPhone(relationship.getTel()));
        holder.tvTime.setText(relationship.getCreatedTime());
        return convertView;
    }

    /**
     * Keeps the first three characters and everything from index 7, so an 11-character
     * "abcdefghijk" becomes "abc****hijk", and a 12-character string keeps its last five
     * characters.
     */
    private static String maskPhone(String tel) {
        // Null becomes "" and anything shorter than 11 characters is shown unmasked, which also
        // keeps the substring calls in range.
        if (tel == null || tel.length() < 11) {
            return tel == null ? "" : tel;
        }
        return tel.substring(0, 3) + "****" + tel.substring(7);
    }

    static class ViewHolder {
        TextView tvTel;
        TextView tvTime;

        ViewHolder(View view) {
            tvTel = (TextView) view.findViewById(R.id.tv_tel);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
