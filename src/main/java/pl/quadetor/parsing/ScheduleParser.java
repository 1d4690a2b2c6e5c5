package pl.quadetor.parsing;

import com.google.gson.JsonObject;

import pl.quadetor.model.restaurant.schedule.Schedule;

/**
 * Builds a restaurant's delivery and takeaway schedules from its "hours" object.
 */
public interface ScheduleParser {
  public Schedule parseDeliverySchedule(JsonObject restaurantJson);

  public Schedule parseTakeawaySchedule(JsonObject restaurantJson);
}
