/*
 * Unit tests of BTmonoVars' mapping from a colour preference value to drawable ids, for the large
 * image and the status-bar icon. The results depend on the static state, so each test sets it
 * first. When off, every value gives the off image and no status-bar icon. When on, "1" to "9" map
 * in order to nine named colours.
 */
package com.fenrolio.BTmono_Donate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BTmonoVarsTest {

    /**
     * The nine values the colour preference can hold, in the order of the expected drawables.
     */
    private static final String[] COLORS = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};

    @Test
    public void offGivesTheOffIconWhateverTheColour ()
    {
        BTmonoVars.setState (0);
        for (String color : COLORS) {
            assertEquals (R.drawable.btandroid_off, BTmonoVars.getIdFromString (color));
            assertEquals (0, BTmonoVars.getStatusBarIdFromString (color));
        }
        // Even a value outside 1 to 9 gives the off image while off, so the state is checked
        // before the value.
        assertEquals (R.drawable.btandroid_off, BTmonoVars.getIdFromString ("0"));
    }

    @Test
    public void onMapsOneToNineToTheNamedColoursAndAnythingElseToZero ()
    {
        BTmonoVars.setState (1);
        int[] icons = new int[9];
        int[] statusBar = new int[9];
        for (int i = 0; i < 9; i++) {
            icons[i] = BTmonoVars.getIdFromString (COLORS[i]);
            statusBar[i] = BTmonoVars.getStatusBarIdFromString (COLORS[i]);
        }

        assertArrayEquals (new int[] {R.drawable.btandroid_black, R.drawable.btandroid_blue, R.drawable.btandroid_cyan,
                R.drawable.btandroid_gray, R.drawable.btandroid_green, R.drawable.btandroid_pink,
                R.drawable.btandroid_purple, R.drawable.btandroid_red, R.drawable.btandroid_yellow}, icons);
        assertArrayEquals (new int[] {R.drawable.btandroid_black_statusbar, R.drawable.btandroid_blue_statusbar,
                R.drawable.btandroid_cyan_statusbar, R.drawable.btandroid_gray_statusbar,
                R.drawable.btandroid_green_statusbar, R.drawable.btandroid_pink_statusbar,
                R.drawable.btandroid_purple_statusbar, R.drawable.btandroid_red_statusbar,
                R.drawable.btandroid_yellow_statusbar}, statusBar);
        // Values outside 1 to 9 give 0 while on: "10" for the image and "0" for the status bar.
        assertEquals (0, BTmonoVars.getIdFromString ("10"));
        assertEquals (0, BTmonoVars.getStatusBarIdFromString ("0"));
    }
}
