/*
 * Parses and formats dates with a caller-given pattern in the China locale. Each call builds its
 * own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.syvero.toon.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static Date getDateTime(String date, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
    }

    public static String convertToTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
