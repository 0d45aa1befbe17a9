/*
 * Fills recycled rows, one per violation record, from each M_Violation. Missing points and fine
 * values are shown as zero. The city is appended to the area when present. The decision-number row
 * appears only when the item has a number.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Violation;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

/**
 * 违章处理适配器
 */
public class ViolationDetailAdapter extends BaseListAdapter<M_Violation> {

    public ViolationDetailAdapter(Context context, List<M_Violation> items) {
        super(context, items);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflates a row only when no recycled view is passed in; otherwise the holder comes back
        // from the view's tag.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.auto_item_violation_detail,null,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        M_Violation m = getData().get(i);
        holder.tvDate.setText(m.getDate());
        String fen = m.getFen();
        // Null or empty points become "0", so the text reads 扣0分 instead of showing null.
        if (fen == null || "".equals(fen)) fen = "0";
        holder.tvFen.setText("扣"+fen+"分");
        String money = m.getMoney();
        // The same rule applies to the fine, so an empty value shows as ￥0.
        if (money == null || "".equals(money)) money = "0";
        holder.tvMoney.setText("￥"+money);
        holder.tvAct.setText(m.getAct());
        String area = m.getArea();
        // A non-empty city is appended in full-width brackets: area A with city B gives "A （B）".
        if (m.getWzcity() != null && !"".equals(m.getWzcity())){
            area += " （"+m.getWzcity()+"）";
        }
        holder.tvArea.setText(area);

        // Visibility is set in both branches because a recycled row may still show an earlier
        // item's number.
        if (m.getArchiveno() != null && !"".equals(m.getArchiveno())){
            holder.rlArchiveno.setVisibility(View.VISIBLE);
            holder.tvArchiveno.setText("决定书编号："+m.getArchiveno());
        }else {
            holder.rlArchiveno.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder
    {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_fen)
        TextView tvFen;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_act)
        TextView tvAct;
        @BindView(R.id.tv_area)
        TextView tvArea;
        @BindView(R.id.tv_archiveno)
        TextView tvArchiveno;
        @BindView(R.id.rl_archiveno)
        RelativeLayout rlArchiveno;
        ViewHolder(View view)
        {
            ButterKnife.bind(this,view);
        }
    }
}
