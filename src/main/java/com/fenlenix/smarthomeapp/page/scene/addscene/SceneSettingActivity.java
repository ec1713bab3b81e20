/*
 * Edits one scene passed in as the "scene" parcelable and saves it through SceneSavePresenter.
 * onCreate fills the form from the scene, builds the condition and action list, then wires the
 * listeners. Every later change (name, favourite flag, icon, date, relation, added or removed
 * triggers and actions) is written into that same scene object. Icon and date come back through
 * onActivityResult and new conditions and actions through onNewIntent, while the scene type
 * ("scene", "timer", "and", "or") decides which rows are shown and what the save button checks.
 * After a save, onSceneSaved posts a message through AppState and returns to MainActivity.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.ConditionActionAdapter2;
import com.fenlenix.smarthomeapp.bean.ActionDeviceBean;
import com.fenlenix.smarthomeapp.bean.ConditionDeviceBean;
import com.fenlenix.smarthomeapp.bean.SceneDateBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.SceneUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.SceneDao;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Implements SceneSaveView so the presenter can call onSceneSaved on this screen.
 */
public class SceneSettingActivity extends BaseActivity<SceneSavePresenter> implements SceneSaveView {
    /**
     * Built from the scene's own trigger and action lists in setupRecyclerView and null until
     * then, so setupListeners must run after it.
     */
    private ConditionActionAdapter2 sceneAdapter;
    /**
     * The two labels offered by the relation picker, where index 0 maps to type "and" and index 1
     * to "or"; it is only filled in bindSceneData for "and" and "or" scenes.
     */
    List<String> effectRelationOptions;
    @BindView(R.id.action_bar_scene_setting)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.et_set_scene_name)
    EditText etSetSceneName;
    @BindView(R.id.stv_set_scene_icon)
    SuperTextView stvSetSceneIcon;
    @BindView(R.id.stv_set_scene_common)
    SuperTextView stvSetSceneCommon;
    @BindView(R.id.stv_set_scene_timer)
    SuperTextView stvSetSceneTimer;
    @BindView(R.id.cl_setting_effect_section)
    ConstraintLayout clSettingEffectSection;
    @BindView(R.id.stv_set_scene_effect_period)
    SuperTextView stvSetSceneEffectPeriod;
    @BindView(R.id.stv_set_scene_effect_relation)
    SuperTextView stvSetSceneEffectRelation;
    @BindView(R.id.rv_setting_scene)
    RecyclerView rvSettingScene;
    /**
     * The scene being edited; every form change goes into it, and this same object is handed to
     * the presenter on save.
     */
    private Scene scene;


    /**
     * Shows conditions and actions in one vertical list; the adapter gets the scene type as well
     * as both lists.
     */
    private void setupRecyclerView() {
        sceneAdapter = new ConditionActionAdapter2(scene.getType(), scene.getTrigger(), scene.getAction(), context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSettingScene.setLayoutManager(manager);
        rvSettingScene.setAdapter(sceneAdapter);
    }


    /**
     * Copies the scene into the form: an unnamed scene gets focus and the keyboard on the name
     * field, and a named one has its name filled in.
     */
    private void bindSceneData() {
        if (StringUtils.isEmpty(scene.getName())) {
            etSetSceneName.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etSetSceneName, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            etSetSceneName.setText(scene.getName());
        }

        // built-in modes have ids "1".."n" and their names cannot be edited
        HashMap<String, String> modeNames = SceneUtil.getModeNames();
        // Example: with three mode names the loop tests ids "1", "2" and "3", so a scene with id
        // "2" gets a disabled, half-transparent name field.
        for (int i = 1; i < modeNames.size() + 1; i++) {
            String no = Integer.toString(i);
            if (scene.getId().equals(no)) {
                etSetSceneName.setEnabled(false);
                etSetSceneName.setAlpha(0.5f);
                break;
            }
        }

        // The icon is stored as a drawable resource name; getIdentifier returns 0 for an unknown
        // name, getDrawable then throws, and the catch leaves the row's current icon in place.
        if (!StringUtils.isBlank(scene.getIcon()))
            try {
                stvSetSceneIcon.b0(ContextCompat.getDrawable(context, context.getResources().getIdentifier(scene.getIcon(), "drawable", context.getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }

        // Each type shows one of the favourite row, the timer row or the effect section; a type
        // not listed here changes no visibility.
        switch (scene.getType()) {
            case "scene":
                stvSetSceneCommon.setVisibility(View.VISIBLE);
                // favourite is kept as an int: any value above 0 shows as checked, and toggling
                // writes back 1 or 0.
                stvSetSceneCommon.d0(scene.getFavourite() > 0);
                stvSetSceneCommon.c0((buttonView, isChecked) ->
                        scene.setFavourite(isChecked ? 1 : 0));
                stvSetSceneTimer.setVisibility(View.GONE);
                clSettingEffectSection.setVisibility(View.GONE);
                break;
            case "timer":
                stvSetSceneCommon.setVisibility(View.GONE);
                stvSetSceneTimer.setVisibility(View.VISIBLE);
                clSettingEffectSection.setVisibility(View.GONE);
                stvSetSceneTimer.a0(scene.getDate().getStart());
                stvSetSceneTimer.V(scene.getDate().getDaysStr());
                break;
            // The "and" and "or" branches differ only in the relation label shown; both build the
            // same two-item option list so the picker can switch between them.
            case "and":
                stvSetSceneCommon.setVisibility(View.GONE);
                stvSetSceneTimer.setVisibility(View.GONE);
                clSettingEffectSection.setVisibility(View.VISIBLE);
                // The effect period is shown as start, a dash, then end; for example, start
                // "08:00" and end "18:00" give "08:00-18:00".
                stvSetSceneEffectPeriod.a0(scene.getDate().getStart() + "-" + scene.getDate().getEnd());
                stvSetSceneEffectPeriod.V(scene.getDate().getDaysStr());
                stvSetSceneEffectRelation.X(getString(R.string.scene_all_condition));
                effectRelationOptions = new ArrayList<>();
                effectRelationOptions.add(getString(R.string.scene_all_condition));
                effectRelationOptions.add(getString(R.string.scene_one_condition));
                break;
            case "or":
                stvSetSceneCommon.setVisibility(View.GONE);
                stvSetSceneTimer.setVisibility(View.GONE);
                clSettingEffectSection.setVisibility(View.VISIBLE);
                stvSetSceneEffectPeriod.a0(scene.getDate().getStart() + "-" + scene.getDate().getEnd());
                stvSetSceneEffectPeriod.V(scene.getDate().getDaysStr());
                stvSetSceneEffectRelation.X(getString(R.string.scene_one_condition));
                effectRelationOptions = new ArrayList<>();
                effectRelationOptions.add(getString(R.string.scene_all_condition));
                effectRelationOptions.add(getString(R.string.scene_one_condition));
                break;


        }


    }

    /**
     * Registers the save handler and the list callbacks; it needs sceneAdapter to exist already.
     */
    private void setupListeners() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            hideSoftKeyboard();
            // Only a home user type of 1 may save; any other type gets a toast and nothing is
            // changed.
            if (AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1) {
                showToast(getString(R.string.tips_user_no_authority));
                return;
            }
            String sceneName = etSetSceneName.getText().toString();
            if (StringUtils.isEmpty(sceneName)) {
                showToast(getString(R.string.tips_please_input_scene_name));
                etSetSceneName.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(etSetSceneName, InputMethodManager.SHOW_IMPLICIT);
                }
            } else {
                // Detaching the DAO's cached entities makes the name query below read stored rows
                // instead of objects held in memory.
                AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                // The duplicate check runs only for a new name (an unnamed scene or changed text)
                // and only within the current family, so keeping a scene's own name never counts
                // as a clash.
                if ((StringUtils.isEmpty(scene.getName()) || !scene.getName().equals(sceneName)) && AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder().where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()), SceneDao.Properties.Name.eq(sceneName)).unique() != null) {
                    showToast(getString(R.string.tips_has_same_scene_name));
                    etSetSceneName.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(etSetSceneName, InputMethodManager.SHOW_IMPLICIT);
                    }
                } else {

                    // The name is set before the checks below, so if one of them returns early the
                    // scene object already holds the typed name.
                    scene.setName(sceneName);

                    // A timer needs a start time, and "and" and "or" scenes need at least one
                    // trigger; after these, every type needs at least one action.
                    if (scene.getType().equals("timer")) {
                        if (StringUtils.isBlank(scene.getDate().getStart())) {
                            showToast(getString(R.string.tips_please_set_timer));
                            return;
                        }
                    } else if (scene.getType().equals("and") || scene.getType().equals("or")) {
                        if (scene.getTrigger().size() == 0) {
                            showToast(getString(R.string.tips_please_set_scene_trigger));
                            return;
                        }
                    }

                    if (scene.getAction().size() == 0) {
                        showToast(getString(R.string.tips_please_set_scene_action));
                        return;
                    }

                    // A scene named exactly like a built-in mode takes that mode's id; for
                    // example, a name equal to modeNames.get("2") sets the id to "2". The loop has
                    // no break, so the last match wins.
                    HashMap<String, String> modeNames = SceneUtil.getModeNames();
                    for (int i = 1; i < modeNames.size() + 1; i++) {
                        String no = Integer.toString(i);
                        String name = modeNames.get(no);
                        if (!StringUtils.isEmpty(name) && name.equals(sceneName))
                            scene.setId(no);
                    }

                    presenter.saveScene(scene);
                }
            }
        });

        // The adapter was built from scene.getTrigger() and scene.getAction(), so removals are
        // made on those lists and the whole list is then refreshed.
        sceneAdapter.setListener(new ConditionActionAdapter2.ConditionActionListener() {
            @Override
            public void onAddClick(int deviceType) {
                hideSoftKeyboard();
                // deviceType 0 starts condition selection with SceneDeviceActivity, and any other
                // value starts action selection; onNewIntent accepts the chosen item when an
                // intent with a "deviceType" extra reaches this activity.
                if (deviceType == 0) {
                    startActivity(new Intent(context, SceneDeviceActivity.class).putExtra("deviceType", deviceType));
                } else
                    startActivity(new Intent(context, SceneActionTypeActivity.class));
            }

            @Override
            public void onConditionItemClick(ConditionDeviceBean data) {
                hideSoftKeyboard();
            }

            @Override
            public void onConditionRightClick(ConditionDeviceBean data) {
                hideSoftKeyboard();
                scene.getTrigger().remove(data);
                sceneAdapter.notifyDataSetChanged();
            }

            @Override
            public void onActionRightClick(ActionDeviceBean data) {
                hideSoftKeyboard();
                scene.getAction().remove(data);
                sceneAdapter.notifyDataSetChanged();
            }

            @Override
            public void onActionItemClick(ActionDeviceBean data) {
                hideSoftKeyboard();
            }
        });
    }

    /**
     * Icon and the two date rows open other screens for a result, while the relation row opens a
     * picker on this screen.
     */
    @OnClick({R.id.stv_set_scene_icon, R.id.stv_set_scene_effect_period, R.id.stv_set_scene_timer, R.id.stv_set_scene_effect_relation})
    public void onViewClicked(View view) {
        hideSoftKeyboard();
        switch (view.getId()) {
            case R.id.stv_set_scene_icon:
                // Request code 0 is matched in onActivityResult together with result code 0.
                startActivityForResult(new Intent(context, SetSceneIconActivity.class).putExtra("icon", scene.getIcon()), 0);
                break;
            case R.id.stv_set_scene_effect_period:
                // Effect period and timer share SetSceneTimerActivity and request code 1; the
                // "type" extra is 1 for the effect period and 0 for the timer, and the current
                // date is passed in for editing.
                startActivityForResult(new Intent(context, SetSceneTimerActivity.class).putExtra("type", 1).putExtra("date", scene.getDate()), 1);
                break;
            case R.id.stv_set_scene_timer:
                startActivityForResult(new Intent(context, SetSceneTimerActivity.class).putExtra("type", 0).putExtra("date", scene.getDate()), 1);
                break;
            case R.id.stv_set_scene_effect_relation:
                // options1 is the picked index into effectRelationOptions; it sets both the label
                // and the scene type, so the relation choice is kept only as the type.
                OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    String tx = effectRelationOptions.get(options1);
                    stvSetSceneEffectRelation.X(tx);
                    if (options1 == 0) {
                        scene.setType("and");
                    } else if (options1 == 1) {
                        scene.setType("or");
                    }
                });
                pvOptions.b(getResources().getColor(R.color.colorPrimary));
                pvOptions.f(getResources().getColor(R.color.colorPrimary));
                pvOptions.d(6);
                pvOptions.e(3.0f);
                OptionsPickerView pickerView = pvOptions.build();
                pickerView.setPicker(effectRelationOptions);
                // Preselects index 1 for "or" and 0 otherwise, matching the list order.
                pickerView.setSelectOptions(scene.getType().equals("or") ? 1 : 0);
                pickerView.u();
                break;
        }
    }

    @Override
    protected SceneSavePresenter createPresenter() {
        return new SceneSavePresenter(this);
    }

    @Override
    public void onSceneSaved() {
        showToast(getString(R.string.tips_save_success));
        Message message = Message.obtain();
        message.what = 20;
        AppState.getInstance().sendMessage(message);
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press returns no data, so a null Intent is ignored before any code is checked.
        if (data != null) {
            // The icon screen answers with result code 0, the same value as
            // Activity.RESULT_CANCELED, so the null check above is what tells a chosen icon apart
            // from a cancel.
            if (requestCode == 0 && resultCode == 0) {
                String icon = data.getStringExtra("icon");
                if (!StringUtils.isBlank(icon)) {
                    scene.setIcon(icon);
                    try {
                        stvSetSceneIcon.b0(ContextCompat.getDrawable(context, context.getResources().getIdentifier(icon, "drawable", context.getPackageName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (requestCode == 1 && resultCode == 1) {
                // Date results use request and result code 1; the new date replaces the old one
                // and the visible row is redrawn in the same format bindSceneData uses.
                if (data.getExtras() != null) {
                    SceneDateBean sceneDateBean = data.getExtras().getParcelable("date");
                    if (sceneDateBean != null) {
                        scene.setDate(sceneDateBean);
                        if (scene.getType().equals("timer")) {
                            stvSetSceneTimer.a0(scene.getDate().getStart());
                            stvSetSceneTimer.V(scene.getDate().getDaysStr());
                        } else if (scene.getType().equals("and") || scene.getType().equals("or")) {
                            stvSetSceneEffectPeriod.a0(scene.getDate().getStart() + "-" + scene.getDate().getEnd());
                            stvSetSceneEffectPeriod.V(scene.getDate().getDaysStr());
                        }
                    }
                }

            }
        }

    }

    /**
     * Without extras there is no scene to edit, so the screen closes at once. The three setup
     * calls must stay in this order, because setupListeners registers on the adapter that
     * setupRecyclerView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null)
            scene = getIntent().getExtras().getParcelable("scene");
        else {
            showToast(getString(R.string.tips_get_scene_failed));
            finish();
            return;
        }
        bindSceneData();
        setupRecyclerView();
        setupListeners();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null)
            return;
        Bundle bundle = intent.getExtras();
        if (bundle == null || !intent.hasExtra("deviceType"))
            return;
        int deviceType = intent.getIntExtra("deviceType", 0);
        if (deviceType == 0) {
            ConditionDeviceBean conditionDeviceBean = bundle.getParcelable("condition");
            if (conditionDeviceBean == null)
                return;
            scene.getTrigger().add(conditionDeviceBean);
            sceneAdapter.notifyDataSetChanged();
        } else {
            ActionDeviceBean actionDeviceBean = bundle.getParcelable("action");
            if (actionDeviceBean == null)
                return;
            scene.getAction().add(actionDeviceBean);
            sceneAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_setting;
    }


}
