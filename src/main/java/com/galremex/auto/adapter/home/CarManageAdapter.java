/*
 * Feeds a list of M_Car records into a ListView as car-management rows. Each row shows the
 * picture, plate, model, VIN, note and a default badge, plus a default button and a delete button.
 * getView reuses recycled row views through a tagged ViewHolder, then repaints every state from
 * the car at that position. Taps on the two buttons go to optional listeners set through
 * setItemUpdateClickListener and setItemDeleteClickListener. With no listener set, a tap does
 * nothing, except that tapping the default button of a car that is already default still shows a
 * toast.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.model.M_Car;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ToastUtil;

import java.util.List;

public class CarManageAdapter extends BaseListAdapter<M_Car> {

    /**
     * Both listeners stay null until their setters are called, and each click handler checks for
     * null before calling.
     */
    ItemUpdateClickListener itemUpdateClickListener;
    ItemDeleteClickListener itemDeleteClickListener;

    public CarManageAdapter(Context context, List<M_Car> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ViewHolder holder;
        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its holder is stored as the view's tag. A recycled row gets its holder back from the tag
        // without a second lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_car_manage, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_Car car = getItem(position);

        mImageManager.loadUrlImage(car.getCarPic(), holder.ivCarPic, R.mipmap.auto_default_img);
        holder.tvPlateNumber.setText(car.getPlateNumber());
        // Both branches are needed because a recycled row may still carry the previous car's badge
        // visibility.
        if(car.getIsDefault() == 1){
            holder.rtvIsDefault.setVisibility(View.VISIBLE);
        }else{
            holder.rtvIsDefault.setVisibility(View.GONE);
        }
        holder.tvVin.setText("VIN: " + car.getVin());
        holder.tvAutoModelsName.setText(car.getAutoModelsName());
        holder.tvCarNote.setText(car.getCarNote());
        holder.ivAutoRight.setVisibility(View.GONE);

        Log.e("dev",String.valueOf(car.getPlateNumber()));
        Log.e("dev","------------");

        // isDefault == 1 gives a filled button reading "current default" with white text. Any
        // other value gives an outlined button reading "set as default". Stroke width 0 hides the
        // outline, so the stroke color only needs setting in the outlined branch.
        if(car.getIsDefault() == 1){
            holder.tvDefault.setText("当前默认");
            holder.tvDefault.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvDefault.getDelegate().setStrokeWidth(0);
            holder.tvDefault.getDelegate().setBackgroundColor(Color.parseColor("#FF9000"));
        }else{
            holder.tvDefault.setText("设为默认");
            holder.tvDefault.setTextColor(Color.parseColor("#FF9000"));
            holder.tvDefault.getDelegate().setStrokeWidth(1);
            holder.tvDefault.getDelegate().setStrokeColor(Color.parseColor("#FF9000"));
            holder.tvDefault.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // A new listener is installed on every getView, so the captured car and position match the
        // row now shown rather than the one the recycled view held before.
        holder.tvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tests == 0 rather than != 1. A car with isDefault 0 is passed to the update
                // listener, while 1 or any other value shows the "this car is already default"
                // toast.
                if (car.getIsDefault() == 0) {
                    if (itemUpdateClickListener != null) {
                        itemUpdateClickListener.onItemUpdateClick(car, position);
                    }
                } else {
                    ToastUtil.showMessage(mContext, "该车辆已是默认");
                }
            }
        });

        // Like the default button, this is rebound per row, so a delete tap reports the car and
        // position currently displayed.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemDeleteClickListener != null){
                    itemDeleteClickListener.onItemDeleteClick(car, position);
                }
            }
        });
        return convertView;
    }

    public void setItemDeleteClickListener(ItemDeleteClickListener itemDeleteClickListener){
        this.itemDeleteClickListener = itemDeleteClickListener;
    }

    public interface ItemDeleteClickListener{
        void onItemDeleteClick(M_Car car, int position);
    }

    public void setItemUpdateClickListener(ItemUpdateClickListener itemUpdateClickListener){
        this.itemUpdateClickListener = itemUpdateClickListener;
    }

    public interface ItemUpdateClickListener{
        void onItemUpdateClick(M_Car car, int position);
    }


    static class ViewHolder {
        @BindView(R.id.iv_carPic)
        ImageView ivCarPic;
        @BindView(R.id.tv_autoModelsName)
        TextView tvAutoModelsName;
        @BindView(R.id.tv_plateNumber)
        TextView tvPlateNumber;
        @BindView(R.id.rtv_isDefault)
        RoundTextView rtvIsDefault;
        @BindView(R.id.rtv_memberCardInfo)
        RoundTextView rtvMemberCardInfo;
        @BindView(R.id.rtv_isNearOut)
        RoundTextView rtvIsNearOut;
        @BindView(R.id.tv_vin)
        TextView tvVin;
        @BindView(R.id.tv_carNote)
        TextView tvCarNote;
        @BindView(R.id.iv_auto_right)
        ImageView ivAutoRight;
        @BindView(R.id.tv_default)
        RoundTextView tvDefault;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
