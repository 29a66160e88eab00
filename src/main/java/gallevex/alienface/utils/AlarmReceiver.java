/*
 * On each alarm broadcast, builds a notification showing the app name and reminder text. Tapping
 * it starts AlienFaceWelcomeActivity and dismisses it.
 */
package gallevex.alienface.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import gallevex.alienface.AlienFaceWelcomeActivity;
import gallevex.alienface.R;

/**
 * Receives the home screen's repeating alarm and posts a reminder whose tap opens the home screen.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, AlienFaceWelcomeActivity.class);
        // Wraps the launch intent so the notification can start the home screen later on the app's
        // behalf.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, open, 0);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the fixed id 1, a new reminder replaces one that is still showing instead of adding
        // a second.
        manager.notify(1, notification);
    }
}
