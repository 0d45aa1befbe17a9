// Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout.listener), which no registry serves here.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
