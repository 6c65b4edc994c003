/*
 * Handles the notification interstitial's lifecycle on the detail screen: displays and clicks are
 * counted in notificationAdShownCount, and each close may reload the static ad, then applies the
 * selected tone as type 0 and toasts success. Display failures reload at once. Load failures retry
 * after a delay based on adCounter, which a successful load resets to 0 and which
 * DetailDismissAdListener also uses.
 */
package app.ringtone.listeners;

import android.os.Handler;
import android.widget.Toast;

import com.DorviRex.Ringtone2021.R;
import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

public class DetailSetRingtoneAdListener implements MaxAdListener {
    public final DetailRingtonesActivity activity;

    public DetailSetRingtoneAdListener(DetailRingtonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // Both clicks and displays raise notificationAdShownCount, so one shown-and-clicked ad
        // counts twice.
        activity.notificationAdShownCount++;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.notificationAdShownCount++;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Once notificationAdShownCount reaches 3, no further ad is loaded after a close.
        if (activity.notificationAdShownCount < 3) {
            DetailRingtonesActivity.notificationInterstitialAd.loadAd();
        }
        // These three steps match the no-ad path of DetailSecondaryAdClickListener; only this path
        // adds the success toast.
        activity.toneResourceId = activity.selectedTone.resId;
        activity.toneType = 0;
        DetailRingtonesActivity.applyDefaultTone(activity);
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.notification) + activity.getString(R.string.set_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        activity.adCounter = 0;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        DetailRingtonesActivity.notificationInterstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        DetailRingtonesActivity.incrementAdCounter(activity);
        // The delay is 2^min(6, adCounter) seconds: adCounter 1 gives 2000 ms, 4 gives 16000 ms, 6
        // or more gives 64000 ms.
        long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, activity.adCounter)));

        new Handler().postDelayed(new Runnable() {
            public void run() {
                DetailRingtonesActivity.notificationInterstitialAd.loadAd();
            }
        }, retryDelay);
    }
}
