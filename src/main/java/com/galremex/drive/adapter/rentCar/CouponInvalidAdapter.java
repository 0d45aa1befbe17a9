/*
 * Fills a read-only list of vouchers that can no longer be used, with no selection or click
 * handling. getView reuses rows through a ViewHolder kept in the view tag and writes the name, the
 * expiry and a usage remark from getUseConditions. It then writes the type-specific amount and
 * note, and picks a stamp image from getCardState. setData replaces or appends the items, then
 * redraws.
 */
package com.galremex.drive.adapter.rentCar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.model.M_CardVoucher;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponInvalidAdapter extends BaseListAdapter<M_CardVoucher> {

    private List<M_CardVoucher> mDatas = new ArrayList<M_CardVoucher>();

    public CouponInvalidAdapter(Context mContext, List<M_CardVoucher> mData) {
        super(mContext, mData);
    }

    /***
     * 设置数据
     *
     * @param mData 数据
     * @param isAdd 是否为添加数据
     */
    public void setData(List<M_CardVoucher> mData, boolean isAdd) {
        // With isAdd false the list is cleared first, so the call replaces the content; with true
        // it appends.
        if (!isAdd) {
            clearAll();
        }

        addALL(mData);

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled, so each field below is set on every bind to avoid showing a previous
        // voucher's values.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drive_item_coupon_invalid, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The items are reread on every bind, so position indexes the list as it currently stands.
        mDatas = getData();

        M_CardVoucher data = mDatas.get(position);

        holder.tvCardName.setText(data.getCardName());

        holder.tvValidDate.setText("有效期至" + data.getValidityEndTime());

        // Values 1 to 3 each restrict the voucher to one rental mode; 4 and unknown values show
        // the unrestricted text.
        switch (data.getUseConditions()) {
            case 1:
                holder.tvCardRemark.setText("在线支付专享，仅限分时租车使用。");
                break;
            case 2:
                holder.tvCardRemark.setText("在线支付专享，仅限短日租使用。");
                break;
            case 3:
                holder.tvCardRemark.setText("在线支付专享，仅限长日租使用。");
                break;
            case 4:
                holder.tvCardRemark.setText("不限制");
                break;
            default:
                holder.tvCardRemark.setText("不限制");
                break;
        }


        // Same mapping as the usable list but without colours. Unknown types are drawn as cash
        // coupons, and "3" sets the label and clears the amount and note.
        switch (data.getCardType()) {
            // Cash coupons show the value formatted by getMoneyString3 and use the application
            // scope as the note.
            case "1": //现金券
                holder.tvCardType.setText("现金券");
                holder.tvMoney.setText(Convert.getMoneyString3(data.getPreferentialResults()));
                holder.tvCardNote.setText(data.getApplicationScope());
                break;
            case "2"://时长券
                holder.tvCardType.setText("时长券");
                holder.tvMoney.setText("免费");
                // The preferential value is cast to long before parkTimeInfo formats it.
                holder.tvCardNote.setText(DateTimeUtil.parkTimeInfo((long) data.getPreferentialResults()));
                break;
            case "3"://公里券
                holder.tvCardType.setText("公里券");
                holder.tvMoney.setText("");
                holder.tvCardNote.setText("");
                break;
            default:
                holder.tvCardType.setText("现金券");
                holder.tvMoney.setText(Convert.getMoneyString3(data.getPreferentialResults()));
                holder.tvCardNote.setText(data.getApplicationScope());
                break;
        }

        // States 2 to 5 each map to their own stamp image. Any other state clears the background
        // with resource 0, so a recycled row loses its old stamp.
        switch (data.getCardState()) {
            case 2:
                holder.ivInvalidType.setBackgroundResource(R.mipmap.drive_icon_coupon_disabled);
                break;
            case 3:
                holder.ivInvalidType.setBackgroundResource(R.mipmap.drive_icon_used);
                break;
            case 4:
                holder.ivInvalidType.setBackgroundResource(R.mipmap.drive_icon_overdue);
                break;
            case 5:
                holder.ivInvalidType.setBackgroundResource(R.mipmap.drive_icon_ineffective);
                break;
            default:
                holder.ivInvalidType.setBackgroundResource(0);
                break;
        }

        return convertView;
    }

    /**
     * Holds the nine bound views; ButterKnife.bind in the constructor throws if the layout lacks
     * any of them.
     */
    static class ViewHolder {
        @BindView(R2.id.tv_card_type)
        TextView tvCardType;
        @BindView(R2.id.tv_money)
        TextView tvMoney;
        @BindView(R2.id.tv_card_note)
        TextView tvCardNote;
        @BindView(R2.id.ll_left)
        LinearLayout llLeft;
        @BindView(R2.id.tv_card_name)
        TextView tvCardName;
        @BindView(R2.id.tv_valid_date)
        TextView tvValidDate;
        @BindView(R2.id.tv_card_remark)
        TextView tvCardRemark;
        @BindView(R2.id.iv_invalid_type)
        ImageView ivInvalidType;
        @BindView(R2.id.ll_right)
        LinearLayout llRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
