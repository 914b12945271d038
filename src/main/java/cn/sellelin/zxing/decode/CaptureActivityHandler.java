/*
 * Runs a barcode scan on two threads. The constructor settles the hints, builds one reader, starts
 * a decode thread and the camera preview, and asks for the first frame. decode runs on the decode
 * thread and posts its outcome to this handler on the main looper, where the running flag gates
 * it. quitSynchronously stops the camera and ends the decode thread.
 */
package cn.sellelin.zxing.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.sellelin.zxing.activity.CaptureActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import unnamed.CameraController;

/**
 * The decode loop between the camera and the activity: each preview frame is handed to a decode thread, which reads
 * the activity's scan rectangle of it; a result goes back to the activity, a miss asks the camera for the next frame.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureActivity activity;
    private final CameraController cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * Cleared on the first success and on quit; while false, handleMessage drops every outcome, so
     * no second result is returned and no further frame is requested.
     */
    private boolean running;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  String characterSet, CameraController cameraManager) {
        // The main looper keeps handleMessage, and so the activity calls, on the UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // No formats given means every group of DecodeFormats is looked for; a non-empty
        // collection is used as passed.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
            decodeFormats.addAll(DecodeFormats.PRODUCT_FORMATS);
            decodeFormats.addAll(DecodeFormats.INDUSTRIAL_FORMATS);
            decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
            decodeFormats.addAll(DecodeFormats.AZTEC_FORMATS);
            decodeFormats.addAll(DecodeFormats.PDF417_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        final MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);

        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };

        running = true;
        cameraManager.startPreview();
        // One frame is asked for at a time; the next is asked for only after a miss.
        cameraManager.requestPreviewFrame(decodeHandler, DECODE);
    }

    // Runs on the decode thread. The frame comes in the camera's landscape orientation; the scan rectangle is in the
    // portrait screen's, so the frame's luminance plane is turned a quarter clockwise first.
    private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
        // Pixel (x, y) lands at row x, column height-1-y of an image height wide and width tall.
        // With width 4 and height 2, pixel (3, 1) at index 7 goes to index 3*2+2-1-1 = 6.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result result = null;
        Rect rect = activity.getScanRect();
        if (rect != null) {
            // Copied because intersect changes its rect in place, which would otherwise shrink the
            // activity's own rectangle.
            rect = new Rect(rect);
        }
        // Clips to the rotated frame, height wide and width tall; no rectangle or no overlap
        // counts as a miss.
        if (rect != null && rect.intersect(0, 0, height, width)) {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                rect.left, rect.top, rect.width(), rect.height(), false);
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // nothing found in this frame
            } finally {
                // Clears what decodeWithState keeps, so one frame does not carry into the next.
                reader.reset();
            }
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            // Cleared before the result is handed over, so outcomes still queued are ignored.
            running = false;
            activity.returnResult((Result) message.obj);
        } else if (message.what == DECODE_FAILED) {
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /**
     * Order matters: the flag first, so outcomes arriving meanwhile are dropped; then the camera,
     * then the decode thread, waited on for at most 500 ms; outcomes it posted before ending are
     * removed last.
     */
    public void quitSynchronously() {
        running = false;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
