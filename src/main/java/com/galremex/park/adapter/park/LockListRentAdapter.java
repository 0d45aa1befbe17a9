/*
 * Lists parking locks for renting, each row showing a labelled lock code with its find button kept
 * hidden. Rows are recycled through a holder stored in the view tag.
 */
package com.galremex.park.adapter.park;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Lock;

import java.util.List;

public class LockListRentAdapter extends BaseListAdapter<M_Lock> {

    public LockListRentAdapter(Context context, List<M_Lock> datas) {
        super(context, datas);
    }

    @Override
    public void setData(List<M_Lock> data, boolean isRefresh) {
        if (!isRefresh) {
            clearAll();
        }
        addALL(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LockListRentAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_lock, null);
            holder = new LockListRentAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LockListRentAdapter.ViewHolder) convertView.getTag();
        }
        M_Lock lock = getItem(position);
        // Prefixes the code with a parking-space label.
        holder.tvCode.setText("车位号：" + lock.getCode());
        // Hidden on every bind, so no row in this list shows the find button.
        holder.rlFind.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.rl_find)
        RelativeLayout rlFind;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
