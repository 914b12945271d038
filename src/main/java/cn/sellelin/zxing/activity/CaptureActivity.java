/*
 * Runs a barcode scanning screen with a camera preview, an animated scan line, a flashlight toggle
 * and a toolbar action that decodes a QR code from a gallery picture. The camera opens only once
 * the preview surface exists, either straight from onResume or later from surfaceCreated, and
 * CaptureActivityHandler is then built around the opened CameraController. onPause quits the
 * handler and closes the camera, and the next onResume builds both again. A decoded Result goes to
 * returnResult, which beeps and finishes with the text as the activity result. Request codes 200
 * (camera), 300 (storage) and 1 (gallery pick) link the request calls to their callbacks.
 */
package cn.sellelin.zxing.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sellelin.zxing.R;
import cn.sellelin.zxing.decode.CaptureActivityHandler;
import cn.sellelin.zxing.decode.DecodeFormats;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenraria.common.base.base.BaseActivity;
import com.zenraria.common.utils.IntentLauncher;
import com.zenraria.common.utils.LogUtils;
import com.zenraria.common.utils.PermissionUtils;
import com.zenraria.common.utils.StatusBarUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import unnamed.BeepPlayer;
import unnamed.CameraController;
import unnamed.DialogBuilder;
import unnamed.DialogButton;
import unnamed.InactivityMonitor;
import unnamed.ResourceUtils;

/**
 * Scans barcodes from the camera preview or from a picture chosen in the gallery
 * and returns the decoded text as the activity result.
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener
{

    /**
     * Recreated by prepareScanning on every onResume and closed in onPause; getCameraManager hands
     * it out.
     */
    private CameraController cameraManager;
    /**
     * Built in initCamera only after the camera opens, then quit and cleared in onPause; it stays
     * null if opening throws.
     */
    private CaptureActivityHandler handler;

    private InactivityMonitor inactivityTimer;
    private BeepPlayer beepManager;

    private SurfaceView surfaceView = null;
    /**
     * Scan area in camera resolution coordinates, null until calculateScanRect has run.
     */
    private Rect scanRect = null;
    private RelativeLayout containerLayout, cropLayout;
    private ImageView scanLine;
    /**
     * True while the preview surface exists; prepareScanning uses it to choose between opening the
     * camera at once or waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * Local record of the torch state, reset to off together with the button label on each
     * onResume.
     */
    private boolean flashlightOn;
    private TextView flashlightText;

    private TextView ruleText;

    /**
     * Both are reset to null in prepareScanning and passed unchanged to CaptureActivityHandler.
     */
    private String characterSet;
    private Collection<BarcodeFormat> decodeFormats;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toobar, menu);

        TextView button = new TextView(this);
        button.setTextColor(ResourceUtils.getColor(R.color.font_white));
        button.setText(ResourceUtils.getStr(R.string.btn_scan_local_pic));
        button.setTextSize(16);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImageFromGallery();
            }
        });

        // Puts the plain white text button in place as menu1's action view, so a tap runs its own
        // listener and opens the gallery picker.
        MenuItem item = menu.findItem(R.id.menu1);
        item.setActionView(button)
            .setVisible(true)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void initToolbar() {
        toolbar.setNavigationIcon(ResourceUtils.getDrawable(R.drawable.icon_back_white));
    }

    @Override
    protected void initStatusBar() {

    }

    @Override
    protected void initView() {
        clearContentMargin();
        StatusBarUtils.setTransparencyBar(this, toolbar, false);

        setTitle(ResourceUtils.getStr(R.string.shaoyishao));
        toolbar.setTitleTextColor(ResourceUtils.getColor(R.color.font_white));
        // mutate() gives this toolbar its own drawable state, so setting alpha to 0 does not also
        // fade other views that share the background.
        toolbar.getBackground().mutate().setAlpha(0);

        showContent();

        // The answer for request code 200 arrives in onRequestPermissionsResult; setup here
        // carries on without waiting for it.
        if (!PermissionUtils.check(Manifest.permission.CAMERA)) {
            PermissionUtils.request(this, 200, Manifest.permission.CAMERA);
        }

        surfaceView = findViewById(R.id.capture_preview);
        containerLayout = findViewById(R.id.capture_container);
        cropLayout = findViewById(R.id.capture_crop_view);
        scanLine = findViewById(R.id.capture_scan_line);
        flashlightText = findViewById(R.id.btn_open_flashlight);
        ruleText = findViewById(R.id.btn_open_rule);

        hasSurface = false;
        inactivityTimer = new InactivityMonitor(this);
        beepManager = new BeepPlayer(this);

        // Moves the scan line from the top down to 90% of the parent's height in 2000 ms, jumping
        // back to the top and repeating forever.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);

        flashlightText.setOnClickListener(this);
        ruleText.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new controller is needed each time because onPause closed the previous one.
        prepareScanning();
        flashlightOn = false;
        flashlightText.setText(getString(R.string.btn_open_flashlight_text));
    }

    private void prepareScanning() {
        cameraManager = new CameraController(getApplication());
        handler = null;
        decodeFormats = null;
        characterSet = null;
        beepManager.prepare();
        inactivityTimer.resume();
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        // The handler is quit and cleared before the camera closes, so getHandler returns null
        // while no camera is open.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.pause();
        beepManager.close();
        cameraManager.close();

        // With no surface, the callback added in prepareScanning is removed, so a surface created
        // while paused does not open the camera; with a surface it stays registered so
        // surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated surfaceCreated from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // Returning early keeps a second call on the same controller from reopening the camera or
        // rebuilding the handler and scan rect.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.open(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, characterSet, cameraManager);
            }
            // Runs only after open succeeds, because it needs the camera resolution.
            calculateScanRect();
        } catch (IOException ioe) {
            LogUtils.e(ioe);
        } catch (RuntimeException e) {
            LogUtils.e(e);
        }
    }

    // Maps the crop view's position inside the container onto camera resolution coordinates,
    // with a margin of 50 on each side.
    private void calculateScanRect() {

        // Width takes the resolution's y and height its x, so the axes are swapped between the
        // camera resolution and the on-screen layout.
        int mCropWidth = cameraManager.getCameraResolution().y;
        int mCropHeight = cameraManager.getCameraResolution().x;
        int[] position = new int[2];
        cropLayout.getLocationInWindow(position);

        int left = position[0];
        int top = position[1];
        int width = cropLayout.getWidth();
        int height = cropLayout.getHeight();

        int x = containerLayout.getWidth();
        int y = containerLayout.getHeight();

        // The window position and size are scaled by container size; multiplying before dividing
        // keeps integer precision. A container width or height of zero makes this throw
        // ArithmeticException, which initCamera's RuntimeException catch logs.
        int x1 = left * mCropWidth / x;
        int y1 = top * mCropHeight / y;
        int crop_width = width * mCropWidth / x;
        int crop_height = height * mCropHeight / y;

        // Example: resolution x=1920, y=1080 gives crop width 1080 and height 1920; a 1080x1920
        // container with an 800x800 crop at (140, 400) gives x1=140, y1=400 and Rect(90, 350, 990,
        // 1250). If x1 or y1 is below 50, the margin makes the edge negative.
        scanRect = new Rect(x1 - 50, y1 - 50, x1 + crop_width + 50, y1 + crop_height + 50);
    }

    /**
     * Null until the camera has opened and calculateScanRect has succeeded.
     */
    public Rect getScanRect() {
        return scanRect;
    }

    public void pickImageFromGallery() {
        // Without storage permission the pick is put off: request code 300 is answered in
        // onRequestPermissionsResult, which calls this method again once it is granted.
        if (!PermissionUtils.check(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.request(this, 300,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // 打开手机中的相册
        Intent innerIntent = new Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(innerIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                ContentResolver resolver = getContentResolver();

                // 照片的原始资源地址
                String[] proj = {MediaStore.Images.Media.DATA};
                // Reads the file path from the MediaStore DATA column; photoPath is null when the
                // cursor has no row or the column is missing, and decodeImage then returns null,
                // which shows the failure toast.
                Cursor cursor = resolver.query(uri, proj, null, null, null);
                int column = cursor.getColumnIndex(proj[0]);
                String photoPath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                cursor.close();
                Result result = decodeImage(photoPath);

                if (result == null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.scan_fail), Toast.LENGTH_LONG).show();
                } else {
                    returnResult(result);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since each request here asks for a single
        // permission.
        if (grantResults == null || grantResults.length <= 0
            || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 200) {
                showPermissionDialog(ResourceUtils.getStr(R.string.qingxiandakaixiangjiqianxian));
            } else if (requestCode == 300) {
                showPermissionDialog(ResourceUtils.getStr(R.string.qingxiandakaicunchuqianxian));
            }
            return;
        }

        // A granted camera permission finishes the activity with RESULT_OK and extra isAuth=true
        // instead of starting the scan.
        if (requestCode == 200) {
            Intent intent = new Intent();
            intent.putExtra("isAuth", true);
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == 300) {
            // A granted storage permission retries the gallery pick that was put off.
            pickImageFromGallery();
        }
    }

    /**
     * Cancel dismisses the dialog and finishes the activity; the settings button opens app
     * settings and leaves the dialog showing.
     */
    private void showPermissionDialog(String message) {
        new DialogBuilder(this)
            .setMessage(message)
            .setLeftButton(new DialogButton(ResourceUtils.getStr(R.string.quxiao),
                new DialogBuilder.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }))
            .setRightButton(new DialogButton(ResourceUtils.getStr(R.string.qukaiqi),
                new DialogBuilder.OnButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog, int which) {
                        openAppSettings();
                    }
                }))
            .build()
            .show();
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Gingerbread and later open the app details settings screen with a package: URI; Froyo
        // and earlier open InstalledAppDetails with the package name as an extra. The two branches
        // together cover every SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName (), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings",
                "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    private Result decodeImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The EnumSet collects the union of all format groups, and formats shared by several
        // groups appear only once.
        Collection<BarcodeFormat> allFormatsList = EnumSet.noneOf(BarcodeFormat.class);
        allFormatsList.addAll(DecodeFormats.PRODUCT_FORMATS);
        allFormatsList.addAll(DecodeFormats.INDUSTRIAL_FORMATS);
        allFormatsList.addAll(DecodeFormats.QR_CODE_FORMATS);
        allFormatsList.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
        allFormatsList.addAll(DecodeFormats.AZTEC_FORMATS);
        allFormatsList.addAll(DecodeFormats.PDF417_FORMATS);

        Map<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码

        hints.put(DecodeHintType.POSSIBLE_FORMATS, allFormatsList);
        // Decodes the picture at full size; decodeFile returns null for a missing or unreadable
        // file.
        Bitmap scanBitmap = BitmapFactory.decodeFile(path);
        if (scanBitmap == null) {
            return null;
        }
        int width = scanBitmap.getWidth();
        int height = scanBitmap.getHeight();
        // Holds one ARGB int per pixel, so a 4000x3000 photo needs 12,000,000 ints.
        int[] pixels = new int[width * height];
        scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bb = new BinaryBitmap(
            new com.google.zxing.common.HybridBinarizer(source));
        // QRCodeReader decodes only QR codes; each of the three decode exceptions is printed and
        // leads to a null return.
        QRCodeReader reader = new QRCodeReader();
        try {
            return reader.decode(bb, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void returnResult(Result result) {
        // Resets the inactivity timer and plays the beep and vibration before finishing.
        inactivityTimer.onActivity();
        beepManager.playBeepAndVibrate();

        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // scanRect is null when the camera never opened, and then only the result text is
        // returned.
        if (scanRect != null) {
            bundle.putInt("width", scanRect.width());
            bundle.putInt("height", scanRect.height());
        }
        bundle.putString("result", result.getText());
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_open_flashlight) {
            // Flips the local flag and swaps the button label, then passes the new state to the
            // camera controller.
            if (flashlightOn) {
                // 关闭闪光灯
                flashlightOn = false;
                flashlightText.setText(getString(R.string.btn_open_flashlight_text));
            } else {
                // 打开闪光灯
                flashlightOn = true;
                flashlightText.setText(getString(R.string.btn_close_flashlight_text));
            }
            cameraManager.setFlashlight(flashlightOn);

        } else if (i == R.id.btn_open_rule) {
            // Opens the help detail route with id 1 through IntentLauncher.
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("id", "1");
            IntentLauncher.start(this, "red://user/helpDetail", paramsMap);
        }
    }

    /**
     * Null before the camera opens, after a failed open and after onPause.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraController getCameraManager() {
        return cameraManager;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

}
