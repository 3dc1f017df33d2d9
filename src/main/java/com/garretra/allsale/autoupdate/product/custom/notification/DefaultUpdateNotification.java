/*
 * Shows app-update download progress as a system notification. showNotification must run first,
 * because it fetches the NotificationManager and creates the builder that onProgress, onComplete
 * and onError all reuse. It posts nothing itself. Each later callback edits that shared builder
 * and reposts under id 0, so progress, completion and failure replace one another in a single
 * notification.
 */
package com.garretra.allsale.autoupdate.product.custom.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.garretra.allsale.autoupdate.product.AbstractAutoUpdateProduct;
import com.garretra.allsale.autoupdate.product.custom.builder.INotificationBuilder;
import com.garretra.allsale.util.FileProvider;

public class DefaultUpdateNotification implements INotificationBuilder {

    private final Context context;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;

    public DefaultUpdateNotification(Context context) {
        this.context = context;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(String path) {

        builder.setContentText("下载完成");
        builder.setProgress(0, 0, false);

        //设置点击安装
        Intent installIntent = FileProvider.createInstallIntent(context, path);
        Context applicationContext = context.getApplicationContext();

        PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, 0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // Auto-cancel removes the notification once the user taps it to start installing.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(0, notification);
    }

    @Override
    public void onError(int status) {
        // Only status 1003 changes the notification; any other status leaves the last progress
        // state showing.
        if (status == 1003) {
            builder.setContentText("下载失败");
            builder.setProgress(0, 0, false);

            Notification notification = builder.build();
            notificationManager.notify(0, notification);
        }
    }


    @Override
    public void showNotification(AbstractAutoUpdateProduct updateProduct) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 (O), so there channel "1" is registered with high importance
        // before the builder binds to it; below 26 the channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel("1", "channel_update_app", importance);
            notificationManager.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(context.getApplicationContext(), "1");
            builder.setChannelId("1");
        } else {
            builder = new NotificationCompat.Builder(context.getApplicationContext(), "1");
        }

        //设置标题
        String appName = context.getString(context.getApplicationInfo().labelRes);
        builder.setContentTitle(appName);

        //设置 icon 图标
        int smallIconRes = context.getApplicationInfo().icon;
        // Zero means no custom icon, so getIconResId() of 0 keeps applicationInfo.icon.
        if (updateProduct.getIconResId() != 0) {
            smallIconRes = updateProduct.getIconResId();
        }

        builder.setSmallIcon(smallIconRes);
        //设置大icon
        if (updateProduct.getIcon() != null) {
            builder.setLargeIcon(updateProduct.getIcon());
        }

    }


    @Override
    public void onProgress(int progress) {
        builder.setContentText("正在下载：" + progress + "%");
        // Max is 100, so progress is a percentage; for example, 42 fills 42 of 100 and shows
        // 正在下载：42%.
        builder.setProgress(100, progress, false);
        // Blank intent under request code 0; FLAG_CANCEL_CURRENT cancels any matching pending
        // intent before creating this one on every tick.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(0, builder.build());
    }

}
