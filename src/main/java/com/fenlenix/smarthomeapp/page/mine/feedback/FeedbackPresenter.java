package com.fenlenix.smarthomeapp.page.mine.feedback;

import android.graphics.Bitmap;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.ImageUtils;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends a reply, with optional pictures, to an existing feedback thread.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    public void submitFeedback(String groupId, String content, List<Bitmap> imageList) {
        Map<String, String> headers = RequestHeaders.getHeaders();
        Map<String, RequestBody> params = new HashMap<>();
        // The reply joins the thread named by baseGroupId, as closeFeedback does.
        params.put("baseGroupId", textBody(groupId));
        params.put("feedDesc", textBody(content));

        List<MultipartBody.Part> images = null;
        if (imageList != null) {
            for (Bitmap b : imageList) {
                if (b != null) {
                    if (images == null)
                        images = new ArrayList<>();
                    images.add(MultipartBody.Part.createFormData("picFile", "", RequestBody.create(MediaType.parse("multipart/form-data"), ImageUtils.bitmapToBytes(b))));
                }
            }
        }

        subscribe(dataManager.updateFeedback(headers, params, images), new BaseObserver<BaseResponse>(view) {
            @Override
            public void onFailure(String error) {
                view.showToast(AppState.getInstance().getActivity().getString(R.string.toastSubmitFeedbackFailure));
            }

            @Override
            public void onSuccess(BaseResponse data) {
                if (data != null && data.getRetCode() == 0) {
                    view.onFeedbackSubmitted();
                } else if (data != null && !StringUtils.isEmpty(data.getMessage())) {
                    view.showToast(data.getMessage());
                } else {
                    view.showToast(AppState.getInstance().getActivity().getString(R.string.toastSubmitFeedbackFailure));
                }
            }
        });
    }

    private RequestBody textBody(String content) {
        return RequestBody.create(MediaType.parse("text/plain"), content);
    }
}
