/*
 * Robolectric tests that build a fresh Activity before each test, inflate the sample widget layout
 * into it, and find each widget by id. They compare texts, text colours and ColorDrawable
 * background colours with colour resources, then drive the widgets with synthetic touches, clicks
 * and setters. Each listener a test installs appends a string to the shared calls list, so one
 * toString comparison checks both which callbacks came and in what order.
 */
package com.xm.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xm.ui.widget.rollerradiogroup.RollerRadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import xm.com.xmuilibrary.R;

/** The XM UI widgets inflated from a layout with their attributes. */
@RunWith(RobolectricTestRunner.class)
public class XmWidgetsTest {
    private Activity activity;
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the Activity through create, start and resume before the layout is set, so
        // the widgets are inflated into a resumed Activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.xmui_widgets_sample);
    }

    private int color(int id) {
        // Gives the ARGB int of a colour resource, the same form as getCurrentTextColor and
        // ColorDrawable.getColor, so the values compare directly.
        return activity.getResources().getColor(id);
    }

    private int background(View view) {
        // The cast fails with ClassCastException if the widget's background is any other drawable
        // type, so such a change breaks the test here rather than in the comparison.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void touch(View view, int action) {
        // Every event has zero down and event times and sits at (0,0), so the moves sent below
        // never change the touch position.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** The tab button shows its label and normal look, the pressed look while touched, and reports a tap. */
    @Test
    public void buttonTouchShowsItsLooksAndReportsATap() {
        ButtonTouch button = activity.findViewById(R.id.xmui_button_touch);
        TextView label = button.findViewById(R.id.btn_tv);
        View image = button.findViewById(R.id.btn_iv);
        assertEquals("房间", label.getText().toString());
        assertEquals(color(R.color.colorTextPrimary3), label.getCurrentTextColor());
        assertEquals(color(R.color.line_color), background(image));
        // The position set here is what the tap listener receives, giving "tap 2".
        button.setPosition(2);
        button.setOnClick((view, position) -> calls.add("tap " + position));
        View area = button.findViewById(R.id.ll);

        touch(area, MotionEvent.ACTION_DOWN);
        assertEquals(color(R.color.colorPrimary), label.getCurrentTextColor());
        assertEquals(color(R.color.colorPrimary), background(image));
        touch(area, MotionEvent.ACTION_UP);
        assertEquals(color(R.color.colorTextPrimary3), label.getCurrentTextColor());
        // A second press, nine moves at the same point and a release; over both gestures, only one
        // tap reaches calls, as the assertion below requires.
        touch(area, MotionEvent.ACTION_DOWN);
        for (int i = 0; i < 9; i++) {
            touch(area, MotionEvent.ACTION_MOVE);
        }
        touch(area, MotionEvent.ACTION_UP);
        assertEquals("[tap 2]", calls.toString());

        // Setting the value alone switches the label to the pressed colour, with no touch
        // involved.
        button.setValue(1);
        assertEquals(color(R.color.colorPrimary), label.getCurrentTextColor());
    }

    /** The title bar shows its texts and background; its left button flips its image and both sides report taps. */
    @Test
    public void titleBarShowsItsTextsAndReportsTaps() {
        XTitleBar<View> bar = activity.findViewById(R.id.xmui_title_bar);
        assertEquals("摄像头设置", bar.getTitleText());
        assertEquals("编辑", bar.getRightTitleText());
        assertEquals(color(R.color.color_f5f5f7), background(bar));
        assertEquals(color(R.color.line_color), background(bar.getLeftBtn()));
        bar.setLeftClick(() -> calls.add("left"));
        bar.setRightTvClick(() -> calls.add("right"));

        // Clicking the left button then the right text must fire the two listeners in this order,
        // and the click also switches the left button's background from line_color to
        // colorPrimary.
        bar.getLeftBtn().performClick();
        bar.findViewById(R.id.right_tv).performClick();
        assertEquals("[left, right]", calls.toString());
        assertEquals(color(R.color.colorPrimary), background(bar.getLeftBtn()));
        // Hiding the title by its enum name must reach the view with id title.
        bar.setViewVisibility(XTitleBar.ViewName.mTitle, View.GONE);
        assertEquals(View.GONE, bar.findViewById(R.id.title).getVisibility());
    }

    /** A row opens its seek bar from the right icon and echoes the seek bar or the roller into its caption. */
    @Test
    public void listSelectItemOpensItsExtraViewAndEchoesIt() {
        ListSelectItem<View> seekItem = activity.findViewById(R.id.xmui_item_seekbar);
        assertEquals("提示", ((TextView) seekItem.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("0", seekItem.getRightText());
        // The listener reads the row's right value while it runs, and gets 1 once the icon has
        // been clicked.
        seekItem.setOnRightClick((item, view) -> calls.add("right " + item.getRightValue()));
        seekItem.findViewById(R.id.icon2).performClick();
        assertEquals("[right 1]", calls.toString());
        assertEquals(View.VISIBLE, seekItem.getExtraSeekbar().getVisibility());
        assertEquals(View.VISIBLE, seekItem.findViewById(R.id.extra_content).getVisibility());
        assertEquals(color(R.color.colorPrimary), background(seekItem.findViewById(R.id.icon2)));
        // Moving the seek bar rewrites the caption, so progress 40 shows as "40".
        seekItem.getExtraSeekbar().setProgress(40);
        assertEquals("40", seekItem.getRightText());

        ListSelectItem<View> rollerItem = activity.findViewById(R.id.xmui_item_roller);
        assertEquals("风速", ((TextView) rollerItem.findViewById(R.id.tv)).getText().toString());
        assertEquals(color(R.color.colorPrimary), background(rollerItem.getImageLeft()));
        RollerRadioGroup roller = rollerItem.getExtraRoller();
        // The roller starts with no buttons; two are added here, and clicking the second one
        // (index 1) must copy its label "高" into the caption.
        for (String speed : new String[]{"低", "高"}) {
            RadioButton button = new RadioButton(activity);
            button.setText(speed);
            roller.addView(button);
        }
        ((RadioButton) roller.getChildAt(1)).performClick();
        assertEquals("高", rollerItem.getRightText());

        // A disabled row paints its title in line_color.
        rollerItem.setEnabled(false);
        assertEquals(color(R.color.line_color), ((TextView) rollerItem.findViewById(R.id.tv)).getCurrentTextColor());
    }

    /** The spinner row shows its title and tip, tells a user's pick from a set one, and a right text replaces the spinner. */
    @Test
    public void spinnerSelectItemReportsPicksAndTouches() {
        SpinnerSelectItem item = activity.findViewById(R.id.xmui_spinner_item);
        assertEquals("房间", item.getTitle().getText().toString());
        assertEquals(R.id.tv_ssi_tip_1, item.getTip().getId());
        assertEquals(View.VISIBLE, item.getTip().getVisibility());
        item.getSpinner().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item,
                new String[]{"客厅", "卧室", "厨房"}));
        item.setOnItemSelectedListener((container, parent, view, position, id, touched) ->
                calls.add(position + " " + touched));
        // Running the main looper delivers the adapter's first selection, position 0, before any
        // touch, which gives the "0 false" entry.
        shadowOf(Looper.getMainLooper()).idle();

        // A touch down marks the next selection as the user's: position 1 is reported with true,
        // while position 2, set with no new touch, gets false, so the mark lasts for one selection
        // only.
        touch(item.getSpinner(), MotionEvent.ACTION_DOWN);
        item.setSelection(1);
        item.setSelection(2);
        assertEquals("[0 false, 1 true, 2 false]", calls.toString());
        assertEquals(2, item.getSelectedItemPosition());

        SpinnerSelectItem textItem = activity.findViewById(R.id.xmui_spinner_text);
        assertEquals("取消", textItem.getTvRight().getText().toString());
        // A row given a right text shows that text instead of the spinner.
        assertFalse(textItem.getSpinner().isShown());
        assertTrue(textItem.getTvRight().isShown());
    }
}
