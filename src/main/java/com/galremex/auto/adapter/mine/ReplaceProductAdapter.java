/*
 * Lists candidate replacement products, each with picture, price, name and a select button, and
 * highlights one selected row. selectedPosition holds that row's index, with -1 meaning none. A
 * tap on a select button stores its position and redraws the list. getView styles the row at
 * selectedPosition and restores every other row to the look the holder recorded from its freshly
 * inflated layout. The setData overloads and the record edits change the backing list and redraw
 * every row.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.model.M_Product;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.List;

/**
 * 替换商品适配器
 */

public class ReplaceProductAdapter extends BaseListAdapter<M_Product> {

    // 是否处于编辑状态
    private boolean isEdit;

    // 选中的行
    private int selectedPosition = -1;

    public ReplaceProductAdapter(Context context, List<M_Product> mDatas) {
        super(context, mDatas);
    }

    /**
     * With isAppend false the list is replaced; with true the new products follow the existing
     * ones.
     */
    @Override
    public void setData(List<M_Product> data, boolean isAppend) {
        if (!isAppend) {
            clearAll();
        }
        addALL(data);
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<M_Product> data) {
        clearAll();
        addALL(data);
        notifyDataSetChanged();
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Replaces the item at position in the backing list in place, so the index must lie within the
     * list.
     */
    @Override
    public void refreshOneRecord(M_Product record, int position) {
        getData().set(position, record);
        notifyDataSetChanged();
    }

    @Override
    public void removeOneRecord(int position) {
        getData().remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_replace_product, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        M_Product product = getData().get(position);
        mImageManager.loadUrlImageWithDefaultImg(product.getProductPic(), holder.ivProductPic, R.mipmap.auto_default_img);
        // The price gets the ￥ sign in front, and the name is passed to Convert.tvBottomAddImg
        // with R.mipmap.auto_alternative.
        holder.tvProductMoney.setText("￥"+Convert.getMoneyString(product.getProductMoney()));
        Convert.tvBottomAddImg(mContext, holder.tvProductName, product.getProductName(), R.mipmap.auto_alternative);

        // Both branches are needed because rows are recycled and a view last styled as selected
        // must be reset. Example: select row 2, then row 4; the redraw restores row 2 from the
        // holder's defaults and styles row 4.
        if (position == selectedPosition) {
            holder.tvSelect.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.auto_theme_color));
            holder.tvSelect.setTextColor(Color.WHITE);
            holder.tvSelect.setText("选择");
        } else {
            holder.tvSelect.getDelegate().setBackgroundColor(holder.defaultBgColor);
            holder.tvSelect.setTextColor(holder.defaultTextColors);
            holder.tvSelect.setText(holder.defaultText);
        }

        // The listener is set again on each bind and restyles the tapped view: theme
        // background, white text and the label "选择". The tapped position is kept as the selection.
        holder.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RoundTextView  tvSelect = (RoundTextView) view;
                tvSelect.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.auto_theme_color));
                tvSelect.setTextColor(Color.WHITE);
                tvSelect.setText("选择");
                // Storing the position and redrawing is what keeps the highlight across later
                // binds.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_product_pic)
        ImageView ivProductPic;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_money)
        TextView tvProductMoney;
        @BindView(R.id.tv_select)
        RoundTextView tvSelect;

        int defaultBgColor;
        ColorStateList defaultTextColors;
        CharSequence defaultText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Captured right after binding, before any selected styling is applied, so these hold
            // the layout's own button background, text colours and label that getView uses to
            // reset rows.
            defaultBgColor = tvSelect.getDelegate().getBackgroundColor();
            defaultTextColors = tvSelect.getTextColors();
            defaultText = tvSelect.getText();
        }
    }
}
