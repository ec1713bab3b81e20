/*
 * Wraps another RecyclerView adapter and adds one footer row whose view type reflects the load
 * state: loading, pending, end or error. A scroll listener, registered when the adapter is
 * attached, calls the OnLoadListener's onLoadMore when the list comes to rest at the last row,
 * unless a state flag blocks it. Callers report results through showEnd, showError, showPending or
 * showLoading. Each of these changes viewType and rebinds the footer position, so RecyclerView
 * asks getItemViewType again and creates the matching footer holder. Non-footer rows are created
 * and bound by the wrapped adapter at the same positions.
 */
package com.fenlenix.smarthomeapp.adapter.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) { super(itemView); }
    }

    /**
     * Footer views are inflated once and cached; each create method wraps the same cached view in
     * a new FooterViewHolder.
     */
    private View errorView;
    private View loadingView;
    private View pendingView;
    private View endView;
    private RecyclerView.Adapter wrappedAdapter;
    private final LayoutInflater inflater;
    // footer view types: 2147483643 pending, 2147483644 loading, 2147483645 end, 2147483646 error
    private int viewType                  = 2147483644;
    /**
     * Any one of these flags set to true makes the scroll trigger do nothing; showLoading is the
     * only method that clears all of them.
     */
    private boolean isError               = false;
    private boolean isLoading             = false;
    private boolean isDisabled            = false;
    private boolean isEnd                 = false;
    private OnLoadMoreScrollListener scrollListener;
    private OnLoadListener loadListener;
    private LoadMoreConfig config;

    public LoadMoreAdapter(Context c, RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        inflater = LayoutInflater.from(c);
        scrollListener = new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Reaching the bottom again after showEnd or showError does nothing until
                // showLoading runs.
                if (isDisabled || isLoading || isEnd || isError || loadListener == null) return;
                // showLoading clears isLoading, so it is set again after it to guard against
                // repeated loads.
                showLoading();
                isLoading = true;
                loadListener.onLoadMore();
            }
        };
        // The builder comes pre-filled with the standard footer layouts, so this config uses the
        // defaults.
        config = LoadMoreConfig.builder().build();
    }

    private FooterViewHolder createErrorViewHolder() {
        if (errorView == null) errorView = inflateFooter(config.errorLayout);
        return new FooterViewHolder(errorView);
    }

    private FooterViewHolder createPendingViewHolder() {
        if (pendingView == null) pendingView = inflateFooter(config.pendingLayout);
        return new FooterViewHolder(pendingView);
    }

    private FooterViewHolder createLoadingViewHolder() {
        if (loadingView == null) loadingView = inflateFooter(config.loadingLayout);
        return new FooterViewHolder(loadingView);
    }

    private FooterViewHolder createEndViewHolder() {
        if (endView == null) endView = inflateFooter(config.endLayout);
        return new FooterViewHolder(endView);
    }

    private boolean isFooterType(int viewType) {
        return viewType == 2147483642
                || viewType == 2147483646
                || viewType == 2147483645
                || viewType == 2147483644
                || viewType == 2147483643;
    }

    private View inflateFooter(int layout) {
        // Inflating with a null parent yields no layout params, so a match-parent width and
        // wrap-content height are set explicitly.
        View v = inflater.inflate(layout, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Example: 20 wrapped items give 21 rows with the footer at index 20; when isDisabled is true
     * there are exactly 20.
     */
    @Override public int getItemCount() { return wrappedAdapter.getItemCount() + (isDisabled ? 0 : 1); }

    @Override public int getItemViewType(int position) {
        // The footer's type is whatever state was last set. Every earlier position keeps the
        // wrapped adapter's type, so wrapped types must not use the footer values.
        if (position == getItemCount() - 1 && !isDisabled) {
            return viewType;
        }
        return wrappedAdapter.getItemViewType(position);
    }

    /**
     * Only isLoading is cleared here; isError and isEnd keep their values, so a pending footer
     * shown after showEnd still blocks automatic loading.
     */
    public void showPending() {
        isLoading = false;
        viewType = 2147483643;
        // getItemCount() - 1 is the footer's index, so this refreshes the last row.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        // For grids, the new lookup gives the footer the full span count and defers every other
        // row to the lookup that was set before, or to 1 if there was none.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager lm1      = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup slm  = lm1.getSpanSizeLookup();
            lm1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return i == getItemCount() - 1 && !isDisabled ? lm1.getSpanCount() :
                            (slm != null && !isDisabled ? slm.getSpanSize(i) : 1);
                }
            });
            lm1.setSpanCount(lm1.getSpanCount());
        }
        // Registering the scroll listener here is what makes reaching the bottom trigger
        // onLoadMore.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //错误发生时(error footer)点击重置为loading footer
        if (holder.getItemViewType() == 2147483646) {
            // Retry shows the loading footer and then sets the loading state.
            errorView.setOnClickListener((v -> {
                // The handler sits on the cached error view that every error holder shares, so
                // rebinding only replaces the same listener. A retry goes to onRetry, not
                // onLoadMore.
                if (this.loadListener != null) {
                    showLoading();
                    this.isLoading = true;
                    loadListener.onRetry();
                }
            }));
            // The error footer is never passed to the wrapped adapter.
            return;
        }
        if (holder.getItemViewType() == 2147483644) {
            // hide the loading footer when the list holds nothing else
            if (getItemCount() > 1)
                holder.itemView.setVisibility(View.VISIBLE);
            else
                holder.itemView.setVisibility(View.GONE);
        }
        // Only non-footer rows reach the wrapped adapter. Their positions match its own indexes
        // because the footer is always the last row. Example: with no wrapped items getItemCount
        // is 1, so the loading footer above is hidden.
        if (!isFooterType(holder.getItemViewType())) wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer types map to their cached views; any other type is built by the wrapped adapter.
        if (viewType == 2147483645) return createEndViewHolder();
        if (viewType == 2147483644) return createLoadingViewHolder();
        if (viewType == 2147483646) return createErrorViewHolder();
        if (viewType == 2147483643) return createPendingViewHolder();
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (isDisabled) return;
        // In a staggered grid the footer, as the last row, is stretched across all spans; other
        // rows' layout params are left unchanged.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    /**
     * Setting isEnd stops further automatic loads until showLoading clears it.
     */
    public void showEnd() {
        viewType = 2147483645;
        isError = false;
        isEnd = true;
        isLoading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * The error footer offers a retry tap that runs showLoading and then onRetry, rather than
     * waiting for another scroll.
     */
    public void showError() {
        viewType = 2147483646;
        isError = true;
        isEnd = false;
        isLoading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Clearing isDisabled, isError and isEnd here resumes automatic loading after an end or error
     * state.
     */
    public void showLoading() {
        viewType = 2147483644;
        isDisabled = false;
        isError = false;
        isEnd = false;
        isLoading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    public void setOnLoadListener(OnLoadListener loadListener) { this.loadListener = loadListener; }

    public interface OnLoadListener {
        void onRetry();

        void onLoadMore();
    }
}
