/*
 * Turns month numbers, millisecond durations and timestamps into display text or string resource
 * ids. The month lookups wrap 0 and 13 to December and January. The duration formatters split
 * milliseconds into zero-padded fields with US digits. The relative-time methods pick a string
 * resource by elapsed time and pass the count as a string argument.
 */
package org.pelrirel.android.seasons.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.pelrirel.android.seasons.free.R;

public class TimeFormatter {

    /**
     * Callers must pass 0 through 13. Values 0 and 13 wrap one step to December and January, so
     * month arithmetic may go one past either end.
     */
    public static String getMonthName(Context context, int month) {
        if (month == 0) {
            month = 12;
        }
        if (month == 13) {
            month = 1;
        }
        int monthId = -1;
        switch (month) {
            case 1:
                monthId = R.string.month_january;
                break;
            case 2:
                monthId = R.string.month_february;
                break;
            case 3:
                monthId = R.string.month_march;
                break;
            case 4:
                monthId = R.string.month_april;
                break;
            case 5:
                monthId = R.string.month_may;
                break;
            case 6:
                monthId = R.string.month_june;
                break;
            case 7:
                monthId = R.string.month_july;
                break;
            case 8:
                monthId = R.string.month_august;
                break;
            case 9:
                monthId = R.string.month_september;
                break;
            case 10:
                monthId = R.string.month_octomber;
                break;
            case 11:
                monthId = R.string.month_november;
                break;
            case 12:
                monthId = R.string.month_december;
                break;
        }
		String str=context.getResources().getString(monthId);
        return str;
    }

    /**
     * Same wrapping as getMonthName, but returns the short-name resource id without needing a
     * Context; values outside 0 to 13 return -1.
     */
    public static int getMonthShortNameId(int month) {
        if (month == 0) {
            month = 12;
        }
        if (month == 13) {
            month = 1;
        }
        int monthId = -1;
        switch (month) {
            case 1:
                monthId = R.string.month_january_short;
                break;
            case 2:
                monthId = R.string.month_february_short;
                break;
            case 3:
                monthId = R.string.month_march_short;
                break;
            case 4:
                monthId = R.string.month_april_short;
                break;
            case 5:
                monthId = R.string.month_may_short;
                break;
            case 6:
                monthId = R.string.month_june_short;
                break;
            case 7:
                monthId = R.string.month_july_short;
                break;
            case 8:
                monthId = R.string.month_august_short;
                break;
            case 9:
                monthId = R.string.month_september_short;
                break;
            case 10:
                monthId = R.string.month_octomber_short;
                break;
            case 11:
                monthId = R.string.month_november_short;
                break;
            case 12:
                monthId = R.string.month_december_short;
                break;
        }
        return monthId;
    }

    /**
     * Seconds are truncated and then dropped, and hours do not wrap at 24. For example, 90061000
     * ms gives 90061 s, 25 hours and 61 s left over, so the result is "25:01 " with a trailing
     * space. Unboxing a null Long throws NullPointerException.
     */
    public static String formatHoursMinutes(Long times) {
        int sec = (int) (times / 1000);
        int hrs, mins;
        String timeLeft;
        hrs = sec / 3600;
        sec = sec % 3600;
        mins = sec / 60;
        timeLeft = String.format(Locale.US, "%02d:%02d ", hrs, mins);
        return timeLeft;
    }
    
    /**
     * For example, 3725000 ms gives 3725 s: 1 hour, then 125 s left over, which is 2 minutes and 5
     * seconds, so the result is "01:02:05 " with a trailing space.
     */
    public static String formatHoursMinutesSeconds(Long times) {
        int sec = (int) (times / 1000);
        int hrs, mins, seconds;
        String timeLeft;
        hrs = sec / 3600;
        sec = sec % 3600;
        mins = sec / 60;
        seconds = sec % 60;
        timeLeft = String.format(Locale.US, "%02d:%02d:%02d ", hrs, mins, seconds);
        return timeLeft;
    }

    /**
     * The modulo discards whole hours, so 3725000 ms prints as "02:05", the same as 125000 ms.
     */
    public static String formatMinutesSeconds(Long times) {
        int sec = (int) (times / 1000);
        int mins;
        String timeLeft;
        sec = sec % 3600;
        mins = sec / 60;
        sec = sec % 60;
        timeLeft = String.format(Locale.US, "%02d:%02d", mins, sec);
        return timeLeft;
    }

    /**
     * A timestamp in the future makes timePassed negative, which lands in the moment-ago branch.
     */
    public static String getTimeAgo(Context context, com.google.api.client.util.DateTime dateTime) {
        long timePassed = System.currentTimeMillis() - dateTime.getValue();
        return formatMessageTime(context, timePassed, dateTime);
    }

    /**
     * Thresholds are checked in rising order: under a minute, under an hour with minutes truncated
     * (150000 ms gives 2), under a day with hours truncated, and otherwise a calendar date.
     * dateTime is read only in the date branch.
     */
    public static String formatMessageTime(Context context, long timePassed,
            com.google.api.client.util.DateTime dateTime) {
        String time;
        if (timePassed < DateUtils.HOUR_IN_MILLIS) {
            int minutes = (int) (timePassed / DateUtils.MINUTE_IN_MILLIS);
            if (timePassed < DateUtils.MINUTE_IN_MILLIS) {
                time = context.getString(R.string.messages_moment_ago);
            } else {
                time = context.getString(R.string.messages_minutes_ago, String.valueOf(minutes));
            }
        } else if (timePassed < DateUtils.DAY_IN_MILLIS) {
            int hours = (int) (timePassed / DateUtils.HOUR_IN_MILLIS);
            time = context.getString(R.string.messages_hours_ago, String.valueOf(hours));
        } else {
            // getTimeZoneShift is in minutes, and a date-only value keeps offset 0. For example,
            // 23:30 UTC with a shift of +120 moves to 01:30 and prints the next day's date.
            int offset = 0;
            if (!dateTime.isDateOnly()) {
                offset = dateTime.getTimeZoneShift();
            }
            long actualTimeMillis = dateTime.getValue() + offset * 60 * 1000;
            // The date is formatted in UTC after the offset shift, so it is the date in the time's own zone.
            SimpleDateFormat formatTime = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
            formatTime.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date actualDate = new Date(actualTimeMillis);
            time = formatTime.format(actualDate);
        }
        return time;
    }

    /**
     * lastSeen is an elapsed duration in milliseconds, not a timestamp.
     */
    public static String getLastSeenText(Context context, long lastSeen) {
        String time;
        if (lastSeen < DateUtils.MINUTE_IN_MILLIS) {
            time = context.getString(R.string.alliance_member_online);
        } else {
            int count;
            int descriptionTextResId;
            if (lastSeen < DateUtils.HOUR_IN_MILLIS) {
                count = (int) (lastSeen / DateUtils.MINUTE_IN_MILLIS);
                descriptionTextResId = R.string.messages_minutes_ago;
            } else if (lastSeen < DateUtils.DAY_IN_MILLIS) {
                count = (int) (lastSeen / DateUtils.HOUR_IN_MILLIS);
                descriptionTextResId = R.string.messages_hours_ago;
            } else if (lastSeen < (DateUtils.DAY_IN_MILLIS * 7)) {
                count = (int) (lastSeen / DateUtils.DAY_IN_MILLIS);
                descriptionTextResId = R.string.days_ago;
            } else if (lastSeen < (DateUtils.DAY_IN_MILLIS * 30)) {
                // From 7 to 29 days the count is in whole weeks, so 20 days gives 2, and 28 or 29
                // days gives 4.
                count = (int) (lastSeen / DateUtils.WEEK_IN_MILLIS);
                descriptionTextResId = R.string.weeks_ago;
            } else {
                // Months are fixed 30-day spans, truncated, so 65 days gives 2.
                count = (int) (lastSeen / (DateUtils.DAY_IN_MILLIS * 30));
                descriptionTextResId = R.string.months_ago;
            }

            time = context.getString(descriptionTextResId, String.valueOf(count));
        }

        return time;
    }

}
