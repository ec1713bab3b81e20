/*
 * Sends a new shared member to the server and, on retCode 0, appends it to the stored home so the
 * member list screen picks it up. The request always asks for level 1. The stored bean takes the
 * server's userId and shareId together with the entered name and phone, level 1 and state 1. After
 * saving, the login info's current home is refreshed if it is the same family, and then the view
 * is closed.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember.addhomemember;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.AddHomeMemberResultBean;
import com.fenlenix.smarthomeapp.bean.HomeMemberBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddHomeMemberPresenter extends BasePresenter<AddHomeMemberView> {

    public AddHomeMemberPresenter(AddHomeMemberView view) {
        super(view);
    }

    public void addMember(final String name, final String phone, final String familyId) {
        HashMap headers = RequestHeaders.getHeaders();
        HashMap<String, String> body = new HashMap<>();
        body.put("name", name);
        body.put("phone", phone);
        body.put("familyId", familyId);
        body.put("level", "1");
        subscribe(apiService.addFamilyMember(headers, body), new BaseObserver<AddHomeMemberResultBean>(view) {

            @Override
            public void onFailure(String message) {
                // The observer's message is dropped in favour of the fixed add error.
                AddHomeMemberPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.error_add_shared_member));
            }

            @Override
            public void onSuccess(AddHomeMemberResultBean addHomeMemberResultBean) {
                if (addHomeMemberResultBean != null && addHomeMemberResultBean.getRetCode() == 0) {
                    HomeMemberBean bean = new HomeMemberBean();
                    bean.setUserId(addHomeMemberResultBean.getUserId());
                    bean.setShareId(addHomeMemberResultBean.getShareId());
                    bean.setPhone(phone);
                    bean.setName(name);
                    bean.setLevel(1);
                    bean.setState(1);
                    Home home = AppState.getInstance().getApp().getDaoSession().getHomeDao().load(familyId);
                    List<HomeMemberBean> members = home.getMembers();
                    // A missing or empty list is replaced by a new ArrayList before the bean is
                    // appended.
                    if (members == null || members.size() == 0) {
                        members = new ArrayList<>();
                    }
                    members.add(bean);
                    home.setMembers(members);
                    // The row is written before detachAll, so HomeMemberPresenter's loads after
                    // this screen closes include the new member.
                    AppState.getInstance().getApp().getDaoSession().getHomeDao().update(home);
                    AppState.getInstance().getApp().getDaoSession().getHomeDao().detachAll();
                    AppState.getInstance().getLoginInfo().resetHomeList();
                    // The login info's current home is replaced only when the edited family is the
                    // current one.
                    if (AppState.getInstance().getLoginInfo().getFamilyId().equals(familyId)) {
                        AppState.getInstance().getLoginInfo().setCurrentHome(home);
                    }
                    AddHomeMemberPresenter.this.view.closeOnSuccess();
                } else {
                    if (addHomeMemberResultBean != null) {
                        // The server's message is shown when it is not blank; otherwise the
                        // generic add error is shown.
                        AddHomeMemberPresenter.this.view.showToast(StringUtils.isBlank(addHomeMemberResultBean.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.error_add_shared_member) :  addHomeMemberResultBean.getMessage());
                    } else {
                        AddHomeMemberPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.error_add_shared_member));
                    }
                }
            }
        });
    }
}
