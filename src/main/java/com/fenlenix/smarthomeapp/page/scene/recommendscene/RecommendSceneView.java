/*
 * Receives the preset scenes the presenter found missing for the family.
 */
package com.fenlenix.smarthomeapp.page.scene.recommendscene;

import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

public interface RecommendSceneView extends BaseView {

    void showRecommendScenes(List<Scene> sceneList);
}
