/*
 * Only inflates device_control_temp_hum_sensor; it extends AppCompatActivity directly, so it reads
 * no attributes and sends no commands.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenlenix.smarthomeapp.R;

public class TempHumSensorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_control_temp_hum_sensor);
    }
}
