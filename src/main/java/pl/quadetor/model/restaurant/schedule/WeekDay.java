package pl.quadetor.model.restaurant.schedule;

import org.joda.time.DateTimeConstants;

/**
 * Days in Monday-first order; RestaurantInfoAdapter shows one row per constant in this order.
 * Constants are parceled by name(), so renaming one makes valueOf throw on read.
 */
public enum WeekDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    /**
     * The following day; SUNDAY wraps around to MONDAY.
     */
    public WeekDay next() {
        WeekDay[] days = values();
        return days[(ordinal() + 1) % days.length];
    }

    /**
     * The day before; MONDAY wraps around to SUNDAY.
     */
    public WeekDay previous() {
        WeekDay[] days = values();
        return days[(ordinal() + days.length - 1) % days.length];
    }

    /**
     * Joda's day-of-week number for this day (DateTimeConstants.MONDAY = 1 .. SUNDAY = 7), the
     * inverse of fromDateTimeConstant.
     */
    public int toDateTimeConstant() {
        return ordinal() + DateTimeConstants.MONDAY;
    }

    /**
     * Maps Joda's day-of-week number (DateTimeConstants.MONDAY = 1 .. SUNDAY = 7). Any other
     * value throws IllegalArgumentException.
     */
    public static WeekDay fromDateTimeConstant(int dayOfWeek) {
        switch (dayOfWeek) {
            case DateTimeConstants.MONDAY:
                return MONDAY;
            case DateTimeConstants.TUESDAY:
                return TUESDAY;
            case DateTimeConstants.WEDNESDAY:
                return WEDNESDAY;
            case DateTimeConstants.THURSDAY:
                return THURSDAY;
            case DateTimeConstants.FRIDAY:
                return FRIDAY;
            case DateTimeConstants.SATURDAY:
                return SATURDAY;
            case DateTimeConstants.SUNDAY:
                return SUNDAY;
            default:
                throw new IllegalArgumentException("Unknown day of week: " + dayOfWeek);
        }
    }
}
