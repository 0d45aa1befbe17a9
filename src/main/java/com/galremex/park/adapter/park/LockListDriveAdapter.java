/*
 * Shows the driver a list of parking locks, trimmed to those a MAC scan finds nearby.
 * setOriginDatas keeps a private pool of every lock. clearNearBy rebuilds the visible rows from
 * that pool using a batch of scanned MACs, while showNearBy puts a single newly found lock at the
 * top. Both mark locks through setNearBy on the pool's lock objects, which are the same objects
 * the caller passed in. Each row shows the lock code and either a find or a navigate button,
 * chosen by isLocation, and clicks go to an OnBtnClickListener.
 */
package com.galremex.park.adapter.park;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

public class LockListDriveAdapter extends BaseListAdapter<M_Lock> {
    private OnBtnClickListener onBtnClickListener;
    //0为寻车 1为导航
    private int isLocation;
    //存储最初的值
    private List<M_Lock> originDatas = new ArrayList<>();

    public LockListDriveAdapter(Context context, List<M_Lock> datas) {
        super(context, datas);
    }

    /**
     * Redraws every row. A value other than 0 or 1 hides both buttons, because getView shows a
     * button only in those two cases.
     */
    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
        notifyDataSetChanged();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not alter the pool, though both lists share the lock objects.
     */
    public void setOriginDatas(List<M_Lock> originDatas) {
        this.originDatas.clear();
        this.originDatas.addAll(originDatas);
    }

    /**
     * 检查列表中是否存在该地锁，不存在则添加到首位
     */
    private void setOneData(M_Lock mLock) {
        // Matches by lock ID with a linear scan, so a lock already shown is never added twice.
        boolean exist = false;
        for (M_Lock mLock1 : getData()) {
            if(mLock1.getLockID().equals(mLock.getLockID())) {
                exist = true;
                break;
            }
        }
        if(!exist) {
            addOneRecord(mLock, 0);
        }
    }

    /**
     * 显示单个
     * @param mac 扫描到的MAC
     */
    public synchronized void showNearBy(String mac) {
        // Stops at the first pool lock whose MAC matches and whose isUse is 0. A matching lock in
        // use is skipped and the search continues.
        for(int i = 0; i < originDatas.size(); i++){
            M_Lock mLock = originDatas.get(i);
            if(mLock == null){
                continue;
            }
            // 操作类型为2的地锁MAC是反序的
            String lockMac = mLock.getOperateType() == 2 ? StringUtils.reverseMAC(mac) : mac;
            if(lockMac.equals(mLock.getMAC())) {
                if(mLock.getIsUse() == 0){
                    mLock.setNearBy(true);
                    setOneData(mLock);
                    Log.i("djy", "找到一把附近的地锁" + mLock.getCode());
                    return;
                }
            }
        }
    }

    /**
     * 筛选附近车锁
     * @param macs 扫描到的MAC列表
     */
    public void clearNearBy(List<String> macs) {
        // Works in three passes over the pool: reset every nearBy flag, mark the free locks whose
        // MAC is in macs, then keep only the marked ones.
        Log.i("djy", "扫到的MACs.size----->" + macs.size());
        Log.i("djy", "列表的list.size----->" + originDatas.size());
        for(M_Lock mLock : originDatas) {
            mLock.setNearBy(false);
        }

        for(M_Lock mLock : originDatas) {
            for(String mac : macs){
                // Reassigning mac changes only this loop variable, so the next lock still compares
                // against the scanned strings as given.
                if(mLock.getOperateType() == 2) {
                    mac = StringUtils.reverseMAC(mac);
                }
                if(mac.equals(mLock.getMAC())) {
                    if(mLock.getIsUse() == 0){
                        mLock.setNearBy(true);
                        break;
                    }
                }
            }
        }

        // Example: with pool [A, B, C], a scan matching free A and in-use B gives datas [A]. An
        // empty scan gives an empty list.
        List<M_Lock> datas = new ArrayList<>();
        List<M_Lock> datas1 = new ArrayList<>();

        for(M_Lock mLock : originDatas) {
            if(mLock.isNearBy()){
                datas.add(mLock);
            } else{
                datas1.add(mLock);
            }
        }

        Log.i("djy", "附近车锁列表的list.size----->" + datas.size());
        setData(datas);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Reuses a recycled row when one is given and inflates a new one only on first use,
            // keeping the holder in the view's tag.
            convertView = mInflater.inflate(R.layout.drive_item_lock, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click handlers below capture this row's lock.
        final M_Lock lock = getItem(position);

        holder.tvCode.setText(lock.getCode());
        // Hides both buttons first, so a recycled row shows only the button for the current mode.
        holder.rlFind.setVisibility(View.GONE);
        holder.rlDaohang.setVisibility(View.GONE);
        switch (isLocation){
            case 0:
                holder.rlFind.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.rlDaohang.setVisibility(View.VISIBLE);
                break;
        }

        // Handlers are replaced on every bind, so a recycled row reports its current lock. The
        // listener is checked at click time, so one set after binding still receives clicks.
        holder.rlFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBtnClickListener != null)
                    onBtnClickListener.onRingClick(lock.getMAC(), lock.getOperateType());
            }
        });
        holder.rlDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBtnClickListener != null)
                    onBtnClickListener.onDaohangClick(lock);
            }
        });

        return convertView;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener{
        void onRingClick(String MAC,int operateType);
        void onDaohangClick(M_Lock lock);
    }

    /**
     * Fields are filled by ButterKnife from the row layout when the holder is built.
     */
    static class ViewHolder {
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.rl_find)
        RelativeLayout rlFind;
        @BindView(R.id.rl_daohang)
        RelativeLayout rlDaohang;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
