/*
 * Shows member rights as cards in a RecyclerView, one card per M_Rights, with its name, card list,
 * limits, price, period, a project label and an expand or collapse control. The adapter holds the
 * list it is given and a separate item count, and setData refreshes both and notifies the view.
 * onBindViewHolder reads only the model, including its expanded flag, and sizes each card from the
 * item count. The expanded state shown therefore changes only when a listener changes the model
 * and the data is rebound. Detail and expand taps are passed out through the ItemDetailClick and
 * ItemExpandClick callbacks.
 */
package com.galremex.auto.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundLinearLayout;
import com.galremex.auto.R;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Rights;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.ImageManager;

import java.util.List;

public class MemberRightsAdapter extends RecyclerView.Adapter<MemberRightsAdapter.GalleryViewHolder>{

    /**
     * Item count reported to RecyclerView. It is set only in the constructor and in setData, so
     * edits made to the list directly are not seen until setData runs.
     */
    private int count;
    private LayoutInflater mInflater;
    /**
     * The caller's list object itself, so setData clears and refills the same list the caller
     * holds.
     */
    private List<M_Rights> rightsList;
    private Activity mContext;
    private ImageManager imageManager;

    public MemberRightsAdapter(Context context, List<M_Rights> list) {
        this.mInflater = LayoutInflater.from(context);
        // The context must be an Activity, or this cast throws ClassCastException. The list must
        // be non-null because its size is read below.
        this.mContext = (Activity)context;
        this.rightsList = list;
        this.count = list.size();
        this.imageManager = new ImageManager(context);
    }

    /**
     * A null or empty list leaves the adapter empty. Passing the adapter's own list keeps its
     * current contents and only refreshes.
     */
    public void setData(List<M_Rights> list) {
        // Skipping the clear when list is the same object matters: clearing it first would empty
        // the source before addAll could copy from it.
        if(list != rightsList) {
            rightsList.clear();
            if(list != null && list.size() != 0) {
                rightsList.addAll(list);
            }
        }
        // keep the item count in step with the list
        count = rightsList.size();
        notifyDataSetChanged();
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.auto_item_member_project_rights,
                parent, false);
        GalleryViewHolder holder = new GalleryViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, final int position) {
        final M_Rights rights = rightsList.get(position);

        // With more than one item, each card is 128 narrower than the width
        // DensityUtil.getWindowWidth returns, so 1080 gives 952. A single item fills the parent's
        // width.
        if(count>1) {
            holder.llRoot.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.getWindowWidth(mContext)-128, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        else {
            holder.llRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        holder.tvRightName.setText(rights.getRightsName());
        String cardsStr = "";
        // Builds one line per card from the name, two spaces, × and the count, each line ending in
        // a newline. Cards A with 2 and B with 1 give "A  ×2\nB  ×1\n", and no cards give an empty
        // string.
        for(int i=0; i<rights.getCard().size(); i++) {
            M_Card card = rights.getCard().get(i);
            cardsStr = cardsStr + card.getCardName() + "  ×" + card.getCardNum() + "\n";
        }
        holder.tvCards.setText(cardsStr);
        // Each semicolon in the limit text starts a new line, so "a;b" shows as two lines.
        holder.tvLimit.setText(rights.getLimit().replace(";", "\n"));
        holder.tvPrice.setText(Convert.getMoneyString3(rights.getPrice()));
        holder.tvPeriodTime.setText("|  " + rights.getPeriod());

        // Types 0 and 1 share the auto colors and icon, while 2 and 3 use the park and drive sets.
        // Any other type leaves the label, colors and icon as the recycled holder last had them.
        switch (rights.getRightsType()) {
            case 0:
                holder.tvProjectName.setText("全平台");
                holder.tvProjectName.setTextColor(ColorUtil.getColor(mContext, R.color.font_auto));
                holder.llProject.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_auto));
                holder.ivProjectIcon.setImageResource(R.mipmap.auto_icon_project_auto);
                break;
            case 1:
                holder.tvProjectName.setText("好享服");
                holder.tvProjectName.setTextColor(ColorUtil.getColor(mContext, R.color.font_auto));
                holder.llProject.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_auto));
                holder.ivProjectIcon.setImageResource(R.mipmap.auto_icon_project_auto);
                break;
            case 2:
                holder.tvProjectName.setText("好享泊");
                holder.tvProjectName.setTextColor(ColorUtil.getColor(mContext, R.color.font_park));
                holder.llProject.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_park));
                holder.ivProjectIcon.setImageResource(R.mipmap.auto_icon_project_park);
                break;
            case 3:
                holder.tvProjectName.setText("好享驾");
                holder.tvProjectName.setTextColor(ColorUtil.getColor(mContext, R.color.font_drive));
                holder.llProject.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_drive));
                holder.ivProjectIcon.setImageResource(R.mipmap.auto_icon_project_drive);
                break;
            default:
                break;
        }

        // Expanded cards let the detail area wrap its content, and collapsed ones fix its height
        // at DensityUtil.dp2px(110). Both use 10 px side margins, since setMargins takes pixels.
        if(rights.isExpand()) {
            holder.ivExpand.setImageResource(R.mipmap.auto_arrow_up);
            holder.tvExpand.setText("收起");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            holder.llDetail.setLayoutParams(params);

            if(count>1) {
                holder.llRoot.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.getWindowWidth(mContext)-128, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            else {
                holder.llRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        else {
            holder.ivExpand.setImageResource(R.mipmap.auto_arrow_down);
            holder.tvExpand.setText("展开");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(110));
            params.setMargins(10, 0, 10, 0);
            holder.llDetail.setLayoutParams(params);

            if(count>1) {
                holder.llRoot.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.getWindowWidth(mContext)-128, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            else {
                holder.llRoot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        // The listeners capture rights and position as they were at this bind, and each rebind
        // replaces them. A callback therefore reports the item this holder last showed.
        holder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemDetailClick!=null) {
                    itemDetailClick.onItemDetailClick(rights, position);
                }
            }
        });

        // The label and the arrow both report to the same expand callback. The adapter itself
        // never flips isExpand.
        holder.tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemExpandClick!=null) {
                    itemExpandClick.onItemExpandClick(rights, position);
                }
            }
        });

        holder.ivExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemExpandClick!=null) {
                    itemExpandClick.onItemExpandClick(rights, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Optional. When it is null, taps on the expand label or arrow do nothing.
     */
    ItemExpandClick itemExpandClick;
    public void setItemExpandClick(ItemExpandClick itemExpandClick) {
        this.itemExpandClick = itemExpandClick;
    }
    public interface ItemExpandClick {
        void onItemExpandClick(M_Rights rights, int position);
    }

    /**
     * Optional. When it is null, taps on the detail area do nothing.
     */
    ItemDetailClick itemDetailClick;
    public void setItemDetailClick(ItemDetailClick itemDetailClick) {
        this.itemDetailClick = itemDetailClick;
    }
    public interface ItemDetailClick {
        void onItemDetailClick(M_Rights rights, int position);
    }

    /**
     * Holds the views of one card. ButterKnife.bind fills the annotated fields from the row view,
     * so the layout must contain every id listed.
     */
    class GalleryViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_right_name)
        TextView tvRightName;
        @BindView(R.id.tv_cards)
        TextView tvCards;
        @BindView(R.id.tv_limit)
        TextView tvLimit;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_expand)
        TextView tvExpand;
        @BindView(R.id.iv_expand)
        ImageView ivExpand;
        @BindView(R.id.ll_detail)
        LinearLayout llDetail;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.ll_project)
        RoundLinearLayout llProject;
        @BindView(R.id.iv_project_icon)
        ImageView ivProjectIcon;
        @BindView(R.id.tv_period_time)
        TextView tvPeriodTime;

        public GalleryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
