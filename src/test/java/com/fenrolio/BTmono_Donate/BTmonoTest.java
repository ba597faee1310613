/*
 * Robolectric tests drive the main screen through its lifecycle, then check which drawable its
 * image shows, the service starts and stops, dialogs, started activities and the media volume.
 * Each test builds the screen with setup(), which runs create, start and resume. It then clicks
 * views or menu items and reads the recorded side effects from Robolectric's shadows. The on/off
 * state lives in BTmonoVars, is shared with the service and receivers, and is reset to 0 before
 * every test. Default shared preferences carry settings (autoOn, the colour) from the test into
 * the screen.
 */
package com.fenrolio.BTmono_Donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class BTmonoTest {

    /**
     * Robolectric's application; started services and preference writes are recorded against it.
     */
    private final Application app = RuntimeEnvironment.getApplication ();
    /**
     * Volume set through this manager before setup is what the screen reads, as the progress of 4
     * in the start test shows.
     */
    private final AudioManager am = (AudioManager) app.getSystemService (Context.AUDIO_SERVICE);

    @Before
    public void off ()
    {
        BTmonoVars.setState (0);
    }

    /**
     * Drawables can't be compared by pixels here, so this returns the resource id the background
     * was inflated from.
     */
    private static int image (BTmono main)
    {
        ImageView image = main.findViewById (R.id.imageView1);
        return shadowOf (image.getBackground ()).getCreatedFromResId ();
    }

    /**
     * Fails with a NullPointerException if no intent was recorded, which still fails the test.
     */
    private static String started (Intent intent)
    {
        return intent.getComponent ().getClassName ();
    }

    @Test
    public void startOpensTheMainScreen ()
    {
        // Set before setup, so a progress of 4 proves the slider is filled from the stream when
        // the screen opens.
        am.setStreamVolume (AudioManager.STREAM_MUSIC, 4, 0);

        BTmono main = Robolectric.buildActivity (BTmono.class).setup ().get ();

        assertEquals (R.drawable.btandroid_off, image (main));
        assertEquals ("On", ((Button) main.findViewById (R.id.button1)).getText ().toString ());
        assertEquals ("Off", ((Button) main.findViewById (R.id.button2)).getText ().toString ());
        SeekBar seek = main.findViewById (R.id.seek);
        assertEquals (4, seek.getProgress ());
        assertEquals (am.getStreamMaxVolume (AudioManager.STREAM_MUSIC), seek.getMax ());
        // On a first launch the screen shows a dialog, and since the adapter starts out disabled
        // it also asks for Bluetooth to be enabled.
        assertTrue (ShadowAlertDialog.getLatestAlertDialog ().isShowing ());
        assertEquals (BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf (main).getNextStartedActivity ().getAction ());
    }

    @Test
    public void mainScreenOpensWithoutBluetooth ()
    {
        // With no adapter, the enable request is skipped and the screen still opens with the off
        // image.
        ShadowBluetoothAdapter.setIsBluetoothSupported (false);

        BTmono main = Robolectric.buildActivity (BTmono.class).setup ().get ();

        assertEquals (R.drawable.btandroid_off, image (main));
        assertNull (shadowOf (main).getNextStartedActivity ());
    }

    @Test
    public void whatsNewShowsOncePerVersionAndBluetoothOnIsNotAskedFor ()
    {
        shadowOf (BluetoothAdapter.getDefaultAdapter ()).setEnabled (true);
        // The first launch uses up the once-per-version dialog, and reset() clears its record, so
        // a null below proves the second launch showed none.
        Robolectric.buildActivity (BTmono.class).setup ();
        ShadowAlertDialog.reset ();

        BTmono main = Robolectric.buildActivity (BTmono.class).setup ().get ();

        assertNull (ShadowAlertDialog.getLatestAlertDialog ());
        // With Bluetooth already enabled, no enable request is started.
        assertNull (shadowOf (main).getNextStartedActivity ());
    }

    @Test
    public void onAndOffButtonsStartAndStopTheService ()
    {
        BTmono main = Robolectric.buildActivity (BTmono.class).setup ().get ();

        main.findViewById (R.id.button1).performClick ();
        assertEquals (1, BTmonoVars.getState ());
        assertEquals (BTservice.class.getName (), started (shadowOf (app).getNextStartedService ()));
        // Green because the default colour value is "5", the fifth colour in BTmonoVars' mapping.
        assertEquals (R.drawable.btandroid_green, image (main));

        main.findViewById (R.id.button2).performClick ();
        assertEquals (0, BTmonoVars.getState ());
        assertEquals (BTservice.class.getName (), started (shadowOf (app).getNextStoppedService ()));
        assertEquals (R.drawable.btandroid_off, image (main));
    }

    @Test
    public void autoOnTurnsItOnWhenTheMainScreenStarts ()
    {
        // commit() writes synchronously, so the setting is in place before onCreate reads it.
        PreferenceManager.getDefaultSharedPreferences (app).edit ().putBoolean ("autoOn", true).commit ();

        BTmono main = Robolectric.buildActivity (BTmono.class).setup ().get ();

        assertEquals (1, BTmonoVars.getState ());
        assertEquals (BTservice.class.getName (), started (shadowOf (app).getNextStartedService ()));
        assertEquals (R.drawable.btandroid_green, image (main));
    }

    @Test
    public void sliderSetsTheMediaVolume ()
    {
        BTmono main = Robolectric.buildActivity (BTmono.class).setup ().get ();

        ((SeekBar) main.findViewById (R.id.seek)).setProgress (7);

        // setProgress fires the slider's change listener, which writes the new value to the music
        // stream.
        assertEquals (7, am.getStreamVolume (AudioManager.STREAM_MUSIC));
    }

    @Test
    public void menuOpensPreferencesHelpAndBluetoothSettings ()
    {
        BTmono main = Robolectric.buildActivity (BTmono.class).setup ().get ();
        // Drains the Bluetooth enable request from creation, so each later read returns the
        // activity that the menu item just started.
        shadowOf (main).getNextStartedActivity ();

        shadowOf (main).clickMenuItem (R.id.itemPrefs);
        assertEquals (Preferences.class.getName (), started (shadowOf (main).getNextStartedActivity ()));
        shadowOf (main).clickMenuItem (R.id.itemHelp);
        assertEquals (HelpActivity.class.getName (), started (shadowOf (main).getNextStartedActivity ()));
        shadowOf (main).clickMenuItem (R.id.itemDeviceSettings);
        assertEquals (Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf (main).getNextStartedActivity ().getAction ());
    }

    @Test
    public void colourChosenInPreferencesChangesTheImage ()
    {
        ActivityController<BTmono> controller = Robolectric.buildActivity (BTmono.class).setup ();
        // Turned on first, since while off the image stays the off icon whatever the colour.
        controller.get ().findViewById (R.id.button1).performClick ();
        Preferences prefs = Robolectric.buildActivity (Preferences.class).setup ().get ();
        ListPreference color = (ListPreference) prefs.findPreference ("AndroidColor");
        assertEquals ("5", color.getValue ());

        // "8" is the eighth colour, red. The list preference writes it to the same default
        // preferences the main screen reads.
        color.setValue ("8");
        // Pause then resume makes the screen reload the colour; without it the image would stay
        // green.
        controller.pause ().resume ();

        assertEquals (R.drawable.btandroid_red, image (controller.get ()));
    }

    @Test
    public void helpTellsHowToUseTheApp ()
    {
        HelpActivity help = Robolectric.buildActivity (HelpActivity.class).setup ().get ();
        ArrayList<View> found = new ArrayList<View> ();

        // Searches every view's rendered text for the action string, so the test passes whichever
        // view of the help layout shows it.
        help.getWindow ().getDecorView ().findViewsWithText (found, "com.fenrolio.BTmono.BT_ON", View.FIND_VIEWS_WITH_TEXT);

        assertFalse (found.isEmpty ());
    }
}
