/*
 * Represents a time within a week as a day plus an hour and minute, with value() giving minutes
 * from the start of that day. adjustTo rewrites a time relative to an earlier reference day by
 * adding 24 hours for each day stepped back. Schedule uses this to compare times across midnight
 * on one scale. The fields are package-private and the class has a no-arg constructor for
 * Parceler.
 */
package pl.quadetor.model.restaurant.schedule;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.IllegalFieldValueException;

public class WeekTime implements Comparable<WeekTime> {

    WeekDay day;
    int hour;
    int minute;

    public WeekTime() {
        /* For parceler */
    }

    public WeekTime(WeekDay day, int hour, int minute) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public static WeekTime from(DateTime dateTime) {
        WeekDay dayOfWeek = WeekDay.fromDateTimeConstant(dateTime.getDayOfWeek());
        return new WeekTime(dayOfWeek, dateTime.getHourOfDay(), dateTime.getMinuteOfHour());
    }

    /**
     * Steps back with previous() until it reaches refDay, adding 24 hours per step. For example,
     * 2:00 one day after refDay becomes 26:00 on refDay, and a time already on refDay comes back
     * as an equal copy.
     */
    public WeekTime adjustTo(WeekDay refDay) {
        WeekDay adjustedDay = this.day;
        int adjustedHour = this.hour;

        while (!adjustedDay.equals(refDay)) {
            adjustedDay = adjustedDay.previous();
            adjustedHour += 24;
        }

        return new WeekTime(adjustedDay, adjustedHour, this.minute);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WeekTime weekTime = (WeekTime) o;

        if (hour != weekTime.hour) return false;
        if (minute != weekTime.minute) return false;
        return day == weekTime.day;
    }

    public WeekDay getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    @Override
    public int hashCode() {
        int result = day != null ? day.hashCode() : 0;
        result = 31 * result + hour;
        result = 31 * result + minute;
        return result;
    }

    public boolean isStartOfDay() {
        return this.hour == 0 && this.minute == 0;
    }

    /**
     * Moves base to this weekday within base's week and sets the hour and minute. If Joda rejects
     * a field value, it retries with the next hour at minute 0, and a failure there propagates.
     */
    public DateTime nearestDate(DateTime base) {
        try {
            return base
                .withDayOfWeek(day.toDateTimeConstant())
                .withHourOfDay(hour)
                .withMinuteOfHour(minute);
        }
        catch (IllegalFieldValueException e) {
            return base
                .withDayOfWeek(day.toDateTimeConstant())
                .withHourOfDay(hour + 1)
                .withMinuteOfHour(0);
        }
    }

    @Override
    public String toString() {
        // Prints the hour unpadded and the minute with two digits, such as 9:05; Locale.US keeps
        // the digits ASCII.
        return String.format(Locale.US, "%1$d:%2$02d", hour, minute);
    }

    /**
     * Minutes since the start of the day field. An adjusted 26:00 gives 1560.
     */
    public int value() {
        return this.hour * 60 + this.minute;
    }

    @Override
    public int compareTo(WeekTime another) {
        // Orders by day ordinal, then hour, then minute.
        int dayDiff = this.day.ordinal() - another.day.ordinal();
        int hourDiff = this.hour - another.hour;
        int minDiff = this.minute - another.minute;

        if (dayDiff != 0) {
            return dayDiff;
        } else if (hourDiff != 0) {
            return hourDiff;
        } else {
            return minDiff;
        }
    }
}
