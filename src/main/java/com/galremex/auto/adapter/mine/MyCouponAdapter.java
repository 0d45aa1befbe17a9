/*
 * Fills the rows of a coupon list from M_Card items and opens a detail screen when a row is
 * tapped. getView reuses a row's ViewHolder through the view tag and writes the card's texts. It
 * then colours the source label and the type label, greys the row and shows a state badge on pages
 * 1 and 2, and wires the check box and click handlers. businessID decides platform versus merchant
 * labelling and is also passed on to the detail screen. pagePosition, fixed at construction,
 * decides the greyed look, while setJustLook and setData change what is shown and redraw the list.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.content.Intent;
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

public class MyCouponAdapter extends BaseListAdapter<M_Card> {
    /**
     * When true, every row hides its check box; setJustLook switches to selectable mode.
     */
    private boolean justLook = true;//true 仅查看  false 可选中
    /**
     * A blank value or the all-zero id string leads to the platform branch in getView and to false
     * for INTENT_IS_BUSINESS; any other value is treated as a merchant.
     */
    private String businessID = "";//是否是加盟商
    /**
     * Only the values 1 and 2 trigger the greyed colours and the state badge in getView.
     */
    private int pagePosition; //0 未使用   1 已使用   2 已过期

    /**
     * justLook is not a constructor parameter, so a new adapter always starts in view-only mode.
     */
    public MyCouponAdapter(Context mContext, List<M_Card> data, String businessID,int  pagePosition) {
        super(mContext, data);

        this.businessID=businessID;
        this.pagePosition=pagePosition;
    }

    /**
     * Redraws the list so every visible row shows or hides its check box at once.
     */
    public void setJustLook(boolean justLook) {
        this.justLook = justLook;
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<M_Card> data, boolean loadMore) {
        if (!loadMore) {
            clearAll();
        }

        addALL(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed in. The holder is stored in
            // the tag so the else branch can reuse it without looking the views up again.
            convertView = mInflater.inflate(R.layout.auto_item_card_coupon, null, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_Card card = getData().get(position);

        if (!justLook) {
            holder.cb.setVisibility(View.VISIBLE);
        } else {
            holder.cb.setVisibility(View.GONE);
        }
        holder.tvTypeName.setText(card.getCardTypeName());
        holder.tvMoney.setText(card.getCardTip());
        holder.tvCardNote.setText(card.getCardNote());
        holder.tvCardName.setText(card.getSourceName());
        holder.tvProjectName.setText(card.getCardName());
        // The start and end values are joined with " 至 " between them.
        holder.tvExpirationDate.setText(card.getStartAt() + " 至 " + card.getEndAt());
        holder.tvUseNote.setText(card.getUseNote());
        holder.tvUseCar.setText(card.getLimitCar());

        // The source label and its colour depend on businessID alone, so every row of one adapter
        // gets the same label.
        if (StringUtils.isBlank(businessID) || "00000000-0000-0000-0000-000000000000".equals(businessID)) {
            holder.tvTypeName.setText("平台");
            holder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_platform));
        } else {
            holder.tvTypeName.setText("商家");
            holder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_merchant));
        }

        // Type ids 6 to 10 each get their own text and colour for tvCardType; any other id leaves
        // tvCardType unchanged.
        switch (card.getCardTypeID()) {
            case 6:
                holder.tvCardType.setText("现金券");
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_cash));
                break;
            case 7:
                holder.tvCardType.setText("满减券");
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_full_cut));
                break;
            case 8:
                holder.tvCardType.setText("折扣券");
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_discount));
                break;
            case 9:
                holder.tvCardType.setText("项目券");
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_project));
                break;
            case 10:
                holder.tvCardType.setText("商品券");
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_product));
                break;
        }
  // 0 未使用   1 已使用   2 已过期
        if (pagePosition==1||pagePosition==2){
            holder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            holder.tvMoney.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            holder.tvCardNote.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            holder.tvProjectName.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));

            //是否已使用
            holder.ivState.setVisibility(View.VISIBLE);
            // States 0, 2 and 3 each pick a badge image, and state 1 clears it with resource 0;
            // other values leave the image unchanged.
            if(card.getState()==0){
                holder.ivState.setImageResource(R.mipmap.auto_ineffective);
            }else if (card.getState()==1){
                holder.ivState.setImageResource(0);
            }else if (card.getState()==2){
                holder.ivState.setImageResource(R.mipmap.auto_used_coupon);
            }else if (card.getState()==3){
                holder.ivState.setImageResource(R.mipmap.auto_outdated_coupon);
            }
        }
        // A count of zero or less hides the corner label. For example, a count of 3 shows "3 次".
        if (card.getCount() <= 0) {
            holder.labelView.setVisibility(View.GONE);
        } else {
            holder.labelView.setVisibility(View.VISIBLE);
            holder.labelView.setText1(new Double(card.getCount()).intValue() + " 次");
        }

        // The old listener is removed first so that setChecked does not fire the listener left by
        // the card this recycled row showed before. Otherwise this card's checked state would be
        // written into that earlier card.
        holder.cb.setOnCheckedChangeListener(null);
        holder.cb.setChecked(card.isChecked());
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stores the choice on the card itself, so it survives row recycling and can be
                // read back from the data list.
                card.setChecked(b);
            }
        });

        // Each bind creates a new listener that captures this row's card, so a tap opens the card
        // the row currently shows.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, CouponDetailActivity.class);
                intent.putExtra(CouponDetailActivity.INTENT_CARD_INFO, card);
                intent.putExtra(CouponDetailActivity.INTENT_BUSINESS_ID, businessID);
                // This is the same test as the label choice above, inverted: it is true only for a
                // non-blank id that differs from the all-zero string.
                intent.putExtra(CouponDetailActivity.INTENT_IS_BUSINESS, !StringUtils.isBlank(businessID) && !"00000000-0000-0000-0000-000000000000".equals(businessID));
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * The holder is kept in each row's tag. Its fields are filled when ButterKnife.bind runs the
     * matching ViewBinding constructor.
     */
    static class ViewHolder {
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
        @BindView(R.id.tv_use_car)
        TextView tvUseCar;
        @BindView(R.id.tv_use_note)
        TextView tvUseNote;
        @BindView(R.id.cb)
        CheckBox cb;

        @BindView(R.id.iv_state)
        ImageView ivState;

        @BindView(R.id.labelView)
        CornerLabelView labelView;
        @BindView(R.id.ll_root)
        RoundLinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
