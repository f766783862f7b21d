/*
 * Posts app notifications that open MainActivity when tapped. Building an instance immediately
 * posts a welcome message, and Show_Dem_Hoc_TuVung then posts a learned-word count. Both use the
 * same channel id and notification id 1, so a later post replaces the earlier one on screen rather
 * than adding a second. On Android 8.0 and later each path registers the channel before posting,
 * since notifications on those versions need an existing channel.
 */
package com.tortator.software.en30000wordwithpicture.Nofication;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.tortator.software.en30000wordwithpicture.activity.MainActivity;
import com.tortator.software.en30000wordwithpicture.R;

public class Nofication {
    private Context mContext;
    /**
     * Both posting paths share this id, so each notify call overwrites the notification already
     * shown under it.
     */
    private static final int notificationId = 1;
    private String CHANNEL_ID = "some_channel_id";
    public Nofication(Context context)
    {
        mContext = context;
        // The constructor posts the welcome notification at once, so creating an instance just to
        // call Show_Dem_Hoc_TuVung still posts this message first.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext,CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Hello")
                .setContentText("English 30.000 words with pictures is happy to be able to accompany you.")
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText("English 30.000 words with pictures is happy to be able to accompany you."))
                .setAutoCancel(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,"English 30.000 words with pictures", importance);
            notificationChannel.setDescription("channel_description");
            NotificationManager notificationManager=(NotificationManager)mContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent intent=new Intent(mContext, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of
        // stacking a new copy. NEW_TASK lets the start come from a non-activity context such as
        // the job service.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for both paths;
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        builder.setContentIntent(PendingIntent.getActivity(mContext, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManagerCompat notificationManager=NotificationManagerCompat.from(mContext);
        notificationManager.notify(notificationId,builder.build());
    }

    public void Show_Dem_Hoc_TuVung(int demtuvung)
    {
        String title = "Congratulation!";
        String des = "You have learned " + demtuvung + " new words.";
        // A count of 0 falls back to the welcome text; otherwise, for example, 12 gives "You have
        // learned 12 new words."
        if(demtuvung == 0)
        {
            title =  "Hello";
            des = "English 30.000 words with pictures is happy to be able to accompany you.";
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext,CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(des)
                .setAutoCancel(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registers the same channel id as the constructor, here with minimum importance.
            int importance = NotificationManager.IMPORTANCE_MIN;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,"English 30.000 words with pictures", importance);
            notificationChannel.setDescription("channel_description");
            NotificationManager notificationManager=(NotificationManager)mContext.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent intent=new Intent(mContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(mContext, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManagerCompat notificationManager=NotificationManagerCompat.from(mContext);
        notificationManager.notify(notificationId,builder.build());
    }
}
