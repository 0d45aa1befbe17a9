/*
 * Backs the home screen's short lock list of at most eight rows: the full set of locks is kept in
 * originDatas, and scan results decide which of them are shown. Callers first pass the full set to
 * setOriginDatas. Then either updateLockList rebuilds the rows from a batch of scanned MACs, or
 * showNearBy adds one row for a single MAC. setAppointment pins the appointed lock to the first
 * row, and getView marks that row with the appoint icon.
 */
package com.galremex.park.adapter.park;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeLockListAdapter extends BaseListAdapter<M_Lock> {

    /**
     * Stays null until setAppointment runs; while it is null, no row is left out or marked as the
     * appointed one.
     */
    private M_Appointment appointment;
    private M_Lock appointLock;
    private List<M_Lock> originDatas = new ArrayList<>();

    public HomeLockListAdapter(Context context, List<M_Lock> datas) {
        super(context, datas);
    }

    /**
     * The appointment must be non-null. Its lock is built from the appointment's own fields and
     * placed first. Any existing row with the same lock ID is dropped, so that lock never appears
     * twice.
     */
    public void setAppointment(M_Appointment appointment) {
        this.appointment = appointment;

        appointLock = new M_Lock();
        appointLock.setLockID(appointment.getLockID());
        appointLock.setMAC(appointment.getMAC());
        appointLock.setOperateType(appointment.getOperateType());
        appointLock.setCode(appointment.getLockCode());
        List<M_Lock> rows = new ArrayList<>();
        rows.add(appointLock);
        for (M_Lock existLock : getData()) {
            if (!existLock.getLockID().equals(appointLock.getLockID())) {
                rows.add(existLock);
            }
        }
        setData(rows);
        notifyDataSetChanged();
    }

    public void setOriginDatas(List<M_Lock> datas) {
        originDatas.clear();
        originDatas.addAll(datas);
    }

    /**
     * Adds the lock only when three conditions hold: no shown row has its ID, fewer than eight
     * rows are shown, and it is not the appointed lock, which already has its own row.
     */
    private void addLock(M_Lock lock) {
        boolean isExit = false;
        for (M_Lock existLock : getData()) {
            if (existLock.getLockID().equals(lock.getLockID())) {
                isExit = true;
                break;
            }
        }

        if (!isExit) {
            if (getData().size() < 8) {
                if (appointment == null || !lock.getLockID().equals(appointment.getLockID())) {
                    addOneRecord(lock);
                }
            }
        }
    }

    public synchronized void showNearBy(String mac) {
        M_Lock lockMac;
        for (int i = 0; i < originDatas.size(); i++) {
            lockMac = originDatas.get(i);
            if (lockMac == null) {
                continue;
            }
            // For locks with operate type 2, the scanned MAC is passed through
            // StringUtils.reverseMAC before comparing; other locks compare it as given.
            String lockSideMac = lockMac.getOperateType() == 2 ? StringUtils.reverseMAC(mac) : mac;
            // Only locks with isUse 0 count as nearby. The loop stops at the first match, so one
            // MAC adds at most one row.
            if (lockSideMac.equals(lockMac.getMAC()) && lockMac.getIsUse() == 0) {
                lockMac.setNearBy(true);
                addLock(lockMac);
                Log.i("djy", "找到一把附近的地锁" + lockMac.getCode());
                break;
            }
        }
    }

    public void updateLockList(List<String> nears) {

        Log.i("djy", "扫到的MACs.size----->" + nears.size());
        Log.i("djy", "列表的list.size----->" + originDatas.size());

        // Every flag is cleared first, so a lock missing from this scan loses its nearby state.
        for (M_Lock lock : originDatas) {
            lock.setNearBy(false);
        }


        //将本地扫描到的锁的nearBy设置true
        for (M_Lock l : originDatas) {
            // The reversal changes only this iteration's copy of n, so the next scanned MAC starts
            // from its original form.
            for (String n : nears) {
                if (l.getOperateType() == 2) {
                    n = StringUtils.reverseMAC(n);
                }
                if (n.equals(l.getMAC()) && l.getIsUse() == 0) {
                    l.setNearBy(true);
                    break;
                }
            }
        }

        //filter
        List<M_Lock> needShowLocks = new ArrayList<>();
        for (M_Lock lock : originDatas) {
            if (lock.isNearBy()) {
                if (appointment == null || !lock.getLockID().equals(appointment.getLockID())) {
                    needShowLocks.add(lock);
                }
            }
        }

        //预约的地锁也放上去
        if (appointment != null) {
            // The filter above left the appointed lock out, so inserting it at index 0 makes it
            // first and present exactly once, even when it was not scanned.
            needShowLocks.add(0, appointLock);
        }

        Log.i("djy", "附近车锁列表的list.size----->" + needShowLocks.size());

        //只留8条数据
        if (needShowLocks.size() > 8) {
            needShowLocks = needShowLocks.subList(0, 8);
        }
        setData(needShowLocks);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_lock_home, null, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        M_Lock entity = getItem(i);
        holder.tvCode.setText(entity.getCode());

        // The match is by lock ID, and the icon is hidden otherwise, so a recycled view that
        // showed the appointed lock drops the icon for other locks.
        if (appointment != null && entity.getLockID().equals(appointment.getLockID())) {
            holder.ivAppoint.setVisibility(View.VISIBLE);
        } else {
            holder.ivAppoint.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_code)
        TextView tvCode;
        @BindView(R.id.iv_appoint)
        ImageView ivAppoint;
        @BindView(R.id.tv_down_lock)
        RoundTextView tvDownLock;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
