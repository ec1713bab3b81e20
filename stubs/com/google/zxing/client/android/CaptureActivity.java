// Stand-in for the classic zxing capture code (com.google.zxing.client.android, not served): only the members this app calls.
package com.google.zxing.client.android;

import android.os.Handler;

import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;

/**
 * Base of a scanning screen (an app BaseActivity, so an AppCompatActivity); a
 * CaptureActivityHandler decodes the camera's frames and hands each result to handleDecode.
 */
public abstract class CaptureActivity extends BaseActivity<BasePresenter> {

    protected abstract void drawViewfinder();

    protected abstract CameraManager getCameraManager();

    protected abstract Handler getHandler();

    protected abstract ViewfinderView getViewfinderView();

    /**
     * zxing's handleDecode also receives the barcode bitmap and a scale factor.
     */
    protected abstract void handleDecode(Result result);
}
