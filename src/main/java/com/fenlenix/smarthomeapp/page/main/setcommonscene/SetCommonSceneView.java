/*
 * Callbacks the scene presenter uses to fill the two scene lists and report a successful save.
 */
package com.fenlenix.smarthomeapp.page.main.setcommonscene;

import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

public interface SetCommonSceneView extends BaseView {
    void showCommonScenes(List<Scene> list_common, List<Scene> list_other);
    void onSaveSuccess();
}
