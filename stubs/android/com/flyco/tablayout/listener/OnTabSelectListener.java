// Stand-in for FlycoTabLayout's listener (not served): told when a tab of CommonTabLayout is tapped.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
