// Stand-in for FlycoTabLayout's tab type (com.flyco.tablayout.listener.CustomTabEntity, not served), under the name
// the code gives it: one tab of CommonTabLayout.
package unnamed;

public interface TabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
