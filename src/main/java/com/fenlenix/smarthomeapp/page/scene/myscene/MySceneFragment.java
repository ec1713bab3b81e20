/*
 * Shows the user's scenes in a swipeable vertical list made of three groups passed to
 * SceneListAdapter. The fragment owns the three lists and refills them in place whenever the
 * presenter reports scenes, then tells the adapter to redraw. Row actions go back to
 * SceneManagePresenter to save, run or delete a scene, or open SceneSettingActivity to edit one.
 * Some outcomes are announced app-wide through AppState messages.
 */
package com.fenlenix.smarthomeapp.page.scene.myscene;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.SceneListAdapter;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.PrefsUtil;
import com.fenlenix.smarthomeapp.swipe.SwipeBuilder;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.page.scene.addscene.SceneSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MySceneFragment extends BaseFragment<SceneManagePresenter> implements SceneManageView {
    @BindView(R.id.rv_my_scene)
    RecyclerView rvMyScene;

    private SceneListAdapter sceneAdapter;
    /**
     * The adapter keeps these list instances, so they are refilled in place and never replaced.
     */
    private List<Scene> ownScenes;
    private List<Scene> sharedScenes;
    private List<Scene> familyScenes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_myscene;
    }

    /**
     * Must run after initRecyclerView, because it sets the listener on sceneAdapter.
     */
    private void bindAdapterActions() {
        sceneAdapter.setListener(new SceneListAdapter.SceneClickListener() {
            @Override
            public void onSceneToggled(Scene scene) {
                // A toggle is saved through the presenter; a failed save triggers a reload in
                // onSceneSaveFailed.
                presenter.saveScene(scene);
            }

            @Override
            public void onSceneRowClick(Scene scene) {
                startActivity(new Intent(context, SceneSettingActivity.class).putExtra("scene", scene));
            }

            @Override
            public void onSceneDetailClick(Scene scene) {
                // After asking the presenter to run the scene, the scene id is stored under
                // "selectedSceneId" and message 23 is posted through AppState.
                presenter.executeScene(scene);
                PrefsUtil.put(context, "selectedSceneId", scene.getId());
                Message m = Message.obtain();
                m.what = 23;
                AppState.getInstance().sendMessage(m);
            }

            @Override
            public void onSceneLabelClick(Scene scene) {
                // Only homes where the user's type is 1 may delete scenes; others get a toast and
                // no call is made.
                if(AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1){
                    showToast(getString(R.string.delete_scene_only));
                    return;
                }
                presenter.deleteScene(scene);
            }
        });
    }

    private void initRecyclerView() {
        // The lists are created before the adapter that is given them.
        ownScenes = new ArrayList<>();
        sharedScenes = new ArrayList<>();
        familyScenes = new ArrayList<>();

        sceneAdapter = new SceneListAdapter(ownScenes, sharedScenes, familyScenes, context);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);
        rvMyScene.setLayoutManager(llm);
        rvMyScene.setAdapter(sceneAdapter);
        rvMyScene.setHasFixedSize(true);
        rvMyScene.setItemViewCacheSize(20);
        rvMyScene.setDrawingCacheEnabled(true);
        rvMyScene.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Swipe type 2 is set on the list through SwipeBuilder.
        SwipeBuilder.create(rvMyScene).setSwipeType(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initRecyclerView uses rvMyScene, so it runs after super.onCreateView, and
        // bindAdapterActions follows it because it needs the adapter.
        initRecyclerView();
        bindAdapterActions();
        return view;
    }

    @Override
    public void loadData() {
        presenter.loadScenes();
    }

    @Override
    public void showScenes(List<Scene> ownScenes, List<Scene> sharedScenes, List<Scene> familyScenes) {
        // Loads can finish on a background thread, so the lists are changed and the adapter
        // notified on the UI thread.
        AppState.getInstance().getActivity().runOnUiThread(() -> {
            // Clearing first means a null or empty group from the presenter leaves that group
            // empty.
            this.ownScenes.clear();
            this.sharedScenes.clear();
            this.familyScenes.clear();
            if (ownScenes != null && ownScenes.size() > 0) {
                this.ownScenes.addAll(ownScenes);
            }
            if (sharedScenes != null && sharedScenes.size() > 0) {
                this.sharedScenes.addAll(sharedScenes);
            }
            if (familyScenes != null && familyScenes.size() > 0) {
                this.familyScenes.addAll(familyScenes);
            }
            sceneAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected SceneManagePresenter createPresenter() {
        return new SceneManagePresenter(this);
    }

    public void refreshScenes() {
        // The load runs on a new thread, and its result reaches the list through showScenes.
        new Thread(() -> presenter.loadScenes()).start();
    }

    @Override
    public void onSceneSaveFailed() {
        // 在后台线程重新加载场景列表
        new Thread(() -> presenter.loadScenes()).start();
    }

    @Override
    public void onSceneDeleted() {
        // A deleted scene is announced by posting message 21 through AppState.
        Message msg = Message.obtain();
        msg.what = 21;
        AppState.getInstance().sendMessage(msg);
    }
}
