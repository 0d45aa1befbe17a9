/*
 * Lists M_Car records as car-type rows, each with a model picture, model name, car type name and a
 * checkbox. getView reuses recycled rows through a tagged ViewHolder and sets the checkbox from
 * each car's checked flag. Taps on the info area and on the checkbox both go to one optional
 * callback with the car and its position.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Car;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

public class ChooseCarTypeAdapter extends BaseListAdapter<M_Car> {

    /**
     * Stays null until setItemCheckboxClickListener is called, and taps are ignored while it is
     * null.
     */
    ItemCheckboxClickListener itemCheckboxClickListener;

    public ChooseCarTypeAdapter(Context context, List<M_Car> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_choose_car_type, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final M_Car car = getItem(position);

        mImageManager.loadUrlImage(car.getAutoModelsPic(), holder.ivBand, R.mipmap.auto_default_img);
        holder.tvCarName.setText(car.getAutoModelsName());
        holder.tvModel.setText(car.getCarTypeName());
        // The checked state comes from the model on every bind, so a recycled row never shows the
        // previous car's tick. Any tick the CheckBox draws for itself on a tap lasts only until
        // the row is bound again, unless isChecked has changed by then.
        holder.checkBox.setChecked(car.isChecked());

        // Both listeners are rebuilt on each bind, so the captured car and position belong to the
        // row currently shown.
        holder.llAutoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemCheckboxClickListener != null){
                    itemCheckboxClickListener.onItemCheckboxClick(car, position);
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemCheckboxClickListener != null){
                    itemCheckboxClickListener.onItemCheckboxClick(car, position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.iv_band)
        ImageView ivBand;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.ll_auto_info)
        LinearLayout llAutoInfo;
        @BindView(R.id.cb)
        CheckBox checkBox;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    public void setItemCheckboxClickListener(ItemCheckboxClickListener itemCheckboxClickListener){
        this.itemCheckboxClickListener = itemCheckboxClickListener;
    }

    public interface ItemCheckboxClickListener{
        void onItemCheckboxClick(M_Car car, int position);
    }
}
