/*
 * Callbacks that MinePresenter uses to push the current user and the latest server version to the
 * profile screen.
 */
package com.fenlenix.smarthomeapp.page.mine;

import com.fenlenix.smarthomeapp.model.User;
import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface MineView extends BaseView {

    void showUser(User user);

    void showUpdateDialog(String version);
}
