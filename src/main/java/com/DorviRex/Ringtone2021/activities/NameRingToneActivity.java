/*
 * Turns a typed name and message into a spoken tone: playNR speaks them through TextToSpeech, and
 * downloadNR requests storage permissions and passes control to TtsDownloadPermissionListener.
 * Both check the name and then the message, showing an error dialog and stopping at the first
 * empty one. The single TextToSpeech engine is created in onCreate; onInit closes the screen if it
 * fails to start, and onDestroy shuts it down.
 */
package com.DorviRex.Ringtone2021.activities;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.ringtone.listeners.PermissionErrorListener;
import app.ringtone.listeners.TtsDownloadPermissionListener;
import app.ringtone.util.RingtoneUtils;

import com.DorviRex.Ringtone2021.R;
import com.karumi.dexter.Dexter;

import java.util.Locale;

public class NameRingToneActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    public static final int INITIAL_VALUE = 0;

    public TextToSpeech tts;
    public EditText nameInput;
    public EditText messageInput;

    /**
     * Takes a View so it can serve as a click handler; it writes nothing itself and leaves the
     * output to the permission listener.
     */
    public void downloadNR( View view ) {

        CharSequence nr_name = nameInput.getText();
        CharSequence nr_message = messageInput.getText();

        // The name is checked first, so when both fields are empty only the invalid-name dialog
        // appears.
        if (!RingtoneUtils.isNonEmpty(nr_name.toString())) {

            RingtoneUtils.showDialog(this, getString( R.string.error ), getString( R.string.invalidName ), true);

            return;

        }

        if (!RingtoneUtils.isNonEmpty(nr_message.toString())) {

            RingtoneUtils.showDialog(this, getString( R.string.error ), getString( R.string.invalidMessage ), true);

            return;

        }

        // Request storage permissions
        Dexter.withActivity( this )
                .withPermissions(

                        Manifest.permission.READ_EXTERNAL_STORAGE

                        , Manifest.permission.WRITE_EXTERNAL_STORAGE )

                .withListener( new TtsDownloadPermissionListener(NameRingToneActivity.this) )
                .withErrorListener( new PermissionErrorListener(NameRingToneActivity.this) )
                .onSameThread()
                .check();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_name_ring_tone);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameInput = findViewById( R.id.nrName );

        messageInput = findViewById( R.id.nrMessage );

        // A null engine name makes TextToSpeech use the device's default engine; initialization
        // reports back to onInit on this activity.
        tts = new TextToSpeech(this, this, null);

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Shutting down releases the engine's connection; the null check covers a destroy before
        // onCreate assigned it.
        if (tts != null) tts.shutdown();

    }

    @Override
    public void onInit(int status) {

        // Any status other than SUCCESS means the engine cannot speak, so the screen closes
        // instead of leaving playNR and downloadNR unusable.
        if (status != TextToSpeech.SUCCESS) {

            String tts_error = getString( R.string.deviceIssueTTS );
            Toast.makeText(this, tts_error, Toast.LENGTH_SHORT).show();

            finish();

        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

        }

        return true;

    }

    /**
     * The speak overload with a Bundle and an utterance id exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void playNR( View view ) {

        CharSequence nr_name = nameInput.getText();
        CharSequence nr_message = messageInput.getText();

        // Same validation order as downloadNR, so both buttons reject the same input with the same
        // dialogs.
        if (!RingtoneUtils.isNonEmpty(nr_name.toString())) {

            RingtoneUtils.showDialog(this, getString( R.string.error ), getString( R.string.invalidName ), true);

            return;

        }

        if (!RingtoneUtils.isNonEmpty(nr_message.toString())) {

            RingtoneUtils.showDialog(this, getString( R.string.error ), getString( R.string.invalidMessage ), true);

            return;

        }

        // Set before each playback, so speech uses US English whatever the device locale.
        tts.setLanguage( Locale.US );

        // QUEUE_FLUSH drops anything still being spoken. The texts are joined with a space, as
        // the download does, so "Boss" and "is calling" become "Boss is calling".
        tts.speak( nr_name.toString() + " " + nr_message.toString(), TextToSpeech.QUEUE_FLUSH, null, null);

    }

}
