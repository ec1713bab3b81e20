/*
 * Extends the default translation behaviour so the item being touched is lifted above its
 * siblings. It stores the item's original elevation in a view tag and restores it in clearView.
 * The same tag marks that the lift has already happened, so onDraw only raises the item once per
 * interaction.
 */
package com.fenlenix.smarthomeapp.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;

class ElevatedTouchUi extends DefaultTouchUi {
    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only perform this once
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            // The value is boxed as a Float, which is the type clearView checks for when it
            // restores it.
            Float originalElevation = ViewCompat.getElevation(view);
            // If the other visible children are at 2 and 4, this item is set to 5, one above the
            // highest.
            ViewCompat.setElevation(view, findMaxElevation(recyclerView, view) + 1.0f);
            view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
        }
        super.onDraw(c, recyclerView, view, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(View view) {
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            ViewCompat.setElevation(view, (Float) tag);
        }
        // The tag is cleared even when it held no Float, so the next interaction raises the
        // elevation again from the start.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        super.clearView(view);
    }

    /**
     * Only attached children are scanned, and the item itself is skipped. With no other children,
     * the maximum stays 0.
     */
    private float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }
}
