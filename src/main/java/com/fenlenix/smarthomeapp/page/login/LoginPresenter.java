package com.fenlenix.smarthomeapp.page.login;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.HashMap;

/**
 * Signs in with phone and password and stores the login the same way SplashPresenter does.
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void login(String phone, String password) {
        HashMap<String,String> head = RequestHeaders.getBaseHeaders();
        HashMap<String,String> body = new HashMap<>();
        body.put("phone",phone);
        body.put("password",password);
        subscribe(apiService.login(head,body),new BaseObserver<LoginInfo>(view) {
            @Override
            public void onFailure(String error) {
                LoginPresenter.this.view.showToast(error);
            }

            @Override
            public void onSuccess(LoginInfo info) {
                if(info != null && info.getRetCode() == 0){
                    info.setPhone(phone);
                    info.setPassword(password);
                    AppState.getInstance().setLoginInfo(info);
                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(info);
                    AppState.getInstance().getApp().getDaoSession().clearAllIdentityScopes();
                    LoginPresenter.this.view.onLoginSuccess();
                }else{
                    LoginPresenter.this.view.showToast(info == null || StringUtils.isEmpty(info.getMessage())
                            ? AppState.getInstance().getApp().getString(R.string.tips_login_failed) : info.getMessage());
                }
            }
        });
    }
}
