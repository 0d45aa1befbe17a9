/*
 * List adapter for car types. It marks one selected car by tinting the row border with the theme
 * color and showing a check icon. getView recycles item views through a ViewHolder stored in the
 * view's tag, binds the name and picture, and compares each car with selectedCar. setSelectedCar
 * redraws the whole list. selectedCar has to be set before the list first draws.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundLinearLayout;
import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.model.M_Car;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;

import java.util.List;

public class CarTypeAdapter  extends BaseListAdapter<M_Car> {
    /**
     * notifyDataSetChanged makes the visible rows redraw, so the highlight moves right away.
     */
    public void setSelectedCar(M_Car selectedCar) {
        this.selectedCar = selectedCar;
        notifyDataSetChanged();
    }

    public M_Car getSelectedCar() {
        return selectedCar;
    }

    private M_Car selectedCar;//选择的车

    public CarTypeAdapter(Context context, List<M_Car> mList) {
        super(context, mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new view is inflated only when no recycled view is offered; the holder is then
            // cached in the tag so later reuse skips the lookups.
            convertView = mInflater.inflate(
                    R.layout.drive_item_cartype, null, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        M_Car car = getItem(position);
        holder.tvCarTypeName.setText(car.getCarTypeName());
        // Shows the default car image when the picture URL cannot be loaded.
        mImageManager.loadUrlImageWithDefaultImg(car.getCarPicture(), holder.iv, R.mipmap.drive_car_sycl);

        // Matches by car type OID, not by object identity, so a deserialized copy of the selected
        // car still highlights its row. Requires selectedCar to be set and each car's type OID to
        // be non-null.
        if (car.getCarTypeOID().equals(selectedCar.getCarTypeOID())) {
            holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.drive_divider_color));
            holder.ivSelect.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R2.id.ll_root)
        RoundLinearLayout llRoot;
        @BindView(R2.id.iv)
        ImageView iv;
        @BindView(R2.id.tv_CarTypeName)
        TextView tvCarTypeName;
        @BindView(R2.id.iv_select)
        ImageView ivSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
