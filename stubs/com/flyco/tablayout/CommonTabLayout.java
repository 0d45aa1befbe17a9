// Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout), which no registry serves here.
// A row of tabs (icon over title), one per CustomTabEntity. Clicking a tab selects it and tells the
// listener; when fragments are given, the selected tab's fragment is shown in the container and the
// others are hidden.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * This stub draws no indicator and no message dots, and it reads only the two text-colour
 * attributes; the library's other tl_ attributes, such as text size and icon size, are ignored in
 * favour of a fixed 12sp title and a 24dp icon.
 */
public class CommonTabLayout extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int currentTab;
    private OnTabSelectListener listener;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSizeSp;

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        textSelectColor = readColor(attrs, "tl_textSelectColor", 0xFF333333);
        textUnselectColor = readColor(attrs, "tl_textUnselectColor", 0xFF999999);
        textSizeSp = 12;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /** Tabs plus fragments: each tab shows its fragment in containerViewId. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.fragmentManager = fa.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            if (!f.isAdded()) {
                ft.add(containerViewId, f);
            }
            ft.hide(f);
        }
        ft.commitAllowingStateLoss();
        setTabData(tabEntitys);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabSelection();
        showFragment();
    }

    private void notifyDataSetChanged() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabEntities.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            int size = (int) (24 * density);
            tab.addView(icon, new LayoutParams(size, size));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            title.setGravity(Gravity.CENTER);
            title.setText(tabEntities.get(i).getTabTitle());
            LayoutParams tlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tlp.topMargin = (int) (2 * density);
            tab.addView(title, tlp);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabEntities.size()) currentTab = 0;
        setCurrentTab(currentTab);
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount() && i < tabEntities.size(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity e = tabEntities.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? e.getTabSelectedIcon() : e.getTabUnselectedIcon());
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setSelected(selected);
        }
    }

    private void showFragment() {
        if (fragmentManager == null || fragments == null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentTab) ft.show(fragments.get(i));
            else ft.hide(fragments.get(i));
        }
        ft.commitAllowingStateLoss();
    }

    private int readColor(AttributeSet attrs, String name, int def) {
        if (attrs == null) return def;
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            try {
                return getResources().getColor(res);
            } catch (RuntimeException e) {
                return def;
            }
        }
        String v = attrs.getAttributeValue(NS, name);
        if (v == null) return def;
        try {
            return Color.parseColor(v);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}
