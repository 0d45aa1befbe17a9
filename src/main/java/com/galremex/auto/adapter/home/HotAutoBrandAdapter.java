/*
 * Feeds a grid that is 5 cells wide. Each cell shows a brand name and an image loaded from the
 * brand's URL, with auto_default_img as the default. The cell hides its divider when it sits in
 * the last row. The number of rows is worked out once in the constructor, and each getView
 * compares the cell's own row with it.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_AutoModels;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

public class HotAutoBrandAdapter extends BaseListAdapter<M_AutoModels> {

	/**
	 * Holds the number of 5-cell rows, the count divided by 5 and rounded up, for the list given
	 * to the constructor, and is not recomputed later. For example, 12 items give 3, 10 give 2 and
	 * 0 give 0.
	 */
	int column = 0;
	
	public HotAutoBrandAdapter(Context context, List<M_AutoModels> list) {
        super(context, list);
        if(getCount() % 5 == 0){
        	column = getCount()/5;
        } else {
        	column = getCount()/5 + 1;
        }
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.auto_item_car_brand_grid, null, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		M_AutoModels item = getItem(position);
		holder.tvCarBrand.setText(item.getName());
		mImageManager.loadUrlImage(item.getPic(), holder.iv, R.mipmap.auto_default_img);
		
		// show the divider on every row except the last of the 5-column grid
		int p = position + 1;
		// row is the 1-based row of this cell. With 12 items (column 3), position 9 gives p 10 and
		// row 2, so its divider shows. Position 10 gives p 11 and row 3, so its divider is hidden.
		int row = 0;
    	if(p % 5 == 0){
    		row = p/5;
    	} else {
    		row = p/5 + 1;
    	}
		if(row < column){
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static class ViewHolder{
		@BindView(R.id.iv)
		ImageView iv;
		@BindView(R.id.tv_car_brand)
		TextView tvCarBrand;
		@BindView(R.id.divider)
		View divider;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
