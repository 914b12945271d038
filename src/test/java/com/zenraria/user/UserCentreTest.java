package com.zenraria.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zenraria.common.base.CommonApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCentreTest {
    private Application app;

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        CommonApp.init(app);
    }

    /** Opens a red://user/... route the way IntentLauncher does: through the manifest's intent filters. */
    private Activity open(String route) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(route.replace("red", "xmch")));
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, info.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void inviteCode() throws Exception {
        Activity a = open("red://user/code");
        a.findViewById(R.id.act_code_tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.act_code_tv_next).isEnabled());
    }
}
