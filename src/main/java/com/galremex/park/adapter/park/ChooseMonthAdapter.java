/*
 * Presents twelve months as toggle buttons and keeps the selection close to a run of consecutive
 * months. Each month named in the constructor string is marked enabled. A click selects or clears
 * months around the touched one, redraws all rows and calls the change listener. Callers then read
 * the result: getMonths gives the 1-based numbers of the selected months, and getRentDate turns
 * the first and last selection into a date range. check reports whether a disabled month lies
 * inside that range.
 */
package com.galremex.park.adapter.park;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.park.model.M_Month;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.park.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseMonthAdapter extends BaseListAdapter<M_Month> {

    private int selectedPos=-1;

    private List<M_Month> monthsList = new ArrayList<>();

    public ChooseMonthAdapter(Context context) {
        super(context);
    }

    /**
     * months is a comma-separated list of 1-based month numbers, for example "3,4,5". It must be
     * non-null. A non-numeric part makes parseInt throw, and a number outside 1 to 12 fails the
     * index lookup.
     */
    public ChooseMonthAdapter(Context context, String months) {
        super(context, new ArrayList<M_Month>());
        ToastUtil.showMessage("");
        monthsList.add(new M_Month("一月"));
        monthsList.add(new M_Month("二月"));
        monthsList.add(new M_Month("三月"));
        monthsList.add(new M_Month("四月"));
        monthsList.add(new M_Month("五月"));
        monthsList.add(new M_Month("六月"));
        monthsList.add(new M_Month("七月"));
        monthsList.add(new M_Month("八月"));
        monthsList.add(new M_Month("九月"));
        monthsList.add(new M_Month("十月"));
        monthsList.add(new M_Month("十一月"));
        monthsList.add(new M_Month("十二月"));

        String[] temp_months = months.split(",");
        for (int i=0;i<temp_months.length;i++){
            monthsList.get(Integer.parseInt(temp_months[i])-1).setDisable(false);
        }
        // Items are added in calendar order, so list position i is month i+1; getMonths and
        // getRentDate rely on that.
        addALL(monthsList);
        notifyDataSetChanged();
    }

    /**
     * Returns the 1-based positions of the selected items joined with commas, so selections at
     * positions 2, 3 and 4 give "3,4,5".
     */
    public String getMonths(){
        List<String> list = new ArrayList<>();
        for (int i=0;i<getCount();i++)
            if (getItem(i).isSelected())
                list.add((i+1)+"");
        return ListUtils.join(list,",");
    }

    public String getRentDate() {
        // Here startIndex takes the month number of the last selected item and endIndex that of
        // the first. For example, with positions 2 to 4 selected, startIndex is 5 and endIndex is
        // 3. If the current month is March the range starts today, otherwise on the first day of
        // month 3, and in both cases it ends on the last day of month 5.
        int startIndex = getEndIndex() + 1;
        int endIndex = getStartIndex() + 1;
        Calendar cal = Calendar.getInstance();
        String startDate = endIndex > -1 ?
                (endIndex == cal.get(Calendar.MONTH) + 1 ? DateTimeUtil.getCurrentDate() :  //这个月
                        DateTimeUtil.getFirstDayOfMonth(endIndex)) : "";
        // With nothing selected, both finders return -2, so startIndex becomes -1 and an empty
        // string is returned.
        return startIndex == -1 ? "" : startDate + "至" + DateTimeUtil.getLastDayOfMonth(startIndex);
    }

    private int getStartIndex() {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isSelected()) {
                return i;
            }
        }
        // Returning -2 means that adding 1 still gives a negative value, which getRentDate tests
        // for.
        return -2;
    }

    private int getEndIndex() {
        for (int i = getCount() - 1; i >= 0; i--) {
            if (getItem(i).isSelected()) {
                return i;
            }
        }
        return -2;
    }

    public boolean check() {
        // Scans from the first selected position up to, but not including, the last one. With
        // nothing selected both bounds are -2, the loop does not run, and the result is true.
        for (int i = getStartIndex(); i < getEndIndex(); i++) {
            if (getItem(i).isDisable()) {
                ToastUtil.showMessage("只能选择连续的月份");
                return false;
            }
        }
        return true;
    }

    @Override
    public void setData(List<M_Month> monthList) {
        clearAll();
        addALL(monthList);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_month, null);
            viewHolder = new ViewHolder(convertView);
            // The holder is stored under a keyed tag, which leaves the row's plain tag free.
            convertView.setTag(R.string.app_name, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.string.app_name);
        }

        final M_Month entity = getItem(position);

        viewHolder.tv.setText(entity.getMonth());

        // A disabled month gets the same faint color for its text, fill and stroke, whatever its
        // selected flag says.
        if (entity.isDisable()) {
            viewHolder.tv.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans10));
            viewHolder.tv.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans10));
            viewHolder.tv.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_1d_trans10));
        } else {
            if (entity.isSelected()) {
                viewHolder.tv.setTextColor(ColorUtil.getColor(R.color.white));
                viewHolder.tv.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.theme_orange));
                viewHolder.tv.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_orange));
            } else {
                viewHolder.tv.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
                viewHolder.tv.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.bg_f2));
                viewHolder.tv.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
            }
        }
        viewHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a disabled month changes nothing and does not notify the listener.
                if (entity.isDisable())
                    return;
                // Deselecting trims the run. If an earlier month is still selected, this month and
                // every later one are cleared, so clicking position 4 in a run of 2 to 5 leaves 2
                // and 3. Clicking the first month of the run clears only that month, leaving 3 to
                // 5.
                if (entity.isSelected()) {
                    entity.setSelected(false);

                    //判断是否在前都没有选择
                    boolean allNo = true;
                    for (int i = 0; i < position; i++) {
                        if (getItem(i).isSelected()) {
                            allNo = false;
                            break;
                        }
                    }
                    //如果在前面都没有选中直接取消
                    //如果在前面有选中，再判断后面是否有选中，如果有删除后面所有的选中
                    if (!allNo) {
                        for (int i = position; i < getCount(); i++) {
                            if (getItem(i).isSelected()) {
                                getItem(i).setSelected(false);
                            }
                        }
                    }
                } else {
                    // Selecting extends the run: the first and last selected positions are found,
                    // and every enabled month between them is selected. For example, with position
                    // 2 selected, clicking 5 also selects 3 and 4.
                    entity.setSelected(true);
                    int startIndex = position, endIndex = position;
                    for (int i = getCount() - 1; i >= 0; i--) {
                        if (getItem(i).isSelected()) {
                            endIndex = i;
                            break;
                        }
                    }
                    for (int i = 0; i < getCount(); i++) {
                        if (getItem(i).isSelected()) {
                            startIndex = i;
                            break;
                        }
                    }
                    // The bound is exclusive because the item at endIndex is already selected.
                    // Disabled months in between stay unselected, so the run can have gaps.
                    for (int i = startIndex; i < endIndex; i++) {
                        if (!getItem(i).isDisable())
                            getItem(i).setSelected(true);
                    }
                    // Any disabled month inside the new range shows a single toast, but the
                    // selection made above is kept.
                    for (int i = startIndex; i < endIndex; i++) {
                        if (getItem(i).isDisable()) {
                            ToastUtil.showMessage("只能选择连续的月份");
                            break;
                        }
                    }
                }
                // All rows are redrawn because a single click can change the state of several
                // months.
                notifyDataSetChanged();
                if (onChangeListener != null)
                    onChangeListener.onChange();
            }
        });

        return convertView;
    }



    static class ViewHolder {
        @BindView(R.id.tv)
        RoundTextView tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This listener is optional; when it is null, selection changes are not reported.
     */
    private OnChangeListener onChangeListener;
    public interface OnChangeListener {
        void onChange();
    }
    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
