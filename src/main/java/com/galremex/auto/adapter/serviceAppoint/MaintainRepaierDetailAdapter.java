/*
 * Shows each service in a maintenance or repair detail list with its name and up to three nested
 * lists: its projects, the products of its package, and its self-chosen products. getView reuses a
 * tag-stored ViewHolder, then for each non-empty list builds a new CommitBalanceProjectAdapter or
 * CommitBalanceProductAdapter and sets it on the matching FixedListView. Null or empty lists hide
 * their section. Visibility is set on both branches every time, so a recycled row never keeps a
 * section from the service it showed before.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.adapter.mine.CommitBalanceProductAdapter;
import com.galremex.auto.adapter.mine.CommitBalanceProjectAdapter;
import com.galremex.auto.model.M_Service;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.StringUtils;
import com.galremex.library.view.FixedListView;

import java.util.List;

public class MaintainRepaierDetailAdapter extends BaseListAdapter<M_Service> {

    public MaintainRepaierDetailAdapter(Context context, List<M_Service> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_maintain_repair_detail, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The service is read from getData() by position.
        final M_Service service = getData().get(position);
        viewHolder.tvServiceName.setText(service.getServiceName());
        // A null or empty project list hides the list view; a list of, say, 3 projects gets a new
        // adapter with those 3 items.
        if (service.getProjectList() == null || service.getProjectList().isEmpty()) {
            viewHolder.lvProject.setVisibility(View.GONE);
        } else {
            viewHolder.lvProject.setVisibility(View.VISIBLE);
            // A new adapter is built on each bind, because the holder may now be showing a
            // different service than before.
            CommitBalanceProjectAdapter adapter = new CommitBalanceProjectAdapter(mContext, service.getProjectList());
            viewHolder.lvProject.setAdapter(adapter);
        }

        // The package section appears only when the package object exists and its packageID is not
        // blank; a package with products but a blank id stays hidden as a whole.
        if (service.getPackageObj() == null|| StringUtils.isBlank(service.getPackageObj().getPackageID())) {
            viewHolder.llPackage.setVisibility(View.GONE);
        } else {
            viewHolder.llPackage.setVisibility(View.VISIBLE);
            // Inside a visible package only the product list is hidden when empty, so the package
            // section itself stays on screen.
            if (service.getPackageObj().getProductList() == null || service.getPackageObj().getProductList().isEmpty()) {
                viewHolder.lvPackageProduct.setVisibility(View.GONE);
            } else {
                viewHolder.lvPackageProduct.setVisibility(View.VISIBLE);
                CommitBalanceProductAdapter adapter = new CommitBalanceProductAdapter(mContext, service.getPackageObj().getProductList());
                viewHolder.lvPackageProduct.setAdapter(adapter);

            }
        }
        // Unlike the package case, an empty self-chosen list hides the whole llSelfChooseProduct
        // container rather than only the list. A service with 2 products shows the container with
        // an adapter of 2 items.
        if (service.getProductList() == null || service.getProductList().isEmpty()) {
            viewHolder.llSelfChooseProduct.setVisibility(View.GONE);
        } else {
            viewHolder.llSelfChooseProduct.setVisibility(View.VISIBLE);
            CommitBalanceProductAdapter adapter = new CommitBalanceProductAdapter(mContext, service.getProductList());
            viewHolder.lvSelfChooseProduct.setAdapter(adapter);
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through the generated binding class, matching each field
     * to the view with the annotated id.
     */
    static class ViewHolder {
        @BindView(R.id.tv_service_name)
        TextView tvServiceName;
        @BindView(R.id.lv_project)
        FixedListView lvProject;
        @BindView(R.id.tv_packageName)
        TextView tvPackageName;
        @BindView(R.id.tv_package_change)
        TextView tvPackageChange;
        @BindView(R.id.tv_packageMoney)
        TextView tvPackageMoney;
        @BindView(R.id.lv_package_product)
        FixedListView lvPackageProduct;
        @BindView(R.id.ll_package)
        LinearLayout llPackage;
        @BindView(R.id.tv_self_change)
        TextView tvSelfChange;
        @BindView(R.id.tv_self_choose_product_money)
        TextView tvSelfChooseProductMoney;
        @BindView(R.id.lv_self_choose_product)
        FixedListView lvSelfChooseProduct;
        @BindView(R.id.ll_self_choose_product)
        LinearLayout llSelfChooseProduct;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
