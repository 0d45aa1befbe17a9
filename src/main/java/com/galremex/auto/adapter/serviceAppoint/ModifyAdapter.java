/*
 * Fills each grid cell from auto_item_classification, the same cell layout AutoModelsAdapter uses,
 * and reuses recycled cells through the tag-held ViewHolder.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Service;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 改装服务 grid: picture and name of each service.
 */
public class ModifyAdapter extends BaseListAdapter<M_Service> {

    public ModifyAdapter(Context context, List<M_Service> list) {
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
        M_Service service = getItem(position);
        // The picture is requested by URL through the inherited image manager, with
        // auto_default_img passed as the default image. The call runs on every bind, so a recycled
        // cell is asked for the new service's picture.
        mImageManager.loadUrlImage(service.getPic(), holder.ivPic, R.mipmap.auto_default_img);
        holder.tvName.setText(service.getName());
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
