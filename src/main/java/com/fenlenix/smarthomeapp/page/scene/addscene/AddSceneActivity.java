/*
 * Starts a new scene of one of three kinds. Each button builds an enabled, non-favourite Scene
 * with a generated id, the first preset icon and the logged-in family id, then sets the type and
 * schedule for its kind. The scene is passed as the "scene" extra to SceneSettingActivity.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.SceneDateBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.SceneUtil;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AddSceneActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_scene;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.btn_scene_type, R.id.btn_timer_type, R.id.btn_and_type})
    public void onViewClicked(View view) {
        Scene scene = new Scene();
        // The id is the current time in milliseconds followed by a three-digit number from 100 to
        // 999; for a time of 5000 and nextInt returning 42 it is "5000142".
        scene.setId(System.currentTimeMillis() + Integer.toString(new Random().nextInt(900) + 100));
        scene.setEnable(1);
        scene.setFavourite(0);
        scene.setIcon(SceneUtil.getSceneIcons().get(0));
        scene.setFk_familyId(AppState.getInstance().getLoginInfo().getFamilyId());
        switch (view.getId()) {
            case R.id.btn_scene_type:
                scene.setType("scene");
                break;
            case R.id.btn_timer_type:
                scene.setType("timer");
                // The weekday list holds the strings "0" to "6", so a new timer fires at 12:00 on
                // all seven days with no end time.
                List<String> weeks = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    weeks.add(Integer.toString(i));
                }
                scene.setDate(new SceneDateBean("12:00", null, weeks));
                break;
            case R.id.btn_and_type:
                scene.setType("and");
                List<String> weeksb = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    weeksb.add(Integer.toString(i));
                }
                // An "and" scene covers the whole day, 00:00 to 23:59, on all seven days.
                scene.setDate(new SceneDateBean("00:00", "23:59", weeksb));
                break;
        }
        // The scene is built fresh on each click, so pressing again starts another scene with a
        // new id.
        startActivity(new Intent(context, SceneSettingActivity.class).putExtra("scene", scene));
    }
}
