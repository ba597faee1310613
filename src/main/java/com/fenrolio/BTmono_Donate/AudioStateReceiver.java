/*
 * Reacts to Bluetooth SCO audio state broadcasts, but only while the shared flag in BTmonoVars is
 * 1. When the SCO link reports disconnected, it stops BTservice. If the "Restart" preference is
 * true, it then shows a toast, waits two seconds and starts the service again, whose onCreate
 * reopens SCO and sets the flag back to 1.
 */
package com.fenrolio.BTmono_Donate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class AudioStateReceiver extends BroadcastReceiver {

    int state;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        state = BTmonoVars.getState();

        // A flag of 0 means mono was switched off, so a disconnect that follows a deliberate stop
        // does not stop or restart the service here.
        if (state == 1) {

            int audioState = -1;

            if (AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED.equals(action)) {
                audioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                switch (audioState) {
                    case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                        break;
                    case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:

                        context.stopService(new Intent(context, BTservice.class));
                        boolean Restart = prefs(context);
                        if(Restart) {
                            Toaster toast = new Toaster(context, "BTmono is reconnecting...", Toast.LENGTH_LONG);
                            toast.start();
                            try {
                                // This sleep blocks the receiver's thread for two seconds. If it
                                // is interrupted, the wait is cut short and the service is still
                                // started.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            context.startService(new Intent(context, BTservice.class));
                        }
                        break;
                }
            }
        }
    }

    public void registerAudioFocusListener(AudioManager.OnAudioFocusChangeListener listener) {
    }
    /**
     * Returns the "Restart" preference, or false when it has never been set.
     */
    public boolean prefs(Context c) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
        boolean restart = preferences.getBoolean("Restart", false);
        return restart;
    }
}
