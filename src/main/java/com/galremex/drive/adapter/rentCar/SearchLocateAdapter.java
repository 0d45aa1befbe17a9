/*
 * Shows a list of map search results (PoiItem), with the title and snippet in each row. With
 * showFirst set, the first row is marked as the current spot by showing tvNow and a darker address
 * colour. With clear switched on through setClear, the last row shows a clear control that calls
 * the registered OnClearClickListener.
 */
package com.galremex.drive.adapter.rentCar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.galremex.drive.R;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地点列表adapter
 */

public class SearchLocateAdapter extends BaseListAdapter<PoiItem> {

    /**
     * getView reads rows from this reference while getCount comes from the base adapter, so both
     * must see the same list.
     */
    private List<PoiItem> mDatas = new ArrayList<>();
    boolean showFirst = false;
    boolean clear;

    public SearchLocateAdapter(Context context, List<PoiItem> datalist, boolean showFirst) {
        super(context, datalist);

        this.mDatas = datalist;
        this.showFirst = showFirst;

    }

    /**
     * Redraws so the clear control appears on, or disappears from, the last row right away.
     */
    public void setClear(boolean clear) {
        this.clear = clear;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drive_item_location_info, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchLocateAdapter.ViewHolder) convertView.getTag();
        }

        PoiItem item = mDatas.get(position);
        holder.tvPoi.setText(item.getTitle());
        holder.tvAddress.setText(item.getSnippet());
        if (showFirst) {
            // Row 0 is the only row that shows tvNow. Every other row hides it, which also resets
            // rows that are reused.
            if (position == 0) {
                holder.tvNow.setVisibility(View.VISIBLE);
                holder.tvAddress.setTextColor(mContext.getResources().getColor(R.color.font_black_333));
            } else {
                holder.tvNow.setVisibility(View.GONE);
                holder.tvAddress.setTextColor(mContext.getResources().getColor(R.color.font_black_999));
            }
        } else {
            holder.tvAddress.setTextColor(mContext.getResources().getColor(R.color.font_black_999));
        }

        // Only the last row, at getCount()-1, gets the clear control. A row moved away from the
        // end by new data hides it again here.
        if (clear && position == getCount()-1) {
            holder.llClear.setVisibility(View.VISIBLE);
            holder.llClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // When no listener is set, the click does nothing.
                   if (onClearClickListener != null)
                       onClearClickListener.clear();
                }
            });
        } else {
            holder.llClear.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_now)
        TextView tvNow;
        @BindView(R.id.tv_poi)
        TextView tvPoi;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.ll_clear)
        LinearLayout llClear;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Optional. It is set through setOnClearClickListener and may stay null.
     */
    private OnClearClickListener onClearClickListener;
    public void setOnClearClickListener(OnClearClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }
    public interface OnClearClickListener {
        void clear();
    }
}
