/*
 * Dialog button handler that calls RingtoneUtils.openMarketPage with the dashboard's application
 * context; which button was pressed and the dialog itself are ignored.
 */
package app.ringtone.listeners;

import android.content.DialogInterface;

import app.ringtone.util.RingtoneUtils;

import com.DorviRex.Ringtone2021.activities.DashboardActivity;

public final class DashboardDialogPositiveListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    public DashboardDialogPositiveListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        RingtoneUtils.openMarketPage(this.activity.getApplicationContext());
    }
}
