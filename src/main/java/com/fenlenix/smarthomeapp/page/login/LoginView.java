package com.fenlenix.smarthomeapp.page.login;

import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface LoginView extends BaseView {
    void onLoginSuccess();
}
