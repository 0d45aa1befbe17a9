/*
 * Binds each maintenance service package into a list row. A row shows an image, a name, a note, up
 * to two service projects and up to two gifted products in nested lists, a price and a divider.
 * getView inflates a row once and keeps its ViewHolder in the view's tag, so recycled rows skip
 * the view lookups and only rebind data. The nested lists get fresh ProjectInfoAdapter and
 * ProductInfoAdapter instances on every bind. One flag shared by both lists decides whether the
 * "more" label shows. The price is built as a yuan sign at 0.6 scale, the bold amount at full size
 * and a bold word at 0.7 scale.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Service;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.view.FixedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 维修保养预约
 */
public class MaintainServiceAdapter extends BaseListAdapter<M_Service> {
    /**
     * Passes the context and initial list to BaseListAdapter, which provides the getItem,
     * mInflater, mImageManager and mContext used in getView.
     */
    public MaintainServiceAdapter(Context mContext, List<M_Service> data) {
        super(mContext, data);
    }

    static class ViewHolder {
        @BindView(R.id.ll_service)
        LinearLayout llService;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_use_note)
        TextView tvUseNote;
        @BindView(R.id.flv_project)
        FixedListView flvProject;
        @BindView(R.id.flv_product)
        FixedListView flvProduct;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.divider)
        View divider;

        /**
         * Resolves every annotated field against the inflated row, so the row layout must contain
         * each of these ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MaintainServiceAdapter.ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, so the parent's layout params are not applied to
            // the row's root.
            convertView = mInflater.inflate(R.layout.auto_item_maintain_service, null, false);
            holder = new MaintainServiceAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MaintainServiceAdapter.ViewHolder) convertView.getTag();
        }

        final M_Service item = getItem(position);
        //图片
        mImageManager.loadUrlImage(item.getPic(), holder.iv, R.mipmap.auto_icon_default_service);
        //服务套餐名称
        holder.tvName.setText(item.getServiceName());
        //服务套餐简介
        holder.tvUseNote.setText(item.getUseNote());

        // Becomes true when either nested list is cut short, and drives the visibility of tvMore
        // below.
        boolean isChange = false;
        List<com.galremex.auto.model.M_Project> listP = new ArrayList<>();//服务项目
        // Only the first two projects are kept. For example, four projects give a two-item list
        // and set isChange, while exactly two projects are copied whole and leave the flag as it
        // was. A null or empty project list yields an empty adapter.
        if (!ListUtils.isEmpty(item.getProjectInfo()) && item.getProjectInfo().size() > 2) {
            for (int i = 0; i < 2; i++) {
                listP.add(item.getProjectInfo().get(i));
            }
            isChange = true;
        } else {
            if (!ListUtils.isEmpty(item.getProjectInfo())) {
                listP.addAll(item.getProjectInfo());
            }
        }
        ProjectInfoAdapter mAdapter = new ProjectInfoAdapter(mContext, listP);
        holder.flvProject.setAdapter(mAdapter);
        // The nested list is made unfocusable, unclickable and disabled, so it does not react to
        // touches itself.
        holder.flvProject.setFocusable(false);
        holder.flvProject.setClickable(false);
        holder.flvProject.setPressed(false);
        holder.flvProject.setEnabled(false);

        List<com.galremex.auto.model.M_Product> listP1 = new ArrayList<>();//产品赠送
        // Products use the same two-item cap as projects, and either list having more than two
        // items is enough to show the "more" label.
        if (!ListUtils.isEmpty(item.getProductInfo()) && item.getProductInfo().size() > 2) {
            for (int i = 0; i < 2; i++) {
                listP1.add(item.getProductInfo().get(i));
            }
            isChange = true;
        } else {
            if (!ListUtils.isEmpty(item.getProductInfo())) {
                listP1.addAll(item.getProductInfo());
            }
        }
        ProductInfoAdapter mAdapter1 = new ProductInfoAdapter(mContext, listP1);
        holder.flvProduct.setAdapter(mAdapter1);
        holder.flvProduct.setFocusable(false);
        holder.flvProduct.setClickable(false);
        holder.flvProduct.setPressed(false);
        holder.flvProduct.setEnabled(false);

        //查看更多
        if (isChange) {
            holder.tvMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvMore.setVisibility(View.GONE);
        }

        //金额
        RxTextTool.getBuilder("", mContext)
                .append("￥").setProportion(0.6f)
                .append(Convert.getMoneyString(item.getMoney())).setProportion(1f).setBold()
                .append(item.getWord()).setProportion(0.7f).setBold()
                .into(holder.tvMoney);

        // Only the last row hides its divider. With three items, positions 0 and 1 show it and
        // position 2 does not.
        if (position < getCount() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        return convertView;
    }
}
