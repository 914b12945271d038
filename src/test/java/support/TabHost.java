package support;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts a template's tab fragments the way MainActivity does (a ViewPager over a FragmentPagerAdapter), for tests
 * while MainActivity itself does not compile yet. Subclasses name the fragments.
 */
public abstract class TabHost extends AppCompatActivity {
    public ViewPager pager;

    protected abstract Fragment[] tabs();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(android.R.id.tabcontent);
        setContentView(pager);
        final Fragment[] fragments = tabs();
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
    }

    /** The fragment on the given tab, after selecting it. */
    public Fragment show(int tab) {
        pager.setCurrentItem(tab, false);
        getSupportFragmentManager().executePendingTransactions();
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab);
    }
}
