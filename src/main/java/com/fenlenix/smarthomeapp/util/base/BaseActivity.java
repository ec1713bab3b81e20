/*
 * Shared lifecycle for screens paired with a presenter. onCreate inflates the subclass layout,
 * creates the presenter, binds views with ButterKnife, and applies the status bar and portrait
 * settings. onDestroy detaches the presenter and unbinds the views. It also implements BaseView
 * with one reusable, non-cancelable progress dialog and short toasts, and reapplies the status bar
 * style on every resume.
 */
package com.fenlenix.smarthomeapp.util.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlenix.smarthomeapp.common.StatusBarUtil;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected P presenter;
    public Context context;
    protected Unbinder unbinder;
    private ProgressDialog dialog;

    /**
     * Called once from onCreate after the layout is set but before views are bound, so a presenter
     * constructor must not touch bound views.
     */
    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    @Override
    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void initView() {
        StatusBarUtil.setTranslucent(this);
        //禁止横屏
        try {
            // Failures are only logged, so a rejected orientation request does not stop onCreate.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is set first because showLoading and showToast build their dialog and toast with
        // it.
        context = this;
        setContentView(getLayoutId());
        this.presenter = createPresenter();
        // Binding follows setContentView, so the annotated views already exist in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    private boolean isStatusBarDark = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isStatusBarDark) {
            // If setLightStatusBar reports failure, a fixed dark status bar color is applied
            // instead.
            if (!StatusBarUtil.setLightStatusBar(this, true)) {
                StatusBarUtil.setStatusBarColor(this, 0x55000000);
            }
        }
        else {
            StatusBarUtil.setLightStatusBar(this, false);
        }
    }

    /**
     * Takes effect at the next onResume, so it must be called before the activity resumes to style
     * the first display.
     */
    public void setStatusBarDark(boolean isStatusBarDark) {
        this.isStatusBarDark = isStatusBarDark;
    }

    @Override
    public void showLoading() {
        // The dialog is created once from context and reused by later calls.
        if (dialog == null)
            dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
