package com.jalvevel.healthbaba.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * A time in milliseconds as "yyyy-MM-dd HH:mm"; null gives an empty text.
     */
    public static String formatDate(Long time) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
