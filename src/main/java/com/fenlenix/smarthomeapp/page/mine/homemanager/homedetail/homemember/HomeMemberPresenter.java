/*
 * Reads homes and their members from the local DAO for HomeMemberActivity, and removes shared
 * members through the server. loadHome and loadMembers run synchronously and report to the view at
 * once. deleteMember is asynchronous: only on retCode 0 does it rewrite the stored home's member
 * list, refresh the login info's current home if that home was the one edited, and then ask the
 * view to drop the row. Each failure path shows a toast instead.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember;

import android.text.TextUtils;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.HomeMemberBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeMemberPresenter extends BasePresenter<HomeMemberView> {

    public HomeMemberPresenter(HomeMemberView view) {
        super(view);
    }

    public void loadHome(String familyId) {
        // Drops the DAO's cached entities so that load returns the home as currently stored,
        // including lists written by the add and delete paths.
        AppState.getInstance().getApp().getDaoSession().getHomeDao().detachAll();
        Home home = AppState.getInstance().getApp().getDaoSession().getHomeDao().load(familyId);
        view.showHome(home);
    }

    public void loadMembers(String familyId) {
        List<HomeMemberBean> members = new ArrayList<>();
        Home home = AppState.getInstance().getApp().getDaoSession().getHomeDao().load(familyId);
        if (home != null) {
            // The owner is built as a fresh bean and placed first, with state 2 and level 2, while
            // members added by AddHomeMemberPresenter are stored with level 1 and state 1. For
            // example, an owner and two shared members give three rows, with the owner at position
            // 0.
            if (home.getOwner() != null) {
                HomeMemberBean owner = new HomeMemberBean();
                owner.setUserId(home.getOwner().getUserId());
                owner.setName(home.getOwner().getName());
                owner.setPhone(home.getOwner().getPhone());
                owner.setState(2);
                owner.setLevel(2);
                members.add(owner);
            }
            if (home.getMembers() != null && home.getMembers().size() > 0) {
                members.addAll(home.getMembers());
            }
        }

        view.showMembers(members);
    }

    public void deleteMember(final HomeMemberBean bean, final String familyId) {
        HashMap headers = RequestHeaders.getHeaders();
        HashMap<String, String> body = new HashMap<>();
        body.put("shareId", bean.getShareId());
        body.put("phone", bean.getPhone());
        body.put("familyId", familyId);
        subscribe(apiService.removeFamilyMember(headers, body), new BaseObserver<BaseResponse>(view) {

            @Override
            public void onFailure(String message) {
                // The observer's message is not shown; the fixed delete error is shown instead.
                HomeMemberPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.error_delete_shared_member));
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse != null && baseResponse.getRetCode() == 0) {
                    // 删除成功
                    Home home = AppState.getInstance().getApp().getDaoSession().getHomeDao().load(familyId);
                    List<HomeMemberBean> members = home.getMembers();
                    if (members != null && members.size() > 0) {
                        // The home may have been loaded again since the list was shown, so the stored
                        // member is found by its shareId rather than by the bean object.
                        for (int i = members.size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(members.get(i).getShareId(), bean.getShareId())) {
                                // Walking from the end means a removal shifts only entries already
                                // checked. With shareIds [a, x, x] and x removed, i=2 and then i=1
                                // both go, whereas a forward loop would skip the second x.
                                members.remove(i);
                            }
                        }
                    }
                    home.setMembers(members);
                    // The row is written before detachAll, so later loads such as the next
                    // loadMembers read the shortened list.
                    AppState.getInstance().getApp().getDaoSession().getHomeDao().update(home);
                    AppState.getInstance().getApp().getDaoSession().getHomeDao().detachAll();
                    AppState.getInstance().getLoginInfo().resetHomeList();
                    // The login info's current home is replaced only when the edited family is the
                    // current one.
                    if (AppState.getInstance().getLoginInfo().getFamilyId().equals(familyId)) {
                        AppState.getInstance().getLoginInfo().setCurrentHome(home);
                    }
                    HomeMemberPresenter.this.view.removeMember(bean);
                } else {
                    if (baseResponse != null) {
                        // The server's message is preferred; a blank one falls back to the generic
                        // delete error.
                        HomeMemberPresenter.this.view.showToast(StringUtils.isBlank(baseResponse.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.error_delete_shared_member) : baseResponse.getMessage());
                    } else {
                        HomeMemberPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.error_delete_shared_member));
                    }
                }
            }
        });
    }
}
