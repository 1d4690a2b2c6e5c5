/*
 * Pairs an open and a close WeekTime into one opening period. equals and hashCode use both ends,
 * but compareTo orders by open alone. Two periods with the same open time and different closes
 * therefore compare as 0 yet are not equal.
 */
package pl.quadetor.model.restaurant.schedule;

public class SchedulePeriod implements Comparable<SchedulePeriod> {

    private WeekTime open;
    private WeekTime close;

    public SchedulePeriod(WeekTime open, WeekTime close) {
        this.open = open;
        this.close = close;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SchedulePeriod that = (SchedulePeriod) o;

        if (open != null ? !open.equals(that.open) : that.open != null) return false;
        return close != null ? close.equals(that.close) : that.close == null;
    }

    public WeekTime getClose() {
        return close;
    }

    public WeekTime getOpen() {
        return open;
    }

    /**
     * Requires a non-null open; Schedule groups periods by this day.
     */
    public WeekDay getOpenDay() {
        return open.getDay();
    }

    @Override
    public int hashCode() {
        int result = open != null ? open.hashCode() : 0;
        result = 31 * result + (close != null ? close.hashCode() : 0);
        return result;
    }

    /**
     * True for a period from 0:00 on one day to 0:00 on that day's next(), as Schedule.alwaysOpen
     * builds.
     */
    public boolean isTwentyFourHours() {
        return open.getDay().next().equals(close.getDay())
            && open.isStartOfDay()
            && close.isStartOfDay();
    }

    @Override
    public String toString() {
        // WeekTime.toString omits the day, so this prints, for example, "9:00 - 17:30".
        return open + " - " + close;
    }

    @Override
    public int compareTo(SchedulePeriod another) {
        return this.open.compareTo(another.open);
    }
}
