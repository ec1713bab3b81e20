/*
 * Builds a multipart feedback submission and reports the result to an AddFeedbackView.
 * submitFeedback wraps each text field as a text/plain body and turns each non-null bitmap into a
 * "picFile" form part. It then hands the headers, fields and parts to dataManager.addFeedback
 * through the inherited subscribe. The observer maps the response onto the view: retCode 0 calls
 * onSubmitSuccess, and anything else shows a toast.
 */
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

public class AddFeedbackPresenter extends BasePresenter<AddFeedbackView> {

    public AddFeedbackPresenter(AddFeedbackView view) {
        super(view);
    }

    public void submitFeedback(String title, String feedDesc, String contact, String type, List<Bitmap> imageList) {
        Map<String, String> headers = RequestHeaders.getHeaders();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("title", textBody(title));
        params.put("feedDesc", textBody(feedDesc));
        params.put("contact", textBody(contact));
        params.put("type", textBody(type));

        // Stays null unless at least one non-null bitmap is present. For example, [bitmap, null,
        // bitmap] yields two parts, while an empty or all-null list sends null to addFeedback.
        List<MultipartBody.Part> images = null;
        if (imageList != null && imageList.size() > 0) {
            for (Bitmap b : imageList) {
                if (b != null) {
                    if (images == null)
                        images = new ArrayList<>();
                    // Every image part uses the same field name "picFile" and an empty file name,
                    // and its bytes come from ImageUtils.bitmapToBytes.
                    MultipartBody.Part body1 = MultipartBody.Part.createFormData("picFile", "", RequestBody.create(MediaType.parse("multipart/form-data"), ImageUtils.bitmapToBytes(b)));
                    images.add(body1);
                }
            }
        }

        subscribe(dataManager.addFeedback(headers, params, images), new BaseObserver<BaseResponse>(view) {
            @Override
            public void onFailure(String error) {
                view.showToast(AppState.getInstance().getActivity().getString(R.string.toastSubmitFeedbackFailure));
            }

            @Override
            public void onSuccess(BaseResponse data) {
                // Only retCode 0 counts as success, so a null response and any other code both end
                // in a toast.
                if (data != null && data.getRetCode() == 0) {
                    view.onSubmitSuccess();
                } else {
                    if (data != null) {
                        // Shows the server's message when it has one, and the local failure string
                        // only when that message is empty.
                        view.showToast(StringUtils.isEmpty(data.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.toastSubmitFeedbackFailure) : data.getMessage());
                    } else {
                        view.showToast(AppState.getInstance().getActivity().getString(R.string.toastSubmitFeedbackFailure));
                    }
                }
            }
        });
    }

    /**
     * Used for all four text fields, so each one is sent with a text/plain media type.
     */
    private RequestBody textBody(String content) {
        return RequestBody.create(MediaType.parse("text/plain"), content);
    }
}
