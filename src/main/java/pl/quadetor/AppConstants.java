/*
 * Holds shared static constants: a numeric code string, a build label, a contact page address, a
 * Polish locale, and Joda durations of one hour, three hours and fourteen standard days.
 */
package pl.quadetor;

import java.util.Locale;

import org.joda.time.Duration;

public class AppConstants {

    public static final String numericCode = "147658";

    public static final String buildLabel = "Release version";

    public static final String contactUrl = "https://foodorder.example/kontakt-mobile/";

    public static final Locale polishLocale = new Locale("pl", "PL");

    public static final Duration oneHour = Duration.standardHours(1);
    public static final Duration threeHours = Duration.standardHours(3);
    public static final Duration twoWeeks = Duration.standardDays(14);
}
