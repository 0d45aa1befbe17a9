/*
 * Lists the projects of a repair plan for confirmation. Each row shows name, type, price,
 * quantity, repair status, a check mark and a nested list of accompanying products. setData checks
 * every project that is waiting for confirmation (repairState 3, 5 or 6) before it replaces the
 * list, and getView draws rows and lets the user toggle the mark. getCheckedData and
 * getUnCheckedData then read the flags back from the same M_Project objects. The check state lives
 * only in those objects, so passing the same projects to setData again re-checks any waiting one
 * the user unchecked.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认方案项目适配器
 */

public class ProjectConfirmProjectAdapter extends BaseListAdapter<M_Project> {

    /**
     * Only the value 2 is tested: then a tap on the check mark shows a message and changes nothing
     * in either direction, while any other value allows toggling.
     */
    private int type;//为2时不可取消勾选项目

    public ProjectConfirmProjectAdapter(Context context, List<M_Project> mDatas) {
        super(context, mDatas);
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void setData(List<M_Project> data) {
        // 待确认类的项目默认勾选
        for (M_Project project : data) {
            // The flags are written into the caller's M_Project objects, and projects in other
            // states keep whatever flag they arrived with.
            if (project.getRepairState() == 3 //待确认
                    || project.getRepairState() == 5 //取消待确认
                    || project.getRepairState() == 6) {//变更待确认
                project.setCheck(true);
            }
        }

        clearAll();
        addALL(data);
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of every checked project in display order, whatever its state, and an
     * empty list for an empty adapter. States 1, 2 and 7 hide the mark, but a flag that arrived
     * already set on them is still counted.
     */
    public List<M_Project> getCheckedData() {
        List<M_Project> selectData = new ArrayList<>();
        for (M_Project t : getData()) {
            if (t.isCheck()) {
                selectData.add(t);
            }
        }
        return selectData;
    }

    /**
     * Returns only the waiting projects the user unchecked. For example, [state 3 checked, state 5
     * unchecked, state 1 unchecked] gives just the state-5 project, since state 1 is not waiting.
     */
    public List<M_Project> getUnCheckedData() {
        List<M_Project> reselectData = new ArrayList<>();
        for (M_Project t : getData()) {
            if (!t.isCheck() && (t.getRepairState() == 3 //待确认
                    || t.getRepairState() == 5 //取消待确认
                    || t.getRepairState() == 6)) {//变更待确认
                reselectData.add(t);
            }
        }
        return reselectData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_project_confirm_project, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final M_Project project = getItem(position);

        holder.tvProjectName.setText(project.getProjectName());
        holder.tvProjectMoneyNew.setText(Convert.getMoneyString3(project.getProjectMoney_new()));
        holder.tvProjectNum.setText("x"+Convert.getMoneyString(project.getProjectNum()));
        holder.tvProjectGroupName.setText(project.getProjectTypeName());

        // 配套商品显示
        List<M_Product> productList = project.getProductList();
        // A fresh product adapter is built on every bind, so a recycled row never shows another
        // project's products. Rows without products hide the nested list with GONE, so it takes no
        // space.
        if (productList != null && !productList.isEmpty()) {
            ProjectConfirmProjectProductAdapter adapter = new ProjectConfirmProjectProductAdapter(mContext, productList);
            holder.lvProjectProduct.setAdapter(adapter);
            holder.lvProjectProduct.setVisibility(View.VISIBLE);
        } else {
            holder.lvProjectProduct.setVisibility(View.GONE);
        }

        // States 3, 5 and 6 are the waiting ones and the only ones with a visible check mark.
        // States 1, 2 and 7 use INVISIBLE, which still reserves the mark's space in the row.
        switch (project.getRepairState()) {
            case 1:
                holder.tvRepairState.setText("已确认");
                holder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                holder.ivCheck.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.tvRepairState.setText("已取消");
                holder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_1D1D26_trans50));
                holder.ivCheck.setVisibility(View.INVISIBLE);
                break;
            case 3: //待确认
                holder.tvRepairState.setText("待确认");
                holder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                holder.ivCheck.setVisibility(View.VISIBLE);
                break;
            case 5: //取消待确认
                holder.tvRepairState.setText("取消待确认");
                holder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                holder.ivCheck.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.tvRepairState.setText("变更待确认");
                holder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                holder.ivCheck.setVisibility(View.VISIBLE);
                break;
            case 7:
                holder.tvRepairState.setText("已变更");
                holder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                holder.ivCheck.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        // The icon is set from the flag on every bind because a recycled ImageView may still show
        // another project's state.
        if (project.isCheck()) {
            holder.ivCheck.setImageResource(R.mipmap.auto_icon_rb_select);
        } else {
            holder.ivCheck.setImageResource(R.mipmap.auto_icon_rb_unselect);
        }
        // The listener is replaced on every bind so that it captures this row's project.
        // Unchecking asks for confirmation, and only the yes button clears the flag; checking
        // happens at once. Either way the icon is changed directly on the tapped view without
        // redrawing the list.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (type == 2) {
                    ToastUtil.showMessage(mContext, "不可取消勾选该项目");
                } else {
                    if (project.isCheck()) {
                        AutoCommonDialog.showYesOrNoDialog(mContext, "", "取消勾选，代表您不同意本次维修该项目，是否确认取消勾选？",
                                "否", "是", new AutoCommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        project.setCheck(false);
                                        ((ImageView) view).setImageResource(R.mipmap.auto_icon_rb_unselect);
                                    }
                                }, null);

                    } else {
                        project.setCheck(true);
                        ((ImageView) view).setImageResource(R.mipmap.auto_icon_rb_select);
                    }
                }
            }
        });


        // Row taps and taps on any nested product both report the whole project. The listener is
        // read at tap time, so it may be set after rows are drawn.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(project);
                }
            }
        });

        holder.lvProjectProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(project);
                }
            }
        });

        return convertView;
    }

    /**
     * Null until setItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(M_Project mProject);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    static class ViewHolder {
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_projectName)
        TextView tvProjectName;
        @BindView(R.id.tv_projectGroupName)
        TextView tvProjectGroupName;
        @BindView(R.id.tv_repairState)
        TextView tvRepairState;
        @BindView(R.id.lv_project_product)
        FixedListView lvProjectProduct;
        @BindView(R.id.tv_projectMoney_new)
        TextView tvProjectMoneyNew;
        @BindView(R.id.tv_projectNum)
        TextView tvProjectNum;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
