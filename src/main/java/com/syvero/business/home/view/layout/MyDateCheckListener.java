/*
 * Opens a date wheel inside a bottom popup and writes the picked date either to a TextView or to a
 * callback. handleDateCheck chooses the starting date, builds the wheel and the popup, and gives
 * one MyClickListener to both. The wheel reports each shown date to onChange, and the popup's
 * confirm button calls onClick, which delivers the last reported date and closes the popup.
 */
package com.syvero.business.home.view.layout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvero.toon.business.basicmodule.card.interfaces.IWheelDataChangeCallback;
import com.syvero.toon.common.ui.view.wheel.DateWheel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间选择的点击事件监听
 */

public class MyDateCheckListener {
    /**
     * Positions of the year, month and day parts after a date is split on "-".
     */
    private static final int INDEX_DAY = 2;

    private static final int INDEX_MONTH = 1;

    private static final int INDEX_YEAR = 0;

    /**
     * Floor used by onChange; a date that sorts before it as a string is replaced by it.
     */
    private String EARLIST_DATE = "1900-1-1";

    private final Activity context;

    private String DEFAULT_DATE;
    private String EARLYEST_DATE;


    public MyDateCheckListener(Activity context) {
        this.context = context;
        /**初始化默认时间*/
        DEFAULT_DATE = "1990-06-06";
        EARLYEST_DATE = "1900-01-01";
    }

    /**
     * 可选择以当前日期为默认时间的构造方法
     *
     * @param context
     * @param defaultDate 是否以当前日期为默认时间
     */
    public MyDateCheckListener(Activity context, boolean defaultDate) {
        this.context = context;
        /**初始化默认时间*/
        if (defaultDate) {
            // Gives today's date with zero padding, in the form that handleDateCheck splits on
            // "-".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();// 获取一个Date对象
            DEFAULT_DATE = sdf.format(date);
        } else {
            DEFAULT_DATE = "1990-06-06";
        }
    }


    public void handleDateCheck(View parentView, TextView showView) {
        handleDateCheck(parentView, showView, null, null);
    }

    public void handleDateCheck(View parentView, TextView showView,String checkDate, IWheelDataChangeCallback iWheelDataChangeCallback) {
        if (parentView == null) {
            return;
        }
        String showDate = checkDate;
        // An empty showView means nothing has been picked yet, so the wheel starts at DEFAULT_DATE
        // and checkDate is ignored. Otherwise checkDate is used, and a null value or one without a
        // dash falls back to the wheel's own default.
        if (showView.getText() == null || TextUtils.isEmpty(showView.getText().toString())) {
                showDate = DEFAULT_DATE;

        }

        MyDateWheel dateWheel;
        // Example: "1990-06-06" splits into 1990, 6 and 6 for year, month and day; parseInt throws
        // on a part that is not a number.
        if (!TextUtils.isEmpty(showDate) && showDate.contains("-")) {
            String[] split = showDate.split("-");
            dateWheel = new MyDateWheel(context, null,
                    Integer.parseInt(split[INDEX_YEAR]),
                    Integer.parseInt(split[INDEX_MONTH]),
                    Integer.parseInt(split[INDEX_DAY]));
        } else {
                dateWheel = new MyDateWheel(context);
        }

        // The popup must exist before the listener, which holds it so it can dismiss it on
        // confirm.
        MyCardSelectPopWindow pw = new MyCardSelectPopWindow(context, parentView,dateWheel.getTimeView());
        MyClickListener dateClickListener = new MyClickListener(pw, showView,iWheelDataChangeCallback);
        dateWheel.setWheelFinishListener(dateClickListener);
        pw.setConfirmListener(dateClickListener);
    }


    class MyClickListener implements DateWheel.OnWheelFinishListener,
            View.OnClickListener {
        private final MyCardSelectPopWindow pw;
        private final TextView showView;
        private final IWheelDataChangeCallback iWheelDataChangeCallback;
        /**
         * Last date the wheel reported; it stays null until onChange runs, and until then onClick
         * writes nothing.
         */
        private String checkedDate;
        public MyClickListener(MyCardSelectPopWindow pw, TextView showView,IWheelDataChangeCallback iWheelDataChangeCallback) {
            this.pw = pw;
            this.showView = showView;
            this.iWheelDataChangeCallback = iWheelDataChangeCallback;
        }


        @Override
        public void onClick(View v) {
            // checkedDate is set by onChange, which the wheel calls with the date it shows when
            // this listener is set, so confirming an unturned wheel picks that date. Without a
            // callback the date goes into showView.
            if (!TextUtils.isEmpty(checkedDate)) {
                if (iWheelDataChangeCallback != null) {
                    iWheelDataChangeCallback.wheelDataChangeCallback(checkedDate);
                } else {
                    showView.setText(checkedDate);
                }
            }

            pw.dismiss();
        }

        /**
         * 时间过滤器, 最早时间必须从1900年开始,小于1900年的, 都是1900年
         *
         * @param time
         * @return
         */
        private String filterTime(String time) {
            if (!TextUtils.isEmpty(time) && time.compareTo(EARLYEST_DATE) < 0) {
                time = EARLYEST_DATE;
            }
            return time;
        }

        @Override
        public void onChange(String currentValue) {
            // The comparison is on strings, character by character: "1899-12-31" is below
            // "1900-1-1" because '8' sorts before '9', so it becomes "1900-1-1". An empty value
            // also becomes the floor.
            checkedDate = TextUtils.isEmpty(currentValue) || currentValue.compareTo(EARLIST_DATE) < 0 ? EARLIST_DATE : currentValue;
        }

    }


}
