/*
 * Header holding a grid of popular car brands; a tap on a cell passes that brand's model to an
 * optional listener. getView inflates and attaches the layout, then binds the grid. setData builds
 * the adapter from the given list, so setData must come after getView.
 */
package com.galremex.auto.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.adapter.home.HotAutoBrandAdapter;
import com.galremex.auto.model.M_AutoModels;
import com.galremex.library.view.FixedGridView;
import com.galremex.library.view.HeaderViewInterface;
import com.galremex.park.R;

import java.util.List;

public class HeaderAutoHotBrandView extends HeaderViewInterface<String> {

    @BindView(R.mipmap.drive_driving_licence_face)
    FixedGridView gvHotBrand;

    private HotAutoBrandAdapter mAdapter;
    private OnItemClickListener onItemClickListener;

    public HeaderAutoHotBrandView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String s, ViewGroup rootView) {
        View headerView = mInflate.inflate(com.galremex.auto.R.layout.auto_header_auto_brand, rootView, false);
        if (rootView instanceof ListView) {
            ((ListView) rootView).addHeaderView(headerView);
        } else {
            rootView.addView(headerView);
        }
        ButterKnife.bind(this, headerView);
    }

    public void setData(List<M_AutoModels> hotAutoBrand) {
        // Each call builds a new adapter from the given list and replaces the grid's adapter and
        // item handler.
        mAdapter = new HotAutoBrandAdapter(mContext, hotAutoBrand);
        gvHotBrand.setAdapter(mAdapter);
        gvHotBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The listener field is read when the tap happens, so setOnItemClickListener works
            // before or after setData.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onItemClickListener != null) {
                    // The grid has no header rows, so the position maps straight to an adapter
                    // item.
                    onItemClickListener.onItemClick(mAdapter.getItem(i));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(M_AutoModels autoModels);
    }
}
