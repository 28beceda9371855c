// Stand-in for Android-PickerView's time picker (com.bigkoo.pickerview.TimePickerView), which no
// registry serves: a dialog with a DatePicker (the app shows year, month and day only); submit calls
// back with the chosen date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final DatePicker datePicker = new DatePicker(builder.context);
        builder.dialog.show(builder.context, datePicker, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                builder.listener.onTimeSelect(calendar.getTime(), datePicker);
            }
        });
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerDialog dialog = new PickerDialog();

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** year, month, day, hours, minutes, seconds: the app asks for the first three only. */
        public Builder setType(boolean[] type) {
            // The array is ignored: the DatePicker always shows year, month and day, whereas the
            // library shows only the fields marked true.
            return this;
        }

        public Builder setCancelText(String text) {
            dialog.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            dialog.submitText = text;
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

        public Builder isCenterLabel(boolean centerLabel) {
            // The flag is ignored here; in the library it decides whether unit labels appear only
            // on the selected row.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
