/*
 * Feeds an ExpandableListView from a list of M_Package: each package is a group, and its
 * getProductList entries are that group's children. The counts report zero for a null package list
 * or a null product list, and the getters are only reached for positions below those counts. Group
 * and child views are recycled through holders stored in the view tags.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Package;
import com.galremex.auto.model.M_Product;
import com.galremex.library.util.Convert;

import java.util.List;

/**
 * 改装套餐: one group per package (name and note) with the package's products as children.
 */
public class ModifyPackageAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<M_Package> packageList;

    public ModifyPackageAdapter(Context context, List<M_Package> packageList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.packageList = packageList;
    }

    /**
     * A null list reports no groups, so no group position is then asked for, and the other methods
     * can index packageList directly.
     */
    @Override
    public int getGroupCount() {
        return packageList == null ? 0 : packageList.size();
    }

    /**
     * A package with a null product list counts as having no children, which keeps getChild from
     * being reached for it.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        List<M_Product> products = packageList.get(groupPosition).getProductList();
        return products == null ? 0 : products.size();
    }

    @Override
    public M_Package getGroup(int groupPosition) {
        return packageList.get(groupPosition);
    }

    @Override
    public M_Product getChild(int groupPosition, int childPosition) {
        return packageList.get(groupPosition).getProductList().get(childPosition);
    }

    /**
     * Ids are plain positions and hasStableIds reports false, so an id does not follow its item
     * when the list changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_modify_package, null, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        M_Package m = getGroup(groupPosition);
        holder.tvName.setText(m.getName());
        holder.tvNote.setText(m.getNote());
        // The note view is hidden when the note is null or empty. Visibility is set on every bind
        // because group views are recycled.
        holder.tvNote.setVisibility(m.getNote() == null || m.getNote().length() == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_modify_package_product, null, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        M_Product product = getChild(groupPosition, childPosition);
        holder.tvProductName.setText(product.getProductName());
        // Children show only the real price. CommitBalanceProductAdapter, by contrast, also shows
        // the original price when the two differ.
        holder.tvProductMoney.setText(Convert.getMoneyString3(product.getProductMoney_real()));
        holder.tvProductNum.setText("x" + Convert.getMoneyString(product.getProductNum()));
        return convertView;
    }

    /**
     * Returning true lets child rows receive clicks in the ExpandableListView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class GroupHolder {
        TextView tvName;
        TextView tvNote;

        GroupHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvNote = (TextView) view.findViewById(R.id.tv_note);
        }
    }

    static class ChildHolder {
        TextView tvProductName;
        TextView tvProductMoney;
        TextView tvProductNum;

        ChildHolder(View view) {
            tvProductName = (TextView) view.findViewById(R.id.tv_product_name);
            tvProductMoney = (TextView) view.findViewById(R.id.tv_product_money);
            tvProductNum = (TextView) view.findViewById(R.id.tv_product_num);
        }
    }
}
