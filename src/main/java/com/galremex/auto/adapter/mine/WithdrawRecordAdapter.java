/*
 * Shows a list of commission and withdrawal records, one M_Commission per row, and reuses row
 * views through a ViewHolder kept in each view's tag. setData fills the list held by
 * BaseListAdapter and then refreshes the list. getView formats the amount by its sign and picks
 * the account line by commission type. ButterKnife pairs each ViewHolder with its _ViewBinding
 * class to fill the holder's fields.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Commission;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.RxTextTool;

import java.util.List;

public class WithdrawRecordAdapter extends BaseListAdapter<M_Commission>{

    public WithdrawRecordAdapter(Context context, List<M_Commission> data) {
        super(context, data);
    }

    /**
     * 设置数据
     * @param data
     */
    @Override
    public void setData(List<M_Commission> data, boolean isRefresh){
        // When isRefresh is false the old rows are cleared first, so the new data replaces them.
        // When it is true, the new data is appended after the existing rows.
        if(!isRefresh){
            clearAll();
        }
        addALL(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated only when there is no view to recycle. The holder is stored in the
        // tag, so a recycled view skips the view lookups.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.auto_item_withdraw_record, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        M_Commission model = getItem(position);

        viewHolder.tvInfo.setText(model.getCommissionName());

        // Both branches set the color and the prefix, so a recycled row never keeps the other
        // branch's style. Zero falls into the else branch and is shown red as "+0"; negative
        // amounts get no added prefix.
        if (model.getCommissionMoney() < 0) {
            viewHolder.tvMoney.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_1a));
            viewHolder.tvMoney.setText("" + Convert.getMoneyString(model.getCommissionMoney()));
        } else {
            viewHolder.tvMoney.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
            viewHolder.tvMoney.setText("+" + Convert.getMoneyString(model.getCommissionMoney()));
        }

        viewHolder.tvDate.setText(model.getCommissionTime());

        // Types "1" and "2" differ only in the closing text. Each builds the line from three
        // appended parts, with the tel value passed through getStarPhone and colors set between
        // the appends.
        if (model.getCommissionType().equals("1")) {
            RxTextTool.getBuilder("", mContext)
                    .append("您的小伙伴")
                    .setForegroundColor(ColorUtil.getColor(mContext, R.color.font_black_666))
                    .append(Convert.getStarPhone(model.getTel()))
                    .setForegroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_red))
                    .append("购终身保养权益")
                    .into(viewHolder.tvAccount);
        } else if (model.getCommissionType().equals("2")) {
            RxTextTool.getBuilder("", mContext)
                    .append("您的小伙伴")
                    .setForegroundColor(ColorUtil.getColor(mContext, R.color.font_black_666))
                    .append(Convert.getStarPhone(model.getTel()))
                    .setForegroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_red))
                    .append("退终身保养权益")
                    .into(viewHolder.tvAccount);
        } else if (model.getCommissionType().equals("3")) {
            // Type "3" applies a builder with nothing appended to tvAccount.
            RxTextTool.getBuilder("", mContext)
                    .into(viewHolder.tvAccount);
        } else if (model.getCommissionType().equals("4")) {
            // Only the first and last characters of the account are kept, around four asterisks:
            // "abcdef" becomes "提现账号: a****f". Types other than 1 to 4 leave tvAccount as it was,
            // which on a recycled row is the previous record's text.
            viewHolder.tvAccount.setText(String.format("提现账号: %s****%s", model.getCommissionAccount().substring(0, 1), model.getCommissionAccount().substring(model.getCommissionAccount().length() - 1)));
        }

        return convertView;
    }

    /**
     * Holds one row's views; its fields are assigned when the constructor binds it to the inflated
     * row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_account)
        TextView tvAccount;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View v){
            ButterKnife.bind(this, v);
        }
    }
}
