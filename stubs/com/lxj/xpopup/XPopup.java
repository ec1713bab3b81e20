// Stand-in for the XPopup library (not served): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.c.i;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;

/**
 * Entry point: the primary colour and the Builder that makes and configures popups.
 */
public class XPopup {
    private static int primaryColor = 0xFF1E88E5;

    /**
     * Sets the primary colour (confirm button text).
     */
    public static void d(int color) {
        primaryColor = color;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnInputConfirmListener {
        void onConfirm(String text);
    }

    public interface OnSelectListener {
        void onSelect(int position, String text);
    }

    public static class Builder {
        private final Context context;
        private i callback;
        private View atView;
        private boolean dimBackground = true;
        private boolean dismissOnTouchOutside = true;
        /**
         * This starts false, so j passes false for back unless o(true) was called; XPopup itself
         * lets back close a popup by default.
         */
        private boolean dismissOnBack;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Anchors the popup under the given view.
         */
        public Builder n(View view) {
            atView = view;
            return this;
        }

        /**
         * Whether back closes the popup.
         */
        public Builder o(Boolean cancelable) {
            dismissOnBack = cancelable;
            return this;
        }

        /**
         * Whether a tap outside the popup's content closes it.
         */
        public Builder q(Boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        /**
         * Whether the background behind the popup is dimmed.
         */
        public Builder r(Boolean dim) {
            dimBackground = dim;
            return this;
        }

        /**
         * Sets the show/dismiss callback.
         */
        public Builder t(i callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Gives the popup this builder's options and returns it.
         */
        public BasePopupView j(BasePopupView popupView) {
            popupView.setPopupOptions(context, callback, atView, dimBackground, dismissOnTouchOutside, dismissOnBack);
            return popupView;
        }

        /**
         * A list of items (icons may be null), shown under the n(View) anchor.
         */
        public BasePopupView a(String[] items, int[] icons, OnSelectListener listener) {
            return j(new ListPopupView(context, null, items, icons, listener));
        }

        /**
         * A centred list of items with a title.
         */
        public BasePopupView c(String title, String[] items, OnSelectListener listener) {
            return j(new ListPopupView(context, title, items, null, listener));
        }

        public ConfirmPopupView f(String title, String content, OnConfirmListener confirmListener) {
            return g(title, content, confirmListener, null);
        }

        public ConfirmPopupView g(String title, String content, OnConfirmListener confirmListener,
                                  OnCancelListener cancelListener) {
            return (ConfirmPopupView) j(new ConfirmPopupView(context, primaryColor, title, content, null, null,
                    confirmListener, cancelListener, null));
        }

        public ConfirmPopupView h(String title, String content, String cancelText, String confirmText,
                                  OnConfirmListener confirmListener, OnCancelListener cancelListener,
                                  boolean hideCancel) {
            ConfirmPopupView popupView = g(title, content, confirmListener, cancelListener);
            popupView.P(cancelText);
            popupView.Q(confirmText);
            popupView.P = hideCancel;
            return popupView;
        }

        public ConfirmPopupView k(String title, String content, OnInputConfirmListener listener) {
            return l(title, content, null, null, listener);
        }

        /**
         * An input dialog starting with inputText; the listener gets the text on confirm.
         */
        public ConfirmPopupView l(String title, String content, String inputText, String hint,
                                  OnInputConfirmListener listener) {
            return (ConfirmPopupView) j(new ConfirmPopupView(context, primaryColor, title, content, inputText, hint,
                    null, null, listener));
        }
    }

    /**
     * A list of text rows; a tap reports the row and closes the popup.
     */
    private static class ListPopupView extends CenterPopupView {

        ListPopupView(Context context, String title, String[] items, int[] icons, OnSelectListener listener) {
            super(context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(Color.WHITE);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setTextColor(Color.BLACK);
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(pad, pad, pad, pad);
                titleView.setText(title);
                box.addView(titleView);
            }
            for (int position = 0; position < items.length; position++) {
                final int index = position;
                TextView itemView = new TextView(context);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                itemView.setPadding(pad * 2, pad, pad * 2, pad);
                itemView.setText(items[position]);
                if (icons != null && position < icons.length) {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
                    itemView.setCompoundDrawablePadding(pad);
                }
                itemView.setOnClickListener(v -> {
                    listener.onSelect(index, items[index]);
                    t();
                });
                box.addView(itemView);
            }
            addView(box, new LayoutParams(title != null
                    ? getResources().getDisplayMetrics().widthPixels * 4 / 5 : LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }
}
