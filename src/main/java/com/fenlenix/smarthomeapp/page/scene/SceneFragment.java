/*
 * Shows the current home's scenes as tabs. onCreateView inflates the view through the base class,
 * then setupViewPager clears old child fragments, attaches a SceneTabsAdapter built on the child
 * fragment manager and links the pager to the TabLayout. refreshPages forwards to that adapter, so
 * it can only run once onCreateView has created it. The add button opens AddSceneActivity for user
 * type 1 and shows a toast for any other type.
 */
package com.fenlenix.smarthomeapp.page.scene;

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
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.SceneTabsAdapter;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.model.Scene;
import com.fenlenix.smarthomeapp.page.scene.addscene.AddSceneActivity;
import com.fenlenix.smarthomeapp.util.base.BaseFragment;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.List;

public class SceneFragment extends BaseFragment {
    @BindView(R.id.tl_scene)
    TabLayout tlScene;
    @BindView(R.id.vp_scene)
    ViewPager vpScene;
    private SceneTabsAdapter pagerAdapter;


    /**
     * Removes every fragment the child manager holds in one transaction, and does nothing when
     * there are none, so pages left from an earlier view are not kept alongside the new adapter's
     * pages.
     */
    private void removeChildFragments() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null && fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction fTransaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                fTransaction.remove(fragment); //移除子Fragment
            }
            fTransaction.commit();
        }
    }

    /**
     * Must run after the views are bound, since it uses vpScene and tlScene directly.
     */
    private void setupViewPager() {
        removeChildFragments(); //移除所有注册的Fragment

        pagerAdapter = new SceneTabsAdapter(getChildFragmentManager());
        vpScene.setAdapter(pagerAdapter);
        vpScene.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlScene));
        vpScene.setOffscreenPageLimit(1);
        List<Scene> scenes = AppState.getInstance().getLoginInfo().getCurrentHome().getSceneList();
        // Picks the starting tab from the scene list: a home with three scenes opens on index 1,
        // while a null or empty list opens on index 0.
        if (scenes != null && scenes.size() > 0) {
            vpScene.setCurrentItem(1);
        } else {
            vpScene.setCurrentItem(0);
        }
        // Runs last so the tabs are built from the adapter that is already attached.
        tlScene.setupWithViewPager(vpScene);
    }

    public void refreshPages() {
        pagerAdapter.reloadAll();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupViewPager();
        return view;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.ibtn_add_scene})
    public void onViewClicked(View view) {
        // The type is read on every click, so a change of current home takes effect without
        // recreating the fragment.
        int userType = AppState.getInstance().getLoginInfo().getCurrentHome().getUserType();
        if (userType == 1) {
            startActivity(new Intent(context, AddSceneActivity.class));
        } else {
            showToast(getString(R.string.enduser_cannot_add_scence));
        }
    }
}
