/*
 * Renders a list of rights groups. Each row has a coloured header with the group's label and item
 * count, an expand/collapse toggle, and a nested list of the group's rights built by
 * RightsTypeRightsAdapter. getView picks the header text and colours from the group's numeric
 * type. It fills the nested list with all items or only a prefix, depending on the group's own
 * expand flag. Tapping the toggle never changes that flag here. It only passes the group and
 * position to the OnArrowClick listener, so any change to what is shown must come from the model
 * being updated and the list redrawn.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.model.M_RightsType;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.view.FixedListView;

import java.util.List;

public class RightsTypeAdapter extends BaseListAdapter<M_RightsType> {

    int expandPosition = -1;

    /**
     * Replaced on every getView call that has rights to show, so it only refers to the nested
     * adapter built most recently, not to any particular row's.
     */
    RightsTypeRightsAdapter rightsTypeRightsAdapter;

    OnArrowClick onArrowClick;

    /**
     * Forwarded unchanged to each nested adapter, where it decides whether the member or the
     * original price is the headline.
     */
    boolean isMember;

    /**
     * Forwarded to the nested adapters, which put it only in the detail link of types 41 and 42.
     */
    String carID = "";

    /**
     * Same as the other constructor but also sets expandPosition, which otherwise stays at -1.
     */
    public RightsTypeAdapter(Context context, List<M_RightsType> values, int expandPosition, boolean isMember, String carID) {
        super(context, values);
        this.expandPosition = expandPosition;
        this.isMember = isMember;
        this.carID = carID;
    }

    public RightsTypeAdapter(Context context, List<M_RightsType> values, boolean isMember, String carID){
        super(context, values);
        this.isMember = isMember;
        this.carID = carID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and its holder stored as the tag only when no recycled view is
        // supplied; otherwise the holder is read back. Every view must therefore be set on each
        // call, or values from the row this view showed before stay visible.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_rights_type, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_RightsType rightsType = getItem(position);
        // A type other than 0, 1, 2, 3, 41 or 42 matches no case, so the header keeps whatever
        // label and colours the recycled row last had.
        switch (rightsType.getRightsType()) {
            case 0:
                // Type 0 is the only label without an item count; each other case appends the size
                // of the rights list in full-width brackets, e.g. a group with 3 rights shows its
                // label followed by (3).
                holder.tvRightsType.setText("平台权益");
                holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_platform));
                holder.llType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_platform));
                holder.llType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_platform));
                break;
            case 1:
                holder.tvRightsType.setText("好享服权益（" + ListUtils.getSize(rightsType.getRightsList()) + "）");
                holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_auto));
                holder.llType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_auto));
                holder.llType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_auto));
                break;
            case 2:
                holder.tvRightsType.setText("好享泊权益（" + ListUtils.getSize(rightsType.getRightsList()) + "）");
                holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_park));
                holder.llType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_park));
                holder.llType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_park));
                break;
            case 3:
                holder.tvRightsType.setText("好享驾权益（" + ListUtils.getSize(rightsType.getRightsList()) + "）");
                holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_drive));
                holder.llType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_drive));
                holder.llType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_drive));
                break;
            case 41:
                holder.tvRightsType.setText("特惠权益（" + ListUtils.getSize(rightsType.getRightsList()) + "）");
                // Type 41 uses the same colours as type 1; only the label differs.
                holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_auto));
                holder.llType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_auto));
                holder.llType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_auto));
                break;
            case 42:
                holder.tvRightsType.setText("不可购买（" + ListUtils.getSize(rightsType.getRightsList()) + "）");
                // Type 42 draws the header with grey stroke and border colours instead of a theme
                // pair.
                holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_a9));
                holder.llType.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_a9));
                holder.llType.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.border));
                break;
        }

        // The arrow and its text share one visibility flag, so the two clickable toggles appear or
        // disappear together.
        holder.ivArrow.setVisibility(rightsType.isShowArrow() ? View.VISIBLE : View.GONE);
        holder.tvExpand.setVisibility(rightsType.isShowArrow() ? View.VISIBLE : View.GONE);

        // The image and text show the action a tap would take: an up arrow and the collapse label
        // when expanded, a down arrow and the expand label when collapsed.
        if (rightsType.isExpand()) {
            holder.ivArrow.setImageResource(R.mipmap.auto_arrow_up);
            holder.tvExpand.setText("收起");
        } else {
            holder.ivArrow.setImageResource(R.mipmap.auto_arrow_down);
            holder.tvExpand.setText("展开");
        }

        // An empty or missing rights list hides the whole row body through llRoot. The nested
        // list's adapter is then not replaced, so a recycled FixedListView keeps an earlier
        // group's adapter while hidden.
        if(!ListUtils.isEmpty(rightsType.getRightsList())){
            holder.llRoot.setVisibility(View.VISIBLE);

            //如果是展开的，那么就全部显示，如果没展开的，那么只显示五个（41、42类型只显示四个）
            if (rightsType.isExpand()) {
                rightsTypeRightsAdapter = new RightsTypeRightsAdapter(mContext, rightsType.getRightsList(), isMember, carID);
                holder.lvRights.setAdapter(rightsTypeRightsAdapter);
            } else {
                // Collapsed groups show a prefix. For example, a type 41 group with 7 rights shows
                // items 0 to 3, a type 1 group with 7 shows items 0 to 4, and any group with 3
                // shows all 3.
                if (rightsType.getRightsType() == 41 || rightsType.getRightsType() == 42) {
                    if (rightsType.getRightsList().size() >= 4)
                        rightsTypeRightsAdapter = new RightsTypeRightsAdapter(mContext, rightsType.getRightsList().subList(0, 4), isMember, carID);
                    else
                        rightsTypeRightsAdapter = new RightsTypeRightsAdapter(mContext, rightsType.getRightsList(), isMember, carID);
                } else {
                    // subList returns a view backed by the model's list, so the nested adapter
                    // reads the same M_Rights objects, not copies.
                    if (rightsType.getRightsList().size() >= 5)
                        rightsTypeRightsAdapter = new RightsTypeRightsAdapter(mContext, rightsType.getRightsList().subList(0, 5), isMember, carID);
                    else
                        rightsTypeRightsAdapter = new RightsTypeRightsAdapter(mContext, rightsType.getRightsList(), isMember, carID);
                }
                holder.lvRights.setAdapter(rightsTypeRightsAdapter);
            }
        }else {
            holder.llRoot.setVisibility(View.GONE);
        }

        // Both listeners are set again on every getView and capture this call's group and
        // position, so a recycled row reports its current group. The callback is skipped while no
        // listener is set.
        holder.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onArrowClick != null)
                    onArrowClick.onArrowClick(rightsType, position);
            }
        });

        holder.tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onArrowClick != null)
                    onArrowClick.onArrowClick(rightsType, position);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's six views, bound from the inflated layout in the constructor, so the lookups
     * happen once per inflated row, not once per getView.
     */
    static class ViewHolder {
        @BindView(R.id.tv_rights_type)
        RoundTextView tvRightsType;
        @BindView(R.id.tv_expand)
        TextView tvExpand;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;
        @BindView(R.id.ll_type)
        RoundLinearLayout llType;
        @BindView(R.id.lv_rights)
        FixedListView lvRights;
        @BindView(R.id.ll_root)
        RoundLinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped group and its adapter position, whether the arrow or the expand text was
     * tapped.
     */
    public interface OnArrowClick {
        void onArrowClick(M_RightsType rightsType, int position);
    }

    /**
     * Rows read the field only when clicked, so a listener set after the list has rendered still
     * takes effect.
     */
    public void setOnArrowClick(OnArrowClick onArrowClick) {
        this.onArrowClick = onArrowClick;
    }
}
