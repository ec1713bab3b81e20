/*
 * Callback contract that a feedback submitter calls once the server accepts the feedback.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface AddFeedbackView extends BaseView {

    void onSubmitSuccess();
}
