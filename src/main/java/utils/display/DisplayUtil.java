package utils.display;

import android.content.Context;
import android.util.TypedValue;

/** Converts dp and sp sizes to pixels for the XM UI widgets (ButtonTouch, XTitleBar, ListSelectItem). */
public class DisplayUtil {

    /**
     * This scales by screen density: 10 dp at density 2.0 gives 20 px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Like dp, but it also follows the user's font scale setting.
     */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
