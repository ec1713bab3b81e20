package com.fenlenix.smarthomeapp.common;

import android.content.Context;

/**
 * Holds the application context for network work, set once at start.
 */
public class NetworkManager {
    /**
     * Created eagerly, so getInstance never returns null. Every init call replaces the stored
     * context.
     */
    private static final NetworkManager instance = new NetworkManager();
    private Context context;

    public static NetworkManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }
}
