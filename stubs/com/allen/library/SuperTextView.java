// Stand-in for SuperTextView (com.allen.library, not served here): only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.fenlenix.smarthomeapp.R;

/**
 * A settings row: left icon and texts, a centre text, right texts and icon, and a switch that
 * appears once the code uses it.
 */
public class SuperTextView extends LinearLayout {
    private final ImageView leftIcon;
    private final TextView leftTop;
    private final TextView left;
    private final TextView leftBottom;
    private final TextView center;
    private final TextView rightTop;
    private final TextView right;
    private final TextView rightBottom;
    private final ImageView rightIcon;
    private Switch switchView;
    private CompoundButton.OnCheckedChangeListener switchListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = icon();
        LinearLayout leftColumn = column(Gravity.START);
        leftTop = text(leftColumn, GONE);
        left = text(leftColumn, VISIBLE);
        leftBottom = text(leftColumn, GONE);
        center = new TextView(context);
        center.setGravity(Gravity.CENTER);
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout rightColumn = column(Gravity.END);
        rightTop = text(rightColumn, GONE);
        right = text(rightColumn, VISIBLE);
        rightBottom = text(rightColumn, GONE);
        rightIcon = icon();
        // Only the left, centre and right text attributes are read here. The SuperTextView library
        // also reads its other attributes from the layout, such as the top and bottom texts, the
        // icons and the colours; this stub ignores them.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            left.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
            center.setText(a.getString(R.styleable.SuperTextView_sCenterTextString));
            right.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
            a.recycle();
        }
    }

    private ImageView icon() {
        ImageView view = new ImageView(getContext());
        view.setAdjustViewBounds(true);
        int max = (int) (40 * getResources().getDisplayMetrics().density);
        view.setMaxWidth(max);
        view.setMaxHeight(max);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private LinearLayout column(int gravity) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(gravity);
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return column;
    }

    private TextView text(LinearLayout column, int visibility) {
        TextView view = new TextView(getContext());
        view.setVisibility(visibility);
        column.addView(view);
        return view;
    }

    /** Sets a top or bottom line, shown only while it has text. */
    private SuperTextView line(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    private Switch switchView() {
        if (switchView == null) {
            switchView = new Switch(getContext());
            addView(switchView);
        }
        return switchView;
    }

    public ImageView getLeftIconIV() {
        return leftIcon;
    }

    public ImageView getRightIconIV() {
        return rightIcon;
    }

    public TextView getLeftTopTextView() {
        return leftTop;
    }

    public TextView getLeftTextView() {
        return left;
    }

    public TextView getLeftBottomTextView() {
        return leftBottom;
    }

    public String getRightString() {
        return right.getText().toString();
    }

    public SuperTextView setRightString(CharSequence text) {
        right.setText(text);
        return this;
    }

    /** Right text. */
    public SuperTextView X(CharSequence text) {
        return setRightString(text);
    }

    /** Left text. */
    public SuperTextView R(CharSequence text) {
        left.setText(text);
        return this;
    }

    /** Left top line. */
    public SuperTextView U(CharSequence text) {
        return line(leftTop, text);
    }

    /** Left bottom line. */
    public SuperTextView P(CharSequence text) {
        return line(leftBottom, text);
    }

    /** Centre text. */
    public SuperTextView D(CharSequence text) {
        center.setText(text);
        return this;
    }

    /** Right top line. */
    public SuperTextView a0(CharSequence text) {
        return line(rightTop, text);
    }

    /** Right bottom line. */
    public SuperTextView V(CharSequence text) {
        return line(rightBottom, text);
    }

    /** Left text colour. */
    public SuperTextView S(int color) {
        left.setTextColor(color);
        return this;
    }

    /** Right text colour. */
    public SuperTextView Y(int color) {
        right.setTextColor(color);
        return this;
    }

    /** Left icon from a drawable resource. */
    public SuperTextView Q(int resId) {
        leftIcon.setImageResource(resId);
        return this;
    }

    /** Right icon. */
    public SuperTextView W(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
        return this;
    }

    /** Drawable to the right of the right text. */
    public SuperTextView b0(Drawable drawable) {
        right.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    /** Listener for the user's switch changes. */
    public SuperTextView c0(CompoundButton.OnCheckedChangeListener listener) {
        switchListener = listener;
        switchView().setOnCheckedChangeListener(listener);
        return this;
    }

    /** Sets the switch without calling the listener. */
    public SuperTextView d0(boolean checked) {
        Switch view = switchView();
        view.setOnCheckedChangeListener(null);
        view.setChecked(checked);
        view.setOnCheckedChangeListener(switchListener);
        return this;
    }

    public boolean getSwitchIsChecked() {
        return switchView().isChecked();
    }
}
