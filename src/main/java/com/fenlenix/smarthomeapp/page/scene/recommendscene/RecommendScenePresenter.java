/*
 * Finds the preset scenes the current family has not created. For each preset id from 1 to the
 * number of mode names, it looks for a stored family scene with that id. Each missing id becomes a
 * new enabled, non-favourite "scene" entry with a matching icon, and the view gets the results.
 */
package com.fenlenix.smarthomeapp.page.scene.recommendscene;

import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.SceneUtil;
import com.fenlenix.smarthomeapp.dao.SceneDao;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendScenePresenter extends BasePresenter<RecommendSceneView> {
    public RecommendScenePresenter(RecommendSceneView view) {
        super(view);
    }

    /**
     * 查询未创建的推荐场景
     */
    public void queryRecommendScenes(){
        List<Scene> scenes = new ArrayList<>();
        HashMap<String,String> modes = SceneUtil.getModeNames();
        AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
        // Ids are 1-based strings; e.g. with three mode names and a stored scene "2", the view
        // receives presets "1" and "3". A key absent from the map gives a null name.
        for(int i=1;i<modes.size()+1;i++){
            Scene scene = AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder()
                    .where(SceneDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),SceneDao.Properties.Id.eq(Integer.toString(i))).unique();
            if(scene == null){
                Scene recScene = new Scene();
                recScene.setId(Integer.toString(i));
                recScene.setName(modes.get(Integer.toString(i)));
                recScene.setEnable(1);
                recScene.setFavourite(0);
                recScene.setType("scene");
                recScene.setIcon("scene_icon_" + i);
                recScene.setFk_familyId(AppState.getInstance().getLoginInfo().getFamilyId());
                scenes.add(recScene);
            }
        }
        view.showRecommendScenes(scenes);
    }

}
