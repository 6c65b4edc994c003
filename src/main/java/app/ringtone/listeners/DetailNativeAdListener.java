/*
 * Puts each loaded native ad view into the container on the detail screen. It first destroys the
 * previous ad through the activity's loader, then stores the new ad for the next swap. Load
 * failures and clicks are ignored.
 */
package app.ringtone.listeners;

import android.widget.FrameLayout;

import com.DorviRex.Ringtone2021.R;
import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class DetailNativeAdListener extends MaxNativeAdListener {
    public final DetailRingtonesActivity activity;
    public final FrameLayout container;

    public DetailNativeAdListener(DetailRingtonesActivity activity, FrameLayout container) {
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
        container.removeAllViews();
        container.addView(view);
        // Runs after addView so the lookups can reach the newly attached views; if either id is
        // absent from the activity, findViewById returns null and the call throws.
        activity.findViewById(R.id.body_text_view).setSelected(true);
        activity.findViewById(R.id.title_text_view).setSelected(true);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) { }

    @Override
    public void onNativeAdClicked(final MaxAd ad) { }
}
