/*
 * Response bean that adds a list of FeedbackBean entries to whatever BaseResponse carries; the
 * list stays null until it is set.
 */
package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.List;

public class GetFeedbackListResultBean extends BaseResponse {

    private List<FeedbackBean> feedList;

    public List<FeedbackBean> getFeedList() {
        return feedList;
    }

    public void setFeedList(List<FeedbackBean> feedList) {
        this.feedList = feedList;
    }
}
