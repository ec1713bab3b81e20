/*
 * Defines how list items respond to touch. Dragging is disabled, swiping is allowed, and how far a
 * swiped item can move left is limited. It returns movement flags, the animation duration and the
 * enabled state to SwipeHelper, and moves the given view in onChildDraw.
 */
package com.fenlenix.smarthomeapp.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeCallback extends SwipeHelper.Callback {

    private int duration = 250;

    //允许侧滑
    private boolean swipeEnabled = true;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 不支持拖动，只设置侧滑方向
        return SwipeHelper.Callback.makeMovementFlags(0, 17);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false refuses every move, which matches the drag flags being 0.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public long getAnimationDuration() {
        // Returns the fixed 250 stored in duration; nothing in this class changes that value.
        return duration;
    }


    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, View dX, float dY, float dH, int count, boolean haveRight, float actionState) {
        // The parameter named dX is the item view; when it is null, nothing is moved.
        if (dX == null) {
            return;
        }

        // 向左平移的距离不超过 actionState
        if (dY < actionState * (-1)) {
            dY = actionState * (-1);
        }

        dX.setTranslationX(dY);

    }

}
