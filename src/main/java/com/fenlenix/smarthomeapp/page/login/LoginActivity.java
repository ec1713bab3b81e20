/*
 * Sign-in screen that checks the phone and password fields and passes them to LoginPresenter.
 * onLoginSuccess, from the LoginView interface, opens the main screen and closes this one.
 */
package com.fenlenix.smarthomeapp.page.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.page.main.MainActivity;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

/**
 * Sign-in screen: phone and password, then the main screen.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_login_password);
        Button btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(v -> {
            // The phone is trimmed but the password is taken as typed, so spaces in a password are
            // kept.
            String phone = etPhone.getText().toString().trim();
            String password = etPassword.getText().toString();
            // An empty field stops the sign-in with a hint toast; the phone is checked first.
            if (StringUtils.isEmpty(phone)) {
                showToast(getString(R.string.login_account_hint));
                return;
            }
            if (StringUtils.isEmpty(password)) {
                showToast(getString(R.string.login_password_hint));
                return;
            }
            hideSoftKeyboard();
            presenter.login(phone, password);
        });
    }

    @Override
    public void onLoginSuccess() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen so Back does not return to it, and
        // overridePendingTransition(0, 0) right after turns off the switch animation.
        finish();
        overridePendingTransition(0, 0);
    }
}
