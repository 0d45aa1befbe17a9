/*
 * Backs the full lock list. Each row shows a lock code plus, depending on the lock's isUse value,
 * its nearby flag and isLocation, a find, navigate or disabled action. setData loads or appends
 * pages, and clearNearBy rebuilds the whole list from a scan with nearby locks first. showNearBy
 * moves one matching lock to the top. Row buttons report through OnBtnClickListener, and
 * showNearBy reports its move through OnRefreshListener.
 */
package com.galremex.park.adapter.park;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Lock;
import com.galremex.park.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LockListAdapter extends BaseListAdapter<M_Lock> {

    /**
     * A value of 0 shows the find action on nearby idle rows and 1 shows the navigate action; any
     * other value shows neither.
     */
    private int isLocation = 0;
    private OnBtnClickListener onBtnClickListener;
    private OnRefreshListener onRefreshListener;

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
        notifyDataSetChanged();
    }

    public LockListAdapter(Context context, List<M_Lock> datas) {
        super(context, datas);
    }

    @Override
    public void setData(List<M_Lock> datas, boolean isLoadMore) {
        if (!isLoadMore) {
            clearAll();
        }
        addALL(datas);
        notifyDataSetChanged();
    }

    /**
     * Synchronized, so two calls on this adapter cannot interleave the remove and add below.
     */
    public synchronized void showNearBy(String mac) {
        for (int i = 0; i < getCount(); i++) {
            // The matching row is replaced by this clone, and the nearby flag is set on the clone.
            M_Lock lockMac = (M_Lock) getItem(i).clone();
            if (lockMac == null) {
                continue;
            }
            String lockSideMac = lockMac.getOperateType() == 2 ? StringUtils.reverseMAC(mac) : mac;
            if (lockSideMac.equals(lockMac.getMAC()) && lockMac.getIsUse() == 0) {
                lockMac.setNearBy(true);
                // Removing at i and then adding at 0 moves the match to the top; for example, a
                // match on C in [A, B, C] gives [C, A, B]. The loop breaks right after, so the
                // shifted indices are never read again.
                remove(i);
                add(lockMac, 0);
                Log.i("djy", "showNearBy");
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
                break;
            }
        }
    }

    /**
     * The flags are changed in place on the caller's gets objects, while the adapter is filled
     * with clones. Every flag is reset, then set again for idle locks whose MAC matches any
     * scanned MAC, reversed first for operate type 2.
     */
    public void clearNearBy(List<String> nears, List<M_Lock> gets) {

        Log.i("LockListActivity", "扫到的MACs.size----->" + nears.size());
        Log.i("LockListActivity", "列表的list.size----->" + getCount());

        for (M_Lock lock : gets) {
            lock.setNearBy(false);
        }

        //将本地扫描到的锁的nearBy设置true
        for (M_Lock l : gets) {
            for (String n : nears) {
                if (l.getOperateType() == 2) {
                    n = StringUtils.reverseMAC(n);
                }
                if (l.getMAC().equals(n) && l.getIsUse() == 0) {
                    l.setNearBy(true);
                    break;
                }
            }
        }

        //sort
        List<M_Lock> nearByLocks = new ArrayList<>();
        List<M_Lock> normalLocks = new ArrayList<>();
        // The split is stable: nearby locks come first, then the others, each group keeping the
        // order of gets. For example, [A, B, C] with only C nearby gives [C, A, B].
        for (M_Lock lock : gets) {
            if (lock.isNearBy()) {
                nearByLocks.add((M_Lock) lock.clone());
            } else {
                normalLocks.add((M_Lock) lock.clone());
            }
        }
        List<M_Lock> needShowLocks = new ArrayList<>();
        needShowLocks.addAll(nearByLocks);
        needShowLocks.addAll(normalLocks);

        clearAll();
        addALL(needShowLocks);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lock, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Before the switch, every optional view is hidden, because a recycled row keeps the
        // visibility it had for the lock it showed before.
        final M_Lock entity = getItem(i);
        holder.tvCode.setText(entity.getCode());

        //默认的情况
        holder.tvNearby.setVisibility(View.GONE);
        holder.rlFind.setVisibility(View.GONE);
        holder.rlUnuse.setVisibility(View.GONE);
        holder.rlDaohang.setVisibility(View.GONE);

        // For isUse values other than 0 and 1, all optional views stay hidden, and an idle lock
        // that is not nearby also shows none.
        switch (entity.getIsUse()) {
            case 0://空闲
                if (entity.isNearBy()) {
                    holder.tvNearby.setVisibility(View.VISIBLE);

                    switch (isLocation) {
                        case 0:
                            holder.rlFind.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            holder.rlDaohang.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;
            case 1://禁用
                holder.rlUnuse.setVisibility(View.VISIBLE);
                break;
        }

        // Listeners are set again on every bind, so each reports the lock now in this row, not the
        // one the recycled view showed first.
        holder.rlFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onRingClick(entity.getMAC(), entity.getOperateType());
                }
            }
        });

        holder.rlUnuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onUnuseClick();
                }
            }
        });

        holder.rlDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onDaohangClick(entity);
                }
            }
        });
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Callbacks for the three row actions. onRingClick gets the row's stored MAC and operate type,
     * without the reversal used when matching scans.
     */
    public interface OnBtnClickListener {
        void onRingClick(String mac, int operateType);

        void onDaohangClick(M_Lock entity);

        void onUnuseClick();
    }

    static class ViewHolder {
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.rl_find)
        RelativeLayout rlFind;
        @BindView(R.id.rl_daohang)
        RelativeLayout rlDaohang;
        @BindView(R.id.tv_nearby)
        TextView tvNearby;
        @BindView(R.id.rl_unuse)
        RelativeLayout rlUnuse;
        @BindView(R.id.iv_forbid)
        ImageView ivForbid;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
