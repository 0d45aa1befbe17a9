/*
 * Shows package cards as list rows with name, end date, topic avatar, a type icon and a background
 * color chosen from keywords in the topic, plus a status label taken from the card's state. Rows
 * reuse inflated views through a ViewHolder stored as the view's tag. isHistory switches the
 * background to a disabled palette and, together with businessID, is passed to the detail screen
 * when a row is tapped. setData either replaces or extends the list before redrawing.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.activity.mine.PackageCardDetailActivity;
import com.galremex.auto.model.M_PackageCard;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.StringUtils;

import java.util.List;

public class PackageCardAdapter extends BaseListAdapter<M_PackageCard> {
    /**
     * When true, rows take the disabled color set and the detail screen receives true for the
     * history extra.
     */
    private boolean isHistory;
    /**
     * Starts empty, so the two-argument constructor leaves it blank; a blank value limits taps to
     * cards in state "1".
     */
    private String businessID = "";
    public PackageCardAdapter(Context context, List<M_PackageCard> data) {
        super(context, data);
    }
    public PackageCardAdapter(Context context, List<M_PackageCard> data, String businessID) {
        super(context, data);
        this.businessID = businessID;
    }
    public PackageCardAdapter(Context context, List<M_PackageCard> data, boolean isHistory, String businessID) {
        super(context, data);
        this.isHistory = isHistory;
        this.businessID = businessID;
    }
    @Override
    public void setData(List<M_PackageCard> list, boolean isRefresh) {
        // isRefresh false clears the current rows, so false replaces the list and true appends to
        // it; e.g. a 10-item page sent with false, then another with true, shows 20 rows.
        if(!isRefresh){
            clearAll();
        }
        addALL(list);
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; the holder is tagged onto it so
        // recycled rows skip the view lookups.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.auto_item_package_card, null,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final M_PackageCard packageCard = getData().get(position);
        viewHolder.tvName.setText(packageCard.getName());
        viewHolder.tvValidityDate.setText("有效期至" + DateTimeUtil.dateFormat(packageCard.getEndAt()));
        viewHolder.aivHead.setTextColor(Color.WHITE);
        // The topic text is drawn on the avatar over a white fill with alpha 0x33, so the card
        // color shows through. The topic must be non-null, as every keyword check below calls
        // contains on it.
        viewHolder.aivHead.setTextAndColor(packageCard.getTopic(), 0x33FFFFFF);
        // Keyword checks run in order and the first match wins; e.g. a topic containing both "入会"
        // and "保险" gets the membership icon, and a topic matching none gets the default icon.
        if(packageCard.getTopic().contains("续会") || packageCard.getTopic().contains("入会")){
            viewHolder.ivType.setImageResource(R.mipmap.auto_package_xh);
        } else if(packageCard.getTopic().contains("美容") || packageCard.getTopic().contains("维修") || packageCard.getTopic().contains("保养")){
            viewHolder.ivType.setImageResource(R.mipmap.auto_package_mr);
        } else if(packageCard.getTopic().contains("保险")){
            viewHolder.ivType.setImageResource(R.mipmap.auto_package_bx);
        } else if(packageCard.getTopic().contains("盈")){
            viewHolder.ivType.setImageResource(R.mipmap.auto_package_y);
        } else if(packageCard.getTopic().contains("终身")){
            viewHolder.ivType.setImageResource(R.mipmap.auto_package_zs);
        } else {
            viewHolder.ivType.setImageResource(R.mipmap.auto_package_other);
        }
        // The history branch has no "终身" case, so such topics fall through to the last disabled
        // color, while the enabled branch below gives them their own color.
        if(isHistory){
            if(packageCard.getTopic().contains("续会") || packageCard.getTopic().contains("入会")){
                viewHolder.llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_xh_disabled));
            } else if(packageCard.getTopic().contains("美容") || packageCard.getTopic().contains("维修") || packageCard.getTopic().contains("保养")){
                viewHolder.llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_mr_disabled));
            } else if(packageCard.getTopic().contains("保险")){
                viewHolder.llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_bx_disabled));
            } else if(packageCard.getTopic().contains("盈")){
                viewHolder.llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_y_disabled));
            } else {
                viewHolder.llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_qt_disabled));
            }
        } else {
            if(packageCard.getTopic().contains("续会") || packageCard.getTopic().contains("入会")){
                viewHolder.llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_xh_enabled));
            } else if(packageCard.getTopic().contains("美容") || packageCard.getTopic().contains("维修") || packageCard.getTopic().contains("保养")){
                viewHolder.llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_mr_enabled));
            } else if(packageCard.getTopic().contains("保险")){
                viewHolder.llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_bx_enabled));
            } else if(packageCard.getTopic().contains("盈")){
                viewHolder.llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_y_enabled));
            } else if(packageCard.getTopic().contains("终身")){
                viewHolder.llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_zs_enabled));
            } else {
                viewHolder.llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_qt_enabled));
            }
        }
        // A switch on a String compares with equals, so the state must be non-null. States "2" and
        // "3" show a label in red or black, while "1" and any other value hide it and clear its
        // text, which stops a recycled row from keeping an old label.
        switch (packageCard.getState()){
            case "2":
                viewHolder.tvState.setVisibility(View.VISIBLE);
                viewHolder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                viewHolder.tvState.setText("退款处理中");
                break;
            case "3":
                viewHolder.tvState.setVisibility(View.VISIBLE);
                viewHolder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_333));
                viewHolder.tvState.setText("已退购");
                break;
            case "1": default:
                viewHolder.tvState.setVisibility(View.GONE);
                viewHolder.tvState.setText("");
        }
        // Raises the label above its siblings so it draws over the card content.
        viewHolder.tvState.bringToFront();
        // A new listener replaces the one left by the row's previous item, so a tap always refers
        // to the card bound here.
        viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cards in any state other than "1" open only when a businessID is set; e.g. state
                // "3" with businessID "" ignores the tap.
                if(!"1".equals(packageCard.getState()) && StringUtils.isBlank(businessID)){
                    return;
                }
                // The detail screen receives the package id, the business id (possibly empty) and
                // the history flag under these keys.
                Intent intent = new Intent(mContext, PackageCardDetailActivity.class);
                intent.putExtra("INTENT_PACKAGE_ID", packageCard.getPackageID());
                intent.putExtra("INTENT_BUSINESS_ID", businessID);
                intent.putExtra("INTENT_PACKAGE_HISTORY", isHistory);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
    /**
     * Holds one row's views; ButterKnife.bind fills each annotated field from the view with the
     * matching id.
     */
    static class ViewHolder{
        @BindView(R.id.aiv_head)
        AvatarImageView aivHead;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_validity_date)
        TextView tvValidityDate;
        @BindView(R.id.tv_state)
        RoundTextView tvState;
        @BindView(R.id.ll_root)
        RoundLinearLayout llRoot;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
