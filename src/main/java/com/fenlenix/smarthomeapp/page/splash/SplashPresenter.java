/*
 * Logs in again with the stored phone and password for the splash screen and reports the outcome
 * through SplashView.
 */
package com.fenlenix.smarthomeapp.page.splash;

import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.HashMap;

public class SplashPresenter extends BasePresenter<SplashView> {

    public SplashPresenter(SplashView views) {
        super(views);
    }

    public void login(String phone, String password) {
        HashMap<String,String> head = RequestHeaders.getBaseHeaders();
        HashMap<String,String> body = new HashMap<>();
        body.put("phone",phone);
        body.put("password",password);
        subscribe(apiService.login(head,body),new BaseObserver<LoginInfo>(view, false) {
            @Override
            public void onFailure(String error) {
                SplashPresenter.this.view.navigateToLogin();
            }

            @Override
            public void onSuccess(LoginInfo info) {
                // Success needs a non-null reply with retCode 0; a null reply, any other code or a
                // request failure all lead to the login screen.
                if(info != null && info.getRetCode() == 0){
                    // The credentials are stored on the reply so that a later splash can log in
                    // again once this session expires.
                    info.setPhone(phone);
                    info.setPassword(password);
                    AppState.getInstance().setLoginInfo(info);
                    // Deleting before inserting leaves one row, which SplashActivity reads with
                    // get(0). Clearing the identity scopes afterwards stops greenDAO from
                    // returning cached entities.
                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(info);
                    AppState.getInstance().getApp().getDaoSession().clearAllIdentityScopes();
                    SplashPresenter.this.view.onLoginSuccess();
                }else{
                    SplashPresenter.this.view.navigateToLogin();
                }
            }
        });

    }

}
