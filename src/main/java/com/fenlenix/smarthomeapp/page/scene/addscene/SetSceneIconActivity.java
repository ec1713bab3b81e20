/*
 * Lets the user pick a scene icon from the names in SceneUtil.getSceneIcons() and returns the
 * chosen name. loadIcons preselects the icon passed in the "icon" extra, and the grid adapter
 * reports taps into selectedIndex. The right action bar icon finishes with result code 0 and the
 * name under "icon", which SceneSettingActivity checks for request 0.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.IconAdapter;
import com.fenlenix.smarthomeapp.common.SceneUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SetSceneIconActivity extends BaseActivity {
    /**
     * Index into items; it stays 0 when no icon is passed or the passed name is not in the list.
     */
    private int selectedIndex = 0;
    private IconAdapter iconAdapter;
    private List<String> items;
    @BindView(R.id.action_bar_set_scene_icon)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.rv_scene_icon)
    RecyclerView rvSceneIcon;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_scene_icon;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    private void setupListeners() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            String icon = items.get(selectedIndex);
            // The Intent's target class plays no part in setResult; the caller reads only its
            // "icon" extra.
            setResult(0, new Intent(context, SceneSettingActivity.class).putExtra("icon", icon));
            finish();
        });

        iconAdapter.setSelectionListener(position -> selectedIndex = position);
    }

    private void setupRecyclerView() {
        iconAdapter = new IconAdapter(items, selectedIndex, context);
        // Four icons per row; setOrientation is available because GridLayoutManager extends
        // LinearLayoutManager.
        LinearLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSceneIcon.setLayoutManager(manager);
        rvSceneIcon.setAdapter(iconAdapter);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvSceneIcon.getItemAnimator();
        if (itemAnimator != null) {
            // With change animations off, items rebound on a selection change do not cross-fade.
            itemAnimator.setSupportsChangeAnimations(false);
        }
    }

    private void loadIcons() {
        items = SceneUtil.getSceneIcons();
        String icon = getIntent().getStringExtra("icon");
        if (!StringUtils.isBlank(icon))
            for (int index = 0; index < items.size(); index++) {
                if (icon.equals(items.get(index))) {
                    selectedIndex = index;
                    break;
                }
            }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadIcons must run first because the adapter takes items and selectedIndex when it is
        // built, and setupListeners needs the adapter.
        super.onCreate(savedInstanceState);
        loadIcons();
        setupRecyclerView();
        setupListeners();
    }
}
