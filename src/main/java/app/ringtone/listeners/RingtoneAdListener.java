package app.ringtone.listeners;

import android.os.Handler;
import android.widget.Toast;

import com.DorviRex.Ringtone2021.R;
import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

/**
 * Interstitial listener for the ringtone detail screen. It retries failed loads with a growing
 * delay and counts displays and clicks in ringtoneAdShownCount to limit reloads.
 */
public class RingtoneAdListener implements MaxAdListener {

	public final DetailRingtonesActivity activity;

	public RingtoneAdListener(DetailRingtonesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(MaxAd ad) {
		// A successful load resets the counter, so the next run of failures starts again at the
		// shortest delay.
		activity.adCounter = 0;
	}

	@Override
	public void onAdLoadFailed(String adUnitId, MaxError error) {
		// The counter changes before the delay is computed, so the delay uses the updated value.
		DetailRingtonesActivity.incrementAdCounter(activity);
		// Retry with exponential backoff, capped at 64 seconds
		long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, activity.adCounter)));
		// With adCounter at 1 the delay is 2 s, and at 3 it is 8 s. From 6 upward it stays at 64
		// s.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				DetailRingtonesActivity.ringtoneInterstitialAd.loadAd();
			}
		}, delayMillis);
	}

	@Override
	public void onAdDisplayed(MaxAd ad) {
		activity.ringtoneAdShownCount++;
	}

	@Override
	public void onAdHidden(MaxAd ad) {
		// Displays and clicks both raise ringtoneAdShownCount, so once the two together reach 3, no
		// new ad is loaded after closing.
		if (activity.ringtoneAdShownCount < 3) {
			DetailRingtonesActivity.ringtoneInterstitialAd.loadAd();
		}
		// The selected tone is applied as type 1 every time the ad closes, whether or not a reload
		// was started.
		activity.toneResourceId = activity.selectedTone.resId;
		activity.toneType = 1;
		DetailRingtonesActivity.applyDefaultTone(activity);
		Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.ringtone) + activity.getString(R.string.set_success), Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onAdClicked(MaxAd ad) {
		activity.ringtoneAdShownCount++;
	}

	@Override
	public void onAdDisplayFailed(MaxAd ad, MaxError error) {
		DetailRingtonesActivity.ringtoneInterstitialAd.loadAd();

	}
}
