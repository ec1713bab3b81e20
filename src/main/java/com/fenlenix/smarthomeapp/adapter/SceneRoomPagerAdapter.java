/*
 * Builds one page per room, each a SceneDeviceFragment that receives that room's devices and the
 * device type through its arguments. Devices are looked up in a raw HashMap keyed by the room's
 * place id. Fragments are cached by position, so each page's fragment and arguments are built once
 * for the life of the adapter.
 */
package com.fenlenix.smarthomeapp.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.page.scene.addscene.SceneDeviceFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SceneRoomPagerAdapter extends FragmentPagerAdapter {

    private List<Room> rooms;
    /**
     * Raw map from place id to device list; each value must be an ArrayList of Device for the cast
     * in getItem to succeed.
     */
    private HashMap deviceMap;
    private int deviceType;

    /**
     * Entries are never removed, so a position keeps the fragment and arguments it was first built
     * with, even if rooms changes later.
     */
    private HashMap<Integer, SceneDeviceFragment> fragmentCache = new HashMap<>();

    public SceneRoomPagerAdapter(FragmentManager fm,
                                 List<Room> rooms,
                                 HashMap deviceMap, int deviceType) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.rooms = rooms;
        this.deviceMap = deviceMap;
        this.deviceType = deviceType;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Room room = rooms.get(position);
        // A null room entry gets an empty tab title instead of throwing.
        return room != null ? room.getRoom() : "";
    }

    @Override
    public Fragment getItem(int i) {
        SceneDeviceFragment fragment = fragmentCache.get(i);
        if (fragment == null) {
            fragment = new SceneDeviceFragment();

            // A room with no entry in the map gives null here, and null is stored under
            // "deviceList".
            List<Device> rd = (List<Device>) deviceMap.get(rooms.get(i).getPlaceId());
            Bundle data=new Bundle();
            data.putParcelableArrayList("deviceList", (ArrayList<? extends Parcelable>) rd);
            data.putInt("deviceType",deviceType);
            fragment.setArguments(data);
            fragmentCache.put(i, fragment);
        }
        return fragment;
    }

}
