/*
 * Fetches the feedback list and deletes single threads for a FeedbackManagerView. On retCode 0,
 * loadFeedbackList passes getFeedList to showFeedbackList, even if it is null. deleteFeedback
 * sends the group id as a one-element JSON array. On success it calls loadFeedbackList so the view
 * drops the removed item; failures show a toast.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.FeedbackBean;
import com.fenlenix.smarthomeapp.bean.GetFeedbackListResultBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class FeedbackManagerPresenter extends BasePresenter<FeedbackManagerView> {

    public FeedbackManagerPresenter(FeedbackManagerView view) {
        super(view);
    }

    public void loadFeedbackList() {
        Map<String, String> headers = RequestHeaders.getHeaders();
        subscribe(dataManager.getFeedbackList(headers), new BaseObserver<GetFeedbackListResultBean>(view) {
            @Override
            public void onFailure(String error) {
                view.showToast(AppState.getInstance().getActivity().getString(R.string.toastFeedbackLoadListFailure));
            }

            @Override
            public void onSuccess(GetFeedbackListResultBean data) {
                if (data != null && data.getRetCode() == 0) {
                    // May be null; FeedbackManagerActivity's showFeedbackList turns that into an
                    // empty list.
                    List<FeedbackBean> feedbacks = data.getFeedList();
                    view.showFeedbackList(feedbacks);
                } else {
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.toastFeedbackLoadListFailure));
                }
            }
        });
    }

    public void deleteFeedback(String groupId) {
        Map<String, String> headers = RequestHeaders.getHeaders();
        // Sends one id per call: a group id "abc" goes out as the JSON text ["abc"] with an
        // application/json type.
        JSONArray array = new JSONArray();
        array.put(groupId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), array.toString());
        subscribe(dataManager.deleteFeedback(headers, body), new BaseObserver<BaseResponse>(view) {
            @Override
            public void onFailure(String error) {
                view.showToast(AppState.getInstance().getActivity().getString(R.string.toastFeedbackDeleteFailure));
            }

            @Override
            public void onSuccess(BaseResponse data) {
                // Only retCode 0 triggers the refresh; a null body or any other code leads to a
                // toast.
                if (data != null && data.getRetCode() == 0) {
                    /*删除成功，刷新列表*/
                    loadFeedbackList();
                } else {
                    if (data != null) {
                        // Shows the server's message when it has one, and the local failure string
                        // only when that message is empty.
                        view.showToast(StringUtils.isEmpty(data.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.toastFeedbackDeleteFailure) : data.getMessage());
                    } else {
                        view.showToast(AppState.getInstance().getActivity().getString(R.string.toastFeedbackDeleteFailure));
                    }
                }
            }
        });
    }
}
