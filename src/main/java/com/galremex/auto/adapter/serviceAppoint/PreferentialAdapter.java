/*
 * Shows the discounts a user can choose from, each with a recommended tag and a selection icon,
 * and tracks one selected discount. setData preselects the first item marked as recommended. Each
 * row compares itself to the selection by preferentialOID. Tapping a row's icon moves the
 * selection and redraws every row, and callers read the choice through getSelectedItem.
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
import com.galremex.auto.model.M_Preferential;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * Description: 可享受优惠Adapter
 */
public class PreferentialAdapter extends BaseListAdapter<M_Preferential> {
    /**
     * Shared by all rows, so at most one discount shows the selected icon.
     */
    private M_Preferential selectedItem;

    /**
     * Returns null if no item was recommended in setData and no icon has been tapped.
     */
    public M_Preferential getSelectedItem() {
        return selectedItem;
    }

    public PreferentialAdapter(Context mContext, List<M_Preferential> data) {
        super(mContext, data);
    }

    @Override
    public void setData(List<M_Preferential> data) {
        // Picks the first item whose isRecommended equals "推荐". If no item matches, the earlier
        // selection stays as it was.
        for(M_Preferential item : data){
            if("推荐".equals(item.getIsRecommended())){
                selectedItem = item;
                break;
            }
        }
        // Replaces the list contents rather than appending to them, then redraws.
        clearAll();
        addALL(data);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_preferentialName)
        TextView tvPreferentialName;
        @BindView(R.id.tv_isRecommended)
        TextView tvIsRecommended;
        @BindView(R.id.iv)
        ImageView iv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PreferentialAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_preferential, null, false);
            holder = new PreferentialAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PreferentialAdapter.ViewHolder) convertView.getTag();
        }

        // Reads the backing list directly rather than through getItem.
        final M_Preferential item = getData().get(position);
        holder.tvPreferentialName.setText(item.getPreferentialName());
        if("推荐".equals(item.getIsRecommended())){
            holder.tvIsRecommended.setVisibility(View.VISIBLE);
        }else {
            holder.tvIsRecommended.setVisibility(View.GONE);
        }

        // no item is selected until one is recommended or clicked
        if (selectedItem != null && selectedItem.getPreferentialOID().equals(item.getPreferentialOID())) {
            holder.iv.setImageResource(R.mipmap.auto_icon_preferential_select);
        } else {
            holder.iv.setImageResource(R.mipmap.auto_icon_preferential_noselect);
        }

        // Only a tap on the icon selects this item, not a tap on the whole row.
        // notifyDataSetChanged redraws all rows, so the previous selection's icon switches back.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItem = item;
                notifyDataSetChanged();
            }
        });


        return convertView;
    }
}
