/*
 * Shows a list of coupons, each with amount, notes, source name, validity range, usage notes, car
 * limit and the reason it cannot be used, plus labels for who issued it and what kind of coupon it
 * is. The constructor works out from businessID whether a business context applies. getView binds
 * one row through a recycled ViewHolder and attaches a click listener that opens
 * CouponDetailActivity with the card and business extras. setData either clears the list before
 * adding the new items or just adds them, then refreshes the view.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.activity.mine.CouponDetailActivity;
import com.galremex.auto.model.M_Card;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.StringUtils;

import java.util.List;

public class InvalidCouponAdapter extends BaseListAdapter<M_Card> {

    String businessID = "";
    boolean isBusiness;

    public InvalidCouponAdapter(Context context, List<M_Card> dataList, String businessID) {
        super(context, dataList);
        this.businessID = businessID;
        // isBusiness is false when businessID is blank or equals the all-zero identifier string,
        // and true for any other value; it is computed once here and used later by the click
        // handler as a fallback.
        isBusiness = !StringUtils.isBlank(businessID) && !businessID.equals("00000000-0000-0000-0000-000000000000");
    }

    @Override
    public void setData(List<M_Card> data, boolean isClearData) {
        // clearAll runs only when isClearData is false; in both cases the new items are then added
        // and the list is redrawn.
        if (!isClearData) {
            clearAll();
        }
        addALL(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_card_coupon_invalid, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The card is final so the click listener created below can capture it; it is read from
        // getData() by position.
        final M_Card card = getData().get(position);
        viewHolder.tvMoney.setText(card.getCardTip());
        viewHolder.tvCardNote.setText(card.getCardNote());
        viewHolder.tvCardName.setText(card.getSourceName());
        viewHolder.tvProjectName.setText(card.getCardName());
        // The validity range is shown as the start and end values joined by "至" ("to").
        viewHolder.tvExpirationDate.setText(card.getStartAt() + "至" + card.getEndAt());
        viewHolder.tvUseNote.setText(card.getUseNote());
        viewHolder.tvUseCar.setText(card.getLimitCar());
        viewHolder.tvUnUsedReason.setText(card.getUnusedReason());
        // For any value other than 1 or 2 no label is set, so a recycled row keeps the label of
        // the card it showed before.
        switch (card.getCardBelong()) {     //1：平台 2：商家
            case 1:
                viewHolder.tvTypeName.setText("平台");
                break;
            case 2:
                viewHolder.tvTypeName.setText("商家");
                break;
        }
        //(6 现金券，7 满减券，8 折扣券，9 项目券，10 商品券)
        switch (card.getCardTypeID()) {
            case 6:
                viewHolder.tvCardType.setText("现金券");
                break;
            case 7:
                viewHolder.tvCardType.setText("满减券");
                break;
            case 8:
                viewHolder.tvCardType.setText("折扣券");
                break;
            case 9:
                viewHolder.tvCardType.setText("项目券");
                break;
            case 10:
                viewHolder.tvCardType.setText("商品券");
                break;
        }
        // A new listener is set on every bind, replacing the one on the recycled root, so a click
        // always opens the card now shown in the row.
        viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CouponDetailActivity.class);
                // putExtra accepts the card only because M_Card is Serializable or Parcelable, so
                // changing that type must keep it one of these.
                intent.putExtra(CouponDetailActivity.INTENT_CARD_INFO, card);
                // A merchant card uses its own businessID and is marked as a business when it has
                // one. Without one it falls back to the adapter's businessID and isBusiness. Any
                // other card gets only INTENT_IS_BUSINESS false and no business id extra.
                if (card.getCardBelong() == 2) { //商家
                    if (!StringUtils.isBlank(card.getBusinessID())) {  //有businessID
                        intent.putExtra(CouponDetailActivity.INTENT_BUSINESS_ID, card.getBusinessID());
                        intent.putExtra(CouponDetailActivity.INTENT_IS_BUSINESS, true);
                    } else {
                        intent.putExtra(CouponDetailActivity.INTENT_BUSINESS_ID, businessID);
                        intent.putExtra(CouponDetailActivity.INTENT_IS_BUSINESS, isBusiness);
                    }
                } else {
                    intent.putExtra(CouponDetailActivity.INTENT_IS_BUSINESS, false);
                }
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated binding class; each field's type
     * must match the view declared for its id in the row layout.
     */
    static class ViewHolder {
        @BindView(R.id.ll_root)
        RoundLinearLayout llRoot;
        @BindView(R.id.tv_type_name)
        RoundTextView tvTypeName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_card_note)
        TextView tvCardNote;
        @BindView(R.id.tv_card_name)
        TextView tvCardName;
        @BindView(R.id.tv_card_type)
        TextView tvCardType;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_expiration_date)
        TextView tvExpirationDate;
        @BindView(R.id.tv_use_note)
        TextView tvUseNote;
        @BindView(R.id.tv_use_car)
        TextView tvUseCar;
        @BindView(R.id.tv_unused_reason)
        TextView tvUnUsedReason;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
