// Stand-in for ActionBarEx (per.goweii.actionbarex, not served here): only the members this app calls.
package per.goweii.actionbarex.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlenix.smarthomeapp.R;

/** A title bar: a back icon on the left, the title in the middle, a text and an icon on the right. */
public class ActionBarCommon extends FrameLayout {
    private final TextView titleView;
    private final TextView rightText;
    private final ImageView rightIcon;

    public ActionBarCommon(Context context) {
        this(context, null);
    }

    public ActionBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView leftIcon = new ImageView(context);
        // The left icon is the screen's back button.
        leftIcon.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightText = new TextView(context);
        rightIcon = new ImageView(context);
        right.addView(rightText);
        right.addView(rightIcon);
        addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBarCommon);
            titleView.setText(a.getString(R.styleable.ActionBarCommon_abTitleText));
            rightText.setText(a.getString(R.styleable.ActionBarCommon_abRightText));
            leftIcon.setImageDrawable(a.getDrawable(R.styleable.ActionBarCommon_abLeftIcon));
            rightIcon.setImageDrawable(a.getDrawable(R.styleable.ActionBarCommon_abRightIcon));
            a.recycle();
        }
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public void setOnRightIconClickListener(View.OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void setOnRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }
}
