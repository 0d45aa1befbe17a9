/*
 * Lists shared parking locks with their code, sharing time window and hourly price. Data is
 * replaced or appended through setData. A tap on a row's container passes that row's lock to an
 * OnLockClickListener. Rows are recycled through a holder kept in the view tag.
 */
package com.galremex.park.adapter.park;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Lock;
import com.galremex.park.util.Convert;

import java.util.List;

public class LockListShareAdapter extends BaseListAdapter<M_Lock> {

    private OnLockClickListener onLockClickListener;

    public LockListShareAdapter(Context context, List<M_Lock> datas) {
        super(context, datas);
    }

    @Override
    public void setData(List<M_Lock> data, boolean isRefresh) {
        if (!isRefresh) {
            clearAll();
        }
        addALL(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_lock_share, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click handler captures the lock for this position.
        final M_Lock entity = getItem(position);
        holder.tvCode.setText(entity.getCode());
        // The open-time text is built by Convert from the lock's begin and end times together.
        holder.tvOpenTime.setText(Convert.getShareTime(entity.getBeginTime(), entity.getEndTime()));
        // The hourly price goes through Double.valueOf before Convert formats it, and the per-hour
        // unit text is appended after.
        holder.tvHourMoney.setText(Convert.getMoneyString(Double.valueOf(entity.getHourMoney())) + "元/小时");
        // The handler is attached only if a listener is already set when the row is bound. Rows
        // bound before setOnLockClickListener get no click handling until they are bound again.
        if(onLockClickListener != null){
            holder.llLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLockClickListener.onLockClick(entity);
                }
            });
        }
        return convertView;
    }

    public void setOnLockClickListener(OnLockClickListener onLockClickListener) {
        this.onLockClickListener = onLockClickListener;
    }

    public interface OnLockClickListener{
        void onLockClick(M_Lock lock);
    }

    /**
     * ButterKnife fills these four fields from the row layout when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.ll_lock)
        LinearLayout llLock;
        @BindView(R.id.tv_open_time)
        TextView tvOpenTime;
        @BindView(R.id.tv_hour_money)
        TextView tvHourMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
