/*
 * Shows each project of a balance as a row with its name, price, quantity and a nested list of its
 * products. getView reuses a recycled row through the ViewHolder stored in the view's tag. It then
 * reads the M_Project at the position from getData. On every call it sets the content or
 * visibility of every view, so nothing from a previously shown project remains in the row. setData
 * replaces the whole list and asks the list to redraw.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Project;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;
import com.galremex.library.view.FixedListView;

import java.util.List;

public class CommitBalanceProjectAdapter extends BaseListAdapter<M_Project> {

    public CommitBalanceProjectAdapter(Context context, List<M_Project> list) {
        super(context, list);
    }

    @Override
    public void setData(List<M_Project> list) {
        // The old items are cleared before the new list is added, so the new list replaces them
        // rather than being appended. The list view is then notified so it rebuilds its rows.
        clearAll();
        addALL(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_commint_balance_project, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final M_Project project = getData().get(position);

        viewHolder.tvProjectName.setText(project.getProjectName() + " 项目工时费");

        // setFlags replaces the whole paint flag set, so anti-aliasing has to be switched back on
        // afterwards. The strike-through marks the original price.
        viewHolder.tvProjectP2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tvProjectP2.getPaint().setAntiAlias(true);
        // If money is 100 and real money is 80, P1 shows 80 formatted by getMoneyString3 and P2
        // shows 100 struck through. If the two are equal, only P1 is shown and P2 is hidden.
        if (project.getProjectMoney() == project.getProjectMoney_real()) {
            viewHolder.tvProjectP1.setText(Convert.getMoneyString3(project.getProjectMoney()));
            viewHolder.tvProjectP2.setVisibility(View.GONE);
        } else {
            viewHolder.tvProjectP1.setText(Convert.getMoneyString3(project.getProjectMoney_real()));
            viewHolder.tvProjectP2.setText(Convert.getMoneyString3(project.getProjectMoney()));
            viewHolder.tvProjectP2.setVisibility(View.VISIBLE);
        }
        viewHolder.tvProjectNum.setText("x" + Convert.getMoneyString(project.getProjectNum()));

        // A new product adapter is built on each bind. With a null or empty product list the
        // nested list is hidden, so a recycled row never shows the previous project's products.
        if (project.getProductList() != null && project.getProductList().isEmpty() == false) {
            viewHolder.lvProduct.setVisibility(View.VISIBLE);
            CommitBalanceProductAdapter productAdapter = new CommitBalanceProductAdapter(mContext, project.getProductList());
            viewHolder.lvProduct.setAdapter(productAdapter);
        } else {
            viewHolder.lvProduct.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_project_name) TextView tvProjectName;
        @BindView(R.id.tv_project_p1) TextView tvProjectP1;
        @BindView(R.id.tv_project_p2) TextView tvProjectP2;
        @BindView(R.id.tv_project_num) TextView tvProjectNum;
        @BindView(R.id.lv_product) FixedListView lvProduct;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
