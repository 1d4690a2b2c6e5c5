/*
 * Converts Joda DateTime instants to Unix time in whole seconds.
 */
package pl.quadetor.utils;

import org.joda.time.DateTime;

public class TimeUtils {

    public static long toUnixSeconds(DateTime dateTime) {
        // Integer division drops the milliseconds, so 1999 ms gives 1. Instants before 1970 are
        // rounded toward zero.
        return dateTime.getMillis() / 1000L;
    }
}
