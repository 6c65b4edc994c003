/*
 * Checks the name-ringtone screen, which speaks or saves a name followed by a message through
 * text-to-speech. ShadowTextToSpeech records what was spoken or synthesized to a file, and the
 * screen's messages are read from the dialog held in RingtoneUtils.dialog. Taps are made through
 * the buttons' text, so each test also checks that a layout button with that label reaches its
 * handler.
 */
package com.DorviRex.Ringtone2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.DorviRex.Ringtone2021.activities.NameRingToneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.ArrayList;

import app.ringtone.util.RingtoneUtils;

@RunWith(RobolectricTestRunner.class)
public class NameRingToneActivityTest {
    private NameRingToneActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(NameRingToneActivity.class).setup().get();
    }

    private void enter(String name, String message) {
        activity.nameInput.setText(name);
        activity.messageInput.setText(message);
    }

    /** Taps the layout's button with this word, which calls its handler. */
    private void tap(int word) {
        // Collects each view under the window whose text matches the string and clicks the first
        // one; idling then runs any work the click posted.
        ArrayList<View> buttons = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(buttons, activity.getString(word), View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowTextToSpeech tts() {
        return shadowOf(activity.tts);
    }

    private String latestDialogMessage() {
        // Reads the message of the last dialog that RingtoneUtils kept in its static field.
        return shadowOf(RingtoneUtils.dialog).getMessage().toString();
    }

    @Test
    public void playSpeaksTheNameAndTheMessage() {
        enter("Boss", "is calling");
        tap(R.string.play);
        // The name and the message are joined with one space.
        assertEquals("Boss is calling", tts().getLastSpokenText());
    }

    @Test
    public void anEmptyNameOrMessageShowsTheErrorAndSpeaksNothing() {
        enter("", "is calling");
        tap(R.string.play);
        // An empty name is caught on play and an empty message on download, and neither input
        // reaches the engine.
        assertEquals(activity.getString(R.string.invalidName), latestDialogMessage());
        enter("Boss", "");
        tap(R.string.download);
        assertEquals(activity.getString(R.string.invalidMessage), latestDialogMessage());
        assertNull(tts().getLastSpokenText());
        assertNull(tts().getLastSynthesizeToFileText());
    }

    @Test
    public void downloadSynthesizesTheTextAndClearsTheFields() {
        // Granted storage lets the download synthesize without starting the permission screen.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        enter("Boss", "is calling");
        tap(R.string.download);
        assertEquals("Boss is calling", tts().getLastSynthesizeToFileText());
        // The target file's folder exists by the time synthesis is asked for.
        assertTrue(tts().getLastSynthesizeToFile().getParentFile().isDirectory());
        assertEquals(activity.getString(R.string.fileDownloaded), latestDialogMessage());
        // A successful save clears both fields.
        assertEquals("", activity.nameInput.getText().toString());
        assertEquals("", activity.messageInput.getText().toString());
    }

    @Test
    public void aFolderThatCannotBeMadeShowsTheError() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a file where the folder's parent should be
        new File(activity.getExternalFilesDir(null), Environment.getExternalStorageState()).createNewFile();
        enter("Boss", "is calling");
        // A plain file sits where part of the folder's path should be, so making the folders fails
        // and the error message shows instead of a synthesis.
        tap(R.string.download);
        assertEquals(activity.getString(R.string.fileDownloadError), latestDialogMessage());
    }

    @Test
    public void aPermanentDenialOffersTheSettingsAndASecondRequestShowsDextersError() {
        enter("Boss", "is calling");
        tap(R.string.download);
        // Without permissions, the first download starts Dexter's screen, and a second download
        // while it is open shows REQUEST_ONGOING in the dialog.
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        tap(R.string.download);
        assertEquals("REQUEST_ONGOING", latestDialogMessage());
        DetailRingtonesActivityTest.denyForGoodAndGoToSettings(activity, dexter);
    }

    @Test
    public void aTextToSpeechEngineThatFailsClosesTheScreen() {
        // An init error from the engine finishes the screen.
        tts().getOnInitListener().onInit(TextToSpeech.ERROR);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upGoesBack() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
