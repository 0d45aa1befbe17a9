/*
 * Lists M_Deposit records as rows showing a deposit's kind, time, signed amount and status.
 * getView recycles row views through a tagged ViewHolder and reads each record by position from
 * mDatas, which is the caller's list. The amount colour and kind label follow from the amount's
 * sign and the deposit type. The status label follows from the status code.
 */
package com.galremex.drive.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.drive.R;
import com.galremex.drive.model.M_Deposit;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;

import java.util.ArrayList;
import java.util.List;

public class DepositAdapter extends BaseListAdapter<M_Deposit>
{
    /**
     * Holds the list passed to the constructor; the empty list set here is replaced straight after
     * super returns.
     */
    private List<M_Deposit> mDatas = new ArrayList<>();

    public DepositAdapter(Context context, List<M_Deposit> list)
    {
        super(context, list);
        this.mDatas = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A fresh row is inflated only when no recycled view is offered; its holder is then kept
        // as the tag for reuse.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.drive_item_deposit, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        M_Deposit deposit = mDatas.get(position);

        // Only amounts above zero count as deposits paid, shown with a "+" prefix in green. Zero
        // and negative amounts take the other branch as refunds, with no prefix added and orange
        // text.
        if(deposit.getDepositAmount()>0)
        {
            holder.tvDepositMoney.setText("+"+Convert.getMoneyString(deposit.getDepositAmount()));
            holder.tvDepositMoney.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));

            // Type 1 is time-share, 2 is daily rental and 3 is charging cable; any other type
            // leaves the label as it was.
            if(deposit.getDepositType() == 1)
            {
                holder.tvDepositType.setText("分时押金");
            }
            else if(deposit.getDepositType() == 2)
            {
                holder.tvDepositType.setText("日租押金");
            }
            else if (deposit.getDepositType() == 3)
            {
                holder.tvDepositType.setText("充电线押金");
            }
        }
        else
        {
            holder.tvDepositMoney.setText(Convert.getMoneyString(deposit.getDepositAmount()));
            holder.tvDepositMoney.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_orange));

            // Same type codes as above, with refund wording.
            if(deposit.getDepositType() == 1)
            {
                holder.tvDepositType.setText("分时押金退还");
            }
            else if(deposit.getDepositType() == 2)
            {
                holder.tvDepositType.setText("日租押金退还");
            }
            else if (deposit.getDepositType() == 3)
            {
                holder.tvDepositType.setText("充电线押金退还");
            }
        }

        holder.tvDepositTime.setText(deposit.getAddTime());

        // Statuses 1 to 3 show no text, 4 and 5 show "under review" in orange, and 6 shows "refund
        // failed" in font_black_666. Other codes set nothing. The blank case leaves the colour
        // unchanged.
        switch (deposit.getDepositStatus())
        {
            case 1:
            case 2:
            case 3:
                holder.tvDepositState.setText("");
                break;
            case 4:
            case 5:
                holder.tvDepositState.setText("审核中");
                holder.tvDepositState.setTextColor(ColorUtil.getColor(mContext,R.color.drive_theme_orange));
                break;
            case 6:
                holder.tvDepositState.setText("退款失败");
                holder.tvDepositState.setTextColor(ColorUtil.getColor(mContext,R.color.font_black_666));
                break;
        }
        return convertView;
    }

    static class ViewHolder
    {
        @BindView(com.galremex.park.R.mipmap.pay)
        TextView tvDepositMoney;
        @BindView(com.galremex.park.R.mipmap.peng_you_quan_icon)
        TextView tvDepositTime;
        @BindView(com.galremex.park.R.mipmap.phone)
        TextView tvDepositType;
        @BindView(com.galremex.park.R.mipmap.pay_press)
        TextView tvDepositState;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
