/*
 * A list row that inflates list_select_item into itself, reads its styled attributes in the
 * constructor and applies them to the inflated views in onFinishInflate. One index, _rightValue (0
 * or 1), picks between two icon resources for both the left and right images, and clicking either
 * image flips it. The right image also shows or hides an optional extra area holding a SeekBar
 * (mode 1) or a RollerRadioGroup (mode 2), whose value is written into the right-hand text. A
 * layout given by the caller can replace the right image and is returned as T, and setEnabled
 * greys the texts with line_color and later restores the colours read from attributes.
 */
package com.xm.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import utils.display.DisplayUtil;

import com.xm.ui.widget.rollerradiogroup.RollerRadioGroup;

import xm.com.xmuilibrary.R;

/**
 * T is the type of the root view of the RightExtraViewLayout layout; onFinishInflate casts it
 * without a check, so a mismatched T fails only where the caller uses the returned view.
 */
public class ListSelectItem<T extends View> extends LinearLayout {

    /**
     * Default text sizes in sp, used only when the matching attribute is absent and turned into px
     * with DisplayUtil.spToPx.
     */
    private static final float TITLE_TEXT_DEFAULT_SIZE = 14;
    private static final float RIGHT_TEXT_DEFAULT_SIZE = 14;
    private static final float TIP_TEXT_DEFAULT_SIZE = 12;
    /**
     * 左图片资源,必须是icon+图片模式
     */
    private int _imgLeftId[] = new int[2];
    /**
     * 右图片资源
     */
    private int _imgRightId[] = new int[2];
    /**
     * 右图片控制参数值
     */
    private int _rightValue;
    /**Item的 title
     */
    private String _text;
    /**
     * Defaults to the inflated title's current colour, and setEnabled(true) restores this value
     * after greying.
     */
    private int _textColor;
    /**
     * Item 名称 字体大小
     */
    private float _textSize;
    /**
     * Item 下面的文本提示
     */
    private String _tip;

    /**
     * Item 右边标题
     */

    private String _right;
    /**
     * A colour of 0 counts as not set, so line1 keeps its layout background.
     */
    private int _lineColor;
    /**
     * Pixel margin applied to both sides of line1; 0 leaves the layout margins as they are.
     */
    private float _lineMargin;
    private int _tipColor;
    /**
     * Tip 的字体大小
     */
    private float _tipSize;
    private int _rightColor;
    private float _rightSize;
    /**
     * Both image views are looked up in onFinishInflate, so they are null until inflation has
     * finished.
     */
    private ImageView _imageLeft = null;
    private ImageView _imageRight = null;
    /**
     * 其他控件的布局文件id
     */
    private int rightExViewId;
    private FrameLayout rightExtraViewLayout;
    /**
     * The first child of rightExtraViewLayout after the caller's layout is inflated into it.
     */
    private T rightExView;
    private View mLine1, mLine2;
    private OnLeftImageClickListener mOnLeftImageClickListener;
    private OnRightImageClickListener mOnRightImageClickListener;
    /**
     * Gates both image click handlers, apart from the view's own enabled state.
     */
    private Boolean mEnableFlag = true;
    private FrameLayout extraFrame;
    private SeekBar extraSeekbar;
    private RollerRadioGroup extraRoller;
    private ViewStub extraViewStub;
    /**
     * 1 shows a SeekBar and 2 a RollerRadioGroup in the extra area; any other value inflates no
     * extra area.
     */
    private int extraMode = 0;
    /**
     * When false, no click listener is set on the right image.
     */
    private boolean rightClickable;
    private LinearLayout leftContent;
    /**
     * Pixel left margin for left_content; the default is 8dp.
     */
    private float leftMargin;
    /**
     * Read only when setupExtraView runs from onFinishInflate, so changing it afterwards neither
     * adds nor removes the SeekBar listener.
     */
    private boolean isShowSeekBarResult = true;
    /**
     * 右图片宽，高
     */
    private float rightImgWidth;
    private float rightImgHeight;
    /**
     * 左图片宽高
     */
    private float leftImgWidth;
    private float leftIImgHeight;

    public ListSelectItem(Context context) {
        this(context, null);
    }

    public ListSelectItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * Inflates first, then reads attributes, and only stores them; the views are configured later
     * in onFinishInflate.
     */
    public ListSelectItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflation has to come before the attribute reads, because the default colours below are
        // taken from the inflated TextViews.
        LayoutInflater.from(context).inflate(R.layout.list_select_item, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListSelectItem);

        // Each icon pair holds the images for index 0 and index 1; a missing attribute gives
        // resource 0.
        _imgLeftId[0] = a.getResourceId(R.styleable.ListSelectItem_ImageLeft1, 0);
        _imgLeftId[1] = a.getResourceId(R.styleable.ListSelectItem_ImageLeft2, 0);
        _imgRightId[0] = a.getResourceId(R.styleable.ListSelectItem_ImageRight1, 0);
        _imgRightId[1] = a.getResourceId(R.styleable.ListSelectItem_ImageRight2, 0);

        // IconValue is used as an index into the two-entry icon arrays, so any value other than
        // 0 or 1 fails in onFinishInflate.
        _rightValue = a.getInteger(R.styleable.ListSelectItem_IconValue, 0);
        _text = a.getString(R.styleable.ListSelectItem_Title);
        TextView titleView = findViewById(R.id.tv);
        _textColor = a.getColor(R.styleable.ListSelectItem_ItemTitleColor, titleView != null ? titleView.getCurrentTextColor() : 0);
        // getDimension returns pixels, so both the attribute and the sp default end up in px,
        // which onFinishInflate applies with COMPLEX_UNIT_PX.
        _textSize = a.getDimension(R.styleable.ListSelectItem_ItemTitleSize, DisplayUtil.spToPx(context, TITLE_TEXT_DEFAULT_SIZE));

        TextView tipView = findViewById(R.id.tv_tip);
        _tipColor = a.getColor(R.styleable.ListSelectItem_ItemTipColor, tipView != null ? tipView.getCurrentTextColor() : 0);
        _tip = a.getString(R.styleable.ListSelectItem_Tip);
        _tipSize = a.getDimension(R.styleable.ListSelectItem_ItemTipSize, DisplayUtil.spToPx(context, TIP_TEXT_DEFAULT_SIZE));

        _right = a.getString(R.styleable.ListSelectItem_Cap);
        TextView rightTextView = findViewById(R.id.tv_right);
        _rightColor = a.getColor(R.styleable.ListSelectItem_CapColor, rightTextView != null ? rightTextView.getCurrentTextColor() : 0);
        _rightSize = a.getDimension(R.styleable.ListSelectItem_CapSize, DisplayUtil.spToPx(context, RIGHT_TEXT_DEFAULT_SIZE));

        _lineColor = a.getColor(R.styleable.ListSelectItem_LineColor, 0);
        _lineMargin = a.getDimension(R.styleable.ListSelectItem_LineMargin, 0);

        extraMode = a.getInt(R.styleable.ListSelectItem_ExtraMode, 0);
        // For example, at a density of 2.0, dp2px(8) gives 16px.
        leftMargin = a.getDimension(R.styleable.ListSelectItem_leftMargin, dp2px(8));
        // Resource id of a layout inflated in place of the right image; 0 when the attribute is
        // absent.
        rightExViewId = a.getResourceId(R.styleable.ListSelectItem_RightExtraViewLayout, 0);
        rightClickable = a.getBoolean(R.styleable.ListSelectItem_RightClickable, true);


        rightImgWidth = a.getDimension(R.styleable.ListSelectItem_ImageRightWidth, 0);
        rightImgHeight = a.getDimension(R.styleable.ListSelectItem_ImageRightHeight, 0);
        leftImgWidth = a.getDimension(R.styleable.ListSelectItem_ImageLeftWidth, 0);
        leftIImgHeight = a.getDimension(R.styleable.ListSelectItem_ImageLeftHeight, 0);

        // Every attribute must be copied out before recycle; they are applied in
        // onFinishInflate.
        a.recycle();


    }

    /**
     * Converts dp to px with the display metrics and truncates: 15dp at density 1.5 gives 22.5, so
     * 22.
     */
    private int dp2px(int dps) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());

    }

    /**
     * Installs a listener that copies the control's current value into tv_right. It needs the stub
     * to be inflated and the controls found first, so it is called only from onFinishInflate.
     */
    private void setupExtraView() {
        if (extraMode == 1) {
            if(isShowSeekBarResult) {
                extraSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        TextView rightView = (TextView) getRightView();
                        if (rightView != null) {
                            // The progress is shown as a plain decimal, so progress 37 sets the
                            // text "37".
                            rightView.setText(progress + "");
                        }
                    }
                });
            }
        } else if (extraMode == 2) {
            extraRoller.setOnRollerListener(new RollerRadioGroup.OnRollerListener() {
                @Override
                public void onItemSelected(RollerRadioGroup group, int checkedIndex, int checkedId) {
                    // The label is read from the roller's data list at the checked index.
                    String s = group.getData().get(checkedIndex);
                    TextView rightView = (TextView) getRightView();
                    if (rightView != null) {
                        rightView.setText(s + "");
                    }
                }
            });
        }
    }

    /**
     * Throws unless extraMode is 2; in any other mode the roller was never looked up.
     */
    public RollerRadioGroup getExtraRoller() {

        if (extraMode != 2) {
            throw new RuntimeException("extraMode = " + extraMode + "，不应该获取ExtraRoller");
        }
        return extraRoller;
    }

    /**
     * Throws unless extraMode is 1; in any other mode the SeekBar was never looked up.
     */
    public SeekBar getExtraSeekbar() {
        if (extraMode != 1) {
            throw new RuntimeException("extraMode = " + extraMode + " ，不应该获取ExtraSeekbar");
        }
        return extraSeekbar;
    }

    public ImageView getImageLeft() {
        return _imageLeft;
    }

    public T getRightExtraView() {
        return rightExView;
    }

    /**
     * Returns null only when tv_right cannot be found.
     */
    public String getRightText() {
        TextView rightView = (TextView) getRightView();
        if (rightView != null) {
            return rightView.getText().toString();
        }
        return null;
    }

    /**
     * The current 0/1 index shared by the left icon, the right icon and the extra-area state.
     */
    public int getRightValue() {
        return _rightValue;
    }

    /**
     * Returns tv_right cast to TextView, which callers in this class rely on when they cast it
     * back.
     */
    public View getRightView() {
        return (TextView) findViewById(R.id.tv_right);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        // Both controls live in the same stub, so the stub is inflated for either mode and the
        // unused control is hidden.
        if (extraMode == 1 || extraMode == 2) {
            extraViewStub = (ViewStub) findViewById(R.id.extra_view_stub);
            extraViewStub.inflate();
            extraFrame = (FrameLayout) findViewById(R.id.extra_content);
            extraSeekbar = findViewById(R.id.extra_seekbar);
            extraRoller = findViewById(R.id.extra_roller);
            extraSeekbar.setVisibility(extraMode == 1 ? VISIBLE : GONE);
            extraRoller.setVisibility(extraMode == 2 ? VISIBLE : GONE);
            setupExtraView();
        }

        leftContent = findViewById(R.id.left_content);
        ((MarginLayoutParams) leftContent.getLayoutParams()).leftMargin = (int) leftMargin;
        _imageLeft = (ImageView) findViewById(R.id.icon);
        if(_imageLeft!=null) {
            // _rightValue selects each image's starting icon, and a missing icon gives resource 0,
            // which leaves no background.
            _imageLeft.setBackgroundResource(_imgLeftId[_rightValue]);
        }
        _imageRight = (ImageView) findViewById(R.id.icon2);
        if(_imageRight!=null) {
            _imageRight.setBackgroundResource(_imgRightId[_rightValue]);
        }
        _imageRight.setClickable(rightClickable);
        rightExtraViewLayout = (FrameLayout) findViewById(R.id.right_ex_view_layout);
        // With an extra layout, it is inflated into the frame, the frame is shown and the right
        // image is hidden.
        if (rightExViewId != 0) {
            LayoutInflater.from(getContext()).inflate(rightExViewId, rightExtraViewLayout, true);
            rightExView = (T) rightExtraViewLayout.getChildAt(0);
            rightExtraViewLayout.setVisibility(VISIBLE);
            _imageRight.setVisibility(GONE);
        }


        TextView tv_Title = (TextView) findViewById(R.id.tv);
        // Colour and size are applied only when the Title attribute is set; otherwise the layout's
        // title text stays.
        if (_text != null && tv_Title != null) {
            tv_Title.setText(_text);
            tv_Title.setTextColor(_textColor);
            tv_Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, _textSize);
        }
        TextView tip = (TextView) findViewById(R.id.tv_tip);
        if (_tip != null && tip != null) {
            tip.setVisibility(VISIBLE);
            tip.setText(_tip);
            tip.setTextColor(_tipColor);
            tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, _tipSize);
        }
        TextView tv_Right = (TextView) findViewById(R.id.tv_right);
        // Without a Cap attribute, the right text view is hidden.
        if (_right != null && tv_Right != null) {
            tv_Right.setText(_right);
            tv_Right.setTextColor(_rightColor);
            tv_Right.setTextSize(TypedValue.COMPLEX_UNIT_PX, _rightSize);
        } else {
            tv_Right.setVisibility(View.GONE);
        }


        mLine1 = findViewById(R.id.line1);
        if (_lineColor != 0 && mLine1 != null) {
            mLine1.setBackgroundColor(_lineColor);
        }
        if (_lineMargin != 0 && mLine1 != null) {
            ((MarginLayoutParams) mLine1.getLayoutParams()).leftMargin = (int) _lineMargin;
            ((MarginLayoutParams) mLine1.getLayoutParams()).rightMargin = (int) _lineMargin;

        }

        // A left click flips _rightValue between 0 and 1 and redraws only the left icon, then
        // notifies the listener, which therefore sees the new value.
        _imageLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEnableFlag) {
                    _rightValue = _rightValue == 0 ? 1 : 0;
                    _imageLeft.setBackgroundResource(_imgLeftId[_rightValue]);

                    if (mOnLeftImageClickListener != null) {
                        mOnLeftImageClickListener.onClick(ListSelectItem.this, view);
                    }
                }
            }

        });

        if (rightClickable) {
            // A right click flips the index, redraws the icon and syncs the extra area: going from
            // 0 to 1 calls toggleExtraView(false), which shows the frame, and going from 1 to 0
            // hides it.
            _imageRight.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mEnableFlag) {
                        _rightValue = _rightValue == 0 ? 1 : 0;
                        _imageRight.setBackgroundResource(_imgRightId[_rightValue]);
                        toggleExtraView(_rightValue == 0);
                        if (mOnRightImageClickListener != null) {
                            mOnRightImageClickListener.onClick(ListSelectItem.this, view);
                        }
                    }
                }
            });

        }
        // Size overrides run last, once both image views have been found.
        setRightImageWidthHeight(rightImgWidth, rightImgHeight);
        setLeftImagWidthHeight(leftImgWidth, leftIImgHeight);
    }

    /**
     * Only turns the image click handling on or off; the views themselves stay enabled.
     */
    public void setCheckBoxEnable(Boolean state) {
        this.mEnableFlag = state;

    }


    /**
     * Disabling greys the title, tip and right text with line_color. Enabling restores the colours
     * read from attributes, not colours set later through setTitleColor or setRightTextColor.
     */
    @Override
    public void setEnabled(boolean enabled) {
        _imageRight = (ImageView) findViewById(R.id.icon2);
        _imageRight.setEnabled(enabled);
        _imageLeft = (ImageView) findViewById(R.id.icon);
        _imageLeft.setEnabled(enabled);
        TextView tvName = (TextView) findViewById(R.id.tv);
        tvName.setEnabled(enabled);
        if (tvName != null) {
            tvName.setTextColor(enabled ? _textColor : getResources().getColor(R.color.line_color));
        }
        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setEnabled(enabled);
        if (tvTip != null) {
            tvTip.setTextColor(enabled ? _tipColor : getResources().getColor(R.color.line_color));
        }
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setEnabled(enabled);
        if (tvRight != null) {
            tvRight.setTextColor(enabled ? _rightColor : getResources().getColor(R.color.line_color));
        }
        if (rightExView != null) {
            rightExView.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    /**
     * The size is applied only when both values are non-zero, by changing the existing layout
     * params in place.
     */
    public void setLeftImagWidthHeight(float w, float h) {
        leftImgWidth = w;
        leftIImgHeight = h;
        if (leftImgWidth != 0 && leftIImgHeight != 0) {
            ViewGroup.LayoutParams layoutParams = _imageLeft.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) leftImgWidth;
                layoutParams.height = (int) leftIImgHeight;
            }
        }
    }

    /**
     * res is an index (0 or 1) into the left icon pair, not a resource id, and it also updates the
     * shared _rightValue.
     */
    public void setLeftImage(int res) {
        _rightValue = res;
        _imageLeft.setBackgroundResource(_imgLeftId[res]);
    }

    public void setOnLeftClick(OnLeftImageClickListener clickListener) {
        mOnLeftImageClickListener = clickListener;
    }

    public void setOnRightClick(OnRightImageClickListener clickListener) {
        mOnRightImageClickListener = clickListener;
    }

    /**
     * res is an index (0 or 1) into the right icon pair, and it also updates the shared
     * _rightValue.
     */
    public void setRightImage(int res) {
        _rightValue = res;
        _imageRight.setBackgroundResource(_imgRightId[res]);
    }

    /**
     * Sets the image content, which is drawn over the background icon; _rightValue is left
     * unchanged.
     */
    public void setRightImage(Bitmap bitmap) {
        _imageRight.setImageBitmap(bitmap);
    }

    public void setRightImageWidthHeight(float w, float h) {
        rightImgWidth = w;
        rightImgHeight = h;
        if (rightImgWidth != 0 && rightImgHeight != 0) {
            ViewGroup.LayoutParams layoutParams = _imageRight.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = (int) rightImgWidth;
                layoutParams.height = (int) rightImgHeight;
            }

        }
    }

    /**
     * A null text is ignored, so the current text stays.
     */
    public void setRightText(String text) {
        TextView rightView = (TextView) getRightView();
        if (text != null && rightView != null) {
            rightView.setText(text);
        }
    }

    public void setRightTextColor(int color) {
        TextView rightView = (TextView) getRightView();
        rightView.setTextColor(color);
    }

    public void setShowSeekBarResult(boolean showSeekBarResult) {
        isShowSeekBarResult = showSeekBarResult;
    }

    /**
     * A null tip hides the tip; a non-null tip re-applies the attribute colour and size before the
     * text is set.
     */
    public void setTip(String tip) {
        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        if (tip != null) {
            tvTip.setVisibility(VISIBLE);
            tvTip.setTextColor(_tipColor);
            tvTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, _tipSize);
            tvTip.setText(tip);
        } else {
            tvTip.setVisibility(GONE);
        }
    }

    /**
     * A null title is ignored.
     */
    public void setTitle(String title) {
        if (title != null) {
            TextView tv = (TextView) findViewById(R.id.tv);
            tv.setText(title);
        }
    }

    public void setTitleColor(int color) {
        TextView textView = (TextView) findViewById(R.id.tv);
        textView.setTextColor(color);
    }

    /**
     * Flips based on the frame's current visibility: a visible frame is hidden and the index set
     * to 0, and a hidden frame is shown and the index set to 1. It does nothing outside modes 1
     * and 2.
     */
    public void toggleExtraView() {
        //如果处于显示模式，则进行隐藏
        if (extraMode == 1 || extraMode == 2) {
            boolean collapsed = extraFrame.getVisibility() == View.VISIBLE;
            extraFrame.setVisibility(collapsed ? View.GONE : View.VISIBLE);
            _rightValue = collapsed ? 0 : 1;
            _imageRight.setBackgroundResource(_imgRightId[_rightValue]);
        }

    }

    /**
     * collapsed true hides the frame and sets index 0; false shows it and sets index 1; the right
     * icon is redrawn to match.
     */
    public void toggleExtraView(boolean collapsed) {
        if (extraMode == 1 || extraMode == 2) {
            extraFrame.setVisibility(collapsed ? View.GONE : View.VISIBLE);
            _rightValue = collapsed ? 0 : 1;
            _imageRight.setBackgroundResource(_imgRightId[_rightValue]);
        }
    }

    /**
     * Called after the index has flipped, so getRightValue returns the new state.
     */
    public interface OnLeftImageClickListener {
        void onClick(ListSelectItem listSelectItem, View view);
    }

    public interface OnRightImageClickListener {
        void onClick(ListSelectItem listSelectItem, View view);
    }
}
