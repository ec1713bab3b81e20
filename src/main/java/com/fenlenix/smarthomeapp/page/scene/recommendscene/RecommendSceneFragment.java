/*
 * Lists, vertically, the preset scenes the current family has not created, and opens the scene
 * editor when an admin taps one. Results arrive through showRecommendScenes, which runs on the UI
 * thread and refills the list the adapter was built with. That lets the query run on the caller's
 * thread (loadData) or on a new thread (loadRecommendScenes). onCreateView must build the adapter
 * before it wires up clicks.
 */
package com.fenlenix.smarthomeapp.page.scene.recommendscene;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.SceneAdapter3;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.page.scene.addscene.SceneSettingActivity;
import com.fenlenix.smarthomeapp.util.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RecommendSceneFragment extends BaseFragment<RecommendScenePresenter> implements RecommendSceneView{
    @BindView(R.id.rvRecommendScene)
    RecyclerView rvRecommendScene;
    private SceneAdapter3 adapter;
    private List<Scene> sceneList;

    @Override
    public void loadData() {
        // Runs the database query synchronously on the calling thread.
        presenter.queryRecommendScenes();
    }

    @Override
    protected RecommendScenePresenter createPresenter() {
        return new RecommendScenePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommendscene;
    }

    /**
     * 查询推荐场景
     */
    public void loadRecommendScenes(){
        // Same query on a new thread, keeping database work off the caller; results come back
        // through showRecommendScenes.
        new Thread(() -> presenter.queryRecommendScenes()).start();
    }

    @Override
    public void showRecommendScenes(List<Scene> sceneList) {
        // Posted to the UI thread because the query may finish on a background thread; the list is
        // cleared even for a null or empty result, which empties the screen.
        AppState.getInstance().getActivity().runOnUiThread(()->{
            this.sceneList.clear();
            if(sceneList != null && sceneList.size() > 0){
                this.sceneList.addAll(sceneList);
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Order matters: initRecyclerView creates the adapter that setupItemClickListener
        // registers on.
        initRecyclerView();
        setupItemClickListener();

        return view;
    }

    /**
     * 设置每项点击事件
     */
    private void setupItemClickListener() {
        adapter.setOnItemClickListener(position -> {
            // Only user type 1 may open a recommended scene; every other type gets the not-admin
            // message.
            if(AppState.getInstance().getLoginInfo().getCurrentHome().getUserType() != 1){
                showToast(getString(R.string.not_admin2));
                return;
            }
            // Ignores a position past the current list, such as a tap that arrives after the list
            // shrank.
            if(sceneList.size() > position){
                Scene scene = sceneList.get(position);
                if(scene != null){
                    // The preset scene built by the presenter goes to SceneSettingActivity as the
                    // "scene" extra.
                    startActivity(new Intent(context, SceneSettingActivity.class).putExtra("scene", scene));
                }
            }

        });
    }

    private void initRecyclerView() {
        // This one list instance is handed to the adapter and afterwards only changed in place.
        sceneList = new ArrayList<>();
        adapter = new SceneAdapter3(sceneList,context);
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(context);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecommendScene.setLayoutManager(recyclerViewLayoutManager);
        //设置adapter
        rvRecommendScene.setAdapter(adapter);
        //设置固定大小
        rvRecommendScene.setHasFixedSize(true);
        //设置cache的数量
        rvRecommendScene.setItemViewCacheSize(20);
        //设置DrawingCache
        rvRecommendScene.setDrawingCacheEnabled(true);
        //使用高质量的DrawingCache
        rvRecommendScene.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


    }


}
