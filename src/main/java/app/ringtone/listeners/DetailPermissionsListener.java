/*
 * Receives the result of a multi-permission request for one raw resource. When every permission is
 * granted, it copies that resource into a per-app ringtone folder on external app storage and
 * toasts the outcome. When any permission is permanently denied, it offers a dialog whose buttons
 * open settings or cancel. Rationale prompts are skipped by continuing the request straight away.
 * The two outcomes are checked independently of each other.
 */
package app.ringtone.listeners;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.DorviRex.Ringtone2021.R;
import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class DetailPermissionsListener implements MultiplePermissionsListener {
    public final DetailRingtonesActivity activity;
    /**
     * Passed to openRawResource, so it must name a raw resource.
     */
    public final int rawResId;

    public DetailPermissionsListener(DetailRingtonesActivity activity, int rawResId) {
        this.activity = activity;
        this.rawResId = rawResId;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        // Continuing without a rationale lets the system permission prompt appear directly.
        token.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            // Copy the raw resource into the app's ringtone folder
            try {
                Context context = activity.getApplicationContext();
                String separator = File.separator;
                // The folder is <external files>/Ringtones/<app_name>.
                File directory = context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES + separator
                        + activity.getString(R.string.app_name));
                String message;
                // If storage is unavailable, getExternalFilesDir returns null. The exception is
                // then caught below, which shows the failure toast.
                if (directory.exists() || directory.mkdirs()) {
                    InputStream input = null;
                    FileOutputStream output = null;
                    try {
                        input = activity.getResources().openRawResource(rawResId);
                        // Each copy gets a new name from the millisecond clock, so repeated
                        // downloads add files rather than overwrite; the .mp3 suffix is fixed
                        // whatever the resource's format.
                        String fileName = activity.getString(R.string.app_name) + "_" + System.currentTimeMillis()
                                + ".mp3";
                        output = new FileOutputStream(new File(directory + separator + fileName));
                        byte[] buffer = new byte[1024];
                        int read;
                        // Copies in 1 KB chunks until read returns -1 at end of stream; a
                        // 2500-byte tone takes writes of 1024, 1024 and 452 bytes.
                        while ((read = input.read(buffer, 0, 1024)) != -1) {
                            output.write(buffer, 0, read);
                        }
                    } finally {
                        // An exception from a close propagates to the outer catch, which shows the
                        // failure toast.
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    }
                    // Success is reported only after the copy loop and both closes finish without
                    // throwing.
                    message = "File downloaded successfully...!";
                } else {
                    message = "Unable to download file into your device...!";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Unable to download file into your device...!", Toast.LENGTH_SHORT).show();
            }
        }

        // Checked even after the copy branch: a permanently denied permission can only be granted
        // from the system settings, hence the dialog.
        if (report.isAnyPermissionPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.needPermissions));
            builder.setMessage(activity.getString(R.string.yneedPermissions));
            builder.setPositiveButton(activity.getString(R.string.goToSettings), new DetailOpenSettingsListener(activity));

            builder.setNegativeButton(activity.getString(R.string.cancel), new DetailCancelListener(activity));
            builder.show();
        }
    }
}
