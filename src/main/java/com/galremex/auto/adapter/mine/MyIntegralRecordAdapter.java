/*
 * Fills the rows of a points history list from M_IntegralRecord items. getView reuses the row
 * holder through the view tag and writes the rule name and date. It then uses isRights to choose
 * between the lifetime-rights and the ordinary wording and colour for the balance line. Finally it
 * prefixes the amount with a sign taken from the record's type code.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_IntegralRecord;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.StringUtils;

import java.util.List;

public class MyIntegralRecordAdapter extends BaseListAdapter<M_IntegralRecord> {
    /**
     * Set once at construction; it decides the label text and the balance colour of every row.
     */
    private boolean isRights;//是否是终身权益积分列表

    public MyIntegralRecordAdapter(Context mContext, List<M_IntegralRecord> data, boolean isRights) {
        super(mContext, data);
        this.isRights = isRights;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_integral_record, null, false);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        M_IntegralRecord item = getItem(position);

        holder.tvContent.setText(item.getRuleName());
        // Keeps the first ten characters of the earn time; a blank value shows an empty date
        // instead.
        holder.tvDate.setText(StringUtils.isBlank(item.getEarnAt()) ? "" : item.getEarnAt().substring(0, 10));
        // Both branches set the text, the colour and the type label, so no setting is left over
        // from an earlier bind of a recycled row.
        if (isRights) {
            holder.tvUserIntegral.setText("当前终身权益积分: " + item.getTotalNum());
            holder.tvUserIntegral.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
            holder.tvIntegralType.setText("终身权益积分");

        } else {
            holder.tvUserIntegral.setText("当前积分: " + item.getTotalNum());
            holder.tvUserIntegral.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
            holder.tvIntegralType.setText("积分");

        }

        // Type "0" adds, while "1" and "2" subtract. For example, 50 points of type "1" show as
        // "-50". Any other type leaves tvNum unchanged.
        if ("0".equals(item.getType())) {//获得
            holder.tvNum.setText("+" + item.getPointsNum());
        } else if ("1".equals(item.getType())) {//使用
            holder.tvNum.setText("-" + item.getPointsNum());
        }else if ("2".equals(item.getType())) {//失效
            holder.tvNum.setText("-" + item.getPointsNum());
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_userIntegral)
        TextView tvUserIntegral;
        @BindView(R.id.tv_integral_type)
        TextView tvIntegralType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
