/*
 * Posts notifications drawn with a custom layout. The title picks the channel through getchannel
 * and the tap target through pintent. createnotificationchannels must run on API 26 and later
 * before shownotification, because a notification posted to a channel id that was never created is
 * not shown. The same title string drives both lookups, so a new title needs matching cases in
 * both. Unmatched titles go to the Other channel and open MainActivity.
 */
package fenroria.com.student.helpingclasses;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import fenroria.com.student.AlbumActivity;
import fenroria.com.student.MainActivity;
import fenroria.com.student.MessageSeeActivity;
import fenroria.com.student.OnlineClassesActivity;
import fenroria.com.student.QuizSeeActivity;
import fenroria.com.student.R;

public class notificationhelper {

    /**
     * title selects the channel and destination, titlemess and description fill the layout's text
     * views, and id is forwarded to the opened activity.
     */
    public static void shownotification(Context context, String title, String titlemess, String description, String id) {




        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.custom_notification);

        contentView.setTextViewText(R.id.title, titlemess);

        contentView.setTextViewText(R.id.description, description);

        contentView.setImageViewResource(R.id.image,
                R.mipmap.ic_launcher_round);


        // getchannel returns a string resource id, and getString turns it into the channel id
        // created in createnotificationchannels. The vibrate pattern is delay, on, off in
        // milliseconds: wait 3000, buzz 2000, pause 3000.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(getchannel(title)))
                .setSmallIcon(R.drawable.icon_skooliyanoti)
                .setVibrate(new long[]{3000, 2000, 3000})
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(contentView)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSound(Uri.parse("android.resource://" + context.getPackageName() +
                        "/raw/notificationtone"))
                .setContentIntent(pintent(context, title, id));



        // Before API 26 there are no channels, so the builder's priority decides whether the
        // notification pops up. From API 26 the channel's IMPORTANCE_HIGH decides instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }


        // The id comes from the current time cast to int, which keeps the low 32 bits, so
        // successive posts get different ids and don't replace each other.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

    /**
     * Maps the title to an activity. Quiz, Notice, Circular, Homework and the four online-class
     * titles pass accountid through. Event and Gallery open AlbumActivity with a flag instead.
     */
    public static PendingIntent pintent(Context context, String title, String accountid) {

        Intent intent;


        switch (title) {
            case "Quiz":

                intent = new Intent(context, QuizSeeActivity.class);
                intent.putExtra("accountid", accountid);
                break;

            case "Notice":
            case "Circular":
            case "Homework":

                intent = new Intent(context, MessageSeeActivity.class);
                intent.putExtra("accountid", accountid);
                break;

            case "Event":

                intent = new Intent(context, AlbumActivity.class);
                intent.putExtra("flag", "events");
                break;
            case "Gallery":

                intent = new Intent(context, AlbumActivity.class);
                intent.putExtra("flag", "albums");
                break;

            // The four online-class titles fall through to one shared branch.
            case "onlineBannerAdded":



            case "onlineClassAdded":

            case "videoAddedToclass":

            case "docAddedToClass":


                intent = new Intent(context, OnlineClassesActivity.class);
                intent.putExtra("accountid", accountid);
                break;
            default:
                intent = new Intent(context, MainActivity.class);
                break;

        }


        // A time-based request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
        // doesn't overwrite another notification's extras. FLAG_IMMUTABLE is required from API 31.
        return PendingIntent.getActivity(
                context,
                (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }



    /**
     * Creates four high-importance channels with vibration and the bundled tone, each named after
     * its own id string. Once a channel exists on a device, calling again doesn't change its sound
     * or vibration, so such edits need a new channel id.
     */
    public static void createnotificationchannels(Context context) {




        Uri sound = Uri.parse("android.resource://" + context.getPackageName() +
                "/" + R.raw.notificationtone);




        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.O) {
            // Create the notification channels
            NotificationChannel mChannel =
                    new NotificationChannel(context.getString(R.string.Circular_Channel), context.getString(R.string.Circular_Channel),
                            NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableVibration(true);
            mChannel.setSound(sound, null);

            notificationManager.createNotificationChannel(mChannel);

            mChannel =
                    new NotificationChannel(context.getString(R.string.Gallery_Channel), context.getString(R.string.Gallery_Channel),
                            NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableVibration(true);
            mChannel.setSound(sound, null);

            notificationManager.createNotificationChannel(mChannel);

            mChannel =
                    new NotificationChannel(context.getString(R.string.Event_Channel), context.getString(R.string.Event_Channel),
                            NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableVibration(true);
            mChannel.setSound(sound, null);

            notificationManager.createNotificationChannel(mChannel);

            mChannel =
                    new NotificationChannel(context.getString(R.string.Other_Channel), context.getString(R.string.Other_Channel),
                            NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableVibration(true);
            mChannel.setSound(sound, null);

            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Circular, Gallery and Event get their own channels. Every other title, Quiz and Notice
     * included, shares Other_Channel.
     */
    public static int getchannel(String notificationtitle) {
        int channelid;

        switch (notificationtitle) {
            case "Circular":

                channelid = R.string.Circular_Channel;
                break;

            case "Gallery":

                channelid = R.string.Gallery_Channel;
                break;
            case "Event":

                channelid = R.string.Event_Channel;
                break;
            default:
                channelid = R.string.Other_Channel;
                break;

        }



        return channelid;
    }

}
