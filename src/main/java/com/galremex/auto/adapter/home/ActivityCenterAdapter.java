/*
 * Feeds a list view of activity entries (M_Activity). Each row shows the picture, name, date range
 * and summary, and recycled rows are reused through a ViewHolder kept in the row's tag. Taps on
 * the row or on its detail text go to an optional ItemDetailClick callback set through
 * setItemDetailClick.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Activity;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 活动中心列表: picture, name, period and summary of each activity. A tap on the row (or on its
 * 查看详情) goes to the ItemDetailClick listener.
 */
public class ActivityCenterAdapter extends BaseListAdapter<M_Activity> {

    /**
     * May stay null; taps are then ignored.
     */
    private ItemDetailClick itemDetailClick;

    public ActivityCenterAdapter(Context context, List<M_Activity> list) {
        super(context, list);
    }

    public void setItemDetailClick(ItemDetailClick itemDetailClick) {
        this.itemDetailClick = itemDetailClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated only when the list offers none to recycle; a recycled row
        // already carries its ViewHolder as its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_activity_center, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener created below can capture this row's item.
        final M_Activity activity = getItem(position);
        mImageManager.loadUrlImage(activity.getActivityPicture(), holder.ivPic, R.mipmap.auto_default_img);
        holder.tvName.setText(activity.getActivityName());
        holder.tvTime.setText(period(activity.getBeginAt(), activity.getEndAt()));
        holder.tvSummary.setText(activity.getActivitySummary());
        // Visibility is set on every call, so a recycled row that last showed a summary hides it
        // when this item's summary is null or empty.
        holder.tvSummary.setVisibility(activity.getActivitySummary() == null || activity.getActivitySummary().length() == 0
                ? View.GONE : View.VISIBLE);

        // A new listener per bind, so a recycled row never opens the item it showed before.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDetailClick != null) {
                    itemDetailClick.onItemDetailClick(activity);
                }
            }
        };
        holder.tvDetail.setOnClickListener(click);
        convertView.setOnClickListener(click);
        return convertView;
    }

    /**
     * "yyyy-MM-dd ~ yyyy-MM-dd" from the date parts of the begin and end times.
     */
    private static String period(String begin, String end) {
        // When both times are null the text is the label followed by " ~ " alone.
        return "活动时间：" + datePart(begin) + " ~ " + datePart(end);
    }

    /**
     * Keeps the first ten characters, which is the date part of a "yyyy-MM-dd HH:mm:ss" timestamp;
     * anything ten characters or shorter is returned unchanged, and null becomes "".
     */
    private static String datePart(String time) {
        if (time == null) {
            return "";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    public interface ItemDetailClick {
        void onItemDetailClick(M_Activity activity);
    }

    static class ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvTime;
        TextView tvSummary;
        TextView tvDetail;

        ViewHolder(View view) {
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvSummary = (TextView) view.findViewById(R.id.tv_summary);
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
        }
    }
}
