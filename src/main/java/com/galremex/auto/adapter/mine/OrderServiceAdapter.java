/*
 * Fills the service rows of an order detail from M_Service items. getView reuses the holder
 * through the view tag, shows the service name, and shows the project name only when it is not
 * blank. It then compares the service money with the real money: equal amounts show one price,
 * while different ones show the real price plus the other amount struck through.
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
import com.galremex.auto.model.M_Service;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;
import com.galremex.library.util.StringUtils;

import java.util.List;

public class OrderServiceAdapter extends BaseListAdapter<M_Service> {
    public OrderServiceAdapter(Context mContext, List<M_Service> data) {
        super(mContext, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_order_detail_service, null, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        M_Service service = getData().get(position);
        // setFlags replaces all paint flags, so anti-aliasing has to be turned back on in the next
        // line. The strike is applied on every bind, even when the view is hidden afterwards.
        holder.serviceMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        holder.serviceMoney.getPaint().setAntiAlias(true);//抗锯齿

        holder.tvServiceName.setText(service.getServiceName());
        // A blank project name collapses the line with GONE, so it takes no space.
        if (!StringUtils.isBlank(service.getProjectName())) {
            holder.tvProjectName.setVisibility(View.VISIBLE);
            holder.tvProjectName.setText(service.getProjectName());
        } else {
            holder.tvProjectName.setVisibility(View.GONE);
        }

        // The two amounts are compared for exact equality. For example, 100 and 80 differ, so 80
        // goes in serviceMoneyReal and 100 appears struck through. Each shown amount passes
        // through Convert.getRoundMoney and then Convert.getMoneyString3.
        if (service.getServiceMoney() == service.getServiceMoney_real()) {
            holder.serviceMoneyReal.setText(Convert.getMoneyString3(Convert.getRoundMoney(service.getServiceMoney())));
            holder.serviceMoney.setVisibility(View.GONE);
        } else {
            holder.serviceMoneyReal.setText(Convert.getMoneyString3(Convert.getRoundMoney(service.getServiceMoney_real())));
            holder.serviceMoney.setText(Convert.getMoneyString3(Convert.getRoundMoney(service.getServiceMoney())));
            holder.serviceMoney.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_service_name)
        TextView tvServiceName;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_service_money)
        TextView serviceMoney;
        @BindView(R.id.tv_service_money_real)
        TextView serviceMoneyReal;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
