package com.fenlenix.smarthomeapp.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in an app market, or a purchase link, from the current activity.
 */
public class ShopLinkUtil {

    /**
     * Returns false when there is no activity or no market app to open the page.
     */
    public static boolean openMarket() {
        Activity activity = AppState.getInstance().getActivity();
        if (activity == null) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean openStore() {
        return openMarket();
    }

    /**
     * Every platform's link is a web address, opened the same way.
     */
    public static void openLink(int platform, String link) {
        // Without a current activity, the link is silently not opened.
        Activity activity = AppState.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        try {
            // platform is never consulted. A missing handler is only logged.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
