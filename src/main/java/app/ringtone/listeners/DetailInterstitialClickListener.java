/*
 * Click handler that shows the ringtone interstitial when it is ready; otherwise it sets the
 * activity's tone resource to the selected tone with toneType 1 and calls applyDefaultTone at
 * once. DetailSecondaryAdClickListener does the same with type 0.
 */
package app.ringtone.listeners;

import android.view.View;

import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;

public class DetailInterstitialClickListener implements View.OnClickListener {
    public final DetailRingtonesActivity activity;

    public DetailInterstitialClickListener(DetailRingtonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DetailRingtonesActivity.ringtoneInterstitialAd.isReady()) {
            DetailRingtonesActivity.ringtoneInterstitialAd.showAd();
        } else {
            activity.toneResourceId = activity.selectedTone.resId;
            activity.toneType = 1;
            DetailRingtonesActivity.applyDefaultTone(activity);
        }
    }
}
