/*
 * Lists the work items of a quote, one M_Project per row, and recycles rows through a ViewHolder
 * kept in each view's tag. getView shows the name, a label picked by settlement way, the actual
 * amount, the struck-through amount when the two amounts differ, and the count.
 */
package com.galremex.auto.adapter.quote;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Project;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.util.List;

public class ProjectAdapter extends BaseListAdapter<M_Project> {

    public ProjectAdapter(Context context, List<M_Project> projects) {
        super(context, projects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if(convertView == null){
            convertView = mInflater.inflate(R.layout.auto_item_quote_project, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        M_Project project = getData().get(position);

        viewHolder.tvProjectName.setText(project.getProjectName());

        // Only "1" selects the first label. Any other value selects the second.
        if (project.getSettlementWay().equals("1")) {
            viewHolder.tvProjectType.setText("工时项目");
        } else {
            viewHolder.tvProjectType.setText("工费项目");
        }

        // setFlags clears the other paint flags, so anti-aliasing is turned on again after it.
        viewHolder.tvProjectMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.tvProjectMoney.getPaint().setAntiAlias(true);//抗锯齿

        // When the amounts are equal, the crossed-out amount is hidden. Any difference shows it,
        // for example a real amount of 80 against 100. Both branches set visibility, so a recycled
        // row never keeps the previous state.
        if(project.getProjectMoney_real() == project.getProjectMoney()){
            viewHolder.tvProjectMoneyReal.setText(Convert.getMoneyString3(project.getProjectMoney_real()));
            viewHolder.tvProjectMoney.setVisibility(View.GONE);
        }else{
            viewHolder.tvProjectMoneyReal.setText(Convert.getMoneyString3(project.getProjectMoney_real()));
            viewHolder.tvProjectMoney.setText(Convert.getMoneyString3(project.getProjectMoney()));
            viewHolder.tvProjectMoney.setVisibility(View.VISIBLE);
        }
        // The count is formatted by the same getMoneyString used for amounts and then prefixed
        // with "x".
        viewHolder.tvProjectNum.setText("x" + Convert.getMoneyString(project.getProjectNum()));



        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.tv_projectName)
        TextView tvProjectName;
        @BindView(R.id.tv_projectType)
        TextView tvProjectType;
        @BindView(R.id.tv_projectMoney)
        TextView tvProjectMoney;
        @BindView(R.id.tv_projectMoney_real)
        TextView tvProjectMoneyReal;
        @BindView(R.id.tv_projectNum)
        TextView tvProjectNum;

        ViewHolder(View v){
            ButterKnife.bind(this, v);
        }
    }
}
