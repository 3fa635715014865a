/*
 * Checks under Robolectric that broadcasting a push intent to LocalPushReceiver posts a
 * notification. The push helper sends the broadcast, runs the main looper so the receiver handles
 * it, then reads the posted notification back by id from the shadow notification manager. The
 * first test checks title, text, channel importance, tap target and that distinct ids coexist. The
 * second forces an older API level and checks that reusing an id replaces the notification.
 */
package jp.co.prilevia.BraveFrontier2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LocalPushReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);
    private final ShadowNotificationManager shown = shadowOf(manager);

    private Notification push(int id, String title, String message) {
        context.sendBroadcast(new Intent(context, LocalPushReceiver.class)
                .putExtra("PUSH_ID", id).putExtra("PUSH_TEXT1", title).putExtra("PUSH_TEXT2", message));
        // Broadcasts are delivered on the main looper, so without idling the receiver would not
        // yet have run and getNotification would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shown.getNotification(id);
    }

    private static String text(Notification notification, String key) {
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void pushPostsNotificationThatOpensTheGame() {
        Notification notification = push(7, "Stamina", "Stamina is full");
        assertEquals("Stamina", text(notification, Notification.EXTRA_TITLE));
        assertEquals("Stamina is full", text(notification, Notification.EXTRA_TEXT));
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                manager.getNotificationChannel(notification.getChannelId()).getImportance());
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        push(8, "Quest", "Quest ready");
        // Ids 7 and 8 differ, so the second push adds a notification rather than replacing the
        // first.
        assertEquals(2, shown.size());
    }

    @Test
    public void belowApi26CompatPushReplacesSameId() {
        // Setting SDK_INT to 25 makes the code under test see an API level below 26, where
        // notification channels do not exist.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        push(3, "Stamina", "First");
        Notification notification = push(3, "Stamina", "Second");
        assertEquals(1, shown.size());
        assertEquals("Stamina", text(notification, Notification.EXTRA_TITLE));
        assertEquals("Second", text(notification, Notification.EXTRA_TEXT));
        assertEquals(Notification.PRIORITY_HIGH, notification.priority);
    }
}
