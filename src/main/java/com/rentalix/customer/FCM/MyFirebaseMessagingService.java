/*
 * Receives Firebase Cloud Messaging data messages and device-token changes for the customer app.
 * onMessageReceived reads fields from the message data map, broadcasts them locally under the
 * action refresh_trip_page, and then posts a system notification that opens SplashScreenActivity.
 * Messages whose notification_type is 77 first copy their fields into the shared string fields and
 * use their own notification channel. Both notification methods read loginPrefManager, which
 * onMessageReceived creates before calling them. onNewToken saves the new token in preferences and
 * sends it to the server when a customer ID is stored.
 */
package com.rentalix.customer.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.rentalix.customer.Activities.SplashScreenActivity;
import com.rentalix.customer.ModelClass.UpdateDeviceTokenModel;
import com.rentalix.customer.R;
import com.rentalix.customer.Service.APIServiceFactory;
import com.rentalix.customer.Utils.LoginPrefManager;

import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    NotificationManager notificationManager;
    int color;
    Context context;
    private LoginPrefManager loginPrefManager;
    /**
     * These hold the values from the last type-77 message. They start empty and are kept between
     * messages on the same service instance, so broadcasts for other types carry whatever they
     * last held.
     */
    String admin_msg = "", all_cancel_status ="", tripid ="", customerid ="";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Log.e(TAG, "NotificationItem data id: " + remoteMessage.getData().get("trip_id"));
        Log.e(TAG, "NotificationItem data custom: " + remoteMessage.getData().get("notification_type"));
        Log.e(TAG, "NotificationItem data title: " + remoteMessage.getData().get("title"));
        Log.e(TAG, "NotificationItem data customer_id: " + remoteMessage.getData().get("customer_id"));
        Log.e(TAG, "NotificationItem data message: " + remoteMessage.getData().get("body"));
        Log.e(TAG, "NotificationItem: " + remoteMessage.getData().toString());
        Log.e("jsonObject", "--" + new JSONObject(remoteMessage.getData()));

        // Any exception below is caught and only logged, and then no broadcast or notification
        // follows. This includes the exception thrown when notification_type is absent from the
        // data map and get returns null.
        try
        {
            loginPrefManager = new LoginPrefManager(getBaseContext());

            if(remoteMessage.getData().get("notification_type").equals("77"))
            {
                admin_msg = remoteMessage.getData().get("body");
                tripid = remoteMessage.getData().get("trip_id");
                customerid = remoteMessage.getData().get("customer_id");
                all_cancel_status = remoteMessage.getData().get("delivery_exist_status");

                // Receivers registered for refresh_trip_page get the message text, the
                // delivery_exist_status value and the trip and customer IDs as string extras.
                LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(new Intent("refresh_trip_page").putExtra("admin_msg",admin_msg).putExtra("delivery_exist_status", all_cancel_status).putExtra("customer_id", customerid).putExtra("trip_id", tripid));

                sendSealnumberOTPNotification(remoteMessage);
            }
            else {

                // Sends the same action with the field values as they currently stand, not with
                // values from this message.
                LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(new Intent("refresh_trip_page").putExtra("admin_msg",admin_msg).putExtra("delivery_exist_status", all_cancel_status).putExtra("customer_id", customerid).putExtra("trip_id", tripid));

                sendSplashScreenNotification(remoteMessage);

            }
        }
        catch (Exception e)
        {
            Log.e("exception"," "+e.getMessage());
        }
    }

    // Shows a notification that opens the splash screen
    private void sendSplashScreenNotification(RemoteMessage remoteMessage) {

        // A notification is posted only when a user_id is stored and the message has a non-empty
        // title; otherwise the message produces just the broadcast.
        if (!loginPrefManager.getStringValue("user_id").isEmpty() && remoteMessage.getData().containsKey("title") && !remoteMessage.getData().get("title").isEmpty()) {


            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 and an identical intent make every notification from this method
            // reuse one PendingIntent, which FLAG_UPDATE_CURRENT updates in place.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ArtiesCustomer")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))/*Notification icon image*/
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("body")))
                    .setContentText(remoteMessage.getData().get("body"))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setChannelId("ArtiesCustomer")
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose ID already exists does not make a duplicate, so this runs
            // on every message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {

                // Since android Oreo notification channel is needed.
                NotificationChannel notificationChannel = new NotificationChannel("ArtiesCustomer", "Arties Channel", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);

                // Whole seconds since the epoch are reduced modulo Integer.MAX_VALUE so the value
                // fits in an int. Example: 5,000,000,000,000 ms gives 5,000,000,000 s, and
                // 5,000,000,000 mod 2,147,483,647 = 705,032,706. Two messages in the same second
                // get the same ID, so the second replaces the first.
                int notificationId = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);
                notificationManager.notify(notificationId, notificationBuilder.build());
            } else {
                // Below Android O a random int is used instead, so each notification normally gets
                // its own entry.
                notificationManager.notify(new Random().nextInt(), notificationBuilder.build());
            }
        }
    }

    // Shows a notification for notification type 77 that opens the splash screen
    private void sendSealnumberOTPNotification(RemoteMessage remoteMessage) {

        if (!loginPrefManager.getStringValue("user_id").isEmpty() && remoteMessage.getData().containsKey("title") && !remoteMessage.getData().get("title").isEmpty()) {


            Intent intent = new Intent(getApplicationContext(), SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // This builder and the channel below use a different channel ID from
            // sendSplashScreenNotification, so on Android O and later type-77 alerts sit in a
            // channel of their own.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Arties channel name")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))/*Notification icon image*/
                    .setContentTitle(remoteMessage.getData().get("title"))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("body")))
                    .setContentText(remoteMessage.getData().get("body"))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setChannelId("Arties channel name")
                    .setContentIntent(pendingIntent);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
                // Since android Oreo notification channel is needed.
                NotificationChannel notificationChannel = new NotificationChannel("Arties channel name", "Arties Channel char", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);

                int notificationId = (int) (new Date().getTime() / 1000L % Integer.MAX_VALUE);
                notificationManager.notify(notificationId, notificationBuilder.build());
            } else {
                notificationManager.notify(new Random().nextInt(), notificationBuilder.build());
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        loginPrefManager = new LoginPrefManager(getApplicationContext());

        // The token is stored before the customer check, so it is kept in preferences even when no
        // customer ID exists and no upload happens.
        loginPrefManager.setStringValue("device_token", token + "");

        if (!loginPrefManager.getCustomerID().isEmpty()) {
            // The token is read back from preferences and sent with the customer ID. Both
            // callbacks are empty, so a failed upload is neither retried nor reported.
            APIServiceFactory.getApiService().updateDeviceToken(loginPrefManager.getCustomerID(), loginPrefManager.getStringValue("device_token")).enqueue(new Callback<UpdateDeviceTokenModel>() {
                @Override
                public void onResponse(Call<UpdateDeviceTokenModel> call, Response<UpdateDeviceTokenModel> response) {

                }

                @Override
                public void onFailure(Call<UpdateDeviceTokenModel> call, Throwable t) {

                }
            });
        }
    }
}
