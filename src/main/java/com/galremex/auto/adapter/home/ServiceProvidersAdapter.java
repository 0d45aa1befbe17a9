/*
 * Fills each service-provider row of a list from an M_Company: rounded picture, tag, name,
 * address, counts, star rating, first activity and distance. Rows are recycled through a
 * ViewHolder kept in the view tag, so each view whose state depends on the company is set again on
 * every call. Tapping the name passes that row's company to the OnDetailsClickListener set through
 * setOnDetailsClickListener, and the tap does nothing while none is set.
 */
package com.galremex.auto.adapter.home;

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
import com.galremex.library.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ServiceProvidersAdapter extends BaseListAdapter<M_Company> {
    private OnDetailsClickListener onDetailsClickListener;

    public ServiceProvidersAdapter(Context mContext, List<M_Company> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_service_point,
                    null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_Company companyInfo = getData().get(position);
        mImageManager.loadRoundImage(companyInfo.getPic(), holder.ivPic, 4f);
        holder.rtvTag.setText(companyInfo.getTag());
        holder.tvName.setText(companyInfo.getName());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDetailsClickListener != null) {
                     onDetailsClickListener.onDetailsClick(companyInfo);
                }
            }
        });
        holder.tvAddress.setText(companyInfo.getAddress());
        holder.tvRecommendNum.setText(companyInfo.getRecommendNum());
        holder.tvWorkNum.setText(String.valueOf(companyInfo.getWorkNum()));
        // Locale.US fixes the decimal separator to a dot, so Float.valueOf can parse the result;
        // under a locale that writes a comma it would throw NumberFormatException. The pattern
        // keeps one decimal place: a comment score of 4.36 becomes "4.4" and the bar gets 4.4f,
        // while 0 becomes ".0", which still parses to 0.0f.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
        String str = df.format(companyInfo.getComment());
        holder.ratingBar.setStar(Float.valueOf(str));

        // A null or empty activity list hides the whole activity block. Otherwise only the first
        // activity's tag and name are shown, so a company with three activities still shows just
        // the first.
        if (companyInfo.getActivityList() == null || companyInfo.getActivityList().isEmpty()) {
            holder.relactivity.setVisibility(View.GONE);
        } else {
            holder.relactivity.setVisibility(View.VISIBLE);
            holder.rtvActivityTag.setText(companyInfo.getActivityList().get(0).getActivityTag());
            holder.tvActivityName.setText(companyInfo.getActivityList().get(0).getActivityName());
        }

        // A distance that StringUtils.isBlank rejects hides the label. Otherwise the label is
        // shown with "km" appended, so "3.5" appears as "3.5km". VISIBLE is set again because a
        // recycled row may have hidden the label for an earlier company.
        if (StringUtils.isBlank(companyInfo.getDistance())) {
            holder.tvDistance.setVisibility(View.GONE);
        } else {
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(companyInfo.getDistance() + "km");
        }

        //默认选择隐藏
        holder.rtvChoose.setVisibility(View.GONE);

        return convertView;
    }

    public void setOnDetailsClickListener(OnDetailsClickListener onDetailsClickListener) {
        this.onDetailsClickListener = onDetailsClickListener;
    }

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

    public interface OnDetailsClickListener {
        void onDetailsClick(M_Company companyInfo);
    }
}
