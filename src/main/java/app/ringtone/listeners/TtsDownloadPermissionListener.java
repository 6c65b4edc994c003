/*
 * Handles the result of a multi-permission request made with Dexter. When every permission is
 * granted, it speaks the name and message fields into an audio file through the activity's
 * text-to-speech engine, then reports the outcome in a dialog. When any permission is permanently
 * denied, it shows a dialog with a settings button and a cancel button. The two checks are
 * separate ifs rather than an if/else, so each is tested on every report.
 */
package app.ringtone.listeners;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.DorviRex.Ringtone2021.R;
import com.DorviRex.Ringtone2021.activities.NameRingToneActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.ringtone.util.RingtoneUtils;

public class TtsDownloadPermissionListener implements MultiplePermissionsListener {

	public final NameRingToneActivity activity;

	public TtsDownloadPermissionListener (NameRingToneActivity nameRingToneActivity) {
		this.activity = nameRingToneActivity;
	}

	@Override
	public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
		if (multiplePermissionsReport.areAllPermissionsGranted()) {
			try {
				Context context = activity.getApplicationContext();
				// If getExternalFilesDir returns null, the exception lands in the catch below, which
				// logs it and shows the error dialog.
				File storage = new File(context.getExternalFilesDir(Environment.getExternalStorageState() + File.separator + activity.getString(R.string.app_name)).getAbsolutePath());
				// success stays true when the folder already exists, and mkdirs is only tried for
				// a missing folder; a false result from mkdirs leads to the error dialog.
				boolean success = true;
				if (!storage.exists()) {
					success = storage.mkdirs();
				}
				if (success) {
					HashMap<String, String> MyBundle = new HashMap<>();
					// The utterance id is the same text that gets synthesized: the name, a space,
					// then the message, so name "Ann" and message "hi" give "Ann hi".
					MyBundle.put("utteranceId", activity.nameInput.getText().toString() + " " + activity.messageInput.getText().toString());
					// The output path is the storage folder, then the app name, an underscore, the
					// current epoch milliseconds and .mp3, so each call writes a new file name.
					activity.tts.synthesizeToFile(activity.nameInput.getText().toString() + " " + activity.messageInput.getText().toString(),
							MyBundle, storage.getAbsolutePath() + File.separator + activity.getString(R.string.app_name) + "_" + System.currentTimeMillis() + ".mp3");
					// The text-to-speech call only queues the work, so this dialog appears before
					// the file is finished.
					RingtoneUtils.showDialog(activity, activity.getString(R.string.success), activity.getString(R.string.fileDownloaded), true);
					// The inputs are cleared only on this success path, so after any error the
					// user's text stays in place.
					activity.nameInput.setText("");
					activity.messageInput.setText("");
				} else {
					RingtoneUtils.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.fileDownloadError), true);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("ExceptionRaised", String.valueOf(e.getMessage()));
				RingtoneUtils.showDialog(activity, activity.getString(R.string.error), activity.getString(R.string.fileDownloadError), true);
			}
		}

		// Checked even after the grant branch has run.
		if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.getString(R.string.needPermissions));
			builder.setMessage(activity.getString(R.string.yneedPermissions));
			builder.setPositiveButton(activity.getString(R.string.goToSettings), new GoToSettingsClickListener(activity) );
			builder.setNegativeButton(activity.getString(R.string.cancel), new CancelClickListener(activity));
			builder.show();
		}
	}

	@Override
	public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
		// Continues the request straight away without showing any rationale to the user.
		permissionToken.continuePermissionRequest();
	}
}
