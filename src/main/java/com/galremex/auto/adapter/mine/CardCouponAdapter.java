/*
 * Lists coupons the user can pick and tracks which ones are ticked. Each row shows a coupon's
 * type, amount or a fixed discount label, name, project, expiry and usage note, plus a checkbox.
 * Ticking a box writes the state onto the M_Card. getSelectedCards later collects the cards that
 * are ticked.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Card;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用券
 */

public class CardCouponAdapter extends BaseListAdapter<M_Card> {

    public CardCouponAdapter(Context context, List<M_Card> data) {
        super(context, data);
    }

    @Override
    public void setData(List<M_Card> data, boolean isAppend) {
        if(!isAppend)
            clearAll();
        addALL(data);
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the cards whose checked flag is set, in list order. If none are
     * checked, the list is empty.
     */
    public List<M_Card> getSelectedCards() {
        List<M_Card> cards = new ArrayList<>();
        for(M_Card card : getData()) {
            if(card.isChecked()) {
                cards.add(card);
            }
        }
        return cards;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_card_coupon,null,false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final M_Card item = getData().get(position);

        vh.cb.setVisibility(View.VISIBLE);
        // The old listener is removed before the saved state is restored. Otherwise setChecked on
        // a reused row would fire the listener of the card it showed before, and that card's flag
        // would change.
        vh.cb.setOnCheckedChangeListener(null);
        vh.cb.setChecked(item.isChecked());

        vh.tvTypeName.setText(item.getTypeName());

        // Cards of the 项目 type show a fixed deduction label and note in place of an amount. Every
        // other type shows its formatted money value and its own note.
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

        // The listener is attached only after the state is restored, so it reacts only to the
        // user's own taps on this card.
        vh.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);
            }
        });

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
        @BindView(R.id.cb)
        CheckBox cb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
