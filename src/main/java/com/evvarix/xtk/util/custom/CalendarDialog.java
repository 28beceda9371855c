/*
 * Shows a month calendar dialog anchored to the bottom of the screen, and reports the year and
 * month of a tapped day to a caller-supplied listener. The outer CalendarDialog only builds the
 * inner MyDialog and forwards show and dismiss to it. MyDialog wires its views in onCreate and
 * sizes its window in onStart. It relabels the header and the neighbouring-month buttons each time
 * the calendar reports a change. A change caused by a click starts a worker thread that waits half
 * a second, calls the listener and then closes the dialog.
 */
package com.evvarix.xtk.util.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belvelio.library.mvp.utils.L;
import com.evvarix.xtk.R;
import com.evvarix.xtk.util.NoDoubleClickListener;
import com.prinolia.calendar.calendar.MonthCalendar;
import com.prinolia.calendar.listener.OnMonthCalendarChangedListener;

import org.joda.time.LocalDate;

public class CalendarDialog {
    String TAG = "CalendarDialog";
    private Context context;
    /**
     * Receives only the year-month label built in the change callback, never the full day; may be
     * null, in which case a tapped day still closes the dialog.
     */
    private OnSelectedDataListener listener;
    private MyDialog dialog;

    public interface OnSelectedDataListener{
        void onSelectedData(String date);
    }

    public CalendarDialog(Context context, OnSelectedDataListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new CalendarDialog.MyDialog(context);
        // Must run before the dialog is first shown, because a window feature cannot be requested
        // once onCreate has set the content view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }


    public class MyDialog extends Dialog {
        private TextView prev_month,tv_date,next_month;
        private CardView cancel;
        private MonthCalendar monthcalendar;
        private View view;
        public MyDialog(Context context) {
            super(context, R.style.bottomShow);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_calendar);
            view = findViewById(R.id.layout_parent);
            cancel = (CardView) findViewById(R.id.cancel);
            monthcalendar = (MonthCalendar) findViewById(R.id.monthcalendar);
            prev_month = (TextView) findViewById(R.id.prev_month);
            next_month = (TextView) findViewById(R.id.next_month);
            tv_date = (TextView) findViewById(R.id.tv_date);
            // initCalendar runs after every findViewById call because its callback writes to
            // tv_date, prev_month and next_month.
            initCalendar();

            prev_month.setOnClickListener(clickListener);
            next_month.setOnClickListener(clickListener);
            cancel.setOnClickListener(clickListener);
        }

        private void initCalendar() {
            monthcalendar.setDefaultSelect(true);
            monthcalendar.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
                @Override
                public void onMonthCalendarChanged(boolean isClick,LocalDate dateTime) {
                    String date = dateTime.toString();
                    L.i(TAG,date);
                    L.i(TAG,"----"+isClick);
                    // Joda's LocalDate.toString() gives the ISO year-month-day form with a
                    // zero-padded month, so dates[0] is the year and dates[1] the two-digit month.
                    String[] dates =date.split("-");
                    // Keeps the zero padding, so month 03 shows as 03月, while the neighbouring
                    // labels below use the parsed int and have no padding.
                    String times = dates[0]+"年"+dates[1]+"月";
                    tv_date.setText(times);
                    int month = Integer.valueOf(dates[1]);
                    // Wraps around the year: month 1 gives a previous label of 12月 and a next
                    // label of 2月; month 12 gives 11月 and 1月.
                    if(month == 1)
                        date = "12月";
                    else
                        date = (month - 1) +"月";
                    prev_month.setText(date);
                    if(month == 12)
                        date = "1月";
                    else
                        date = (month + 1) +"月";
                    next_month.setText(date);
                    //点击了日期，跳转判断
                    if (isClick){
                        // The half-second pause runs off the main thread, so the tapped selection
                        // can show before the dialog closes without blocking the UI.
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Gives this worker thread its own Looper, so a listener that
                                // creates a Handler here does not throw for lack of one.
                                Looper.prepare();
                                if(listener != null)
                                    listener.onSelectedData(times);
                                // Resolves to MyDialog.dismiss(), since neither Thread nor the
                                // listener interface declares a dismiss method.
                                dismiss();
                                // Because quitSafely comes before loop, loop() delivers only
                                // messages that are already due and then returns, so the thread
                                // can end.
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                            }
                        }.start();


                    }
                }
            });
        }

        @Override
        protected void onStart() {
            super.onStart();
            Window window = getWindow();
            window.setWindowAnimations(R.style.bottomShow);
            WindowManager.LayoutParams windowparams = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            // 460 dp converted to pixels; at a density of 3.0 this is (int)(1380 + 0.5) = 1380.
            windowparams.height = dip2px(context,460);
            windowparams.width = getScreenWH(context).first;
            window.setAttributes(windowparams);
        }

        /**
         * Returns the display's current pixel width as first and height as second; onStart reads
         * only the width.
         */
        public Pair<Integer, Integer> getScreenWH(Context context) {
            DisplayMetrics dm = new DisplayMetrics();
            dm = context.getResources().getDisplayMetrics();
            float density = dm.density;
            int densityDpi = dm.densityDpi;
            float xdpi = dm.xdpi;
            float ydpi = dm.ydpi;
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            return new Pair<Integer, Integer>(screenWidth, screenHeight);
        }

        /**
         * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 7 dp at
         * density 1.5 is 10.5, which becomes 11 rather than a truncated 10.
         */
        public int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
        /**
         * 重定义点击监听
         */
        private NoDoubleClickListener clickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                switch (view.getId()){
                    case R.id.prev_month:
                        // The labels are not touched here; they are rewritten only in the change
                        // listener set up in initCalendar.
                        monthcalendar.toLastPager();
                        break;
                    case R.id.next_month:
                        monthcalendar.toNextPager();
                        break;
                    // Closes without calling the listener, so the caller gets no callback on
                    // cancel.
                    case R.id.cancel:dismiss();break;
                }
            }
        };
    }

}
