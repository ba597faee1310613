/*
 * Holds the single on/off flag as a static int that the activity, service, widget and receivers
 * all read and write. It also maps the "AndroidColor" preference strings "1" to "9" to drawable
 * ids. Because the flag is static, it returns to 0 whenever the process starts fresh.
 */
package com.fenrolio.BTmono_Donate;

import android.app.Application;
import android.widget.ImageView;

public class BTmonoVars extends Application {

    /**
     * Only 0 (off) and 1 (on) are ever set. The getters below treat any other value as neither.
     */
    private static int myState = 0;

    public static int getState() {
        return myState;
    }

    public static void setState (int i) {
        myState = i;
    }

    ImageView bg;

    /**
     * With flag 0, this returns the off drawable whatever the string is. With flag 1, "1" to "9"
     * pick a colour; for example "5" gives btandroid_green. Any other string, or any other flag
     * value, returns 0, and setBackgroundResource(0) then removes the background.
     */
    public static int getIdFromString (String string) {
        int id = 0;
        int state = getState ();

        if (state == 0) {
            id = R.drawable.btandroid_off;
        }
        else if (state == 1) {
            if (string.equals("1")) {
                id = R.drawable.btandroid_black;
            }
            else if (string.equals("2")) {
                id = R.drawable.btandroid_blue;
            }
            else if (string.equals("3")) {
                id = R.drawable.btandroid_cyan;
            }
            else if (string.equals("4")) {
                id = R.drawable.btandroid_gray;
            }
            else if (string.equals("5")) {
                id = R.drawable.btandroid_green;
            }
            else if (string.equals ("6")) {
                id = R.drawable.btandroid_pink;
            }
            else if (string.equals("7")) {
                id =R.drawable.btandroid_purple;
            }
            else if (string.equals("8")) {
                id =R.drawable.btandroid_red;
            }
            else if (string.equals("9")) {
                id =R.drawable.btandroid_yellow;
            }
        }

        return id;
    }
    /**
     * Has no off case, so flag 0 returns 0. BTservice sets the flag to 1 before calling this, so
     * it gets a coloured status-bar icon for "1" to "9".
     */
    public static int getStatusBarIdFromString (String string) {
        int id = 0;
        int state = getState ();

        if (state == 1) {
            if (string.equals("1")) {
                id = R.drawable.btandroid_black_statusbar;
            }
            else if (string.equals("2")) {
                id = R.drawable.btandroid_blue_statusbar;
            }
            else if (string.equals("3")) {
                id = R.drawable.btandroid_cyan_statusbar;
            }
            else if (string.equals("4")) {
                id = R.drawable.btandroid_gray_statusbar;
            }
            else if (string.equals("5")) {
                id = R.drawable.btandroid_green_statusbar;
            }
            else if (string.equals ("6")) {
                id = R.drawable.btandroid_pink_statusbar;
            }
            else if (string.equals("7")) {
                id = R.drawable.btandroid_purple_statusbar;
            }
            else if (string.equals("8")) {
                id = R.drawable.btandroid_red_statusbar;
            }
            else if (string.equals("9")) {
                id = R.drawable.btandroid_yellow_statusbar;
            }
        }
        return id;
    }
}
