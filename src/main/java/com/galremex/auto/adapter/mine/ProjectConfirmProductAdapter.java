/*
 * Lists a repair project's products for confirmation, each with picture, name, price, quantity and
 * a repair-state label. A check icon is shown only for states 3, 5 and 6, which still await a
 * decision. setData pre-checks those items; tapping the icon toggles the item's check flag and
 * asks before unchecking, unless setType has set type 2. getCheckedData and getUnCheckedData read
 * the flags back for the caller.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;

import java.util.ArrayList;
import java.util.List;

public class ProjectConfirmProductAdapter extends BaseListAdapter<M_Product> {
    /**
     * Value 2 makes the check icon ignore taps; any other value, including the default 0, leaves
     * it active.
     */
    private int type;
    public ProjectConfirmProductAdapter(Context context, List<M_Product> data) {
        super(context, data);
    }
    /**
     * Listeners read type when tapped, so the new value also applies to rows already on screen.
     */
    public void setType(int type){
        this.type = type;
        notifyDataSetChanged();
    }
    @Override
    public void setData(List<M_Product> list) {
        // Every item in state 3, 5 or 6 is marked checked before display, so passing the same
        // objects again re-checks any the user unchecked. The list must be non-null.
        for (Object obj : list) {
            M_Product product = (M_Product) obj;
            if(product.getRepairState() == 3 || product.getRepairState() == 5 || product.getRepairState() == 6){
                product.setCheck(true);
            }
        }
        // Old rows are always dropped first, so the new list replaces the previous one.
        clearAll();
        addALL(list);
        notifyDataSetChanged();
    }
    /**
     * Collects every item whose check flag is set into a new list, in list order.
     */
    public List<M_Product> getCheckedData(){
        List<M_Product> list = new ArrayList<>();
        for (M_Product product : getData()) {
            if(product.isCheck()){
                list.add(product);
            }
        }
        return list;
    }
    /**
     * Only pending items (states 3, 5, 6) left unchecked are returned; e.g. items in state 3
     * checked, state 5 unchecked and state 1 unchecked give just the state-5 item.
     */
    public List<M_Product> getUnCheckedData(){
        List<M_Product> list = new ArrayList<>();
        for (M_Product product : getData()) {
            if(!product.isCheck() && (product.getRepairState() == 3 || product.getRepairState() == 5 || product.getRepairState() == 6)){
                list.add(product);
            }
        }
        return list;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.auto_item_project_confirm_product, null,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final M_Product product = getData().get(position);
        viewHolder.tvProductName.setText(product.getProductName());
        mImageManager.loadUrlImageWithDefaultImg(product.getProductPic(), viewHolder.ivProductPic, R.mipmap.auto_default_img);
        Convert.tvBottomAddImg(mContext, viewHolder.tvProductNameDetail, product.getProductName(), R.mipmap.auto_tuijian);
        viewHolder.tvProductMoney.setText(Convert.getMoneyString3(product.getProductMoney_new()));
        // The quantity goes through the money formatter and gets an "x" prefix.
        viewHolder.tvProductNum.setText("x" + Convert.getMoneyString(product.getProductNum()));
        // States outside 1, 2, 3, 5, 6 and 7 (e.g. 4) change nothing here, so the label text,
        // color and icon visibility stay as the recycled row last set them.
        switch (product.getRepairState()){
            case 1:
                viewHolder.tvRepairState.setText("已确认");
                viewHolder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                viewHolder.ivCheck.setVisibility(View.INVISIBLE);
                break;
            case 2:
                viewHolder.tvRepairState.setText("已取消");
                viewHolder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_1D1D26_trans50));
                viewHolder.ivCheck.setVisibility(View.INVISIBLE);
                break;
            case 3:
                viewHolder.tvRepairState.setText("待确认");
                viewHolder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                viewHolder.ivCheck.setVisibility(View.VISIBLE);
                break;
            case 5:
                viewHolder.tvRepairState.setText("取消待确认");
                viewHolder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                viewHolder.ivCheck.setVisibility(View.VISIBLE);
                break;
            case 6:
                viewHolder.tvRepairState.setText("变更待确认");
                viewHolder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                viewHolder.ivCheck.setVisibility(View.VISIBLE);
                break;
            case 7:
                viewHolder.tvRepairState.setText("已变更");
                viewHolder.tvRepairState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                viewHolder.ivCheck.setVisibility(View.INVISIBLE);
                break;
        }
        // The icon is reset from the flag on each bind so a recycled row does not keep the
        // previous item's checked image.
        if(product.isCheck()){
            viewHolder.ivCheck.setImageResource(R.mipmap.auto_icon_rb_select);
        } else {
            viewHolder.ivCheck.setImageResource(R.mipmap.auto_icon_rb_unselect);
        }
        viewHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // In type 2 the checks are read-only, so the tap is ignored.
                if(type == 2){
                    return;
                } else if(product.isCheck()) {
                    // Unchecking takes effect only on the dialog's yes callback; the no callback
                    // is null, so declining leaves the item checked.
                    AutoCommonDialog.showYesOrNoDialog(mContext, "", "取消勾选，代表您不同意本次维修该项目，是否确认取消勾选？", "否", "是", new AutoCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            product.setCheck(false);
                            ((ImageView) v).setImageResource(R.mipmap.auto_icon_rb_unselect);
                        }
                    }, null);
                } else {
                    // Checking needs no confirmation. v is the tapped icon itself, so its image is
                    // updated in place without redrawing the list.
                    product.setCheck(true);
                    ((ImageView) v).setImageResource(R.mipmap.auto_icon_rb_select);
                }
            }
        });
        return convertView;
    }
    /**
     * Holds one product row's views; ButterKnife.bind fills each annotated field by id.
     */
    static class ViewHolder{
        @BindView(R.id.iv_product_pic)
        ImageView ivProductPic;
        @BindView(R.id.tv_product_name_detail)
        TextView tvProductNameDetail;
        @BindView(R.id.tv_product_money)
        TextView tvProductMoney;
        @BindView(R.id.tv_product_num)
        TextView tvProductNum;
        @BindView(R.id.tv_productName)
        TextView tvProductName;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_repairState)
        TextView tvRepairState;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
