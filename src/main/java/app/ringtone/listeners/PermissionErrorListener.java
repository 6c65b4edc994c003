/*
 * Reports a failed Dexter permission request by opening an error dialog on the activity it was
 * built with.
 */
package app.ringtone.listeners;

import com.DorviRex.Ringtone2021.R;
import com.DorviRex.Ringtone2021.activities.NameRingToneActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import app.ringtone.util.RingtoneUtils;

public class PermissionErrorListener implements PermissionRequestErrorListener {

	public final NameRingToneActivity activity;

	public PermissionErrorListener(NameRingToneActivity nameRingToneActivity) {
		this.activity = nameRingToneActivity;
	}

	@Override
	public void onError(DexterError error) {

		// The message is the Dexter error's enum constant name, shown under the localized error
		// title.
		RingtoneUtils.showDialog(activity, activity.getString(R.string.error), error.name(), true);
	}
}
