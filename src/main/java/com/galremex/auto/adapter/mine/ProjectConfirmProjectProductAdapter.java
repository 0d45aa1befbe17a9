/*
 * Shows the accompanying products of one project inside the nested list of a
 * ProjectConfirmProjectAdapter row, with picture, name plus an icon, price and quantity in each
 * row. The outer adapter creates a new instance for each project it binds, passing that project's
 * product list. This adapter handles no taps itself; taps on its rows reach the outer adapter's
 * item listener.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Product;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.List;

/**
 * 确认方案项目-配套商品适配器
 */

public class ProjectConfirmProjectProductAdapter extends BaseListAdapter<M_Product> {

    public ProjectConfirmProjectProductAdapter(Context context, List<M_Product> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectConfirmProjectProductAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_project_confirm_project_product, null, false);
            holder = new ProjectConfirmProjectProductAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProjectConfirmProjectProductAdapter.ViewHolder) convertView.getTag();
        }

        // The item is read straight from the backing list by position. The URL goes to the image
        // loader together with R.mipmap.auto_default_img, and the name is passed to
        // Convert.tvBottomAddImg with R.mipmap.auto_tuijian.
        M_Product product = getData().get(position);
        mImageManager.loadUrlImage(product.getProductPic(), holder.ivProductPic, R.mipmap.auto_default_img);
        Convert.tvBottomAddImg(mContext, holder.tvProductNameDetail, product.getProductName(), R.mipmap.auto_tuijian);
        // Price and quantity use the same getMoneyString3 and x-prefixed getMoneyString formatting
        // as the outer project row.
        holder.tvProductMoney.setText(Convert.getMoneyString3(product.getProductMoney_new()));
        holder.tvProductNum.setText("x"+Convert.getMoneyString(product.getProductNum()));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_product_pic)
        ImageView ivProductPic;
        @BindView(R.id.tv_product_name_detail)
        TextView tvProductNameDetail;
        @BindView(R.id.tv_product_money)
        TextView tvProductMoney;
        @BindView(R.id.tv_product_num)
        TextView tvProductNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
