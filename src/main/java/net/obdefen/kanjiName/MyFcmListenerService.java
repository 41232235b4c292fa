/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token goes to sendRegistrationToServer,
 * which reports it to the app server and records it in shared preferences. Each incoming data
 * message goes to sendNotification, which shows its "message" value as a notification that opens
 * KanjiNameActivity. The appName field is the fixed name sent to the server, while
 * sendNotification uses a local appName read from the app_name string.
 */
package net.obdefen.kanjiName;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.obdefen.util.network.NetworkUtil;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFcmListenerService";
    String appName = "kanjiName";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        sendRegistrationToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        Map data = message.getData();
        Log.d(TAG, "from:" + from);
        Log.d(TAG, "data:" + data.toString());

        // The data payload must carry a "message" key, and its value becomes the notification
        // text.
        sendNotification(data.get("message").toString());
    }

    private void sendNotification(final String message) {
        Intent intent = new Intent(this, KanjiNameActivity.class);
        // CLEAR_TOP closes any activities above an existing KanjiNameActivity in the task, so that
        // instance comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final String appName = getResources().getString(R.string.app_name);

        // Request code 0 together with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, and each message updates that intent in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // On Android 8.0 and later, the notification is shown only if a channel with the ID
        // "channelId" exists: it is created below, before notify.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "channelId")
                .setContentTitle(appName)
                .setSmallIcon(R.drawable.notification_transparent)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                .setContentText(message)
                .setTicker(appName+":"+message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                ;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every message. Creating a channel whose ID already exists does not add
            // a second channel.
            notificationManager.createNotificationChannel(
                    new NotificationChannel("channelId", appName, NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Notification ID 0 is fixed, so each new message replaces the one already shown instead
        // of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    private void sendRegistrationToServer(final String token) {
        // The URL is the R.string.https prefix plus the server path, and it ends with "?" ahead of
        // the parameters passed alongside it.
        String url = this.getText(R.string.https).toString() + "app-server.example/mapp/userPushRegist.htm?";

        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("regId", token));
            params.add(new BasicNameValuePair("appName", this.appName));

            Log.v("regId", "regId POST!");
            new NetworkUtil().doGetHttp(url, params);

            // The token is saved as oldregId, and unRegCheck is cleared, only after the request
            // call returns without throwing. Any exception skips this step and is only printed.
            SharedPreferences prefs = getSharedPreferences(getText(R.string.prefs_name).toString(), MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("oldregId", token);
            editor.putString("unRegCheck", "");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
