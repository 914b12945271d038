/*
 * Robolectric tests that open the scanner the way the store home does, from a toolbar menu item,
 * then feed it fake camera frames, gallery picks and permission answers and check the result it
 * returns. setUp starts the test backend and a fully set-up store home before each test. The
 * scanner is built from the intent the home started, so the manifest must resolve that intent to
 * CaptureActivity. Decode results arrive after the frame is handed over, so tests sleep and idle
 * the main looper before checking.
 */
package cn.sellelin.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sellelin.zxing.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenraria.store.ui.home.StoreMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import support.TestBackend;
import unnamed.CameraController;
import unnamed.MainFragment;

/** The scanner, opened from the store home's scan icon under the app's own App. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    private static final String TEXT = "xmch://user/helpDetail?id=7";
    private Application app;
    private StoreMainActivity home;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        home = Robolectric.buildActivity(StoreMainActivity.class).setup().get();
        // Idling the main looper runs the work posted during the home's start-up before a test
        // touches it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the store home's scan icon; gives the intent it started for a result. */
    private Intent scan() {
        // Presses menu1 on the toolbar of each MainFragment found. If none is attached, no
        // activity is started, and reading .intent on the next lookup throws a
        // NullPointerException.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                ((Toolbar) fragment.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu1, 0);
            }
        }
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    /** Opens the scanner from the store home's scan icon, as the app does. */
    private CaptureActivity launch(String... granted) {
        // Permissions are granted before the scanner is built, so it sees them while being
        // created. Calling this with no arguments leaves the camera denied.
        shadowOf(app).grantPermissions(granted);
        Intent intent = scan();
        // Resolving through the package manager checks that the manifest maps the started intent
        // to the scanner.
        assertEquals(CaptureActivity.class.getName(),
            app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
    }

    /**
     * Fires surfaceCreated on each fake surface callback, then reads CameraController's private
     * field camera by reflection. Renaming that field breaks this helper.
     */
    private Camera openCamera(CaptureActivity activity) throws Exception {
        SurfaceView preview = activity.findViewById(R.id.capture_preview);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Field field = CameraController.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(activity.getCameraManager());
    }

    private static BitMatrix qr(int size) throws Exception {
        return new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, size, size);
    }

    /**
     * Polls at most 1000 times, 10 ms apart (about ten seconds), idling the main looper each
     * round. On timeout it returns quietly and the caller's asserts report the failure.
     */
    private static void awaitFinish(Activity activity) throws InterruptedException {
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cameraFrameWithQrCodeIsDecodedAndReturnedOnce() throws Exception {
        CaptureActivity activity = launch(Manifest.permission.CAMERA);
        // With CAMERA granted up front, no permission is requested, and the scan-line animation is
        // already running.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNotNull(activity.findViewById(R.id.capture_scan_line).getAnimation());
        Camera camera = openCamera(activity);
        assertTrue(shadowOf(camera).isPreviewing());

        // The frame comes landscape (w x h); the scan rectangle is portrait, so the code is drawn turned back.
        Point res = activity.getCameraManager().getCameraResolution();
        int w = res.x, h = res.y;
        Rect rect = activity.getScanRect();
        // One YUV 4:2:0 frame holds w*h luminance bytes followed by w*h/2 chroma bytes; 1280x720
        // gives 921600 + 460800 = 1382400. Only the luminance part is drawn on below, and 255
        // makes it all white.
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        shadowOf(camera).invokePreviewCallback(frame.clone()); // nothing in it: the next frame is asked for
        // The sleep and idle give the decoder time to answer the empty frame before the test
        // checks that the scanner is still open.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // The code is 40 px smaller than the rectangle's shorter side and centred, leaving 20 px
        // on each side. A 600x600 rectangle gives size 560 and left = centerX - 280.
        int size = Math.min(rect.width(), rect.height()) - 40;
        BitMatrix m = qr(size);
        int left = rect.centerX() - size / 2, top = rect.centerY() - size / 2;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (m.get(x, y)) {
                    int px = left + x, py = top + y; // portrait (px, py) is landscape (py, h - 1 - px)
                    // The index is row * w + column, with row h - 1 - px and column py. Portrait
                    // (0, 0) therefore lands at (h - 1) * w, the first byte of the last landscape
                    // row.
                    frame[py + (h - 1 - px) * w] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        awaitFinish(activity);

        assertTrue(activity.isFinishing());
        // The camera path returns the payload plus the scan rectangle's width, and signals success
        // with exactly one tone and a 200 ms vibration.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(TEXT, result.getStringExtra("result"));
        assertEquals(rect.width(), result.getIntExtra("width", 0));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertEquals(200L, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void cameraPermissionIsRequestedAndItsAnswerHandled() {
        CaptureActivity activity = launch();
        // With nothing granted, the scanner requests CAMERA under request code 200, the code the
        // answers below are sent with.
        assertEquals(200, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA},
            new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial, a dialog appears whose button opens this app's settings page.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, app.getString(R.string.qingxiandakaixiangjiqianxian)));
        findText(dialog, app.getString(R.string.qukaiqi)).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",
            shadowOf(activity).getNextStartedActivity().getAction());

        // Granted: the scanner answers isAuth so that its starter opens it again with the camera allowed.
        activity = launch();
        activity.onRequestPermissionsResult(200, new String[]{Manifest.permission.CAMERA},
            new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isAuth", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPictureIsDecodedWithoutTheCamera() throws Exception {
        // Only storage is granted, so the gallery path must work without the camera.
        CaptureActivity activity = launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        findText(activity.getWindow().getDecorView(), app.getString(R.string.btn_scan_local_pic)).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // Registers Pictures under the authority media, so it answers the content URIs below with
        // whatever Pictures.path holds at that moment.
        Robolectric.setupContentProvider(Pictures.class, "media");
        Pictures.path = picture("blank.png", null);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // A white picture with no code produces the scan_fail toast and leaves the scanner open.
        assertEquals(app.getString(R.string.scan_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        File broken = new File(app.getCacheDir(), "broken.png");
        Files.write(broken.toPath(), "not a picture".getBytes());
        Pictures.path = broken.getPath();
        // Clearing toasts first means the next check sees a new toast, not the one left from the
        // blank picture.
        ShadowToast.reset();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        assertEquals(app.getString(R.string.scan_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A 300 px code on the 400 px picture decodes. The gallery path returns the payload but no
        // width extra.
        Pictures.path = picture("qr.png", qr(300));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/2")));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(TEXT, result.getStringExtra("result"));
        assertFalse(result.hasExtra("width"));
    }

    @Test
    public void flashlightTogglesAndRuleOpensHelpDetail() throws Exception {
        CaptureActivity activity = launch(Manifest.permission.CAMERA);
        Camera camera = openCamera(activity);
        TextView flashlight = activity.findViewById(R.id.btn_open_flashlight);
        // Each click flips both the label and the camera's flash mode between torch and off,
        // starting from off.
        flashlight.performClick();
        assertEquals(app.getString(R.string.btn_close_flashlight_text), flashlight.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        flashlight.performClick();
        assertEquals(app.getString(R.string.btn_open_flashlight_text), flashlight.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // The rule button starts the help-detail deep link with id 1, which the manifest resolves
        // to the user module's help activity.
        activity.findViewById(R.id.btn_open_rule).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals("xmch://user/helpDetail?id=1", help.getDataString());
        assertEquals("com.zenraria.user.help.view.HelpDetailActivity",
            app.getPackageManager().resolveActivity(help, 0).activityInfo.name);
    }

    @Test
    public void afterTheCameraGrantTheStoreHomeGetsTheReopenedScannersResult() {
        // The home gets the isAuth answer and starts the scanner again through the capture deep
        // link. A later result carrying the payload makes it start an activity whose data is that
        // payload.
        shadowOf(home).receiveResult(scan(), Activity.RESULT_OK, new Intent().putExtra("isAuth", true));
        ShadowActivity.IntentForResult again = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("xmch://zxing/capture", again.intent.getDataString());
        shadowOf(home).receiveResult(again.intent, Activity.RESULT_OK, new Intent().putExtra("result", TEXT));
        assertEquals(TEXT, shadowOf(home).getNextStartedActivity().getDataString());
    }

    /**
     * Draws code on a 400x400 white bitmap at a 50 px offset, so a 300 px code spans pixels 50 to
     * 349. A null code draws nothing and gives a blank picture. The PNG goes to the cache dir and
     * its path is returned.
     */
    private String picture(String name, BitMatrix code) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int y = 0; code != null && y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    bitmap.setPixel(x + 50, y + 50, Color.BLACK);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        return file.getPath();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. It returns
     * null when nothing matches, so a caller that clicks the result then throws a
     * NullPointerException.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The gallery's media store: the picked picture's file path. */
    public static class Pictures extends ContentProvider {
        /**
         * Static, so a test sets it before each pick and every provider instance answers with it.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the URI and all query arguments and always returns one row whose DATA column
            // is path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
