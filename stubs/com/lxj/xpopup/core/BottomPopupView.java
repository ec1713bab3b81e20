// Stand-in for the XPopup library (not served): only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * A popup whose content sits at the bottom of the screen.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void F() {
        super.F();
        if (getChildCount() > 0) {
            ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.BOTTOM;
        }
    }
}
