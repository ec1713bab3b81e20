/*
 * Callback contract that FeedbackDetailPresenter calls when a detail load succeeds.
 */
package com.fenlenix.smarthomeapp.page.mine.feedback;

import com.fenlenix.smarthomeapp.bean.FeedbackDetailBean;
import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface FeedbackDetailView extends BaseView {

    void showDetail(FeedbackDetailBean bean);
}
