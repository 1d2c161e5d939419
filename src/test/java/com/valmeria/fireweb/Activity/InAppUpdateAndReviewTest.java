/*
 * Checks two MainActivity behaviours: the snackbar shown for each immediate-update result, and a
 * stored review counter that stops growing after it passes three.
 */
package com.valmeria.fireweb.Activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valmeria.fireweb.AppLaunch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdateAndReviewTest {

    /**
     * Passes no result data; idle lets the snackbar appear before its text is read.
     */
    private static String snackbarAfterUpdate(MainActivity main, int resultCode) {
        main.onActivityResult(MainActivity.IMMEDIATE_APP_UPDATE_REQ_CODE, resultCode, null);
        AppLaunch.idle();
        return ((TextView) main.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void updateResultShowsItsSnackbar() throws Exception {
        MainActivity main = AppLaunch.start();
        // 0 is Activity.RESULT_CANCELED and -1 is RESULT_OK; 1 is RESULT_FIRST_USER, which counts
        // as failure here.
        assertEquals("Update cancelled", snackbarAfterUpdate(main, 0));
        assertEquals("Update succeeded", snackbarAfterUpdate(main, -1));
        assertEquals("Update failed", snackbarAfterUpdate(main, 1));
    }

    @Test
    public void reviewIsAskedOnlyOnceTheCounterPassesThree() throws Exception {
        // Seeded at 3, the counter rises to 4 on launch; a second launch leaves it at 4.
        AppLaunch.start(settings -> settings.putInt("in_app_review_token", 3));
        assertEquals(4, AppLaunch.settings().getInt("in_app_review_token", 0));
        AppLaunch.start();
        AppLaunch.idle();
        assertEquals(4, AppLaunch.settings().getInt("in_app_review_token", 0));
    }
}
