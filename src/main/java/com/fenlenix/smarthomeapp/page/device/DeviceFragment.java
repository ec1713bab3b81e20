/*
 * Shows a tab strip over a ViewPager of device pages and forwards reload, stop and start calls to
 * the pager adapter. The pager is built in onCreateView, once the base class has returned the
 * view; before that the three forwarding methods do nothing because adapter is still null. Adding
 * a device is allowed only when the current home's user type is 1; other users get a toast, and
 * that user gets a two-item popup leading to manual adding or code scanning.
 */
package com.fenlenix.smarthomeapp.page.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.DeviceTabsAdapter;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.page.device.add.AddDeviceActivity;
import com.fenlenix.smarthomeapp.page.device.add.ScanDeviceActivity;
import com.fenlenix.smarthomeapp.util.base.BaseFragment;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

public class DeviceFragment extends BaseFragment {
    @BindView(R.id.tl_device)
    TabLayout tlDevice;
    @BindView(R.id.vp_device)
    ViewPager vpDevice;

    /**
     * Rebuilt on every onCreateView; null until the first one, which the forwarding methods check.
     */
    private DeviceTabsAdapter adapter;

    /**
     * 移除子Fragment
     */
    private void removeChildFragments() {
        // Clears fragments still held by the child manager, such as pages restored after the view
        // is recreated, so the new adapter does not sit beside stale instances. commit is
        // asynchronous, so removal happens after this method returns.
        FragmentManager manager = getChildFragmentManager();
        if (manager != null) {
            // Skips the transaction entirely when there are no child fragments.
            if (manager.getFragments() != null && manager.getFragments().size() > 0) {
                FragmentTransaction transaction = manager.beginTransaction();
                for (Fragment fragment : manager.getFragments()) {
                    transaction.remove(fragment);
                }
                transaction.commit();
            }
        }
    }

    private void setupViewPager() {
        // Removal has to come before the new adapter attaches to the same child manager.
        removeChildFragments();
        adapter = new DeviceTabsAdapter(getChildFragmentManager());
        vpDevice.setAdapter(adapter);
        // Keeps the selected tab in step when the user swipes between pages.
        vpDevice.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlDevice));
        // Keeps up to two pages on each side of the visible one alive instead of destroying them
        // off screen.
        vpDevice.setOffscreenPageLimit(2);
        // 使用TabLayout和ViewPager相关联
        tlDevice.setupWithViewPager(vpDevice);

    }

    /**
     * Calls the adapter's reloadAll.
     */
    public void refreshAll() {
        if (adapter != null) {
            adapter.reloadAll();
        }
    }

    /**
     * Calls the adapter's updateAll.
     */
    public void stopAll() {
        if (adapter != null) {
            adapter.updateAll();
        }
    }

    /**
     * Calls the adapter's refreshAll.
     */
    public void startAll() {
        if (adapter != null) {
            adapter.refreshAll();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_device;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // setupViewPager uses tlDevice and vpDevice, so it runs only after super.onCreateView has
        // produced the view.
        setupViewPager();
        return view;
    }

    @OnClick(R.id.iv_add)
    public void onViewClicked(View view) {
        // Reads the user type for the logged-in user's current home; any value other than 1 stops
        // here with a toast.
        int uType = AppState.getInstance().getLoginInfo().getCurrentHome().getUserType();
        if (uType != 1) {
            showToast(getString(R.string.manager_add));
            return;
        }
        new XPopup.Builder(context)
                .r(Boolean.FALSE)
                .n(view)
                .a(new String[]{getString(R.string.add_device), getString(R.string.scan_two_code)}, null,
                        (resId, resName) -> {
                            // resId is the index of the tapped entry in the string array: 0 opens
                            // AddDeviceActivity, 1 opens ScanDeviceActivity.
                            if (resId == 0) {
                                startActivity(new Intent(context, AddDeviceActivity.class));
                            } else if (resId == 1) {
                                startActivity(new Intent(context, ScanDeviceActivity.class));
                            }
                        })
                .K();
    }
}
