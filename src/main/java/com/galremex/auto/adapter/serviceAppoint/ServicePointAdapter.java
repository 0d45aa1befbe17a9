/*
 * Fills each row of a list of companies with a picture, tag, name, address, counts, rating, first
 * activity, distance, optional price and optional selection badges. getView reuses a row's
 * ViewHolder through the view tag and writes every field from the company at that position.
 * Tapping the name reports the company to the details listener. In choose mode, tapping the select
 * area stores that company's ID, redraws all rows so only the matching row shows the selected
 * badge, and then tells the select listener.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.model.M_Company;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ServicePointAdapter extends BaseListAdapter<M_Company> {

    private OnDetailsClickListener onDetailsClickListener;
    private OnSelectClickListener onSelectClickListener;

    /**
     * ID of the company shown as selected. It starts from the constructor and is replaced on each
     * tap in choose mode.
     */
    private String companyID;
    /**
     * Only the value "3" shows the price. A null value, as with the two-argument constructor,
     * hides it.
     */
    private String serviceType;
    /**
     * False unless the five-argument constructor sets it. While false, both badges stay hidden and
     * the select area ignores taps.
     */
    private boolean isChoose;//是否选择

    public ServicePointAdapter(Context context, List<M_Company> listPoint) {
        super(context, listPoint);
    }

    public ServicePointAdapter(Context context, List<M_Company> listPoint, String companyId, String serviceType) {
        super(context, listPoint);
        this.companyID = companyId;
        this.serviceType = serviceType;
    }

    public ServicePointAdapter(Context context, List<M_Company> listPoint, String companyId, String serviceType,boolean isChoose) {
        super(context, listPoint);
        this.companyID = companyId;
        this.serviceType = serviceType;
        this.isChoose = isChoose;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Every view is set again below on every call, because a reused row still holds another
        // company's values.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_service_point, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final M_Company company = getData().get(position);
        mImageManager.loadRoundImage(company.getPic(),holder.ivPic,4.0F);
        holder.rtvTag.setText(company.getTag());
        holder.tvName.setText(company.getName());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onDetailsClickListener!=null)
                    onDetailsClickListener.onDetailsClick(company);
            }
        });
        holder.tvAddress.setText(company.getAddress());
        holder.tvRecommendNum.setText(company.getRecommendNum());
        holder.tvWorkNum.setText(String.valueOf(company.getWorkNum()));
        // One decimal with '.' as the separator, whatever the locale, so Float.valueOf can parse
        // the text. For example, 3.74 becomes "3.7".
        DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        String str = df.format(company.getComment());
        holder.ratingBar.setStar(Float.valueOf(str));
        // Only the first activity is shown. A null or empty list hides the whole block.
        if(null == company.getActivityList() || company.getActivityList().isEmpty()){
            holder.relactivity.setVisibility(View.GONE);
        }else{
            holder.relactivity.setVisibility(View.VISIBLE);
            holder.rtvActivityTag.setText(company.getActivityList().get(0).getActivityTag());
            holder.tvActivityName.setText(company.getActivityList().get(0).getActivityName());
        }
        // The distance is printed as it is with "km" after it. For example, 1.5 gives "1.5km".
        holder.tvDistance.setText(company.getDistance()+"km");
        // Calling equals on the literal keeps a null serviceType from throwing, and null simply
        // hides the price.
        if ("3".equals(serviceType)){
            holder.tvMoney.setVisibility(View.VISIBLE);
            holder.tvMoney.setText("￥"+ Convert.getMoneyString(company.getMoney()));
        }else {
            holder.tvMoney.setVisibility(View.GONE);
        }
        if (isChoose){
            // If companyID is null, no row matches, so every row shows the choose badge.
            if (company.getCompanyID().equals(companyID)){
                holder.rtvSelected.setVisibility(View.VISIBLE);
                holder.rtvChoose.setVisibility(View.GONE);
            }else {
                holder.rtvSelected.setVisibility(View.GONE);
                holder.rtvChoose.setVisibility(View.VISIBLE);
            }
            holder.rlSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ID is stored before the redraw so the redrawn rows compare against the
                    // new choice. The listener is called last, when the adapter already reflects
                    // the selection.
                    companyID = company.getCompanyID();
                    notifyDataSetChanged();
                    if(onSelectClickListener!=null)
                        onSelectClickListener.onSelectClick(company,position);
                }
            });
        }else {
            holder.rtvSelected.setVisibility(View.GONE);
            holder.rtvChoose.setVisibility(View.GONE);
            // Removes any handler so the select area does nothing when choose mode is off.
            holder.rlSelect.setOnClickListener(null);
        }
        return convertView;
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public void setOnDetailsClickListener(OnDetailsClickListener onDetailsClickListener) {
        this.onDetailsClickListener = onDetailsClickListener;
    }

    public interface OnSelectClickListener {
        void onSelectClick(M_Company company,int position);
    }

    public interface OnDetailsClickListener {
        void onDetailsClick(M_Company company);
    }

    /**
     * Filled by ServicePointAdapter$ViewHolder_ViewBinding through ButterKnife.bind. The
     * annotations use R2 ids, while the lookups there use the same-named R ids.
     */
    static class ViewHolder {
        @BindView(R2.id.iv_pic)
        ImageView ivPic;
        @BindView(R2.id.rtv_tag)
        RoundTextView rtvTag;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_address)
        TextView tvAddress;
        @BindView(R2.id.tv_recommendNum)
        TextView tvRecommendNum;
        @BindView(R2.id.tv_workNum)
        TextView tvWorkNum;
        @BindView(R2.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R2.id.rel_activity)
        RelativeLayout relactivity;
        @BindView(R2.id.rtv_activityTag)
        RoundTextView rtvActivityTag;
        @BindView(R2.id.tv_activityName)
        TextView tvActivityName;
        @BindView(R2.id.tv_distance)
        TextView tvDistance;
        @BindView(R2.id.tv_money)
        TextView tvMoney;
        @BindView(R2.id.rtv_choose)
        RoundTextView rtvChoose;
        @BindView(R2.id.rtv_selected)
        RoundTextView rtvSelected;
        @BindView(R2.id.rl_select)
        RelativeLayout rlSelect;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
