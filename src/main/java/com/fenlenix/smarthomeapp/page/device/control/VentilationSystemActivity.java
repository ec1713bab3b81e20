/*
 * Control screen for a device with mode, fan speed and power attributes. The mode and speed
 * buttons each build an option picker from a fixed list of id-and-label pairs, then send the id of
 * the chosen row through sendControlCommand. The power buttons first compare the on_off attribute
 * with the target. As on the sibling screens, the settings listener and the attribute request are
 * set up after super.onCreate, which they rely on for the bound views and device.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.SenseBean;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.device.setting.DeviceSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import per.goweii.actionbarex.common.ActionBarCommon;

public class VentilationSystemActivity extends DeviceControlActivity {

    @BindView(R.id.actionBarVentilation)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.tvAirQuality)
    TextView tvAirQuality;
    @BindView(R.id.tvPM)
    TextView tvPM;
    @BindView(R.id.tvVentilation)
    TextView tvVentilation;
    @BindView(R.id.tvVOC)
    TextView tvVOC;
    @BindView(R.id.clDeviceOfflineTipsVentilation)
    ConstraintLayout clDeviceOfflineTips;

    // The action bar's right icon opens the device settings page
    private void openDeviceSettings() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // The uuid is read at click time from the latest deviceAttrs; missing attributes or a
            // missing key pass an empty string.
            String uuid = "";
            if (deviceAttrs != null) {
                try {
                    if (deviceAttrs.has("uuid"))
                        uuid = deviceAttrs.getString("uuid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            startActivity(new Intent(context, DeviceSettingActivity.class)
                    .putExtra("device", device)
                    .putExtra("uuid", uuid));

        });
    }

    @Override
    protected void refreshView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        openDeviceSettings();

        requestDeviceAttrs();
    }

    @OnClick({R.id.mode, R.id.speed, R.id.powerOn, R.id.powerOff})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mode://模式
                // The list order defines the picker rows, and the chosen row's index selects the
                // id that is sent.
                List<SenseBean> modeDatas = new ArrayList<>();
                modeDatas.add(new SenseBean("1", "内循环"));
                modeDatas.add(new SenseBean("2", "外循环"));
                modeDatas.add(new SenseBean("3", "混合模式"));
                OptionsPickerBuilder modeBuilder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
                    // options1 is the index of the chosen row, so picking the third row (index 2)
                    // sends mode "3".
                    String id = modeDatas.get(options1).getId();
                    sendControlCommand("mode", id);
                });
                modeBuilder.b(getResources().getColor(R.color.colorPrimary));
                modeBuilder.f(getResources().getColor(R.color.colorPrimary));
                modeBuilder.d(6);
                modeBuilder.e(3.0f);
                OptionsPickerView modePicker = modeBuilder.build();

                modePicker.setPicker(modeDatas);
                modePicker.u();
                break;

            case R.id.speed://风速
                // Five speed levels with ids "1" to "5", ordered from lowest to highest.
                List<SenseBean> speedDatas = new ArrayList<>();
                speedDatas.add(new SenseBean("1", "低"));
                speedDatas.add(new SenseBean("2", "较低"));
                speedDatas.add(new SenseBean("3", "中等"));
                speedDatas.add(new SenseBean("4", "较高"));
                speedDatas.add(new SenseBean("5", "高"));
                OptionsPickerBuilder speedBuilder = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
                    // Same index mapping as mode: the last row, index 4, sends speed "5".
                    String id = speedDatas.get(options1).getId();
                    sendControlCommand("speed", id);
                });
                speedBuilder.b(getResources().getColor(R.color.colorPrimary));
                speedBuilder.f(getResources().getColor(R.color.colorPrimary));
                speedBuilder.d(6);
                speedBuilder.e(3.0f);
                OptionsPickerView speedPicker = speedBuilder.build();

                speedPicker.setPicker(speedDatas);
                speedPicker.u();

                break;

            case R.id.powerOn://开机
                String on_off_1 = null;
                if (deviceAttrs != null) {
                    try {
                        // getString throws when on_off is absent, leaving on_off_1 null.
                        on_off_1 = deviceAttrs.getString("on_off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Power-on is sent when on_off is missing, empty or anything other than "1", so an
                // unknown state still sends it.
                if (StringUtils.isEmpty(on_off_1) || !on_off_1.equals("1")) {
                    sendControlCommand("on_off", "1");
                }
                break;

            case R.id.powerOff://关机
                String on_off = null;
                if (deviceAttrs != null) {
                    try {
                        on_off = deviceAttrs.getString("on_off");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Power-off is sent only when on_off is known and not "0"; for example, on_off "1"
                // sends "0", while missing attributes send nothing.
                if (!StringUtils.isEmpty(on_off) && !on_off.equals("0")) {
                    sendControlCommand("on_off", "0");
                }
                break;

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_control_ventilation_system;
    }

    @Override
    protected void updateOfflineTips(boolean online) {
        // Offline banner: visible when offline, GONE when online.
        clDeviceOfflineTips.setVisibility(online ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void refreshDeviceInfo() {
        actionBarCommon.getTitleTextView().setText(device.getName());
        // Mirrors updateOfflineTips, using the device's own online flag.
        clDeviceOfflineTips.setVisibility(device.isOnline() ? View.GONE : View.VISIBLE);
    }
}
