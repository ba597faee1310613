/*
 * Sets the help layout as this screen's content; a test checks that the help text names the on
 * broadcast action.
 */
package com.fenrolio.BTmono_Donate;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen opened from the main screen's menu: tells the user how to use the app.
 */
public class HelpActivity extends Activity {

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.help);
    }
}
