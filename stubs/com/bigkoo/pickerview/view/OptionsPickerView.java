// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A bottom dialog with up to three columns of rows. Tapping a row selects it in its column;
 * "确定" closes the dialog and reports the selected index of each column, "取消" just closes it.
 */
public class OptionsPickerView {
    private final OptionsPickerBuilder builder;
    private final int[] selected = new int[3];
    private final LinearLayout[] columns = new LinearLayout[3];
    private List<?> options1;
    private List<?> options2;
    private List<?> options3;
    /** Whether column 2 lists options2.get(selected 1) and column 3 options3.get(1).get(2). */
    private boolean linked;
    private View clickedView;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    /** One column. */
    public void setPicker(List<?> options) {
        A(options, null, null);
    }

    public void B(List<?> options) {
        setPicker(options);
    }

    /** Linked columns: each later column depends on the rows selected before it. */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        A(options1, options2, options3);
        linked = true;
    }

    /** Independent columns; a null list leaves its column out. */
    public void A(List<?> options1, List<?> options2, List<?> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        linked = false;
    }

    public void setSelectOptions(int option1) {
        selected[0] = option1;
    }

    public void D(int option1) {
        setSelectOptions(option1);
    }

    public void E(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
    }

    public void show() {
        v(null);
    }

    public void u() {
        show();
    }

    /** Shows the picker; the view is handed back to the listener. */
    public void v(View view) {
        clickedView = view;
        Context context = builder.context;
        // The picker always opens in a Dialog. In the library, a Dialog is used only when dialog
        // mode is requested; otherwise the picker is attached to the Activity's decor view at the
        // bottom.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(bar, "取消", builder.cancelColor, Gravity.START);
        TextView submit = button(bar, "确定", builder.submitColor, Gravity.END);
        root.addView(bar);
        LinearLayout body = new LinearLayout(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                builder.textSize * builder.lineSpacing * 6, context.getResources().getDisplayMetrics());
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Each column here is a ScrollView of plain TextViews, and a row becomes selected when it
        // is tapped. In the library, each column is a wheel and the selection is the row scrolled
        // to the centre.
        for (int i = 0; i < 3; i++) {
            columns[i] = null;
            if (i == 0 || (i == 1 ? options2 : options3) != null) {
                ScrollView scroll = new ScrollView(context);
                columns[i] = new LinearLayout(context);
                columns[i].setOrientation(LinearLayout.VERTICAL);
                scroll.addView(columns[i]);
                body.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
        fill(0);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], clickedView);
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView button(LinearLayout bar, String text, int color, int gravity) {
        TextView button = new TextView(builder.context);
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(gravity);
        int pad = dp(12);
        button.setPadding(pad, pad, pad, pad);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** The rows of a column, as its lists and the earlier selections give them. */
    private List<?> rows(int column) {
        if (column == 0) {
            return options1;
        }
        List<?> list = column == 1 ? options2 : options3;
        if (!linked || list == null) {
            return list;
        }
        for (int i = 0; i < column; i++) {
            if (selected[i] >= list.size()) {
                return null;
            }
            list = (List<?>) list.get(selected[i]);
        }
        return list;
    }

    /** Rebuilds the rows of this column and the ones after it, keeping each selection in range. */
    private void fill(int from) {
        for (int i = from; i < 3; i++) {
            if (columns[i] == null) {
                continue;
            }
            columns[i].removeAllViews();
            List<?> rows = rows(i);
            int size = rows == null ? 0 : rows.size();
            selected[i] = Math.max(0, Math.min(selected[i], size - 1));
            for (int r = 0; r < size; r++) {
                Object item = rows.get(r);
                TextView row = new TextView(builder.context);
                row.setText(item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
                row.setTextColor(r == selected[i] ? builder.submitColor : 0xFF999999);
                row.setGravity(Gravity.CENTER);
                int padV = (int) (row.getTextSize() * (builder.lineSpacing - 1) / 2);
                row.setPadding(dp(builder.padding), padV, dp(builder.padding), padV);
                final int column = i;
                final int index = r;
                row.setOnClickListener(v -> {
                    selected[column] = index;
                    if (linked) {
                        for (int j = column + 1; j < 3; j++) {
                            selected[j] = 0;
                        }
                    }
                    fill(column);
                });
                columns[i].addView(row);
            }
        }
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density);
    }
}
