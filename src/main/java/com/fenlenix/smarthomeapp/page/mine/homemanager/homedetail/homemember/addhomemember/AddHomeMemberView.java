/*
 * Callback the add-member presenter uses to close the screen after a successful add.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember.addhomemember;

import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface AddHomeMemberView extends BaseView {
    void closeOnSuccess();
}
