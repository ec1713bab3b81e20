/*
 * Lists the user's feedback threads and lets them be opened, added or deleted. Each resume asks
 * FeedbackManagerPresenter to reload the list, and showFeedbackList refills a list shared with
 * FeedbackAdapter2. Tapping an item opens FeedbackDetailActivity with that item's group id. The
 * action button asks the presenter to delete that group, and the action bar's right icon opens
 * AddFeedbackActivity.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.FeedbackAdapter2;
import com.fenlenix.smarthomeapp.bean.FeedbackBean;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.swipe.SwipeBuilder;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/*
* 意见反馈列表
* */
public class FeedbackManagerActivity extends BaseActivity<FeedbackManagerPresenter> implements FeedbackManagerView {

    @BindView(R.id.actionBarCommon)
    ActionBarCommon actionBarCommon;
    @BindView(R.id.rv_feedback_manager)
    RecyclerView rvFeedbackManager;

    /**
     * Shared by reference with the adapter, so after initRecyclerView it is only cleared and
     * refilled, never reassigned.
     */
    private List<FeedbackBean> feedbackList;
    private FeedbackAdapter2 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_manager;
    }

    @Override
    protected FeedbackManagerPresenter createPresenter() {
        return new FeedbackManagerPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before initListeners sets its item listener, so this order
        // matters.
        initRecyclerView();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up threads that were added, replied to or closed on other
        // screens.
        presenter.loadFeedbackList();
    }

    private void initRecyclerView() {
        feedbackList = new ArrayList<>();
        adapter = new FeedbackAdapter2(feedbackList, context);
        rvFeedbackManager.setLayoutManager(new LinearLayoutManager(context));
        rvFeedbackManager.setAdapter(adapter);
        SwipeBuilder.create(rvFeedbackManager)
                .setSwipeType(2);
    }

    private void initListeners() {
        actionBarCommon.setOnRightIconClickListener(view -> {
            /*open AddFeedbackActivity*/
            startActivity(new Intent(context, AddFeedbackActivity.class));
        });
        adapter.setItemListener(new FeedbackAdapter2.ItemListener() {
            @Override
            public void onItemClick(int position) {
                // Positions at or past the list size are ignored, as are items with a null or
                // empty group id.
                if (feedbackList.size() > position) {
                    FeedbackBean bean = feedbackList.get(position);
                    if (bean != null && !StringUtils.isEmpty(bean.getGroupid())) {
                        startActivity(new Intent(context, FeedbackDetailActivity.class)
                                .putExtra("groupId", bean.getGroupid()));
                    }
                }
            }

            @Override
            public void onActionClick(int position) {
                // No confirmation is asked here; after a successful delete the presenter reloads
                // the list.
                if (feedbackList.size() > position) {
                    FeedbackBean bean = feedbackList.get(position);
                    if (bean != null && !StringUtils.isEmpty(bean.getGroupid())) {
                        presenter.deleteFeedback(bean.getGroupid());
                    }
                }
            }
        });
    }

    @Override
    public void showFeedbackList(List<FeedbackBean> feedbacks) {
        // Clears before the null check, so a null or empty result shows an empty list.
        feedbackList.clear();
        if (feedbacks != null && feedbacks.size() > 0) {
            feedbackList.addAll(feedbacks);
        }
        adapter.notifyDataSetChanged();
    }
}
