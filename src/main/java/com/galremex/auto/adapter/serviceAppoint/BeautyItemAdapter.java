/*
 * Shows service items as selectable cards and tracks which service IDs are chosen. Selection lives
 * in selectData, a list of IDs with no repeats. setRecommendData preselects a whole list,
 * setSelectService toggles a single ID, and getSelectedServiceList maps the IDs back to models.
 * getView outlines and ticks any card whose ID is in selectData, and it shows either a price or a
 * price-plus-word description depending on isPrice.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundLinearLayout;
import com.galremex.auto.R;
import com.galremex.auto.model.M_Service;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;

import java.util.ArrayList;
import java.util.List;

/**
 * 美容装饰内容
 */
public class BeautyItemAdapter extends BaseListAdapter<M_Service> {

    /**
     * Also decides whether a selected service can be deselected: only when true does
     * setSelectService remove an ID.
     */
    private boolean isPrice; //true：显示金额 false：显示说明

    /**
     * Returns the adapter's own list, so callers changing it change the selection without a
     * rebind.
     */
    public List<String> getSelectData() {
        return selectData;
    }

    /**
     * Selected service IDs in the order they were picked; the contains checks before each add keep
     * out duplicates.
     */
    private List<String> selectData = new ArrayList<>();

    public BeautyItemAdapter(Context context, List<M_Service> datas, boolean isPrice) {
        super(context, datas);

        this.isPrice = isPrice;
    }

    /**
     * Every given service is marked selected before the list replaces the current data, so all
     * recommended cards render ticked.
     */
    public void setRecommendData(List<M_Service> list) {
        for (M_Service service : list) {
            if (!selectData.contains(service.getServiceID())) {
                selectData.add(service.getServiceID());
            }
        }
        clearAll();
        addALL(list);
        notifyDataSetChanged();
    }
    
    /**
     * Returns true only when the ID was newly added. An already-selected ID returns false whether
     * or not it is removed: when isPrice is true it is deselected, otherwise nothing changes.
     */
    public boolean setSelectService(String serviceID) {
        boolean ret = false;
        if (!selectData.contains(serviceID)) {
            selectData.add(serviceID);
            notifyDataSetChanged();
            ret = true;
        } else {
            if (isPrice) {
                selectData.remove(serviceID);
                notifyDataSetChanged();
            }
        }

        return ret;
    }

    /**
     * Output follows selectData's order, not list order; an ID with no matching model adds
     * nothing, and an ID matching two models adds both.
     */
    public  List<M_Service> getSelectedServiceList() {
           List<M_Service> models = new ArrayList<>();
            for (String serviceID : selectData) {
                for (M_Service model : getData()) {
                    if(serviceID.equals(model.getServiceID())) {
                        models.add(model);
                    }
                }
            }
        return models;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_service_beauty, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_Service model = getItem(position);

        // The row with this exact name uses the alternate layout, and its name, notes, price and
        // picture are not set.
        if ("其他维修项目".equals(model.getServiceName())) {
            holder.llOtherForRepair.setVisibility(View.VISIBLE);
            holder.llCommon.setVisibility(View.GONE);
        } else {
            holder.llOtherForRepair.setVisibility(View.GONE);
            holder.llCommon.setVisibility(View.VISIBLE);

            holder.tvName.setText(model.getServiceName());
            holder.tvUseNote.setText(model.getUseNote());
            holder.tvContent.setText(model.getContent());
            // Example with isPrice false: the details text is getMoneyString3 of the money
            // followed directly by getWord(), and the bare money view is hidden.
            if (isPrice) {
                holder.tvMoney.setVisibility(View.VISIBLE);
                holder.tvDetails.setVisibility(View.GONE);
                holder.tvMoney.setText(Convert.getMoneyString3(model.getMoney()));
            } else {
                holder.tvMoney.setVisibility(View.GONE);
                holder.tvDetails.setVisibility(View.VISIBLE);
                holder.tvDetails.setText(Convert.getMoneyString3(model.getMoney()) + model.getWord());
            }
            mImageManager.loadUrlImage(model.getPic(), holder.ivPic, R.mipmap.auto_default_img);
        }

        // Selection is shown by both the stroke colour and the tick, and both are reset for
        // unselected rows because views are recycled.
        if (selectData == null || !selectData.contains(model.getServiceID())) {
            holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_1D1D26_trans10));
            holder.ivSelect.setVisibility(View.GONE);
        } else {
            holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
            holder.ivSelect.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Widget cache for one service card, filled through ButterKnife.bind when the row is first
     * inflated.
     */
    static class ViewHolder {
        @BindView(R.id.ll_root) RoundLinearLayout llRoot;
        
        @BindView(R.id.ll_other_for_repair) LinearLayout llOtherForRepair;
        @BindView(R.id.iv_pic) ImageView ivPic;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_use_note) TextView tvUseNote;
        @BindView(R.id.tv_content) TextView tvContent;

        @BindView(R.id.tv_money) TextView tvMoney;
        @BindView(R.id.tv_details) TextView tvDetails;
        @BindView(R.id.ll_common) LinearLayout llCommon;
        
        @BindView(R.id.iv_select) ImageView ivSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
