/*
 * Feeds a grid of service kinds (M_ServiceKind), each cell showing a picture and a name. The cell
 * at the selected position gets the theme colour, and every other cell gets the normal text
 * colour. setSelected moves the highlight and redraws the grid.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_ServiceKind;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 服务分类 grid. The selected kind (the first one to start with) is drawn in the theme colour.
 */
public class ClassificationAdapter extends BaseListAdapter<M_ServiceKind> {

    /**
     * Position of the highlighted cell; 0 highlights the first kind, and a position outside the
     * list highlights none.
     */
    private int selected = 0;

    public ClassificationAdapter(Context context, List<M_ServiceKind> list) {
        super(context, list);
    }

    /**
     * notifyDataSetChanged rebinds every visible cell, so the old cell loses the colour and the
     * new one gains it.
     */
    public void setSelected(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_classification, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_ServiceKind kind = getItem(position);
        mImageManager.loadUrlImage(kind.getPic(), holder.ivPic, R.mipmap.auto_default_img);
        holder.tvName.setText(kind.getServiceKindName());
        // The colour is set for every position, so a recycled cell that was highlighted returns to
        // the normal colour.
        holder.tvName.setTextColor(mContext.getResources().getColor(
                position == selected ? R.color.auto_theme_color : R.color.font_black_2f));
        return convertView;
    }

    static class ViewHolder {
        ImageView ivPic;
        TextView tvName;

        ViewHolder(View view) {
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
