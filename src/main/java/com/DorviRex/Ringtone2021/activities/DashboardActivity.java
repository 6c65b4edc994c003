package com.DorviRex.Ringtone2021.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ringtone.listeners.DashboardAdListener;
import app.ringtone.listeners.DashboardDialogPositiveListener;
import app.ringtone.listeners.DashboardExitListener;
import app.ringtone.listeners.DashboardNameAdListener;
import app.ringtone.listeners.DashboardNativeAdListener;

import com.DorviRex.Ringtone2021.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

/**
 * The launcher screen. Opens the ringtone list and the name-ringtone screen, each through its
 * interstitial when one is ready, shows a native banner, and offers rate or exit on back.
 */
public class DashboardActivity extends AppCompatActivity {
    /**
     * Static like the detail screen's, so their listeners refer to the newest activity.
     */
    public static MaxInterstitialAd interstitialAd;
    public static MaxInterstitialAd nameInterstitialAd;
    public int adShownCount = 0;
    public int nameAdShownCount = 0;
    public int retryCount = 0;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);

        FrameLayout nativeAdContainer = findViewById( R.id.native_banner_ad_container );

        nativeAdLoader = new MaxNativeAdLoader( getString( R.string.nativeBanner ), this );
        nativeAdLoader.setNativeAdListener( new DashboardNativeAdListener(this, nativeAdContainer) );
        nativeAdLoader.loadAd();

        // Their listeners open the screens when the ads close.
        interstitialAd = new MaxInterstitialAd(getString(R.string.interstitialDashboard), this);
        interstitialAd.setListener(new DashboardAdListener(this));
        interstitialAd.loadAd();

        nameInterstitialAd = new MaxInterstitialAd(getString(R.string.interstitialName), this);
        nameInterstitialAd.setListener(new DashboardNameAdListener(this));
        nameInterstitialAd.loadAd();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ads and the loader hold this activity, so they go with it.
        if (nativeAd != null) nativeAdLoader.destroy(nativeAd);
        nativeAdLoader.destroy();
        interstitialAd.destroy();
        nameInterstitialAd.destroy();
    }

    /**
     * Click handler of the ringtones button.
     */
    public void openRingtones(View view) {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            startActivity(new Intent(this, DetailRingtonesActivity.class));
        }
    }

    /**
     * Click handler of the name-ringtone button.
     */
    public void openNameRingtone(View view) {
        if (nameInterstitialAd.isReady()) {
            nameInterstitialAd.showAd();
        } else {
            startActivity(new Intent(this, NameRingToneActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.exitMessage)
                .setPositiveButton(R.string.rate, new DashboardDialogPositiveListener(this))
                .setNegativeButton(R.string.exit, new DashboardExitListener(this))
                .show();
    }
}
