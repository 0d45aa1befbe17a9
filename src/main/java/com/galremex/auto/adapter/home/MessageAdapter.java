/*
 * Lists business messages in an AdapterView, one row per M_BusinessMessage showing a type icon,
 * text, time and an arrow. setData either replaces or appends the items held by BaseListAdapter.
 * getView reuses row views through a ViewHolder kept in each view's tag. A tap on a row reaches
 * OnItemClickListener only when the message's skip flag allows it.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_BusinessMessage;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<M_BusinessMessage>{

    private OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context, List<M_BusinessMessage> mDatas) {
        super(context, mDatas);
    }

    @Override
    public void setData(List<M_BusinessMessage> mDatas, boolean isGetMore) {
        // A first load or refresh (isGetMore false) clears the held items first. A load-more call
        // (isGetMore true) appends after them.
        if(!isGetMore) {
            clearAll();
        }
        addALL(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder stored as the view's tag. A recycled row returns
        // its holder from the tag.
        if(convertView==null) {
            convertView = mInflater.inflate(R.layout.auto_item_message, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        final M_BusinessMessage message = getData().get(position);

        // Icon types 1 to 3 each set a background. Any other value leaves whatever background the
        // recycled row had.
        switch (message.getIconType()) {
            case 1:
                holder.ivType.setBackgroundResource(R.mipmap.auto_icon_msg_gou);
                break;
            case 2:
                holder.ivType.setBackgroundResource(R.mipmap.auto_icon_msg_cha);
                break;
            case 3:
                holder.ivType.setBackgroundResource(R.mipmap.auto_icon_msg_gan);
                break;
            default:
                break;
        }

        // Skip flag 0 hides the arrow but keeps its space, and 1 shows it. Other values keep the
        // arrow as the recycled row had it.
        switch (message.getIsSkip()) {
            case 0:
                holder.ivArrow.setVisibility(View.INVISIBLE);
                break;
            case 1:
                holder.ivArrow.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        holder.tvContent.setText(message.getContentText());
        holder.tvTime.setText(message.getAddDatatime());

        // The listener is set on every call, so it always refers to this position's message. Rows
        // with skip flag 0 swallow the tap. Any other value reaches the listener if one is set.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(message.getIsSkip()==0) {
                    return;
                }

                if(onItemClickListener!=null) {
                    onItemClickListener.onItemClick(message);
                }
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder{
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_content)
        TextView tvContent; //内容
        @BindView(R.id.tv_time)
        TextView tvTime; //时间
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(M_BusinessMessage message);
    }
}
