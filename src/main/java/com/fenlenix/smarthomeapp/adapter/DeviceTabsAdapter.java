/*
 * Supplies three fixed device tabs, by room, by type and all, and keeps references to their
 * fragments so the host can refresh all three at once. getItem creates each fragment lazily.
 * instantiateItem then overwrites the reference with whatever the FragmentManager actually
 * returns, which after a restore can be an existing fragment instead of one getItem built.
 * refreshAll, reloadAll and updateAll each forward to a different method on each tab and skip any
 * tab whose fragment is not yet held.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.page.device.alldevice.AllDeviceFragment;
import com.fenlenix.smarthomeapp.page.device.roomdevice.RoomDeviceFragment;
import com.fenlenix.smarthomeapp.page.device.typedevice.TypeDeviceFragment;

public class DeviceTabsAdapter extends FragmentPagerAdapter {

    private RoomDeviceFragment roomFragment;
    private TypeDeviceFragment typeFragment;
    private AllDeviceFragment allFragment;

    public DeviceTabsAdapter(FragmentManager fm) {
        // With this behavior only the visible tab reaches RESUMED; the other tabs are held at
        // STARTED at most.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // Titles are read through the activity held by AppState, so that activity must be set
            // before the pager asks for titles. Positions outside 0–2 get an empty title.
            return AppState.getInstance().getActivity().getString(R.string.device_delivery_room_title);
        } else if (position == 1) {
            return AppState.getInstance().getActivity().getString(R.string.device_delivery_classify_title);
        } else if (position == 2) {
            return AppState.getInstance().getActivity().getString(R.string.device_delivery_all_title);
        }
        return "";
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            if (this.roomFragment == null)
                this.roomFragment = new RoomDeviceFragment();
            return this.roomFragment;
        } else if (i == 1) {
            if (this.typeFragment == null)
                this.typeFragment = new TypeDeviceFragment();
            return this.typeFragment;
        } else if (i == 2) {
            if (this.allFragment == null)
                this.allFragment = new AllDeviceFragment();
            return this.allFragment;
        }
        // getCount keeps i within 0–2, so this null is never reached by the pager.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter reattaches a fragment already registered for this page instead of
        // calling getItem, so the field is updated here to point at the instance actually shown.
        // The casts rely on the position-to-type mapping matching getItem.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            this.roomFragment = (RoomDeviceFragment) item;
        } else if (position == 1) {
            this.typeFragment = (TypeDeviceFragment) item;
        } else if (position == 2) {
            this.allFragment = (AllDeviceFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        // This count must match the branches in getPageTitle, getItem and instantiateItem.
        return 3;
    }

    /**
     * Each null check skips a tab the pager has not created; nothing is queued for it.
     */
    public void refreshAll() {

        if (this.roomFragment != null) {
            this.roomFragment.refreshDeviceAttrs();
        }

        if (this.typeFragment != null) {
            this.typeFragment.notifyAttrsChanged();
        }

        if (this.allFragment != null) {
            this.allFragment.refreshAdapter();
        }
    }

    /**
     * Like refreshAll, but calls each tab's loading method instead of its refresh method.
     */
    public void reloadAll() {

        if (this.roomFragment != null) {
            this.roomFragment.reloadDevices();
        }

        if (this.typeFragment != null) {
            this.typeFragment.loadDataAsync();
        }

        if (this.allFragment != null) {
            this.allFragment.loadDevicesAsync();
        }
    }

    /**
     * A third set of per-tab calls; the room tab's call also scrolls it back to the top, as its
     * name says.
     */
    public void updateAll() {
        if (this.roomFragment != null) {
            this.roomFragment.reloadDevicesAndScrollTop();
        }

        if (this.typeFragment != null) {
            this.typeFragment.refreshDataAsync();
        }

        if (this.allFragment != null) {
            this.allFragment.refreshDevicesAsync();
        }
    }
}
