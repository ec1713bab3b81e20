/*
 * Loads a feedback thread and closes it, reporting back through a FeedbackDetailView.
 * loadFeedbackDetail fetches the detail for a groupId and passes it to showDetail only on retCode
 * 0. closeFeedback posts a status update and, once it is accepted, calls loadFeedbackDetail again
 * so the view redraws with the new status. A failure in either call ends in a fixed toast.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.FeedbackDetailBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackDetailPresenter extends BasePresenter<FeedbackDetailView> {

    public FeedbackDetailPresenter(FeedbackDetailView view) {
        super(view);
    }

    public void loadFeedbackDetail(String groupId) {
        Map<String, String> headers = RequestHeaders.getHeaders();
        subscribe(dataManager.getFeedbackDetail(headers, groupId), new BaseObserver<FeedbackDetailBean>(view) {
            @Override
            public void onFailure(String error) {
                view.showToast(AppState.getInstance().getActivity().getString(R.string.toastFeedbackDetailFailure));
            }

            @Override
            public void onSuccess(FeedbackDetailBean data) {
                // A null body and a nonzero retCode are both treated as failure, so showDetail
                // never receives null.
                if (data != null && data.getRetCode() == 0) {
                    view.showDetail(data);
                } else {
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.toastFeedbackDetailFailure));
                }
            }
        });
    }

    public void closeFeedback(String groupId) {
        Map<String, String> headers = RequestHeaders.getHeaders();
        Map<String, RequestBody> params = new HashMap<>();
        // The group id goes under the key "baseGroupId", and status "2" is the value the detail
        // screen reads as closed.
        params.put("baseGroupId", textBody(groupId));
        params.put("status", textBody("2"));
        // The third argument is null, so closing sends only these two text fields.
        subscribe(dataManager.updateFeedback(headers, params, null), new BaseObserver<BaseResponse>(view) {
            @Override
            public void onFailure(String error) {
                view.showToast(AppState.getInstance().getActivity().getString(R.string.toastFeedbackHandleCloseFailure));
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (data != null && data.getRetCode() == 0) {
                    //close successfully
                    loadFeedbackDetail(groupId);
                } else {
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.toastFeedbackHandleCloseFailure));
                }
            }
        });
    }

    /**
     * Same text/plain wrapper as in AddFeedbackPresenter, used here for both fields.
     */
    private RequestBody textBody(String content) {
        return RequestBody.create(MediaType.parse("text/plain"), content);
    }
}
