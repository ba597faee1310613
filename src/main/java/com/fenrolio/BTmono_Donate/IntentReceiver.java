/*
 * Lets other apps switch mono on or off by broadcasting one of two action strings. It mirrors the
 * activity's On and Off: set the shared flag, start or stop BTservice, and redraw the widget. Any
 * other action does nothing.
 */
package com.fenrolio.BTmono_Donate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IntentReceiver extends BroadcastReceiver{

    private final static String ACTION_ON = "com.fenrolio.BTmono.BT_ON";
    private final static String ACTION_OFF = "com.fenrolio.BTmono.BT_OFF";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction ().equals (ACTION_ON))
        {
            BTmonoVars.setState (1);

            context.startService (new Intent (context, BTservice.class));

            BTmonoWidget.UpdateImagesReceiver (context);
        }
        else if (intent.getAction ().equals (ACTION_OFF))
        {
            // The widget is redrawn before the stop here. BTservice.onDestroy redraws it again
            // with the flag still 0.
            BTmonoVars.setState (0);
            BTmonoWidget.UpdateImagesReceiver (context);
            context.stopService (new Intent (context, BTservice.class));
        }
    }
}
