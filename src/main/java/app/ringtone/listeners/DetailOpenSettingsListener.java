package app.ringtone.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;

/**
 * Go-to-settings button of the permission dialog: opens this app's page in the system settings,
 * where a permanently denied permission can be granted.
 */
public class DetailOpenSettingsListener implements DialogInterface.OnClickListener {
    public final DetailRingtonesActivity activity;

    public DetailOpenSettingsListener(DetailRingtonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
