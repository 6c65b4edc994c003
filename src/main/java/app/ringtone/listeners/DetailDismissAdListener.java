/*
 * Handles the download interstitial's lifecycle on the detail screen: shown ads are counted in
 * downloadAdShownCount, a close may reload the static ad, and each close then requests storage
 * permissions for the selected tone and closes the activity's dialog. Failed loads retry after a
 * delay based on adCounter, which a successful load resets to 0.
 */
package app.ringtone.listeners;

import android.os.Handler;

import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

public class DetailDismissAdListener implements MaxAdListener {
    public final DetailRingtonesActivity activity;

    public DetailDismissAdListener(DetailRingtonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // Both clicks and displays raise downloadAdShownCount, so one shown-and-clicked ad counts
        // twice.
        activity.downloadAdShownCount++;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.downloadAdShownCount++;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (activity.downloadAdShownCount < 3) {
            DetailRingtonesActivity.downloadInterstitialAd.loadAd();
        }
        // These steps match the no-ad path of DetailDismissClickListener.
        DetailRingtonesActivity.requestStoragePermissions(activity, activity.selectedTone.resId);
        activity.dialog.dismiss();
        activity.dialog.cancel();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        activity.adCounter = 0;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        DetailRingtonesActivity.downloadInterstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        DetailRingtonesActivity.incrementAdCounter(activity);
        // The delay is 2^min(6, adCounter) seconds, read after incrementAdCounter: adCounter 2
        // gives 4000 ms, 6 or more gives 64000 ms.
        long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, activity.adCounter)));

        new Handler().postDelayed(new Runnable() {
            public void run() {
                DetailRingtonesActivity.downloadInterstitialAd.loadAd();
            }
        }, retryDelay);
    }
}
