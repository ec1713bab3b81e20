/*
 * Lazily created singleton that keeps one application context. The first init call wins.
 */
package com.fenlenix.smarthomeapp.common;

import android.content.Context;

/**
 * Holds the application context for the signed-in session; MineFragment initialises it.
 */
public class SessionManager {

    private static SessionManager instance;
    private Context context;

    /**
     * synchronized, so two threads calling it together cannot create two instances.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Later init calls are ignored. Storing the application context rather than the passed
        // context avoids keeping an activity alive.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }
}
