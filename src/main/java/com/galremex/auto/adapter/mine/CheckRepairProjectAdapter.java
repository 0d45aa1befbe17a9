/*
 * Feeds a list view of the parts in a repair item (M_Product), one row each with the name, the
 * quantity after an "x", the price and a status word. The status word comes from the integer
 * repairState through stateText. Rows are recycled through a ViewHolder kept in the row's tag.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Product;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.List;

/**
 * 检修项目里的配件: name, quantity, price and how far the part is along (repairState).
 */
public class CheckRepairProjectAdapter extends BaseListAdapter<M_Product> {

    public CheckRepairProjectAdapter(Context context, List<M_Product> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_check_repair_project, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_Product product = getItem(position);
        holder.tvName.setText(product.getProductName());
        // The quantity goes through Convert.getMoneyString and the price through
        // Convert.getMoneyString3.
        holder.tvNum.setText("x" + Convert.getMoneyString(product.getProductNum()));
        holder.tvMoney.setText(Convert.getMoneyString3(product.getProductMoney_real()));
        // Set on every bind, so a recycled row never keeps the previous part's status.
        holder.tvState.setText(stateText(product.getRepairState()));
        return convertView;
    }

    /**
     * 0 confirmed, 1 to confirm, 2 to collect, 3 collected, 4 cancelled.
     */
    private static String stateText(int repairState) {
        // Any value outside 0 to 4 gives an empty status rather than an error; for example 1 gives
        // "待确认".
        switch (repairState) {
            case 0:
                return "已确定";
            case 1:
                return "待确认";
            case 2:
                return "待领取";
            case 3:
                return "已领取";
            case 4:
                return "已取消";
            default:
                return "";
        }
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvNum;
        TextView tvMoney;
        TextView tvState;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            tvState = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
