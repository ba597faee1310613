/*
 * Home-screen widget that shows the same state image as the activity and toggles mono when tapped.
 * onUpdate binds a click that broadcasts ACTION_WIDGET_RECEIVER back to this provider. onReceive
 * flips the flag, starts or stops BTservice and redraws. The static updateImages is also called by
 * the activity, the service and IntentReceiver, so every instance stays in step with the shared
 * flag.
 */
package com.fenrolio.BTmono_Donate;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

public class BTmonoWidget extends AppWidgetProvider{

    private static SharedPreferences preferences;
    private final static String ACTION_WIDGET_RECEIVER = "ActionRecieverWidget";
    private static int state;
    /**
     * A single RemoteViews is shared by every instance and every call. Each update sets both the
     * click intent and the image on it before pushing.
     */
    private static RemoteViews views = new RemoteViews ("com.fenrolio.BTmono_Donate", R.layout.widgetlayout);

    public void onUpdate (Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        final int N = appWidgetIds.length;

        for (int i=0; i<N; i++) {
            int appWidgetId = appWidgetIds[i];

            Intent intent = new Intent (context, BTmonoWidget.class);
            intent.setAction (ACTION_WIDGET_RECEIVER);

            // Request code 0 with no flags, so equal intents map to the same PendingIntent each
            // time.
            PendingIntent pendingIntent = PendingIntent.getBroadcast (context, 0
                    , intent, 0);

            views.setOnClickPendingIntent (R.id.widgetImage, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        state = BTmonoVars.getState ();

        // Broadcasts other than the toggle, such as widget updates, fall through to
        // super.onReceive, which dispatches them to onUpdate.
        if (intent.getAction ().equals (ACTION_WIDGET_RECEIVER)) {
            // The flag read at entry decides the direction: 0 turns mono on, and any other value
            // turns it off.
            if (state == 0) {
                context.startService (new Intent (context, BTservice.class));

                BTmonoVars.setState (1);

                updateImages (context, intent);
            }
            else
            {
                context.stopService (new Intent (context, BTservice.class));

                BTmonoVars.setState (0);

                updateImages (context, intent);
            }
        }
        super.onReceive (context, intent);
    }

    /**
     * Redraws every instance of this widget, found through its ComponentName. It rebinds the click
     * to the given intent and picks the image from the current flag and the "AndroidColor"
     * preference (default "5").
     */
    public static void updateImages (Context context, Intent intent)
    {
        preferences = PreferenceManager.getDefaultSharedPreferences (context);
        String strColor = preferences.getString ("AndroidColor", "5");
        state = BTmonoVars.getState ();

        ComponentName cn = new ComponentName (context, BTmonoWidget.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast (context, 0
                , intent, 0);

        views.setOnClickPendingIntent (R.id.widgetImage, pendingIntent);

        int id = BTmonoVars.getIdFromString (strColor);
        views.setImageViewResource (R.id.widgetImage, id);

        AppWidgetManager.getInstance (context).updateAppWidget (cn, views);
    }
    /**
     * Builds the same toggle intent as onUpdate, so a redraw from outside keeps the tap working as
     * a toggle.
     */
    public static void UpdateImagesReceiver (Context context)
    {
        Intent intent = new Intent (context, BTmonoWidget.class);
        intent.setAction (ACTION_WIDGET_RECEIVER);
        updateImages(context, intent);
    }
}
