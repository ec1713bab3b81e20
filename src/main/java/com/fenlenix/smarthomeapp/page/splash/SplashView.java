/*
 * Callbacks through which SplashPresenter tells the splash screen where to go next.
 */
package com.fenlenix.smarthomeapp.page.splash;

import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface SplashView extends BaseView {
    void onLoginSuccess();

    void navigateToLogin();
}
