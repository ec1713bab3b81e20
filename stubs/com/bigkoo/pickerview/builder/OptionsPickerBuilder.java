// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.view.OptionsPickerView;

/** Options for an {@link OptionsPickerView}; the listener gets the chosen index of each column. */
public class OptionsPickerBuilder {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public final Context context;
    public final OnOptionsSelectListener listener;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int padding = 6;
    public float lineSpacing = 1.6f;
    public int textSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder b(int color) {
        return setSubmitColor(color);
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder f(int color) {
        return setCancelColor(color);
    }

    /** Side padding of each row, in dp. */
    public OptionsPickerBuilder setPadding(int dp) {
        padding = dp;
        return this;
    }

    public OptionsPickerBuilder d(int dp) {
        return setPadding(dp);
    }

    /** Row height as a multiple of the text size. */
    public OptionsPickerBuilder setLineSpacing(float multiplier) {
        lineSpacing = multiplier;
        return this;
    }

    public OptionsPickerBuilder e(float multiplier) {
        return setLineSpacing(multiplier);
    }

    /** Row text size, in sp. */
    public OptionsPickerBuilder setTextSize(int sp) {
        textSize = sp;
        return this;
    }

    public OptionsPickerBuilder c(int sp) {
        return setTextSize(sp);
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }

    public OptionsPickerView a() {
        return build();
    }
}
