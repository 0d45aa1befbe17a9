/*
 * Lists coupons that cannot be used, as read-only rows with no checkbox. Each row shows the
 * coupon's type and either its formatted amount or a fixed deduction label. The card name,
 * project, expiry and usage note are shown as well. setData either replaces the list or appends to
 * it, then redraws.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Card;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.List;

/**
 * 不可用券
 */

public class CardCouponUnableAdapter extends BaseListAdapter<M_Card> {

    public CardCouponUnableAdapter(Context context, List<M_Card> data) {
        super(context, data);
    }

    @Override
    public void setData(List<M_Card> data, boolean isAppend) {
        if(!isAppend)
            clearAll();
        addALL(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A new row is inflated and bound only when there is no view to reuse. Reused rows carry
        // their holder as their tag.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_card_coupon_unable, null, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final M_Card item = getData().get(position);

        vh.tvTypeName.setText(item.getTypeName());

        // The 项目 type gets a fixed deduction label and note. Any other type shows its converted
        // money value and its own note.
        if(!"项目".equals(item.getTypeName())) {
            vh.tvMoney.setText(Convert.getMoneyString3(item.getMoney()));

            vh.tvCardNote.setText(item.getCardNote());
        } else {
            // 项目打折
            vh.tvMoney.setText("抵扣");
            vh.tvCardNote.setText("项目实际费用");
        }

        vh.tvCardName.setText(item.getCardName());

        vh.tvProjectName.setText(item.getProjectName());

        vh.tvExpirationDate.setText(item.getExpirationDate());

        vh.tvUseNote.setText(item.getUseNote());

        return convertView;
    }

    /**
     * The holder's fields are filled by ButterKnife.bind from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_type_name)
        TextView tvTypeName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_card_note)
        TextView tvCardNote;
        @BindView(R.id.tv_card_name)
        TextView tvCardName;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_expiration_date)
        TextView tvExpirationDate;
        @BindView(R.id.tv_use_note)
        TextView tvUseNote;
        @BindView(R.id.tv_unable_reason)
        TextView tvUnableReason;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
