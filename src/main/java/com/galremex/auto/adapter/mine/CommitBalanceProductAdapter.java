/*
 * Fills recycled rows through the tag-held ViewHolder. Prices go through Convert.getMoneyString3,
 * and the quantity goes through Convert.getMoneyString with an "x" in front.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Product;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.List;

/**
 * Product rows on a balance commit: name, price (the original struck out when it differs from
 * the real one) and quantity, like the project rows of CommitBalanceProjectAdapter.
 */
public class CommitBalanceProductAdapter extends BaseListAdapter<M_Product> {

    public CommitBalanceProductAdapter(Context context, List<M_Product> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_commit_balance_product, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        M_Product product = getItem(position);
        viewHolder.tvProductName.setText(product.getProductName());
        // Paint.setFlags replaces every paint flag, which drops anti-aliasing, so the next line
        // turns it back on. The strike-through is set on each bind, even for rows where this view
        // stays hidden.
        viewHolder.tvProductP2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tvProductP2.getPaint().setAntiAlias(true);
        // Equal amounts show one price and hide the second view. Otherwise, for example with money
        // 100 and real 80, tvProductP1 shows 80 and tvProductP2 shows 100 struck through. The
        // second view's visibility is set in both branches because recycled rows keep their
        // previous state.
        if (product.getProductMoney() == product.getProductMoney_real()) {
            viewHolder.tvProductP1.setText(Convert.getMoneyString3(product.getProductMoney()));
            viewHolder.tvProductP2.setVisibility(View.GONE);
        } else {
            viewHolder.tvProductP1.setText(Convert.getMoneyString3(product.getProductMoney_real()));
            viewHolder.tvProductP2.setText(Convert.getMoneyString3(product.getProductMoney()));
            viewHolder.tvProductP2.setVisibility(View.VISIBLE);
        }
        viewHolder.tvProductNum.setText("x" + Convert.getMoneyString(product.getProductNum()));
        return convertView;
    }

    static class ViewHolder {
        TextView tvProductName;
        TextView tvProductP1;
        TextView tvProductP2;
        TextView tvProductNum;

        ViewHolder(View view) {
            tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            tvProductP1 = (TextView) view.findViewById(R.id.tv_product_p1);
            tvProductP2 = (TextView) view.findViewById(R.id.tv_product_p2);
            tvProductNum = (TextView) view.findViewById(R.id.tv_product_num);
        }
    }
}
