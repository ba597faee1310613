/*
 * Runs one Toast on a worker thread that prepares its own message loop, so the toast can show even
 * when the calling thread cannot pump messages. Start it with start(), not run(), or the loop
 * would block the caller. The thread ends when its looper quits, five seconds after the toast is
 * shown.
 */
package com.fenrolio.BTmono_Donate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a Toast from its own thread, so it appears while the caller's thread is blocked (as
 * AudioStateReceiver's onReceive is for 2 s before restarting the service).
 */
public class Toaster extends Thread {

    private final Context context;
    private final CharSequence text;
    private final int duration;

    public Toaster (Context context, CharSequence text, int duration)
    {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run ()
    {
        Looper.prepare ();
        Toast.makeText (context, text, duration).show ();
        // The toast needs this thread's looper until it is hidden; a long toast lasts 3.5 s.
        final Looper looper = Looper.myLooper ();
        // Five seconds is longer than a long toast, so the loop keeps running until the toast has
        // been hidden.
        new Handler (looper).postDelayed (new Runnable () {
            public void run ()
            {
                looper.quitSafely ();
            }
        }, 5000);
        // Blocks this thread until the delayed quit runs; quitSafely still handles messages
        // already due before it.
        Looper.loop ();
    }
}
