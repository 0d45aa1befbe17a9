/*
 * Backs a list of M_Car items held by BaseListAdapter. setData replaces or appends items, and the
 * single-item replace and remove methods each refresh the whole list.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Car;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendAdapter extends BaseListAdapter<M_Car> {

    /**
     * Reassigned to the base adapter's list on each getView call, so after the first call it
     * refers to that list rather than this empty one.
     */
    private List<M_Car> mDatas = new ArrayList<>();

    public MyRecommendAdapter(Context context, List<M_Car> mDatas) {
        super(context, mDatas);
    }

    @Override
    public void setData(List<M_Car> mDatas, boolean isGetMore) {
        if(!isGetMore) {
            clearAll();
        }
        addALL(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public void refreshOneRecord(M_Car obj, int index) {
        // index must be between 0 and size−1, or List.set throws IndexOutOfBoundsException.
        getData().set(index, obj);
        notifyDataSetChanged();
    }

    @Override
    public void removeOneRecord(int index) {
        // The int argument selects List.remove by index, so each later item shifts down by one.
        getData().remove(index);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reuses convertView and its tagged ViewHolder when one is given, and otherwise inflates
        // the row layout.
        if(convertView==null) {
            convertView = mInflater.inflate(R.layout.auto_item_my_recommend, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        mDatas = getData();
        M_Car car = mDatas.get(position);

        return convertView;
    }

    static class ViewHolder{

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    ItemDeleteClickListener itemDeleteClickListener;
    public void setItemDeleteClickListener(ItemDeleteClickListener itemDeleteClickListener) {
        this.itemDeleteClickListener = itemDeleteClickListener;
    }
    public interface ItemDeleteClickListener {
        void onItemDeleteClick(M_Car car, int position);
    }
}
