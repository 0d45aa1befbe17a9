/*
 * Renders each membership right as a row whose tag, icons, side panels and status text depend on
 * the item's type, state and vehicle link. getView recycles a row and its tagged ViewHolder, then
 * sets the row's texts, icons, colours and visibility from the item. It also attaches click
 * handlers that capture the item and its position. The isConnectList flag, fixed at construction,
 * turns the row into a vehicle-linking variant: the use-rights panel is hidden, the status text is
 * cleared and the plate number becomes tappable. Taps go to the OnConnectCarClick and
 * OnUseRightsClick listeners, which stay null, and so are ignored, until their setters run.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.model.M_Rights;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.StringUtils;

import java.util.List;

/**
 * 我的权益 Adapter
 */
public class RightsAdapter extends BaseListAdapter<M_Rights> {
    OnConnectCarClick onConnectCarClick;
    OnUseRightsClick onUseRightsClick;
    /**
     * Defaults to false when the adapter is built with the two-argument constructor, which gives
     * the normal rights list.
     */
    boolean isConnectList; // 是否为关联车辆列表

    public RightsAdapter(Context context, List<M_Rights> data) {
        super(context, data);
    }

    public RightsAdapter(Context context, List<M_Rights> data, boolean isConnectList) {
        super(context, data);
        this.isConnectList = isConnectList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_rights, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Marked final so that the click handlers below capture this row's item.
        final M_Rights rights = getItem(position);
        // An effectively final copy of the position, so the anonymous click handlers below can
        // capture it.
        int itemPosition = position;

        // 权益名称
        holder.tvName.setText(rights.getRightsName());

        // 权益类型 0-全平台,1-好享服,2-好享泊,3-好享驾
        switch (rights.getRightsType()) {
            // Each known type sets the tag text, text colour, border and fill together from one
            // colour pair; for example, type 2 takes font_park for text and border and bg_park for
            // fill.
            case 0:
                holder.rtvRightsType.setText("全平台");
                holder.rtvRightsType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_platform));
                holder.rtvRightsType.setTextColor(ColorUtil.getColor(mContext, R.color.font_platform));
                holder.rtvRightsType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_platform));
                break;
            case 1:
                holder.rtvRightsType.setText("好享服");
                holder.rtvRightsType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_auto));
                holder.rtvRightsType.setTextColor(ColorUtil.getColor(mContext, R.color.font_auto));
                holder.rtvRightsType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_auto));
                break;
            case 2:
                holder.rtvRightsType.setText("好享泊");
                holder.rtvRightsType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_park));
                holder.rtvRightsType.setTextColor(ColorUtil.getColor(mContext, R.color.font_park));
                holder.rtvRightsType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_park));
                break;
            case 3:
                holder.rtvRightsType.setText("好享驾");
                holder.rtvRightsType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_drive));
                holder.rtvRightsType.setTextColor(ColorUtil.getColor(mContext, R.color.font_drive));
                holder.rtvRightsType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_drive));
                break;
        }

        // 权益周期
        holder.tvDate.setText(rights.getPeriodDate());

        // 权益门店
        holder.tvStore.setText(rights.getLimit());
        // INVISIBLE rather than GONE keeps the store line's space when the limit text is blank.
        holder.tvStore.setVisibility(StringUtils.isBlank(rights.getLimit()) ? View.INVISIBLE : View.VISIBLE);

        // A flag of "1" selects the gray icon; any other value, including null, selects the clock
        // icon.
        if("1".equals(rights.getIsAllLifeRights())) {
            holder.ivDate.setImageResource(R.mipmap.auto_icon_pollex_gray);
        } else {
            holder.ivDate.setImageResource(R.mipmap.auto_icon_clock);
        }

        // 底部，全平台权益不显示
        holder.llFoot.setVisibility(rights.getRightsType() == 0 ? View.GONE : View.VISIBLE);

        // 左边板块
        // 需要关联车辆 或 有车牌关联车辆 左边板块显示
        if(rights.getNeedConnect() == 1 || !StringUtils.isBlank(rights.getPlateNumber())) {
            // The left panel shows when linking is required or a plate is already set; the linking
            // list drops the divider because the right panel is hidden there.
            holder.llLeft.setVisibility(View.VISIBLE);
            holder.viewDivider.setVisibility(isConnectList ? View.GONE : View.VISIBLE);
        }
        // 不需要关联车辆或没有车牌关联车辆 左边板块不显示
        else {
            holder.llLeft.setVisibility(View.GONE);
            holder.viewDivider.setVisibility(View.GONE);
        }

        // 关联车辆列表不显示使用权益
        holder.llRight.setVisibility(isConnectList ? View.GONE : View.VISIBLE);

        // needConnect 1 shows the relation-car button and hides the plate. Otherwise the plate
        // shows only when it is not blank, so a row with needConnect 0 and no plate shows neither.
        if(rights.getNeedConnect() == 1) {
            holder.rtvPlateNumber.setVisibility(View.GONE);
            holder.rtvRelationCar.setVisibility(View.VISIBLE);
            //有左图的情况
            if("1".equals(rights.getState())){
                // State "1" gets the coloured car icon and any other state the gray one, drawn at
                // its intrinsic size to the left of the text.
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.auto_icon_connect_car);
                holder.rtvRelationCar.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }else{
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.auto_icon_connect_car_gray);
                holder.rtvRelationCar.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
        else {
            if(StringUtils.isBlank(rights.getPlateNumber())) {
                holder.rtvRelationCar.setVisibility(View.GONE);
                holder.rtvPlateNumber.setVisibility(View.GONE);
            } else {
                // 车牌
                holder.rtvRelationCar.setVisibility(View.GONE);
                holder.rtvPlateNumber.setVisibility(View.VISIBLE);
                holder.rtvPlateNumber.setText(rights.getPlateNumber());
            }
        }

        // In the normal list, state "1" styles the use-rights button orange with an empty status.
        // Any other state grays it and shows a status: "2" gives the refund-in-progress label, and
        // every other value, including null, gives the refunded label.
        if(!isConnectList) {
            // 可使用时状态为1
            if("1".equals(rights.getState())) {
                holder.llUseRights.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                holder.tvUseRights.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                holder.ivUseRights.setImageResource(R.mipmap.auto_icon_rights_diamond);

                holder.tvState.setText("");
            }
            // 其他情况
            else {
                holder.llUseRights.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                holder.tvUseRights.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                holder.ivUseRights.setImageResource(R.mipmap.auto_icon_rights_diamond_gray);

                holder.tvState.setText("2".equals(rights.getState()) ? "退款处理中" : "已退购");
            }
        }
        // 是关联车辆列表状态为空
        else {
            // The linking list never shows a status, so recycled rows are cleared here.
            holder.tvState.setText("");
        }


        // Only the linking list makes the plate tappable, and it fires whatever the state, unlike
        // the relation-car button below.
        if(isConnectList) {
            // 车牌
            holder.rtvPlateNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onConnectCarClick != null) {
                        onConnectCarClick.onConnectCarClick(rights, itemPosition);
                    }
                }
            });
        }

        // 关联车辆
        holder.rtvRelationCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relation-car taps reach the listener only for state "1"; the gray variant shown
                // for other states does nothing.
                if("1".equals(rights.getState())) {
                    if(onConnectCarClick != null) {
                        onConnectCarClick.onConnectCarClick(rights, itemPosition);
                    }
                }
            }
        });

        // 右边整个
        holder.llRight.setOnClickListener(new View.OnClickListener() {
            // The whole right panel and the use-rights button both forward to onUseRightsClick,
            // each only for state "1", so the grayed panel ignores taps.
            @Override
            public void onClick(View v) {
                if("1".equals(rights.getState())) {
                    if(onUseRightsClick != null) {
                        onUseRightsClick.onUseRightsClick(rights, itemPosition);
                    }
                }
            }
        });

        // 使用权益
        holder.llUseRights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("1".equals(rights.getState())) {
                    if(onUseRightsClick != null) {
                        onUseRightsClick.onUseRightsClick(rights, itemPosition);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Receives the tapped item and its list position, both for plate taps in the linking list and
     * for relation-car taps.
     */
    public interface OnConnectCarClick {
        void onConnectCarClick(M_Rights rights, int position);
    }

    public void setOnConnectCarClick(OnConnectCarClick onConnectCarClick) {
        this.onConnectCarClick = onConnectCarClick;
    }

    /**
     * Receives the item and its position when a usable right's panel or button is tapped.
     */
    public interface OnUseRightsClick {
        void onUseRightsClick(M_Rights rights, int position);
    }

    public void setOnUseRightsClick(OnUseRightsClick onUseRightsClick) {
        this.onUseRightsClick = onUseRightsClick;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * RightsAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name) TextView tvName;//  名称
        @BindView(R.id.tv_state) TextView tvState;// 状态
        @BindView(R.id.rtv_rights_type) RoundTextView rtvRightsType; // 权益类型
        @BindView(R.id.iv_date) ImageView ivDate;// 时钟
        @BindView(R.id.tv_date) TextView tvDate;// 权益周期

        @BindView(R.id.tv_member_price)
        TextView tvMemberPrice;// 会员价
        @BindView(R.id.tv_store) TextView tvStore;// 门店
        @BindView(R.id.rtv_relation_car) RoundTextView rtvRelationCar;// 关联车辆
        @BindView(R.id.rtv_plate_number) RoundTextView rtvPlateNumber;// 车牌
        @BindView(R.id.ll_left) RoundLinearLayout llLeft; // 左边布局
        @BindView(R.id.view_divider) View viewDivider; // 分割线

        @BindView(R.id.ll_use_rights) RoundLinearLayout llUseRights;//  使用权益
        @BindView(R.id.tv_use_rights) TextView tvUseRights;//  使用权益
        @BindView(R.id.iv_use_rights) ImageView ivUseRights;//  钻石
        @BindView(R.id.ll_right) RoundLinearLayout llRight; // 右边
        @BindView(R.id.ll_foot) RoundLinearLayout llFoot; // 脚部

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
