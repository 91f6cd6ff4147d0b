package com.solvatro.utopkids.extras;

import org.joda.time.Period;

import java.util.Locale;

/**
 * Turns an ISO 8601 duration such as PT1H2M3S into the clock form a video row shows: 1:02:03.
 */
public class VideoDuration {

    public static String toHumanReadableString(String duration) {
        if (duration == null || duration.isEmpty()) {
            return "";
        }
        int seconds = Period.parse(duration).toStandardSeconds().getSeconds();
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }
}
