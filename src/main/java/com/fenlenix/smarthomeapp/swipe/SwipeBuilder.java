/*
 * Attaches a SwipeHelper driven by a SwipeCallback to a RecyclerView and then configures it
 * through chained setters. The int flags field stores state bits: init sets bit 2 to mark setup
 * done, and isSwipeEnabled tests bit 8. create must be used, because it is the only path that runs
 * init.
 */
package com.fenlenix.smarthomeapp.swipe;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeBuilder {
    private SwipeHelper helper;
    private int flags;

    public static SwipeBuilder create(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("CustomSwipe : RecyclerView cannot be null !");
        }
        SwipeBuilder swipeBuilder = new SwipeBuilder();
        return swipeBuilder.init(recyclerView);
    }

    //初始化Swipe
    private SwipeBuilder init(RecyclerView recyclerView) {
        // Flags are reset before bit 2 is set, so only the initialized bit is on after setup.
        flags = 0;
        SwipeHelper.Callback callback = new SwipeCallback();
        helper = new SwipeHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        // 标记为已初始化
        flags |= 2;
        return this;
    }

    /**
     * 检测 Swipe 是否初始化
     *
     * @return boolean
     */
    private boolean isInitialized() {
        // A cleared bit 2 throws instead of returning false. Apart from that, the result depends
        // only on whether helper was built.
        if ((flags & 2) == 0) {
            throw new NullPointerException("CustomSwipe : An unexpected error occurred in the init process !");
        }
        return helper != null;
    }

    /**
     * 返回 Swipe 是否开启了侧滑功能
     *
     * @return boolean
     */
    public boolean isSwipeEnabled() {
        return (flags & 8) != 0x00;
    }

    /**
     * 用于设置 RecyclerView 中的条目的侧滑模式
     *
     * @param type SWIPE_ITEM_TYPE_DEFAULT 或 SWIPE_ITEM_TYPE_FLOWING
     */
    public SwipeBuilder setSwipeType(int type) {
        if (!isInitialized()) {
            return this;
        }
        // 只接受低两位表示的侧滑模式
        if ((type & 3) != 0x00) {
            this.helper.setSwipeItemType(type);
        } else if (isSwipeEnabled()) {
            Log.e("CustomSwipe", "Please choose the right type: SWIPE_ITEM_TYPE_DEFAULT Or SWIPE_ITEM_TYPE_FLOWING .");
        }
        return this;
    }
}
