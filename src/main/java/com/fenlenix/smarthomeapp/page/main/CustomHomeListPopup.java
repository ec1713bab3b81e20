package com.fenlenix.smarthomeapp.page.main;

import android.content.Context;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.HomeAdapter2;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.model.LoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup under the home name listing the user's homes; picking another one makes it the current
 * family and sends message 27 (home.change).
 */
public class CustomHomeListPopup extends BasePopupView {
    private List<Home> homeList;
    private HomeAdapter2 adapter;

    public CustomHomeListPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_home_list;
    }

    @Override
    protected void F() {
        super.F();
        homeList = new ArrayList<>();
        List<Home> homes = AppState.getInstance().getLoginInfo().getHomeList();
        if (homes != null) {
            homeList.addAll(homes);
        }
        RecyclerView recyclerView = findViewById(R.id.rv_home_list);
        adapter = new HomeAdapter2(homeList, getContext());
        // The adapter attaches the listener when it creates its rows, so it is set first.
        adapter.setListener(position -> {
            if (position < homeList.size()) {
                selectHome(homeList.get(position));
            }
            t();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void selectHome(Home home) {
        LoginInfo loginInfo = AppState.getInstance().getLoginInfo();
        if (home.getFamilyId().equals(loginInfo.getFamilyId())) {
            return;
        }
        loginInfo.setFamilyId(home.getFamilyId());
        // Only one login row is kept, the same way MainPresenter2.resolveFamily stores it.
        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(loginInfo);
        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();

        Message message = Message.obtain();
        message.what = 27;
        AppState.getInstance().sendMessage(message);
    }
}
