/*
 * Lists a user's payments and picks one of two layouts per row from the payment type. Type 0 rows
 * show an address, a time and a nested list of supplement payments through UserPayInnerAdapter.
 * Other types show one card whose label, duration line, amount and badge color depend on the type,
 * and whose status text depends on the show state. Clicks from either layout go to the single
 * listener set with setItemRootClickListener, which may be null.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.library.view.FixedListView;
import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Pay;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;

import java.util.List;

public class UserPayAdapter extends BaseListAdapter<M_Pay> {

	/**
	 * It is read when a click happens, not when the row is bound, so setting it after rows are
	 * drawn still takes effect.
	 */
	private ItemRootClickListener itemRootClickListener;

	public UserPayAdapter(Context context, List<M_Pay> data, int type) {
		super(context, data);
	}

	public UserPayAdapter(Context context, List<M_Pay> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_user_pay, null, false);
			holder = new ViewHolder(convertView);
			// The holder sits in the plain tag; because row views are reused, each branch below
			// has to set every view it shows.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final M_Pay pay = getData().get(position);
		if (pay.getType() == 0) {
			holder.llSupplement.setVisibility(View.VISIBLE);
			holder.llRoot.setVisibility(View.GONE);
			holder.tvAddress2.setText(pay.getAddress());
			holder.tvPayAddDatetime.setText(pay.getPayAddDatetime());
			//有些主订单支付数据不在补充列表里，自己加进去
			boolean payIDFlag = false;
			for (M_Pay pay1 : pay.getSupplementList()) {
				if (pay1.getPayID().equals(pay.getPayID())) {
					payIDFlag = true;
					break;
				}
			}
			// The insert changes the model's own list. On later redraws the search finds the ID,
			// so the payment is not added twice, and index 0 puts it first.
			if (!payIDFlag) {
				pay.getSupplementList().add(0, pay);
			}
			// A new inner adapter is made on every bind, and its clicks are passed on to the outer
			// listener so callers register only once.
			UserPayInnerAdapter adapter = new UserPayInnerAdapter(mContext, pay.getSupplementList());
			holder.lvSupplementList.setAdapter(adapter);
			adapter.setItemRootClickListener(new UserPayInnerAdapter.ItemRootClickListener() {
				@Override
				public void onItemClick(M_Pay itemPay) {
					if (itemRootClickListener != null) {
						itemRootClickListener.onItemClick(itemPay);
					}
				}
			});
		} else {
			// In this branch the type is not 0, so only the single card is visible.
			holder.llSupplement.setVisibility(View.GONE);
			holder.llRoot.setVisibility(View.VISIBLE);
			// With cheapType 1 the card shows oldMoney instead of pay; types 4 and 5 below replace
			// this amount again.
			if (pay.getCheapType() == 1) {
				holder.tvMoney.setText("￥" + Convert.getMoneyString(pay.getOldMoney()));
			} else {
				holder.tvMoney.setText("￥" + Convert.getMoneyString(pay.getPay()));
			}
			holder.tvAddress.setText(pay.getAddress());
			// The parking badge in theme color is set before the switch, and only rental types 2
			// and 8 turn it red, so a recycled row never keeps a red badge.
			holder.rtvType.setText("停车");
			holder.rtvType.setTextColor(ColorUtil.getColor(R.color.theme_color));
			holder.rtvType.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_color));
			switch (pay.getType()) {
				case 0:
				case 9:
				case 7:
					holder.tvType.setText("停车缴费");
					holder.tvTip.setText("停车时长：" + DateTimeUtil.getTimeLong(pay.getRecordMin()));
					break;
				case 1:
					holder.tvType.setText("预约缴费");
					holder.tvTip.setText("预约时长：" + DateTimeUtil.getTimeLong(pay.getAppointMin()));
					break;
				case 2:
					holder.tvType.setText("车位租赁");
					holder.tvTip.setText("订租时间：" + Convert.getRentDate(pay.getBeginDate(), pay.getEndDate()));
					holder.rtvType.setText("租赁");
					holder.rtvType.setTextColor(ColorUtil.getColor(R.color.theme_red));
					holder.rtvType.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_red));
					break;
				case 3:
					holder.tvType.setText("共享车位订金支付");
					holder.tvTip.setText("使用时长：" + DateTimeUtil.getTimeLong(pay.getAppointMin()));
					break;
				case 4:
					holder.tvType.setText("预订缴费");
					holder.tvTip.setText("使用时长：" + DateTimeUtil.getTimeLong(pay.getAppointMin()));
					holder.tvMoney.setText("￥" + Convert.getMoneyString2(pay.getAppointMoney()));
					break;
				case 5:
					holder.tvType.setText("停车缴费");
					// Example: recordMin 30 and appointMin 45 give 75.0, which is passed as 75 to
					// parkTimeInfo; the cast drops any fraction.
					double totalMin = Double.valueOf(pay.getRecordMin()) + Double.valueOf(pay.getAppointMin());
					holder.tvTip.setText("使用时长：" + DateTimeUtil.parkTimeInfo((int) totalMin));
					holder.tvMoney.setText("￥" + Convert.getMoneyString2(pay.getRecordMoney()));
					break;
				case 8:
					holder.tvType.setText("停车场租赁");
					holder.tvTip.setText("订租时间：" + Convert.getRentDate(pay.getBeginDate(), pay.getEndDate()));
					holder.rtvType.setText("租赁");
					holder.rtvType.setTextColor(ColorUtil.getColor(R.color.theme_red));
					holder.rtvType.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_red));
					break;
			}
			//1未支付, 0已支付 ,2待评价,3已取消
			switch (pay.getShowState()) {
				case 0:
					holder.tvState.setText("已完成");
					holder.tvState.setTextColor(ColorUtil.getColor(R.color.theme_color));
					break;
				case 1:
					holder.tvState.setText("待支付");
					holder.tvState.setTextColor(ColorUtil.getColor(R.color.theme_red));
					break;
				case 2:
					holder.tvState.setText("待评价");
					holder.tvState.setTextColor(ColorUtil.getColor(R.color.theme_orange));
					break;
				case 3:
					holder.tvState.setText("已取消");
					holder.tvState.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
					break;
			}
			// pay is final, so each click reports the payment this row was last bound to.
			holder.llRoot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemRootClickListener != null) {
						itemRootClickListener.onItemClick(pay);
					}
				}
			});
		}
		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.tv_address)
		TextView tvAddress;
		@BindView(R.id.tv_state)
		TextView tvState;
		@BindView(R.id.tv_type)
		TextView tvType;
		@BindView(R.id.rtv_type)
		RoundTextView rtvType;
		@BindView(R.id.tv_money)
		TextView tvMoney;
		@BindView(R.id.tv_tip)
		TextView tvTip;
		@BindView(R.id.ll_root)
		LinearLayout llRoot;
		@BindView(R.id.tv_address2)
		TextView tvAddress2;
		@BindView(R.id.tv_payAddDatetime)
		TextView tvPayAddDatetime;
		@BindView(R.id.lv_supplementList)
		FixedListView lvSupplementList;
		@BindView(R.id.ll_supplement)
		LinearLayout llSupplement;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Passing null turns off click reporting for both layouts, since every handler checks for null
	 * first.
	 */
	public void setItemRootClickListener(ItemRootClickListener itemRootClickListener) {
		this.itemRootClickListener = itemRootClickListener;
	}

	public interface ItemRootClickListener {
		void onItemClick(M_Pay itemPay);
	}
}
