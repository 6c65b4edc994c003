/*
 * Reports a failed permission request with a short toast on the detail screen; the error is
 * neither inspected nor logged, so every error kind gets the same message.
 */
package app.ringtone.listeners;

import android.widget.Toast;

import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class DetailPermissionErrorListener implements PermissionRequestErrorListener {
    public final DetailRingtonesActivity activity;

    public DetailPermissionErrorListener(DetailRingtonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity, "Unknown error occured...!", Toast.LENGTH_SHORT).show();
    }
}
