/*
 * Lists one row per WeekDay value, showing the day's name and its opening periods from a Schedule.
 * Position is the WeekDay ordinal, and getItem fetches that day's periods. getView inflates a row
 * or reuses one, keeping its ViewHolder in the view's tag, then bindDay fills it. The row for the
 * current day is drawn in bold.
 */
package pl.quadetor.ui.screens.restaurant.info;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.joda.time.DateTime;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.schedule.Schedule;
import pl.quadetor.model.restaurant.schedule.SchedulePeriod;
import pl.quadetor.model.restaurant.schedule.WeekDay;
import pl.quadetor.utils.FormatUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class RestaurantInfoAdapter extends BaseAdapter {

    private Context context;
    private Schedule schedule;
    /**
     * Captured once in the constructor, so the bold row stays on the day the adapter was created,
     * even if the list is still shown after midnight.
     */
    private DateTime today;
    private Typeface regularFont, boldFont;

    RestaurantInfoAdapter(Context context, Schedule schedule) {
        this.context = context;
        this.schedule = schedule;
        today = DateTime.now();
        regularFont = TypefaceUtils.load(context.getAssets(), "Roboto-Regular.ttf");
        boldFont = TypefaceUtils.load(context.getAssets(), "Roboto-Bold.ttf");
    }

    /**
     * Position 0 is the first WeekDay constant, and positions below getCount keep this index in
     * range.
     */
    private WeekDay getWeekDay(int position) {
        return WeekDay.values()[position];
    }

    @Override
    public int getCount() {
        return WeekDay.values().length;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A null view means there is no row to recycle; otherwise the holder stored in its tag is
        // reused instead of looking the views up again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_schedule, parent, false);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        bindDay(holder, getWeekDay(position), getItem(position));
        return view;
    }

    /**
     * On a Wednesday getDayOfWeek returns 3, so only the WeekDay with ordinal 2 is marked as
     * today.
     */
    private void bindDay(ViewHolder holder, WeekDay day, List<SchedulePeriod> schedulePeriods) {
        // Joda-Time numbers the days of the week from Monday = 1
        boolean isToday = today.getDayOfWeek() == (day.ordinal() + 1);
        // The array is indexed by ordinal, so it needs at least one entry per WeekDay, in the same
        // order.
        String[] weekDays = context.getResources().getStringArray(R.array.itemSchedule_weekDays);
        holder.tvDay.setText(weekDays[day.ordinal()]);

        // An empty list reads as closed and a single all-day period reads as 24h; any other list
        // goes to FormatUtils.
        if (schedulePeriods.isEmpty()) {
            holder.tvDailySchedule.setText(R.string.itemSchedule_closed);
        } else if (schedulePeriods.size() == 1 && schedulePeriods.get(0).isTwentyFourHours()) {
            holder.tvDailySchedule.setText(R.string.itemSchedule_24h);
        } else {
            holder.tvDailySchedule.setText(FormatUtils.formatSchedulePeriods(schedulePeriods));
        }

        // Both fonts are set on every bind, so a recycled row that was bold returns to regular.
        CalligraphyUtils.applyFontToTextView(holder.tvDay, isToday ? boldFont : regularFont);
        CalligraphyUtils.applyFontToTextView(holder.tvDailySchedule, isToday ? boldFont : regularFont);
    }

    @Override
    public List<SchedulePeriod> getItem(int i) {
        return schedule.getFor(getWeekDay(i));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        @BindView(R.id.itemSchedule_tvDay) TextView tvDay;
        @BindView(R.id.itemSchedule_tvDailySchedule) TextView tvDailySchedule;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
