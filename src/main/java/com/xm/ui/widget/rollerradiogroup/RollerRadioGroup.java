/*
 * A RadioGroup that reports each selection to a single listener as the checked child's position
 * and view id, and returns the children's texts as a list in child order. The constructor installs
 * its own checked-change listener, and reporting depends on it. A call to
 * setOnCheckedChangeListener from outside would replace it, and selections would then no longer
 * reach the OnRollerListener.
 */
package com.xm.ui.widget.rollerradiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A row of radio buttons whose data are the buttons' texts; reports the checked button's index and id. */
public class RollerRadioGroup extends RadioGroup {
    private OnRollerListener mOnRollerListener;

    public RollerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A cleared selection arrives with id -1; no view is found for it, so the null
                // check skips the callback.
                View checked = findViewById(checkedId);
                if (mOnRollerListener != null && checked != null) {
                    // The index is the position among all children, the same order getData uses,
                    // so it can index that list directly.
                    mOnRollerListener.onItemSelected(RollerRadioGroup.this, indexOfChild(checked), checkedId);
                }
            }
        });
    }

    public List<String> getData() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child must be a TextView (a RadioButton is one); any other child makes this
            // cast throw ClassCastException.
            data.add(((TextView) getChildAt(i)).getText().toString());
        }
        return data;
    }

    public void setOnRollerListener(OnRollerListener onRollerListener) {
        mOnRollerListener = onRollerListener;
    }

    public interface OnRollerListener {
        void onItemSelected(RollerRadioGroup group, int checkedIndex, int checkedId);
    }
}
