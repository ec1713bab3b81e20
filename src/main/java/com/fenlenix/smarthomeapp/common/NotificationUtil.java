/*
 * Posts a system notification that opens the given PendingIntent when tapped and clears itself
 * afterwards. On Android 8.0 and later it first registers a vibrating channel; the builder must
 * use the same channel id for the notification to show. Each call picks a random notification id.
 */
package com.fenlenix.smarthomeapp.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fenlenix.smarthomeapp.R;

public class NotificationUtil {
    private final static CharSequence CHANNEL_NAME = "com.fenlenix.smarthomeapp.channel.name";

    public static void showNotification(Context context, String title, String text, PendingIntent pendingIntent) {
        // 0.获取通知管理
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26 on. Re-creating a channel that already exists with the
        // same id does not duplicate it, so running this on every call is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("com.fenlenix.smarthomeapp.channel.id", CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableVibration(true);
            mChannel.setShowBadge(false);
            // Android reads this array as a start delay followed by alternating vibrate and pause
            // lengths in milliseconds. Here that is a 100 ms delay, then 200 on, 300 off, and so
            // on.
            mChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(mChannel);
            }
        }

        // This id has to equal the channel id above. On API 26 and later, a notification whose
        // channel is not registered is not shown.
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, "com.fenlenix.smarthomeapp.channel.id");
        mNotifyBuilder.setSmallIcon(R.drawable.ic_notification_small);
        mNotifyBuilder.setTicker(title);
        mNotifyBuilder.setContentTitle(title);
        mNotifyBuilder.setContentText(text);
        mNotifyBuilder.setContentIntent(pendingIntent);
        mNotifyBuilder.setAutoCancel(true);
        // In NotificationCompat, 1 is PRIORITY_HIGH. Pre-channel systems use it; on API 26 and
        // later the channel importance applies instead.
        mNotifyBuilder.setPriority(1);

        //通过builder 构造出Notification对象
        Notification notification = mNotifyBuilder.build();
        //FLAG_AUTO_CANCEL 表明当通知被用户点击时，通知将被清除。
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        //使用默认铃声
        notification.defaults = Notification.DEFAULT_SOUND;
        // Math.random() is in [0, 1), so the id falls in [1000, 2000). Different ids let
        // notifications stack, while a repeated id replaces the one already shown.
        int id = (int) (Math.random() * 1000.0 + 1000.0);    // [1000, 2000)
        //发送通知
        if (notificationManager != null)
            notificationManager.notify(id, notification);
    }
}
