/*
 * Shows a two-page points screen: init() builds one MyIntegralFragment per entry in TABS, tells
 * each fragment its page through the "page_position" argument, and hands the list to a ViewPager.
 * Tab labels and swipes stay in step both ways: a tab click moves the pager, and every page change
 * calls selectTab, which recolours the labels and shows only the selected underline.
 */
package com.galremex.auto.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.fragment.MyIntegralFragment;
import com.galremex.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分: two tabs, the platform points (page_position 0) and the lifetime rights points
 * (page_position 1), each a MyIntegralFragment.
 */
public class MyIntegralActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab titles; their order fixes each fragment's page_position, and the array length sizes
     * tabViews and tabLines.
     */
    private static final String[] TABS = {"平台积分", "终身权益积分"};

    private ViewPager viewPager;
    private TextView[] tabViews = new TextView[TABS.length];
    private View[] tabLines = new View[TABS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_my_integral);
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.lh_tv_title)).setText("我的积分");
        findViewById(R.id.ll_back).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The views are filled by fixed index, so adding a title to TABS also needs a matching
        // lookup here, or tabViews[i].setText below throws a NullPointerException.
        tabViews[0] = (TextView) findViewById(R.id.tv_tab_platform);
        tabViews[1] = (TextView) findViewById(R.id.tv_tab_rights);
        tabLines[0] = findViewById(R.id.v_line_platform);
        tabLines[1] = findViewById(R.id.v_line_rights);

        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TABS.length; i++) {
            MyIntegralFragment fragment = new MyIntegralFragment();
            Bundle args = new Bundle();
            args.putInt("page_position", i);
            fragment.setArguments(args);
            fragments.add(fragment);

            tabViews[i].setText(TABS[i]);
            // Copied into a final local so the anonymous listener can capture this iteration's
            // value; with i = 1 the second label jumps to page 1.
            final int index = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page listener is added after the adapter, so it has not reported the first page;
        // page 0 is highlighted by hand.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < TABS.length; i++) {
            tabViews[i].setTextColor(getResources().getColor(i == position ? R.color.auto_theme_color : R.color.font_black_2f));
            // INVISIBLE rather than GONE keeps each underline's space, so the tab row does not
            // shift when the selection moves.
            tabLines[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
