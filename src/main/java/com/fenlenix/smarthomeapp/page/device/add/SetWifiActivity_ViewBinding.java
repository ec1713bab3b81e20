/*
 * Binds SetWifiActivity's two text fields, eye icon and button by id. Clicks on the icon and the
 * button go to the activity's single onViewClicked, which tells them apart by view id. The raw
 * views are kept so unbind can detach their listeners as well as null the activity's fields.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class SetWifiActivity_ViewBinding implements Unbinder {
    private SetWifiActivity target;
    private View eyeView;
    private View btnSetWifiView;

    public SetWifiActivity_ViewBinding(SetWifiActivity setWifiActivity, View view) {
        this.target = setWifiActivity;
        setWifiActivity.etSetWifi = Utils.findRequiredViewAsType(view, R.id.et_set_wifi, "field 'etSetWifi'", EditText.class);
        setWifiActivity.etSetWifiPassword = Utils.findRequiredViewAsType(view, R.id.et_set_wifi_password, "field 'etSetWifiPassword'", EditText.class);
        // Fetched as a plain View first because the same object serves both as the cast ImageView
        // field and as the listener holder kept in eyeView.
        View imgView = Utils.findRequiredView(view, R.id.img_set_wifi_eye, "field 'imgSetWifiEye' and method 'onViewClicked'");
        setWifiActivity.imgSetWifiEye = Utils.castView(imgView, R.id.img_set_wifi_eye, "field 'imgSetWifiEye'", ImageView.class);
        this.eyeView = imgView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not start the connect screen twice.
        imgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                setWifiActivity.onViewClicked(view);
            }
        });
        View btnView = Utils.findRequiredView(view, R.id.btn_set_wifi, "field 'btnSetWifi' and method 'onViewClicked'");
        setWifiActivity.btnSetWifi = Utils.castView(btnView, R.id.btn_set_wifi, "field 'btnSetWifi'", Button.class);
        this.btnSetWifiView = btnView;
        btnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                setWifiActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        SetWifiActivity setWifiActivity = this.target;
        if (setWifiActivity != null) {
            this.target = null;
            setWifiActivity.etSetWifi = null;
            setWifiActivity.etSetWifiPassword = null;
            setWifiActivity.imgSetWifiEye = null;
            setWifiActivity.btnSetWifi = null;
            // Listeners are removed before the references are dropped, so the views no longer call
            // into the unbound activity.
            this.eyeView.setOnClickListener(null);
            this.eyeView = null;
            this.btnSetWifiView.setOnClickListener(null);
            this.btnSetWifiView = null;
            return;
        }
        // Reached only on a second unbind, after target was already cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
