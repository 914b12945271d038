/*
 * Selects a main-screen pager tab without animation, runs the pending fragment transaction so that
 * tab's fragment is added, then finds it by the adapter's android:switcher:<pager id>:<tab> tag.
 */
package support;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bridenia.app.activity.MainActivity;
import com.hngq.xmch.R;

/** The main screen's tabs: selects one and gives its fragment. */
public class Tabs {
    public static Fragment show(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.xyk_pager);
        pager.setCurrentItem(tab, false);
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab);
    }
}
