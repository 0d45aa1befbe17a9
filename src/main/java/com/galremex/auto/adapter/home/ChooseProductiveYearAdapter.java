/*
 * Fills list rows with production years from getData(). Each row is inflated from
 * auto_item_choose_productive_year at most once, and its ViewHolder is kept in the tag for reuse.
 * removeOneRecord deletes one entry from the same list and requests a redraw.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_SeriesYear;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseProductiveYearAdapter extends BaseListAdapter {
    private List<M_SeriesYear> mDatas = new ArrayList<M_SeriesYear>();
    public ChooseProductiveYearAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // A null parent with attachToRoot false returns the inflated row unattached, ready to
            // hand back to the list.
            convertView = mInflater.inflate(R.layout.auto_item_choose_productive_year, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        mDatas = getData();
        Log.e("===mDatas","==="+mDatas.size());
        // Appends the fixed suffix 年产 to the year, so a year of 2015 is shown as 2015年产.
        holder.tvAutoModelsName.setText(mDatas.get(position).getYear()+"年产");
        return convertView;
    }

    @Override
    public void removeOneRecord(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..size-1, and then no redraw is
        // requested.
        getData().remove(position);
        notifyDataSetChanged();
    }

    public void edit() {

    }


    static class ViewHolder{
        @BindView(R.id.tv_autoModelsName)
        TextView tvAutoModelsName;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
