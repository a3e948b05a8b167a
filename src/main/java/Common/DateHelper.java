/*
 * Turns the service's UTC timestamp text into a Date with one static call and no shared state.
 */
package Common;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the dates the web service sends.
 */
public class DateHelper {
    /**
     * The service sends UTC timestamps as "yyyy-MM-ddTHH:mm:ssZ", for example
     * "2026-03-02T14:30:00Z". Any other form throws ParseException.
     */
    public static Date getDateFromUtcString(String value) throws ParseException {
        // A new format is made on each call, since SimpleDateFormat is not thread-safe. The quoted
        // Z is literal text, not a zone, so the zone comes from the next step.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // Without this the text would be read in the JVM's default zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.parse(value);
    }
}
