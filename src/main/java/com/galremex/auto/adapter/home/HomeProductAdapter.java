/*
 * Shows product entries as RecyclerView cells, each with a local drawable, a name and a note. Taps
 * on the root layout go to an optional listener with the position and the entry. Cells use
 * auto_item_rv_product, and their views are found once in onCreateViewHolder and filled per
 * position in onBindViewHolder.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Product;
import com.galremex.library.util.ImageManager;

import java.util.List;

public class HomeProductAdapter extends RecyclerView.Adapter<HomeProductAdapter.ViewHolder> {

	private LayoutInflater mInflater;
	private List<M_Product> mDatas;
	private ImageManager imageManager;
	private Context mContext;
	/**
	 * The list passed in is stored by reference; setData later clears and refills this same
	 * object.
	 */
	public HomeProductAdapter(Context context, List<M_Product> datats) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mDatas = datats;
		imageManager = new ImageManager(context);
	}
	
	/**
	 * Clears and refills the constructor's list rather than swapping it, so the caller's list
	 * object changes as well and stays the one getItemCount counts.
	 */
	public void setData(List<M_Product> datas) {
		mDatas.clear();
		mDatas.addAll(datas);
        notifyDataSetChanged();
    }
	
	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.auto_item_rv_product, parent,  
                false);
		ViewHolder holder = new ViewHolder(view);
		holder.iv = (ImageView) view.findViewById(R.id.iv);
		holder.tv1 = (TextView) view.findViewById(R.id.tv1);
		holder.tv2 = (TextView) view.findViewById(R.id.tv2);
		holder.llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final M_Product brand = mDatas.get(position);
		// getMipmapId must be a drawable resource id, because it goes straight to
		// setImageResource.
		holder.iv.setImageResource(brand.getMipmapId());
		holder.tv1.setText(brand.getName());
		holder.tv2.setText(brand.getNote());
		// The listener replaced on each bind captures the position and product being shown, so a
		// reused cell reports its current entry.
		holder.llRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnItemClickListener != null){  
					mOnItemClickListener.onItemClick(position, brand);
                }
			}
		});
	}
	
	public static class ViewHolder extends RecyclerView.ViewHolder{
		ImageView iv;
		TextView tv1;
		TextView tv2;
		LinearLayout llRoot;

		public ViewHolder(View itemView) {
			super(itemView);
		}

	}
	/**
	 * Left null unless setOnItemClickListener is called, in which case clicks are ignored.
	 */
	private OnItemClickListener mOnItemClickListener;
	
    public interface OnItemClickListener{
    	void onItemClick(int position, M_Product entity);
    }  
   
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){  
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
