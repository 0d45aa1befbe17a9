/*
 * Renders one row per M_Service for a balance commit, reusing recycled rows through the ViewHolder
 * kept in the view's tag. Each row shows the service's name, taken from getName when
 * getServiceName is null or empty. It hands the service's project and product lists to new
 * CommitBalanceProjectAdapter and CommitBalanceProductAdapter instances, one in each of two
 * FixedListViews.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Service;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.view.FixedListView;

import java.util.List;

/**
 * Services on a balance commit: each service's name with its projects (and their products) and
 * its own products in nested lists; an empty part is hidden.
 */
public class CommitBalanceAdapter extends BaseListAdapter<M_Service> {

    public CommitBalanceAdapter(Context context, List<M_Service> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag. A recycled row already carries a
        // holder, so the cast in the else branch relies on every row of this adapter having been
        // built here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_commit_balance, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        M_Service service = getItem(position);
        String name = service.getServiceName();
        if (name == null || name.length() == 0) {
            name = service.getName();
        }
        viewHolder.tvServiceName.setText(name);

        // Visibility is set in both branches because a recycled row may still show the lists of
        // the service it held before. A null list and an empty list both hide their part.
        if (service.getProjectList() != null && !service.getProjectList().isEmpty()) {
            viewHolder.lvProject.setVisibility(View.VISIBLE);
            viewHolder.lvProject.setAdapter(new CommitBalanceProjectAdapter(mContext, service.getProjectList()));
        } else {
            viewHolder.lvProject.setVisibility(View.GONE);
        }
        if (service.getProductList() != null && !service.getProductList().isEmpty()) {
            viewHolder.lvProduct.setVisibility(View.VISIBLE);
            viewHolder.lvProduct.setAdapter(new CommitBalanceProductAdapter(mContext, service.getProductList()));
        } else {
            viewHolder.lvProduct.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvServiceName;
        FixedListView lvProject;
        FixedListView lvProduct;

        ViewHolder(View view) {
            tvServiceName = (TextView) view.findViewById(R.id.tv_service_name);
            lvProject = (FixedListView) view.findViewById(R.id.lv_project);
            lvProduct = (FixedListView) view.findViewById(R.id.lv_product);
        }
    }
}
