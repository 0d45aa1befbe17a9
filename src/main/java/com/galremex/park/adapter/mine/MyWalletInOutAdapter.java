/*
 * Shows wallet income and expense records in a list, one row per M_InOut. getView reuses a row and
 * its ViewHolder through the view tag. It then fills the balance, signed amount, label and date
 * from the record at that position. setData replaces or extends the backing list and asks the list
 * to redraw.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_InOut;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.StringUtils;

import java.util.List;

public class MyWalletInOutAdapter extends BaseListAdapter<M_InOut> {

    int pagePosition;

    public MyWalletInOutAdapter(Context context, List<M_InOut> data, int pagePosition) {
        super(context, data);
        this.pagePosition = pagePosition;
    }

    @Override
    public void setData(List<M_InOut> list, boolean isClearAll) {
        // When isClearAll is false the current rows are removed first; when it is true the new
        // list is added after the existing ones.
        if (!isClearAll) {
            clearAll();
        }

        addALL(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row gets its ViewHolder stored as the tag, so a recycled convertView hands back
        // the same holder without new view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_wallet_consume, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        M_InOut m = getItem(i);

        holder.tvMoney.setText("用户盈豆：" + String.format("%.2f", m.getUserMoney()));
        // Cleared first because a recycled row may still hold the label of an earlier record, and
        // several cases below set no label at all.
        holder.tvInfo.setText("");
        // Type 0 is an outflow shown in red with a minus sign; any other type is an inflow in the
        // theme color with a plus sign. For example, a getMoney() of 12.5 gives "-12.50" for type
        // 0 and "+12.50" otherwise.
        if(m.getType() == 0) {
            holder.tvShouzhi.setText("-" + String.format("%.2f", m.getMoney()));
            holder.tvShouzhi.setTextColor(ColorUtil.getColor(R.color.theme_red));
            if(m.getContentType() == 0) {
                holder.tvInfo.setText("停车缴费");
            }
        } else {
            holder.tvShouzhi.setText("+" + String.format("%.2f", m.getMoney()));
            holder.tvShouzhi.setTextColor(ColorUtil.getColor(R.color.theme_color));
            if(m.getContentType() == 1) {
                // Only pay types 1 and 2 have a label. Any other value leaves tvInfo blank.
                switch (m.getPayType()) {
                    case 1:
                        holder.tvInfo.setText("购买收入(支付宝购买)");
                        break;
                    case 2:
                        holder.tvInfo.setText("购买收入(微信购买)");
                        break;
                }
            }
        }

        // Keeps the first ten characters, so "yyyy-MM-dd HH:mm:ss" shows as "yyyy-MM-dd". A value
        // of ten characters or fewer leaves tvDate blank.
        if(!StringUtils.isBlank(m.getPayTime()) && m.getPayTime().length() > 10) {
            holder.tvDate.setText(m.getPayTime().substring(0,10));
        } else {
            holder.tvDate.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_shouzhi)
        TextView tvShouzhi;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
