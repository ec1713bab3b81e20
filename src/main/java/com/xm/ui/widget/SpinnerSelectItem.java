/*
 * A row with a title, an optional tip and a Spinner, where a fixed right text replaces the Spinner
 * when right_text is set. The constructor reads attributes, inflates the layout and finds the
 * views, and onFinishInflate applies padding and texts. A touch listener on the spinner records
 * whether the next selection follows a touch; that flag is passed to OnItemSelectedListener and
 * cleared after each delivery. setEnabled greys the texts and restores colours it captured before
 * disabling.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import xm.com.xmuilibrary.R;

/**
 * 带Spinner的ListItem
 * Usage:
 * <p>
 * <com.xm.ui.widget.SpinnerSelectItem
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * app:tip="This is TIP!!!!!"
 * app:title="This is Title!!!"
 * app:tip_style=""/>
 */
public class SpinnerSelectItem extends FrameLayout implements View.OnTouchListener {
    private Spinner spinner;
    private LinearLayout llContent;
    private TextView tvTitle, tvTip, tvRight;
    private String title, tip,right;
    private float leftPadding, rightPadding;
    private int originTitleColor, originTipColor, originRightColor;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Set on ACTION_DOWN on the spinner and cleared after a selection is delivered to a listener,
     * so a setSelection call without a prior touch reports false.
     */
    private boolean SpinnerIsTouched;

    public SpinnerSelectItem(Context context) {
        this(context, null);
    }

    public SpinnerSelectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerSelectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //分析属性集
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SpinnerSelectItem);
        // tip_style 0 uses tv_ssi_tip_2, and any other value uses tv_ssi_tip_1.
        int tipStyle = ta.getInt(R.styleable.SpinnerSelectItem_tip_style, 0);
        title = ta.getString(R.styleable.SpinnerSelectItem_title);
        tip = ta.getString(R.styleable.SpinnerSelectItem_tip);
        right = ta.getString(R.styleable.SpinnerSelectItem_right_text);
        // Both horizontal paddings default to 15dp, converted to px.
        leftPadding = ta.getDimension(R.styleable.SpinnerSelectItem_left_padding, dp2px(15));
        rightPadding = ta.getDimension(R.styleable.SpinnerSelectItem_right_padding, dp2px(15));
        ta.recycle();

        LayoutInflater.from(context).inflate(R.layout.larhone_spinner_list_select_item, this, true);

        tvTitle = (TextView) findViewById(R.id.tv_ssi_title);
        spinner = (Spinner) findViewById(R.id.spinner_ssi);
        tvTip = (TextView) findViewById(tipStyle == 0 ? R.id.tv_ssi_tip_2 : R.id.tv_ssi_tip_1);
        tvRight = (TextView) findViewById(R.id.tv_ssi_right);
        llContent = (LinearLayout) findViewById(R.id.ll_content);

        // The spinner's touches are what feed SpinnerIsTouched.
        spinner.setOnTouchListener(this);
        // The starting colours are kept so that setEnabled(true) can restore them.
        originTitleColor = tvTitle.getCurrentTextColor();
        originTipColor = tvTip.getCurrentTextColor();
        originRightColor = tvRight.getCurrentTextColor();

    }

    private int dp2px(int dps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
    }

    /**
     * Returns -1 when there is no spinner, matching the Spinner's own value when nothing is
     * selected.
     */
    public int getSelectedItemPosition() {
        if (spinner != null) {
            return spinner.getSelectedItemPosition();
        } else {
            return -1;
        }
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public TextView getTip() {
        return tvTip;
    }

    public TextView getTitle() {
        return tvTitle;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //对属性集赋值
        if (llContent != null) {
            // Only the left and right paddings change; top and bottom keep their layout values.
            llContent.setPadding((int) leftPadding, llContent.getPaddingTop(), (int) rightPadding, llContent.getPaddingBottom());
        }
        if (title != null) {
            tvTitle.setText(title);
        }
        if (tip != null) {
            tvTip.setVisibility(VISIBLE);
            tvTip.setText(tip);
        }
        // A right text takes the spinner's place.
        if (right != null) {
            spinner.setVisibility(GONE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(right);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SpinnerIsTouched = true;
        }
        // Returns false so the spinner still handles the touch and opens its dropdown.
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled && tvTitle.isEnabled()) {
            // Colours are captured only when disabling from the enabled state, so the grey is
            // never captured.
            originTitleColor = tvTitle.getCurrentTextColor();
            originTipColor = tvTip.getCurrentTextColor();
            originRightColor = tvRight.getCurrentTextColor();
        }
        tvTitle.setEnabled(enabled);
        tvTip.setEnabled(enabled);
        tvRight.setEnabled(enabled);
        spinner.setEnabled(enabled);

        tvTitle.setTextColor(enabled ? originTitleColor : getResources().getColor(R.color.line_color));
        tvTip.setTextColor(enabled ? originTipColor : getResources().getColor(R.color.line_color));
        tvRight.setTextColor(enabled ? originRightColor : getResources().getColor(R.color.line_color));
    }

    /**
     * Replaces any listener already on the spinner. The touch flag is cleared only when a listener
     * is set, so with a null listener a touch stays recorded for a later selection.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
        if (spinner != null) {
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(SpinnerSelectItem.this, parent, view, position, id, SpinnerIsTouched);
                        SpinnerIsTouched = false;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Does not set the touch flag, so the listener reports this selection as not touched unless a
     * touch came before it.
     */
    public void setSelection(int position) {
        if (spinner != null) {
            spinner.setSelection(position);
        }
    }

    public interface OnItemSelectedListener {
        /**
         * container is this SpinnerSelectItem, and spinnerIsTouched says whether a touch on the
         * spinner came before this selection.
         */
        void onItemSelected(ViewGroup container, AdapterView<?> parent, View view, int position, long id, boolean spinnerIsTouched);
    }

    public TextView getTvRight() {
        return tvRight;
    }
}
