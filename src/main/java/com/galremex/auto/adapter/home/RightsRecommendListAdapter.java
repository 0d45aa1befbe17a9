/*
 * Shows recommended rights as cards in a RecyclerView, each with an image, a name and a price
 * line, and reports a tapped item through OnItemClickLitener. Holders find their views once in
 * onCreateViewHolder, and each bind fills them from the M_Rights at that position. Item width
 * depends on how many items the list holds: a single item fills the row, and more items split it
 * in two.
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

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.model.M_Rights;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.ImageManager;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.StringUtils;

import java.util.List;

public class RightsRecommendListAdapter extends RecyclerView.Adapter<RightsRecommendListAdapter.ViewHolder> {
    private Context mContext;
    private List<M_Rights> mDatas;
    private LayoutInflater mInflater;
    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnItemClickLitener mOnItemClickLitener;
    private ImageManager imageManager;


    /**
     * These fields are filled by findViewById in onCreateViewHolder, not by the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
        ImageView iv;
        TextView tvRightsName;
        TextView tvPrice;
        RoundTextView rtvLook;
        LinearLayout ll;
    }

    public RightsRecommendListAdapter(Context context,List<M_Rights> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        imageManager = new ImageManager(context);
        mContext = context;
    }

    /**
     * Replaces the list reference rather than copying items. The list must not be null, because
     * getItemCount calls size on it.
     */
    public void setData(List<M_Rights> mDatas){
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RightsRecommendListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.auto_item_rights_recommend_list, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        holder.iv = (ImageView) view.findViewById(R.id.iv);
        holder.tvRightsName = (TextView) view.findViewById(R.id.tv_rightsName);
        holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
        holder.rtvLook = (RoundTextView) view.findViewById(R.id.rtv_look);
        holder.ll = (LinearLayout) view.findViewById(R.id.ll);
        // Item width is set when the holder is created and again on each bind, using the item count at that moment. A
        // single item spans the screen width minus 24dp, and otherwise each item takes half. For
        // example, 1080px wide at density 3 gives (1080 - 72) / 2 = 504px.
        if (getItemCount()==1){
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(24)) /1,ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll.setLayoutParams(params);
        }else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(24)) /2,ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.ll.setLayoutParams(params);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final M_Rights rights = mDatas.get(i);
        ViewGroup.LayoutParams lp = viewHolder.ll.getLayoutParams();
        // Width is set again here because the holder may have been created when the item count was
        // different, for example before setData went from one item to several.
        lp.width = (mContext.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(24)) / (getItemCount()==1 ? 1 : 2);
        viewHolder.ll.setLayoutParams(lp);
        // A blank picture URL shows the placeholder. Otherwise the image is loaded with a radius
        // argument of 10.
        if (StringUtils.isBlank(rights.getRightsPic()))
            viewHolder.iv.setImageResource(R.mipmap.auto_icon_no_data2);
        else
            imageManager.loadRoundImage(rights.getRightsPic(), viewHolder.iv, 10);

        viewHolder.tvRightsName.setText(rights.getRightsName());
        // Builds the price as "￥", the money string, "/" and the period, with a 1.5 proportion set
        // in the builder after the money part.
        RxTextTool.getBuilder("", mContext).append("￥").append(Convert.getMoneyString(rights.getPrice_member()))
                .setProportion(1.5f).append("/").append(rights.getPeriod())
                .into(viewHolder.tvPrice);

        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still gets the
                // click.
                if (mOnItemClickLitener != null){
                    mOnItemClickLitener.onItemClick(rights);
                }
            }
        });
    }



    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(M_Rights rights);
    }
}
