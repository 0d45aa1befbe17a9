/*
 * Renders the individual rights of one group as rows. Each row has a coloured type badge, name,
 * period and date, a limit note, and a price pair whose arrangement depends on whether the user is
 * a member. getView fills a recycled or newly inflated row from the M_Rights at that position,
 * choosing colours and icons by the right's numeric type. Tapping a row opens H5Activity with a
 * detail URL built from the right's ID and the current user's ID. For types 41 and 42 the URL also
 * carries the user's phone and this adapter's carID.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_Rights;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.StringUtils;

import java.util.List;

public class RightsTypeRightsAdapter extends BaseListAdapter<M_Rights> {

    /**
     * Chooses the headline price: the member price when true, the original price otherwise.
     */
    boolean isMember;

    /**
     * Only appended to the detail URL of types 41 and 42.
     */
    private String carID;

    public RightsTypeRightsAdapter(Context context, List<M_Rights> values, boolean isMember,
                                   String carID){
        super(context, values);
        this.isMember = isMember;
        this.carID = carID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_rights_type_rights, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_Rights rights = getItem(position);

        holder.tvName.setText(rights.getRightsName());

        // Types 1 and 41 get identical badges; type 42 shares their label but is drawn in grey.
        // Any other type matches no case and keeps the badge of the row this view last showed.
        switch (rights.getRightsType()) {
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
            case 41:
                holder.rtvRightsType.setText("好享服");
                holder.rtvRightsType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_auto));
                holder.rtvRightsType.setTextColor(ColorUtil.getColor(mContext, R.color.font_auto));
                holder.rtvRightsType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_auto));
                break;
            case 42:
                holder.rtvRightsType.setText("好享服");
                holder.rtvRightsType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_a9));
                holder.rtvRightsType.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_777));
                holder.rtvRightsType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.border));
                break;
        }

        // The period follows a slash, so a period value P shows as /P after the price.
        holder.tvPeriod.setText("/" + rights.getPeriod());
        holder.tvDate.setText(rights.getPeriodDate());

        holder.tvStore.setText(rights.getLimit());
        // A blank limit hides tvStore with INVISIBLE rather than GONE, so it keeps its space and
        // the row layout does not shift.
        holder.tvStore.setVisibility(StringUtils.isBlank(rights.getLimit()) ? View.INVISIBLE : View.VISIBLE);

        if(rights.getRightsType() == 41 || rights.getRightsType() == 42){
            holder.ivDate.setImageResource(R.mipmap.auto_icon_pollex_gray);
        }else {
            holder.ivDate.setImageResource(R.mipmap.auto_icon_clock);
        }

        holder.tvPrice.setText("￥" + Convert.getMoneyString(rights.getPrice_orig()));
        if (isMember) {
            holder.tvPrice.setText(Convert.getMoneyString3(rights.getPrice_member()));
            // When the member and original prices are equal there is no second price to show, so
            // tvMemberPrice is hidden.
            if (rights.getPrice_member() == rights.getPrice_orig()) {
                holder.tvMemberPrice.setVisibility(View.GONE);
            } else {
                holder.tvMemberPrice.setVisibility(View.VISIBLE);
                // Otherwise members see the original price, struck through, as one styled span
                // beneath their member price.
                RxTextTool.getBuilder("", mContext)
                        .append("原价")
                        .append(Convert.getMoneyString3(rights.getPrice_orig()))
                        .setStrikeThrough()
                        .into(holder.tvMemberPrice);
            }
        } else {
            holder.tvPrice.setText(Convert.getMoneyString3(rights.getPrice_orig()));
            if (rights.getPrice_member() == rights.getPrice_orig()) {
                holder.tvMemberPrice.setVisibility(View.GONE);
            } else {
                holder.tvMemberPrice.setVisibility(View.VISIBLE);
                // Non-members see the member price as a plain text hint next to the original
                // price.
                holder.tvMemberPrice.setText("会员价" + Convert.getMoneyString3(rights.getPrice_member()));
            }
        }

        // Type 42 greys the price and limit text and shows why the item cannot be bought. Every
        // other type restores these colours and clears the reason, which recycled rows need
        // because the same views may have shown a type 42 item.
        if(rights.getRightsType() == 42){
            holder.tvPrice.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
            holder.tvStore.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
            holder.tvCannotBuyReason.setText(rights.getNoBuyReason());
        }else{
            holder.tvPrice.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
            holder.tvStore.setTextColor(ColorUtil.getColor(mContext, R.color.font_af3415));
            holder.tvCannotBuyReason.setText("");
        }

        // For type 0 the secondary price text is blanked, but its visibility stays as set above,
        // so the view can still take up space.
        if (rights.getRightsType() == 0) {
            holder.tvMemberPrice.setText("");
        }

        // The listener is replaced on each getView, so it always opens the right currently shown;
        // all three branches start H5Activity and differ only in their extras.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(mContext, H5Activity.class);
                // Only type 0 also passes a title extra; the other branches send just the URL.
                if (rights.getRightsType() == 0){
                    intent.putExtra("INTENT_TITLE","权益详情");
                    intent.putExtra("INTENT_URL",
                            AutoUrls.H5_PLUS_RIGHTS_DETAIL + "?type=1&rightsID="
                                    + rights.getRightsID() + "&userID="
                                    + LibraryHelper.userManager().getAutoUserID());
                    mContext.startActivity(intent);
                }else if (rights.getRightsType() == 41 || rights.getRightsType() == 42){
                    intent.putExtra("INTENT_URL",
                            AutoUrls.H5_ALLLIFE_RIGHTS_DETAIL + "?type=1&rightsID="
                                    + rights.getRightsID() + "&userID="
                                    + LibraryHelper.userManager().getAutoUserID() +"&phone="
                                    + LibraryHelper.userManager().getAutoUserInfo().getTelephone()
                                    +"&carID="+ carID);
                    mContext.startActivity(intent);
                }
                else {
                    // All remaining types, 1 to 3 and any unmatched value, open the general rights
                    // detail page with type=2.
                    intent.putExtra("INTENT_URL",
                            AutoUrls.H5_RIGHTS_DETAIL + "?type=2&rightsID="
                                    + rights.getRightsID() + "&userID="
                                    + LibraryHelper.userManager().getAutoUserID());
                    mContext.startActivity(intent);
                }

            }
        });

        return convertView;
    }

    /**
     * Holds the ten row views, bound once per inflated layout and reused through the view tag.
     */
    static class ViewHolder {
        @BindView(R.id.rtv_rights_type)
        RoundTextView rtvRightsType;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_period)
        TextView tvPeriod;
        @BindView(R.id.iv_date)
        ImageView ivDate;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_cannot_buy_reason)
        TextView tvCannotBuyReason;
        @BindView(R.id.tv_member_price)
        TextView tvMemberPrice;
        @BindView(R.id.tv_store)
        TextView tvStore;
        @BindView(R.id.ll_root)
        RoundLinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
