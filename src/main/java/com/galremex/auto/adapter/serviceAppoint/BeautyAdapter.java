/*
 * Lists decoration kinds, each row showing a rounded image (4.0F corner radius) and the kind's
 * name. One position at a time is marked as selected by showing an arrow icon. setSelected changes
 * that position and triggers a full rebind, and getView compares each row's position with it.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_DecorateKind;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 美容装饰内容
 */
public class BeautyAdapter extends BaseListAdapter<M_DecorateKind> {

    /**
     * Position of the marked row; 0 marks the first row until set, and a value outside the list
     * marks none.
     */
    private int selected = 0;
    /**
     * Refreshes every row so the arrow leaves the old position and appears on the new one.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public BeautyAdapter(Context context, List<M_DecorateKind> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_beauty, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        M_DecorateKind model = getItem(position);
        holder.tv.setText(model.getDecorateKindName());
        mImageManager.loadRoundImage(model.getPic(), holder.iv, 4.0F);

        // Both branches set visibility because recycled rows may carry the arrow from another
        // position.
        if (selected == position) {
            holder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv) ImageView iv;
        @BindView(R.id.tv) TextView tv;
        @BindView(R.id.iv_arrow) ImageView ivArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
