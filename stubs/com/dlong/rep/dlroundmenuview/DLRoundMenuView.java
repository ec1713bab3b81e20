// Stand-in for DLRoundMenuView (com.dlong.rep, not served here): only the members this app calls.
package com.dlong.rep.dlroundmenuview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A round direction pad. Tapping a direction reports 0 (up), 1 (right), 2 (down) or 3 (left);
 * the centre reports -1.
 */
public class DLRoundMenuView extends FrameLayout {
    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }

    private OnMenuClickListener listener;
    // the four ring buttons by position (0 up .. 3 left), then the centre
    private final TextView[] buttons = new TextView[5];

    public DLRoundMenuView(Context context) {
        this(context, null);
    }

    public DLRoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFF2F2F2);
        setBackground(circle);
        button("▲", 0, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        button("▶", 1, Gravity.END | Gravity.CENTER_VERTICAL);
        button("▼", 2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        button("◀", 3, Gravity.START | Gravity.CENTER_VERTICAL);
        button("OK", -1, Gravity.CENTER);
    }

    private void button(String text, int position, int gravity) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(20);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        buttons[position < 0 ? 4 : position] = button;
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMenuClick(position);
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /** The image shown on the centre button; null shows none. */
    public void setCoreMenuDrawable(Drawable drawable) {
        buttons[4].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /** setRoundMenuDrawable: the image shown on the ring button at this position; null shows none. */
    public void d(int position, Drawable drawable) {
        buttons[position].setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}
