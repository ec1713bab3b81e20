/*
 * A centered popup that lists PurchaseBean items vertically and reports the tapped one. F() finds
 * the title and list views and builds the adapter over purchaseList, so setPurchases and setTitle
 * work only after it has run; before that those fields are null. A tap on an item or on the close
 * icon both end with a call to t().
 */
package com.fenlenix.smarthomeapp.page.main;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.PurchaseAdapter;
import com.fenlenix.smarthomeapp.bean.PurchaseBean;
import com.fenlenix.smarthomeapp.common.AppState;

import java.util.ArrayList;
import java.util.List;

public class PurchaseListPop extends CenterPopupView {
    private RecyclerView recyclerView;
    /**
     * The backing list handed to PurchaseAdapter; setPurchases clears and refills it in place,
     * then notifies.
     */
    private List<PurchaseBean> purchaseList;
    private PurchaseAdapter adapter;

    private TextView titleView;

    public interface OnItemClickListener {
        void onItemClick(PurchaseBean bean);
    }
    /**
     * Optional; without a listener, an item tap only calls t().
     */
    private OnItemClickListener itemClickListener;

    public PurchaseListPop(Context context) {
        super(context);
    }

    public void setPurchases(List<PurchaseBean> list) {
        purchaseList.clear();
        // Null or empty input leaves the list empty.
        if (list != null && list.size() > 0) {
            purchaseList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    @Override
    protected void F() {
        super.F();
        recyclerView = findViewById(R.id.purchaseList);
        titleView = findViewById(R.id.tv_title);
        initList();
        bindListeners();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_purchase;
    }

    private void bindListeners() {
        ((ImageView) findViewById(R.id.ivCloseScene)).setOnClickListener(view -> {
            t();
        });
        // The bean is forwarded only for an in-range position with a listener set, but t() runs on
        // every tap.
        adapter.setOnItemClickListener(position -> {
            if (position < purchaseList.size()) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(purchaseList.get(position));
                }
            }
            t();
        });
    }

    private void initList() {
        purchaseList = new ArrayList<>();
        // The adapter and layout manager use AppState's activity as their context, not the popup's
        // own context.
        Activity activity = AppState.getInstance().getActivity();
        adapter = new PurchaseAdapter(purchaseList, activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
