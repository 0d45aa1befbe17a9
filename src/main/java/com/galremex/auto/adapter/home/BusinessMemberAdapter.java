/*
 * Feeds a list view of store memberships (M_BusinessMember), one row each with the store's logo
 * and name, the card type, the card number and the validity period. Rows are recycled through a
 * ViewHolder kept in the row's tag, and null text fields are shown as empty strings.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_BusinessMember;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 商家会员卡: the store memberships of a car, each with the store, card type, card number and the
 * validity period.
 */
public class BusinessMemberAdapter extends BaseListAdapter<M_BusinessMember> {

    public BusinessMemberAdapter(Context context, List<M_BusinessMember> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated only when the list offers no row to recycle; otherwise the holder is read back
        // from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_business_member, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_BusinessMember member = getItem(position);
        // auto_default_img is the placeholder passed to the image manager.
        mImageManager.loadUrlImage(member.getBusinessLogo(), holder.ivLogo, R.mipmap.auto_default_img);
        holder.tvBusinessName.setText(member.getBusinessName());
        holder.tvMemberType.setText(member.getMemberType());
        // The label stays even when the number is null, leaving "卡号：" alone.
        holder.tvMemberNumber.setText("卡号：" + (member.getMemberNumber() == null ? "" : member.getMemberNumber()));
        // Each end of the period is replaced separately, so two null days give "有效期： 至 ".
        holder.tvMemberDate.setText("有效期：" + nonNull(member.getMemberStartDay()) + " 至 " + nonNull(member.getMemberEndDay()));
        return convertView;
    }

    /**
     * Keeps the string concatenation above from printing "null" for a missing day.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    static class ViewHolder {
        ImageView ivLogo;
        TextView tvBusinessName;
        TextView tvMemberType;
        TextView tvMemberNumber;
        TextView tvMemberDate;

        ViewHolder(View view) {
            ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            tvBusinessName = (TextView) view.findViewById(R.id.tv_business_name);
            tvMemberType = (TextView) view.findViewById(R.id.tv_member_type);
            tvMemberNumber = (TextView) view.findViewById(R.id.tv_member_number);
            tvMemberDate = (TextView) view.findViewById(R.id.tv_member_date);
        }
    }
}
