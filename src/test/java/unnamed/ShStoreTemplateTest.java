/*
 * Drives MainActivity for template DC_TK02 against TestBackend, which is started before and
 * finished after each test, through its three tabs in one test. The home best-seller list is
 * loaded, checked, refreshed and tapped for a toast. The first discount entry is booked, and the
 * me page must be shown. A second launch of the activity must then keep that booking.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.bridenia.app.activity.MainActivity;
import com.bridenia.shmodulestore.R;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.Exchange;
import support.Start;
import support.Tabs;
import support.TestBackend;

/** Template DC_TK02: best sellers, the discount circle and the me page, on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ShStoreTemplateTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Takes the list either as the fragment's root or as its tmpl_content_view child. It then
     * waits until the adapter has items and at least one row is laid out, so getChildAt(0) returns
     * a row afterwards.
     */
    private static RecyclerView loaded(Fragment fragment) {
        RecyclerView list = fragment.getView() instanceof RecyclerView ? (RecyclerView) fragment.getView()
                : (RecyclerView) fragment.getView().findViewById(R.id.tmpl_content_view);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void bestSellersRefreshAndToastDiscountAppointRemembered() {
        MainActivity main = Start.main("DC_TK02");
        Fragment home = Tabs.show(main, 0);
        RecyclerView list = loaded(home);
        // The request behind the first load must ask for page one, sent as the string parameter
        // "1".
        Exchange first = TestBackend.awaitRequest("api/store/bestSellerList");
        assertEquals("1", first.param("page"));
        assertEquals(12, list.getAdapter().getItemCount()); // 6 entries of 2 products, one page of 10 entries
        TextView title = list.getChildAt(0).findViewById(R.id.tmpl_bs_title);
        assertEquals("保温杯", title.getText().toString());
        assertEquals("¥39.9", ((TextView) list.getChildAt(0).findViewById(R.id.tmpl_bs_price)).getText().toString());
        assertEquals("已售1203", ((TextView) list.getChildAt(0).findViewById(R.id.tmpl_bs_sold)).getText().toString());

        SuperSwipeRefreshLayout refresh = home.getView().findViewById(R.id.tmpl_swipe_refresh);
        // Marked refreshing first, so the later wait for isRefreshing to turn false shows the
        // screen ended the refresh after reloading.
        refresh.setRefreshing(true);
        // The refresh listener is read from the layout's private mListener field by reflection and
        // called directly, in place of a swipe gesture.
        TestBackend.start();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        TestBackend.awaitRequest("api/store/bestSellerList");
        TestBackend.await(() -> !refresh.isRefreshing());

        list.getChildAt(0).performClick();
        assertEquals("哈哈", ShadowToast.getTextOfLatestToast());

        RecyclerView circle = loaded(Tabs.show(main, 1));
        assertEquals(4, circle.getAdapter().getItemCount());
        Button appoint = circle.getChildAt(0).findViewById(R.id.tmpl_dc_appoint);
        assertEquals("立即预约", appoint.getText().toString());
        appoint.performClick();
        // Runs the main looper 300 ms ahead, so any work the tap posted with a delay of up to that
        // long is done before the toast and the label are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已预约", appoint.getText().toString());

        assertNotNull(Tabs.show(main, 2).getView());
        assertTrue(Tabs.show(main, 2).getView().isShown());

        // A fresh activity must show the first entry still booked and the second not, so bookings
        // are kept per entry and outlive the first activity.
        MainActivity again = Start.main("DC_TK02");
        RecyclerView circleAgain = loaded(Tabs.show(again, 1));
        assertEquals("已预约", ((Button) circleAgain.getChildAt(0).findViewById(R.id.tmpl_dc_appoint)).getText().toString());
        assertEquals("立即预约", ((Button) circleAgain.getChildAt(1).findViewById(R.id.tmpl_dc_appoint)).getText().toString());
    }
}
