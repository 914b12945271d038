// Stand-in for FlycoTabLayout's listener (com.flyco.tablayout.listener.OnTabSelectListener, not served), under the
// name the code gives it: told when a tab of CommonTabLayout is tapped.
package unnamed;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
