package com.fenlenix.smarthomeapp.page.mine.feedback;

import com.fenlenix.smarthomeapp.util.base.BaseView;

/**
 * Screen contract for replying to a feedback thread.
 */
public interface FeedbackView extends BaseView {

    /**
     * Called only when the server returns retCode 0.
     */
    void onFeedbackSubmitted();
}
