// Stand-in for Android-PickerView's options picker (com.bigkoo.pickerview.OptionsPickerView), which
// no registry serves: a dialog with one wheel (NumberPicker) per level; the second level follows the
// first. Submit calls back with the chosen indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    private final Builder builder;
    private List<String> options1Items = new ArrayList<>();
    private List<List<String>> options2Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<String> options1Items, List<List<String>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        Context context = builder.context;
        final NumberPicker wheel1 = new NumberPicker(context);
        final NumberPicker wheel2 = new NumberPicker(context);
        fill(wheel1, options1Items);
        fill(wheel2, level2(0));
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel2, level2(newVal));
            }
        });
        final LinearLayout wheels = new LinearLayout(context);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (options2Items != null) {
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // Shown here as an AlertDialog with NumberPicker wheels and a cancel button, unlike
        // Android-PickerView, which by default lays its own wheel views over the activity's window
        // rather than opening a dialog.
        builder.dialog.show(context, wheels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, wheels);
            }
        });
    }

    private List<String> level2(int option1) {
        return options2Items == null ? new ArrayList<String>() : options2Items.get(option1);
    }

    private static void fill(NumberPicker wheel, List<String> items) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(items.size() - 1, 0));
        wheel.setValue(0);
        if (!items.isEmpty()) {
            wheel.setDisplayedValues(items.toArray(new String[0]));
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * This stub offers only the title, submit colour and cancel colour setters; the library's
     * Builder has many more options.
     */
    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerDialog dialog = new PickerDialog();

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setSubmitColor(int color) {
            dialog.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            dialog.cancelColor = color;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
