// Stand-in for the XPopup library (not served): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.c.i;

/**
 * A popup laid over the current activity's content; subclasses give a layout and set it up in F().
 */
public class BasePopupView extends FrameLayout {
    private Context hostContext;
    private i callback;
    private View atView;
    private boolean dismissOnTouchOutside = true;
    private boolean dismissOnBack;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        hostContext = context;
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                t();
            }
        });
    }

    /**
     * Options from the builder: the context whose activity shows the popup, the show/dismiss
     * callback, the anchor view, a dimmed background, and whether a tap outside or back closes it.
     */
    public void setPopupOptions(Context context, i callback, View atView, boolean dimBackground,
                                boolean dismissOnTouchOutside, boolean dismissOnBack) {
        this.hostContext = context;
        this.callback = callback;
        this.atView = atView;
        setBackgroundColor(dimBackground ? 0x80000000 : 0);
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.dismissOnBack = dismissOnBack;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Runs once, on the first show, after the layout is inflated.
     */
    protected void F() {
    }

    /**
     * Shows the popup.
     */
    public void K() {
        if (E()) {
            return;
        }
        Context context = hostContext;
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup root = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false));
            }
            if (getChildCount() > 0) {
                getChildAt(0).setClickable(true);
            }
            F();
        }
        if (atView != null && getChildCount() > 0) {
            placeUnder(root, getChildAt(0));
        }
        root.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (dismissOnBack) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        if (callback != null) {
            callback.h(this);
        }
    }

    /**
     * Dismisses the popup.
     */
    public void t() {
        if (!E()) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (callback != null) {
            callback.e(this);
        }
    }

    /**
     * Whether the popup is showing.
     */
    public boolean E() {
        return getParent() != null;
    }

    /**
     * Shows the popup, or dismisses it when it is showing.
     */
    public void M() {
        if (E()) {
            t();
        } else {
            K();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dismissOnBack && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                t();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void placeUnder(ViewGroup root, View content) {
        int[] anchor = new int[2];
        int[] origin = new int[2];
        atView.getLocationInWindow(anchor);
        root.getLocationInWindow(origin);
        int left = anchor[0] - origin[0];
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.topMargin = anchor[1] - origin[1] + atView.getHeight();
        if (left + atView.getWidth() / 2 > root.getWidth() / 2) {
            lp.gravity = Gravity.TOP | Gravity.END;
            lp.leftMargin = 0;
            lp.rightMargin = root.getWidth() - left - atView.getWidth();
        } else {
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.leftMargin = left;
            lp.rightMargin = 0;
        }
        content.setLayoutParams(lp);
    }
}
