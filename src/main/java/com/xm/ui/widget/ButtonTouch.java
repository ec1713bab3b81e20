/*
 * A two-state tab button is built from an inflated layout holding an icon, a label and an optional
 * red badge. The constructor reads styled attributes into two-element arrays indexed by state, and
 * onFinishInflate binds the child views, applies the current state and installs a touch listener.
 * While pressed the button shows the selected look, and on release or cancel it shows the normal
 * look. A release reports the stored position to the listener unless the finger moved too much,
 * and setValue needs the child views, so it must run after inflation.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.display.DisplayUtil;

import xm.com.xmuilibrary.R;

public class ButtonTouch extends LinearLayout
{
    private static final float TEXT_DEFAULT_SIZE = 12.0F;
    private LinearLayout mLayout;
    private ImageView mImage = null;
    private TextView mText = null;
    private ImageView mRedTip = null;
    /**
     * Index 0 holds the normal entry and index 1 the selected entry, so _btnValue must be 0 or 1
     * to index these arrays; _textID holds resolved color ints rather than resource IDs.
     */
    private int[] _imageID = new int[2];
    private int[] _textID = new int[2];
    private int _btnValue = 0;
    private String _text;
    private float _textSize;
    private int mPosition;
    private OnTabClickListener mOnTabClickListener;
    private int maxLines;

    public ButtonTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.bottom_touch_btn, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonTouch);
        this._btnValue = a.getInteger(R.styleable.ButtonTouch_BtValue, 0);
        this._imageID[0] = a.getResourceId(R.styleable.ButtonTouch_BtImageNormalBg, 0);
        this._imageID[1] = a.getResourceId(R.styleable.ButtonTouch_BtImageSelectedBg, 0);
        this._textID[0] = a.getColor(R.styleable.ButtonTouch_BtTextNormalColor, 0);
        this._textID[1] = a.getColor(R.styleable.ButtonTouch_BtTextSelectedColor, 0);
        // The default of 12 dp is converted to pixels here, so the size is later applied with
        // COMPLEX_UNIT_PX to avoid scaling it twice.
        this._textSize = a.getDimension(R.styleable.ButtonTouch_BtTextSize,DisplayUtil.dpToPx(context,TEXT_DEFAULT_SIZE));
        this._text = a.getString(R.styleable.ButtonTouch_BtText);
        // Without the attribute the label may wrap to any number of lines.
        this.maxLines = a.getInt(R.styleable.ButtonTouch_BtMaxLines, Integer.MAX_VALUE);
        a.recycle();



    }

    public  int getValue()
    {
        return _btnValue;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
         mLayout = findViewById(R.id.ll);

        mImage = findViewById(R.id.btn_iv);
        mText = findViewById(R.id.btn_tv);

        mRedTip  = findViewById(R.id.red_tip);

        // Without a BtText attribute the label keeps its layout defaults, but the icon below is
        // still set for the current state.
        if(this._text != null)
        {
            mText.setText(_text);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX,_textSize);
            mText.setTextColor(_textID[_btnValue]);

            mText.setMaxLines(maxLines);
            mText.setEllipsize(TextUtils.TruncateAt.END);
        }

        mImage.setBackgroundResource(_imageID[_btnValue]);

        mLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                System.out.println("event.getAction()--"+event.getAction());
                 switch (event.getAction()) {
                     case MotionEvent.ACTION_DOWN:
                         // Every new press clears the drag tracking left from the previous
                         // gesture.
                         mIsIntercept = false;
                         mMoveTimes = 0;
                         //按下时背景颜色
                         mImage.setBackgroundResource(_imageID[1]);
                         mText.setTextColor(_textID[1]);
                         break;
                     case MotionEvent.ACTION_MOVE:
                         mMoveTimes++;
                         // after more than 8 move events the touch no longer counts as a tap
                         if (mMoveTimes > 8) {
                             mIsIntercept = true;
                         }
                         break;
                     case MotionEvent.ACTION_UP:
                         mImage.setBackgroundResource(_imageID[0]);
                         mText.setTextColor(_textID[0]);
                         // A release after more than 8 moves restores the look but reports no tap.
                         if (mOnTabClickListener != null && !mIsIntercept) {
                             mOnTabClickListener.onTabClick(view, mPosition);
                         }
                         break;
                     case MotionEvent.ACTION_CANCEL:
                         mImage.setBackgroundResource(_imageID[0]);
                         mText.setTextColor(_textID[0]);
                         break;
                 }
                // Consuming every event, including DOWN, keeps the rest of the gesture routed to
                // this listener.
                return true;
            }
        });
    }

    public void setOnClick(OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    /**
     * These are shared across the callbacks of a single gesture and reset on each ACTION_DOWN.
     */
    private boolean mIsIntercept;
    private int mMoveTimes;

    /**
     * The position is passed back unchanged as the second argument of onTabClick.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    public interface OnTabClickListener{
        void onTabClick(View view, int position);
    }

    public void setShowRightTopRedTip(boolean isShow) {
        // mRedTip stays null until onFinishInflate has run, so earlier calls are ignored.
        if (mRedTip != null) {
            mRedTip.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

        /**
         * The value must be 0 or 1, and this always recolors the label, even when no text
         * attribute was given.
         */
        public void setValue(int value)
        {
            _btnValue = value;
           mText.setTextColor(_textID[value]);
          mImage.setBackgroundResource(_imageID[_btnValue]);
        }


}
