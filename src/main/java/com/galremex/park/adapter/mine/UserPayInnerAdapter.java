/*
 * Renders a list of M_Pay records as the rows of one parking payment. The row at position 0 is the
 * main charge and any later rows are supplementary charges. getView reuses each row's holder
 * through the view tag and fills the duration, amount and status from the record. It then attaches
 * a click handler that passes that record to whatever ItemRootClickListener was last set. The
 * sequence number badge appears only when the list holds more than one record.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Pay;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;

import java.util.List;

public class UserPayInnerAdapter extends BaseListAdapter<M_Pay> {
    public UserPayInnerAdapter(Context context, List<M_Pay> datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no view to reuse, and its holder is kept in the
        // view's tag so that reused rows skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_pay_inner, null,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final M_Pay pay = getData().get(position);
        // With a single record the number badge is hidden; otherwise it shows the 1-based
        // position, so position 2 shows "3".
        if (getCount() == 1) {
            viewHolder.rtvNum.setVisibility(View.GONE);
        } else {
            viewHolder.rtvNum.setVisibility(View.VISIBLE);
            viewHolder.rtvNum.setText("" + (position + 1));
        }

        viewHolder.tvTip.setText("停车时长：" + DateTimeUtil.getTimeLong(pay.getRecordMin()));//停车时长
        // Only position 0 is treated as the main record: it hides the supplement badge and reads
        // its status from getShowState, while every later row reads getPayStute.
        if (position==0) {
            viewHolder.rtvSupplement.setVisibility(View.GONE);
            // When getCheapType is 1, the main row shows the amount before discount instead of the
            // amount actually paid.
            if (pay.getCheapType() == 1) {
                viewHolder.tvPay.setText("￥" + Convert.getMoneyString(pay.getOldMoney()));//原价
            } else {
                viewHolder.tvPay.setText("￥" + Convert.getMoneyString(pay.getPay()));//实际缴费
            }
            //0完成 1待支付 2待评价 3取消
            switch (pay.getShowState()){
                // A state outside 0 to 3 matches no case, so the label keeps the text and color
                // left by the record that the reused row showed before.
                case 0:
                    viewHolder.tvPayStute.setText("已完成");
                    viewHolder.tvPayStute.setTextColor(ColorUtil.getColor(R.color.theme_color));
                    break;
                case 1:
                    viewHolder.tvPayStute.setText("待支付");
                    viewHolder.tvPayStute.setTextColor(ColorUtil.getColor(R.color.theme_red));
                    break;
                case 2:
                    viewHolder.tvPayStute.setText("待评价");
                    viewHolder.tvPayStute.setTextColor(ColorUtil.getColor(R.color.theme_orange));
                    break;
                case 3:
                    viewHolder.tvPayStute.setText("已取消");
                    viewHolder.tvPayStute.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
                    break;
            }
        } else {
            // Supplementary rows always show the badge and the amount actually paid, with no
            // discount check.
            viewHolder.rtvSupplement.setVisibility(View.VISIBLE);
            //0待支付 1已支付 2已取消
            viewHolder.tvPay.setText("￥" + Convert.getMoneyString(pay.getPay()));//实际缴费
            switch (pay.getPayStute()){
                // As with the main row, a state other than 0, 1 or 2 leaves the previous label
                // text and color in place.
                case 0:
                    viewHolder.tvPayStute.setText("待支付");
                    viewHolder.tvPayStute.setTextColor(ColorUtil.getColor(R.color.theme_red));
                    break;
                case 1:
                    viewHolder.tvPayStute.setText("已支付");
                    viewHolder.tvPayStute.setTextColor(ColorUtil.getColor(R.color.theme_color));
                    break;
                case 2:
                    viewHolder.tvPayStute.setText("已取消");
                    viewHolder.tvPayStute.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
                    break;
            }
        }

        // A new listener is set on every bind, so a reused row reports its current record rather
        // than the one it was first built for. The listener field is read at click time, so it can
        // be set after the list is already shown.
        viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemRootClickListener != null)
                    itemRootClickListener.onItemClick(pay);
            }
        });

        return convertView;
    }

    /**
     * Holds the views of one row; ButterKnife.bind fills the annotated fields from the row view
     * through the matching binding class.
     */
    static class ViewHolder {
        @BindView(R.id.rtv_num)
        RoundTextView rtvNum;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.rtv_type)
        RoundTextView rtvType;
        @BindView(R.id.rtv_Supplement)
        RoundTextView rtvSupplement;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_pay)
        TextView tvPay;
        @BindView(R.id.tv_payStute)
        TextView tvPayStute;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This listener is optional; when it is null, row clicks do nothing.
     */
    private ItemRootClickListener itemRootClickListener;
    public interface ItemRootClickListener {
        void onItemClick(M_Pay pay);
    }
    public void setItemRootClickListener(ItemRootClickListener itemRootClickListener) {
        this.itemRootClickListener = itemRootClickListener;
    }

}
