package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Bill;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.List;

/**
 * 汽服账单: each bill's note, the signed amount (inCome 1 is income and gets "+", 0 is spending and
 * gets "-"), the balance after it and the time.
 */
public class MyBillAdapter extends BaseListAdapter<M_Bill> {

    /**
     * The tab the list was opened on; kept for the rows of that list.
     */
    private int pagePosition;

    public MyBillAdapter(Context context, List<M_Bill> list, int pagePosition) {
        super(context, list);
        this.pagePosition = pagePosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bill, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        M_Bill m = getItem(position);
        viewHolder.tvInfo.setText(m.getNote());
        viewHolder.tvMoney.setText((m.getInCome() == 1 ? "+" : "-") + Convert.getMoneyString(m.getMoney()) + "元");
        viewHolder.tvUsermoney.setText("余额：" + Convert.getMoneyString(m.getUserMoney()) + "元");
        String time = m.getAddDatetime();
        // "yyyy-MM-dd HH:mm:ss" shows as "MM-dd HH:mm"; shorter text is shown as it is.
        viewHolder.tvAddDatetime.setText(time != null && time.length() >= 16 ? time.substring(5, 16) : time);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_usermoney)
        TextView tvUsermoney;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_addDatetime)
        TextView tvAddDatetime;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
