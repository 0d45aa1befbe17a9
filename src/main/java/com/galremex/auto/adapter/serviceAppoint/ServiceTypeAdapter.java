/*
 * Shows services as selectable cards and tracks the user's picks as a list of service IDs kept
 * apart from the rows. Because the selection is separate, it survives setRecommendData replacing
 * the rows. setSelectService edits the selection, getSelectedServiceList maps it back to items,
 * and getView reads it on every bind to draw the border and tick. The two constructor flags fix
 * the display mode.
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

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.model.M_Service;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务适配器
 */
public class ServiceTypeAdapter extends BaseListAdapter<M_Service> {
    /**
     * When false, every row hides the recommend badge whatever the item says.
     */
    private boolean isRecommend;
    /**
     * True shows the first business's real and original prices and lets a second tap deselect.
     * False shows money plus word, and selection can only add.
     */
    private boolean isPrice;
    /**
     * Selected IDs in the order they were picked. Both adds in this class check contains first, so
     * they never insert a duplicate.
     */
    private List<String> selectData = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so a caller's changes show on the next redraw.
     */
    public List<String> getSelectData() {
        return selectData;
    }

    public ServiceTypeAdapter(Context context, List<M_Service> items, boolean isPrice, boolean isRecommend) {
        super(context, items);
        this.isPrice = isPrice;
        this.isRecommend = isRecommend;
    }

    /**
     * Every ID in data is added to the selection before the list is replaced, so recommended
     * services start out selected. IDs selected earlier are kept, and an ID already selected is
     * not added again.
     */
    public void setRecommendData(List<M_Service> data) {
        for (M_Service m : data) {
            if (!selectData.contains(m.getServiceID())) {
                selectData.add(m.getServiceID());
            }
        }
        // The rows are replaced only after the IDs are recorded, so the redraw below already shows
        // them selected.
        clearAll();
        addALL(data);
        notifyDataSetChanged();
    }

    /**
     * Returns true only for a new pick. With isPrice true, a first tap adds the ID and returns
     * true, and a second tap removes it and returns false. With isPrice false, the second tap
     * changes nothing and also returns false.
     */
    public boolean setSelectService(String id) {
        boolean isSelect = false;
        if (!selectData.contains(id)) {
            selectData.add(id);
            isSelect = true;
            notifyDataSetChanged();
        } else {
            if (isPrice) {
                selectData.remove(id);
                notifyDataSetChanged();
            }
        }
        return isSelect;
    }

    /**
     * Walks the selection in pick order and scans the rows for each ID, so the result follows pick
     * order. IDs with no matching row are skipped.
     */
    public List<M_Service> getSelectedServiceList() {
        List<M_Service> datas = new ArrayList<>();
        for (String id : selectData) {
            for (M_Service m : getData()) {
                if (id.equals(m.getServiceID())) {
                    datas.add(m);
                }
            }
        }
        return datas;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.auto_item_service_baoyang,null,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        M_Service m = getItem(i);

        // Rows are recycled, so each bind sets visibility explicitly: the repair block is always
        // hidden and the common block is always shown.
        holder.llOtherForRepair.setVisibility(View.GONE);
        holder.llCommon.setVisibility(View.VISIBLE);
        holder.tvName.setText(m.getServiceName());    //服务名称
        holder.tvUseNote.setText(m.getUseNote());     //使用说明
        holder.tvContent.setText(m.getContent());     //服务标题

        if (isPrice) {   //如果票据数据为空怎么办？
            holder.llMoney.setVisibility(View.VISIBLE);
            holder.tvDetails.setVisibility(View.GONE);
            holder.tvMoney.setText(Convert.getMoneyString3(Convert.getRoundMoney(Double.parseDouble(m.getBusinessList().get(0).getServiceMoney_real()))));
            // Example: ServiceMoney "120" with ServiceMoney_real "100" shows 100 as the price and
            // 120 struck through. Equal values hide the struck-through price.
            if(Double.parseDouble(m.getBusinessList().get(0).getServiceMoney())==Double.parseDouble(m.getBusinessList().get(0).getServiceMoney_real())) {
                holder.tvMoneyNew.setVisibility(View.GONE);
            } else {
                holder.tvMoneyNew.setVisibility(View.VISIBLE);
                // The strike flag is OR-ed into the existing paint flags so that the other flags
                // are kept.
                holder.tvMoneyNew.getPaint().setFlags(holder.tvMoneyNew.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tvMoneyNew.setText(Convert.getMoneyString3(Convert.getRoundMoney(Double.parseDouble(m.getBusinessList().get(0).getServiceMoney()))));
            }
        } else {    //价格区间
            holder.llMoney.setVisibility(View.GONE);
            holder.tvDetails.setVisibility(View.VISIBLE);
            holder.tvDetails.setText(Convert.getMoneyString3(m.getMoney()) + m.getWord());
        }

        //图片
        mImageManager.loadUrlImage(m.getPic(), holder.ivPic, R.mipmap.auto_default_img);

        //推荐
        if (!StringUtils.isBlank(m.getIsRecommend()) && isRecommend){
            // Only "1" shows the badge and "0" hides it. A blank value, or isRecommend false,
            // hides it in the else branch.
            if ("0".equals(m.getIsRecommend())){
                holder.rtvIsRecommend.setVisibility(View.GONE);
            }else if ("1".equals(m.getIsRecommend())){
                holder.rtvIsRecommend.setVisibility(View.VISIBLE);
            }
        }else {
            holder.rtvIsRecommend.setVisibility(View.GONE);
        }

        // Selected rows get the orange border and the tick. Every other row gets the faint border
        // and no tick, which resets what a recycled view showed.
        if (selectData != null && selectData.contains(m.getServiceID())) {
            holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
            holder.ivSelect.setVisibility(View.VISIBLE);
        } else {
            holder.llRoot.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.font_black_1D1D26_trans10));
            holder.ivSelect.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ll_other_for_repair)
        LinearLayout llOtherForRepair;
        @BindView(R.id.iv_pic)
        ImageView ivPic;
        @BindView(R.id.ll_common)
        LinearLayout llCommon;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_use_note)
        TextView tvUseNote;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_money)
        LinearLayout llMoney;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_money_new)
        TextView tvMoneyNew;
        @BindView(R.id.tv_details)
        TextView tvDetails;
        @BindView(R.id.ll_root)
        RoundLinearLayout llRoot;
        @BindView(R.id.rtv_is_recommend)
        RoundTextView rtvIsRecommend;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
