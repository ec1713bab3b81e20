package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.OptionAdapter;
import com.fenlenix.smarthomeapp.bean.SceneDateBean;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Sets a scene's time and repeat days: type 0 is a timer (start time only), type 1 an effective
 * period (start and end); the result goes back with result code 1 and the "date" extra.
 */
public class SetSceneTimerActivity extends BaseActivity {
    @BindView(R.id.rv_scene_timer_repeat)
    RecyclerView rvSceneTimerRepeat;
    @BindView(R.id.action_bar_set_scene_timer)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.stv_scene_timer)
    SuperTextView stvSceneTimer;
    @BindView(R.id.cl_scene_effect_timer)
    ConstraintLayout clSceneEffectTimer;
    @BindView(R.id.stv_scene_effect_period_start)
    SuperTextView stvSceneEffectPeriodStart;
    @BindView(R.id.stv_scene_effect_period_end)
    SuperTextView stvSceneEffectPeriodEnd;

    private int type;
    private String start;
    private String end;
    private List<String> days;
    private List<String> hours;
    private List<String> minutes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_scene_timer;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        SceneDateBean date = getIntent().getParcelableExtra("date");
        if (date == null) {
            date = new SceneDateBean();
        }
        start = date.getStart();
        end = date.getEnd();
        // A copy, so leaving without saving keeps the scene's own days.
        days = new ArrayList<>(date.getDays());

        hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(String.format("%02d", i));
        }
        minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(String.format("%02d", i));
        }

        if (type == 0) {
            actionBarCommon.getTitleTextView().setText(R.string.set_scene_timer);
            stvSceneTimer.setVisibility(View.VISIBLE);
            clSceneEffectTimer.setVisibility(View.GONE);
            stvSceneTimer.X(start);
        } else {
            actionBarCommon.getTitleTextView().setText(R.string.set_scene_effect_period);
            stvSceneTimer.setVisibility(View.GONE);
            clSceneEffectTimer.setVisibility(View.VISIBLE);
            stvSceneEffectPeriodStart.X(start);
            stvSceneEffectPeriodEnd.X(end);
        }

        setupRecyclerView();

        actionBarCommon.setOnRightIconClickListener(v -> {
            if (days.size() == 0) {
                showToast(getString(R.string.please_select_week));
                return;
            }
            setResult(1, new Intent().putExtra("date", new SceneDateBean(start, end, days)));
            finish();
        });
    }

    private void setupRecyclerView() {
        // Position 0 is every day, 1 to 6 Monday to Saturday and 7 Sunday, as OptionAdapter stores
        // them.
        List<String> options = new ArrayList<>();
        options.add(getString(R.string.scene_date_all));
        options.add(getString(R.string.scene_date_monday));
        options.add(getString(R.string.scene_date_tuesday));
        options.add(getString(R.string.scene_date_wednesday));
        options.add(getString(R.string.scene_date_thursday));
        options.add(getString(R.string.scene_date_friday));
        options.add(getString(R.string.scene_date_saturday));
        options.add(getString(R.string.scene_date_sunday));
        rvSceneTimerRepeat.setLayoutManager(new GridLayoutManager(context, 4));
        rvSceneTimerRepeat.setAdapter(new OptionAdapter(options, days, context));
    }

    /**
     * Picks a time "HH:mm" with an hour column and a minute column.
     */
    private void pickTime(String current, SuperTextView row, boolean isEnd) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            String time = hours.get(options1) + ":" + minutes.get(options2);
            if (isEnd) {
                end = time;
            } else {
                start = time;
            }
            row.X(time);
        });
        builder.b(getResources().getColor(R.color.colorPrimary));
        builder.f(getResources().getColor(R.color.colorPrimary));
        builder.d(6);
        builder.e(3f);
        OptionsPickerView pickerView = builder.build();
        pickerView.A(hours, minutes, null);
        int h = 0;
        int m = 0;
        if (current != null && current.length() == 5) {
            h = Math.max(0, hours.indexOf(current.substring(0, 2)));
            m = Math.max(0, minutes.indexOf(current.substring(3)));
        }
        pickerView.E(h, m);
        pickerView.u();
    }

    @OnClick({R.id.stv_scene_timer, R.id.stv_scene_effect_period_start, R.id.stv_scene_effect_period_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_scene_timer:
                pickTime(start, stvSceneTimer, false);
                break;
            case R.id.stv_scene_effect_period_start:
                pickTime(start, stvSceneEffectPeriodStart, false);
                break;
            case R.id.stv_scene_effect_period_end:
                pickTime(end, stvSceneEffectPeriodEnd, true);
                break;
        }
    }
}
