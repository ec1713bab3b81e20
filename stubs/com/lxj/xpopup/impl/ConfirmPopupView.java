// Stand-in for the XPopup library (not served): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * A centred dialog with a title, a text, an optional input field and cancel/confirm buttons,
 * built in code.
 */
public class ConfirmPopupView extends CenterPopupView {
    /**
     * Hides the cancel button when true.
     */
    public boolean P;

    private final EditText inputView;
    private final TextView cancelView;
    private final TextView confirmView;

    /**
     * An input field is shown when inputListener is set; it starts with inputText and shows hint.
     */
    public ConfirmPopupView(Context context, int color, String title, String content, String inputText,
                            String hint, XPopup.OnConfirmListener confirmListener,
                            XPopup.OnCancelListener cancelListener,
                            XPopup.OnInputConfirmListener inputListener) {
        super(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad / 2);

        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        box.addView(titleView);

        TextView contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        contentView.setText(content);
        box.addView(contentView);

        inputView = new EditText(context);
        inputView.setSingleLine(true);
        inputView.setText(inputText);
        inputView.setHint(hint);
        // In this stub the input field is part of ConfirmPopupView itself and shows only when
        // inputListener is set, whereas XPopup puts text input in its InputConfirmPopupView
        // subclass.
        inputView.setVisibility(inputListener != null ? VISIBLE : GONE);
        box.addView(inputView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelView = new TextView(context);
        cancelView.setText(android.R.string.cancel);
        cancelView.setPadding(pad, pad / 2, pad, pad / 2);
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            t();
        });
        buttons.addView(cancelView);
        confirmView = new TextView(context);
        confirmView.setText(android.R.string.ok);
        confirmView.setTextColor(color);
        confirmView.setPadding(pad, pad / 2, pad, pad / 2);
        confirmView.setOnClickListener(v -> {
            if (inputListener != null) {
                inputListener.onConfirm(inputView.getText().toString());
            } else if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            t();
        });
        buttons.addView(confirmView);
        box.addView(buttons);

        addView(box, new LayoutParams(getResources().getDisplayMetrics().widthPixels * 4 / 5, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Sets the confirm button's text.
     */
    public void Q(String text) {
        confirmView.setText(text);
    }

    /**
     * Sets the cancel button's text.
     */
    public void P(String text) {
        cancelView.setText(text);
    }

    @Override
    protected void F() {
        super.F();
        cancelView.setVisibility(P ? GONE : VISIBLE);
    }
}
