/*
 * Turns an EPG response into at most maxRows display rows, each holding a title, start and end in
 * epoch milliseconds, and a line such as "9:00 PM - 9:30 PM  News". format walks the listings in
 * order. It runs each title through decodeTitle, which handles plain or Base64 text, and each time
 * through parseTimestamp. A listing is dropped if its title is blank or either time fails to
 * parse. Times are parsed as absolute instants and only formatted in the caller's zone and locale,
 * falling back to the device defaults when those are null.
 */
package com.cz.legazy.Utlis;

import com.cz.legazy.Model.MDEpg;
import com.cz.legazy.Model.MDEpgArr;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okio.ByteString;

public final class EpgDisplayFormatter {
    /**
     * Suggested limit for callers. format uses whatever maxRows it receives.
     */
    public static final int DEFAULT_MAX_ROWS = 4;

    private EpgDisplayFormatter() {
    }

    public static List<DisplayItem> format(
            MDEpgArr response,
            TimeZone timeZone,
            Locale locale,
            int maxRows) {
        List<DisplayItem> items = new ArrayList<>();
        // A null response, a null listing array or a non-positive limit gives an empty list, never
        // null.
        if (response == null || response.epg_listings == null || maxRows <= 0) {
            return items;
        }

        TimeZone outputTimeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
        Locale outputLocale = locale == null ? Locale.getDefault() : locale;

        for (MDEpg listing : response.epg_listings) {
            // After the limit is reached the loop keeps going but skips everything. Only accepted
            // listings count, so rejected ones do not use up rows.
            if (listing == null || items.size() >= maxRows) {
                continue;
            }

            String title = decodeTitle(listing.title);
            Date startDate = parseTimestamp(listing.start_timestamp, listing.start);
            // The end time comes from stop, or from end when stop is blank.
            Date endDate = parseTimestamp(listing.stop_timestamp, firstNonEmpty(listing.stop, listing.end));
            if (title.isEmpty() || startDate == null || endDate == null) {
                continue;
            }

            // SimpleDateFormat is not thread-safe, and a local instance avoids sharing one.
            SimpleDateFormat timeFormatter = new SimpleDateFormat("h:mm a", outputLocale);
            timeFormatter.setTimeZone(outputTimeZone);
            // Two spaces separate the time range from the title.
            String displayText = timeFormatter.format(startDate) + " - "
                    + timeFormatter.format(endDate) + "  " + title;
            items.add(new DisplayItem(title, startDate.getTime(), endDate.getTime(), displayText));
        }
        return items;
    }

    /**
     * Prefers the numeric seconds timestamp. If it is blank, not a number, or overflows when
     * scaled to milliseconds, fullDate is tried as digits or as "yyyy-MM-dd HH:mm:ss" in UTC.
     * Returns null when neither parses.
     */
    static Date parseTimestamp(String timestamp, String fullDate) {
        if (!isEmpty(timestamp)) {
            try {
                long seconds = Long.parseLong(timestamp.trim());
                // multiplyExact throws on overflow. That exception is caught so the fullDate
                // fallback still runs.
                return new Date(Math.multiplyExact(seconds, 1000L));
            } catch (ArithmeticException | NumberFormatException ignored) {
            }
        }

        if (isEmpty(fullDate)) {
            return null;
        }

        String value = fullDate.trim();
        // Up to 10 digits is read as seconds and 11 to 13 digits as milliseconds: "1700000000" is
        // multiplied by 1000, while "1700000000000" is used as is.
        if (value.matches("\\d{1,13}")) {
            try {
                long number = Long.parseLong(value);
                return new Date(value.length() <= 10 ? Math.multiplyExact(number, 1000L) : number);
            } catch (ArithmeticException | NumberFormatException ignored) {
                return null;
            }
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Non-lenient parsing rejects values such as month 13 instead of rolling them over.
        formatter.setLenient(false);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return formatter.parse(value);
        } catch (ParseException ignored) {
            return null;
        }
    }

    /**
     * Tries to read the value as Base64. The trimmed original is returned if decoding fails, if
     * the decoded text is blank, if it holds U+FFFD (the result of invalid UTF-8), or if it holds
     * non-whitespace control characters. For example, "TmV3cw==" becomes "News". A plain title
     * made only of Base64 characters is still decoded and kept unless it fails these checks.
     */
    static String decodeTitle(String value) {
        if (isEmpty(value)) {
            return "";
        }

        String safeValue = value.trim();
        ByteString decoded = ByteString.decodeBase64(safeValue);
        if (decoded == null) {
            return safeValue;
        }

        String title = decoded.string(StandardCharsets.UTF_8).trim();
        if (title.isEmpty() || title.indexOf('\uFFFD') >= 0) {
            return safeValue;
        }
        for (int index = 0; index < title.length(); index++) {
            char character = title.charAt(index);
            // Tabs and newlines count as whitespace and pass this check. Any other control
            // character sends back the original text.
            if (Character.isISOControl(character) && !Character.isWhitespace(character)) {
                return safeValue;
            }
        }
        return title;
    }

    private static String firstNonEmpty(String first, String second) {
        // A whitespace-only first value also counts as empty, so second is returned even when it
        // is blank itself.
        return isEmpty(first) ? second : first;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Immutable row built by format. The times are epoch milliseconds.
     */
    public static final class DisplayItem {
        public final String title;
        public final long startTimeMillis;
        public final long endTimeMillis;
        public final String displayText;

        DisplayItem(String title, long startTimeMillis, long endTimeMillis, String displayText) {
            this.title = title;
            this.startTimeMillis = startTimeMillis;
            this.endTimeMillis = endTimeMillis;
            this.displayText = displayText;
        }
    }
}
