/*
 * Callbacks MessageCenterPresenter uses: show the purchase popup, add a message page with its
 * last-page flag, report a purchase error, and report a failed message load.
 */
package com.fenlenix.smarthomeapp.page.main.messagecenter;

import com.fenlenix.smarthomeapp.bean.PurchaseBean;
import com.fenlenix.smarthomeapp.model.Message;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

public interface MessageCenterView extends BaseView {

    void showPurchaseList(List<PurchaseBean> purchases);

    void showMessages(List<Message> list, boolean b);

    void showLoadError();

    void finishLoadMore();

}
