package com.DorviRex.Ringtone2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.DorviRex.Ringtone2021.activities.NameRingToneActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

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

    /** The layout's buttons: play first, download second, each calling its handler. */
    private void click(int button) {
        View root = activity.findViewById(R.id.nrName).getRootView();
        java.util.ArrayList<View> buttons = new java.util.ArrayList<>();
        root.findViewsWithText(buttons, activity.getString(button == 0 ? R.string.play : R.string.download),
                View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowTextToSpeech tts() {
        return shadowOf(activity.tts);
    }

    private String latestDialogMessage() {
        return shadowOf(RingtoneUtils.dialog).getMessage().toString();
    }

    @Test
    public void playSpeaksTheNameAndTheMessage() {
        enter("Boss", "is calling");
        click(0);
        assertEquals("Boss is calling", tts().getLastSpokenText());
    }

    @Test
    public void anEmptyNameOrMessageShowsTheErrorAndSpeaksNothing() {
        enter("", "is calling");
        click(0);
        assertEquals(activity.getString(R.string.invalidName), latestDialogMessage());
        enter("Boss", "");
        click(1);
        assertEquals(activity.getString(R.string.invalidMessage), latestDialogMessage());
        assertNull(tts().getLastSpokenText());
        assertNull(tts().getLastSynthesizeToFileText());
    }

    @Test
    public void downloadSynthesizesTheTextAndClearsTheFields() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        enter("Boss", "is calling");
        click(1);
        assertEquals("Boss is calling", tts().getLastSynthesizeToFileText());
        assertTrue(tts().getLastSynthesizeToFile().getParentFile().isDirectory());
        assertEquals(activity.getString(R.string.fileDownloaded), latestDialogMessage());
        assertEquals("", activity.nameInput.getText().toString());
        assertEquals("", activity.messageInput.getText().toString());
    }

    @Test
    public void aPermanentDenialOffersTheSettingsAndASecondRequestShowsDextersError() {
        enter("Boss", "is calling");
        click(1);
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        click(1);
        assertEquals("REQUEST_ONGOING", latestDialogMessage());
        DexterActivity permissions = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        permissions.onRequestPermissionsResult(42, asked, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        assertEquals("package:com.DorviRex.Ringtone2021", opened.getDataString());
    }

    @Test
    public void aTextToSpeechEngineThatFailsClosesTheScreen() {
        tts().getOnInitListener().onInit(TextToSpeech.ERROR);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upGoesBack() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
