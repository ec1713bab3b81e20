package com.fenlenix.smarthomeapp.common;

import android.content.Context;
import android.os.Build;

/**
 * Screen density conversions and a device-capability check.
 */
public class DensityUtil {

    /**
     * Adding 0.5 rounds to the nearest pixel for non-negative dp. For example, 10dp at density
     * 2.75 is 27.5, which gives 28.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /** WifiManager.getConfiguredNetworks() gives an app nothing from Android 10 (Q) on. */
    public static boolean canReadConfiguredNetworks() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }
}
