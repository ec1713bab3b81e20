// Stand-in for the classic zxing capture code (com.google.zxing.client.android, not served): only the members this app calls.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the scanning screen after five minutes without a decode while it is resumed.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InactivityTimer(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike zxing's, this keeps counting while the device is charging.
     */
    public void onActivity() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(activity::finish, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        onPause();
    }
}
