/*
 * Draws unusable coupons with the same layout, holder and text as CouponAdapter. It then greys
 * both texts and hides the two choice icons so that no row looks selectable. It sets no click
 * listener.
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
 * 不可用的计次优惠卡，仅展示（灰色，不可选）
 */
public class CouponInvalidAdapter extends BaseListAdapter<M_Coupon> {

    public CouponInvalidAdapter(Context context, List<M_Coupon> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_coupon, null, false);
            holder = new CouponAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponAdapter.ViewHolder) convertView.getTag();
        }
        CouponAdapter.CouponText.fill(getItem(position), holder.tvCardType, holder.tvMoney);
        // The grey and the hidden icons are applied on every bind, so recycled rows look the same
        // as new ones.
        holder.tvCardType.setTextColor(0xFF999999);
        holder.tvMoney.setTextColor(0xFF999999);
        holder.ivChoose.setVisibility(View.GONE);
        holder.ivNoChoose.setVisibility(View.GONE);
        return convertView;
    }
}
