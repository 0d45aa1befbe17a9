/*
 * Header card for a repair project, shared by work orders and members. getView inflates the card,
 * attaches it to a ListView as a header or to any other parent as a child, and binds the text
 * fields and the image grid. setData then fills them from a project. Pictures arrive as one
 * comma-separated string and are shown in a three-column grid, where a tap opens a viewer at the
 * tapped index. An order code other than -1 chooses the status label's text and colour.
 */
package com.galremex.auto.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.model.M_Project;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.ImageUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.imagePicker.ImageAdapter;
import com.galremex.library.view.HeaderViewInterface;

import java.util.Arrays;
import java.util.List;

/*
* 功能描述：修车 工单与会员的项目
*
*/

public class HeaderRepairProjectView extends HeaderViewInterface<String> {

    @BindView(R2.id.tv_state)
    TextView tvState;
    @BindView(R2.id.tv_projectNumber)
    TextView tvProjectNumber;
    @BindView(R2.id.tv_projectTypeName)
    TextView tvProjectTypeName;
    @BindView(R2.id.tv_projectName)
    TextView tvProjectName;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * A fresh adapter is created on each setData call that has pictures.
     */
    private ImageAdapter mAdapter;

    public HeaderRepairProjectView(Activity mAct) {
        super(mAct);
    }

    @Override
    protected void getView(String s, ViewGroup viewGroup) {
        View v = mInflate.inflate(R.layout.auto_header_repair_product, viewGroup,false);
        if(viewGroup instanceof ListView) {
            ((ListView)viewGroup).addHeaderView(v);
        } else{
            viewGroup.addView(v);
        }
        // Binding must follow the inflate, because the fields are looked up inside v; setData
        // fails until this has run.
        ButterKnife.bind(this,v);
    }

    public void setData(M_Project projectInfo, int order) {
        tvProjectName.setText(projectInfo.getProjectName());
        tvProjectNumber.setText(projectInfo.getProjectNumber());
        tvProjectTypeName.setText(projectInfo.getProjectTypeName());

        if(!StringUtils.isBlank(projectInfo.getPics())) {
            // For example "a.jpg,b.jpg" becomes a two-item list; split also drops trailing empty
            // pieces.
            List<String> pics = Arrays.asList(projectInfo.getPics().split(","));
            if(pics != null && !pics.isEmpty()) {
                mAdapter = new ImageAdapter(mContext, pics);
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(mAdapter);

                mAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(int position) {
                        // The viewer is given the whole comma-separated string plus the tapped
                        // index, so position 1 opens the second picture.
                        ImageUtil.browserPics(projectInfo.getPics(), mContext, position);
                    }
                });
            }
        }

        //是否为工单
        if(order != -1) {
            // Codes 1 to 7 set both the label text and its colour; any other code except -1 shows
            // the label with whatever text it already had.
            tvState.setVisibility(View.VISIBLE);
            // The texts read confirmed, cancelled, awaiting confirmation, not submitted,
            // cancellation awaiting confirmation, change awaiting confirmation and changed. States
            // that await confirmation are red, cancelled is half-transparent black, and the rest
            // are orange.
            switch (order) {
                case 1:
                    tvState.setText("已确认");
                    tvState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                    break;
                case 2:
                    tvState.setText("已取消");
                    tvState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_1D1D26_trans50));
                    break;
                case 3:
                    tvState.setText("待确认");
                    tvState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    break;
                case 4:
                    tvState.setText("未提交");
                    tvState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                    break;
                case 5:
                    tvState.setText("取消待确认");
                    tvState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    break;
                case 6:
                    tvState.setText("变更待确认");
                    tvState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    break;
                case 7:
                    tvState.setText("已变更");
                    tvState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                    break;
            }
        }
    }
}
