/*
 * Lists preset actions from SceneUtil and turns a tapped one into a device action setting.
 * onCreate builds the adapter first and then registers the click listener on it, so that order
 * must stay. A click copies the preset's mac, type, name and one key/value attribute into an
 * ActionDeviceBean. It then opens SceneSettingActivity with that bean as "action" and deviceType
 * 1.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.SceneActionAdapter;
import com.fenlenix.smarthomeapp.bean.ActionBean;
import com.fenlenix.smarthomeapp.bean.ActionDeviceBean;
import com.fenlenix.smarthomeapp.bean.SceneActionBean;
import com.fenlenix.smarthomeapp.common.SceneUtil;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class SceneActionActivity extends BaseActivity {

    @BindView(R.id.rv_scene_action)
    RecyclerView rvSceneAction;
    /**
     * This is the same list the adapter displays, so positions from click callbacks index into it
     * directly.
     */
    private List<SceneActionBean> actions;
    private SceneActionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_action;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setupRecycler();
        setupItemClick();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    private void setupItemClick() {
        adapter.setOnSceneActionClickListener(position -> {
            // Ignores positions past the end of the list and null entries instead of failing.
            if (actions.size() > position) {
                SceneActionBean action = actions.get(position);
                if (action != null) {
                    ActionDeviceBean a = new ActionDeviceBean();
                    a.setMac(action.getMac());
                    a.setTypeId(action.getType());
                    a.setName(action.getName());
                    // A preset carries one key and one value, so the attribute list always has
                    // exactly one entry.
                    List<ActionBean> attrs = new ArrayList<>();
                    ActionBean ab = new ActionBean();
                    ab.setKey(action.getKey());
                    ab.setValue(action.getValue());
                    attrs.add(ab);
                    a.setAttrs(attrs);
                    startActivity(new Intent(context, SceneSettingActivity.class)
                            .putExtra("deviceType", 1)
                            .putExtra("action", a));
                }
            }
        });
    }

    private void setupRecycler() {
        actions = SceneUtil.getSceneActions();
        adapter = new SceneActionAdapter(actions, context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSceneAction.setLayoutManager(manager);
        rvSceneAction.setAdapter(adapter);
    }
}
