package com.fenlenix.smarthomeapp.page.mine.homemanager;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.HomeAdapter;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.page.mine.homemanager.addhome.AddHomeActivity;
import com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.HomeDetailActivity;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 家庭管理: lists the user's homes. A row opens HomeDetailActivity for that home and the right
 * icon opens AddHomeActivity.
 */
public class HomeManagerActivity extends BaseActivity {

    private List<Home> homes;
    private HomeAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homes = new ArrayList<>();
        adapter = new HomeAdapter(homes, context);
        adapter.setItemListener(position -> {
            if (position < homes.size()) {
                startActivity(new Intent(context, HomeDetailActivity.class).putExtra("familyId", homes.get(position).getFamilyId()));
            }
        });
        RecyclerView rvHomeManager = findViewById(R.id.rv_home_manager);
        rvHomeManager.setLayoutManager(new LinearLayoutManager(context));
        rvHomeManager.setAdapter(adapter);
        ActionBarCommon actionBarCommon = findViewById(R.id.action_bar_home_manager);
        actionBarCommon.setOnRightIconClickListener(v -> startActivity(new Intent(context, AddHomeActivity.class)));
    }

    /**
     * Reloads on every resume, so homes added, renamed, deleted or left on other screens show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        homes.clear();
        homes.addAll(AppState.getInstance().getLoginInfo().getHomeList());
        adapter.notifyDataSetChanged();
    }
}
