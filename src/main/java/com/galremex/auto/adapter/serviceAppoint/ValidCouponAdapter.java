/*
 * Lists coupon cards, each with a check box and a row tap that opens the card's detail screen.
 * setData replaces or appends rows. getView fills each recycled row from its M_Card and maps the
 * numeric belong and type codes to labels and colours. Check-box taps go to the OnCheckClick
 * callback. Row taps build an Intent whose business ID and flag come from the card or, if the card
 * has none, from the constructor's businessID.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.activity.mine.CouponDetailActivity;
import com.galremex.auto.model.M_Card;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.view.CornerLabelView;

import java.util.List;

/**
 * 我的卡券有效页
 */
public class ValidCouponAdapter extends BaseListAdapter<M_Card> {
    /**
     * Fallback business ID sent to the detail screen for merchant cards that carry none of their
     * own.
     */
    String businessID = "";
    /**
     * True only when businessID is non-blank and differs from the fixed ID string it is compared
     * with in the constructor. It is sent as the business flag in that same fallback case.
     */
    boolean isBusiness;

    public ValidCouponAdapter(Context context, List<M_Card> items,String businessID) {
        super(context, items);
        this.businessID = businessID;
        isBusiness = !StringUtils.isBlank(businessID) && !businessID.equals("00000000-0000-0000-0000-000000000000");
    }

    @Override
    public void setData(List<M_Card> list, boolean isLoad) {
        // isLoad false clears the list first, so the rows are replaced. isLoad true appends
        // instead: 10 rows plus a page of 10 gives 20.
        if (!isLoad) {
            clearAll();
        }
        addALL(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.auto_item_card_coupon,null,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so that the click listeners below capture this row's card.
        final M_Card m = getData().get(position);
        // The type name is shown first. For belong codes 1 and 2, the switch below overwrites it
        // with a fixed label and colour; other codes keep it.
        holder.tvTypeName.setText(m.getCardTypeName());   //卡券类型 平台 商家
        holder.tvMoney.setText(m.getCardTip());   //卡券面额
        holder.tvCardNote.setText(m.getCardNote());   //卡券备注
        holder.tvCardName.setText(m.getSourceName());   //卡券来源
        holder.tvProjectName.setText(m.getCardName());   //项目名称
        holder.tvExpirationDate.setText(m.getStartAt() + "至" + m.getEndAt());   //过期时间
        holder.tvUseNote.setText(m.getUseNote());   //卡券介绍
        holder.tvUseCar.setText(m.getLimitCar());
        // The box always mirrors m.isChecked(), so a tap lasts across redraws only if the callback
        // updates the card.
        holder.cb.setChecked(m.isChecked());
        switch (m.getCardBelong()){
            case 1:   //平台优惠券
                holder.tvTypeName.setText("平台");
                holder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_platform));
                break;
            case 2:   //商家优惠券
                holder.tvTypeName.setText("商家");
                holder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_merchant));
                break;
            default:
                break;
        }

        // Type IDs 6 to 10 each set their own label and background. Any other ID leaves tvCardType
        // untouched in this bind.
        switch (m.getCardTypeID()){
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
            default:
                break;
        }

        //状态（未过期设置不可见）
        holder.ivState.setVisibility(View.GONE);

        // Listeners are set again on each bind, so a recycled view reports the card and position
        // it now shows. With no callback set, the tap is ignored.
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckClick != null){
                    onCheckClick.onCheckClick(m, position);
                }
            }
        });

        // Merchant cards (belong 2) send their own business ID with the flag true when they have
        // one. Otherwise they send the adapter's businessID and isBusiness. All other cards send
        // only the flag false.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CouponDetailActivity.class);
                intent.putExtra(CouponDetailActivity.INTENT_CARD_INFO, m);
                if(m.getCardBelong()==2){
                    if(!StringUtils.isBlank(m.getBusinessID())) {
                        intent.putExtra(CouponDetailActivity.INTENT_BUSINESS_ID, m.getBusinessID());
                        intent.putExtra(CouponDetailActivity.INTENT_IS_BUSINESS, true);
                    }else
                    {
                        intent.putExtra(CouponDetailActivity.INTENT_BUSINESS_ID, businessID);
                        intent.putExtra(CouponDetailActivity.INTENT_IS_BUSINESS, isBusiness);
                    }

                }else
                {
                    intent.putExtra(CouponDetailActivity.INTENT_IS_BUSINESS, false);
                }

                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Callback for check-box taps. It receives the tapped card and its list position.
     */
    public interface OnCheckClick{
        void onCheckClick(M_Card m, int position);
    }

    /**
     * May stay null, in which case check-box taps do nothing.
     */
    OnCheckClick onCheckClick;

    public void setOnCheckClick(OnCheckClick onCheckClick) {
        this.onCheckClick = onCheckClick;
    }

    static class ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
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
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(R.id.labelView)
        CornerLabelView labelView;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
