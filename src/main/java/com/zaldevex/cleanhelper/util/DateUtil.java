/*
 * Formats and parses dates as text with SimpleDateFormat in the Chinese locale, and reads the
 * month from a timestamp. The fixed-pattern helpers all go through formatWithPattern, and the
 * current-time helpers pass in the system clock.
 */
package com.zaldevex.cleanhelper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String formatWithPattern(long millis, String pattern) {
        // A new formatter is made on each call, because SimpleDateFormat keeps mutable state and
        // is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Milliseconds of the text read with the pattern; 0 when it does not parse. */
    public static long parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            // A null text or pattern also ends here, so 0 means both "unparseable" and the epoch
            // itself.
            return 0L;
        }
    }

    public static String formatDateTime(long millis) {
        return formatWithPattern(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(long millis) {
        return formatWithPattern(millis, "yyyy-MM-dd");
    }

    /** Month 1..12. */
    public static int monthOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Calendar.MONTH counts from 0, so January reads as 0 and is returned as 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static String currentDateTime() {
        return formatDateTime(System.currentTimeMillis());
    }

    public static String currentDefaultFormat() {
        // Gives 14 digits with no separators, year first, which suits names or ids that sort by
        // time.
        return formatWithPattern(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }
}
