package com.fenlenix.smarthomeapp.page.scene.myscene;

import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

/**
 * View callbacks for the scene management page.
 */
public interface SceneManageView extends BaseView {
    /**
     * 从数据库加载到场景列表，并在view中显示
     * @param sceneList 场景列表
     * @param sceneTimerList 定时器列表
     * @param sceneAutoList 自动化列表
     */
    void showScenes(List<Scene> sceneList,List<Scene> sceneTimerList, List<Scene> sceneAutoList);

    /**
     * 场景删除成功
     */
    void onSceneDeleted();

    /**
     * 场景保存失败
     */
    void onSceneSaveFailed();
}
