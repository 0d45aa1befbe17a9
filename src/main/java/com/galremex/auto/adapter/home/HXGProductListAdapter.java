/*
 * Shows mall products in RecyclerView cells, each with a rounded image and the product name. A tap
 * on a cell's LinearLayout is passed to an optional listener together with that product.
 * onCreateViewHolder inflates auto_item_hot_company_list and finds its three views once per
 * holder. onBindViewHolder fills them from mDatas for each position. setData swaps in a whole new
 * list and asks for a full redraw.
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
import com.galremex.auto.model.apimodel.APIM_MallProductList;
import com.galremex.library.util.ImageManager;

import java.util.List;

public class HXGProductListAdapter extends RecyclerView
        .Adapter<HXGProductListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<APIM_MallProductList.M_MallProduct> mDatas;
    private ImageManager imageManager;

    public HXGProductListAdapter(Context context, List<APIM_MallProductList.M_MallProduct> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        imageManager = new ImageManager(context);
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later edits to that list are seen
     * after the next notify.
     */
    public void setData(List<APIM_MallProductList.M_MallProduct> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.auto_item_hot_company_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv = (ImageView) view.findViewById(R.id.iv);
        holder.tv = (TextView) view.findViewById(R.id.tv);
        holder.ll = (LinearLayout) view.findViewById(R.id.ll);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final APIM_MallProductList.M_MallProduct brand = mDatas.get(position);
        if (!brand.getShowImage().startsWith("http")) {
            brand.setShowImage("http://" + brand.getShowImage());
        }
        imageManager.loadRoundImage(brand.getShowImage(), holder.iv, 10.0F);
        holder.tv.setText(brand.getProductName());
        // A new listener is set on every bind and captures the product for this position, so a
        // recycled cell reports the item it shows now. The adapter's listener field is read at
        // click time, so a listener set after binding still gets clicks.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(brand);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;
        LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Stays null until setOnItemClickLitener is called; until then taps do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(APIM_MallProductList.M_MallProduct brand);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
