/*
 * Renders the user's cards and coupons as list rows and opens a detail screen when a row is
 * tapped. For the M_Card at each position, getView fills in the texts. It labels the issuer as
 * merchant or platform from the business ID, and labels and colours the coupon kind from the card
 * type ID. It also shows a state stamp, with grey colours for used and expired coupons. Because
 * the ViewHolder is reused from the view's tag, anything a previous card set stays in place unless
 * a branch here overwrites it.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * 我的卡券列表适配器
 */

public class MyActivityCouponAdapter extends BaseListAdapter<M_Card> {

    public MyActivityCouponAdapter(Context context, List<M_Card> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;//复用的的模板

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_card_coupon, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final M_Card m = getData().get(position);

        // The checkbox and corner label are hidden on every row.
        viewHolder.cb.setVisibility(View.GONE);
        viewHolder.labelView.setVisibility(View.GONE);
        // This text is always replaced by the merchant or platform label set below.
        viewHolder.tvTypeName.setText(m.getCardTypeName());
        viewHolder.tvMoney.setText(m.getCardTip());
        viewHolder.tvCardNote.setText(m.getCardNote());// 券描述
        viewHolder.tvCardName.setText(m.getSourceName());
        viewHolder.tvProjectName.setText(m.getCardName());
        viewHolder.tvExpirationDate.setText(m.getStartAt() + " 至 " + m.getEndAt());
        viewHolder.tvUseNote.setText(m.getUseNote());
        // The issuing business name is followed by the word for "issued".
        viewHolder.tvUseCar.setText(m.getBusinessName() + " 发放");

        // A business ID that is neither blank nor equal to the fixed literal gives the merchant
        // label 商家 and the merchant colour. Otherwise the card gets the platform label 平台 and the
        // platform colour. The colour is set through getDelegate, which holds the RoundTextView's
        // rounded background.
        if (!StringUtils.isBlank(m.getBusinessID()) && !"00000000-0000-0000-0000-000000000000".equals(m.getBusinessID())) {
            viewHolder.tvTypeName.setText("商家");
            viewHolder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_merchant));
        } else {
            viewHolder.tvTypeName.setText("平台");
            viewHolder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_platform));
        }

        // Type IDs 9, 10, 6, 7 and 8 map to project, product, cash, spend-threshold and discount
        // coupon labels, each with its own colour. Any other ID leaves tvCardType's text and
        // colour as they were on the recycled row.
        switch (m.getCardTypeID()) {
            case 9:
                viewHolder.tvCardType.setText("项目券");
                viewHolder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_project));
                break;
            case 10:
                viewHolder.tvCardType.setText("商品券");
                viewHolder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_product));
                break;
            case 6:
                viewHolder.tvCardType.setText("现金券");
                viewHolder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_cash));
                break;
            case 7:
                viewHolder.tvCardType.setText("满减券");
                viewHolder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_full_cut));
                break;
            case 8:
                viewHolder.tvCardType.setText("折扣券");
                viewHolder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_discount));
                break;
        }

        // 已失效
        if (m.getState() == 0) {
            viewHolder.ivState.setImageResource(R.mipmap.auto_ineffective);
        }
        else if (m.getState() == 1) {
            // State 1 sets image resource 0, which removes any stamp left from a recycled row.
            viewHolder.ivState.setImageResource(0);
        }
        // 已使用
        else if (m.getState() == 2) {
            viewHolder.ivState.setImageResource(R.mipmap.auto_used_coupon);
        }
        // 已过期
        else if (m.getState() == 3) {
            viewHolder.ivState.setImageResource(R.mipmap.auto_outdated_coupon);
        }

        // 已使用、已过期
        if (m.getState() == 2 || m.getState() == 3) {
            // Used (2) and expired (3) cards grey out both labels, the amount, the note and the
            // project name, and make the stamp visible. This block comes after the issuer and type
            // branches so that its greys override the colours chosen there.
            viewHolder.tvTypeName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            viewHolder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            viewHolder.tvMoney.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            viewHolder.tvCardNote.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            viewHolder.tvProjectName.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            viewHolder.ivState.setVisibility(View.VISIBLE);
        } else {
            // Other states restore the normal dark text colours, because a recycled row may have
            // been greyed. Label backgrounds come from the issuer and type branches above.
            viewHolder.tvMoney.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_333));
            viewHolder.tvCardNote.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
            viewHolder.tvProjectName.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_333));
        }

        // A new listener is set on each bind, so a tap opens the card captured for this position
        // rather than one from an earlier use of the row.
        viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The detail screen receives the card with the buy flag set to false and the
                // activity flag set to true, then is started from mContext.
                Intent intent = new Intent(mActivity, CouponDetailActivity.class);
                intent.putExtra(CouponDetailActivity.INTENT_CARD_INFO, m);
                intent.putExtra(CouponDetailActivity.INTENT_IS_BUY, false);
                intent.putExtra(CouponDetailActivity.INTENT_IS_ACTIVITY, true);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_type_name) RoundTextView tvTypeName;//父卡券分类
        @BindView(R.id.tv_money) TextView tvMoney;
        @BindView(R.id.tv_card_note) TextView tvCardNote;//副描述信息
        @BindView(R.id.tv_card_name) TextView tvCardName;
        @BindView(R.id.tv_card_type) TextView tvCardType;//卡券类型
        @BindView(R.id.tv_project_name) TextView tvProjectName;
        @BindView(R.id.tv_expiration_date) TextView tvExpirationDate;//有效期
        @BindView(R.id.tv_use_car) TextView tvUseCar;//发放商家
        @BindView(R.id.tv_use_note) TextView tvUseNote;//使用范围
        @BindView(R.id.cb) CheckBox cb;
        @BindView(R.id.iv_state) ImageView ivState;//使用状态
        @BindView(R.id.labelView) CornerLabelView labelView;
        @BindView(R.id.ll_root) RoundLinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
