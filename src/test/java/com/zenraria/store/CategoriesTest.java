/*
 * Covers the store's categories. Before any fetch StoreHelper returns four bundled categories, and
 * StoreNavigator.init fetches the list into the "store_i" disk cache entry, after which five come
 * back. On the classify screen the left list switches the right ViewPager. Tapping a cell on a
 * category's page records the chosen names on the backend and opens ClassifyDetailActivity through
 * a route with keyword and cid. page finds a category's child fragment by the cid in its
 * "classify" argument.
 */
package com.zenraria.store;

import android.net.Uri;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.zenraria.store.bean.ClassifyBean;
import com.zenraria.store.ui.home.classify.view.ClassifyFragment;
import com.zenraria.store.ui.other.FragmentActivity;
import com.zenraria.store.ui.store.classify_detail.view.ClassifyDetailActivity;
import com.zenraria.store.utils.StoreHelper;
import com.zenraria.store.utils.StoreNavigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Exchange;
import support.TestBackend;
import unnamed.DiskCache;

import static org.junit.Assert.assertEquals;

public class CategoriesTest extends StoreTest {

    @Test
    public void initFetchesAndCachesTheCategories() {
        assertEquals(4, StoreHelper.getCachedClassify().size()); // the bundled list until the first fetch
        StoreNavigator.init(RuntimeEnvironment.getApplication(), "", "", "", "");
        // The cache entry turning non-empty marks the end of the fetch; then the fetched five
        // replace the bundled four, the fifth being 美妆.
        TestBackend.await(() -> !TextUtils.isEmpty(DiskCache.getInstance().getString("store_i")));
        assertEquals(5, StoreHelper.getCachedClassify().size());
        assertEquals("美妆", StoreHelper.getCachedClassify().get(4).getName());
    }

    @Test
    public void leftListSwitchesPagesAndACellOpensTheDetailRoute() {
        StoreNavigator.startClassifygAct(host);
        FragmentActivity activity = next(host, FragmentActivity.class);
        ClassifyFragment classify = (ClassifyFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView left = activity.findViewById(R.id.frag_classify_lv_left);
        // Tapping left row 2 must move the pager to page 2.
        left.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.frag_classify_vp_right)).getCurrentItem());

        // The test waits until the fragment for cid 3 exists and has a view, since the pager
        // builds it only after the switch.
        TestBackend.await(() -> page(classify, 3) != null && page(classify, 3).getView() != null);
        RecyclerView rows = page(classify, 3).getView().findViewById(R.id.frag_vp_classify_rv);
        // Each row holds its own grid of cells; the second cell of the first row is tapped.
        RecyclerView cells = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_classify_rv);
        cells.findViewHolderForAdapterPosition(1).itemView.performClick();

        // The record request carries the cid and three level names, joined here as cid 3 with its
        // three names.
        Exchange record = last("/v4.0/store/recordClassify");
        assertEquals("3/数码/手机配件/数据线", record.param("cid") + "/" + record.param("name1") + "/"
                + record.param("name2") + "/" + record.param("name3"));
        // The detail route carries the last level's name as keyword together with the cid.
        Uri route = next(activity, ClassifyDetailActivity.class).getIntent().getData();
        assertEquals("数据线", route.getQueryParameter("keyword"));
        assertEquals("3", route.getQueryParameter("cid"));
    }

    /**
     * Returns null when no child has that cid, which the await above treats as not ready yet;
     * every child must carry a ClassifyBean under "classify" or the cast fails.
     */
    private static Fragment page(ClassifyFragment classify, int cid) {
        for (Fragment f : classify.getChildFragmentManager().getFragments()) {
            if (((ClassifyBean) f.getArguments().getSerializable("classify")).getCid() == cid) {
                return f;
            }
        }
        return null;
    }
}
