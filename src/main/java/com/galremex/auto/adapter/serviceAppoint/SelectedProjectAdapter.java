/*
 * Draws each chosen service as a list row, grouping rows into blocks by usability, business and
 * store. From a row the user can pick one block, choose a store, open the service or swipe to
 * delete it. getView compares each item with the one before it and with the shared selected,
 * indexList and lastIndexList state to decide the row's header, block background and controls.
 * Click handlers change selected or serviceList, call notifyDataSetChanged so visible rows are
 * drawn again, and report the event to the matching listener. Rows are recycled through a
 * ViewHolder stored in the view's tag, so most branches set both states to overwrite values left
 * by an earlier item.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.galremex.auto.R;
import com.galremex.auto.model.M_Service;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;
import com.galremex.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectedProjectAdapter extends BaseListAdapter<M_Service> {

    private OnDeleteClickListener onDeleteClickListener;
    private OnSelectClickListener onSelectClickListener;
    private OnSelectCompanyListener onSelectCompanyListener;
    private OnItemCilcikListener onItemCilcikListener;

    /**
     * The same list object is handed to the base adapter, and the delete handler removes items
     * from it directly.
     */
    private List<M_Service> serviceList;
    /**
     * Parallel lists: entry i of lastIndexList is the last position of the block whose first
     * position is entry i of indexList.
     */
    private List<Integer> indexList = new ArrayList<>();
    private List<Integer> lastIndexList = new ArrayList<>();
    /**
     * First position of the chosen block, or -1 for none. A value not found in indexList tints no
     * block.
     */
    private int selected = -1;

    /**
     * Leaves indexList and lastIndexList empty, so end stays -1 and no block is tinted orange.
     * Only the header of the row at selected still turns orange.
     */
    public SelectedProjectAdapter(Context context, List<M_Service> modelList) {
        super(context, modelList);

        this.serviceList = modelList;

    }

    /**
     * Keeps the caller's lists by reference, so later changes the caller makes to them show up on
     * the next redraw.
     */
    public SelectedProjectAdapter(Context context, List<M_Service> modelList, List<Integer> indexList, List<Integer> lastIndexList, int selected) {
        super(context, modelList);

        this.serviceList = modelList;
        this.indexList = indexList;
        this.lastIndexList = lastIndexList;
        this.selected = selected;
    }


    /**
     * Only stores the value; the caller has to call notifyDataSetChanged for rows to redraw.
     */
    public void setSelected(int selected){
        this.selected = selected;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.auto_item_selected_project,null,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final M_Service model = getItem(position);

        if(position == 0){ //列表的第一项显示标题
            holder.llBusinessName.setVisibility(View.VISIBLE);
            if("1".equals(model.getCanUSE())){
                holder.tvCanUse.setVisibility(View.GONE);
            }else {
                holder.tvCanUse.setVisibility(View.VISIBLE);
            }

        }else{

            // A header starts a new block when canUSE, business name or store name differs from
            // the previous row. For example, two rows from the same business but different stores
            // each get a header. These getters must return non-null values, or equals throws.
            if(model.getCanUSE().equals(getItem(position-1).getCanUSE())){
                if(model.getBusinessMember().getBusinessName().equals(getItem(position-1).getBusinessMember().getBusinessName())){
                    if(model.getCompany().getName().equals(getItem(position-1).getCompany().getName())){
                        holder.llBusinessName.setVisibility(View.GONE);
                    }else {
                        holder.llBusinessName.setVisibility(View.VISIBLE);
                    }

                }else{
                    holder.llBusinessName.setVisibility(View.VISIBLE);
                }
            }else{
                holder.llBusinessName.setVisibility(View.VISIBLE);
            }


            // The usability label appears wherever canUSE changes from the previous row, in either
            // direction.
            if(model.getCanUSE().equals(getItem(position-1).getCanUSE())){
                holder.tvCanUse.setVisibility(View.GONE);
            }else {
                holder.tvCanUse.setVisibility(View.VISIBLE);
            }

        }

        //模块条状背景
        int end = -1;

        // Finds the end of the chosen block. For example, with indexList [0,3], lastIndexList
        // [2,5] and selected 3, end is 5, so rows 3 to 5 are tinted orange.
        if(indexList.indexOf(selected) >-1){
            end = lastIndexList.get(indexList.indexOf(selected));
        }


        // A block's last row gets rounded bottom corners and shows the divider below it. Other
        // rows use the middle shape with the divider hidden.
        if(lastIndexList.contains(position)){
            if(position >= selected && position <= end){
                holder.swipeMenuLayout.setBackgroundResource(R.drawable.auto_shape_corner_down_orange);
            }else {
                holder.swipeMenuLayout.setBackgroundResource(R.drawable.auto_shape_corner_down);
            }
            holder.diver.setVisibility(View.VISIBLE);
        }else {
            if(position >= selected && position <= end){
                holder.swipeMenuLayout.setBackgroundResource(R.drawable.auto_shape_corner_middle_orange);
            }else {
                holder.swipeMenuLayout.setBackgroundResource(R.drawable.auto_shape_corner_middle);
            }
            holder.diver.setVisibility(View.GONE);
        }


        //empty的背景
        if(position >= selected && position <= end){
            // The strip view uses the same tint rule, so it matches the tinted block around it.
            holder.view.setBackgroundResource(R.drawable.auto_shape_corner_middle_orange);
        }else {
            holder.view.setBackgroundResource(R.drawable.auto_shape_corner_middle);
        }



        //标题的背景
        if(selected == position){
            // The chosen row shows the filled selection icon in place of the empty one.
            holder.llBusinessName.setBackgroundResource(R.drawable.auto_shape_corner_up_orange);

            holder.ivSelect.setVisibility(View.GONE);
            holder.ivSelected.setVisibility(View.VISIBLE);

        }else {
            holder.llBusinessName.setBackgroundResource(R.drawable.auto_shape_corner_up);


            // Unusable rows still show an icon, but the unselect image marks them as not
            // selectable.
            if("1".equals(model.getCanUSE())){
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.ivSelect.setImageResource(R.mipmap.auto_icon_select);

                holder.ivSelected.setVisibility(View.GONE);
            }else {
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.ivSelect.setImageResource(R.mipmap.auto_icon_unselect);

                holder.ivSelected.setVisibility(View.GONE);
            }

        }


        // Only usable rows get active colours, the store arrow and a working select handler.
        if("1".equals(model.getCanUSE())){
            holder.tvOriginalPrice.setTextColor(mContext.getResources().getColor(R.color.font_cca16a));
            holder.tvDiscountPrice.setTextColor(mContext.getResources().getColor(R.color.font_orange_ff9000));
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.auto_icon_arrow_right);
            holder.tvStore.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            holder.tvStore.setTextColor(mContext.getResources().getColor(R.color.font_orange_ff9000));

            holder.llSelect.setClickable(true);
            holder.llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A visible ivSelect means this row is not the current choice, so the click
                    // selects it. Otherwise the click clears the choice and reports it through
                    // onDeleteClick.
                    if(holder.ivSelect.getVisibility() == View.VISIBLE){
                        selected = position;
                        if(onSelectClickListener != null){
                            onSelectClickListener.onSelectClick(position);
                        }
                    }else {
                        selected = -1;
                        if(onSelectClickListener != null){
                            onSelectClickListener.onDeleteClick();
                        }
                    }

                    notifyDataSetChanged();
                }
            });

        }else {

            holder.tvOriginalPrice.setTextColor(mContext.getResources().getColor(R.color.font_black_999));
            holder.tvDiscountPrice.setTextColor(mContext.getResources().getColor(R.color.font_black_999));
            holder.tvStore.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvStore.setTextColor(mContext.getResources().getColor(R.color.font_black_999));

            // Turns off clicks on unusable rows so they cannot be chosen.
            holder.llSelect.setClickable(false);

        }
        holder.tvBusinessName.setText(model.getBusinessMember().getBusinessName());
        // A blank store name shows a prompt asking the user to pick a service store.
        holder.tvStore.setText(StringUtils.isBlank(model.getCompany().getName()) ? "选择服务门店" : model.getCompany().getName());
        holder.tvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSelectCompanyListener != null){
                    onSelectCompanyListener.onSelectCompany(position);
                }
            }
        });

        // The default image is shown while the picture loads or when it cannot be loaded.
        mImageManager.loadUrlImage(model.getPic(),holder.ivPic, R.mipmap.auto_default_img);
        holder.tvProjectName.setText(model.getServiceName());

        // The struck-through original price appears only when its value differs from the real
        // price.
        if(Double.parseDouble(model.getBusinessMember().getServiceMoney()) == Double.parseDouble(model.getBusinessMember().getServiceMoney_real())){
            holder.tvOriginalPrice.setVisibility(View.GONE);
        }else {
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
        }

        // OR-ing in the strike-through flag keeps the paint's other flags, and setting it again on
        // a recycled row changes nothing.
        holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both price strings must parse as numbers, or Double.parseDouble throws while the row is
        // being bound.
        holder.tvOriginalPrice.setText(Convert.getMoneyString3(Convert.getRoundMoney(Double.parseDouble(model.getBusinessMember().getServiceMoney()))));
        holder.tvDiscountPrice.setText(Convert.getMoneyString3(Convert.getRoundMoney(Double.parseDouble(model.getBusinessMember().getServiceMoney_real()))));

        //删除按钮
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the swipe menu first so that a recycled view does not come back still
                // open.
                holder.swipeMenuLayout.quickClose();

                M_Service m = serviceList.get(position);

                serviceList.remove(position);

                // Moves selected down so it still points at the same item. For example, with
                // selected 4, deleting row 1 makes it 3.
                if(selected > position){
                    selected --;
                }

                notifyDataSetChanged();

                // The position passed here is the former index of the removed item.
                if(onDeleteClickListener != null) onDeleteClickListener.onDeleteClick(m, position);
            }
        });

        holder.llService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item at click time from serviceList, using the position captured when
                // the row was last bound.
                if(onItemCilcikListener != null) onItemCilcikListener.onItemCilcik(serviceList.get(position).getServiceID(), serviceList.get(position).getCanUSE());
            }
        });

        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the row layout through the matching ViewBinding
     * class.
     */
    static class ViewHolder {
        @BindView(R.id.ll_business_name)
        LinearLayout llBusinessName;
        @BindView(R.id.ll_service)
        LinearLayout llService;
        @BindView(R.id.ll_select)
        LinearLayout llSelect;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.tv_business_name)
        TextView tvBusinessName;
        @BindView(R.id.tv_store)
        TextView tvStore;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.tv_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.swipeMenuLayout)
        SwipeMenuLayout swipeMenuLayout;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.diver)
        View diver;
        @BindView(R.id.tv_can_use)
        TextView tvCanUse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    //删除事件
    public interface OnDeleteClickListener{
        /**
         * Called after the item is already removed and the list has been told to redraw.
         */
        void onDeleteClick(M_Service model, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    //选择服务项目事件
    public interface OnSelectClickListener{
        void onSelectClick(int position);
        /**
         * Means the choice was cleared; no row was removed.
         */
        void onDeleteClick();
    }

    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    //选择门店
    public interface OnSelectCompanyListener{
        /**
         * Passes the row position so the listener can change that item's store.
         */
        void onSelectCompany(int position);
    }

    public void setOnSelectCompanyListener(OnSelectCompanyListener onSelectCompanyListener) {
        this.onSelectCompanyListener = onSelectCompanyListener;
    }

    //点击服务项目事件
    public interface OnItemCilcikListener{
        /**
         * canUse is passed through unchanged, so the listener can treat unusable services
         * differently.
         */
        void onItemCilcik(String serviceID, String canUse);
    }

    public void setOnItemCilcikListener(OnItemCilcikListener onItemCilcikListener) {
        this.onItemCilcikListener = onItemCilcikListener;
    }
}
