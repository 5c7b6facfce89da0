package com.syvero.toon.common.ui.view.wheel;

/**
 * Date wheel contract: a wheel reports the chosen date as "yyyy-MM-dd".
 */
public class DateWheel {

    public interface OnWheelFinishListener {
        void onChange(String currentValue);
    }
}
