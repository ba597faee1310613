/*
 * Preference screen that loads preferences3 on API 14 and above, and preferences below that. The
 * other classes read their settings, such as "AndroidColor", "autoOn", "Restart" and
 * "AndroidVersion", from the same default SharedPreferences.
 */
package com.fenrolio.BTmono_Donate;

import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Preferences extends PreferenceActivity {

    private static int currentapiVersion = android.os.Build.VERSION.SDK_INT;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);

        if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            addPreferencesFromResource (R.xml.preferences3);
        }
        else {
            addPreferencesFromResource (R.xml.preferences);
        }
    }
}
