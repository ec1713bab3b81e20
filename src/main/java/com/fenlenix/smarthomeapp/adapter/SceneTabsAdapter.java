/*
 * Provides two scene tabs, recommended and mine, created lazily and kept in fields so that
 * reloadAll can ask both to reload. Titles are read through the activity held by AppState.
 * instantiateItem is not overridden, so the fields hold only fragments that getItem itself
 * created. A fragment restored by the FragmentManager without calling getItem is not referenced,
 * and reloadAll does not reach it.
 */
package com.fenlenix.smarthomeapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.page.scene.myscene.MySceneFragment;
import com.fenlenix.smarthomeapp.page.scene.recommendscene.RecommendSceneFragment;

public class SceneTabsAdapter extends FragmentPagerAdapter {

    private RecommendSceneFragment recommendFragment;
    private MySceneFragment myFragment;

    public SceneTabsAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return AppState.getInstance().getActivity().getString(R.string.scene_recommending);
        } else if (position == 1) {
            return AppState.getInstance().getActivity().getString(R.string.scene_my);
        }
        return "";
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            if (this.recommendFragment == null)
                this.recommendFragment = new RecommendSceneFragment();
            return this.recommendFragment;
        } else if (i == 1) {
            if (this.myFragment == null)
                this.myFragment = new MySceneFragment();
            return this.myFragment;
        }
        // getCount keeps i at 0 or 1, so this null is not reached by the pager.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Tabs not created yet are skipped by the null checks; nothing is queued for them.
     */
    public void reloadAll() {
        if(this.recommendFragment != null){
            this.recommendFragment.loadRecommendScenes();
        }
        if(this.myFragment != null){
            this.myFragment.refreshScenes();
        }
    }
}
