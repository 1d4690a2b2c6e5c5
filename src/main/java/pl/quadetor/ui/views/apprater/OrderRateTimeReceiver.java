/*
 * Turns a broadcast that carries an order confirmation into a notification asking the user to rate
 * that order. onReceive unwraps the confirmation and builds a notification with short and expanded
 * text. It attaches a tap action that opens the rating screen with the same confirmation, makes
 * sure the channel exists, then posts.
 */
package pl.quadetor.ui.views.apprater;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import org.parceler.Parcels;

import pl.quadetor.R;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.user.orderrating.OrderRatingActivity;

public class OrderRateTimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        OrderConfirmation orderConfirmation = Parcels.unwrap(intent.getParcelableExtra("order_confirmation"));
        // A broadcast without the extra is dropped and shows nothing.
        if (orderConfirmation == null) {
            return;
        }
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "default");
        mBuilder.setSmallIcon(R.mipmap.ic_notification);
        mBuilder.setContentTitle(context.getString(R.string.other_notificartionOrderRateTitle));
        mBuilder.setContentText(context.getString(R.string.other_notificartionOrderRateMessageShort));
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(context.getString(R.string.other_notificartionOrderRateMessage));
        mBuilder.setStyle(style);
        mBuilder.setSound(alarmSound);
        mBuilder.setAutoCancel(true);

        Intent resultIntent = new Intent(context, OrderRatingActivity.class);
        resultIntent.putExtra("order_confirmation", Parcels.wrap(orderConfirmation));
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the manifest-declared parent chain of AddressActivity beneath the rating screen, so
        // Back walks through those parents.
        stackBuilder.addParentStack(AddressActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Since Android 8 a notification posts only to a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists adds no second channel, so this call can
            // repeat on each broadcast.
            notificationManager.createNotificationChannel(new NotificationChannel("default",
                    context.getString(R.string.other_notificartionOrderRateTitle), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Because the id is fixed at 7, a new rating notification replaces one still on screen.
        notificationManager.notify(7, mBuilder.build());
    }
}
