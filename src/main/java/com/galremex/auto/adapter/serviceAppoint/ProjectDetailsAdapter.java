/*
 * Lists the businesses that offer one service, drawing one row expanded into a details card and
 * the rest as title bars, and ticks the businesses already chosen for that service. The
 * constructor seeds the ticks from JSON stored under the car id plus "selected", keeping the
 * business id of each stored service whose id equals serviceID. select reorders the backing list
 * so that the expanded row sits first, and getView uses index to decide which row shows its
 * details. setSelectBusiness and select both redraw through notifyDataSetChanged.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * 项目列表的适配器
 */

public class ProjectDetailsAdapter extends BaseListAdapter<M_BusinessMember> {
    /**
     * Position of the expanded row, or -1 when every row is collapsed. select only ever sets it to
     * 0 or -1.
     */
    private int index = -1;

    private List<M_BusinessMember> businessList;

    /**
     * Business ids that get the tick mark. Nothing in this class removes an id once it has been
     * added.
     */
    private List<String> selectedData = new ArrayList<>();

    public ProjectDetailsAdapter(Context context, List<M_BusinessMember> list, int index, M_Car car, String serviceID) {
        super(context, list);
        this.businessList = list;
        this.index = index;
        // The stored selection is looked up under the car id followed by "selected", so car must
        // be non-null. A null result leaves no ticks.
        JSONObject jsonObject = LibraryHelper.getJson(car.getCarID() + "selected");
        List<M_Service> selectService = new ArrayList<>();
        if (jsonObject != null) {
            try {
                // getString throws JSONException when the object has no "service" key; the
                // exception is caught below and the adapter starts with no ticks.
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

    public int getIndex() {
        return index;
    }

    public void setSelectBusiness(String business) {
        // Ids already present are ignored, so a repeated call neither duplicates an entry nor
        // triggers a redraw.
        if (selectedData.contains(business)) return;
        selectedData.add(business);
        notifyDataSetChanged();
    }

    public List<String> getSelectedData() {
        return selectedData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_list_card_item, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_BusinessMember item = getItem(position);
        // The first row and the row just below the expanded one are drawn without the card
        // background. With index -1, both tests pick row 0 only.
        if (position == 0 || position == index + 1) {
            holder.llTitle.setBackground(null);
        } else {
            holder.llTitle.setBackground(mContext.getResources().getDrawable(R.drawable.auto_bg_card));
        }
        // Both branches set both views because a recycled row keeps whatever visibility its
        // previous position gave it.
        if (index == position) {
            holder.llTitle.setVisibility(View.GONE);
            holder.rllDetails.setVisibility(View.VISIBLE);
        } else {
            holder.llTitle.setVisibility(View.VISIBLE);
            holder.rllDetails.setVisibility(View.GONE);
        }
        mImageManager.loadUrlImageWithDefaultImg(item.getBusinessLogo(), holder.ivLogo, R.mipmap.icon_logo);
        mImageManager.loadUrlImageWithDefaultImg(item.getBusinessLogo(), holder.ivLogoAll, R.mipmap.icon_logo);
        holder.tvTitleName.setText(item.getBusinessName());
        // The prices are compared as numbers, so "100" and "100.00" count as equal and hide the
        // struck-through original price.
        if (Double.parseDouble(item.getServiceMoney()) == Double.parseDouble(item.getServiceMoney_real())){
            holder.tvTitleOriginalPrice.setVisibility(View.GONE);
            holder.tvOriginalPrice.setVisibility(View.GONE);
        } else {
            holder.tvTitleOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
        }
        holder.tvTitleOriginalPrice.getPaint().setFlags(holder.tvTitleOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // parseDouble throws on a null or non-numeric price string, so both prices must be numeric
        // for the row to draw.
        holder.tvTitleOriginalPrice.setText(Convert.getMoneyString3(Convert.getRoundMoney(Double.parseDouble(item.getServiceMoney()))));
        holder.tvTitleDiscountPrice.setText(Convert.getMoneyString3(Convert.getRoundMoney(Double.parseDouble(item.getServiceMoney_real()))));
        holder.tvBusinessName.setText(item.getBusinessName());
        holder.tvOriginalPrice.getPaint().setFlags(holder.tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvOriginalPrice.setText(Convert.getMoneyString3(Convert.getRoundMoney(Double.parseDouble(item.getServiceMoney()))));
        holder.tvDiscountPrice.setText(Convert.getMoneyString3(Convert.getRoundMoney(Double.parseDouble(item.getServiceMoney_real()))));
        holder.tvContent.setText(item.getServiceInclude());
        holder.tvTime.setText("预计耗时：" + item.getNeedTime());
        if (ListUtils.isEmpty(selectedData) || (!selectedData.contains(item.getBusinessID()))) {
            holder.ivSelected.setVisibility(View.INVISIBLE);
        } else {
            holder.ivSelected.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Expands the clicked row and moves it to the top, or collapses it if it was already expanded,
     * then returns the clicked row's adjusted index. position is the slot the current top row goes
     * back to, and -1 means there is none. Example: with A,B,C,D collapsed, select(2,-1) gives
     * C,A,B,D and returns 2. Then select(2,2) for B puts C back at 2, lowers the index to 1 and
     * gives B,A,C,D. Finally select(0,1) collapses B and restores A,B,C,D.
     */
    public int select(int index, int position, ListView mListView) {
        if (this.index == index) {
            this.index = -1;
        } else {
            this.index = 0;
        }
        // Puts the current top row back at position. Rows 1 through position shift up by one, so a
        // clicked index in that range is lowered to keep pointing at the same row.
        if (index != 0 && position != -1 && position > 0 ) {
            M_BusinessMember business = businessList.get(0);
            businessList.remove(0);
            businessList.add(position, business);
            if (index <= position) {
                index = index - 1;
            }
        }
        M_BusinessMember business = businessList.get(index);
        businessList.remove(index);
        // Collapsing the top row sends it back to position; every other case puts the clicked row
        // first.
        if (index == 0 && this.index == -1 && position != -1) {
            businessList.add(position, business);
        } else {
            businessList.add(0, business);
        }
        notifyDataSetChanged();
        mListView.setSelection(0);
        return index;
    }

    static class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.iv_logo_all)
        ImageView ivLogoAll;
        @BindView(R.id.ll_title)
        LinearLayout llTitle;
        @BindView(R.id.tv_title_name)
        TextView tvTitleName;
        @BindView(R.id.tv_title_original_price)
        TextView tvTitleOriginalPrice;
        @BindView(R.id.tv_title_discount_price)
        TextView tvTitleDiscountPrice;
        @BindView(R.id.tv_business_name)
        TextView tvBusinessName;
        @BindView(R.id.tv_original_price)
        TextView tvOriginalPrice;
        @BindView(R.id.tv_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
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
