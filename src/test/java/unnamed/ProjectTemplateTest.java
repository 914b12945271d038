/*
 * Opens the default template as a returning user with id 7. It checks the project rows, the
 * statuses taken from the user's stored record, the record pushed to the server, the avatar key
 * and the nickname dialog. setUp clears the server's record for user 7, stores a record of two
 * applications in DiskCache, reruns the application's onCreate and opens the main screen through
 * the splash; each test then selects tabs and reads their rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridenia.app.activity.MainActivity;
import com.bridenia.shmodulecuohe.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenraria.common.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.area.LoanArea;
import support.Start;
import support.Tabs;
import support.TestBackend;

/** Default template: the projects from the asset, the user's statuses from the stored record, the nickname. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTemplateTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    private MainActivity host;
    private Map<String, JsonElement> records;

    @Before
    public void setUp() {
        // The server's records by user id, read by reflection and locked because the server thread
        // writes to it; removing 7 makes the later await wait for this test's own push.
        records = ReflectionHelpers.getField(TestBackend.start().area(LoanArea.class), "loanRecords");
        synchronized (records) {
            records.remove("7");
        }
        LoginUtils.setId(7);
        // The first application is 180000 ms (three minutes) old at status 0; the second is dated
        // now at status 1.
        long now = System.currentTimeMillis();
        // 医万科技 applied 3 minutes ago (advances after 2), 印度锂电 accepted just now (stays)
        String record = "{\"loanArray\":[{\"productName\":\"医万科技\",\"status\":0,\"orderTime\":" + (now - 180000)
                + "},{\"productName\":\"印度锂电\",\"status\":1,\"orderTime\":" + now + "}]}";
        // Stored before onCreate and the main screen so that both see the record.
        DiskCache.getInstance().put("user_id_json", record.getBytes());
        RuntimeEnvironment.getApplication().onCreate(); // a returning user: the app starts logged in, App adds the token
        host = Start.main("DEFAULT");
    }

    private static View row(Fragment page, int i) {
        return ((LinearLayout) page.getView().findViewById(R.id.tmpl_project_list)).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void projectsWithImagesAndStatusesAdvancedRecordPushed() {
        Fragment home = Tabs.show(host, 0);
        assertEquals(5, ((LinearLayout) home.getView().findViewById(R.id.tmpl_project_list)).getChildCount());
        assertEquals("印度锂电", text(row(home, 1), R.id.tmpl_project_name));
        // Compared by the resource id the drawable was created from, which checks the picture
        // without reading pixels.
        assertEquals(R.drawable.loan_india_square,
                shadowOf(((ImageView) row(home, 1).findViewById(R.id.tmpl_project_image)).getDrawable()).getCreatedFromResId());

        Fragment all = Tabs.show(host, 1);
        assertEquals(R.drawable.loan_med_round,
                shadowOf(((ImageView) row(all, 0).findViewById(R.id.tmpl_project_image)).getDrawable()).getCreatedFromResId());
        // Rows 0 and 1 have records and show the same status text; row 2 has none, so it offers to
        // apply and its status view is gone.
        assertEquals("评估中", text(row(all, 0), R.id.tmpl_project_status));
        assertEquals("查看进度", text(row(all, 0), R.id.tmpl_project_state));
        assertEquals("评估中", text(row(all, 1), R.id.tmpl_project_status));
        assertEquals("申请投资", text(row(all, 2), R.id.tmpl_project_state));
        assertEquals(View.GONE, row(all, 2).findViewById(R.id.tmpl_project_status).getVisibility());

        // Waits until the app has sent user 7's record; the stored value is a JSON string whose
        // first entry, at 0 when stored, must now be 1.
        TestBackend.await(() -> {
            synchronized (records) {
                return records.containsKey("7");
            }
        });
        assertEquals(1, new JsonParser().parse(records.get("7").getAsString()).getAsJsonObject().getAsJsonArray("loanArray")
                .get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void withNoStoredRecordAProductHasAnEmptyRecord() {
        // With nothing stored, the lookup still returns an object, only with a null name.
        DiskCache.getInstance().clear();
        assertNull(LoanProductUtils.getLoanArrayBeanByProductName("医万科技").getProductName());
    }

    @Test
    public void theAvatarKeyNamesTheUserLoggedInNow() {
        // The key is built from the id at call time, so 7 gives user_avatar7 and, after the
        // change, 8 gives user_avatar8.
        assertEquals("user_avatar7", UserAvatarConstants.avatarKey());
        LoginUtils.setId(8);
        assertEquals("user_avatar8", UserAvatarConstants.avatarKey());
    }

    @Test
    public void touristSeesNoStatus() {
        // Id -1 is taken as no user; the screen is reopened so it reads the new id, and a project
        // with a record then still offers to apply.
        LoginUtils.setId(-1);
        host = Start.main("DEFAULT");
        assertEquals("申请投资", text(row(Tabs.show(host, 1), 0), R.id.tmpl_project_state));
    }

    @Test
    public void nicknameDialogRefusesEmptyAndNewNameShows() {
        Fragment mine = Tabs.show(host, 2);
        TextView nickname = mine.getView().findViewById(R.id.tmpl_nickname);
        nickname.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with the field empty shows a toast and keeps the dialog open.
        dialog.findViewById(R.id.loan_dialog_confirm).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.loan_user_nickname)).setText("  小明 ");
        // The name is trimmed, so the leading and trailing spaces are dropped before it is shown.
        dialog.findViewById(R.id.loan_dialog_confirm).performClick();
        assertEquals("小明", nickname.getText().toString());
        assertTrue(!dialog.isShowing());
    }
}
