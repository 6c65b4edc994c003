/*
 * Click handler that shows the notification interstitial when it is ready; otherwise it applies
 * the selected tone as type 0 through applyDefaultTone at once, the step
 * DetailSetRingtoneAdListener runs after that ad closes.
 */
package app.ringtone.listeners;

import android.view.View;

import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;

public class DetailSecondaryAdClickListener implements View.OnClickListener {
    public final DetailRingtonesActivity activity;

    public DetailSecondaryAdClickListener(DetailRingtonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DetailRingtonesActivity.notificationInterstitialAd.isReady()) {
            DetailRingtonesActivity.notificationInterstitialAd.showAd();
        } else {
            activity.toneResourceId = activity.selectedTone.resId;
            activity.toneType = 0;
            DetailRingtonesActivity.applyDefaultTone(activity);
        }
    }
}
