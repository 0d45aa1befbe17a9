/*
 * Fills the rows of a list of car return points and tracks which point is selected, matching on
 * its NetConfOID string. getView binds one M_CarPoint per row, highlights the row whose id equals
 * the stored NetConfOID and records that item. select changes the stored id, searches the whole
 * list for a match and asks the list to redraw. getCarPoint then returns the matched item, or null
 * when nothing matched. When isReturn is true, each row also shows a detail button that opens
 * PointDetailActivity for its point.
 */
package com.galremex.drive.adapter.rentCar;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.activity.netPoint.PointDetailActivity;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;
import com.galremex.library.util.StringUtils;

import java.util.List;

/**
 * 还车点adapter
 */

public class ReturnCarPointAdapter extends BaseListAdapter<M_CarPoint> {

    /**
     * Set by select() from the list and inside getView when a drawn row matches NetConfOID; null
     * when no item matches.
     */
    private M_CarPoint mCarPoint;
    /**
     * Id of the selected point. Blank or null means nothing is selected, because both matching
     * checks test StringUtils.isBlank before comparing.
     */
    private String NetConfOID;

    /**
     * Shows the per-row detail button when true and hides it when false.
     */
    private boolean isReturn;

    public ReturnCarPointAdapter(Context context, List<M_CarPoint> list, String NetConfOID, boolean isReturn) {
        super(context, list);

        this.NetConfOID = NetConfOID;
        this.isReturn = isReturn;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row brings its holder in the tag, so only new rows are inflated and bound.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drive_item_point, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_CarPoint carPoint = getItem(position);
        // Name followed by opening hours in full-width brackets: a fixed all-day label when
        // BusinessHoursType is 1, otherwise the BusinessHoursScope text.
        holder.tvName.setText(carPoint.getNetName() + (carPoint.getBusinessHoursType() == 1 ? "（全天营业）" : ("（" + carPoint.getBusinessHoursScope() + "）")));
        SpannableString spannable = new SpannableString(holder.tvName.getText());
        // The bracket part starts right after the name. For a 4-char name in 12-char text, chars 4
        // to 12 get the grey colour and 0.85 size, and the name keeps the default style.
        int keywordLength = carPoint.getNetName().length();
        spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_black_999)), keywordLength, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(0.85f), keywordLength, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvName.setText(spannable);

        holder.tvAddress.setText(carPoint.getNetAddress());
        // A blank parking count is shown as 0.
        holder.tvTotalNum.setText(StringUtils.isBlank(carPoint.getParkingNum())?"0":carPoint.getParkingNum());
        holder.tvFreeNum.setText(String.valueOf(carPoint.getCarCount()));
        mImageManager.loadUrlImageAll(carPoint.getNetPicture(),holder.ivPic);
        if (StringUtils.isBlank(carPoint.getActivityName())) {
            holder.llActivity.setVisibility(View.GONE);
        } else {
            holder.llActivity.setVisibility(View.VISIBLE);
            holder.tvActivityName.setText(carPoint.getActivityName());
        }
        holder.tvDistance.setText(Convert.getDistance(carPoint.getDistance()));

        // Once a selection is set, every drawn item must have a non-null NetConfOID, since equals
        // is called on it.
        if (!StringUtils.isBlank(NetConfOID) && carPoint.getNetConfOID().equals(NetConfOID)) {
            // Drawing also records the match, so mCarPoint follows the last drawn row with this
            // id.
            mCarPoint = carPoint;
            holder.ivSelected.setVisibility(View.VISIBLE);
            holder.rrlPoint.getDelegate().setStrokeColor(mActivity.getResources().getColor(R.color.drive_theme_green));
        } else {
            holder.ivSelected.setVisibility(View.GONE);
            holder.rrlPoint.getDelegate().setStrokeColor(mActivity.getResources().getColor(R.color.drive_divider_color));
        }


        // The listener is set again on every bind, so a recycled row opens the point it now shows
        // rather than the one it showed before.
        if (isReturn) {
            holder.rtvPointDetail.setVisibility(View.VISIBLE);
            holder.rtvPointDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,PointDetailActivity.class);
                    // The point travels as an intent extra, so M_CarPoint has to be a type
                    // putExtra accepts.
                    intent.putExtra("INTENT_CARPOINT",carPoint);
                    mActivity.startActivity(intent);
                }
            });
        } else {
            holder.rtvPointDetail.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 选择
     */
    public void select(String NetConfOID) {
        // The old match is cleared before searching, so a blank id or an id not in the list leaves
        // getCarPoint returning null. The first item with an equal id wins.
        this.NetConfOID = NetConfOID;
        mCarPoint = null;
        for (int i = 0; i < getCount(); i++) {
            M_CarPoint item = getItem(i);
            if (!StringUtils.isBlank(NetConfOID) && item.getNetConfOID().equals(NetConfOID)) {
                mCarPoint = item;
                break;
            }
        }
        // The redraw moves the tick and the green stroke to the newly matched row.
        notifyDataSetChanged();
    }

    /**
     * Null until select finds a match or a matching row is drawn.
     */
    public M_CarPoint getCarPoint() {
        return mCarPoint;
    }

    /**
     * Holds the views of one row. ButterKnife fills them from the inflated layout in the
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_total_num)
        TextView tvTotalNum;
        @BindView(R.id.tv_free_num)
        TextView tvFreeNum;
        //各种活动
        @BindView(R.id.ll_activity)
        LinearLayout llActivity;
        @BindView(R.id.tv_activityName)
        TextView tvActivityName;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.rrl_point)
        RoundRelativeLayout rrlPoint;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.rtv_point_detail)
        RoundTextView rtvPointDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
