/*
 * Holds opening periods in a HashMap keyed by the day each period opens, and finds the period that
 * covers a given moment. getCurrentPeriod uses WeekTime.adjustTo to re-express both the period's
 * close and the queried time relative to the period's open day. This puts a period that runs past
 * midnight on one minute scale. getPreorderWeekTimes turns "hour:minute" option strings into
 * WeekTimes on the reference day or the day after. periods is package-private because
 * Schedule$$Parcelable reads and writes it directly.
 */
package pl.quadetor.model.restaurant.schedule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.IllegalFieldValueException;

public class Schedule {

    /**
     * addToMap creates each list on first use, so a day with no periods has no key. After
     * unparcelling, the map itself may be null.
     */
    Map<WeekDay, List<SchedulePeriod>> periods = new HashMap<>();

    @SuppressWarnings("unused")
    public Schedule() {
        /* For parceler */
    }

    public Schedule(List<SchedulePeriod> list) {
        for (SchedulePeriod period : list) {
            addToMap(period);
        }
    }

    /**
     * Duplicates are kept. The period needs a non-null open time, because its day is the map key.
     */
    private void addToMap(SchedulePeriod period) {
        List<SchedulePeriod> periodsFor = periods.get(period.getOpenDay());
        if (periodsFor == null) {
            periodsFor = new ArrayList<>();
            periods.put(period.getOpenDay(), periodsFor);
        }
        periodsFor.add(period);
    }

    public static Schedule alwaysOpen() {
        List<SchedulePeriod> list = new ArrayList<>();

        for (final WeekDay day : WeekDay.values()) {
            // One period per WeekDay constant, from 0:00 of that day to 0:00 of the next, which
            // SchedulePeriod.isTwentyFourHours reports as true.
            list.add(new SchedulePeriod(new WeekTime(day, 0, 0), new WeekTime(day.next(), 0, 0)));
        }

        return new Schedule(list);
    }

    private DateTime createFrom(WeekTime time, DateTime base) {
        try {
            return base
                .withDayOfWeek(time.getDay().toDateTimeConstant())
                .withHourOfDay(time.getHour())
                .withMinuteOfHour(time.getMinute());
        }
        catch (IllegalFieldValueException e) {
            return base
                .withDayOfWeek(time.getDay().toDateTimeConstant())
                .withHourOfDay(time.getHour() + 1)
                .withMinuteOfHour(time.getMinute());
        }
    }

    public List<SchedulePeriod> getAll() {
        // A new list is built on each call. Its order follows HashMap iteration over the days and
        // is not sorted.
        List<SchedulePeriod> list = new ArrayList<>();
        for (List<SchedulePeriod> lol : periods.values())
            list.addAll(lol);
        return list;
    }

    /**
     * Returns the first period, in getAll order, whose half-open range from open up to close
     * contains now, or null if none does. Example: for 22:00 to 2:00 the next day, open is 1320
     * minutes and close adjusts to 26:00, or 1560. A query at 1:30 the next day becomes 25:30, or
     * 1530, which matches.
     */
    public SchedulePeriod getCurrentPeriod(DateTime now) {

        WeekDay day = WeekDay.fromDateTimeConstant(now.getDayOfWeek());
        WeekTime weekTime = new WeekTime(day, now.getHourOfDay(), now.getMinuteOfHour());

        for (SchedulePeriod period : getAll()) {
            WeekTime openTime = period.getOpen();
            WeekDay openDay = openTime.getDay();
            WeekTime closeTime = period.getClose().adjustTo(openDay);
            WeekTime weekTimeAdjusted = weekTime.adjustTo(openDay);

            if (openTime.value() <= weekTimeAdjusted.value() && weekTimeAdjusted.value() < closeTime.value()) {
                return period;
            }
        }
        return null;
    }

    public List<SchedulePeriod> getFor(WeekDay day) {
        // Returns the stored list itself, so changing it changes this schedule. A day with no
        // entry gets an immutable empty list.
        List<SchedulePeriod> list = periods.get(day);

        if (list == null) {
            return Collections.emptyList();
        }
        else {
            return list;
        }
    }

    /**
     * Each option is an "hour:minute" string. Strings that do not split into exactly two parts are
     * skipped, and non-numeric parts make Integer.parseInt throw NumberFormatException.
     */
    public List<WeekTime> getPreorderWeekTimes(List<String> opts, DateTime d) {
        List<WeekTime> weekTimes = new ArrayList<>();

        int h = 0;
        int m = 0;

        if (d != null) {
            h = d.getHourOfDay();
        }

        if (d != null) {
            m = d.getMinuteOfHour();
        }

        // Without d, the comparison uses midnight while dates are built from the current time, so
        // every option except 0:00 lands on today.
        DateTime base = d != null ? d : new DateTime();

        for (String o : opts) {
            String[] split = o.split(":");
            if (split.length == 2) {
                int hh = Integer.parseInt(split[0]);
                int mm = Integer.parseInt(split[1]);

                // Options at or before the reference time move to the next day. With d at 14:30,
                // 12:00 and 14:30 go to tomorrow, while 15:00 stays today.
                if (h > hh || (h == hh && m >= mm)) {

                    try {
                        DateTime t = base.plusDays(1).withHourOfDay(hh).withMinuteOfHour(mm).withSecondOfMinute(0);
                        weekTimes.add(WeekTime.from(t));
                    }
                    catch (Exception ex) {
                        // If building the date throws, for example for an hour outside 0-23, the
                        // WeekTime is made directly from the next day's weekday and the raw hour
                        // and minute.
                        weekTimes.add(new WeekTime(WeekDay.fromDateTimeConstant(base.plusDays(1).getDayOfWeek()), hh, mm));
                    }

                }
                else {
                    DateTime t = base.withHourOfDay(hh).withMinuteOfHour(mm).withSecondOfMinute(0);
                    weekTimes.add(WeekTime.from(t));
                }
            }
        }

        return weekTimes;
    }

    /**
     * Checks for day keys, not for periods; size counts the periods across all days.
     */
    public boolean isEmpty() {
        return periods.isEmpty();
    }

    public int size() {
        int i = 0;
        for (List<SchedulePeriod> periods : this.periods.values()) {
            i += periods.size();
        }
        return i;
    }
}
