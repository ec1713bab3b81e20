/*
 * Callbacks that HomeMemberPresenter uses to drive HomeMemberActivity: replace the whole member
 * list, hand over the stored home, and drop one deleted member.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember;

import com.fenlenix.smarthomeapp.bean.HomeMemberBean;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

public interface HomeMemberView extends BaseView {
    void showMembers(List<HomeMemberBean> beans);
    void showHome(Home home);
    void removeMember(HomeMemberBean bean);
}
