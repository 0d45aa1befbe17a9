/*
 * Shows withdrawal records as rows of date, amount and review state. Data changes go through
 * setData, refreshOneRecord and removeOneRecord. Each of them edits the list returned by getData
 * and then calls notifyDataSetChanged so the list redraws. getView reads that same list by
 * position.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Withdraw;
import com.galremex.park.util.Convert;

import java.util.ArrayList;
import java.util.List;

public class WithdrawAdapter extends BaseListAdapter<M_Withdraw> {

    private List<M_Withdraw> mDatas = new ArrayList<>();

    public WithdrawAdapter(Context context, List<M_Withdraw> datas) {
        super(context, datas);
    }


    @Override
    public void setData(List<M_Withdraw> datas, boolean isLoadMore) {
        // A fresh load clears the existing rows first; a load-more call appends the new records
        // after them.
        if (!isLoadMore) clearAll();
        addALL(datas);
        notifyDataSetChanged();
    }

    @Override
    public void refreshOneRecord(M_Withdraw withdraw, int position) {
        // The position must lie within the current list, otherwise the list's set or remove call
        // throws.
        getData().set(position, withdraw);
        notifyDataSetChanged();
    }

    @Override
    public void removeOneRecord(int position){
        getData().remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_withdraw, null,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // mDatas is reset to the adapter's list on each bind, so whatever it held before has no
        // effect here.
        mDatas = getData();
        M_Withdraw withdraw = mDatas.get(position);

        viewHolder.tvDate.setText(withdraw.getAddDatetime());

        viewHolder.tvMoney.setText(Convert.getMoneyString(withdraw.getCashMoney()));

        // A review value of 0 shows as under review and 1 as passed. Any other value, such as 2 or
        // -1, falls through to not passed, and the text color below follows the same three-way
        // split.
        viewHolder.tvState.setText(withdraw.getReview()==0?"正在审核":
                withdraw.getReview()==1?"已通过":"未通过");

        viewHolder.tvState.setTextColor(
                withdraw.getReview()==0?mContext.getResources().getColor(R.color.FFB158):
                withdraw.getReview()==1?mContext.getResources().getColor(R.color.theme_color): mContext.getResources().getColor(R.color.FB5563));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_state)
        TextView tvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
