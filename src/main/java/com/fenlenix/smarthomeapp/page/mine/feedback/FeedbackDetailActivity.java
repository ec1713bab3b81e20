/*
 * Shows one feedback thread, identified by a groupId taken from the launching intent's extras. On
 * every resume it asks FeedbackDetailPresenter to load the detail. showDetail then fills the
 * header and refreshes a RecyclerView backed by a list this activity owns. The delete button asks
 * for confirmation in a popup before the presenter closes the thread, and the reply button opens
 * FeedbackReplyActivity with the same groupId.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.FeedbackAdapter;
import com.fenlenix.smarthomeapp.bean.FeedbackDetailBean;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailActivity extends BaseActivity<FeedbackDetailPresenter> implements FeedbackDetailView {

    @BindView(R.id.stv_feedback_title)
    SuperTextView stvFeedbackTitle;
    @BindView(R.id.rv_feedback_content)
    RecyclerView rvFeedbackContent;
    @BindView(R.id.cl_feedback_handle)
    ConstraintLayout clFeedbackHandle;

    /**
     * Shared by reference with FeedbackAdapter, so it is cleared and refilled in place rather than
     * replaced; a new list would leave the adapter showing the old one.
     */
    private List<FeedbackDetailBean.FeedbackDetail> feedbackDetails;
    private FeedbackAdapter adapter;
    /**
     * Starts empty and keeps that value when the intent carries no extras.
     */
    private String groupId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getExtras() != null)
            groupId = intent.getExtras().getString("groupId");
        else {
            showToast(getString(R.string.toastFeedbackDetailNoExtra));
            finish();
        }
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the thread after returning from the
        // reply screen.
        presenter.loadFeedbackDetail(groupId);
    }

    private void initRecyclerView() {
        feedbackDetails = new ArrayList<>();
        adapter = new FeedbackAdapter(feedbackDetails, context);
        rvFeedbackContent.setLayoutManager(new LinearLayoutManager(context));
        rvFeedbackContent.setAdapter(adapter);
    }

    @Override
    public void showDetail(FeedbackDetailBean bean) {
        // The four values given to the header all come from the bean; the last is a color resource
        // id from getStatusColor, resolved to a color.
        stvFeedbackTitle.U(bean.getTitle());
        stvFeedbackTitle.P(bean.getTypeStr());
        stvFeedbackTitle.X(bean.getStatusStr());
        stvFeedbackTitle.Y(getResources().getColor(bean.getStatusColor()));
        // Status 2 is the value closeFeedback sends, so a closed thread hides the handling layout.
        clFeedbackHandle.setVisibility(bean.getStatus() == 2 ? View.GONE : View.VISIBLE);
        // Clears first, so a response with a null or empty detail list leaves the list empty
        // rather than stale.
        feedbackDetails.clear();
        if (bean.getFeedDetails() != null && bean.getFeedDetails().size() > 0) {
            feedbackDetails.addAll(bean.getFeedDetails());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected FeedbackDetailPresenter createPresenter() {
        return new FeedbackDetailPresenter(this);
    }

    @OnClick({R.id.btn_delete, R.id.btn_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // The lambda passed with the prompt and cancel strings calls closeFeedback for
                // this groupId; nothing is sent until it runs.
                new com.lxj.xpopup.XPopup.Builder(context)
                        .f(getString(R.string.alertFeedbackHandleClose),
                                getString(R.string.alertCancel),
                                () -> presenter.closeFeedback(groupId))
                        .K();
                break;
            case R.id.btn_reply:
                startActivity(new Intent(context, FeedbackReplyActivity.class).putExtra("groupId", groupId));
                break;
        }
    }
}
