package pl.quadetor.parsing;

import com.google.gson.JsonObject;

import pl.quadetor.model.restaurant.schedule.Schedule;

/**
 * Builds opening and delivery schedules from their own JSON objects.
 */
public interface ScheduleParser {
  public Schedule parseOpeningSchedule(JsonObject restaurantJson);

  public Schedule parseDeliverySchedule(JsonObject deliveryJson);
}
