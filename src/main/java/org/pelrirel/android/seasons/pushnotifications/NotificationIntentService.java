package org.pelrirel.android.seasons.pushnotifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The alarm of the app's scheduled local notification, whose pending intent names this class.
 */
public class NotificationIntentService {

    /**
     * Cancels the scheduled alarm, if one is set.
     */
    public static void cancelScheduledAlarm(Context context) {
        Intent intent = new Intent(context, NotificationIntentService.class);
        // FLAG_NO_CREATE returns null when no matching intent exists. This intent and request code
        // 0 must match the ones used to schedule the alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            // Cancelling the pending intent too means a later lookup finds nothing.
            pendingIntent.cancel();
        }
    }
}
