/*
 * Lists the members of one home and lets a user whose home has user type 1 add or remove them.
 * onCreate reads familyId from the intent and loads the stored Home before building the list,
 * because swiping and both actions depend on that home. onResume then reloads the members each
 * time the screen is shown, so a member saved by AddHomeMemberActivity appears once that screen
 * closes. A tapped row leads, through an XPopup builder, to presenter.deleteMember, and the
 * presenter calls removeMember back only after the server accepts the removal.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.MemberAdapter;
import com.fenlenix.smarthomeapp.bean.HomeMemberBean;
import com.fenlenix.smarthomeapp.swipe.SwipeBuilder;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember.addhomemember.AddHomeMemberActivity;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

public class HomeMemberActivity extends BaseActivity<HomeMemberPresenter> implements HomeMemberView {

    @BindView(R.id.actionbar_home_member)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.rv_home_member)
    RecyclerView rvHomeMember;

    /**
     * This is the list object handed to MemberAdapter in initRecyclerView; after that it is only
     * cleared, refilled or shrunk in place, never replaced.
     */
    private List<HomeMemberBean> members;
    private MemberAdapter adapter;
    /**
     * 当前可见家的familyid
     */
    private String familyId;
    /**
     * 当前家的所有信息
     */
    private Home home;

    private void initListeners() {
        actionBarCommon.setOnRightIconClickListener(v -> {
            // Only user type 1 may add members; a null home (no stored row for familyId) counts as
            // having no permission.
            if (home == null || home.getUserType() != 1) {
                showToast(getString(R.string.shared_user_has_no_permission_operation));
                return;
            }
            startActivity(new Intent(context, AddHomeMemberActivity.class).putExtra("familyId", familyId));
        });

        adapter.setItemListener(position -> {
            if (home == null || home.getUserType() != 1) {
                showToast(getString(R.string.shared_user_has_no_permission_operation));
                return;
            }
            // Guards against a position from a stale row; with 3 members, position 3 is ignored.
            if (position < members.size()) {
                HomeMemberBean bean = members.get(position);
                if (bean != null) {
                    new com.lxj.xpopup.XPopup.Builder(context).f(getString(R.string.warming), getString(R.string.whether_remove_member), () -> {
                        presenter.deleteMember(bean, familyId);
                    })
                            .K();
                }
            }
        });
    }

    @Override
    public void showMembers(List<HomeMemberBean> beans) {
        // Refilled in place because the adapter was given this same list object. loadMembers
        // always passes a non-null list, and an empty one leaves the screen empty.
        members.clear();
        if (beans.size() > 0) {
            members.addAll(beans);
        }
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        members = new ArrayList<>();
        adapter = new MemberAdapter(members, context);
        rvHomeMember.setLayoutManager(new LinearLayoutManager(context));
        rvHomeMember.setAdapter(adapter);
        // 仅管理员启用侧滑
        if (home != null && home.getUserType() == 1) {
            SwipeBuilder.create(rvHomeMember).setSwipeType(2);
        }

    }

    @Override
    public void showHome(Home home) {
        if (home != null) {
            this.home = home;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            familyId = intent.getExtras().getString("familyId");
            // loadHome calls showHome before it returns, so home is already set when
            // initRecyclerView decides on swiping. initListeners has to follow initRecyclerView
            // because it uses the adapter.
            presenter.loadHome(familyId);
            initRecyclerView();
            initListeners();
        } else {
            showToast(getString(R.string.error_data));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return, for example after AddHomeMemberActivity
        // finishes, rebuilding the rows from the stored home.
        presenter.loadMembers(familyId);
    }

    @Override
    public void removeMember(HomeMemberBean bean) {
        // Finds the first entry equal to bean; if none matches, the list and the adapter stay as
        // they are. notifyItemRemoved updates only that one row.
        int index = -1;
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).equals(bean)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            members.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    /*****************************************MVP********************************************/

    @Override
    protected HomeMemberPresenter createPresenter() {
        return new HomeMemberPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_member;
    }
}
