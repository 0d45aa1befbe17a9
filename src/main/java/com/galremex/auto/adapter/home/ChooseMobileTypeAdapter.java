/*
 * Fills list rows with series-type names. getView reuses a recycled row when one is passed in;
 * otherwise it inflates auto_item_choose_mobile_type and keeps its ViewHolder in the row's tag. It
 * then writes the name of the item at that position. Items come from BaseListAdapter's getData(),
 * and removeOneRecord changes that same list before asking for a redraw.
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
import com.galremex.auto.model.M_SeriesType;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseMobileTypeAdapter extends BaseListAdapter{

    private List<M_SeriesType> mDatas = new ArrayList<M_SeriesType>();
    public ChooseMobileTypeAdapter(Context context) {
        super(context);
    }

    public ChooseMobileTypeAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseMobileTypeAdapter.ViewHolder holder;
        // The tag set in this branch is what the else branch casts back, so every row this adapter
        // inflates carries a ViewHolder.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.auto_item_choose_mobile_type, null, false);
            holder = new ChooseMobileTypeAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ChooseMobileTypeAdapter.ViewHolder)convertView.getTag();
        }
        // mDatas is refreshed from getData() on every call, so it tracks whatever list the base
        // class returns at that moment.
        mDatas = getData();
        Log.e("===mDatas","==="+mDatas.size());
        holder.tvAutoModelsName.setText(mDatas.get(position).getName());
        return convertView;
    }

    @Override
    public void removeOneRecord(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException before
        // notifyDataSetChanged runs.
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
