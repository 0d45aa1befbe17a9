/*
 * Shows companies in RecyclerView cells with a rounded image, a name and a monthly order count. A
 * tap is passed to an optional listener with the company. onCreateViewHolder finds the views once
 * and forces each cell to a third of the screen width minus a margin. onBindViewHolder fills the
 * cell from mDatas. setData swaps the whole list and redraws.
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
import com.galremex.auto.model.M_Company;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.ImageManager;

import java.util.List;

public class HotCompanyListAdapter extends RecyclerView
        .Adapter<HotCompanyListAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<M_Company> mDatas;
    private ImageManager imageManager;
    private Context mContext;

    public HotCompanyListAdapter(Context context, List<M_Company> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        imageManager = new ImageManager(context);
        this.mContext = context;
    }

    /**
     * Keeps the given list object itself, so later changes to it show up after the next notify.
     */
    public void setData(List<M_Company> datas) {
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
        holder.tvMonthSell = (TextView) view.findViewById(R.id.tv_month_sell);
        // Three cells share the screen width minus the value DensityUtil.dp2px(24) returns. If
        // widthPixels is 1080 and that value is 72, each cell is (1080 - 72) / 3 = 336 pixels
        // wide, with integer division dropping any remainder.
        int width = (mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(24)) / 3;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaces ll's layout params with plain ViewGroup.LayoutParams, so every cell gets this
        // width and a wrap_content height whatever the layout file sets.
        holder.ll.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final M_Company brand = mDatas.get(position);
        imageManager.loadRoundImage(brand.getPic(), holder.iv, 10.0F);
        holder.tv.setText(brand.getName());
        // Puts the fixed prefix 月服务单 directly before the order count, with no separator.
        holder.tvMonthSell.setText("月服务单" + brand.getOrderCount());
        // A fresh listener is set on each bind and captures the company for this position, so a
        // reused cell reports its current company.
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
        TextView tvMonthSell;
        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Null until setOnItemClickLitener is called; taps before then are ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(M_Company brand);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
