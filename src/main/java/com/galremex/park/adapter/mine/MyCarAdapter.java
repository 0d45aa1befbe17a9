/*
 * Lists M_Plate records as rows showing the plate number. Taps on a row's delete icon or on the
 * row itself are forwarded to one OnItemClickListener. Rows are recycled through a tag-held
 * ViewHolder, and the click handlers capture the record bound in the current getView call.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Plate;

import java.util.List;

public class MyCarAdapter extends BaseListAdapter<M_Plate> {

    public MyCarAdapter(Context context, List<M_Plate> list) {
        super(context, list);
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int position = i;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_car, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final M_Plate m = getItem(position);

        viewHolder.tvPlateNumber.setText(m.getPlatenumber());

        // Listeners are set anew on every getView call, so a recycled row's clicks report the item
        // now bound to it rather than the one it was inflated for.
        viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setOnItemClickListener may be
                // called after rows are shown; with no listener set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.del(m);
                }
            }
        });
        viewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(m);
                }
            }
        });
        return convertView;
    }

    private OnItemClickListener onItemClickListener;

    /**
     * del receives taps on the delete icon and itemClick receives taps on the row's root layout,
     * each with that row's plate record.
     */
    public interface OnItemClickListener {
        void del(M_Plate m);
        void itemClick(M_Plate m);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder {
        @BindView(R.id.tv_plate_number)
        TextView tvPlateNumber;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
