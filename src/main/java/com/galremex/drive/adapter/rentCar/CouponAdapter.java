/*
 * Shows card vouchers one per row and marks the selected one. getView reuses rows through a
 * ViewHolder kept in the view tag and writes the name, the expiry and a usage remark from
 * getUseConditions. It then writes a type-specific amount and note, and picks the chosen or
 * unchosen icon by comparing the voucher's id with cardID. setSelectData moves the selection and
 * setData replaces or appends items, and each is followed by a redraw. A tap on a row's root goes
 * to the registered ItemRootClickListener.
 */
package com.galremex.drive.adapter.rentCar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.model.M_CardVoucher;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseListAdapter<M_CardVoucher> {

    /**
     * Id of the selected voucher. The first constructor and setSelectData set it, and getView
     * compares it with getCardObjOID.
     */
    String cardID = "";
    /**
     * When false, getView hides both selection icons whatever cardID holds; only the second
     * constructor sets it.
     */
    boolean showCheck = true;
    private List<M_CardVoucher> mDatas = new ArrayList<M_CardVoucher>();
    ItemRootClickListener itemRootClickListener;

    public CouponAdapter(Context mContext, List<M_CardVoucher> mData, String cardID) {
        super(mContext, mData);
        this.cardID = cardID;
    }

    public CouponAdapter(Context mContext, List<M_CardVoucher> mData,boolean show) {
        super(mContext, mData);
        this.showCheck = show;
    }

    /***
     * 设置数据
     *
     * @param mData 数据
     * @param isAdd 是否为添加数据
     */
    public void setData(List<M_CardVoucher> mData, boolean isAdd) {
        // With isAdd false the items are cleared first, so the call replaces the content; with
        // true it appends to it.
        if (!isAdd) {
            clearAll();
        }

        addALL(mData);

        notifyDataSetChanged();
    }
    public void setSelectData(M_CardVoucher selectCard) {
        // Null clears the selection id. notifyDataSetChanged then redraws the visible rows so the
        // old mark disappears.
        if (selectCard==null)
        {
            cardID="";
        }
        else {
            cardID = selectCard.getCardObjOID();
        }
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled, so every view touched below must be set on each bind, or a previous
        // voucher's values would remain.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drive_item_coupon_valid, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        mDatas = getData();

        final M_CardVoucher data = mDatas.get(position);


        holder.tvCardName.setText(data.getCardName());

        holder.tvValidDate.setText("有效期至" + data.getValidityEndTime());

        // Conditions 1 to 3 each limit the voucher to one rental mode; 4 and any other value show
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


        // Unknown card types are drawn as cash coupons. For "3" the type label is set, and the
        // amount, note and label colour are cleared as on a new row.
        switch (data.getCardType()) {
            case "1": //现金券
                holder.tvCardType.setText("现金券");
                holder.tvMoney.setText(Convert.getMoneyString3(data.getPreferentialResults()));
                holder.tvMoney.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_orange));
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_orange));
                holder.tvCardNote.setText(data.getApplicationScope());
                break;
            case "2"://时长券
                holder.tvCardType.setText("时长券");
                holder.tvMoney.setText("免费");
                holder.tvMoney.setTextColor(ColorUtil.getColor(mContext,R.color.drive_theme_green));
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext,R.color.drive_theme_green));
                // For duration coupons the preferential value is cast to long and formatted by
                // parkTimeInfo, while the amount reads as free.
                holder.tvCardNote.setText(DateTimeUtil.parkTimeInfo((long) data.getPreferentialResults()));
                break;
            case "3"://公里券
                holder.tvCardType.setText("公里券");
                holder.tvMoney.setText("");
                holder.tvCardType.setBackgroundResource(0);
                holder.tvCardNote.setText("");
                break;

            default:
                holder.tvCardType.setText("现金券");
                holder.tvMoney.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_orange));
                holder.tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_orange));
                holder.tvMoney.setText(Convert.getMoneyString3(data.getPreferentialResults()));
                holder.tvCardNote.setText(data.getApplicationScope());
                break;
        }
        // An exact id match shows the chosen icon and anything else shows the unchosen one, so
        // exactly one icon is visible at this point.
        if (data.getCardObjOID().equals(cardID)) {
            holder.ivChoose.setVisibility(View.VISIBLE);
            holder.ivNoChoose.setVisibility(View.GONE);
        } else {
            holder.ivChoose.setVisibility(View.GONE);
            holder.ivNoChoose.setVisibility(View.VISIBLE);
        }
        // This check comes after the match so that showCheck false overrides it.
        if (!showCheck)
        {
            holder.ivChoose.setVisibility(View.GONE);
            holder.ivNoChoose.setVisibility(View.GONE);
        }
        // The listener is replaced on each bind so the captured data and position belong to the
        // row's current item. With no listener registered, a tap does nothing.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemRootClickListener != null) {
                    itemRootClickListener.onItemClick(data, position);
                }
            }
        });
        return convertView;
    }



    /**
     * The constructor binds these fields through ButterKnife, which throws if the layout lacks any
     * of the eleven ids.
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
        @BindView(R2.id.iv_choose)
        ImageView ivChoose;
        @BindView(R2.id.iv_no_choose)
        ImageView ivNoChoose;
        @BindView(R2.id.ll_right)
        LinearLayout llRight;
        @BindView(R2.id.root)
        RelativeLayout root;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



    /**
     * getView reads this field at tap time, so setting it later also affects rows already on
     * screen.
     */
    public void setItemRootClickListener(ItemRootClickListener itemRootClickListener)
    {
        this.itemRootClickListener = itemRootClickListener;
    }

    public interface ItemRootClickListener {
        void onItemClick(M_CardVoucher cardVoucher, int position);
    }
}
