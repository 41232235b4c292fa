/*
 * Robolectric tests for MyFcmListenerService. They check that an incoming message becomes a
 * notification and that a new token is registered with the app server before it is saved in
 * preferences. setUp points the JVM trust store at the same PKCS12 file the local AppServer uses,
 * so HTTPS calls to that server pass the TLS check. tearDown stops the server after each test.
 */
package net.obdefen.kanjiName;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import appserver.AppServer;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * With Conscrypt off, the JVM's own TLS provider handles the HTTPS call, using the trust store
 * properties set in setUp.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MyFcmListenerServiceTest {

	private MyFcmListenerService service;
	private AppServer server;

	@Before
	public void setUp() throws Exception {
		service = Robolectric.buildService(MyFcmListenerService.class).create().get();
		// These properties must be set before the service makes any connection.
		System.setProperty("javax.net.ssl.trustStore", "stubs/appserver/app-server.p12");
		System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
		server = new AppServer(443, "stubs/appserver/app-server.p12", "changeit");
	}

	@After
	public void tearDown() {
		// Stops the server so the next test's setUp can bind port 443 again.
		server.stop();
	}

	private SharedPreferences prefs() {
		return service.getSharedPreferences(service.getString(R.string.prefs_name), Context.MODE_PRIVATE);
	}

	@Test
	public void messageBecomesNotification() {
		// The value of the data key "message" becomes the notification text.
		service.onMessageReceived(new RemoteMessage.Builder("to").addData("message", "hello").build());
		NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(manager.getNotificationChannel("channelId"));
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals("channelId", notification.getChannelId());
		assertEquals("Kanji Name", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The ticker text is the title, a colon and the message text.
		assertEquals("Kanji Name:hello", notification.tickerText.toString());
		// Masking the flags means that other flags being set don't fail the check.
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(KanjiNameActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void newTokenIsRegisteredThenSaved() {
		service.onNewToken("token-1");
		// The request must have reached the server before onNewToken returns, because the check
		// runs right after the call.
		assertEquals(1, server.registrations.size());
		assertArrayEquals(new String[] { "kanjiName", "token-1" }, server.registrations.get(0));
		assertEquals("token-1", prefs().getString("oldregId", null));
		// After a successful registration, unRegCheck must hold an empty string, not be missing.
		assertEquals("", prefs().getString("unRegCheck", null));
	}

	@Test
	public void refusedTokenIsNotSaved() {
		// The stub server answers 400 to an empty regId and records nothing, so this holds whether
		// or not the service sends the request; the token must not be saved either.
		service.onNewToken("");
		assertEquals(0, server.registrations.size());
		assertFalse(prefs().contains("oldregId"));
	}
}
