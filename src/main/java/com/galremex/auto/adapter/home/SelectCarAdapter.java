/*
 * Shows the user's cars as list rows and reports which car the user picks. getView takes the
 * ViewHolder kept in a recycled row's tag, or creates one for a new row, then fills picture,
 * plate, VIN, model name and note from the M_Car at that position. The choose button hands that
 * row's car to the ItemSelectClickListener set through setItemSelectClickListener.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.model.M_Car;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 描述：选择我的车辆
 */
public class SelectCarAdapter extends BaseListAdapter<M_Car> {
    /**
     * Read when the button is tapped, not when the row is drawn, so a listener set after rows
     * appear still gets clicks; while it is null, taps do nothing.
     */
    private ItemSelectClickListener itemSelectClickListener;

    public SelectCarAdapter(Context mContext, List<M_Car> list) {
        super(mContext, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row can be reused, so a row is inflated, a new holder is
        // bound to it and the holder is kept in the tag. Otherwise the tag already holds the
        // holder bound to this row's views.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_select_car,
                    null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_Car car = getItem(position);
        Log.e("Car===", car.getIsDefault() + "===" + car.getAutoModelsName());
        mImageManager.loadUrlImage(car.getCarPic(), holder.ivCarPic, R.mipmap.auto_default_img);
        holder.tvPlateNumber.setText(car.getPlateNumber());
        // Only an isDefault of 1 shows the default badge, and any other value hides it. Both
        // branches set visibility because a recycled row keeps whatever state the previous car
        // left on it.
        if (car.getIsDefault() == 1) {
            holder.rtvIsDefault.setVisibility(View.VISIBLE);
        } else {
            holder.rtvIsDefault.setVisibility(View.GONE);
        }
        holder.tvVin.setText("VIN: " + car.getVin());
        holder.tvAutoModelsName.setText(car.getAutoModelsName());
        holder.tvCarNote.setText(car.getCarNote());
        holder.ivAutoRight.setVisibility(View.GONE);
        // A fresh listener is set on every call, so the captured car is the one at this position,
        // not the car the recycled row showed before.
        holder.tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelectClickListener != null) {
                    itemSelectClickListener.onItemSelectClick(car);
                }
            }
        });
        return convertView;
    }

    public void setItemSelectClickListener(ItemSelectClickListener itemSelectClickListener) {
        this.itemSelectClickListener = itemSelectClickListener;
    }

    static class ViewHolder {
        @BindView(R2.id.ll_header)
        LinearLayout llHeader;
        @BindView(R2.id.iv_carPic)
        ImageView ivCarPic;
        @BindView(R2.id.tv_autoModelsName)
        TextView tvAutoModelsName;
        @BindView(R2.id.tv_plateNumber)
        TextView tvPlateNumber;
        @BindView(R2.id.rtv_isDefault)
        RoundTextView rtvIsDefault;
        @BindView(R2.id.tv_vin)
        TextView tvVin;
        @BindView(R2.id.tv_carNote)
        TextView tvCarNote;
        @BindView(R2.id.iv_auto_right)
        ImageView ivAutoRight;
        @BindView(R2.id.tv_choose)
        RoundTextView tvChoose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemSelectClickListener {
        void onItemSelectClick(M_Car car);
    }
}
