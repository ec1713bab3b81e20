/*
 * Shows the home's devices grouped into one tab per room so one can be picked for a scene.
 * onCreate reads deviceType, builds the pager over the shared rooms list and device map, and then
 * asks the presenter to load. The presenter answers through showRoomDevices, which refills both
 * collections and notifies the adapter.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.SceneRoomPagerAdapter;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SceneDeviceActivity extends BaseActivity<SceneDevicePresenter> implements
        SceneDeviceView {

    @BindView(R.id.tl_scene_device)
    TabLayout tlSceneDevice;
    @BindView(R.id.vp_scene_device)
    ViewPager vpSceneDevice;

    private SceneRoomPagerAdapter pagerAdapter;
    private List<Room> rooms = new ArrayList<>();
    /**
     * Holds device lists keyed by string and is filled only from showRoomDevices.
     */
    private HashMap deviceMap = new HashMap();
    /**
     * Passed unchanged to the pager adapter; it is 0 when the extra is absent.
     */
    private int deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_device;
    }

    private void setupViewPager() {
        pagerAdapter = new SceneRoomPagerAdapter(getSupportFragmentManager(), rooms, deviceMap, deviceType);
        vpSceneDevice.setAdapter(pagerAdapter);
        vpSceneDevice.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlSceneDevice));
        vpSceneDevice.setOffscreenPageLimit(rooms.size() - 1);
        tlSceneDevice.setupWithViewPager(vpSceneDevice);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        deviceType = getIntent().getIntExtra("deviceType", 0);
        // The pager must exist before loading starts, because showRoomDevices notifies
        // pagerAdapter.
        setupViewPager();
        presenter.loadRoomDevices(deviceType);
    }


    @Override
    protected SceneDevicePresenter createPresenter() {
        return new SceneDevicePresenter(this);
    }

    @Override
    public void showRoomDevices(List<Room> rs, HashMap<String, List<Device>> dm) {
        // Both collections are refilled in place rather than replaced, so the instances given to
        // the adapter constructor hold the new data; both arguments must be non-null.
        rooms.clear();
        deviceMap.clear();
        // With no rooms the tab strip is hidden, and with an empty map the pager is hidden.
        if (rs.size() > 0) {
            rooms.addAll(rs);
            tlSceneDevice.setVisibility(View.VISIBLE);
        } else {
            tlSceneDevice.setVisibility(View.GONE);
        }
        if (dm.size() > 0) {
            deviceMap.putAll(dm);
            vpSceneDevice.setVisibility(View.VISIBLE);
        } else {
            vpSceneDevice.setVisibility(View.GONE);
        }
        pagerAdapter.notifyDataSetChanged();
    }
}
