/*
 * Callers run open, then startPreview, then requestPreviewFrame once per wanted frame, then close.
 * The preview, frame, torch and close methods are synchronized and do nothing while no camera is
 * open. The preview size read during open is kept and attached to each frame message.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Drives the back camera for the scanner: opens it into a SurfaceHolder in portrait, hands single preview frames to
 * a handler, switches the torch and closes it.
 */
public final class CameraController {

    private Camera camera;
    private Point cameraResolution;

    public CameraController(Context context) {
        // the camera itself needs no context
    }

    public synchronized void open(SurfaceHolder holder) throws IOException {
        // Camera.open() with no ID opens the first back-facing camera and returns null when there
        // is none.
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("No back camera");
        }
        try {
            theCamera.setPreviewDisplay(holder);
            // This rotates only the on-screen preview for portrait; frame bytes stay in sensor
            // orientation, so the resolution is reported unrotated.
            theCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = theCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is applied only when listed as supported, because
            // setParameters throws on an unsupported mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                theCamera.setParameters(parameters);
            }
            Camera.Size size = parameters.getPreviewSize();
            // e.g. a 1920x1080 preview size gives cameraResolution (1920, 1080).
            cameraResolution = new Point(size.width, size.height);
        } catch (IOException | RuntimeException e) {
            // Releasing before rethrowing keeps a failed open from holding the camera, and the
            // field stays null so isOpen reports false.
            theCamera.release();
            throw e;
        }
        // Assigned only after setup succeeds, so no other method sees a half-configured camera.
        camera = theCamera;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Not synchronized; this is null until the first successful open and is kept after close.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    public synchronized void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public synchronized void stopPreview() {
        if (camera != null) {
            // Clears a pending one-shot callback so no frame arrives after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /**
     * The next preview frame goes to the handler as message {@code what}: obj the frame, arg1/arg2 its width/height.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera == null) {
            return;
        }
        // Captured in a final local so the callback reports the size known when the frame was
        // requested.
        final Point resolution = cameraResolution;
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                // sendToTarget moves the frame from the camera callback onto the handler's own
                // thread.
                handler.obtainMessage(what, resolution.x, resolution.y, data).sendToTarget();
            }
        });
    }

    public synchronized void setFlashlight(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    public synchronized void close() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            // After close the field is null, so a second close does nothing.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
