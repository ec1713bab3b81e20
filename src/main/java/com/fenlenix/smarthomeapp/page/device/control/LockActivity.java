/*
 * Shows the lock control layout as a plain AppCompatActivity, with no device data, binding or
 * listeners attached.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlenix.smarthomeapp.R;

public class LockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_control_lock);
    }
}
