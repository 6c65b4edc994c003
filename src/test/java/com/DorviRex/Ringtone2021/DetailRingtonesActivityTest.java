/*
 * Exercises the ringtone list screen: category and row taps, playback, the per-row options dialog,
 * and its set-as and download actions. Robolectric shadows supply what a device would:
 * ShadowMediaPlayer decides which tone URIs can play, the app-op mode decides whether system
 * settings may be written, and granted permissions decide whether a download skips the permission
 * screen. Each test gets a fresh screen from setUp, and the helpers idle the main looper before
 * reading list rows so that their views exist. The permanent-denial helper is shared with the name
 * screen's tests.
 */
package com.DorviRex.Ringtone2021;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DetailRingtonesActivityTest {
    private DetailRingtonesActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(DetailRingtonesActivity.class).setup().get();
    }

    /**
     * Idling lets the RecyclerView lay out first; before that, the holder for a position is null
     * and reading itemView would throw.
     */
    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.tonesView.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tapCategory(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.categoriesView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Registers a 1000 ms tone with no preparation delay for this resource URI; a URI that was
     * never registered fails to play, as row 2 shows.
     */
    private static void playable(int resId) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.DorviRex.Ringtone2021/" + resId),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Sets this app's WRITE_SETTINGS app-op mode, which decides whether a set-as action writes at
     * once or first sends the user to the settings screen.
     */
    private void setWriteSettings(int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), mode);
    }

    /**
     * Opens the options of the first row, so each action works on tone m1, and returns a view from
     * the dialog that this tap leaves in activity.dialog.
     */
    private View option(int id) {
        row(0).findViewById(R.id.moreOptions).performClick();
        return activity.dialog.findViewById(id);
    }

    private String defaultUri(int type) {
        // String.valueOf turns an unset default into the text "null", which the tests compare
        // against.
        return String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(activity, type));
    }

    @Test
    public void showsTheCategoriesAndTheFortyTones() {
        // Three categories with the first one selected, and 40 tones listed.
        assertEquals(3, activity.categoriesView.getAdapter().getItemCount());
        assertEquals(40, activity.tonesView.getAdapter().getItemCount());
        assertEquals(0, activity.categoriesAdapter.selectedPosition);
    }

    @Test
    public void aCategoryTapLoadsItsTonesAndStopsPlayback() {
        playable(R.raw.m1);
        // Starts a player so that the category tap has something to stop.
        row(0).performClick();
        MediaPlayer playing = activity.mediaPlayer;
        tapCategory(1);
        assertEquals(16, activity.tonesView.getAdapter().getItemCount());
        assertEquals(1, activity.categoriesAdapter.selectedPosition);
        // The tap released the player and cleared the field; END is the shadow's state after a
        // release.
        assertNull(activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        tapCategory(2);
        // The third category lists 20 tones.
        assertEquals(20, activity.tonesView.getAdapter().getItemCount());
    }

    @Test
    public void aRowTapPlaysItsToneAndReleasesThePreviousOne() {
        playable(R.raw.m1);
        playable(R.raw.m2);
        row(0).performClick();
        MediaPlayer first = activity.mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        // Tapping another row releases the first player before starting the new one.
        row(1).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.mediaPlayer).getState());
    }

    @Test
    public void aToneThatCannotPlayShowsTheError() {
        // Row 2's tone was never registered as playable, so starting it fails and the error toast
        // shows.
        row(2).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error due to"));
    }

    @Test
    public void setAsRingtoneWithWriteSettingsAllowed() {
        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        // With the op allowed, m1 becomes the default ringtone without a detour through settings.
        option(R.id.setRingTone).performClick();
        assertEquals("android.resource://com.DorviRex.Ringtone2021/" + R.raw.m1, defaultUri(RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void setAsRingtoneAsksForWriteSettingsFirst() {
        setWriteSettings(AppOpsManager.MODE_ERRORED);
        option(R.id.setRingTone).performClick();
        // The settings screen is asked for by this package's package: URI.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:com.DorviRex.Ringtone2021", asked.getDataString());
        // A cancel while the op is still errored sets nothing and shows a toast.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals("You don't have permissions to set default notification tone", ShadowToast.getTextOfLatestToast());
        assertEquals("null", defaultUri(RingtoneManager.TYPE_RINGTONE));
        // the settings screen returns no result, also after a grant
        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals("android.resource://com.DorviRex.Ringtone2021/" + R.raw.m1, defaultUri(RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void setAsNotificationTone() {
        setWriteSettings(AppOpsManager.MODE_ERRORED);
        option(R.id.setNotificationTone).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        setWriteSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals("android.resource://com.DorviRex.Ringtone2021/" + R.raw.m1, defaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Only the notification default changes, and the ringtone stays unset.
        assertEquals("null", defaultUri(RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void downloadCopiesTheToneIntoTheRingtonesFolder() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Idling runs the copy's posted work before the folder is listed.
        option(R.id.downloadTone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File[] copies = activity.getExternalFilesDir(Environment.DIRECTORY_RINGTONES + "/Ringtone 2021").listFiles();
        // Exactly one copy, byte for byte equal to raw m1.
        assertEquals(1, copies.length);
        try (InputStream tone = activity.getResources().openRawResource(R.raw.m1)) {
            assertArrayEquals(tone.readAllBytes(), Files.readAllBytes(copies[0].toPath()));
        }
        assertEquals("File downloaded successfully...!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Denies the storage request that Dexter's screen makes for good, then takes the settings
     * dialog's go-to-settings button, which opens this app's page in the system settings.
     */
    static void denyForGoodAndGoToSettings(Activity activity, Intent dexter) {
        // Dexter's screen is built from the intent the app started, and it records the permissions
        // it asked for.
        ActivityController<DexterActivity> permissions = Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        String[] asked = shadowOf(permissions.get()).getLastRequestedPermission().requestedPermissions;
        // -1 is PackageManager.PERMISSION_DENIED, given for each asked permission.
        permissions.get().onRequestPermissionsResult(42, asked, new int[]{-1, -1});
        // it finished itself, and ends as on a device
        permissions.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The go-to-settings button starts the app details page from the screen under test.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:com.DorviRex.Ringtone2021", opened.getDataString());
    }

    @Test
    public void aPermanentDenialOffersTheSettingsAndASecondRequestShowsDextersError() {
        // Without granted storage permissions, the first download starts Dexter's screen, and its
        // intent is kept for the later denial.
        option(R.id.downloadTone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        // A second download while that request is still open fails with Dexter's error, shown as a
        // toast.
        option(R.id.downloadTone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Unknown error occured...!", ShadowToast.getTextOfLatestToast());
        denyForGoodAndGoToSettings(activity, dexter);
    }

    @Test
    public void upGoesBack() {
        // The up arrow finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
