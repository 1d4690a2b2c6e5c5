/*
 * Converts the hours.delivery and hours.takeaway blocks of restaurant JSON into Schedule objects.
 * Each public method finds its block and passes it to parseSchedule. parseSchedule returns
 * Schedule.alwaysOpen() for the 24/7 shape; otherwise it builds one SchedulePeriod per entry from
 * the open and close times, parsed by parseWeekTime. A missing hours object or sub-block yields an
 * empty new Schedule() rather than null.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.model.restaurant.schedule.Schedule;
import pl.quadetor.model.restaurant.schedule.SchedulePeriod;
import pl.quadetor.model.restaurant.schedule.WeekDay;
import pl.quadetor.model.restaurant.schedule.WeekTime;

class ScheduleMapper implements ScheduleParser {

    private JsonStrictParser parser = new JsonStrictParser();

    private Schedule parseSchedule(JsonObject schedule) {
        List<JsonObject> periodsArray = parser.getObjectList(schedule, "periods");
        if (isAlwaysOpen(periodsArray)) {
            return Schedule.alwaysOpen();
        }

        List<SchedulePeriod> periods = parsePeriods(periodsArray);
        return new Schedule(periods);
    }

    private WeekTime parseWeekTime(JsonObject object) {
        // toWeekDay accepts 0 to 6 only; any other day number throws before the time is read.
        int dayId = parser.getInt(object,"day");
        WeekDay day = toWeekDay(dayId);

        String time = parser.getRequiredString(object,"time");

        // The time is an HHMM string, so "0930" gives 9 hours 30 minutes. Fewer than four
        // characters makes substring throw, and non-digits throw NumberFormatException. Traced
        // example: Friday "2359" becomes 24:00 and then Saturday 00:00.
        int hours = Integer.parseInt(time.substring(0, 2));
        int minutes = Integer.parseInt(time.substring(2, 4));
        if (minutes == 1) { // 1 -> 0, 00:01 -> 00:00
            minutes = 0;
        }

        if (minutes == 59) { // 09:59 -> 10:00
            hours++;
            minutes = 0;
        }

        // This check must follow the minute-59 carry, so that 23:59 also rolls over into the next
        // day.
        if (hours == 24) { // 24:00 -> next day, 00:00
            day = day.next();
            hours = 0;
        }

        return new WeekTime(day, hours, minutes);
    }

    @Override
    public Schedule parseDeliverySchedule(JsonObject object) {
        JsonObject hoursObject = parser.getObject(object, "hours");
        if (hoursObject != null) {

            JsonObject deliveryObject = parser.getObject(hoursObject, "delivery");
            if (deliveryObject != null) {
                return parseSchedule(deliveryObject);
            }
        }

        // An empty schedule, not null, when there is no hours object or no delivery block.
        return new Schedule();
    }

    @Override
    public Schedule parseTakeawaySchedule(JsonObject object) {
        JsonObject hoursObject = parser.getObject(object, "hours");
        if (hoursObject != null) {

            JsonObject takeawayObject = parser.getObject(hoursObject, "takeaway");
            if (takeawayObject != null) {
                return parseSchedule(takeawayObject);
            }
        }

        // An empty schedule, not null, when there is no hours object or no takeaway block.
        return new Schedule();
    }

    /**
     * Every period needs both open and close objects. Periods are kept in input order, with no
     * sorting or overlap checks.
     */
    private List<SchedulePeriod> parsePeriods(List<JsonObject> periodsArray) {
        List<SchedulePeriod> periods = new ArrayList<>();

        for (JsonObject periodObject : periodsArray) {

            JsonObject openObject = parser.getRequiredObject(periodObject, "open");
            WeekTime from = parseWeekTime(openObject);

            JsonObject closeObject = parser.getRequiredObject(periodObject, "close");
            WeekTime to = parseWeekTime(closeObject);

            periods.add(new SchedulePeriod(from, to));
        }

        return periods;
    }

    private boolean isAlwaysOpen(List<JsonObject> periodsArray) { // 24/7: a single period with an opening and no closing time
        // Any other count, including zero periods, is treated as regular hours, and an empty list
        // then gives a Schedule with no periods.
        if (periodsArray.size() == 1) {
            JsonObject object = periodsArray.get(0);

            boolean hasOpenHour = parser.hasValue(object, "open");
            boolean hasCloseHour = parser.hasValue(object, "close");
            return hasOpenHour && !hasCloseHour;
        }

        return false;
    }

    private WeekDay toWeekDay(int day) {
        // Numbering runs 0 to 6 with 0 as Sunday, so 1 is Monday and 6 is Saturday.
        switch (day) {
            case 1:
                return WeekDay.MONDAY;
            case 2:
                return WeekDay.TUESDAY;
            case 3:
                return WeekDay.WEDNESDAY;
            case 4:
                return WeekDay.THURSDAY;
            case 5:
                return WeekDay.FRIDAY;
            case 6:
                return WeekDay.SATURDAY;
            case 0:
                return WeekDay.SUNDAY;
            default:
                throw new IllegalArgumentException("no such day, given: " + day);
        }
    }
}
