/*
 * Dialog button handler that cancels the dialog it belongs to; the activity passed to the
 * constructor is not kept.
 */
package app.ringtone.listeners;

import android.content.DialogInterface;

import com.DorviRex.Ringtone2021.activities.NameRingToneActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {

	public CancelClickListener(NameRingToneActivity nameRingToneActivity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
