/*
 * Supplies the profile screen with data. checkAppVersion asks the data manager for the latest app
 * version and reports the outcome to MineView, and loadUser passes on the logged-in user from
 * AppState. Network results arrive through BaseObserver callbacks. Only a response with retCode 0
 * and a non-empty version reaches showUpdateDialog; every other outcome ends in a toast.
 */
package com.fenlenix.smarthomeapp.page.mine;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.AppVersionBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.User;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.HashMap;

public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(MineView mView) {
        super(mView);
    }


    public void checkAppVersion() {
        // Only the base headers from RequestHeaders are sent; subscribe attaches the observer to
        // the request.
        HashMap<String, String> headers = RequestHeaders.getBaseHeaders();
        subscribe(dataManager.getAppVersion(headers), new BaseObserver<AppVersionBean>(view) {
            @Override
            public void onSuccess(AppVersionBean version) {
                // A retCode of 0 with an empty version string still gets the generic
                // check_version_error toast.
                if (version != null && version.getRetCode() == 0) {
                    String versionNo = version.getVersion();
                    if (!StringUtils.isEmpty(versionNo)) {
                        MinePresenter.this.view.showUpdateDialog(versionNo);
                    } else {
                        MinePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.check_version_error));
                    }
                } else {
                    // For a non-zero retCode the server's own message is shown, falling back to
                    // the generic text when it is empty; a null body also gets the generic text.
                    if (version != null) {
                        String message = version.getMessage();
                        if (StringUtils.isEmpty(message)) {
                            message = AppState.getInstance().getActivity().getString(R.string.check_version_error);
                        }
                        MinePresenter.this.view.showToast(message);
                    } else {
                        MinePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.check_version_error));
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure text msg is not shown; the user always sees the same generic
                // message.
                MinePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.check_version_error));
            }
        });

    }

    public void loadUser() {
        // When no user is stored nothing is called, so the header keeps whatever it last showed.
        User user = AppState.getInstance().getLoginInfo().getUser();
        if (user != null) {
            view.showUser(user);
        }
    }
}
