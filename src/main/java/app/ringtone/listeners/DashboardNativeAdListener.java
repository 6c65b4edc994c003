/*
 * Places each loaded native ad view into the given container, replacing whatever was there. It
 * keeps the matching ad on the activity so that the next load can destroy it through the
 * activity's loader. Load failures and clicks are ignored.
 */
package app.ringtone.listeners;

import android.widget.FrameLayout;

import com.DorviRex.Ringtone2021.activities.DashboardActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class DashboardNativeAdListener extends MaxNativeAdListener {
    public final DashboardActivity activity;
    public final FrameLayout container;

    public DashboardNativeAdListener(DashboardActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView view, final MaxAd ad) {
        // Cleanup if we already showed an ad
        if (activity.nativeAd != null) {
            activity.nativeAdLoader.destroy(activity.nativeAd);
        }

        activity.nativeAd = ad;
        // Clearing first keeps the container holding only the newest ad view.
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) { }

    @Override
    public void onNativeAdClicked(final MaxAd ad) { }
}
