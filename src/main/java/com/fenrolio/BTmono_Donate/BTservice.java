/*
 * Foreground service that routes audio over Bluetooth SCO for as long as it runs. onCreate sets
 * the flag to 1, redraws the widget, turns SCO on and sets a communication audio mode. It then
 * posts an ongoing notification with a coloured icon that opens BTmono. onDestroy reverses these
 * steps in turn, and on API 8 or lower may end the whole process. Start commands do no work of
 * their own.
 */
package com.fenrolio.BTmono_Donate;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class BTservice extends Service {

    SharedPreferences preferences;

    private static final int BTmono_ID = 1;

    /**
     * Read once when the class loads and shared by both lifecycle methods.
     */
    private static int currentapiVersion = android.os.Build.VERSION.SDK_INT;

    @Override
    public IBinder onBind (Intent intent)
    {
        // Returns null, so the service can only be started, not bound. LocalBinder is never handed
        // out here.
        return null;
    }

    public class LocalBinder extends Binder {
        BTservice getService ()
        {
            return BTservice.this;
        }
    }

    @Override
    public void onCreate ()
    {
        // Set before the widget refresh, so the widget shows the coloured image instead of the off
        // image.
        BTmonoVars.setState (1);

        Context context = this.getApplicationContext ();
        BTmonoWidget.UpdateImagesReceiver (context);

        // Start SCO with Audio Manager
        final AudioManager myAudioManager = (AudioManager) getSystemService (Context.AUDIO_SERVICE);
        // SCO link changes from this call arrive later as ACTION_SCO_AUDIO_STATE_CHANGED
        // broadcasts, which AudioStateReceiver handles.
        myAudioManager.setBluetoothScoOn (true);
        myAudioManager.startBluetoothSco ();

        // Android API 11 and above initiates a new audio mode, away from audiomanager.mode_in_call
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
            myAudioManager.setMode (AudioManager.MODE_IN_COMMUNICATION);
        }
        else {
            myAudioManager.setMode (AudioManager.MODE_IN_CALL);
        }

        preferences = PreferenceManager.getDefaultSharedPreferences (this);
        int id;
        String strColor = preferences.getString ("AndroidColor", "5");

        // Status bar icons from Honeycomb on, standard BTmono icons below
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
            id = BTmonoVars.getStatusBarIdFromString (strColor);
        }
        else {
            id = BTmonoVars.getIdFromString (strColor);
        }

        int icon = id;
        CharSequence tickerText = "BTmono";
        long when = System.currentTimeMillis ();

        Notification notification = new Notification (icon, tickerText, when);

        CharSequence contentTitle = "BTmono";
        CharSequence contentText = "BTmono is running...";
        Intent notificationIntent = new Intent (getBaseContext (), BTmono.class);
        PendingIntent contentIntent = PendingIntent.getActivity (getBaseContext (), 0, notificationIntent, 0);

        notification.setLatestEventInfo (getBaseContext (), contentTitle, contentText, contentIntent);

        // The ongoing flag keeps the notification from being cleared by the user while
        // startForeground holds the service in the foreground.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        startForeground (BTmono_ID, notification);
    }

    @Override
    public int onStartCommand (Intent intent, int flags, int startId)
    {
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate and its SCO setup again.
        return START_STICKY;
    }

    @Override
    public void onDestroy ()
    {
        // Cleared first, so the widget redraw shows off, and the SCO disconnect caused below is
        // ignored by AudioStateReceiver.
        BTmonoVars.setState (0);

        Context context = this.getApplicationContext ();
        BTmonoWidget.UpdateImagesReceiver(context);

        AudioManager myAudioManager = (AudioManager) getSystemService (Context.AUDIO_SERVICE);

        // Stop Audio Manager
        myAudioManager.setMode (AudioManager.MODE_NORMAL);
        myAudioManager.stopBluetoothSco ();
        myAudioManager.setBluetoothScoOn (false);

        // Cancel all notifications
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService (ns);
        // cancelAll removes every notification this app has posted, not only the one with
        // BTmono_ID.
        mNotificationManager.cancelAll ();

        // On Froyo and below, kill the process unless the AndroidVersion preference is set
        if (currentapiVersion <= Build.VERSION_CODES.FROYO) {

            preferences = PreferenceManager.getDefaultSharedPreferences (this);
            boolean AndroidVersion = preferences.getBoolean ("AndroidVersion", false);

            if (!AndroidVersion) {
                int pid = android.os.Process.myPid ();
                android.os.Process.killProcess (pid);
            }
        }
    }
}
