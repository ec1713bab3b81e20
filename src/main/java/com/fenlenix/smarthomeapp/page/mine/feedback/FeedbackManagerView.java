/*
 * Callback contract that receives the loaded feedback list, which may be null;
 * FeedbackManagerActivity treats null as empty.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import com.fenlenix.smarthomeapp.bean.FeedbackBean;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

public interface FeedbackManagerView extends BaseView {

    void showFeedbackList(List<FeedbackBean> feedbacks);
}
