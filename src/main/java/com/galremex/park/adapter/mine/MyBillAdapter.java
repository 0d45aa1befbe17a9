/*
 * Renders M_Bill records as rows with a description, a signed amount suffixed with 元 and a
 * shortened timestamp. When billKind is zero or below, the description comes from the numeric type
 * (and, for type 18, from payType) and the sign comes from inCome. Otherwise the record's own
 * note, billType and addDatetime are used. tvUsermoney is blanked in both cases, and llRoot is
 * bound but not used here.
 */
package com.galremex.park.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Bill;
import com.galremex.park.util.Convert;

import java.util.List;

public class MyBillAdapter extends BaseListAdapter<M_Bill> {

    public MyBillAdapter(Context context, List<M_Bill> list) {
        super(context, list);
    }

    /**
     * isClear false replaces the current rows with list; isClear true appends list after them.
     */
    public void setData(List<M_Bill> list, boolean isClear) {
        if (!isClear) {
            clearAll();
        }
        addALL(list);
        notifyDataSetChanged();
    }

    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int position = i;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_bill, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        M_Bill m = getItem(position);

        // billKind <= 0: label derived from type; otherwise the bill's note is shown
        if (m.getBillKind() <= 0) {
            // billInfo starts empty and is replaced only by a matching type, so types 7 and 19,
            // negatives and anything above 24 leave the description blank.
            String billInfo = "";
            if (m.getType() == 0) {
                billInfo = "购买";
            } else if (m.getType() == 1) {
                billInfo = "共享收入";
            } else if (m.getType() == 2) {
                // Types 2 and 3 share one label, as do types 1 and 4.
                billInfo = "订金退回";
            } else if (m.getType() == 3) {
                billInfo = "订金退回";
            } else if (m.getType() == 4) {
                billInfo = "共享收入";
            } else if (m.getType() == 5) {
                billInfo = "退款-车位租赁";
            } else if (m.getType() == 6) {
                billInfo = "退款-提现失败";
            } else if (m.getType() == 8) {
                billInfo = "停车场租赁";
            } else if (m.getType() == 9) {
                billInfo = "地磁停车";
            } else if (m.getType() == 10) {
                billInfo = "停车缴费";
            } else if (m.getType() == 11) {
                billInfo = "预约超时缴费";
            } else if (m.getType() == 12) {
                billInfo = "车位租赁";
            } else if (m.getType() == 13) {
                billInfo = "共享车位支付订金";
            } else if (m.getType() == 14) {
                billInfo = "预订缴费";
            } else if (m.getType() == 15) {
                billInfo = "共享停车缴费";
            } else if (m.getType() == 16) {
                billInfo = "提现";
            } else if (m.getType() == 17) {
                billInfo = "道闸临停缴费";
            } else if (m.getType() == 18) {
                // For type 18 the label depends on payType; only 0, 1, 2, 5, 7 and 8 are mapped,
                // and any other payType leaves billInfo empty.
                switch (m.getPayType()) {
                    case 0:
                        billInfo = "停车缴费（代付）";
                        break;
                    case 1:
                        billInfo = "预约超时缴费（代付）";
                        break;
                    case 2:
                        billInfo = "车位租赁（代付）";
                        break;
                    case 5:
                        billInfo = "共享停车缴费（代付）";
                        break;
                    case 7:
                        billInfo = "道闸临停缴费（代付）";
                        break;
                    case 8:
                        billInfo = "停车场租赁（代付）";
                        break;
                }
            } else if (m.getType() == 20) {
                billInfo = "分时缴费";
            } else if (m.getType() == 21) {
                billInfo = "短租缴费";
            } else if (m.getType() == 22) {
                billInfo = "长租缴费";
            } else if (m.getType() == 23) {
                billInfo = "好享驾退款";
            } else if (m.getType() == 24) {
                billInfo = "违约金";
            }

            viewHolder.tvInfo.setText(billInfo);
            // inCome equal to 0 gives a plus sign and any other value a minus; for example, inCome
            // 1 gives a minus, then Convert.getMoneyString's text, then 元.
            viewHolder.tvMoney.setText((m.getInCome() == 0 ? "+" : "-") + Convert.getMoneyString(m.getMoney()) + "元");
            // Both branches clear tvUsermoney, so a recycled row never shows text left from an
            // earlier item.
            viewHolder.tvUsermoney.setText("");
            // substring(5, 16) keeps the eleven characters from index 5 through 15; a string
            // shorter than 16 characters makes substring throw StringIndexOutOfBoundsException.
            viewHolder.tvAddDatetime.setText(m.getAddDatetimeStr().substring(5, 16));
        } else {
            String billInfo = m.getNote();
            viewHolder.tvInfo.setText(billInfo);
            // Here only billType 1 gets a plus; every other billType, 0 included, shows a minus.
            viewHolder.tvMoney.setText((m.getBillType() == 1 ? "+" : "-") + Convert.getMoneyString(m.getMoney()) + "元");
            viewHolder.tvUsermoney.setText("");
            // Same 5-to-16 cut as the other branch, applied to addDatetime instead of
            // addDatetimeStr.
            viewHolder.tvAddDatetime.setText(m.getAddDatetime().substring(5, 16));
        }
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

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
