/*
 * Binds a list of parking lots (M_Lot) to list rows and forwards taps on a row to an
 * OnLotListListener. Callers load data through either setData, set flags with setIsRent and
 * setHideDivider, and register the listener. getView reads those flags and the listener each time
 * a row is bound, so they affect rows bound after they are set. The data setters call
 * notifyDataSetChanged but the flag setters do not. Rows are reused through a ViewHolder kept in
 * the row's tag, which is why each branch writes both states of text, color, visibility and click
 * handler.
 */
package com.galremex.park.adapter.park;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Lot;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class LotListAdapter extends BaseListAdapter<M_Lot> {
    /**
     * When this is null at bind time, the fee, navigation and row taps get no new handler.
     */
    private OnLotListListener onLotListListener;
    /**
     * When true, public lots show the rent label and the booking button stays enabled whatever the
     * lock count.
     */
    private boolean isRent = false;
    private boolean hideDivider;//隐藏分割线
    public LotListAdapter(Context context, List<M_Lot> data) {
        super(context, data);
    }

    @Override
    public void setData(List<M_Lot> data, boolean isError) {
        if (!isError)clearAll();
        addALL(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole content with the single given lot.
     */
    public void setData(M_Lot lot) {
        clearAll();
        add(lot);
        notifyDataSetChanged();
    }

    public void setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
    }

    public void setIsRent(boolean isRent) {
        this.isRent = isRent;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null convertView means a fresh row: it is inflated and gets its holder as tag.
        // Otherwise the holder stored earlier is reused.
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_parking_lot,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        M_Lot entity = getItem(i);

        // A blank name still writes an empty string, so a reused row does not keep the previous
        // lot's name.
        if (!StringUtils.isBlank(entity.getName())) {
            viewHolder.tvName.setText(entity.getName());
        }else {
            viewHolder.tvName.setText("");
        }
        // The counts are turned into strings first, because setText with a bare int would treat it
        // as a string resource id.
        viewHolder.tvAllNum.setText(entity.getTotal()+"");
        viewHolder.tvEmptyNum.setText(entity.getCurrentP()+"");
        // The distance string is read as meters. More than three characters switches to
        // kilometers: "1500" becomes 1.5 and gets "km", while "850" keeps "m".
        if (!StringUtils.isBlank(entity.getDistance())) {
            if (entity.getDistance().length() > 3) {
                double distance = Double.valueOf(entity.getDistance());
                viewHolder.tvDistance.setText(Convert.getMoneyString(distance/1000) + "km");
            } else {
                viewHolder.tvDistance.setText(Convert.getMoneyString2(entity.getDistance()) + "m");
            }
        }else {
            viewHolder.tvDistance.setText("");
        }
        // Only the begin time is checked for blank; the end time is passed on as it is.
        if (!StringUtils.isBlank(entity.getBeginTime())) {
            viewHolder.tvOpenTime.setText("开放时间：" + Convert.getShareTime(entity.getBeginTime(), entity.getEndTime()));
        }else {
            viewHolder.tvOpenTime.setText("");
        }
        // Type 0 is styled as public and type 1 as shared. Any other value leaves the tag, fee
        // link and button label as the row's previous use left them.
        switch (entity.getType()) {
            case 0:
                viewHolder.tvPertainType.setText("公共");
                viewHolder.tvPertainType.setTextColor(ColorUtil.getColor(R.color.theme_color));
                viewHolder.tvPertainType.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_color));
                viewHolder.tvMoneyDetail.setVisibility(View.VISIBLE);
                if (isRent) {
                    viewHolder.tvAppointment.setText("订  租");
                }else {
                    viewHolder.tvAppointment.setText("预  约");
                }
                break;
            case 1:
                viewHolder.tvPertainType.setText("共享");
                viewHolder.tvPertainType.setTextColor(ColorUtil.getColor(R.color.theme_red));
                viewHolder.tvPertainType.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_red));
                viewHolder.tvMoneyDetail.setVisibility(View.GONE);
                viewHolder.tvAppointment.setText("预  订");
                break;
        }
        // Locale.US makes the decimal separator a period, which Float.valueOf needs. The level is
        // rounded to one decimal, so 4.26 becomes "4.3".
        DecimalFormat df= new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        String temp= df.format(entity.getLevel());
        viewHolder.rb.setStar(Float.valueOf(temp));
        viewHolder.tvLotAddress.setText(entity.getAddress());

        // Each handler captures this position's entity. Rebinding a reused row replaces them, so a
        // tap always reports the lot now shown.
        if (onLotListListener != null) {
            viewHolder.tvMoneyDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLotListListener.onMoneyDetail(entity);
                }
            });
            viewHolder.llDaohang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLotListListener.onDaohang(entity);
                }
            });
            viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLotListListener.onLotDetail(entity);
                }
            });
        }

        // An isLocation of 0 greys out the find-car item and only shows a toast. Any other value
        // shows it active and calls onFindCar.
        if (entity.getIsLocation() == 0) {//不支持反向寻车
            viewHolder.tvFindCar.setTextColor(ColorUtil.getColor(R.color.font_black_999));
            viewHolder.ivFindCar.setImageResource(R.mipmap.fxxc_grey);
            viewHolder.llFindCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showMessage("暂不支持反向寻车功能");
                }
            });
        }else {
            viewHolder.tvFindCar.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
            viewHolder.ivFindCar.setImageResource(R.mipmap.fxxc);
            viewHolder.llFindCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLotListListener.onFindCar(entity);
                }
            });
        }

        // Booking is enabled when renting or when the lot has at least one lock. For example,
        // lockNum 0 with isRent false gives a faded button and a toast.
        if (isRent || entity.getLockNum() > 0) {//可预约
            viewHolder.llEmptyLock.setVisibility(View.VISIBLE);
            viewHolder.tvAppointment.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.theme_color));
            viewHolder.tvAppointment.setTextColor(ColorUtil.getColor(R.color.white));
            viewHolder.tvAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A public lot opens the appointment callback and a shared lot opens its
                    // detail. Other types make the tap do nothing.
                    switch (entity.getType()) {
                        case 0:
                            onLotListListener.onLotAppointment(entity);
                            break;
                        case 1:
                            onLotListListener.onLotDetail(entity);
                            break;
                    }
                }
            });
        }else{
            viewHolder.llEmptyLock.setVisibility(View.GONE);
            viewHolder.tvAppointment.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans10));
            viewHolder.tvAppointment.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans10));
            viewHolder.tvAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showMessage("本停车场暂不支持预约");
                }
            });
        }

        // Both branches set visibility so that a reused row matches the current flag.
        if (hideDivider) {
            viewHolder.view12dp.setVisibility(View.GONE);
        }else {
            viewHolder.view12dp.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the row. Every id must exist in
     * item_parking_lot, or the constructor throws.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_pertain_type)
        RoundTextView tvPertainType;
        @BindView(R.id.tv_address_type)
        RoundTextView tvAddressType;
        @BindView(R.id.tv_rent)
        RoundTextView tvRent;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_lot_address)
        TextView tvLotAddress;
        @BindView(R.id.tv_all_num)
        TextView tvAllNum;
        @BindView(R.id.tv_empty_num)
        TextView tvEmptyNum;
        @BindView(R.id.ll_empty_lock)
        LinearLayout llEmptyLock;
        @BindView(R.id.tv_open_time)
        TextView tvOpenTime;
        @BindView(R.id.tv_money_detail)
        TextView tvMoneyDetail;
        @BindView(R.id.tv_appointment)
        RoundTextView tvAppointment;
        @BindView(R.id.rb)
        RatingBar rb;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_daohang)
        LinearLayout llDaohang;
        @BindView(R.id.iv_find_car)
        ImageView ivFindCar;
        @BindView(R.id.tv_find_car)
        TextView tvFindCar;
        @BindView(R.id.ll_find_car)
        LinearLayout llFindCar;
        @BindView(R.id.view_12dp)
        View view12dp;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Rows already shown keep the handlers from their last bind until they are bound again.
     */
    public void setOnLotListListener(OnLotListListener onLotListListener) {
        this.onLotListListener = onLotListListener;
    }

    /**
     * Each callback receives the lot of the row that was tapped.
     */
    public interface OnLotListListener {
        void onMoneyDetail(M_Lot lot);//收费详情
        void onLotDetail(M_Lot lot);//停车场详情
        void onLotAppointment(M_Lot lot);//预约停车场
        void onDaohang(M_Lot lot);//导航
        void onFindCar(M_Lot lot);//反向寻车
    }
}
