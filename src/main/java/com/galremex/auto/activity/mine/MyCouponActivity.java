/*
 * Builds a three-page ViewPager of MyCouponFragment instances, one per tab. Each fragment gets the
 * same intent-derived arguments plus its own index as page_position. init also picks the title
 * from the intent. It wires tab taps to setCurrentItem and page changes to selectTab, so the
 * highlight follows both taps and swipes. tabViews, tabLines and the fragment list all share the
 * TABS index order.
 */
package com.galremex.auto.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.fragment.MyCouponFragment;
import com.galremex.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券: three tabs (可使用 / 已使用 / 已过期), each a MyCouponFragment over the same source: a
 * merchant's cards (INTENT_FROM_MERCHANT), a rights package's cards (INTENT_FROM_RIGHTS) or all of
 * the user's cards. page_position picks the tab it opens on.
 */
public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The order here fixes the tab indices used by tabViews, tabLines, the fragments and
     * page_position. A tab added here also needs its views assigned in init, or the loop below
     * hits a null view.
     */
    private static final String[] TABS = {"可使用", "已使用", "已过期"};

    private TextView lhTvTitle;
    private ViewPager viewPager;
    private TextView[] tabViews = new TextView[TABS.length];
    private View[] tabLines = new View[TABS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_my_coupon);
    }

    @Override
    public void init() {
        lhTvTitle = (TextView) findViewById(R.id.lh_tv_title);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabViews[0] = (TextView) findViewById(R.id.tv_tab_usable);
        tabViews[1] = (TextView) findViewById(R.id.tv_tab_used);
        tabViews[2] = (TextView) findViewById(R.id.tv_tab_expired);
        tabLines[0] = findViewById(R.id.v_line_usable);
        tabLines[1] = findViewById(R.id.v_line_used);
        tabLines[2] = findViewById(R.id.v_line_expired);
        findViewById(R.id.ll_back).setOnClickListener(this);

        boolean fromMerchant = getIntent().getBooleanExtra("INTENT_FROM_MERCHANT", false);
        boolean fromRights = getIntent().getBooleanExtra("INTENT_FROM_RIGHTS", false);
        String merchantName = getIntent().getStringExtra("INTENT_MERCHANT_NAME");
        String rightsName = getIntent().getStringExtra("INTENT_RIGHTS_NAME");
        // The title falls back in order: merchant name, then rights name, then 我的卡券. A flag
        // without a non-empty name falls through. E.g. a merchant flag with no name plus a rights
        // flag with name X shows X.
        if (fromMerchant && merchantName != null && merchantName.length() > 0) {
            lhTvTitle.setText(merchantName);
        } else if (fromRights && rightsName != null && rightsName.length() > 0) {
            lhTvTitle.setText(rightsName);
        } else {
            lhTvTitle.setText("我的卡券");
        }

        final List<Fragment> fragments = new ArrayList<>();
        // Only page_position differs between the fragments: 0 for 可使用 up to 2 for 已过期. All other
        // arguments are copied from the same intent extras.
        for (int i = 0; i < TABS.length; i++) {
            MyCouponFragment fragment = new MyCouponFragment();
            Bundle args = new Bundle();
            args.putInt("page_position", i);
            args.putBoolean("fromMerchant", fromMerchant);
            args.putString("carID", getIntent().getStringExtra("INTENT_CAR_ID"));
            args.putString("plateNumber", getIntent().getStringExtra("INTENT_PLATE_NUMBER"));
            args.putString("businessID", getIntent().getStringExtra("INTENT_BUSINESS_ID"));
            args.putBoolean("fromRights", fromRights);
            args.putString("rightsID", getIntent().getStringExtra("INTENT_RIGHTS_ID"));
            args.putString("rightsName", rightsName);
            fragment.setArguments(args);
            fragments.add(fragment);

            tabViews[i].setText(TABS[i]);
            // This final copy gives each listener its own tab index, since the loop variable
            // cannot be captured.
            final int index = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }

        // A limit equal to the tab count keeps every page alive while switching tabs. getItem
        // returns the fragments built above rather than making new ones.
        viewPager.setOffscreenPageLimit(TABS.length);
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

        // An out-of-range extra, e.g. 5 or -1, falls back to the first tab.
        int pagePosition = getIntent().getIntExtra("page_position", 0);
        if (pagePosition < 0 || pagePosition >= TABS.length) {
            pagePosition = 0;
        }
        viewPager.setCurrentItem(pagePosition);
        // selectTab is called directly because opening on position 0 is no page change and fires
        // no onPageSelected. Without this call no tab would be highlighted.
        selectTab(pagePosition);
    }

    private void selectTab(int position) {
        for (int i = 0; i < TABS.length; i++) {
            // Every tab is repainted, so the old highlight is cleared without being tracked. Lines
            // use INVISIBLE so they keep their layout space.
            tabViews[i].setTextColor(getResources().getColor(i == position ? R.color.auto_theme_color : R.color.font_black_2f));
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
