/*
 * Starts the dashboard as the launcher would and checks its two buttons and its back-key dialog
 * through the intents and dialogs that Robolectric records.
 */
package com.DorviRex.Ringtone2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.DorviRex.Ringtone2021.activities.DashboardActivity;
import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;
import com.DorviRex.Ringtone2021.activities.NameRingToneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Builds the dashboard from the package's launch intent, as tapping the app icon would.
     */
    private static DashboardActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return (DashboardActivity) Robolectric.buildActivity(DashboardActivity.class, launcher).setup().get();
    }

    /**
     * Takes the next intent the dashboard started and checks which screen it targets; the intent
     * is returned so that the test can build that screen from it.
     */
    private static Intent nextStarted(DashboardActivity dashboard, Class<?> screen) {
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The README's start: with no ad ready, both buttons open their screens directly. */
    @Test
    public void startsAndOpensBothScreens() {
        DashboardActivity dashboard = launch();
        assertNotNull(dashboard.findViewById(R.id.native_banner_ad_container));
        dashboard.findViewById(R.id.ringtonesButton).performClick();
        DetailRingtonesActivity list = Robolectric.buildActivity(DetailRingtonesActivity.class,
                nextStarted(dashboard, DetailRingtonesActivity.class)).setup().get();
        // The list screen opens on its full list of 40 tones.
        assertEquals(40, list.tonesView.getAdapter().getItemCount());
        dashboard.findViewById(R.id.nameRingtoneButton).performClick();
        NameRingToneActivity name = Robolectric.buildActivity(NameRingToneActivity.class,
                nextStarted(dashboard, NameRingToneActivity.class)).setup().get();
        assertNotNull(name.nameInput);
    }

    @Test
    public void backOffersToRateOrExit() {
        DashboardActivity dashboard = launch();
        // The positive button opens the store page; idling runs the click's work before the
        // started intent is read.
        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.DorviRex.Ringtone2021", store.getDataString());
        // The negative button of the same dialog finishes the dashboard.
        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.isFinishing());
    }
}
