/*
 * Binds each M_Activity into a recycled row of auto_item_store_activity. The holder is kept in the
 * row's tag, so each row looks up its views only once, when it is inflated.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Activity;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 门店活动: each activity's tag and name.
 */
public class ActivityAdapter extends BaseListAdapter<M_Activity> {

    public ActivityAdapter(Context context, List<M_Activity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_store_activity, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_Activity activity = getItem(position);
        String tag = activity.getActivityTag();
        holder.tvTag.setText(tag);
        // A null or empty tag hides the label. Both visibilities are set because a recycled row
        // may still carry a hidden or shown label from its previous activity.
        holder.tvTag.setVisibility(tag == null || tag.length() == 0 ? View.GONE : View.VISIBLE);
        holder.tvName.setText(activity.getActivityName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvTag;
        TextView tvName;

        ViewHolder(View view) {
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
