// Stand-in for the classic zxing capture code (com.google.zxing.client.android, not served): only the members this app calls.
package com.google.zxing.client.android;

import android.content.Context;

import com.google.zxing.client.android.camera.CameraManager;

/**
 * Switches the torch by the light level in the classic code; the stand-in camera has no torch,
 * so start and stop have nothing to switch.
 */
public final class AmbientLightManager {

    public AmbientLightManager(Context context) {
    }

    public void start(CameraManager cameraManager) {
    }

    public void stop() {
    }
}
