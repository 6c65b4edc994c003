/*
 * Dialog button handler that only cancels its dialog; the activity passed to the constructor is
 * not kept.
 */
package app.ringtone.listeners;

import android.content.DialogInterface;

import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;

public class DetailCancelListener implements DialogInterface.OnClickListener {
    public DetailCancelListener(DetailRingtonesActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
