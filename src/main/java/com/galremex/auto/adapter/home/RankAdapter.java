/*
 * Fills the rows of a membership level list, where each row shows a level's picture, name, yearly
 * price and one action button, and passes taps to a listener set from outside. getView reuses a
 * recycled row and its tagged ViewHolder when it can, then rebinds the row's views for the item at
 * that position. It also installs new click handlers that capture that item. The isMember flag,
 * fixed at construction, picks both the button label and whether a tap calls open or upgrade.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.model.M_Membertype;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.Convert;
import com.galremex.library.util.StringUtils;

import java.util.List;

public class RankAdapter extends BaseListAdapter<M_Membertype>
{
    private OnClickListener onClickListener;

    /**
     * True when the user already holds a level; it drives the label and the callback choice for
     * every row.
     */
    boolean isMember;

    public RankAdapter(Context context, List<M_Membertype> data, boolean isMember)
    {
        super(context, data);
        this.isMember = isMember;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and given a holder stored as its tag; recycled rows reuse
        // the tag, so the view lookups run once per view.
        if(convertView == null)
        {
            convertView = mInflater.inflate(R.layout.auto_item_rank, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final M_Membertype membertype = getData().get(position);
        Log.e("Membertype===", membertype.getPic()+"===");
        // A blank picture URL clears the image, otherwise a recycled row would keep the previous
        // item's picture.
        if(!StringUtils.isBlank(membertype.getPic()))
        {
            mImageManager.loadUrlImage(membertype.getPic(), holder.ivPic);
        }
        else
        {
            holder.ivPic.setImageDrawable(null);
        }

        holder.tvName.setText(membertype.getName());

        holder.tvPrice.setText(Convert.getMoneyString(membertype.getPrice()));
        // The note is wrapped into a per-year suffix, so a note of 2 reads 元/2年.
        holder.tvPriceNote.setText("元/"+ membertype.getPriceNote() + "年");

        if(!isMember)
        {
            holder.tvActive.setText("开通");
        }
        else
        {
            holder.tvActive.setText("升级");
        }

        // Handlers are replaced on every bind so that a recycled row fires for its current item,
        // and a null listener makes taps do nothing.
        holder.tvActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null)
                {
                    if(!isMember)
                    {
                        onClickListener.open(membertype);
                    }
                    else
                    {
                        onClickListener.upgrade(membertype);
                    }
                }

            }
        });
        holder.tvUnderstand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.understandingOfPrivileges(membertype);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_pic) ImageView ivPic;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_price) TextView tvPrice;
        @BindView(R.id.tv_priceNote) TextView tvPriceNote; // 年限
        @BindView(R.id.tv_active) RoundTextView tvActive;
        @BindView(R.id.tv_understand) TextView tvUnderstand;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnClickListener
    {
        void understandingOfPrivileges(M_Membertype membertype);  // 了解特权

        void open(M_Membertype membertype); // 当前会员等级未开通时

        void upgrade(M_Membertype membertype); // 当前会员等级已开通，点击其他等级时
    }

    public void setOnClickListener(OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
    }
}
