/*
 * Binds each M_Activity of the list to a drive_item_point_activity row and keeps the row's
 * ViewHolder in its tag so the row can be reused. dateOf trims the start and end times before they
 * are joined into one validity label.
 */
package com.galremex.drive.adapter.rentCar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.drive.R;
import com.galremex.drive.model.M_Activity;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.StringUtils;

import java.util.List;

/**
 * 网点详情的活动列表
 *
 * One row per running activity: its name, and its validity dates (the date part of the start and
 * end times).
 */
public class PointActivityAdapter extends BaseListAdapter<M_Activity> {

    public PointActivityAdapter(Context context, List<M_Activity> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated, and its holder stored as the tag, only when no recycled row is given.
        // A recycled row already carries its holder, so the cast below relies on every row coming
        // from this method.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drive_item_point_activity, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        M_Activity activity = getItem(position);
        holder.tvActivityName.setText(activity.getActivityName());
        String startTime = dateOf(activity.getActivityStartTime());
        String endTime = dateOf(activity.getActivityEndTime());
        // When both dates are blank the label is cleared, because a recycled row would otherwise
        // keep the text of its last activity. If only one date is blank, that side of the range is
        // left empty: a start time with no end time gives the start date, then " 至 ", then
        // nothing.
        if (StringUtils.isBlank(startTime) && StringUtils.isBlank(endTime)) {
            holder.tvActivityTime.setText("");
        } else {
            holder.tvActivityTime.setText("有效期：" + startTime + " 至 " + endTime);
        }
        return convertView;
    }

    /**
     * The text before the first space: "yyyy-MM-dd HH:mm" gives "yyyy-MM-dd"; null gives "".
     */
    private static String dateOf(String time) {
        if (StringUtils.isBlank(time))
            return "";
        return time.split(" ")[0];
    }

    static class ViewHolder {
        TextView tvActivityName;
        TextView tvActivityTime;

        ViewHolder(View view) {
            tvActivityName = (TextView) view.findViewById(R.id.tv_ActivityName);
            tvActivityTime = (TextView) view.findViewById(R.id.tv_ActivityTime);
        }
    }
}
