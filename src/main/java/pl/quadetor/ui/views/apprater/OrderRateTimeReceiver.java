package pl.quadetor.ui.views.apprater;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.i_2;
import androidx.core.app.n;

import org.parceler.Parcels;

import pl.quadetor.R;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.user.orderrating.OrderRatingActivity;

/**
 * Posts a notification asking the user to rate the order carried in the broadcast.
 */
public class OrderRateTimeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        OrderConfirmation orderConfirmation = Parcels.unwrap(intent.getParcelableExtra("order_confirmation"));
        // No notification is posted without an order confirmation in the intent.
        if (orderConfirmation == null) {
            return;
        }
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        i_2.d_2 mBuilder =
                new i_2.d_2(context, "default");
        mBuilder.e(R.mipmap.ic_notification);
        mBuilder.b(context.getString(R.string.other_notificartionOrderRateTitle));
        mBuilder.a(context.getString(R.string.other_notificartionOrderRateMessageShort));
        i_2.c_2 style = new i_2.c_2();
        style.a(context.getString(R.string.other_notificartionOrderRateMessage));
        mBuilder.a(style);
        mBuilder.a(alarmSound);
        mBuilder.a(true);

        Intent resultIntent = new Intent(context, OrderRatingActivity.class);
        // This uses the same key as the incoming extra, so the rating screen reads it the same
        // way.
        resultIntent.putExtra("order_confirmation", Parcels.wrap(orderConfirmation));
        n stackBuilder = n.a(context);
        stackBuilder.a(AddressActivity.class);
        stackBuilder.a(resultIntent);
        PendingIntent resultPendingIntent =
                stackBuilder.a(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.a(resultPendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the fixed id 7, a newer rating notification replaces the earlier one instead of
        // stacking.
        notificationManager.notify(7, mBuilder.a());
    }
}
