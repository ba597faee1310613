/*
 * Robolectric tests of the broadcast paths that switch the service: widget taps, the on and off
 * actions, and Bluetooth SCO audio state changes. Each test sends a broadcast and idles the main
 * looper so receivers run before the checks. Then it reads the recorded service starts, stops and
 * toasts. The shared state starts at 0 before each test; receivers act on SCO changes only while
 * the state is 1.
 */
package com.fenrolio.BTmono_Donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication ();

    @Before
    public void off ()
    {
        BTmonoVars.setState (0);
    }

    /**
     * Idling is needed because sendBroadcast only queues delivery on the main looper.
     */
    private void broadcast (Intent intent)
    {
        app.sendBroadcast (intent);
        shadowOf (Looper.getMainLooper ()).idle ();
    }

    /**
     * Builds the system SCO audio state broadcast with the given state extra.
     */
    private Intent scoState (int state)
    {
        return new Intent (AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED).putExtra (AudioManager.EXTRA_SCO_AUDIO_STATE, state);
    }

    private void assertServiceIntent (Intent intent)
    {
        assertEquals (BTservice.class.getName (), intent.getComponent ().getClassName ());
    }

    @Test
    public void widgetShowsTheStateAndItsTapTogglesTheService ()
    {
        ShadowAppWidgetManager widgets = shadowOf (AppWidgetManager.getInstance (app));
        int id = widgets.createWidget (BTmonoWidget.class, R.layout.widgetlayout);
        ImageView image = widgets.getViewFor (id).findViewById (R.id.widgetImage);

        // The click fires the widget's pending broadcast, and idling delivers it, so the state
        // flips from 0 to 1.
        image.performClick ();
        shadowOf (Looper.getMainLooper ()).idle ();
        assertEquals (1, BTmonoVars.getState ());
        assertServiceIntent (shadowOf (app).getNextStartedService ());
        // An explicit update broadcast redraws the widget from the new state.
        broadcast (new Intent (AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass (app, BTmonoWidget.class)
                .putExtra (AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        // Fetched again because the update replaces the widget's views; the old reference still
        // shows the earlier image.
        image = widgets.getViewFor (id).findViewById (R.id.widgetImage);
        assertEquals (R.drawable.btandroid_green, shadowOf (image.getDrawable ()).getCreatedFromResId ());

        image.performClick ();
        shadowOf (Looper.getMainLooper ()).idle ();
        assertEquals (0, BTmonoVars.getState ());
        assertServiceIntent (shadowOf (app).getNextStoppedService ());
    }

    @Test
    public void onAndOffBroadcastsStartAndStopTheService ()
    {
        broadcast (new Intent ("com.fenrolio.BTmono.BT_ON"));
        assertEquals (1, BTmonoVars.getState ());
        assertServiceIntent (shadowOf (app).getNextStartedService ());

        broadcast (new Intent ("com.fenrolio.BTmono.BT_OFF"));
        assertEquals (0, BTmonoVars.getState ());
        assertServiceIntent (shadowOf (app).getNextStoppedService ());
    }

    @Test
    public void scoDropWithRestartReconnects ()
    {
        // With Restart set and the state on, a dropped SCO link should stop the service and start
        // it again.
        PreferenceManager.getDefaultSharedPreferences (app).edit ().putBoolean ("Restart", true).commit ();
        BTmonoVars.setState (1);

        broadcast (scoState (AudioManager.SCO_AUDIO_STATE_DISCONNECTED));

        assertServiceIntent (shadowOf (app).getNextStoppedService ());
        // The reconnect toast is recorded between the stop and the restart.
        assertEquals ("BTmono is reconnecting...", ShadowToast.getTextOfLatestToast ());
        assertServiceIntent (shadowOf (app).getNextStartedService ());
    }

    @Test
    public void scoBroadcastsAreIgnoredWhileOffOrConnectedAndDropWithoutRestartOnlyStops ()
    {
        // Ignored because the state is still off.
        broadcast (scoState (AudioManager.SCO_AUDIO_STATE_DISCONNECTED));
        BTmonoVars.setState (1);
        // A connected state isn't a drop, so nothing is stopped.
        broadcast (scoState (AudioManager.SCO_AUDIO_STATE_CONNECTED));
        assertNull (shadowOf (app).getNextStoppedService ());

        broadcast (scoState (AudioManager.SCO_AUDIO_STATE_DISCONNECTED));

        assertServiceIntent (shadowOf (app).getNextStoppedService ());
        // Without Restart the service is only stopped: no restart and no reconnect toast.
        assertNull (shadowOf (app).getNextStartedService ());
        assertNull (ShadowToast.getLatestToast ());
    }
}
