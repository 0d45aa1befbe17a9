/*
 * Binds each M_Project into a row of auto_item_service_info, sharing that layout and its tv_name
 * and tv_num ids with ProductInfoAdapter. Recycled rows are reused through the holder in the view
 * tag.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Project;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.List;

/**
 * 服务项目 inside a service row: name and count of each project.
 */
public class ProjectInfoAdapter extends BaseListAdapter<M_Project> {

    public ProjectInfoAdapter(Context context, List<M_Project> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_service_info, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_Project project = getItem(position);
        // Unlike ProductInfoAdapter, there is no fallback name here, so a null project name leaves
        // the name text empty.
        holder.tvName.setText(project.getProjectName());
        // The count comes through Convert.getMoneyString with an "x" in front, as in the product
        // rows.
        holder.tvNum.setText("x" + Convert.getMoneyString(project.getProjectNum()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvNum;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
