/*
 * Applies swipe offsets by moving the item view directly with translation and resets them when the
 * item is released. No extra drawing is done on the canvas. ItemTouchUIUtil calls onDraw on every
 * frame and clearView once the interaction ends.
 */
package com.fenlenix.smarthomeapp.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

class DefaultTouchUi implements ItemTouchUIUtil {
    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The translation is set fresh on each frame from the total dX and dY, so offsets replace
        // each other and never add up.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }

    @Override
    public void clearView(View view) {
        // Without this reset, a recycled view would keep the last swipe offset when reused.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public void onSelected(View view) {
    }
}
