/*
 * Draws a grid of top-up amounts in which the cell at selectedPos is filled orange with white text
 * and the rest are white with orange text. setData() replaces the amounts and the bonus rules
 * together. getView() looks up each cell's amount in the rules and shows the first match as a 买X送Y
 * caption. setSelected() moves the highlight and redraws.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.R;
import com.galremex.park.model.M_Money;
import com.galremex.park.model.M_Rule;
import com.galremex.park.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买盈豆的金额宫格
 * An amount that a rule matches gets a bonus caption; the last item, "其他", is the amount the
 * user types. At most one position is highlighted.
 */
public class BuyCoinAdapter extends BaseListAdapter<M_Money> {

    /**
     * Never null: setData() swaps a null argument for an empty list, so getView() can loop without
     * a check.
     */
    private List<M_Rule> ruleList = new ArrayList<M_Rule>();
    /**
     * -1: nothing highlighted
     */
    private int selectedPos = -1;

    public BuyCoinAdapter(Context context, List<M_Money> data) {
        super(context, data);
    }

    /**
     * BuyCoinActivity passes the same list it gave the constructor, so it is copied before the
     * adapter's list is cleared.
     */
    public void setData(List<M_Money> moneyList, List<M_Rule> ruleList) {
        List<M_Money> data = new ArrayList<M_Money>(moneyList);
        clearAll();
        addALL(data);
        this.ruleList = ruleList == null ? new ArrayList<M_Rule>() : ruleList;
        notifyDataSetChanged();
    }

    public void setSelected(int pos) {
        // Any int is accepted; a value that matches no position, such as -1, leaves every cell
        // plain.
        selectedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_recharge, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String money = getItem(position).getMoney();
        // For example, money "50" shows "50盈豆", while "其他" shows as it is.
        holder.tv.setText("其他".equals(money) ? money : money + "盈豆");

        // Reset first, because a recycled view may still show a caption from another amount.
        holder.tvRule.setVisibility(View.GONE);
        for (M_Rule rule : ruleList) {
            // The match uses equals on the amount string, and a null amount never matches; the
            // first matching rule supplies the caption.
            if (money != null && money.equals(rule.getMoney())) {
                holder.tvRule.setVisibility(View.VISIBLE);
                holder.tvRule.setText("买" + rule.getMoney() + "送" + rule.getGiveMoney());
                break;
            }
        }

        // Both branches set all three colours, so a recycled cell never keeps the highlight of its
        // old position.
        if (selectedPos == position) {
            holder.rl.getDelegate().setBackgroundColor(0xFFFFB258);
            holder.tv.setTextColor(ColorUtil.getColor(R.color.white));
            holder.tvRule.setTextColor(ColorUtil.getColor(R.color.white));
        } else {
            holder.rl.getDelegate().setBackgroundColor(0xFFFFFFFF);
            holder.tv.setTextColor(ColorUtil.getColor(R.color.theme_orange));
            holder.tvRule.setTextColor(ColorUtil.getColor(R.color.theme_orange));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv;
        TextView tvRule;
        RoundLinearLayout rl;

        ViewHolder(View view) {
            tv = (TextView) view.findViewById(R.id.tv);
            tvRule = (TextView) view.findViewById(R.id.tv_rule);
            rl = (RoundLinearLayout) view.findViewById(R.id.rl);
        }
    }
}
