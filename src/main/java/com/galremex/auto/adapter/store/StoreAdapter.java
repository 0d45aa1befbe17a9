/*
 * Binds each M_Company into a recycled row of auto_item_store through the tag-held ViewHolder.
 * Each optional part (tag, distance and activity) is set on every bind for both its present and
 * its absent case, because a recycled row still shows whatever the previous store left there.
 */
package com.galremex.auto.adapter.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Company;
import com.galremex.library.adapter.BaseListAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 门店列表: picture, name, tag, score, address, distance and the first activity of each store.
 * setData(list, true) appends a page; setData(list, false) replaces the list.
 */
public class StoreAdapter extends BaseListAdapter<M_Company> {

    public StoreAdapter(Context context, List<M_Company> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_store, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_Company company = getItem(position);
        // The picture is requested by URL, with auto_default_img passed as the default image.
        mImageManager.loadUrlImage(company.getPic(), holder.ivPic, R.mipmap.auto_default_img);
        holder.tvName.setText(company.getName());
        String tag = company.getTag();
        holder.tvTag.setText(tag);
        // A null tag and an empty tag are treated alike and both hide the label.
        holder.tvTag.setVisibility(tag == null || tag.length() == 0 ? View.GONE : View.VISIBLE);
        // One decimal, e.g. 4.75 shows as "4.8分".
        holder.tvComment.setText(new DecimalFormat("0.0").format(company.getComment()) + "分");
        holder.tvAddress.setText(company.getAddress());
        // A null distance shows as empty text. Otherwise the value is followed by "km", so 2.5
        // gives "2.5km", and no rounding is applied here.
        holder.tvDistance.setText(company.getDistance() == null ? "" : company.getDistance() + "km");
        // Only the first activity's name is shown, and a null or empty activity list hides the
        // line.
        if (company.getActivityList() == null || company.getActivityList().isEmpty()) {
            holder.tvActivity.setVisibility(View.GONE);
        } else {
            holder.tvActivity.setVisibility(View.VISIBLE);
            holder.tvActivity.setText(company.getActivityList().get(0).getActivityName());
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvTag;
        TextView tvComment;
        TextView tvAddress;
        TextView tvDistance;
        TextView tvActivity;

        ViewHolder(View view) {
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvComment = (TextView) view.findViewById(R.id.tv_comment);
            tvAddress = (TextView) view.findViewById(R.id.tv_address);
            tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            tvActivity = (TextView) view.findViewById(R.id.tv_activity);
        }
    }
}
