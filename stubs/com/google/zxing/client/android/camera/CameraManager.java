// Stand-in for the classic zxing capture code (com.google.zxing.client.android, not served): only the members this app calls.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.io.IOException;

/**
 * A camera with no preview: while open it sees the picture last given to setPicture (what a test
 * or run holds in front of it) and hands it out as frames.
 */
public final class CameraManager {

    private static Bitmap picture;
    private boolean open;

    public CameraManager(Context context) {
    }

    public static synchronized void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    /**
     * Opens no hardware, unlike zxing's, which opens the device camera and fails when none can be
     * opened.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("No preview surface");
        }
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
    }

    /**
     * The current frame, or null when the camera is closed or sees nothing.
     */
    public LuminanceSource getFrame() {
        Bitmap bitmap;
        synchronized (CameraManager.class) {
            bitmap = picture;
        }
        if (!isOpen() || bitmap == null) {
            return null;
        }
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
    }
}
