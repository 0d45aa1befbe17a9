/*
 * Shows recharge amounts as a list of tiles. Each tile has its amount in 元, a bonus line when a
 * rule has the same amount, and highlight colors for the one selected position. setData replaces
 * amounts and rules together, and setSelected stores the index and redraws every row.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundLinearLayout;
import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Money;
import com.galremex.park.model.M_Rule;
import com.galremex.park.util.ColorUtil;

import java.util.List;

public class RechargeAdapter extends BaseListAdapter<M_Money> {

	private List<M_Rule> ruleList;
	/**
	 * -1 matches no row, so nothing is highlighted until setSelected is called.
	 */
	private int selectedPos = -1;

	public RechargeAdapter(Context context, List<M_Money> data) {
		super(context, data);
	}

	public void setData(List<M_Money> moneyList, List<M_Rule> ruleList) {
		clearAll();
		addALL(moneyList);
		this.ruleList = ruleList;
		notifyDataSetChanged();
	}

	public void setSelected(int pos) {
		selectedPos = pos;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_recharge, null);
			holder = new ViewHolder(convertView);
			// The holder is stored with the app_name string id as the tag key, and the else branch
			// must read it back with the same key.
			convertView.setTag(R.string.app_name, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.string.app_name);
		}
		holder.tv.setText(getItem(position).getMoney() + "元");
		// Hidden first so a recycled tile does not keep the bonus line of another amount; ruleList
		// must already be set through setData or the loop below throws.
		holder.tvRule.setVisibility(View.GONE);
		for (M_Rule rule : ruleList) {
			if (getItem(position).getMoney().equals(rule.getMoney())) {
				holder.tvRule.setVisibility(View.VISIBLE);
				// For amount 100 and a rule with money 100 and giveMoney 20 this reads 充100送20;
				// the break keeps only the first matching rule.
				holder.tvRule.setText("充" + rule.getMoney() + "送" + rule.getGiveMoney());
				break;
			}
		}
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
		@BindView(R.id.tv)
		TextView tv;
		@BindView(R.id.tv_rule)
		TextView tvRule;
		@BindView(R.id.rl)
		RoundLinearLayout rl;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
