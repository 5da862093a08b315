package com.melladex.yingpu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    public static String getCurrentTime() {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date());
    }

    /**
     * True when the day of one is the same as or after the day of two (only "yyyy-MM-dd" is
     * compared), e.g. ("2024-03-01 10:00:00", "2024-03-01") is true.
     */
    public static boolean compareOneDaTwo(String one, String two) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE, Locale.CHINA);
            Date d1 = format.parse(one.substring(0, 10));
            Date d2 = format.parse(two.substring(0, 10));
            return !d1.before(d2);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Short form of a "yyyy-MM-dd HH:mm:ss" time: "今天 HH:mm", "昨天 HH:mm", else the date.
     * Null gives "", text that is not such a time is returned as it is.
     */
    public static String getDayOfString(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime);
            Calendar day = Calendar.getInstance();
            day.setTime(date);
            Calendar today = Calendar.getInstance();
            String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            if (sameDay(day, today)) {
                return "今天 " + time;
            }
            today.add(Calendar.DAY_OF_MONTH, -1);
            if (sameDay(day, today)) {
                return "昨天 " + time;
            }
            return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Number of days in the month (month 1-12).
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        return calendar.getActualMaximum(Calendar.DATE);
    }
}
