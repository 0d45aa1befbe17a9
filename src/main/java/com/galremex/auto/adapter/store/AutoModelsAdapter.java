/*
 * Fills each grid cell of auto_item_classification with an M_AutoModels entry, the same way
 * ModifyAdapter fills it with a service. Recycled cells are reused through the holder in their
 * tag.
 */
package com.galremex.auto.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_AutoModels;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 门店专修品牌 grid: logo and name of each brand.
 */
public class AutoModelsAdapter extends BaseListAdapter<M_AutoModels> {

    public AutoModelsAdapter(Context context, List<M_AutoModels> list) {
        super(context, list);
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
        M_AutoModels m = getItem(position);
        // The logo is requested by URL on every bind, with auto_default_img passed as the default
        // image, so a recycled cell is asked for the current brand's logo.
        mImageManager.loadUrlImage(m.getPic(), holder.ivPic, R.mipmap.auto_default_img);
        holder.tvName.setText(m.getName());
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
