/*
 * Callback the screen implements to learn that a scene upload succeeded.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface SceneSaveView extends BaseView{
    void onSceneSaved();
}
