/*
 * Shows one plate number per row from the M_Plate list. The row's TextView is stored as the view
 * tag instead of a holder object, so a recycled view is filled without another lookup.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.R;
import com.galremex.park.model.M_Plate;

import java.util.List;

/**
 * 临停缴费的历史车牌
 */
public class HistoryCarAdapter extends BaseListAdapter<M_Plate> {

    public HistoryCarAdapter(Context context, List<M_Plate> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvPlate;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_history_car, null, false);
            tvPlate = (TextView) convertView.findViewById(R.id.tv_plate);
            // The tag is the TextView itself, and the else branch casts it straight back, so
            // recycled views must come from this adapter.
            convertView.setTag(tvPlate);
        } else {
            tvPlate = (TextView) convertView.getTag();
        }
        tvPlate.setText(getItem(position).getCarNumber());
        return convertView;
    }
}
