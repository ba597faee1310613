package com.fenrolio.BTmono_Donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BTmonoTest {

    @Before
    public void off ()
    {
        BTmonoVars.setState (0);
    }

    @Test
    public void startOpensTheMainScreen ()
    {
        AudioManager am = (AudioManager) RuntimeEnvironment.getApplication ().getSystemService (Context.AUDIO_SERVICE);
        am.setStreamVolume (AudioManager.STREAM_MUSIC, 4, 0);

        BTmono main = Robolectric.buildActivity (BTmono.class).setup ().get ();

        ImageView image = main.findViewById (R.id.imageView1);
        assertEquals (R.drawable.btandroid_off, shadowOf (image.getBackground ()).getCreatedFromResId ());
        assertEquals ("On", ((Button) main.findViewById (R.id.button1)).getText ().toString ());
        assertEquals ("Off", ((Button) main.findViewById (R.id.button2)).getText ().toString ());
        SeekBar seek = main.findViewById (R.id.seek);
        assertEquals (4, seek.getProgress ());
        assertEquals (am.getStreamMaxVolume (AudioManager.STREAM_MUSIC), seek.getMax ());
        assertTrue (ShadowAlertDialog.getLatestAlertDialog ().isShowing ());
        assertEquals (BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf (main).getNextStartedActivity ().getAction ());
    }
}
