/*
 * Fills a list of cars, one row per M_Car, with photo, model, plate, battery gauge, range, price
 * and a status badge. getView reuses rows through a ViewHolder kept in the view tag. The price
 * line depends on leaseType, which setLeaseType changes before redrawing the rows.
 */
package com.galremex.drive.adapter.rentCar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.view.ElectricQuantityView;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;

import java.util.List;

public class MapCarAdapter extends BaseListAdapter<M_Car> {



    /**
     * 1:分时租赁，2：短日租,3：长日租
     */
    private int leaseType;

    /**
     * Redraws at once, so prices switch between per-minute and per-day without resetting the
     * items.
     */
    public void setLeaseType(int leaseType)
    {
        this.leaseType = leaseType;
        notifyDataSetChanged();
    }
    public MapCarAdapter(Context mContext, List<M_Car> mData) {
        super(mContext, mData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drive_item_map_car, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        M_Car data = getItem(position);

        mImageManager.loadUrlImageWithDefaultImg(data.getCarPicture(),holder.ivCarPicture, R.mipmap.drive_car_sycl);

        holder.tvCarTypeName.setText(data.getCarTypeName());
        holder.tvLicensePlateNo.setText(data.getLicensePlateNo());
        holder.tvEndurance.setText("约续航"+data.getEndurance()+"km");
        holder.eqView.setElectricQuantity(data.getCarPercent());
        // Only leaseType 1 shows the stop-to-driving price range per minute; 2, 3 and the initial
        // 0 all show the daily rent per day.
        if (leaseType == 1)
        {
            holder.tvMoney.setText(data.getStopPrice()+"~"+data.getDrivingPrice()+"元");
            holder.tvMoneyType.setText("/分钟");
        }else {
            holder.tvMoney.setText(Convert.getMoneyString(data.getDailyRents())+"元");
            holder.tvMoneyType.setText("/天");
        }
        // Offline is checked first, so an offline car never shows the low-battery badge, even at
        // 0.1 charge. Online cars below 0.3, e.g. 0.25, show low battery.
        if (data.getIsOnline()==0)
        {
            holder.tvState.setText("离线");
            holder.tvState.setTextColor(ColorUtil.getColor(mContext,R.color.font_black_999));
            holder.ivState.setImageResource(R.mipmap.drive_icon_offline);
        }else if (data.getCarPercent()<0.3)
        {
            holder.tvState.setText("亏电");
            holder.tvState.setTextColor(ColorUtil.getColor(mContext,R.color.drive_theme_red));
            holder.ivState.setImageResource(R.mipmap.drive_icon_kuidian);
        }else {
            // Clearing the text and image here keeps a recycled row from showing the previous
            // car's badge.
            holder.tvState.setText("");
            holder.ivState.setImageResource(0);

        }



        // Visibility is set in both branches so a recycled row does not keep the previous car's
        // company icon state.
        if (data.isIscompany())
        {
            holder.ivCompany.setVisibility(View.VISIBLE);
        }else {
            holder.ivCompany.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the ten bound views; ButterKnife.bind in the constructor throws if the layout lacks
     * any of them.
     */
    static class ViewHolder {
        @BindView(R2.id.iv_CarPicture)
        ImageView ivCarPicture;
        @BindView(R2.id.tv_CarTypeName)
        TextView tvCarTypeName;
        @BindView(R2.id.tv_LicensePlateNo)
        TextView tvLicensePlateNo;
        @BindView(R2.id.iv_state)
        ImageView ivState;
        @BindView(R2.id.tv_state)
        TextView tvState;
        @BindView(R2.id.eqView)
        ElectricQuantityView eqView;
        @BindView(R2.id.tv_Endurance)
        TextView tvEndurance;
        @BindView(R2.id.tv_money)
        TextView tvMoney;
        @BindView(R2.id.tv_money_type)
        TextView tvMoneyType;
        @BindView(R2.id.iv_company)
        ImageView ivCompany;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
