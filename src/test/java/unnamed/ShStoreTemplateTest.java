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

import com.bridenia.shmodulestore.R;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.Exchange;
import support.TabHost;
import support.TestBackend;

/** Template DC_TK02: best sellers, the discount circle and the me page, on the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ShStoreTemplateTest {
    public static class Host extends TabHost {
        @Override
        protected Fragment[] tabs() {
            return new Fragment[]{new ShHomeFragment(), new ShAllFragment(), new ShMineFragment()};
        }
    }

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static RecyclerView loaded(Fragment fragment) {
        RecyclerView list = fragment.getView() instanceof RecyclerView ? (RecyclerView) fragment.getView()
                : (RecyclerView) fragment.getView().findViewById(R.id.tmpl_content_view);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void bestSellersRefreshAndToastDiscountAppointRemembered() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Fragment home = controller.get().show(0);
        RecyclerView list = loaded(home);
        Exchange first = TestBackend.awaitRequest("api/store/bestSellerList");
        assertEquals("1", first.param("page"));
        assertEquals(12, list.getAdapter().getItemCount()); // 6 entries of 2 products, one page of 10 entries
        TextView title = list.getChildAt(0).findViewById(R.id.tmpl_bs_title);
        assertEquals("保温杯", title.getText().toString());
        assertEquals("¥39.9", ((TextView) list.getChildAt(0).findViewById(R.id.tmpl_bs_price)).getText().toString());
        assertEquals("已售1203", ((TextView) list.getChildAt(0).findViewById(R.id.tmpl_bs_sold)).getText().toString());

        SuperSwipeRefreshLayout refresh = home.getView().findViewById(R.id.tmpl_swipe_refresh);
        refresh.setRefreshing(true);
        TestBackend.start();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        TestBackend.awaitRequest("api/store/bestSellerList");
        TestBackend.await(() -> !refresh.isRefreshing());

        list.getChildAt(0).performClick();
        assertEquals("哈哈", ShadowToast.getTextOfLatestToast());

        RecyclerView circle = loaded(controller.get().show(1));
        assertEquals(4, circle.getAdapter().getItemCount());
        Button appoint = circle.getChildAt(0).findViewById(R.id.tmpl_dc_appoint);
        assertEquals("立即预约", appoint.getText().toString());
        appoint.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已预约", appoint.getText().toString());

        assertNotNull(controller.get().show(2).getView());
        assertTrue(controller.get().show(2).getView().isShown());

        controller.pause().stop().destroy();
        Host again = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView circleAgain = loaded(again.show(1));
        assertEquals("已预约", ((Button) circleAgain.getChildAt(0).findViewById(R.id.tmpl_dc_appoint)).getText().toString());
        assertEquals("立即预约", ((Button) circleAgain.getChildAt(1).findViewById(R.id.tmpl_dc_appoint)).getText().toString());
    }
}
