/*
 * Binds each M_Product into a row of auto_item_service_info, the layout ProjectInfoAdapter also
 * uses, and reuses views through the tag-held ViewHolder.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Product;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.List;

/**
 * 产品赠送 inside a service row: name and count of each product.
 */
public class ProductInfoAdapter extends BaseListAdapter<M_Product> {

    public ProductInfoAdapter(Context context, List<M_Product> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_service_info, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_Product product = getItem(position);
        // getProductName is used first. When it is null or empty the row falls back to getName, so
        // either field of M_Product can carry the label.
        String name = product.getProductName();
        if (name == null || name.length() == 0) {
            name = product.getName();
        }
        holder.tvName.setText(name);
        // The count is rendered by Convert.getMoneyString, the same call used for money amounts,
        // and prefixed with "x".
        holder.tvNum.setText("x" + Convert.getMoneyString(product.getProductNum()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvNum;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
