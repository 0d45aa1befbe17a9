/*
 * Shows M_Lot records as rows with name, address, a count from getCurrentP and a colored public or
 * shared label, keeping the records in BaseListAdapter's list. setData loads or appends pages, and
 * refreshOneRecord and removeOneRecord change single entries. Each change calls
 * notifyDataSetChanged, so getView re-reads the list by position.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Lot;
import com.galremex.park.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class MarkLotAdapter extends BaseListAdapter<M_Lot> {
    private List<M_Lot> mDatas = new ArrayList<>();
    int pagePosition;

    public MarkLotAdapter(Context context, List<M_Lot> lots) {
        super(context, lots);
    }

    /**
     * isClear false clears existing rows before adding lots; isClear true keeps them and appends
     * lots at the end.
     */
    public void setData(List<M_Lot> lots, boolean isClear) {
        if (!isClear) {
            clearAll();
        }
        addALL(lots);
        notifyDataSetChanged();
    }

    /**
     * position must lie within the current list or List.set throws; notifyDataSetChanged redraws
     * every visible row.
     */
    @Override
    public void refreshOneRecord(M_Lot lot, int position) {
        //刷新单个记录
        getData().set(position, lot);
        notifyDataSetChanged();
    }

    /**
     * Removing shifts every later row down one index, so positions held from before the call are
     * off by one for those rows.
     */
    @Override
    public void removeOneRecord(int position) {
        //删除单个记录
        getData().remove(position);
        notifyDataSetChanged();
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int position = i;
        // Rows are inflated only when no recycled view is passed in; the holder kept in the tag
        // avoids repeating the view lookups on reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_mark_lot, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        mDatas = getData();
        final M_Lot m = mDatas.get(position);

        viewHolder.tvLotName.setText("车场名称: " + m.getName());
        viewHolder.tvLotAddress.setText("车场地址: " + m.getAddress());
        // The value is joined to an empty string so setText receives text whatever numeric type
        // getCurrentP returns, since TextView.setText(int) would look up a resource id instead.
        viewHolder.tvEmptyNum.setText("" + m.getCurrentP());

        //0：公共车位
        if (m.getType() == 0) {
            // Type 0 selects the public label and theme color, and every other type selects the
            // shared label and orange. Setting both each time overwrites whatever a recycled row
            // showed before.
            viewHolder.rtvLable.setText("公共");
            viewHolder.rtvLable.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.theme_color));
        } else {
            viewHolder.rtvLable.setText("共享");
            viewHolder.rtvLable.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.theme_orange));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_lot_name)
        TextView tvLotName;
        @BindView(R.id.rtv_lable)
        RoundTextView rtvLable;
        @BindView(R.id.tv_lot_address)
        TextView tvLotAddress;
        @BindView(R.id.tv_empty_num)
        TextView tvEmptyNum;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
