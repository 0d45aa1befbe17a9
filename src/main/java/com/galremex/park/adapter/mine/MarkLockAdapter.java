/*
 * Shows M_Lock records as rows with lot name, lot address, code and a colored public or shared
 * label, keeping the records in BaseListAdapter's list. Callers load data through setData and
 * change single rows with refreshOneRecord or removeOneRecord. Each change calls
 * notifyDataSetChanged, and getView then reads the current list by position.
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
import com.galremex.park.model.M_Lock;
import com.galremex.park.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class MarkLockAdapter extends BaseListAdapter<M_Lock> {
    private List<M_Lock> mDatas = new ArrayList<>();
    int pagePosition;

    public MarkLockAdapter(Context context, List<M_Lock> lots) {
        super(context, lots);
    }

    /**
     * When isClear is false, the existing rows are cleared first and lots replaces them; when
     * true, lots is appended after the current rows.
     */
    public void setData(List<M_Lock> lots, boolean isClear) {
        if (!isClear) {
            clearAll();
        }
        addALL(lots);
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index of the list getData returns, or List.set throws; the whole
     * list is redrawn, not just that row.
     */
    @Override
    public void refreshOneRecord(M_Lock lock, int position) {
        //刷新单个记录
        getData().set(position, lock);
        notifyDataSetChanged();
    }

    /**
     * Rows after position move down one index, so positions saved before the removal point to the
     * wrong rows.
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
        // A null convertView means no recycled row is available, so the row is inflated and its
        // holder stored in the view's tag; reused rows then skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_mark_lock, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        mDatas = getData();
        final M_Lock m = mDatas.get(position);

        viewHolder.tvLotName.setText("车场名称: " + m.getLotName());
        viewHolder.tvLotAddress.setText("车场地址: " + m.getLotAddress());
        viewHolder.tvCode.setText(m.getCode());

        //0：公共车位
        if (m.getType() == 0) {
            // Type 0 gets the public label in the theme color and any other value gets the shared
            // label in orange. Both branches set text and color, so a recycled row never keeps the
            // previous item's label.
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
        @BindView(R.id.tv_lot_address)
        TextView tvLotAddress;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.rtv_lable)
        RoundTextView rtvLable;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
