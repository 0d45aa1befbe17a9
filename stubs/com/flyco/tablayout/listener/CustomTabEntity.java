// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout.listener), which no registry serves here.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
