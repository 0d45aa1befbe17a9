package com.galremex.drive.adapter.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.model.M_Message;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 消息列表Adapter
 */

public class MessageAdapter extends BaseListAdapter<M_Message>
{
    /**
     * Null until setOnItemClickListener is called; clicks are ignored until then.
     */
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context, List<M_Message> list)
    {
        super(context, list);
    }

    /**
     * A fresh load (isLoadMore false) replaces all rows. A load-more appends the new page after
     * the existing rows.
     */
    @Override
    public void setData(List<M_Message> list, boolean isLoadMore)
    {
        if (!isLoadMore)
        {
            clearAll();
        }

        addALL(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item in place, so position must be within 0..size-1 or List.set throws. The
     * whole list is redrawn.
     */
    @Override
    public void refreshOneRecord(M_Message message, int position)
    {
        getData().set(position, message);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Row views are recycled. The holder is created once per inflated view and kept in its
        // tag.
        final ViewHolder holder;
        if(convertView == null)
        {
            convertView = mInflater.inflate(R.layout.drive_item_message,null, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        final M_Message m = getData().get(position);

        // 状态
        switch (m.getMessageContent().getChildMessageType())
        {
            // Child types not listed here set no icon, so a recycled row keeps the icon it showed
            // before.
            case 101:
            case 102:
            case 103:
            case 402:
                holder.ivType.setBackgroundResource(R.mipmap.drive_icon_msg_gou);
                break;
            case 201:
            case 202:
            case 203:
            case 401:
            case 403:
                holder.ivType.setBackgroundResource(R.mipmap.drive_icon_msg_gan);
                break;
            case 301:
                holder.ivType.setBackgroundResource(R.mipmap.drive_icon_msg_huo);
                break;
        }

        // 是否可以跳转
        switch (m.getMessageContent().getChildMessageType())
        {
            // Arrow visibility uses the same type codes. Unlisted types keep the recycled row's
            // previous visibility.
            case 101:
            case 102:
            case 201:
            case 402:
                holder.ivArrow.setVisibility(View.GONE);
                break;
            case 103:
            case 202:
            case 203:
            case 301:
            case 401:
            case 403:
                holder.ivArrow.setVisibility(View.VISIBLE);
                break;
        }

        // 读取服务器的状态
        if (m.isState())
        {
            // The unread badge shows only while isState() is false.
            holder.tvUnread.setVisibility(View.GONE);
        }
        else
        {
            holder.tvUnread.setVisibility(View.VISIBLE);
        }

        // 内容
        holder.tvContent.setText(m.getMessageContent().getText());
        // 时间
        holder.tvTime.setText(m.getSYS_Created());

        // 点击事件
        holder.llRoot.setOnClickListener(new View.OnClickListener()
        {
            // A new listener is attached on every bind, so the captured message and position match
            // the row now shown.
            @Override
            public void onClick(View view)
            {
                if (onItemClickListener != null)
                {
                    onItemClickListener.onItemClick(m, position);
                }
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder
    {
        @BindView(R.mipmap.drive_bg_company_car)
        LinearLayout llRoot;
        @BindView(com.galremex.auto.R.mipmap.beauty)
        ImageView ivType;
        @BindView(com.galremex.park.R.mipmap.my_phone)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(com.galremex.park.R.mipmap.auto_package_bx)
        ImageView ivArrow;
        @BindView(R.id.tv_unread)
        RoundTextView tvUnread;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(M_Message message, int position);
    }
}
