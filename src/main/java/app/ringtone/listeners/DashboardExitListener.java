/*
 * Dialog click handler that calls finishAffinity on the dashboard, closing it and the activities
 * below it in its task with the same affinity, whatever button was pressed.
 */
package app.ringtone.listeners;

import android.content.DialogInterface;

import com.DorviRex.Ringtone2021.activities.DashboardActivity;

public final class DashboardExitListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    public DashboardExitListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finishAffinity();
    }
}
