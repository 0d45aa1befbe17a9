/*
 * Lists the coupons that can be used, marking the one whose card id equals cardID with the chosen
 * icon and the rest with the unchosen one. The screen changes the choice through setSelectData(),
 * which redraws, and hears taps through ItemRootClickListener. The adapter does not change the
 * choice itself on a tap. CouponInvalidAdapter reuses the row text from CouponText along with
 * ViewHolder.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.R;
import com.galremex.park.model.M_Coupon;

import java.util.List;

/**
 * 可用的计次优惠卡（停车卡券）
 * The row whose card id equals cardID shows as chosen; a tap on a row reports it to the
 * ItemRootClickListener.
 */
public class CouponAdapter extends BaseListAdapter<M_Coupon> {

    /**
     * Set by the constructor or by setSelectData(); a null here matches no row, since the
     * comparison below calls equals on the row's id.
     */
    private String cardID = "";
    private ItemRootClickListener itemRootClickListener;

    public CouponAdapter(Context context, List<M_Coupon> data, String cardID) {
        super(context, data);
        this.cardID = cardID;
    }

    /**
     * null clears the choice.
     */
    public void setSelectData(M_Coupon selectCoupon) {
        cardID = selectCoupon == null ? "" : selectCoupon.getCardID();
        notifyDataSetChanged();
    }

    public void setItemRootClickListener(ItemRootClickListener itemRootClickListener) {
        this.itemRootClickListener = itemRootClickListener;
    }

    public interface ItemRootClickListener {
        void onItemClick(M_Coupon coupon, int position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_coupon, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final M_Coupon data = getItem(position);
        CouponText.fill(data, holder.tvCardType, holder.tvMoney);

        // A row with a null card id is never chosen.
        boolean chosen = data.getCardID() != null && data.getCardID().equals(cardID);
        holder.ivChoose.setVisibility(chosen ? View.VISIBLE : View.GONE);
        holder.ivNoChoose.setVisibility(chosen ? View.GONE : View.VISIBLE);

        // A new listener is set on each bind so that it captures this row's coupon and position,
        // not those of the row the view was recycled from.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemRootClickListener != null) {
                    // Only reports the tap; the mark moves only when setSelectData() is called.
                    itemRootClickListener.onItemClick(data, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Package-visible so that CouponInvalidAdapter can fill the same item layout.
     */
    static class ViewHolder {
        TextView tvCardType;
        TextView tvMoney;
        ImageView ivChoose;
        ImageView ivNoChoose;

        ViewHolder(View view) {
            tvCardType = (TextView) view.findViewById(R.id.tv_card_type);
            tvMoney = (TextView) view.findViewById(R.id.tv_money);
            ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
            ivNoChoose = (ImageView) view.findViewById(R.id.iv_no_choose);
        }
    }

    /**
     * 卡券文字：类型0为抵扣金额，其他为折扣
     */
    static class CouponText {
        static void fill(M_Coupon data, TextView tvCardType, TextView tvMoney) {
            // For example, type 0 with typeNum_money 5 shows 抵扣券 and 5元; any other type uses
            // typeNum_discount, so 8 shows 折扣券 and 8折.
            if (data.getType() == 0) {
                tvCardType.setText("抵扣券");
                tvMoney.setText(data.getTypeNum_money() + "元");
            } else {
                tvCardType.setText("折扣券");
                tvMoney.setText(data.getTypeNum_discount() + "折");
            }
        }
    }
}
