// Stand-in for the classic zxing capture code (com.google.zxing.client.android, not served): only the members this app calls.
package com.google.zxing.client.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes the open camera's frame with zxing core every FRAME_INTERVAL_MS on the main thread until
 * a code is found, hands it to the activity once and stops, as the classic handler does.
 */
public final class CaptureActivityHandler extends Handler {

    private static final long FRAME_INTERVAL_MS = 200;

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        activity.drawViewfinder();
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        LuminanceSource frame = cameraManager.isOpen() ? cameraManager.getFrame() : null;
        if (frame != null) {
            try {
                Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(frame)));
                running = false;
                activity.handleDecode(result);
                return;
            } catch (ReaderException e) {
                // no code in this frame
            } finally {
                reader.reset();
            }
        }
        sendEmptyMessageDelayed(0, FRAME_INTERVAL_MS);
    }

    /**
     * Only stops the polling; zxing's also stops the camera preview and waits for its decode
     * thread to end.
     */
    public void quitSynchronously() {
        running = false;
        removeCallbacksAndMessages(null);
    }
}
