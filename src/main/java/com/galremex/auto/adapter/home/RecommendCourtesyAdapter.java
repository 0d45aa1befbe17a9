/*
 * Backs a list of recommended cars on top of the shared base list adapter. It overrides setData,
 * refreshOneRecord and removeOneRecord so that each change edits the base adapter's list and then
 * calls notifyDataSetChanged to redraw. getView follows the usual recycle pattern: it inflates a
 * row once and keeps its ViewHolder as the view tag.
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

/**
 * 推荐车辆明细
 */
public class RecommendCourtesyAdapter extends BaseListAdapter<M_Car> {
    private List<M_Car> mDatas = new ArrayList<>();


    public RecommendCourtesyAdapter(Context context, List<M_Car> data) {
        super(context, data);
    }

    @Override
    public void setData(List<M_Car> data, boolean needAdd) {
        // With needAdd false the old items are cleared first, so the call replaces the list; with
        // true the new items are appended.
        if (!needAdd) {
            clearAll();
        }
        addALL(data);

        notifyDataSetChanged();
    }

    @Override
    public void refreshOneRecord(M_Car data, int position) {
        // The position must lie within the current list, otherwise List.set and List.remove throw
        // IndexOutOfBoundsException.
        getData().set(position, data);
        notifyDataSetChanged();
    }

    @Override
    public void removeOneRecord(int position) {
        getData().remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_recommend_courtesy, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        mDatas = getData();
        M_Car car = mDatas.get(position);


        return convertView;
    }

    static class ViewHolder {
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    RecommendCourtesyAdapter.ItemDeleteClickListener itemDeleteClickListener;

    public interface ItemDeleteClickListener {
        void onItemDeleteClick(M_Car car, int position);
    }

    public void setItemDeleteClickListener(RecommendCourtesyAdapter.ItemDeleteClickListener itemDeleteClickListener) {
        this.itemDeleteClickListener = itemDeleteClickListener;
    }
}
