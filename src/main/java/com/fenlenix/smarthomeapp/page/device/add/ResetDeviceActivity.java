/*
 * Shows reset instructions for one device type and opens SetWifiActivity with that same type when
 * the done button is tapped. The type comes from the deviceType intent extra. It selects both the
 * drawable named reset_device_icon_ plus the type and the text from DeviceHelper.getModeName.
 */
package com.fenlenix.smarthomeapp.page.device.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

public class ResetDeviceActivity extends BaseActivity {

    @BindView(R.id.img_reset_device)
    ImageView imgResetDevice;
    @BindView(R.id.tv_reset_device)
    TextView tvResetDevice;

    /**
     * Overwritten in onCreate by the intent extra, which is null if the extra is absent; the icon
     * name then ends in the text null.
     */
    private String deviceType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceType = getIntent().getStringExtra("deviceType");
        String deviceIcon = "reset_device_icon_" + deviceType;
        imgResetDevice.setImageResource(context.getResources().getIdentifier(deviceIcon, "drawable", context.getPackageName()));
        tvResetDevice.setText(DeviceHelper.getModeName(deviceType, context));
    }

    @OnClick(R.id.btn_reset_done)
    public void onViewClicked(View view) {
        startActivity(new Intent(context, SetWifiActivity.class).putExtra("deviceType",deviceType));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_device;
    }
}
