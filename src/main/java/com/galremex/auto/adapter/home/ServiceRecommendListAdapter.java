/*
 * Shows recommended services as rows with image, name and price, and gives even positions a
 * right-hand divider. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.model.M_Service;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.List;

public class ServiceRecommendListAdapter extends BaseListAdapter<M_Service> {

    public ServiceRecommendListAdapter(Context mContext, List<M_Service> list) {
        super(mContext, list);
    }

    @Override
    public void setData(List<M_Service> list, boolean hasNext) {
        if (!hasNext) {
            clearAll();
        }
        addALL(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_service,
                    null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        M_Service service = getData().get(position);
        mImageManager.loadUrlImage(service.getPic(), holder.iv);
        holder.tvServiceName.setText(service.getServiceName());
        holder.tvPrice.setText(Convert.getMoneyString(service.getMoney()) + "元");

        // 左列显示右侧分隔线
        if ((position % 2) == 0) {
            // Positions 0, 2 and 4 show the divider, and 1, 3 and 5 hide it in the else branch.
            // Both branches are needed because a recycled row may come from a position of the
            // other parity.
            holder.dividerVertical.setVisibility(View.VISIBLE);
        } else {
            holder.dividerVertical.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
       @BindView(R2.id.iv)
        ImageView iv;
        @BindView(R2.id.tv_serviceName)
        TextView tvServiceName;
        @BindView(R2.id.tv_price)
        TextView tvPrice;
        @BindView(R2.id.divider_vertical)
        View dividerVertical;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
