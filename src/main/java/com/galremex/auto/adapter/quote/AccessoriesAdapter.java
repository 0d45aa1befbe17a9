/*
 * Lists the accessories of a quote, one M_Accessories per row, and recycles rows through a
 * ViewHolder kept in each view's tag. getView fills in the name, type, stock text, price and
 * quantity. It shows the struck-through shop price only when that price is higher than the price.
 */
package com.galremex.auto.adapter.quote;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Accessories;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.List;

public class AccessoriesAdapter extends BaseListAdapter<M_Accessories> {

    public AccessoriesAdapter(Context context, List<M_Accessories> projects) {
        super(context, projects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if(convertView == null){
            convertView = mInflater.inflate(R.layout.auto_item_quote_accessories, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // The position indexes straight into the list returned by getData.
        M_Accessories accessories = getData().get(position);

        viewHolder.tvAccessoriesName.setText(accessories.getAccessoriesName());
        // The three parts are joined with no separator.
        viewHolder.tvType.setText(accessories.getQualityType() + accessories.getBrand() + accessories.getBrandQuality());
        viewHolder.tvInventoryInfo.setText(accessories.getInventoryInfo());

        // setFlags replaces every paint flag with strike-through, so anti-aliasing has to be set
        // again afterwards. Swapping these two calls would drop it.
        viewHolder.tvAccessoriesShopPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tvAccessoriesShopPirce.getPaint().setAntiAlias(true);//抗锯齿

        viewHolder.tvPrice.setText(Convert.getMoneyString3(accessories.getPrice()));
        // intValue truncates, so a quantity of 2.9 is shown as "x2".
        viewHolder.tvAccessoriesNum.setText("x" + new Double(accessories.getAccessoriesNum()).intValue());

        // An equal or lower shop price hides the whole block. Both branches set visibility because
        // rows are recycled.
        if (accessories.getAccessoriesShopPirce() > accessories.getPrice()) {
            viewHolder.llShopPrice.setVisibility(View.VISIBLE);
            viewHolder.tvAccessoriesShopPirce.setText(Convert.getMoneyString3(accessories.getAccessoriesShopPirce()));
        } else {
            viewHolder.llShopPrice.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.tv_accessoriesName)
        TextView tvAccessoriesName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_inventoryInfo)
        TextView tvInventoryInfo;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_accessoriesShopPirce)
        TextView tvAccessoriesShopPirce;
        @BindView(R.id.ll_shop_price)
        LinearLayout llShopPrice;
        @BindView(R.id.tv_accessoriesNum)
        TextView tvAccessoriesNum;

        ViewHolder(View v){
            ButterKnife.bind(this, v);
        }
    }
}
