package cn.elreza.ko.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import cn.elreza.ko.log.Logger;

/**
 * Date formatting and parsing.
 */
public class DateUtils {
    private static final Logger LOG = Logger.getLogger(DateUtils.class);

    /**
     * The day of a time, as "yyyy-MM-dd".
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(millis);
    }

    /**
     * A time to the second, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(millis);
    }

    /**
     * Rewrites a date from one pattern into another; the date unchanged when it doesn't match.
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.getDefault())
                    .format(new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            LOG.warn("formatDate " + date + ": " + e);
            return date;
        }
    }

    /**
     * The time a date in pattern stands for, in milliseconds; 0 when it doesn't match.
     */
    public static long parseToMillis(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            LOG.warn("parseToMillis " + date + ": " + e);
            return 0;
        }
    }
}
