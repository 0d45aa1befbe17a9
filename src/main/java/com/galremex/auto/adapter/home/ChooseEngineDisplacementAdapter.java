/*
 * Shows engine-displacement entries as one-line rows in a list. Each row's text is taken from
 * getDisplacement() of the item at that position. The data list belongs to the base adapter and is
 * read fresh on every getView, and removeOneRecord deletes from it directly.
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
import com.galremex.auto.model.M_SeriesDisplacement;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseEngineDisplacementAdapter extends BaseListAdapter {

    /**
     * The declared element type is M_SeriesDisplacement while the base adapter is raw, so every
     * list item must be an M_SeriesDisplacement or the read in getView fails with a
     * ClassCastException.
     */
    private List<M_SeriesDisplacement> mDatas = new ArrayList<M_SeriesDisplacement>();

    public ChooseEngineDisplacementAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_choose_engine_displacement, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is fetched after the holder is ready and before the text is set, so the row
        // always reflects the current contents at position.
        mDatas = getData();

        Log.e("===mDatas", "===" + mDatas.size());

        holder.tvAutoModelsName.setText(mDatas.get(position).getDisplacement());

        return convertView;
    }

    @Override
    public void removeOneRecord(int index) {
        getData().remove(index);
        notifyDataSetChanged();
    }

    public void edit() {

    }

    static class ViewHolder {
        @BindView(R.id.tv_autoModelsName)
        TextView tvAutoModelsName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
