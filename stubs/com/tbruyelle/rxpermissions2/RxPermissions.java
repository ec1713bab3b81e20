// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served here): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/**
 * Answers permission requests from the permissions the app already holds; it shows no system
 * dialog.
 */
public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Whether the permission is granted. */
    public boolean h(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        // Missing permissions give false here; RxPermissions asks the user for them first.
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!h(permission)) {
                    return false;
                }
            }
            return true;
        });
    }

    public Observable<Boolean> n(String... permissions) {
        return request(permissions);
    }
}
