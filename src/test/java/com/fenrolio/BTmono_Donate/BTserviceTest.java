/*
 * Robolectric test of the background service's lifecycle. Creating it turns the shared state on,
 * routes audio through Bluetooth SCO in communication mode and puts it in the foreground with an
 * ongoing notification. The notification shows the green status-bar icon and opens the main screen
 * when tapped. Destroying it undoes all of this and removes the notification.
 */
package com.fenrolio.BTmono_Donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class BTserviceTest {

    @Test
    public void serviceHoldsScoWithANotificationUntilItStops ()
    {
        Context app = RuntimeEnvironment.getApplication ();
        AudioManager am = (AudioManager) app.getSystemService (Context.AUDIO_SERVICE);
        NotificationManager nm = (NotificationManager) app.getSystemService (Context.NOTIFICATION_SERVICE);
        // Preset to off, so a 1 after create() proves that onCreate itself sets the state.
        BTmonoVars.setState (0);

        // Only create() is called, so all setup must happen in onCreate, with no start command.
        ServiceController<BTservice> controller = Robolectric.buildService (BTservice.class).create ();

        assertEquals (1, BTmonoVars.getState ());
        assertTrue (am.isBluetoothScoOn ());
        assertEquals (AudioManager.MODE_IN_COMMUNICATION, am.getMode ());
        Notification notification = shadowOf (controller.get ()).getLastForegroundNotification ();
        assertEquals (R.drawable.btandroid_green_statusbar, notification.icon);
        assertTrue ((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals ("BTmono is running...", notification.extras.getCharSequence (Notification.EXTRA_TEXT).toString ());
        // The tap intent is read from the shadow PendingIntent and must target the main screen's
        // class.
        assertEquals (BTmono.class.getName (), shadowOf (notification.contentIntent).getSavedIntent ().getComponent ().getClassName ());

        // The foreground notification is also counted by the notification manager; destroy must
        // bring this back to 0.
        assertEquals (1, shadowOf (nm).size ());

        // onDestroy must reset the state, turn SCO off and restore normal mode.
        controller.destroy ();

        assertEquals (0, BTmonoVars.getState ());
        assertFalse (am.isBluetoothScoOn ());
        assertEquals (AudioManager.MODE_NORMAL, am.getMode ());
        assertEquals (0, shadowOf (nm).size ());
    }
}
