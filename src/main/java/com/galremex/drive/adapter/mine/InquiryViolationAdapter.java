/*
 * Shows one row per M_Violation in a list view: plate number, time, deducted marks, fine, reason
 * and site. getView inflates the row layout only when no recycled view is given and keeps a
 * ViewHolder in the view's tag. Each call then refills all six text fields from the item at the
 * given position.
 */
package com.galremex.drive.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.drive.R;
import com.galremex.drive.model.M_Violation;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

public class InquiryViolationAdapter extends BaseListAdapter<M_Violation> {

    public InquiryViolationAdapter(Context context, List<M_Violation> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder in the tag, so the find-by-id work
        // runs once per row view rather than on every scroll.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.drive_item_inquiry_violation, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        M_Violation violation = getData().get(position);
        holder.tvPlateNo.setText(violation.getCarNumber());
        holder.tvDate.setText(violation.getViolationTime());
        // Marks get the 分 suffix and fines the ￥ prefix, so 3 marks and a fine of 200 show as "3分"
        // and "￥200".
        holder.tvFen.setText(violation.getDeductMarks() + "分");
        holder.tvMoney.setText("￥" + violation.getFines());
        holder.tvReason.setText(violation.getViolationReason());
        holder.tvSite.setText(violation.getViolationSite());

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_plate_no)
        TextView tvPlateNo;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_fen)
        TextView tvFen;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.tv_site)
        TextView tvSite;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
