/*
 * Turns a list of M_Activity records into activity-center rows, reusing row views through a
 * ViewHolder stored in the view's tag. For each row, getView shows the name in bold and a validity
 * line built from the date parts of the start and end times. The image goes through the inherited
 * image manager, or is cleared when the URL is blank. mInflater, mImageManager and mContext are
 * inherited from BaseListAdapter.
 */
package com.galremex.drive.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galremex.drive.R;
import com.galremex.drive.model.M_Activity;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.StringUtils;

import java.util.List;

/**
 * 活动中心
 */

public class ActivityCenterAdapter extends BaseListAdapter<M_Activity>
{
    public ActivityCenterAdapter(Context context, List<M_Activity> list)
    {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A fresh row is inflated only when no recycled view is offered; its holder is stored as
        // the tag, so later reuse skips the id lookups.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.drive_item_activity, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        M_Activity activity = getItem(position);

        holder.tvActivityName.setText(activity.getActivityName());
        holder.tvActivityName.getPaint().setFakeBoldText(true);
        // Keeps the text before the first space, so "day time" becomes "day"; a value without a
        // space is used whole. Both times must be non-null.
        String startTime = activity.getActivityStartTime().split(" ")[0];
        String endTime = activity.getActivityEndTime().split(" ")[0];
        // Reads "valid period: start to end".
        String activityTime = "有效期：" + startTime + " 至 " + endTime;
        holder.tvActivityTime.setText(activityTime);

        // With a blank image URL nothing is loaded: a load still running for the row is cancelled
        // and the image is cleared.
        if(!StringUtils.isBlank(activity.getActiveImg()))
        {
            mImageManager.loadUrlImage(activity.getActiveImg(), holder.iv);
        }
        else
        {
            Glide.with(mContext).clear(holder.iv);
            holder.iv.setImageDrawable(null);
        }

        return convertView;
    }

    static class ViewHolder
    {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_ActivityName)
        TextView tvActivityName;
        @BindView(R.id.tv_ActivityTime)
        TextView tvActivityTime;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
