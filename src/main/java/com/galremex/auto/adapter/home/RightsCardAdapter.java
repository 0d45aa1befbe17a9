/*
 * Shows a list of coupon cards in an adapter view, filling each row from an M_Card and opening
 * CouponDetailActivity when the row is tapped. Rows reuse a ViewHolder stored as the row view's
 * tag. The holder keeps the layout's original text colours, so a used or expired row that was
 * greyed can be restored when its view is reused. businessID decides whether the list belongs to
 * the platform or a merchant: it sets the source label and is passed on to the detail screen
 * together with isBuy.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.activity.mine.CouponDetailActivity;
import com.galremex.auto.model.M_Card;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.view.CornerLabelView;

import java.util.List;

public class RightsCardAdapter extends BaseListAdapter<M_Card> {
    int pagePosition = 0;
    String businessID = "";// 商家ID 为空则为平台
    /**
     * Passed to the detail screen, and decides whether a card that is not yet effective shows the
     * ineffective icon.
     */
    boolean isBuy;
    public RightsCardAdapter(Context context, List<M_Card> list, String businessID, boolean isBuy) {
        super(context, list);
        this.businessID = businessID;
        this.isBuy = isBuy;
    }

    /**
     * With isRefresh false the current items are cleared first, so the list holds only data. With
     * true, data is appended to what is already shown. The view is notified either way.
     */
    @Override
    public void setData(List<M_Card> data, boolean isRefresh) {
        if (!isRefresh) {
            clearAll();
        }
        addALL(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound only when there is no view to reuse. Otherwise the
        // holder saved in the tag is taken back, which skips the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_card_coupon, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_Card card = getData().get(position);
        // The checkbox stays hidden in this list, though its listener below still writes to the
        // card.
        holder.cb.setVisibility(View.GONE);
        holder.tvTypeName.setText(card.getCardTypeName());
        holder.tvMoney.setText(card.getCardTip());
        holder.tvCardNote.setText(card.getCardNote());
        holder.tvCardName.setText(card.getSourceName());
        holder.tvProjectName.setText(card.getCardName());
        holder.tvExpirationDate.setText(card.getExpirationDate());
        holder.tvUseNote.setText(card.getUseNote());
        holder.tvUseCar.setText(card.getLimitCar());

        // A blank businessID and the fixed zero-ID literal both count as platform and get the
        // platform label and colour. Any other ID gets the merchant label and colour. The same
        // test, negated, is sent as the is-business flag on click.
        if (StringUtils.isBlank(businessID) || "00000000-0000-0000-0000-000000000000".equals(businessID)){
            holder.tvTypeName.setText("平台");
            holder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext,R.color.btn_card_platform));
        }else {
            holder.tvTypeName.setText("商家");
            holder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext,R.color.btn_card_merchant));
        }

        // Card type IDs 6 to 10 map to the cash, full-reduction, discount, project and product
        // labels, each with its own background. Any other ID leaves the label's text and
        // background as the view last had them.
        switch (card.getCardTypeID()){
            case 6:
                holder.tvCardType.setText("现金券");
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext,R.color.btn_card_cash));
                break;
            case 7:
                holder.tvCardType.setText("满减券");
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext,R.color.btn_card_full_cut));
                break;
            case 8:
                holder.tvCardType.setText("折扣券");
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext,R.color.btn_card_discount));
                break;
            case 9:
                holder.tvCardType.setText("项目券");
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext,R.color.btn_card_project));
                break;
            case 10:
                holder.tvCardType.setText("商品券");
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext,R.color.btn_card_product));
                break;
        }

        // A non-zero count shows the corner label, so 3 gives "3 次". Zero hides it.
        if (card.getNum()==0){
            holder.labelView.setVisibility(View.GONE);
        }else {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText1(card.getNum()+ " 次");
        }

        // The count badge appears only above one, so 2 shows "2" while 0 or 1 hides it.
        if (card.getCardCount() > 1){
            holder.tvCardCount.setVisibility(View.VISIBLE);
            holder.tvCardCount.setText(card.getCardCount()+"");
        }else {
            holder.tvCardCount.setVisibility(View.GONE);
        }

        // Restore the layout text colors, since a recycled row may still hold the grey of states 2 and 3.
        holder.tvMoney.setTextColor(holder.defaultMoneyColor);
        holder.tvCardNote.setTextColor(holder.defaultCardNoteColor);
        holder.tvProjectName.setTextColor(holder.defaultProjectNameColor);

        // This runs after the source and type colours are set, so the grey of used (2) and expired
        // (3) cards overrides them, while states 0 and 1 keep those colours. A state outside 0 to
        // 3 leaves the state icon as it was.
        if (card.getState() == 0) {//未生效
            // A card that is not yet effective is marked with the ineffective icon only in the buy
            // list.
            if (isBuy){
                holder.ivState.setImageResource(R.mipmap.auto_ineffective);
                holder.ivState.setVisibility(View.VISIBLE);
            } else {
                holder.ivState.setVisibility(View.GONE);
            }
        } else if (card.getState() == 1) {//未使用
            holder.ivState.setVisibility(View.GONE);
        } else if (card.getState() == 2) {//已使用
            holder.ivState.setImageResource(R.mipmap.auto_used_coupon);
            holder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            holder.tvMoney.setTextColor(ColorUtil.getColor(mContext,R.color.font_black_999));
            holder.tvCardNote.setTextColor(ColorUtil.getColor(mContext,R.color.font_black_999));
            holder.tvProjectName.setTextColor(ColorUtil.getColor(mContext,R.color.font_black_999));
            holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            holder.ivState.setVisibility(View.VISIBLE);
        } else if (card.getState() == 3) {//已过期
            holder.ivState.setImageResource(R.mipmap.auto_outdated_coupon);
            holder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            holder.tvMoney.setTextColor(ColorUtil.getColor(mContext,R.color.font_black_999));
            holder.tvCardNote.setTextColor(ColorUtil.getColor(mContext,R.color.font_black_999));
            holder.tvProjectName.setTextColor(ColorUtil.getColor(mContext,R.color.font_black_999));
            holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            holder.ivState.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind because the row may be reused. Each closure
        // captures the current card, so a recycled row acts on its new item.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                card.setChecked(isChecked);
            }
        });

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the card, the raw businessID, the
                // platform-or-merchant flag and isBuy.
                Intent intent = new Intent(mActivity, CouponDetailActivity.class);
                intent.putExtra(CouponDetailActivity.INTENT_CARD_INFO,card);
                intent.putExtra(CouponDetailActivity.INTENT_BUSINESS_ID,businessID);
                intent.putExtra(CouponDetailActivity.INTENT_IS_BUSINESS,
                        !(StringUtils.isBlank(businessID) || "00000000-0000-0000-0000-000000000000".equals(businessID)));
                intent.putExtra(CouponDetailActivity.INTENT_IS_BUY,isBuy);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views, bound by ButterKnife, plus the default colours used to undo the grey
     * of used and expired cards.
     */
    static class ViewHolder {
        @BindView(R.id.tv_type_name)
        RoundTextView tvTypeName; // 卡券类型名称，平台卡券或者商家卡券
        @BindView(R.id.tv_money)
        TextView tvMoney; // 卡券金额
        @BindView(R.id.tv_card_note)
        TextView tvCardNote; // 卡券备注
        @BindView(R.id.tv_card_name)
        TextView tvCardName; // 引用主体名称
        @BindView(R.id.tv_card_type)
        TextView tvCardType; // 卡券类型：现金券、满减券、折扣券、项目券、商品券
        @BindView(R.id.tv_project_name)
        TextView tvProjectName; // 卡券项目名称
        @BindView(R.id.tv_expiration_date)
        TextView tvExpirationDate; // 过期时间
        @BindView(R.id.tv_use_car)
        TextView tvUseCar; // 使用车型
        @BindView(R.id.tv_use_note)
        TextView tvUseNote; // 使用说明
        @BindView(R.id.tv_card_count)
        TextView tvCardCount; // 卡券数量
        @BindView(R.id.cb)
        CheckBox cb; // 是否选中
        @BindView(R.id.ll_root)
        RoundLinearLayout llRoot; // 整个布局点击跳转详情
        @BindView(R.id.labelView)
        CornerLabelView labelView;
        @BindView(R.id.iv_state)
        ImageView ivState;
        ColorStateList defaultMoneyColor;
        ColorStateList defaultCardNoteColor;
        ColorStateList defaultProjectNameColor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // These are read right after binding and before any bind has greyed them, so they hold
            // the colours from the layout.
            defaultMoneyColor = tvMoney.getTextColors();
            defaultCardNoteColor = tvCardNote.getTextColors();
            defaultProjectNameColor = tvProjectName.getTextColors();
        }
    }
}
