/*
 * Shows one row per M_ApplyAudit record: application time, use reason and a coloured approval
 * state. Rows are read by position from mDatas, the same list object the constructor received. Row
 * views are recycled through a ViewHolder kept in the view's tag.
 */
package com.galremex.drive.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.drive.R;
import com.galremex.drive.model.M_ApplyAudit;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class ApplyAuditAdapter extends BaseListAdapter<M_ApplyAudit>
{
    /**
     * The empty list set here is replaced by the caller's list right after super returns. Later
     * edits to the caller's list therefore show up on the next getView.
     */
    private List<M_ApplyAudit> mDatas = new ArrayList<>();

    public ApplyAuditAdapter(Context context, List<M_ApplyAudit> list)
    {
        super(context, list);
        this.mDatas = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Only a missing convertView triggers inflation; a reused view already carries its holder
        // as tag.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.drive_item_company_apply, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        // Position must lie inside mDatas; the index is not checked here.
        M_ApplyAudit audit = mDatas.get(position);

        holder.tvTime.setText(audit.getApplyTimeStr());
        holder.tvName.setText(audit.getUseReason());
        // State codes: 0 pending approval (blue), 1 approved (green), 2 rejected (red), 3
        // cancelled (font_black_999). Any other value sets nothing, so the row keeps the state
        // text and colour it showed before.
        switch (audit.getAuditStateStr())
        {
            case 0:
                holder.tvState.setText("审批中");
                holder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_blue));
                break;
            case 1:
                holder.tvState.setText("审批通过");
                holder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                break;
            case 2:
                holder.tvState.setText("审批未通过");
                holder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_red));
                break;
            case 3:
                holder.tvState.setText("已取消");
                holder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                break;
        }
        return convertView;
    }

    static class ViewHolder
    {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_state)
        TextView tvState;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
