/*
 * Lets the user choose how a scene controls devices: one button opens the preset action list, the
 * other opens the room-by-room device picker. Both paths lead to actions, not conditions.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

public class SceneActionTypeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_action_type;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);


    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick({R.id.btn_action_type, R.id.btn_device_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_action_type:
                // 以行动形式智能控制
                startActivity(new Intent(context, SceneActionActivity.class));
                break;
            case R.id.btn_device_type:
                // 以设备形式智能控制
                startActivity(new Intent(context, SceneDeviceActivity.class).putExtra("deviceType", 1));
                break;
            default:
                break;
        }

    }
}
