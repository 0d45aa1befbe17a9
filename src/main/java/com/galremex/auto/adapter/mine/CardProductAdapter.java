/*
 * Feeds a list view of the products a card covers (M_Product), one row per product with its name
 * and a "剩余 usable/total" count. The two numbers are formatted by Convert.getMoneyString. Rows are
 * recycled through a ViewHolder kept in the row's tag.
 */
package com.galremex.auto.adapter.mine;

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
 * 卡券包含的商品: name and how many of it the card still covers out of the total.
 */
public class CardProductAdapter extends BaseListAdapter<M_Product> {

    public CardProductAdapter(Context context, List<M_Product> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // auto_item_card_content is the same row layout CardProjectAdapter uses; the two
            // differ only in the trailing "次" that CardProjectAdapter adds.
            convertView = mInflater.inflate(R.layout.auto_item_card_content, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_Product product = getItem(position);
        holder.tvName.setText(product.getProductName());
        // The usable count comes first and the product amount second, as "剩余" usable "/" total.
        holder.tvNum.setText("剩余" + Convert.getMoneyString(product.getUsableCount())
                + "/" + Convert.getMoneyString(product.getProductAmount()));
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
