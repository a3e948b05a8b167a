/*
 * Static helpers that turn Date values into display strings, URL-encode text, and normalize or
 * test plain strings. Each date method builds a new SimpleDateFormat per call, so no formatter is
 * shared between threads. The URL and encode helpers swallow encoding errors and return an empty
 * string instead.
 */
package Common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringHelper {
    public static String getDateTimeString(Date date) {
        // Pattern "h" gives a 12-hour hour without a leading zero and "a" gives the AM/PM marker;
        // no Locale is passed, so the device default locale decides month and marker text.
        DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy h:mm:ss a");
        return dateFormat.format(date);
    }

    public static String getFormattedDateString(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        return dateFormat.format(date);
    }

    public static String getDateString(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        return dateFormat.format(date);
    }

    /**
     * Joins the slash date with getTimeString's output, giving a result shaped like "MM/dd/yyyy at
     * 2:05 PM".
     */
    public static String getFormattedDateTimeString(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

        return String.format("%s at %s",
            dateFormat.format(date),
            getTimeString(date));
    }

    public static String getTimeString(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("h:mm a", Locale.US);
        return dateFormat.format(date);
    }

    /**
     * Formats with slashes, spaces and colons, then form-encodes the result. For example, "2:05:09
     * PM" becomes "2%3A05%3A09+PM", and each "/" becomes "%2F".
     */
    public static String getDateTimeUrlString(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a");
        String s = dateFormat.format(date);
        String result = "";

        try {
            result = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String urlEncode(String value) {
        String result = "";

        try {
            result = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getDayStringFromDate(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.US);
        return dateFormat.format(date);
    }

    /**
     * Removes every "+1" substring first, then every non-digit. For example, "+1 (555) 123-4567"
     * becomes "5551234567". A null or empty input is returned unchanged.
     */
    public static String getCleanPhoneNumberFormat(String phoneNumber) {
        if (phoneNumber != null && phoneNumber.length() > 0) {
            phoneNumber = phoneNumber.replace("+1", "");
            phoneNumber = phoneNumber.replaceAll("[^\\d]", "");
        }

        return  phoneNumber;
    }

    public static boolean isNotNullOrEmpty(String value) {
        return (value != null && value.length() > 0);
    }

    public static boolean isNullOrEmpty(String value) {
        return (value == null || value.length() == 0);
    }

    /**
     * A null value yields false rather than throwing.
     */
    public static boolean isGreaterThenOrEqualToLength(String value, int length) {
        return (value != null && value.length() >= length);
    }

    /**
     * Replaces only the two exact spellings "<br/>" and "<br />" with newlines and leaves all
     * other markup in place. A null value throws NullPointerException.
     */
    public static String removeHtml(String value) {
        return value.replace("<br/>", "\n").replace("<br />", "\n");
    }
}
