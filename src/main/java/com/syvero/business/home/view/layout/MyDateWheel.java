/*
 * Three NumberPickers of equal weight sit in a horizontal LinearLayout, and this object listens to
 * all three. onValueChange recomputes the day wheel's maximum whenever the year or month moves,
 * then sends the formatted date. setWheelFinishListener sends the current date once, right away.
 * The constructor narrows the day range only after all three wheels exist, because daysOfMonth
 * reads the year and month wheels.
 */
package com.syvero.business.home.view.layout;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.syvero.toon.common.ui.view.wheel.DateWheel;

import java.util.Calendar;
import java.util.Locale;

/**
 * Year, month and day wheels. The date they show when a finish listener is set, and every change
 * of a wheel, are reported as zero-padded "yyyy-MM-dd" to that listener.
 */
public class MyDateWheel implements NumberPicker.OnValueChangeListener {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final LinearLayout mTimeView;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private DateWheel.OnWheelFinishListener mListener;

    /**
     * Starts at today's date.
     */
    public MyDateWheel(Activity activity) {
        // Calendar.MONTH is zero-based, hence the +1 for the 1-based month argument.
        this(activity, null, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * month is 1-based.
     */
    public MyDateWheel(Activity activity, DateWheel.OnWheelFinishListener listener, int year, int month, int day) {
        mListener = listener;
        mTimeView = new LinearLayout(activity);
        mTimeView.setOrientation(LinearLayout.HORIZONTAL);
        mYear = addWheel(activity, MIN_YEAR, MAX_YEAR, year);
        mMonth = addWheel(activity, 1, 12, month);
        mDay = addWheel(activity, 1, 31, day);
        // The day wheel starts at 1..31 and is narrowed here, e.g. to 28 for February of a
        // non-leap year.
        mDay.setMaxValue(daysOfMonth());
    }

    private NumberPicker addWheel(Activity activity, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener(this);
        mTimeView.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * clear and day 1 keep the current time and day of month from rolling the date into the next
     * month. getActualMaximum then gives, for example, 29 for February 2024.
     */
    private int daysOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public View getTimeView() {
        return mTimeView;
    }

    public void setWheelFinishListener(DateWheel.OnWheelFinishListener listener) {
        mListener = listener;
        // Passing mDay skips the day-range update and just reports the date.
        onValueChange(mDay, mDay.getValue(), mDay.getValue());
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Lowering the maximum also lowers a larger current day, e.g. the 31st moved to February
        // becomes the 28th in a non-leap year.
        if (picker != mDay) {
            mDay.setMaxValue(daysOfMonth());
        }
        if (mListener != null) {
            // Locale.US keeps ASCII digits whatever the device locale; %04d and %02d give e.g.
            // "2024-03-07".
            mListener.onChange(String.format(Locale.US, "%04d-%02d-%02d",
                    mYear.getValue(), mMonth.getValue(), mDay.getValue()));
        }
    }
}
