/*
 * Lists the gifts included in a package, one row each, with a 1-based number, a title, content and
 * a picture. A row is inflated once and its ViewHolder is cached in the view's tag. Recycled rows
 * only rebind the text and image.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.model.M_PackageGiving;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

public class PackageGivingListAdapter extends BaseListAdapter<M_PackageGiving> {

    /**
     * Relies on BaseListAdapter for the item list, getItem, the inflater and the image loader.
     */
    public PackageGivingListAdapter(Context mContext, List<M_PackageGiving> data) {
        super(mContext, data);
    }

    static class ViewHolder {
        @BindView(R.id.rtv_num)
        RoundTextView rtvNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv)
        ImageView iv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PackageGivingListAdapter.ViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the parent's layout params are not applied
            // to its root.
            convertView = mInflater.inflate(R.layout.auto_item_package_giving_list, null, false);
            holder = new PackageGivingListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PackageGivingListAdapter.ViewHolder) convertView.getTag();
        }

        M_PackageGiving item = getItem(position);
        // Numbers rows from 1, so position 0 shows "1" and position 4 shows "5".
        holder.rtvNum.setText((position+1) + "");//序号
        holder.tvTitle.setText(item.getGivingTitle());//标题
        holder.tvContent.setText(item.getGivingContent());//内容
        // No placeholder image is passed here, unlike in the maintenance service list.
        mImageManager.loadUrlImage(item.getGivingPic(), holder.iv);//图片

        return convertView;
    }
}
