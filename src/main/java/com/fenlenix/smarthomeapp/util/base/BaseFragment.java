/*
 * Gives fragments the same presenter, view binding and loading dialog setup as the activity base,
 * and loads data lazily. The first onResume after creation calls loadData; later resumes skip it.
 * onDestroy clears the flag. startDeviceActivity opens the control screen that DeviceHelper maps
 * to a device's type.
 */
package com.fenlenix.smarthomeapp.util.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlenix.smarthomeapp.common.DeviceHelper;
import com.fenlenix.smarthomeapp.model.Device;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P presenter;
    public Context context;
    protected Unbinder unbinder;
    private ProgressDialog loadingDialog;
    private boolean isDataLoaded;  //页面数据是否加载过

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    public abstract void loadData();

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Views are bound before createPresenter, but context is assigned after it, so a presenter
        // constructor sees a null context field on first creation.
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        context = getContext();
        return view;
    }

    @Override
    public void onDestroy() {
        if (presenter != null)
            presenter.detachView();
        if (unbinder != null)
            unbinder.unbind();
        // Cleared alongside the presenter teardown, so loadData runs again if this instance is
        // resumed later.
        isDataLoaded = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, returning from another screen resumes the fragment but does not reload its
        // data.
        if (!isDataLoaded) {
            loadData();
            isDataLoaded = true;
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new ProgressDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void showToast(String error) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    public void startDeviceActivity(Device deviceInfo) {
        // deviceInfo must be non-null. When no control activity is mapped for its type id, nothing
        // opens.
        Class activity = DeviceHelper.getControlActivity(deviceInfo.getTypeId());
        if (activity != null) {
            // The whole Device goes in the "device" extra, which requires it to be Serializable or
            // Parcelable for putExtra to accept it.
            startActivity(new Intent(context, activity).putExtra("device", deviceInfo));
        }
    }
}
