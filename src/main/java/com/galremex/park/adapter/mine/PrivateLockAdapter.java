/*
 * Lists parking locks in two modes chosen by setRent: the user's own locks with review and sharing
 * badges, or rented locks with a rent period and validity badges. getView reuses a tagged
 * ViewHolder and fills in the code, title and address. It then picks the badge text, the colors
 * and whether the delete icon shows from the record's state. The holder keeps the layout's
 * original code size and title, so a row changed for one record can be restored for the next.
 * Deleting is handed to an ItemDeleteClickListener with the record and its position.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Lock;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.park.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrivateLockAdapter extends BaseListAdapter<M_Lock> {
    ItemDeleteClickListener itemDeleteClickListener;
    private List<M_Lock> mDatas=new ArrayList<>();
    /**
     * Selects the rented mode in getView; set it before the list is shown or refreshed, since
     * every row reads it at bind time.
     */
    private boolean rent=false;
    /**
     * In rented mode, true hides the delete icon for rows whose GateLotPlateID is blank.
     */
    private boolean isValidate=false;

    public PrivateLockAdapter(Context context, List<M_Lock> data) {
        super(context, data);
    }

    @Override
    public void setData(List<M_Lock> list, boolean isClearAll) {
        // When isClearAll is false the current locks are removed before the new ones are added;
        // when true the new ones are appended.
        if (!isClearAll) {
            clearAll();
        }

        addALL(list);
        notifyDataSetChanged();
    }

    public void setRent(boolean rent) {
        this.rent = rent;
    }

    public void setValidate(boolean validate) {
        isValidate = validate;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Held in a final local for the delete listener created below.
        final int index=position;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_private_lock, null, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder=(ViewHolder)convertView.getTag();

        mDatas = getData();
        final M_Lock m = mDatas.get(position);
        holder.tvCode.setText(m.getCode());
        // Codes longer than ten characters drop to 14sp, so an 11-character code is shown smaller.
        // Shorter or blank codes go back to the size saved in the holder, which is given in pixels
        // because getTextSize returns pixels.
        if(!StringUtils.isBlank(m.getCode())&&m.getCode().length()>10){
            holder.tvCode.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }else{
            holder.tvCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,holder.codeTextSize);
        }
        // Reset on every bind because the rented branch below replaces the title with the
        // plate-number label on a reused row.
        holder.tvCodeTitle.setText(holder.codeTitle);
        holder.tvAddress.setText(m.getAddress());
        if(!rent){
            holder.ivDelete.setVisibility(View.VISIBLE);
            // Own-lock review state 0 is pending and 2 is rejected. State 1 shows a badge only
            // when isShare is 1: it reads booked if isUse is 1 and shared otherwise, and both
            // cases hide the delete icon. When isShare is not 1 the badge is hidden.
            if(m.getReviewState()==0){
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText("待审核");
                holder.tvState.setBackgroundColor(mContext.getResources().getColor(R.color.FFB158));
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_black_1d_trans50));
            }else if(m.getReviewState()==2){
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText("未通过");
                holder.tvState.setBackgroundColor(ColorUtil.getColor(R.color.theme_red));
                holder.tvState.setTextColor(ColorUtil.getColor(R.color.white));
            }else{
                if(m.getReviewState()==1){
                    if(m.getIsShare()==1){//共享
                        if(m.getIsUse()==1){
                            holder.tvState.setVisibility(View.VISIBLE);
                            holder.tvState.setText("预订中");
                            holder.tvState.setBackgroundColor(ColorUtil.getColor(R.color.theme_color));
                            holder.tvState.setTextColor(ColorUtil.getColor(R.color.theme_red));
                            holder.ivDelete.setVisibility(View.GONE);
                        }else{
                            holder.tvState.setVisibility(View.VISIBLE);
                            holder.tvState.setText("已共享");
                            holder.tvState.setBackgroundColor(ColorUtil.getColor(R.color.theme_color));
                            holder.tvState.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
                            holder.ivDelete.setVisibility(View.GONE);
                        }
                    }else{
                        holder.tvState.setVisibility(View.GONE);
                    }
                }
            }
        }else{
            holder.tvRentTime.setVisibility(View.VISIBLE);
            holder.tvRentTime.setText("订租时间："+Convert.getRentDate(m.getBeginDate(),m.getEndDate()));
            // A blank GateLotPlateID shows the review badge from getReview. Any other value
            // switches the row to the plate number, the lot address and a date-based validity
            // badge, and hides delete.
            if(StringUtils.isBlank(m.getGateLotPlateID())){
                if(isValidate){//删除
                    holder.ivDelete.setVisibility(View.GONE);
                }else{
                    holder.ivDelete.setVisibility(View.VISIBLE);
                }
                if(m.getReview()==0){
                    holder.tvState.setVisibility(View.VISIBLE);
                    holder.tvState.setText("待审核");
                    holder.tvState.setBackgroundColor(mContext.getResources().getColor(R.color.FFB158));
                    holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_black_1d_trans50));
                }else if(m.getReview()==2){
                    holder.tvState.setVisibility(View.VISIBLE);
                    holder.tvState.setText("未通过");
                    holder.tvState.setBackgroundColor(ColorUtil.getColor(R.color.theme_red));
                    holder.tvState.setTextColor(ColorUtil.getColor(R.color.white));
                }else{
                    // Review state 1 ends with the badge hidden, so an approved rent shows no
                    // badge.
                    if(m.getReview()==1){
                        holder.tvState.setVisibility(View.VISIBLE);
                        holder.tvState.setText("");
                        holder.tvState.setBackgroundColor(ColorUtil.getColor(R.color.theme_color));
                        holder.tvState.setTextColor(ColorUtil.getColor(R.color.theme_red));
                        holder.tvState.setVisibility(View.GONE);
                    }
                }
            }else{//出租中
                holder.ivDelete.setVisibility(View.GONE);
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvCodeTitle.setText("车牌号");
                holder.tvCode.setText(m.getPlatenumber());
                holder.tvAddress.setText(m.getLotAddress());
                // Begin, end and today are all parsed at midnight, so the period includes both
                // ends. When today equals the end date, after() is false and the badge reads
                // effective; it turns expired only from the next day.
                SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date beginTime=df.parse(m.getBeginDate()+" 00:00:00");
                    Date endTime=df.parse(m.getEndDate()+" 00:00:00");
                    Date today=df.parse(DateTimeUtil.getCurrentDate()+" 00:00:00");
                    if(today.before(beginTime)){
                        holder.tvState.setText("未生效");
                        holder.tvState.setTextColor(ColorUtil.getColor(R.color.white));
                        holder.tvState.setBackgroundColor(ColorUtil.getColor(R.color.font_black_999));
                    }else if(today.after(endTime)){
                        holder.tvState.setText("已失效");
                        holder.tvState.setTextColor(ColorUtil.getColor(R.color.white));
                        holder.tvState.setBackgroundColor(ColorUtil.getColor(R.color.font_black_999));
                    }else{
                        holder.tvState.setText("已生效");
                        holder.tvState.setTextColor(ColorUtil.getColor(R.color.white));
                        holder.tvState.setBackgroundColor(ColorUtil.getColor(R.color.theme_color));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        // Set on every bind so the icon reports this row's record and index rather than those of a
        // recycled row.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDeleteClickListener != null) {
                    itemDeleteClickListener.onItemDeleteClick(m, index);
                }
            }
        });
        return convertView;
    }

    public void setItemDeleteClickListener(ItemDeleteClickListener itemDeleteClickListener){
        this.itemDeleteClickListener=itemDeleteClickListener;
    }

    /**
     * Called with the record and its index when the delete icon is tapped; without a listener the
     * tap does nothing.
     */
    public interface ItemDeleteClickListener {
        void onItemDeleteClick(M_Lock m,int position);
    }

    static class ViewHolder {
        @BindView(R.id.tv_code_title)
        TextView tvCodeTitle;
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_rent_time)
        TextView tvRentTime;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        /**
         * Read once from the freshly inflated layout, before any bind changes tvCode or
         * tvCodeTitle, so getView can restore these defaults on reused rows.
         */
        float codeTextSize;
        CharSequence codeTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            codeTextSize = tvCode.getTextSize();
            codeTitle = tvCodeTitle.getText();
        }
    }
}
