/*
 * Detects when a RecyclerView has come to rest with its last item visible, then calls onLoadMore,
 * which subclasses implement. The check runs only on scroll-state changes, not on each scroll
 * step, so it happens when a drag or fling settles.
 */
package com.fenlenix.smarthomeapp.adapter.grid;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

abstract class OnLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private int totalItemCount;
    private int lastVisiblePosition;
    private int[] lastPositions;

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch. For staggered
        // grids, only the first span's last visible position is used.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            staggeredLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            lastPositions = staggeredLayoutManager.findLastVisibleItemPositions(null);
        }
        int visibleItemCount = recyclerView.getChildCount();
        if (linearLayoutManager != null) {
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (staggeredLayoutManager != null) {
            totalItemCount = staggeredLayoutManager.getItemCount();
            lastVisiblePosition = lastPositions[0];
        }
        // Example: with 21 items, index 20 visible and the list idle, onLoadMore fires. A list
        // with no attached children never fires it.
        if (visibleItemCount > 0 && totalItemCount - 1 == lastVisiblePosition && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            onLoadMore();
        }
    }
    public abstract void onLoadMore();
}
