/*
 * Lets the user choose attribute values for one device in a scene, either as a trigger condition
 * or as an action, depending on the integer deviceType extra (0 for a condition, any other value
 * for an action). onCreate reads the device from the intent extras, lists its attributes, and
 * wires up the listeners. Tapping an attribute row opens a wheel picker, and the choice is written
 * back into that attribute bean. The right action-bar icon checks that something was chosen and
 * forwards the edited device to SceneSettingActivity. Action devices also get a delay row with its
 * own picker.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.ConditionActionAdapter;
import com.fenlenix.smarthomeapp.bean.ActionBean;
import com.fenlenix.smarthomeapp.bean.ActionDeviceBean;
import com.fenlenix.smarthomeapp.bean.ConditionBean;
import com.fenlenix.smarthomeapp.bean.ConditionDeviceBean;
import com.fenlenix.smarthomeapp.bean.SceneOptionBean;
import com.fenlenix.smarthomeapp.bean.ScenePredicateBean;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SceneDeviceSettingActivity extends BaseActivity {

    @BindView(R.id.actionBarCommon)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.stv_delayTime)
    SuperTextView stvDelayTime;
    @BindView(R.id.rv_deviceSetting)
    RecyclerView rvDeviceSetting;

    /**
     * Set only when deviceType is 0. The picker callbacks reach it only through ConditionBean
     * rows, which appear only in that mode.
     */
    private ConditionDeviceBean conditionDevice;
    /**
     * Set only when deviceType is not 0. It is also where the delay picker stores its result.
     */
    private ActionDeviceBean actionDevice;
    private ConditionActionAdapter adapter;
    /**
     * The strings "0" to "59", built in initData for action devices only. The delay row is hidden
     * for conditions, so its click handler cannot run while this list is null.
     */
    private List<String> delayOptions;


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used: this screen edits the parcelled device locally and then passes it
        // on.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_device_setting;
    }

    private void initListeners() {
        // The edited device goes into a new Intent under the same key it arrived with ("condition"
        // or "action"), together with deviceType, so SceneSettingActivity receives the values
        // chosen here.
        actionBarCommon.setOnRightIconClickListener(v -> {
            // At least one attribute must have a value before continuing
            if (deviceType == 0) {
                boolean isOk = false;
                for (ConditionBean e : conditionDevice.getAttrs()) {
                    if (!StringUtils.isEmpty(e.getValue())) {
                        isOk = true;
                        break;
                    }
                }
                // When every value is empty, the user sees a prompt and stays on this screen.
                if (!isOk) {
                    showToast(getString(R.string.scene4));
                    return;
                }
                Intent intent2 = new Intent(context, SceneSettingActivity.class)
                        .putExtra("deviceType", deviceType)
                        .putExtra("condition", conditionDevice);
                startActivity(intent2);
            } else {
                boolean isOk = false;
                for (ActionBean e : actionDevice.getAttrs()) {
                    if (!StringUtils.isEmpty(e.getValue())) {
                        isOk = true;
                        break;
                    }
                }
                // Same check for actions, with its own message.
                if (!isOk) {
                    showToast(getString(R.string.scene3));
                    return;
                }
                Intent intent2 = new Intent(context, SceneSettingActivity.class)
                        .putExtra("deviceType", deviceType)
                        .putExtra("action", actionDevice);
                startActivity(intent2);
            }
        });

        // The row type decides the picker layout. A ConditionBean with predicates gets two columns
        // (predicate, then option). A ConditionBean without predicates and every ActionBean get a
        // single option column.
        adapter.setOnItemClickListener(o -> {
            if (o instanceof ConditionBean) {
                ConditionBean bean = (ConditionBean) o;
                // A condition with predicates is a comparison, stored as a mark (the predicate
                // key) plus a value (the option key), each with a display name.
                if (bean.getPredicateList() != null && bean.getPredicateList().size() > 0) {
                    OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
                        // 选中的相关条件
                        for (ConditionBean e : conditionDevice.getAttrs()) {
                            // Every attribute of the device is cleared before the new choice is
                            // written, so at most one condition attribute stays set. For example,
                            // choosing on row 2 wipes an earlier choice on row 0.
                            e.setValue(null);
                            e.setValueName(null);
                            e.setMark(null);
                            e.setMarkName(null);
                        }
                        // options1 indexes the predicate column and options2 the option column,
                        // matching the order in which the lists are handed to the picker below.
                        ScenePredicateBean sc = bean.getPredicateList().get(options1);
                        bean.setMark(sc.getKey());
                        bean.setMarkName(sc.getKeyName());
                        SceneOptionBean sc2 = bean.getOptionList().get(options2);
                        bean.setValue(sc2.getKey());
                        bean.setValueName(sc2.getKeyName());
                        adapter.notifyDataSetChanged();
                    });
                    builder.b(getResources().getColor(R.color.colorPrimary));
                    builder.f(getResources().getColor(R.color.colorPrimary));
                    builder.d(6);
                    builder.e(3f);
                    builder.c(16);
                    OptionsPickerView pickerView = builder.a();
                    pickerView.A(bean.getPredicateList(), bean.getOptionList(), null);
                    // The picker opens on the current choice. pr and sr start at 0 and become the
                    // index whose key equals the stored mark or value. For example, a stored mark
                    // equal to the key of predicate 2 opens the first column at 2. An empty or
                    // unmatched value leaves the first entry selected.
                    int pr = 0;
                    int sr = 0;
                    if (!StringUtils.isEmpty(bean.getMark())) {
                        for (int i = 0; i < bean.getPredicateList().size(); i++) {
                            ScenePredicateBean s = bean.getPredicateList().get(i);
                            if (bean.getMark().equals(s.getKey())) {
                                pr = i;
                                break;
                            }
                        }
                    }
                    if (!StringUtils.isEmpty(bean.getValue())) {
                        for (int i = 0; i < bean.getOptionList().size(); i++) {
                            SceneOptionBean s = bean.getOptionList().get(i);
                            if (bean.getValue().equals(s.getKey())) {
                                sr = i;
                                break;
                            }
                        }
                    }
                    pickerView.E(pr, sr);
                    pickerView.u();

                } else {
                    OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
                        // 选中的相关条件
                        for (ConditionBean e : conditionDevice.getAttrs()) {
                            // Same single-attribute rule as above. Mark is cleared too, so a
                            // predicate chosen earlier on another row does not linger.
                            e.setValue(null);
                            e.setValueName(null);
                            e.setMark(null);
                            e.setMarkName(null);
                        }
                        // There is only one column here, so options1 indexes getOptionList
                        // directly.
                        SceneOptionBean sc = bean.getOptionList().get(options1);
                        bean.setValue(sc.getKey());
                        bean.setValueName(sc.getKeyName());
                        adapter.notifyDataSetChanged();
                    });
                    builder.b(getResources().getColor(R.color.colorPrimary));
                    builder.f(getResources().getColor(R.color.colorPrimary));
                    builder.d(6);
                    builder.e(3f);
                    OptionsPickerView pickerView = builder.a();
                    pickerView.B(bean.getOptionList());
                    // Defaults to the first option unless the stored value matches an option key.
                    int sr = 0;
                    if (!StringUtils.isEmpty(bean.getValue())) {
                        for (int i = 0; i < bean.getOptionList().size(); i++) {
                            SceneOptionBean s = bean.getOptionList().get(i);
                            if (bean.getValue().equals(s.getKey())) {
                                sr = i;
                                break;
                            }
                        }
                    }
                    pickerView.D(sr);
                    pickerView.u();
                }
            } else if (o instanceof ActionBean) {
                ActionBean bean = (ActionBean) o;
                OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
                    // 选中的相关条件
                    for (ActionBean e : actionDevice.getAttrs()) {
                        e.setValue(null);
                        e.setValueName(null);
                    }
                    SceneOptionBean sc = bean.getOptionList().get(options1);
                    bean.setValue(sc.getKey());
                    bean.setValueName(sc.getKeyName());
                    adapter.notifyDataSetChanged();
                });
                builder.b(getResources().getColor(R.color.colorPrimary));
                builder.f(getResources().getColor(R.color.colorPrimary));
                builder.d(6);
                builder.e(3f);
                OptionsPickerView pickerView = builder.a();
                pickerView.B(bean.getOptionList());
                int sr = 0;
                if (!StringUtils.isEmpty(bean.getValue())) {
                    for (int i = 0; i < bean.getOptionList().size(); i++) {
                        SceneOptionBean s = bean.getOptionList().get(i);
                        if (bean.getValue().equals(s.getKey())) {
                            sr = i;
                            break;
                        }
                    }
                }
                pickerView.D(sr);
                pickerView.u();
            }

        });


    }

    /**
     * The adapter shows the list from getAttrs for the current mode. The picker callbacks call
     * notifyDataSetChanged after changing those beans so the rows redraw.
     */
    private void initRecyclerView() {
        List<? extends Parcelable> list;
        if (deviceType == 0) {
            list = conditionDevice.getAttrs();
        } else {
            list = actionDevice.getAttrs();
        }
        adapter = new ConditionActionAdapter(list, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvDeviceSetting.setLayoutManager(layoutManager);
        rvDeviceSetting.setAdapter(adapter);
    }

    /**
     * 0 means a condition is being edited and any other value means an action. It stays 0 when the
     * extra is absent.
     */
    private int deviceType;

    private void initData() {
        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        // Without extras there is nothing to edit, so the screen shows a message and finishes.
        // onCreate then checks isFinishing to skip the rest of setup.
        if (bd != null) {
            deviceType = intent.getIntExtra("deviceType", 0);
            if (deviceType == 0) {
                conditionDevice = bd.getParcelable("condition");
                actionBarCommon.getTitleTextView().setText(conditionDevice.getName());
                // A delay applies only to actions, so the row is hidden for conditions.
                stvDelayTime.setVisibility(View.GONE);
            } else {
                actionDevice = bd.getParcelable("action");
                actionBarCommon.getTitleTextView().setText(actionDevice.getName());
                stvDelayTime.setVisibility(View.VISIBLE);
                // A positive delay is shown with a unit suffix. Zero or less shows the not-set-up
                // text.
                if (actionDevice.getDelay() > 0) {
                    stvDelayTime.X(actionDevice.getDelay() + "\u79d2");
                } else {
                    stvDelayTime.X(context.getString(R.string.scene_not_set_up));
                }
                // Delay choices from 0 to 59 seconds
                delayOptions = new ArrayList<>();
                // Each list index equals the delay it holds, for example index 15 holds "15".
                for (int i = 0; i < 60; i++) {
                    delayOptions.add(Integer.toString(i));
                }

            }
        } else {
            showToast(getString(R.string.scene9));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // If initData called finish(), the device fields may be null, so list and listener setup
        // are skipped.
        if (isFinishing()) {
            return;
        }
        // This must run before initListeners, which registers a click listener on the adapter
        // created here.
        initRecyclerView();
        initListeners();
    }

    @OnClick(R.id.stv_delayTime)
    public void onViewClicked(View v) {
        // The chosen string is parsed back into the int delay stored on actionDevice, and the row
        // text is redrawn with a localized unit suffix.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, options2, options3, selectedView) -> {

            actionDevice.setDelay(Integer.parseInt(delayOptions.get(options1)));
            stvDelayTime.X(delayOptions.get(options1) + getString(R.string.time9));


        });
        builder.b(getResources().getColor(R.color.colorPrimary));
        builder.f(getResources().getColor(R.color.colorPrimary));
        builder.d(6);
        builder.e(3f);
        builder.c(16);
        OptionsPickerView pickerView = builder.a();
        pickerView.A(delayOptions, null, null);
        // Preselects the current delay by comparing it with each option's number, so a delay of 15
        // selects index 15. A delay outside 0 to 59 leaves index 0 selected.
        int w1 = 0;
        for (int i = 0; i < delayOptions.size(); i++) {
            if (actionDevice.getDelay() == Integer.parseInt(delayOptions.get(i))) {
                w1 = i;
                break;
            }
        }
        pickerView.D(w1);
        pickerView.v(v);
    }
}
