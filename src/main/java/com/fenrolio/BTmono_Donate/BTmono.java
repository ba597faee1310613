/*
 * Main screen: it shows an image for the on/off state and chosen colour, and a seek bar that sets
 * the music stream volume. On and Off set the shared flag in BTmonoVars, start or stop BTservice,
 * then refresh both this image and the home-screen widget through updateImages. The first launch
 * after an upgrade shows a one-time "What's new" dialog. onStart turns mono on when "autoOn" is
 * set. The menu opens preferences, help, or the system Bluetooth settings.
 */
package com.fenrolio.BTmono_Donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.SeekBar;

public class BTmono extends Activity {

    private static final int REQUEST_ENABLE_BT = 0;

    int volume;
    SharedPreferences preferences;

    private RemoteViews views = new RemoteViews("com.fenrolio.BTmono_Donate", R.layout.widgetlayout);

    private AudioManager am;
    private SeekBar seekbar;
    private ImageView bg;

    int state;

    /**
     * Returns this package's versionCode, or 0 if the package manager cannot find it. With 0 the
     * upgrade dialog never appears, because the stored default is also 0.
     */
    private int getVersion ()
    {
        int v = 0;

        try {
            PackageInfo pInfo = getPackageManager ().getPackageInfo (getPackageName (), PackageManager.GET_META_DATA);
            v = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e (this.getClass ().getSimpleName (), "Name not found", e1);
        }
        return v;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.main);

        int prevv;
        int curv;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences (this);

        prevv = preferences.getInt ("versionNo", 0);
        curv = getVersion ();
        // The stored number starts at 0, so a first run with version code 5 compares 0 < 5 and
        // shows the dialog. The new code is saved first, so every later launch compares 5 < 5 and
        // skips it.
        if (prevv < curv) {
            SharedPreferences.Editor editor = preferences.edit ();
            editor.putInt ("versionNo", curv);
            editor.commit ();
            AlertDialog.Builder builder = new AlertDialog.Builder (this);
            builder.setTitle ("What's new");
            builder.setMessage ("v1.3.1\n" +
                    "\n-Minor Update - add link to device bluetooth settings under menu options.");
            builder.setPositiveButton ("cool", null);
            builder.show ();
        }

        updateImages ();

        seekbar = (SeekBar) findViewById (R.id.seek);
        am = (AudioManager) getSystemService (this.AUDIO_SERVICE);

        //get current and max volume of the media stream
        volume = am.getStreamVolume (AudioManager.STREAM_MUSIC);
        // The seek bar range runs from 0 to the stream's maximum, so a progress value can be used
        // directly as a volume index.
        seekbar.setMax (am.getStreamMaxVolume (AudioManager.STREAM_MUSIC));

        //Set initial volume
        seekbar.setProgress (volume);
        // The listener is attached after the initial setProgress, so filling in the current volume
        // does not call setStreamVolume or pop up the volume UI.
        seekbar.setOnSeekBarChangeListener (VolumeChange);

        // Check BT is enabled on device (when it has BT), if not request Bt service
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter ();
        // A null adapter means the device has no Bluetooth, so the enable prompt is only shown
        // when Bluetooth exists but is off.
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled ()) {
            Intent enableBtIntent = new Intent (BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult (enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    public void onStart ()
    {
        super.onStart ();

        preferences = PreferenceManager.getDefaultSharedPreferences (this);
        boolean autoOn = preferences.getBoolean ("autoOn", false);

        // This runs on every onStart, not only the first. Calling startService on a service that
        // is already running does not repeat BTservice's setup, because onStartCommand only
        // returns START_STICKY.
        if (autoOn) {
            On ();
        }
        updateImages ();
    }

    @Override
    public void onRestart ()
    {
        super.onRestart ();
        updateImages ();
    }

    @Override
    public void onResume ()
    {
        super.onResume ();
        updateImages ();
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu)
    {
        MenuInflater inflater = getMenuInflater ();
        inflater.inflate (R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        switch (item.getItemId ()) {
            case R.id.itemPrefs: {
                Intent prefsIntent = new Intent (this, Preferences.class);
                startActivity (prefsIntent);
                break;
            }
            case R.id.itemHelp: {
                Intent helpIntent = new Intent (this, HelpActivity.class);
                startActivity (helpIntent);
                break;
            }
            case R.id.itemDeviceSettings: {
                Intent intentDeviceSettings = new Intent ();
                //noinspection ResourceType
                intentDeviceSettings.setAction (Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity (intentDeviceSettings);
                break;
            }
        }
        // Returns true even for an item id not matched above.
        return true;
    }

    private SeekBar.OnSeekBarChangeListener VolumeChange = new SeekBar.OnSeekBarChangeListener () {
        @Override
        public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser)
        {
            // Any progress change, from the user or from code, sets the music volume and shows the
            // system volume panel.
            int index  = seekbar.getProgress ();
            am.setStreamVolume (AudioManager.STREAM_MUSIC, index, AudioManager.FLAG_SHOW_UI);
        }

        @Override
        public void onStartTrackingTouch (SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch (SeekBar seekBar) {}
    };

    /**
     * The View argument is ignored; this only turns mono on.
     */
    public void ViewBTon (View viewon)
    {
        On ();
    }

    public void ViewBToff (View viewoff)
    {
        Off ();
    }

    public void On ()
    {
        // The flag is set before the service starts, so updateImages below already picks the
        // coloured image rather than the off image.
        BTmonoVars.setState (1);
        startService (new Intent (this, BTservice.class));
        updateImages ();
    }

    public void Off ()
    {
        // The flag is cleared before stopping, so the image switches to off at once.
        // BTservice.onDestroy clears it again and refreshes the widget.
        BTmonoVars.setState (0);
        stopService (new Intent (this, BTservice.class));
        updateImages ();
    }

    /**
     * Finds the image view on every call and reads "AndroidColor" (default "5"). The drawable is
     * chosen by BTmonoVars.getIdFromString, which also looks at the current flag. The widget is
     * then redrawn with the same rule, keeping both views in sync.
     */
    public void updateImages () 
    {
        //noinspection RedundantCast
        bg = (ImageView) findViewById (R.id.imageView1);

        preferences = PreferenceManager.getDefaultSharedPreferences (this);
        String strColor = preferences.getString ("AndroidColor", "5");

        int id = BTmonoVars.getIdFromString (strColor);
        bg.setBackgroundResource (id);

        Context context = this.getApplicationContext ();
        BTmonoWidget.UpdateImagesReceiver(context);
    }
}
