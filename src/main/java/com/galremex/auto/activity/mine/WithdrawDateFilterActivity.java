/*
 * Offers a year-and-month picker in two grids backed by one inner TextAdapter class. The activity
 * keeps the choice in selectedYear and selectedMonth; each grid tap updates one of them and calls
 * notifyDataSetChanged so getView repaints every cell, colouring the chosen one with the theme
 * colour. Reset puts back the current year and no month, and confirm turns the two indices into
 * the strings of the lists and returns them.
 */
package com.galremex.auto.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.view.Gravity;
import android.util.TypedValue;

import com.galremex.auto.R;
import com.galremex.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期筛选 for the withdrawal records: pick a year (this one and the four before) and optionally a
 * month. 确定 returns RESULT_OK with "year" such as "2024年" and "month" such as "5月", or "" for
 * the whole year.
 */
public class WithdrawDateFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled once in init(): years newest first, months 1 to 12; both are read by the adapters and
     * by confirm.
     */
    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    /**
     * Index into years; 0, the default, is the current calendar year.
     */
    private int selectedYear = 0;
    /**
     * -1: the whole year.
     */
    private int selectedMonth = -1;

    private TextAdapter yearAdapter;
    private TextAdapter monthAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_withdraw_date_filter);
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.lh_tv_title)).setText("日期筛选");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // With Y as the current year this gives Y年 at index 0 down to (Y-4)年 at index 4.
        for (int i = 0; i < 5; i++) {
            years.add((thisYear - i) + "年");
        }
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }

        GridView gvYear = (GridView) findViewById(R.id.gv_year);
        GridView gvMonth = (GridView) findViewById(R.id.gv_month);
        yearAdapter = new TextAdapter(years, true);
        monthAdapter = new TextAdapter(months, false);
        gvYear.setAdapter(yearAdapter);
        gvMonth.setAdapter(monthAdapter);
        gvYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The year grid has no toggle: a year is always selected, so confirm can always
                // index years.
                selectedYear = position;
                yearAdapter.notifyDataSetChanged();
            }
        });
        gvMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A second tap on the chosen month clears it (whole year).
                selectedMonth = selectedMonth == position ? -1 : position;
                // The repaint shows the toggle; for example, with 5月 (index 4) chosen, tapping it
                // again gives -1, while tapping 3月 (index 2) gives 2.
                monthAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_back) {
            finish();
        } else if (i == R.id.tv_reset) {
            // Matches the initial state: current year, whole year.
            selectedYear = 0;
            selectedMonth = -1;
            yearAdapter.notifyDataSetChanged();
            monthAdapter.notifyDataSetChanged();
        } else if (i == R.id.tv_confirm) {
            Intent data = new Intent();
            data.putExtra("year", years.get(selectedYear));
            // selectedMonth ranges from -1 to 11; -1 sends an empty month, otherwise index 4 sends
            // 5月.
            data.putExtra("month", selectedMonth < 0 ? "" : months.get(selectedMonth));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Non-static inner class so getView can read the activity's current selection; isYear picks
     * which of the two indices marks the selected cell.
     */
    private class TextAdapter extends BaseAdapter {
        private final List<String> items;
        private final boolean isYear;

        TextAdapter(List<String> items, boolean isYear) {
            this.items = items;
            this.isYear = isYear;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell already has its styling, so only a new TextView is styled; text and
            // colour are set every time because a recycled cell may still show another item.
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(mContext);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Converts 10 dp to pixels: density 2.0 gives 20 px, 1.5 gives 15.
                int pad = (int) (10 * getResources().getDisplayMetrics().density);
                tv.setPadding(0, pad, 0, pad);
            }
            tv.setText(items.get(position));
            boolean selected = isYear ? position == selectedYear : position == selectedMonth;
            tv.setTextColor(getResources().getColor(selected ? R.color.auto_theme_color : R.color.font_black_2f));
            return tv;
        }
    }
}
