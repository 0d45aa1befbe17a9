/*
 * Shows M_Car records as selectable rows and marks the row whose car id equals the adapter's
 * carID. Callers set carID with setCarID. getView compares each car against it and paints the
 * choose button as selected or plain, alongside the picture, plate, model, VIN, note and default
 * badge. Recycled rows are reused through a ViewHolder kept in the view's tag. A tap on the choose
 * button repaints that button and forwards the car and position to the update listener if one is
 * set.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.graphics.Color;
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
import com.galremex.auto.model.M_Car;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarAdapter extends BaseListAdapter<M_Car> {

    ItemUpdateClickListener itemUpdateClickListener;
    ItemDeleteClickListener itemDeleteClickListener;

    /**
     * Starts as an empty list and is replaced with whatever getData() returns at the start of each
     * getView.
     */
    private List<M_Car> mDatas = new ArrayList<M_Car>();

    /**
     * Id of the currently chosen car. While it is null no row matches, because equals on a
     * non-null id returns false for null, so every row shows the plain button.
     */
    private String carID;

    public ChooseCarAdapter(Context context, List<M_Car> mDatas) {
        super(context, mDatas);
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        mDatas = getData();
        // The car is read before the row view is prepared, so position must lie inside the data
        // list or get throws.
        final M_Car car = mDatas.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_choose_car, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.e("Car===",car.getIsDefault()+"==="+car.getAutoModelsName());

        mImageManager.loadUrlImage(car.getCarPic(), holder.ivCarPic, R.mipmap.auto_default_img);
        holder.tvPlateNumber.setText(car.getPlateNumber());
        // Badge visibility is set in both branches because a recycled row keeps whatever the
        // previous car left.
        if (car.getIsDefault() == 1) {
            holder.rtvIsDefault.setVisibility(View.VISIBLE);
        } else {
            holder.rtvIsDefault.setVisibility(View.GONE);
        }
        holder.tvVin.setText("VIN: " + car.getVin());
        holder.tvAutoModelsName.setText(car.getAutoModelsName());
        holder.tvCarNote.setText(car.getCarNote());
        holder.ivAutoRight.setVisibility(View.GONE);


        // Example: with carID "A", the row for car "A" gets the filled "currently selected" button
        // and the row for car "B" gets the outlined "select" button.
        if (car.getCarID().equals(carID)) {
            holder.tvChoose.setText("当前选择");
            holder.tvChoose.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvChoose.getDelegate().setStrokeWidth(0);
            holder.tvChoose.getDelegate().setBackgroundColor(Color.parseColor("#FF9000"));
        } else {
            holder.tvChoose.setText("选择");
            holder.tvChoose.setTextColor(Color.parseColor("#FF9000"));
            holder.tvChoose.getDelegate().setStrokeWidth(1);
            holder.tvChoose.getDelegate().setStrokeColor(Color.parseColor("#FF9000"));
            holder.tvChoose.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        holder.tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("default===1","===");
                // The comparison uses carID as it stands at tap time, and this handler does not
                // change it. Tapping row "B" while carID is "A" paints B as selected, and tapping
                // row "A" paints A as plain. That look lasts only until the row is redrawn, when
                // getView repaints it from carID again.
                if (!car.getCarID().equals(carID)) {

                    ((RoundTextView) v).setText("当前选择");
                    ((RoundTextView) v).setTextColor(Color.parseColor("#FFFFFF"));
                    ((RoundTextView) v).getDelegate().setStrokeWidth(0);
                    ((RoundTextView) v).getDelegate().setBackgroundColor(Color.parseColor("#FF9000"));
                } else {
                    ((RoundTextView) v).setText("选择");
                    ((RoundTextView) v).setTextColor(Color.parseColor("#FF9000"));
                    ((RoundTextView) v).getDelegate().setStrokeWidth(1);
                    ((RoundTextView) v).getDelegate().setStrokeColor(Color.parseColor("#FF9000"));
                    ((RoundTextView) v).getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                // The listener fires after the repaint whichever branch ran, so it is told about
                // every tap.
                if (itemUpdateClickListener != null) {
                    itemUpdateClickListener.onItemUpdateClick(car, position);
                }

            }
        });

        return convertView;
    }

    public void setItemDeleteClickListener(ItemDeleteClickListener itemDeleteClickListener) {
        this.itemDeleteClickListener = itemDeleteClickListener;
    }

    public interface ItemDeleteClickListener {
        void onItemDeleteClick(M_Car car, int position);
    }

    public void setItemUpdateClickListener(ItemUpdateClickListener itemUpdateClickListener) {
        this.itemUpdateClickListener = itemUpdateClickListener;
    }

    public interface ItemUpdateClickListener {
        void onItemUpdateClick(M_Car car, int position);
    }


    static class ViewHolder {
        @BindView(R.id.iv_carPic)
        ImageView ivCarPic;
        @BindView(R.id.tv_autoModelsName)
        TextView tvAutoModelsName;
        @BindView(R.id.ll_header)
        LinearLayout llHeader;
        @BindView(R.id.tv_plateNumber)
        TextView tvPlateNumber;
        @BindView(R.id.rtv_isDefault)
        RoundTextView rtvIsDefault;
        @BindView(R.id.tv_vin)
        TextView tvVin;
        @BindView(R.id.tv_carNote)
        TextView tvCarNote;
        @BindView(R.id.iv_auto_right)
        ImageView ivAutoRight;
        @BindView(R.id.tv_choose)
        RoundTextView tvChoose;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
