/*
 * Chooses where the app goes after a two-second splash. It reads the stored login record and, if
 * that session is still valid, restores it and opens the main screen. If the session has expired
 * but a phone and password are stored, it logs in again through SplashPresenter. Otherwise it
 * opens the login screen. The presenter answers through the SplashView callbacks onLoginSuccess
 * and navigateToLogin, and onDestroy cancels the delayed task so it cannot run after the activity
 * is gone.
 */
package com.fenlenix.smarthomeapp.page.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.page.login.LoginActivity;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.List;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    /**
     * Created during construction, so it posts to the main thread's looper; onDestroy clears
     * everything still queued on it.
     */
    private Handler handler = new Handler();

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarDark(false);
        handler.postDelayed(() -> {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            // Only the first stored record is used; SplashPresenter keeps the table to one row by
            // deleting all rows before inserting.
            List<LoginInfo> loginInfos = AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().loadAll();
            if (loginInfos != null && loginInfos.size() > 0) {
                LoginInfo info = loginInfos.get(0);
                if (info != null && !StringUtils.isEmpty(info.getUserId())) {
                    long expireAt = info.getExpireAt();
                    // expireAt is compared in seconds, so milliseconds are divided by 1000. With
                    // expireAt 5000 the session is valid at 4999 and expired at 5000, because the
                    // test is strict.
                    long currentTS = System.currentTimeMillis() / 1000;
                    if (currentTS < expireAt) {
                        AppState.getInstance().setLoginInfo(info);
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        finish();
                        // Zero enter and exit animations, so leaving the splash shows no
                        // transition.
                        overridePendingTransition(0, 0);
                        return;
                    }
                    if (!StringUtils.isEmpty(info.getPhone()) && !StringUtils.isEmpty(info.getPassword())) {
                        // The outcome arrives later through onLoginSuccess or navigateToLogin, so
                        // this path returns without navigating.
                        presenter.login(info.getPhone(),info.getPassword());
                        return;
                    }
                }
            }

            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        },2000);

    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 禁用返回按键
    }

    @Override
    public void onLoginSuccess() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }
}
