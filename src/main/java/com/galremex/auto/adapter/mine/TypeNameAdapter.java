/*
 * Shows a plain list of names, one TextView per row, on the untyped BaseListAdapter. On every bind
 * getView reassigns the mDatas field to the backing list and reads the row's item through it.
 * removeOneRecord deletes an item from that backing list and redraws.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TypeNameAdapter extends BaseListAdapter {

    private List<String> mDatas = new ArrayList<>();

    public TypeNameAdapter(Context context, List mDatas) {
        super(context, mDatas);
    }

    public void edit() {

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_typename, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each item must be a String, because the list is read as List<String> and the value goes
        // to setText; any other type throws a ClassCastException here.
        mDatas = getData();
        holder.tvTypeName.setText(mDatas.get(position));

        return convertView;
    }

    @Override
    public void removeOneRecord(int position) {
        // The position must be a valid index; removal edits the backing list directly and then
        // every row is redrawn.
        getData().remove(position);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.tv_typeName)
        TextView tvTypeName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
