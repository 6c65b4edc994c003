/*
 * Same lifecycle handling as DashboardAdListener, but for the static nameInterstitialAd: displays
 * and clicks raise nameAdShownCount, a close or display failure reloads that ad, and each close
 * opens the name ringtone screen. Failed loads retry with a doubling delay. A load success resets
 * retryCount, the same activity counter the dashboard interstitial listener raises, so failures of
 * either ad lengthen the other's next delay.
 */
package app.ringtone.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.DorviRex.Ringtone2021.activities.DashboardActivity;
import com.DorviRex.Ringtone2021.activities.NameRingToneActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.safedk.android.utils.Logger;

import java.util.concurrent.TimeUnit;

public class DashboardNameAdListener implements MaxAdListener {
    public final DashboardActivity activity;

    public DashboardNameAdListener(DashboardActivity activity) {
        this.activity = activity;
    }

    // Logs the call and ignores a null intent
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        activity.nameAdShownCount++;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.nameAdShownCount++;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // A clicked ad counts twice, so reloading after a close stops once the count reaches 3.
        if (activity.nameAdShownCount < 3) {
            DashboardActivity.nameInterstitialAd.loadAd();
        }
        safedkStartActivity(activity, new Intent(activity, NameRingToneActivity.class));
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        activity.retryCount = 0;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        DashboardActivity.nameInterstitialAd.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        activity.retryCount++;
        // The delay is 2^min(6, count) seconds: count 2 gives 4000 ms, count 6 or more gives 64000
        // ms.
        long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, activity.retryCount)));

        new Handler().postDelayed(new Runnable() {
            public void run() {
                DashboardActivity.nameInterstitialAd.loadAd();
            }
        }, retryDelay);
    }
}
