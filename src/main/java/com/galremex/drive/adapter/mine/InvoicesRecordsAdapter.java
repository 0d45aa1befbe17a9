/*
 * Lists invoice records, one row per M_Invoices, showing amount, creation time and status. getView
 * reuses a recycled row with its tagged ViewHolder or inflates and tags a new one. It then writes
 * the amount and time, and picks the status label and colour from the status code.
 */
package com.galremex.drive.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.drive.R;
import com.galremex.drive.model.M_Invoices;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;

import java.util.List;

public class InvoicesRecordsAdapter extends BaseListAdapter<M_Invoices> {

    public InvoicesRecordsAdapter(Context context, List<M_Invoices> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a fresh row pays for inflation and view lookup; recycled rows take the holder from
        // their tag.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.drive_item_invoices_record, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        M_Invoices invoices = getItem(position);
        // The amount goes through Convert.getMoneyString and is wrapped with the 发票面额 prefix and 元
        // suffix.
        holder.tvInvoiceValue.setText("发票面额"+Convert.getMoneyString(invoices.getInvoiceValue()) + "元");
        holder.tvSYSCreated.setText(invoices.getSYS_Created());
        // Status 1 is green 申请中, 2 is dark 已完成, and 3 is grey 未通过. Any other code sets neither
        // text nor colour, so the view keeps whatever the recycled row last showed.
        switch(invoices.getInvoiceStatus()){
            case 1:
                holder.tvInvoiceStatus.setText("申请中");
                holder.tvInvoiceStatus.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                break;
            case 2:
                holder.tvInvoiceStatus.setText("已完成");
                holder.tvInvoiceStatus.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_333));
                break;
            case 3:
                holder.tvInvoiceStatus.setText("未通过");
                holder.tvInvoiceStatus.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                break;
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_InvoiceValue)
        TextView tvInvoiceValue;
        @BindView(R.id.tv_SYS_Created)
        TextView tvSYSCreated;
        @BindView(R.id.tv_InvoiceStatus)
        TextView tvInvoiceStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
