package org.pelrirel.android.sdk.crossPromotion;

import android.app.ActivityManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.List;

/**
 * A base intent service class that is responsible for displaying notifications (if the app is in the background)
 * and starting the targeting activity.
 *
 * ********************************************************************************************************************
 * CONSUMER NOTE: If your activity needs some specific information to function properly you can provide it in
 * {@link #getCallbackIntentExtras()} as key-value pairs. Inside your activity overriding {@link android.app.Activity#onNewIntent(android.content.Intent)}
 * and calling setIntent(Intent intent) before any calls to getIntent() you will be able to retrieve the extras provided.
 *
 * Be very careful about overriding any other intent information(action, data), as it might alter the default behavior of the activity.
 * ********************************************************************************************************************
 * This class is abstract and each consuming application should provide its own subclass implementation.
 */
public abstract class BaseGcmIntentService extends IntentService {

    /**
     * The key that is used for the message extra that is passed to the target {@link android.app.Activity} as an intent extra.
     */
    public static final String MESSAGE_EXTRA = "message";

    private static final String TAG = BaseGcmIntentService.class.getSimpleName();

    public BaseGcmIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // Empty extras skip all processing, but the wake lock below is still released.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle

            /*
             * Filter messages based on message type; any other message types are ignored.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // Send errors go to the subclass hook; they never produce a notification or start
                // an activity.
                Log.w(TAG, "An error occurred while sending push notification");
                onSendError();
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                Log.i(TAG, "Push notification received");
                // Any message type other than send-error or message is dropped without a callback.
                processMessage(extras);
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        BaseGcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    /**
     * Parses, displays and dispatches a GCM message.
     * @param extras pushes notification extras
     */
    private void processMessage(Bundle extras) {
        // get the message object
        CrossPromotionMessage message = parseMessage(extras);
        // create intent that will start the activity
        Intent targetIntent = createTargetIntent(message);
        // start the activity
        if (targetIntent != null) {
            // In the foreground the activity starts directly and no notification is posted.
            if (isAppInForeground()) {
                startActivity(targetIntent);
            } else {
                // build the notification
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                // create the wrapper pending intent
                PendingIntent notifyIntent = PendingIntent.getActivity(this, 11, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // attach the pending intent to the builder
                builder.setContentIntent(notifyIntent);
                // The builder already carries the pending intent, so the subclass only needs to
                // set the visible content.
                Notification notification = createNotification(builder, message);
                // Each post uses the same subclass-supplied id, so a newer notification replaces
                // an older one with that id.
                postNotification(notification);
            }
        }
    }

    /**
     * Generates a {@link CrossPromotionMessage} from the passed extras.
     * @param extras push notification extras
     * @return a cross promotion message
     */
    private CrossPromotionMessage parseMessage(Bundle extras) {
        String promoCode = null;
        int timeRemaining = 0;
        // Only the exact string "true" counts as valid; a missing or differently spelled value
        // yields an invalid message with a null code and zero time.
        boolean isValid = "true".equals(extras.getString("isValid"));
        if (isValid) {
            // A valid message whose timeRemaining is missing or not an integer throws
            // NumberFormatException here.
            timeRemaining = Integer.parseInt(extras.getString("timeRemaining"));
            promoCode = extras.getString("code");
        }
        return new CrossPromotionMessage(promoCode, isValid, timeRemaining);
    }

    /**
     * Posts the cross promotion notification with the specified id.
     * @param notification the notification to post
     */
    private void postNotification(Notification notification) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(getNotificationId(), notification);
    }

    /**
     * Checks whether the app is currently running in the foreground.
     * @return true if application is in foreground, false otherwise
     */
    private boolean isAppInForeground() {
        // The app counts as foreground when its own process is reported with foreground importance.
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && this.getPackageName().equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the core intent that will be fired (addressing the target activity) when the notification is clicked.
     * @param message the message to put as extra
     * @return an intent for starting the target activity
     */
    private Intent createTargetIntent(CrossPromotionMessage message) {
        Class<?> targetClass = getTargetClass();
        Intent intent = new Intent(this, targetClass);
        intent.putExtra(MESSAGE_EXTRA, message);

        Bundle callbackIntentExtras = getCallbackIntentExtras();
        if (callbackIntentExtras != null && !callbackIntentExtras.isEmpty()) {
            // Callback extras are added after the message extra, so a callback key equal to
            // MESSAGE_EXTRA replaces the message.
            intent.putExtras(callbackIntentExtras);
        }
        // NEW_TASK is needed because the activity is started from a service, not from an activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // SINGLE_TOP delivers to an existing top instance through onNewIntent instead of creating
        // a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Creates the notification that will be displayed if the app is in the background, using the specified notification builder.
     * @param builder the builder that is used for the construction of the notification
     * @param message the cross promotion message that was received
     * @return created instance of {@link Notification}
     */
    protected abstract Notification createNotification(NotificationCompat.Builder builder, CrossPromotionMessage message);

    /**
     * @return the class of the cross promotion activity that will be launched
     */
    protected abstract Class<?> getTargetClass();

    /**
     * Callback invoked when there was a problem sending a response to the server.
     */
    protected abstract void onSendError();

    /**
     * @return the notification ID
     */
    protected abstract int getNotificationId();

    /**
     * @return a {@link Bundle} containing all the {@link Intent} extras that need to be supplied upon starting
     * the activity specified by {@link #getTargetClass()}
     */
    protected abstract Bundle getCallbackIntentExtras();
}
