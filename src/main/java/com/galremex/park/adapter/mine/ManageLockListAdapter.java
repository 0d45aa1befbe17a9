/*
 * Binds each parking lock in the list to an item_manage_lock row showing its name and code.
 * Recycled rows are reused through a ViewHolder kept in the row's tag.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.R;
import com.galremex.park.model.M_Lock;

import java.util.List;

/**
 * 车位（锁）列表：车位名称和编号
 */
public class ManageLockListAdapter extends BaseListAdapter<M_Lock> {

    public ManageLockListAdapter(Context context, List<M_Lock> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list has none to recycle. Its ViewHolder is stored as
        // the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_manage_lock, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_Lock lock = getItem(position);
        holder.tvName.setText(lock.getName());
        holder.tvCode.setText(lock.getCode());
        return convertView;
    }

    /**
     * Caches the two text views of one row.
     */
    static class ViewHolder {
        TextView tvName;
        TextView tvCode;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvCode = (TextView) view.findViewById(R.id.tv_code);
        }
    }
}
