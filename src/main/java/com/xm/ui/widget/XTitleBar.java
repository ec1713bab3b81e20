/*
 * A custom title bar inflates a fixed layout into itself, reads styled XML attributes in the
 * constructor, and applies them to its child views once inflation finishes. The constructor only
 * stores values in fields. onFinishInflate looks up the child views, then sets their text, sizes,
 * drawables, background, click handlers and an optional extra right view. Each image button holds
 * a two-drawable array and a 0/1 index that a tap or a setter changes. Taps are forwarded to
 * listener interfaces, and most public setters need onFinishInflate to have run because the view
 * fields are null until then.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import utils.display.DisplayUtil;

import xm.com.xmuilibrary.R;

public class XTitleBar<T> extends RelativeLayout {
    private TextView mTitle;
    private ImageView mLeftIv;
    private TextView mLeftTv;
    private ImageView mRightIv;
    private TextView mRightTv;
    private ImageView mSecondRightIv;
    private RelativeLayout rl;
    private int _titleColor = 0;
    private float _titleSize = 0;
    private String _titleText;
    /**
     * Slot 0 holds the normal drawable and slot 1 the selected one. A resource id of 0 in slot 0
     * means no drawable is applied at inflation.
     */
    private int[] _leftImageID = new int[2];
    private int _leftTextColor = 0;
    private float _leftTextSize = 0;
    private String _leftText;
    private int[] _rightImageID = new int[2];
    private int[] _secondRightImageID = new int[2];
    private int _rightTextColor = 0;
    private float _rightTextSize = 0;
    private String _rightText;
    /**
     * This is the current index into _leftImageID. The second right and right buttons keep their
     * own indexes in the next two fields.
     */
    private int _btnValue = 0;
    private int _secondRightBtnValue = 0;
    private int _rightBtnValue = 0;
    private int _rightTextMaxEms = 10;
    private boolean _rightTextSingleLine = false;
    private String _rightTextEllipsize;
    private int _bgColor = 0;
    private OnLeftClickListener mOnLeftClick;
    private OnRightClickListener mOnRightClick;
    private OnSecondRightClickListener mOnSecondRightClick;
    private int rightExViewId;//右侧额外显示的控件
    private FrameLayout rightExtraViewLayout;//右侧额外显示的控件的容器
    /**
     * The first child of rightExtraViewLayout, cast to T without a runtime check.
     */
    private T rightExView;

    public XTitleBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's views children here, which initView later
        // finds by id.
        LayoutInflater.from(context).inflate(R.layout.item_title_bar, this, true);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XTitleBar);

        _titleText = ta.getString(R.styleable.XTitleBar_TitleText);
        _titleColor = ta.getColor(R.styleable.XTitleBar_TitleTextColor, 0);
        // getDimension returns pixels, and the 18 dp fallback is converted to pixels the same way,
        // so every stored size is in px.
        _titleSize = ta.getDimension(R.styleable.XTitleBar_TitleTextSize, DisplayUtil.dpToPx(context, 18.0F));
        // All three indexes start from the same ImageValue attribute. It must be 0 or 1 because it
        // indexes two-slot arrays; for example, 1 makes every image button start on its selected
        // drawable.
        _btnValue = ta.getInteger(R.styleable.XTitleBar_ImageValue, 0);
        _secondRightBtnValue = ta.getInteger(R.styleable.XTitleBar_ImageValue, 0);
        _rightBtnValue = ta.getInteger(R.styleable.XTitleBar_ImageValue, 0);

        _leftImageID[0] = ta.getResourceId(R.styleable.XTitleBar_LeftBtn_Nor, 0);
        _leftImageID[1] = ta.getResourceId(R.styleable.XTitleBar_LeftBtn_Sel, 0);

        _leftText = ta.getString(R.styleable.XTitleBar_LeftText);
        _leftTextColor = ta.getColor(R.styleable.XTitleBar_LeftTextColor, 0);
        _leftTextSize = ta.getDimension(R.styleable.XTitleBar_LeftTextSize, DisplayUtil.dpToPx(context, 18.0F));

        _rightImageID[0] = ta.getResourceId(R.styleable.XTitleBar_RightBtn_Nor, 0);
        _rightImageID[1] = ta.getResourceId(R.styleable.XTitleBar_RightBtn_Sel, 0);

        _secondRightImageID[0] = ta.getResourceId(R.styleable.XTitleBar_SecondRightBtn_Nor, 0);
        _secondRightImageID[1] = ta.getResourceId(R.styleable.XTitleBar_SecondRightBtn_Sel, 0);

        _rightText = ta.getString(R.styleable.XTitleBar_RightText);
        _rightTextColor = ta.getColor(R.styleable.XTitleBar_RightTextColor, 0);
        _rightTextSize = ta.getDimension(R.styleable.XTitleBar_RightTextSize, DisplayUtil.dpToPx(context, 18.0F));
        _rightTextMaxEms = ta.getInt(R.styleable.XTitleBar_RightTextMaxEms, 10);
        _rightTextSingleLine = ta.getBoolean(R.styleable.XTitleBar_RightTextSingleLine, false);
        _rightTextEllipsize = ta.getString(R.styleable.XTitleBar_RightTextEllipsize);
        // A background color of 0 is later treated as unset.
        _bgColor = ta.getColor(R.styleable.XTitleBar_android_background, 0);

        // A value of 0 means no extra right view is inflated.
        rightExViewId = ta.getResourceId(R.styleable.XTitleBar_TitleRightExtraViewLayout, 0);

        // The TypedArray must be recycled after the last read and not used afterwards.
        ta.recycle();

    }

    /**
     * The casts assume the layout's ids belong to views of these types; any other type throws
     * ClassCastException here.
     */
    private void initView() {
        rl = (RelativeLayout) this.findViewById(R.id.item_title_bar);
        mLeftIv = (ImageView) this.findViewById(R.id.left_ib);
        mLeftTv = (TextView) this.findViewById(R.id.left_tv);

        mTitle = (TextView) this.findViewById(R.id.title);

        mRightIv = (ImageView) this.findViewById(R.id.right_ib);
        mRightTv = (TextView) this.findViewById(R.id.right_tv);

        mSecondRightIv = (ImageView) this.findViewById(R.id.second_right_Iv);
    }

    public ImageView getLeftBtn() {
        return mLeftIv;
    }

    public ImageView getRightBtn() {
        return mRightIv;
    }

    /**
     * Unlike getTitleText, this trims surrounding whitespace.
     */
    public String getRightTitleText() {
        return mRightTv.getText().toString().trim();
    }

    public ImageView getSecondRightBtn() {
        return this.mSecondRightIv;
    }


    /**
     * This returns the stored index, which taps and setSecondRightValue keep in step with the
     * shown drawable.
     */
    public int getSecondRightValue() {
        return this._secondRightBtnValue;
    }

    public String getTitleText() {
        return mTitle.getText().toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This lookup must come first because every step below reads the view fields it fills.
        initView();
        // The title is styled only when the TitleText attribute is present; otherwise the layout's
        // own title text and style stay unchanged.
        if (null != this._titleText && null != mTitle) {
            mTitle.setText(_titleText);
            mTitle.setTextColor(this._titleColor);
            // PX is used because the size is already in pixels. For example, 18 dp on a density of
            // 3 gives 54 px, and passing 54 as sp would scale it again.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, this._titleSize);
        }
        if (null != this._leftText) {
            if (mLeftTv.getVisibility() != View.VISIBLE) {
                mLeftTv.setVisibility(View.VISIBLE);
            }
            mLeftTv.setText(_leftText);
            mLeftTv.setTextColor(_leftTextColor);
            mLeftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, _leftTextSize);
        }
        // The drawable slot is picked by the current index, so index 1 shows _leftImageID[1].
        if (this._leftImageID[0] != 0 && null != mLeftIv) {
            mLeftIv.setBackgroundResource(this._leftImageID[this._btnValue]);
        }

        if (null != this._rightText) {
            mRightTv.setText(_rightText);
            mRightTv.setTextColor(_rightTextColor);
            mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, _rightTextSize);
            mRightTv.setMaxEms(_rightTextMaxEms);
            // Long right text is cut with an ellipsis at the end once it exceeds the max ems
            // width.
            mRightTv.setEllipsize(TextUtils.TruncateAt.END);
            mRightTv.setSingleLine(_rightTextSingleLine);
        }
        if (this._rightImageID[0] != 0 && mRightIv != null) {
            mRightIv.setBackgroundResource(this._rightImageID[this._rightBtnValue]);
        }
        if (this._secondRightImageID[0] != 0 && mSecondRightIv != null) {
            mSecondRightIv.setBackgroundResource(this._secondRightImageID[this._secondRightBtnValue]);
        }
        if(mLeftIv != null){
            mLeftIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the left index between 0 and 1, so each tap alternates the normal
                    // and selected drawable. For example, index 0 becomes 1 and shows
                    // _leftImageID[1]. The right image button keeps its own index.
                    XTitleBar.this._btnValue = XTitleBar.this._btnValue == 0 ? 1 : 0;
                    mLeftIv.setBackgroundResource(XTitleBar.this._leftImageID[_btnValue]);
                    if (mOnLeftClick != null) {
                        mOnLeftClick.onLeftclick();
                    }
                }
            });
        }
        // A tap on the left text only notifies the listener and does not toggle the left drawable.
        if (null != mLeftTv) {
            mLeftTv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnLeftClick != null)
                        mOnLeftClick.onLeftclick();
                }
            });
        }
        if(mRightIv != null){
            mRightIv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This toggles the right button's own 0/1 index, separate from the left
                    // image button's _btnValue.
                    XTitleBar.this._rightBtnValue = XTitleBar.this._rightBtnValue == 0 ? 1 : 0;
                    mRightIv.setBackgroundResource(XTitleBar.this._rightImageID[_rightBtnValue]);

                    if (mOnRightClick != null)
                        mOnRightClick.onRightClick();
                }
            });
        }
        // Returning false leaves the touch unconsumed, so the click listener above still receives
        // the tap.
        if(null != mRightIv){
            mRightIv.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }

        if (mSecondRightIv != null) {
            mSecondRightIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second right button toggles its own index and then notifies its
                    // listener, in the same way as the left and right image buttons.
                    XTitleBar.this._secondRightBtnValue = XTitleBar.this._secondRightBtnValue == 0 ? 1 : 0;
                    mSecondRightIv.setBackgroundResource(XTitleBar.this._secondRightImageID[XTitleBar.this._secondRightBtnValue]);
                    if (mOnSecondRightClick != null) {
                        mOnSecondRightClick.onSecondRightClick();
                    }
                }
            });
        }

        // The right text shares mOnRightClick with the right image but does not toggle any
        // drawable.
        if (null != mRightTv) {
            mRightTv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnRightClick != null)
                        mOnRightClick.onRightClick();
                }
            });
        }

        // Because 0 means unset, a fully transparent background color is not applied here.
        if (_bgColor != 0) {
            setBackgroundColor(_bgColor);
        }

        rightExtraViewLayout = (FrameLayout) this.findViewById(R.id.right_ex_view_layout);
        if (rightExViewId != 0) {
            // With attachToRoot true, the layout's root is added to the container, and child 0 is
            // then taken as rightExView. Because T is erased, a wrong type fails only where the
            // value is used as T.
            LayoutInflater.from(getContext()).inflate(rightExViewId, rightExtraViewLayout, true);
            /*获取对象*/
            rightExView = (T) rightExtraViewLayout.getChildAt(0);
            // The container is made visible only when an extra view was inflated.
            rightExtraViewLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The drawable is refreshed immediately using the current left index. The null check allows
     * calls before inflation.
     */
    public void setLeftBtnResource(int id_Nor, int id_Sel) {
        this._leftImageID[0] = id_Nor;
        this._leftImageID[1] = id_Sel;
        if (null != mLeftIv) mLeftIv.setBackgroundResource(_leftImageID[_btnValue]);
    }

    /**
     * value must be 0 or 1 because it indexes a two-slot array.
     */
    public void setLeftBtnValue(int value) {
        this._btnValue = value;
        // Unlike setLeftBtnResource, there is no null check, so this must run after
        // onFinishInflate.
        mLeftIv.setBackgroundResource(_leftImageID[_btnValue]);
    }

    /**
     * setLeftTvClick writes the same field, so the last call wins, and both the left image and the
     * left text fire that listener.
     */
    public void setLeftClick(OnLeftClickListener leftClick_Listener) {
        this.mOnLeftClick = leftClick_Listener;
    }


    public void setLeftTitleText(String text) {
        this.mLeftTv.setText(text);
    }

    public void setLeftTvClick(OnLeftClickListener leftTvClick) {
        this.mOnLeftClick = leftTvClick;
    }

    /**
     * Only the left image is affected; the left text keeps its visibility.
     */
    public void setLeftVisible(int visible) {
        mLeftIv.setVisibility(visible);
    }

    /**
     * This sets the right button's own index, and the value must be 0 or 1.
     */
    public void setRightBtnValue(int value) {
        this._rightBtnValue = value;
        mRightIv.setBackgroundResource(_rightImageID[_rightBtnValue]);
    }

    /**
     * setRightTvClick writes the same field, so the right image and right text share whichever
     * listener was set last.
     */
    public void setRightIvClick(OnRightClickListener rightClick_Listener) {
        this.mOnRightClick = rightClick_Listener;
    }

    public void setRightTitleText(String text) {
        mRightTv.setText(text);
    }

    public void setRightTvClick(OnRightClickListener rightTvClick) {
        this.mOnRightClick = rightTvClick;
    }

    public void setSecondRightIvVisible(int visible) {
        mSecondRightIv.setVisibility(visible);
    }

    /**
     * This sets the listener fired after the second right image toggles its drawable.
     */
    public void setSecondRightTvClick(OnSecondRightClickListener listener) {
        this.mOnSecondRightClick = listener;
    }

    /**
     * The value must be 0 or 1 because it indexes the two-slot _secondRightImageID.
     */
    public void setSecondRightValue(int value) {
        this._secondRightBtnValue = value;
        mSecondRightIv.setBackgroundResource(_secondRightImageID[_secondRightBtnValue]);
    }

    public void setTitleText(String titltString) {
        mTitle.setText(titltString);
    }

    /**
     * A null name is ignored. The second right image is not in ViewName, so
     * setSecondRightIvVisible covers it.
     */
    public void setViewVisibility(ViewName viewname, int visibility) {
        if (viewname == null) {
            return;
        }
        switch (viewname) {
            case mLeftIv:
                this.mLeftIv.setVisibility(visibility);
                break;
            case mLeftTv:
                this.mLeftTv.setVisibility(visibility);
                break;
            case mTitle:
                this.mTitle.setVisibility(visibility);
                break;
            case mRightIv:
                this.mRightIv.setVisibility(visibility);
                break;
            case mRightTv:
                this.mRightTv.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    /**
     * For the image button, the callback runs after the drawable has already switched.
     */
    public interface OnLeftClickListener {
        void onLeftclick();
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    public interface OnSecondRightClickListener {
        void onSecondRightClick();
    }

    /**
     * Each constant is matched in setViewVisibility to the view field of the same name.
     */
    public enum ViewName {
        mLeftIv,
        mLeftTv,
        mTitle,
        mRightIv,
        mRightTv
    }

}
