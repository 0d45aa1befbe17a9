/*
 * Lists orders, one row per M_Order, with status, plate, order name, lease-type badge, amount,
 * lease length and time. getView reuses or inflates a row with its tagged ViewHolder, then fills
 * the fields from the order at the position. Status and lease type are mapped to labels and
 * colours. A click on the row root is forwarded to an optional ItemRootClickListener set through
 * setItemRootClickListener.
 */
package com.galremex.drive.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.model.M_Order;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UserPayAdapter extends BaseListAdapter<M_Order> {

    /**
     * Starts empty and is replaced by getData() on each getView call before the item is read.
     */
    private List<M_Order> mDatas = new ArrayList<>();
    /**
     * May be null, in which case row taps are ignored.
     */
    ItemRootClickListener itemRootClickListener;

    public UserPayAdapter(Context context, List<M_Order> data) {
        super(context, data);
    }

    /**
     * Set only by the three-argument constructor; the two-argument one leaves it at 0.
     */
    int state;
    public UserPayAdapter(Context context, List<M_Order> data, int state) {
        super(context, data);
        this.state = state;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.drive_item_user_pay, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        mDatas = getData();

        final M_Order order = mDatas.get(position);
        // Status 1 to 7 each get a label and colour. 2 and 5 both read 租赁中, 3 is orange 待支付 and 7
        // is green 待评价. Any other value leaves the label from the recycled row.
        switch (order.getOrderStatus()){
            case 1:
                holder.tvState.setText("预定中");
                holder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
                break;
            case 2:
                holder.tvState.setText("租赁中");
                holder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
                break;
            case 3:
                holder.tvState.setText("待支付");
                holder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_orange));
                break;
            case 4:
                holder.tvState.setText("已取消");
                holder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                break;
            case 5:
                holder.tvState.setText("租赁中");
                holder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
                break;
            case 6:
                holder.tvState.setText("已完成");
                holder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_333));
                break;
            case 7:
                holder.tvState.setText("待评价");
                holder.tvState.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                break;
        }

        // A blank plate number shows 待分配 instead.
        holder.tvPlateNo.setText(StringUtils.isBlank(order.getPlateNumber())?"待分配":order.getPlateNumber());
        holder.tvType.setText(order.getOrderName());
        // Lease type 1 gets a green 分时 badge, while 2 and 3 both get a red 日租 badge. The stroke is
        // set through the RoundTextView delegate and the text colour directly, so both change
        // together. Other types keep the recycled badge look.
        switch (order.getLeaseType()){
            case 1:
                holder.rtvType.setText("分时");
                holder.rtvType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                holder.rtvType.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                break;
            case 2:
                holder.rtvType.setText("日租");
                holder.rtvType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.drive_theme_red));
                holder.rtvType.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_red));
                break;
            case 3:
                holder.rtvType.setText("日租");
                holder.rtvType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.drive_theme_red));
                holder.rtvType.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_red));
                break;
        }

        // Payment code 2 hides the badge. Visibility is set on both branches so that a recycled
        // row that hid it shows it again for other orders.
        if(order.getPaymentCode()==2)
            holder.rtvType.setVisibility(View.GONE);
        else
            holder.rtvType.setVisibility(View.VISIBLE);

        holder.tvMoney.setText(Convert.getMoneyString(order.getOrderAmount())+"元");
        // The lease length is formatted by DateTimeUtil.parkTimeInfo after the 订单租期： prefix.
        holder.tvTip.setText("订单租期：" + DateTimeUtil.parkTimeInfo(order.getOrderLease()));
        holder.tvTime.setText(order.getOrderTime());

        // A new listener is set on every bind so it captures this row's order and position, not
        // those of the item the recycled view held before. It reads itemRootClickListener at click
        // time, so a listener set after binding still gets the tap.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemRootClickListener != null){
                    itemRootClickListener.onItemClick(order, position);
                }
            }
        });

        return convertView;
    }

    /**
     * Takes effect for later clicks on rows already shown, since each click reads the field then;
     * passing null silences row clicks.
     */
    public void setItemRootClickListener(ItemRootClickListener itemRootClickListener){
        this.itemRootClickListener = itemRootClickListener;
    }

    static class ViewHolder {
        @BindView(R.id.tv_plate_no)
        TextView tvPlateNo;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.rtv_type)
        RoundTextView rtvType;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called with the tapped row's order and its list position when the row root is clicked.
     */
    public interface ItemRootClickListener{
        public void onItemClick(M_Order order, int position);
    }
}
