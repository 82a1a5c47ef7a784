/*
 * Checks that a promotion push handled while the app is in the background is posted as a
 * notification. Tapping it opens the target class with the parsed CrossPromotionMessage. The test
 * fakes the background state through ActivityManager shadows and runs PromoService on one intent.
 * It then reads the notification back by the id the service supplies and opens up its content
 * intent.
 */
package org.pelrirel.android.sdk.crossPromotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseGcmIntentServiceTest {

  @Test
  public void promotionPushBecomesANotificationWhenTheAppIsInTheBackground() {
    Application app = RuntimeEnvironment.getApplication();
    ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
    // A foreign package as the top task, together with an IMPORTANCE_SERVICE process for the app,
    // makes the app look backgrounded.
    task.topActivity = new ComponentName("org.example.launcher", "Home");
    shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    ActivityManager.RunningAppProcessInfo process =
        new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
    process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
    shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    // All extras arrive as strings, such as "60" and "true", and the message is expected to hold
    // them parsed as 60 and true.
    Intent push = new Intent().putExtra("isValid", "true").putExtra("timeRemaining", "60")
        .putExtra("code", "SPRING");

    Robolectric.buildIntentService(PromoService.class, push).create().handleIntent();

    Notification notification =
        shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5);
    Intent target = shadowOf(notification.contentIntent).getSavedIntent();
    CrossPromotionMessage message =
        (CrossPromotionMessage) target.getSerializableExtra(BaseGcmIntentService.MESSAGE_EXTRA);
    assertEquals("SPRING", message.getCode());
    assertTrue(message.isValid());
    assertEquals(60, message.getTimeRemaining());
    // The content intent must target the class from getTargetClass.
    assertEquals(Activity.class.getName(), target.getComponent().getClassName());
  }

  /**
   * Fills in only the hooks the base class asks for: how the notification is built, the target
   * activity, the notification id, no callback extras, and nothing on send errors.
   */
  public static class PromoService extends BaseGcmIntentService {
    @Override
    protected Notification createNotification(NotificationCompat.Builder builder,
        CrossPromotionMessage message) {
      return builder.setSmallIcon(android.R.drawable.star_on).setContentTitle(message.getCode())
          .build();
    }

    @Override
    protected Class<?> getTargetClass() {
      return Activity.class;
    }

    @Override
    protected void onSendError() {
    }

    @Override
    protected int getNotificationId() {
      return 5;
    }

    @Override
    protected Bundle getCallbackIntentExtras() {
      return null;
    }
  }
}
