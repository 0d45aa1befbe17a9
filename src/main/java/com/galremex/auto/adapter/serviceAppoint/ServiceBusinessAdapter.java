/*
 * Fills each row of a list of business members with a logo, star rating, name, prices, gift
 * labels, a selection icon, a divider and an optional "more" link. getView reuses a row's
 * ViewHolder through the view tag and then rewrites every field from the member at that position.
 * Taps on the name, the gift area and the "more" text go to the listeners set by the caller, and
 * the first two also pass the row position. The row whose position equals index gets the orange
 * icon. setIndex only stores the value and does not redraw rows by itself.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.model.M_BusinessMember;
import com.galremex.auto.model.M_PackageGiving;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 *  功能描述：适配器
 */

public class ServiceBusinessAdapter extends BaseListAdapter<M_BusinessMember> {

    /**
     * Position of the row drawn with the orange selected icon. With the two-argument constructor
     * it stays 0, so the first row starts selected.
     */
    private int index;//最新选中的项

    /**
     * When true, the fifth row (position 4) shows the "more" text.
     */
    private boolean isMore = false;

    private ServiceBusinessAdapter.OnStoreClickListener onStoreClickListener;//店铺Listener
    private ServiceBusinessAdapter.OnPointClickListener onPointClickListener;
    private ServiceBusinessAdapter.OnLoadMoreListener onLoadMoreListener;//加载更多Listener
    /**
     * Defaults to true. Only the four-argument constructor can turn the price block off.
     */
    private boolean showMoney=true;

    public ServiceBusinessAdapter(Context context, List<M_BusinessMember> listBusiness) {
        super(context, listBusiness);
    }

    public ServiceBusinessAdapter(Context context, List<M_BusinessMember> listBusiness,int index) {
        super(context, listBusiness);
        this.index = index;
    }
    public ServiceBusinessAdapter(Context context, List<M_BusinessMember> listBusiness,int index,boolean showMoney) {
        super(context, listBusiness);
        this.index = index;
        this.showMoney= showMoney;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ServiceBusinessAdapter.ViewHolder holder;

        // Only a newly inflated row gets a new ViewHolder. A reused row keeps its holder in the
        // tag, so every branch below has to set each view again, or values left from another
        // member would still show.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_service_business, null, false);
            holder = new ServiceBusinessAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ServiceBusinessAdapter.ViewHolder) convertView.getTag();
        }
        M_BusinessMember member = getItem(position);
        mImageManager.loadUrlImage(member.getBusinessLogo(),holder.ivLogo,R.mipmap.auto_logo_business);
        // Formats the score with one decimal and '.' as the separator whatever the device locale,
        // so that Float.valueOf can parse it. For example, 4.26 becomes "4.3", and 0.46 becomes
        // ".5", which Float.valueOf still reads as 0.5.
        String str = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(member.getComment());
        holder.ratingBar.setStar(Float.valueOf(str));
        holder.tvName.setText(member.getBusinessName());
        // The listener captures this call's position. It checks the field when the tap happens, so
        // a listener set after the rows are drawn still receives the tap.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onStoreClickListener!=null)
                    onStoreClickListener.onStoreClick(position);
            }
        });
        // Both price strings go through Double.parseDouble. A non-numeric value throws
        // NumberFormatException and a null value throws NullPointerException, so the member must
        // carry numeric text in both.
        if (showMoney){
            holder.llMoney.setVisibility(View.VISIBLE);
            holder.tvMoneyReal.setText(Convert.getMoneyString3(Double.parseDouble(member.getServiceMoney_real())));
            holder.tvMoney.setText("（" + Convert.getMoneyString3(Double.parseDouble(member.getServiceMoney())) + "）");
            // The strike-through flag is ORed into the existing flags, so other paint flags are
            // kept, and setting it again on a reused row changes nothing.
            holder.tvMoney.setPaintFlags(holder.tvMoney.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // This compares the parsed values, so "100" and "100.00" count as equal and the
            // crossed-out price is hidden.
            if (Double.parseDouble(member.getServiceMoney()) == Double.parseDouble(member.getServiceMoney_real())){
                holder.tvMoney.setVisibility(View.GONE);
            }else {
                holder.tvMoney.setVisibility(View.VISIBLE);
            }
        }else {
            // INVISIBLE keeps the price block's space, so rows keep the same height as rows that
            // show prices.
            holder.llMoney.setVisibility(View.INVISIBLE);
        }
        // An index outside 0 to getCount()-1 leaves every row with the gray icon.
        if (position==index)
            holder.ivSelected.setImageResource(R.mipmap.auto_icon_selected_orange);
        else
            holder.ivSelected.setImageResource(R.mipmap.auto_icon_selected_gray);
        // Only the last row hides its divider.
        if (position==getCount()-1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
        // Up to three gift marks are shown in order. tvNum stays blank for one to three gifts and
        // shows the total when there are more. For example, 5 gifts show the first three marks and
        // "共5项".
        List<M_PackageGiving> listGive = member.getPackageGiving();
        if (ListUtils.isEmpty(listGive)){
            holder.llGive.setVisibility(View.GONE);
        }else {
            holder.llGive.setVisibility(View.VISIBLE);
            // Each branch sets the visibility of all three title views because a reused row may
            // have shown a different number of gifts.
            if (listGive.size()==1){
                holder.rtvTitleOne.setVisibility(View.VISIBLE);
                holder.rtvTitleTwo.setVisibility(View.GONE);
                holder.rtvTitleThree.setVisibility(View.GONE);
                holder.rtvTitleOne.setText(listGive.get(0).getGivingMark());
                holder.tvNum.setText("");
            }else if (listGive.size()==2){
                holder.rtvTitleOne.setVisibility(View.VISIBLE);
                holder.rtvTitleTwo.setVisibility(View.VISIBLE);
                holder.rtvTitleThree.setVisibility(View.GONE);
                holder.rtvTitleOne.setText(listGive.get(0).getGivingMark());
                holder.rtvTitleTwo.setText(listGive.get(1).getGivingMark());
                holder.tvNum.setText("");
            }else if (listGive.size()==3){
                holder.rtvTitleOne.setVisibility(View.VISIBLE);
                holder.rtvTitleTwo.setVisibility(View.VISIBLE);
                holder.rtvTitleThree.setVisibility(View.VISIBLE);
                holder.rtvTitleOne.setText(listGive.get(0).getGivingMark());
                holder.rtvTitleTwo.setText(listGive.get(1).getGivingMark());
                holder.rtvTitleThree.setText(listGive.get(2).getGivingMark());
                holder.tvNum.setText("");
            }else {
                holder.rtvTitleOne.setVisibility(View.VISIBLE);
                holder.rtvTitleTwo.setVisibility(View.VISIBLE);
                holder.rtvTitleThree.setVisibility(View.VISIBLE);
                holder.rtvTitleOne.setText(listGive.get(0).getGivingMark());
                holder.rtvTitleTwo.setText(listGive.get(1).getGivingMark());
                holder.rtvTitleThree.setText(listGive.get(2).getGivingMark());
                holder.tvNum.setText("共"+listGive.size()+"项");
            }
            // The listener is attached only when there are gifts. A reused row can keep an older
            // listener, but llGive is GONE in that case, so it cannot be tapped.
            holder.llGive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onPointClickListener!=null)
                        onPointClickListener.onPointClick(position);
                }
            });
        }
        // Only position 4 can show the link. Any other row, or any row when isMore is false, hides
        // it, so a reused row never carries the link to the wrong position.
        if(isMore&&position==4){
            holder.tvMore.setVisibility(View.VISIBLE);
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLoadMoreListener!=null)
                        onLoadMoreListener.onLoadMore();
                }
            });
        }else
            holder.tvMore.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Listeners are read when a tap happens, so they may be set before or after the list is drawn.
     */
    public void setOnStoreClickListener(OnStoreClickListener onStoreClickListener) {
        this.onStoreClickListener = onStoreClickListener;
    }

    public void setOnPointClickListener(OnPointClickListener onPointClickListener) {
        this.onPointClickListener = onPointClickListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface OnStoreClickListener {
        void onStoreClick(int position);
    }

    public interface OnPointClickListener {
        void onPointClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The fields are filled by ServiceBusinessAdapter$ViewHolder_ViewBinding through
     * ButterKnife.bind. The annotations use R2 ids, while the lookups use R ids with the same
     * names.
     */
    static class ViewHolder {
        @BindView(R2.id.iv_logo)
        ImageView ivLogo;
        @BindView(R2.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_money)
        TextView tvMoney;
        @BindView(R2.id.tv_money_real)
        TextView tvMoneyReal;
        @BindView(R2.id.ll_money)
        LinearLayout llMoney;
        @BindView(R2.id.iv_selected)
        ImageView ivSelected;
        @BindView(R2.id.divider)
        View divider;
        @BindView(R2.id.ll_give)
        LinearLayout llGive;
        @BindView(R2.id.tv_more)
        TextView tvMore;
        @BindView(R2.id.rtv_title_one)
        RoundTextView rtvTitleOne;
        @BindView(R2.id.rtv_title_two)
        RoundTextView rtvTitleTwo;
        @BindView(R2.id.rtv_title_three)
        RoundTextView rtvTitleThree;
        @BindView(R2.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
