/*
 * Lists the businesses that offer one service, with every row always showing its details card. One
 * row is highlighted with a different background drawable and text color, and businesses already
 * chosen for the service get a tick. The constructor seeds the ticks from JSON stored under the
 * car id plus "selected", keeping the business id of every stored service whose id equals
 * serviceID. getView picks the highlighted row by comparing each position with index, which select
 * replaces outright, while setSelectBusiness adds a tick. Both redraw the whole list through
 * notifyDataSetChanged.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.R;
import com.galremex.auto.model.M_BusinessMember;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目选择界面的适配器
 */
public class ProjectDetailsThreeAdapter extends BaseListAdapter<M_BusinessMember> {
    /**
     * Position of the highlighted row, or -1 for none. No value is checked against the list size;
     * a value outside the range simply highlights no row.
     */
    private int index = -1;

    /**
     * Business ids shown with a tick. Nothing in this class removes an id once it has been added.
     */
    private List<String> selectedData = new ArrayList<>();

    public ProjectDetailsThreeAdapter(Context context, List<M_BusinessMember> list, int index, M_Car car, String serviceID) {
        super(context, list);
        this.index = index;
        // The key is the car id followed by "selected", so car must be non-null. A null result
        // leaves no ticks.
        JSONObject jsonObject = LibraryHelper.getJson(car.getCarID() + "selected");
        List<M_Service> selectService = new ArrayList<>();
        if (jsonObject != null) {
            try {
                // getString throws JSONException when there is no "service" key; the exception is
                // caught below, so the ticks start empty.
                String service = jsonObject.getString("service");
                selectService = JsonUtil.jsonToObjectList(service, M_Service.class);
                for (M_Service service1 : selectService) {
                    if (service1.getServiceID().equals(serviceID)) {
                        selectedData.add(service1.getBusinessMember().getBusinessID());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ids already present are ignored, so repeated calls cause no duplicate entry and no redraw.
     */
    public void setSelectBusiness(String business) {
        if (selectedData.contains(business)) return;
        selectedData.add(business);
        notifyDataSetChanged();
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller show up on the next redraw.
     */
    public List<String> getSelectedData() {
        return selectedData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when none is recycled. The row's holder rides in the view's
        // tag, so reused rows skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_list_card_three_item, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_BusinessMember item = getItem(position);
        // Both branches set the background and all three text colors, because a recycled row keeps
        // whatever its previous position set.
        if (index == position) {
            holder.rllDetails.setBackground(mContext.getResources().getDrawable(R.drawable.auto_bg_project_details));
            holder.tvService.setTextColor(mContext.getResources().getColor(R.color.font_fff0e4));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.font_fff0e4));
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.font_fff0e4));
        } else {
            holder.rllDetails.setBackground(mContext.getResources().getDrawable(R.drawable.auto_bg_project_details_white));
            holder.tvService.setTextColor(mContext.getResources().getColor(R.color.font_b46423));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.font_b46423));
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.font_b46423));
        }

        // INVISIBLE rather than GONE keeps the tick's space, so rows line up whether or not they
        // are selected.
        if (ListUtils.isEmpty(selectedData) || (!selectedData.contains(item.getBusinessID()))) {
            holder.ivSelected.setVisibility(View.INVISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.VISIBLE);
        }
        // The prices are compared as numbers, so "100" and "100.00" hide the struck-through
        // original price.
        if (Double.parseDouble(item.getServiceMoney()) == Double.parseDouble(item.getServiceMoney_real())){
            holder.tvOriginalPrice.setVisibility(View.GONE);
        } else {
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
        }
        mImageManager.loadUrlImageWithDefaultImg(item.getBusinessLogo(), holder.ivLogo, R.mipmap.icon_logo);
        holder.tvBusinessName.setText(item.getBusinessName());
        // OR-ing the strike-through flag again on a recycled row is harmless because the flag is
        // already set.
        holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // parseDouble throws on a null or non-numeric price string, so both prices must be numeric
        // for the row to draw.
        holder.tvOriginalPrice.setText(Convert.getMoneyString3(Convert.getRoundMoney(Double.parseDouble(item.getServiceMoney()))));
        holder.tvDiscountPrice.setText(Convert.getMoneyString3(Convert.getRoundMoney(Double.parseDouble(item.getServiceMoney_real()))));
        holder.tvContent.setText(item.getServiceInclude());
        holder.tvTime.setText("预计耗时：" + item.getNeedTime());
        return convertView;
    }

    /**
     * Replaces the highlighted position without a range check and redraws every row; passing -1
     * clears the highlight.
     */
    public void select(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_business_name)
        TextView tvBusinessName;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.tv_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.tv_service)
        TextView tvService;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rll_details)
        LinearLayout rllDetails;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
