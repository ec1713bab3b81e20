/*
 * Fetches message pages and purchase lists through the API service and reports back through
 * MessageCenterView. Every failed message load ends in finishLoadMore, whether the request fails,
 * the retCode is non-zero or the list is null. Purchase lookups end in showLoadError unless a
 * non-empty list arrives.
 */
package com.fenlenix.smarthomeapp.page.main.messagecenter;

import com.fenlenix.smarthomeapp.bean.GetMessageListResultBean;
import com.fenlenix.smarthomeapp.bean.GetPurchaseListResultBean;
import com.fenlenix.smarthomeapp.bean.PurchaseBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.model.Message;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class MessageCenterPresenter extends BasePresenter<MessageCenterView> {

    public MessageCenterPresenter(MessageCenterView view) {
        super(view);
    }

    public void loadMessages(int page) {
        HashMap<String, String> map = RequestHeaders.getHeaders();
        // The page size is fixed at 20; page and size are sent as strings along with the current
        // family id.
        String param = Integer.toString(page);
        subscribe(apiService.getMessageList(map, "20", param, AppState.getInstance().getLoginInfo().getFamilyId())
                , new BaseObserver<GetMessageListResultBean>(view, false) {
                    @Override
                    public void onFailure(String message) {
                        view.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(GetMessageListResultBean bean) {
                        if (bean != null && bean.getRetCode() == 0) {
                            List<Message> list = bean.getList();
                            if (list != null) {
                                // The flag turns true once the items up to this page cover the
                                // total. Example: with total 45, page 2 gives 45 <= 40 (false) and
                                // page 3 gives true. It uses the page echoed in the response, not
                                // the requested one.
                                view.showMessages(list, bean.getTotal() <= (bean.getPage() * 20));
                            } else {
                                view.finishLoadMore();
                            }
                        } else {
                            view.finishLoadMore();
                        }
                    }
                });
    }

    public void loadPurchases(String typeId) {
        HashMap<String, String> map = RequestHeaders.getHeaders();
        subscribe(apiService.getPurchaseList(map, typeId)
                , new BaseObserver<GetPurchaseListResultBean>(view) {
                    @Override
                    public void onFailure(String message) {
                        view.showLoadError();
                    }

                    @Override
                    public void onSuccess(GetPurchaseListResultBean bean) {
                        if (bean != null && bean.getRetCode() == 0) {
                            List<PurchaseBean> list = bean.getPurchase();
                            // An empty purchase list counts as an error, so the popup never opens
                            // empty.
                            if (list != null && list.size() > 0) {
                                view.showPurchaseList(list);
                            } else {
                                view.showLoadError();
                            }
                        } else {
                            view.showLoadError();
                        }
                    }
                });
    }

}
