/*
 * Click handler that shows the download interstitial when it is ready; otherwise it requests
 * storage permissions for the selected tone and closes the dialog right away, the same steps
 * DetailDismissAdListener takes when an ad closes.
 */
package app.ringtone.listeners;

import android.view.View;

import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;

public class DetailDismissClickListener implements View.OnClickListener {
    public final DetailRingtonesActivity activity;

    public DetailDismissClickListener(DetailRingtonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DetailRingtonesActivity.downloadInterstitialAd.isReady()) {
            DetailRingtonesActivity.downloadInterstitialAd.showAd();
        } else {
            DetailRingtonesActivity.requestStoragePermissions(activity, activity.selectedTone.resId);
            activity.dialog.dismiss();
            activity.dialog.cancel();
        }
    }
}
