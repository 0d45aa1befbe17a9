/*
 * Lists the user's registered plates, each row showing plate number, owner, phone and a default
 * marker, with edit and delete actions. getView reuses rows through a tagged ViewHolder and
 * rebinds every click listener to the current record. Setting a default and deleting are passed
 * out to listeners set by the caller. Editing opens AddPlateActivity directly, with the record's
 * fields as extras.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.park.activity.mine.AddPlateActivity;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Plate;
import com.galremex.park.util.ToastUtil;

import java.util.List;

public class PlateNoAdapter extends BaseListAdapter<M_Plate> {

    /**
     * Receives taps on the default marker of a non-default plate. It stays null until
     * setItemUpdateClickListener is called, and until then those taps do nothing.
     */
    ItemUpdateClickListener itemUpdateClickListener;

    public PlateNoAdapter(Context context, List<M_Plate> data) {
        super(context, data);
    }

    @Override
    public void setData(List<M_Plate> list, boolean isClearAll) {
        // With isClearAll false the existing plates are removed before the new list is added; with
        // true the new list is appended.
        if (!isClearAll) {
            clearAll();
        }
        addALL(list);
        notifyDataSetChanged();
    }
    @Override
    public void removeOneRecord(int position) {
        // Removes straight from the backing list, so position must be a valid index or List.remove
        // throws IndexOutOfBoundsException.
        getData().remove(position);
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_plateno, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_Plate m = getData().get(position);
        Log.e("pa===",m.getIsDefault()+"==="+m.getTelephone());
        holder.tvPlateno.setText(m.getPlatenumber());
        holder.tvCarowner.setText(m.getName());
        holder.tvPhone.setText(m.getTelephone());
        // An isDefault of 1 shows the selected icon and the teal label; any other value shows the
        // unselected icon and the set-as-default label.
        holder.imgDefault.setBackgroundResource(m.getIsDefault() == 1 ? R.mipmap.selects : R.mipmap.unselects);
        if(m.getIsDefault() == 1){
            holder.tvDefault.setText("默认选择");
            holder.tvDefault.setTextColor(Color.parseColor("#50D2C2"));
        }else{
            holder.tvDefault.setText("设为默认");
            holder.tvDefault.setTextColor(Color.parseColor("#801D1D26"));
        }
        // Read back from the views just filled, so they carry the same plate, owner and phone as
        // the record for the edit extras.
        final String plateno = holder.tvPlateno.getText().toString();   //车牌号
        final String carowner = holder.tvCarowner.getText().toString(); //车主
        final String phone = holder.tvPhone.getText().toString();       //手机
        // Listeners are set again on every bind because a recycled row would otherwise keep
        // closures over an earlier record and position.
        holder.imgDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isDefault 0 reaches the listener; 1, or any other value, shows the
                // already-default toast instead.
                if (m.getIsDefault()==0) {
                    if (itemUpdateClickListener != null) {
                        itemUpdateClickListener.onItemUpdateClick(m,position);
                    }
                } else {
                    ToastUtil.showMessage("该车辆已是默认");
                }
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the plate's id and fields, including isdefault as an int, for
                // AddPlateActivity to read.
                Intent intent = new Intent(mContext, AddPlateActivity.class);
                intent.putExtra("platenoID",m.getPlatenumberID());
                intent.putExtra("plateno",plateno);
                intent.putExtra("carowner",carowner);
                intent.putExtra("phone",phone);
                intent.putExtra("typeName", m.getTypeName());
                intent.putExtra("number", m.getNumber());
                intent.putExtra("pictures", m.getPictures());
                intent.putExtra("isdefault",m.getIsDefault());
                mContext.startActivity(intent);
            }
        });
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is left to the caller; the listener receives the record and its
                // position, which it may pass to removeOneRecord.
                if (itemDeleteClickListener != null) {
                    itemDeleteClickListener.onItemDeleteClick(m, position);
                }
            }
        });

        return convertView;
    }
    ItemDeleteClickListener itemDeleteClickListener;

    public void setItemDeleteClickListener(ItemDeleteClickListener itemDeleteClickListener) {
        this.itemDeleteClickListener = itemDeleteClickListener;
    }
    public interface ItemDeleteClickListener {
        void onItemDeleteClick(M_Plate m, int position);
    }
    public void setItemUpdateClickListener(ItemUpdateClickListener itemUpdateClickListener){
        this.itemUpdateClickListener = itemUpdateClickListener;
    }
    public interface ItemUpdateClickListener {
        void onItemUpdateClick(M_Plate m,int position);
    }
    static class ViewHolder {
        @BindView(R.id.tv_plateno)          //车牌号
                TextView tvPlateno;
        @BindView(R.id.tv_carowner)         //持有人
                TextView tvCarowner;
        @BindView(R.id.tv_phone)        //电话
                TextView tvPhone;
        @BindView(R.id.img_default)    //修改状态
                ImageView imgDefault;
        @BindView(R.id.tv_default)
                TextView tvDefault;
        @BindView(R.id.tv_edit)
                TextView tvEdit;
        @BindView(R.id.tv_del)
                TextView tvDel;
        @BindView(R.id.ll_root)
                LinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
