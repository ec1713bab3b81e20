/*
 * Shows the family's message list with paged loading and reacts to taps on messages. initAdapter
 * wraps MessageAdapter in a LoadMoreAdapter that manages the footer state. The page field counts
 * pages already appended, and every request, whether retry or load-more, asks the presenter for
 * page + 1. Tapping a type 3 message looks up its device in the local database and asks for
 * purchase options for that device type, which appear in a popup; other messages open
 * MessagePictureActivity with the bundle string as the picture URL.
 */
package com.fenlenix.smarthomeapp.page.main.messagecenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.c.h;
import com.lxj.xpopup.core.BasePopupView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.MessageAdapter;
import com.fenlenix.smarthomeapp.adapter.grid.LoadMoreAdapter;
import com.fenlenix.smarthomeapp.bean.PurchaseBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.ShopLinkUtil;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Message;
import com.fenlenix.smarthomeapp.page.main.PurchaseListPop;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity<MessageCenterPresenter> implements MessageCenterView {

    @BindView(R.id.rv_message_center)
    RecyclerView rvMessageCenter;

    /**
     * Grown only by addAll, each time followed by notifyDataSetChanged on the load-more wrapper.
     */
    private List<Message> messages;
    private MessageAdapter messageAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    private PurchaseListPop purchasePop;
    /**
     * Number of pages appended so far; it starts at 0 so the first request is for page 1.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    private void setListeners() {
        loadMoreAdapter.setOnLoadListener(new LoadMoreAdapter.OnLoadListener() {
            @Override
            public void onRetry() {
                presenter.loadMessages(page + 1);
            }

            @Override
            public void onLoadMore() {
                presenter.loadMessages(page + 1);
            }
        });
        messageAdapter.setOnItemClickListener(position -> {
            // Ignores a position at or past the end of the list.
            if (messages.size() > position) {
                Message message = messages.get(position);
                if (message != null) {
                    if (message.getType() == 3) {
                        if (!StringUtils.isEmpty(message.getDevId())) {
                            // Finds the device by current family id plus DevId; if it is not
                            // stored locally, the tap does nothing.
                            Device devItem = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                                    .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                                            DeviceDao.Properties.DevId.eq(message.getDevId()))
                                    .unique();
                            if (devItem != null) {
                                if (!StringUtils.isEmpty(devItem.getTypeId())) {
                                    presenter.loadPurchases(devItem.getTypeId());
                                }
                            }
                        }
                    } else {
                        // Other messages carry the picture URL in bundle; an empty bundle makes
                        // the tap do nothing.
                        if (!StringUtils.isEmpty(message.getBundle())) {
                            startActivity(new Intent(context, MessagePictureActivity.class)
                                    .putExtra("picUrl", message.getBundle()));
                        }
                    }
                }
            }
        });
    }

    private void initAdapter() {
        messages = new ArrayList<>();
        messageAdapter = new MessageAdapter(messages, context);
        loadMoreAdapter = new LoadMoreAdapter(context, messageAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvMessageCenter.setLayoutManager(layoutManager);
        rvMessageCenter.setAdapter(loadMoreAdapter);
    }

    @Override
    protected MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter(this);
    }

    @Override
    public void showPurchaseList(List<PurchaseBean> purchases) {
        // Only one popup at a time: while purchasePop is non-null, further purchase results are
        // dropped.
        if (purchasePop == null) {
            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(context);
            builder.t(new h() {
                @Override
                public void e(BasePopupView basePopupView) {
                    super.e(basePopupView);
                    purchasePop = null;
                }

                @Override
                public void h(BasePopupView basePopupView) {
                    super.h(basePopupView);
                    purchasePop.setTitle(getString(R.string.tips_purchase_list_pop_title));
                    purchasePop.setPurchases(purchases);
                }

            });
            PurchaseListPop pop = new PurchaseListPop(context);
            builder.j(pop);
            purchasePop = pop;
            purchasePop.setOnItemClickListener(bean -> {
                // Items with a platform of 0 or below, or with no link, do nothing when tapped.
                if (bean.getPlatform() > 0 && !StringUtils.isEmpty(bean.getLink())) {
                    ShopLinkUtil.openLink(bean.getPlatform(), bean.getLink());
                }
            });
            purchasePop.K();
        }
    }

    @Override
    public void showMessages(List<Message> list, boolean more) {
        // more is true when the presenter found total <= page * 20, meaning this response reaches
        // the end of the list. Example: total 45 at page 3 gives 45 <= 60. The items are appended,
        // page becomes 3, and the footer shows the end state, or pending if the list is still
        // empty.
        if (more) {
            if (list.size() > 0) {
                page += 1;
                messages.addAll(list);
                loadMoreAdapter.notifyDataSetChanged();
            }
            if (messages.size() > 0) {
                loadMoreAdapter.showEnd();
            } else {
                loadMoreAdapter.showPending();
            }
        } else {
            // Not the last page: append, advance page, and leave the footer pending for the next
            // load.
            page += 1;
            messages.addAll(list);
            loadMoreAdapter.notifyDataSetChanged();
            loadMoreAdapter.showPending();
        }
    }

    @Override
    public void showLoadError() {
        // Only purchase lookups land here; failed message loads go through finishLoadMore.
        showToast(getString(R.string.tips_get_purchase_list_failed));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapters must exist before setListeners attaches to them and before the first load's
        // results arrive.
        initAdapter();
        setListeners();
        page = 0;
        presenter.loadMessages(page + 1);
    }

    @Override
    public void finishLoadMore() {
        loadMoreAdapter.showError();
    }

}
