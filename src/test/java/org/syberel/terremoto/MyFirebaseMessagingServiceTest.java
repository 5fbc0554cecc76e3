/*
 * Robolectric tests of how MyFirebaseMessagingService turns incoming messages into notifications
 * and registers new tokens. Before each test, a fresh service is built and created, and posted
 * notifications are read through its NotificationManager's shadow. Each message is a RemoteMessage
 * made from a bundle of string key and value pairs.
 */
package org.syberel.terremoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.map.AppPrefs;

import com.google.firebase.messaging.RemoteMessage;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import org.syberel.quakeserver.QuakeServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
   private static final QuakeServer server = TestServer.SERVER;
   /**
    * A new instance is created before each test by startService, so no notification or state
    * carries over from another test method.
    */
   private MyFirebaseMessagingService service;
   private NotificationManager manager;
   private ShadowNotificationManager notifications;

   @Before
   public void startService() {
      service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
      manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
      notifications = shadowOf(manager);
   }

   /**
    * Pairs keys with values from alternating arguments, so push("e_id", "4711") puts e_id=4711.
    * With an odd number of arguments, the last key finds no value and
    * ArrayIndexOutOfBoundsException is thrown.
    */
   private static RemoteMessage push(String... keysAndValues) {
      Bundle bundle = new Bundle();
      for (int i = 0; i < keysAndValues.length; i += 2) {
         bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
      }
      return new RemoteMessage(bundle);
   }

   @Test
   public void dataPushShowsEachEventOnceAndOpensItUntilCancelAll() {
      service.onMessageReceived(push("title", "M 4.1", "body", "Norcia", "subtitle", "10 km", "e_id", "4711"));
      service.onMessageReceived(push("title", "M 4.3", "body", "Norcia (PG)", "subtitle", "9 km", "e_id", "4711"));

      // Both pushes carry e_id 4711, so there is one notification, and it shows the second push's
      // title, body and subtitle.
      assertEquals(1, notifications.size());
      Notification notification = notifications.getAllNotifications().get(0);
      String channel = service.getString(R.string.default_notifications_channel_id);
      assertEquals(channel, notification.getChannelId());
      // The notification's channel must also exist in the manager, so posting the first push has
      // created it.
      assertNotNull(manager.getNotificationChannel(channel));
      assertEquals("M 4.3", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
      assertEquals("Norcia (PG)", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
      assertEquals("9 km", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
      Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
      assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

      service.onMessageReceived(push("title", "M 3.0", "body", "Visso (MC)", "e_id", "4712"));
      assertEquals(2, notifications.size());
      for (String eId : new String[] {"4711", "4712"}) {
         // Each notification is looked up by eId.hashCode(), the id it is posted under. Its
         // content intent must carry its own e_id, so each event opens separately.
         Notification each = notifications.getNotification(eId.hashCode());
         assertEquals(eId, shadowOf(each.contentIntent).getSavedIntent().getStringExtra("e_id"));
      }

      // A data message with bg_action cancel_all_notifications must remove both notifications.
      service.onMessageReceived(push("bg_action", "cancel_all_notifications"));
      assertEquals(0, notifications.size());
   }

   @Test
   public void notificationPayloadShowsItsTitleAndBody() {
      // The title and body here come only from the gcm.n. keys, without the data keys used above.
      service.onMessageReceived(push("gcm.n.e", "1", "gcm.n.title", "Terremoto", "gcm.n.body", "M 3.2 Etna"));

      assertEquals(1, notifications.size());
      Notification notification = notifications.getAllNotifications().get(0);
      assertEquals("Terremoto", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
      assertEquals("M 3.2 Etna", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
   }

   @Test
   public void incompleteDataPostsNothing() {
      // With no title and no e_id, the message must post nothing.
      service.onMessageReceived(push("body", "Norcia", "subtitle", "10 km"));
      assertEquals(0, notifications.size());
   }

   @Test
   public void newTokenIsRegisteredWithTheServer() {
      service.onNewToken("token-2");
      // Seven seconds of main-looper time let any delayed registration run. The server must then
      // hold token-2 as the apnToken for this device's udid.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

      assertTrue(TestServer.await(() -> "token-2".equals(AppPrefs.getSavedOnServerDeviceToken())));
      assertEquals("token-2", server.registration(AppPrefs.getUdid()).get("apnToken").getAsString());
   }
}
