/*
 * Drives each ad listener by calling its callbacks directly, the way the AppLovin SDK would,
 * against real screens that Robolectric builds. Subclassed interstitials and native loaders count
 * their loads and record their destroys, so no network work runs. They are put into the screens'
 * static and instance ad fields before a listener runs, because the listeners reach their ads
 * through those fields. Retry delays are checked by moving the main looper's clock forward, so a
 * reload posted with a delay runs only once enough simulated seconds have passed. The last test
 * closes both screens through their lifecycle and checks that each ad object they own was
 * destroyed.
 */
package com.DorviRex.Ringtone2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.DorviRex.Ringtone2021.activities.DashboardActivity;
import com.DorviRex.Ringtone2021.activities.DetailRingtonesActivity;
import com.DorviRex.Ringtone2021.activities.NameRingToneActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import app.ringtone.listeners.DashboardAdListener;
import app.ringtone.listeners.DashboardNameAdListener;
import app.ringtone.listeners.DashboardNativeAdListener;
import app.ringtone.listeners.DetailDismissAdListener;
import app.ringtone.listeners.DetailNativeAdListener;
import app.ringtone.listeners.DetailSetRingtoneAdListener;
import app.ringtone.listeners.RingtoneAdListener;

/** The listeners are called as the AppLovin SDK calls them. */
@RunWith(RobolectricTestRunner.class)
public class AdListenersTest {

    /** An interstitial whose loads are counted. */
    static class CountingAd extends MaxInterstitialAd {
        /**
         * Number of loadAd calls; checkInterstitial reads it to tell whether a close, a display
         * failure or a delayed retry asked for a reload.
         */
        int loads;
        /**
         * Set once destroy runs, so the lifecycle test can see each screen release its
         * interstitials.
         */
        boolean destroyed;

        CountingAd(Activity activity) {
            super("test", activity);
        }

        /**
         * Counts instead of loading, so no request leaves the test and each reload shows up in
         * loads.
         */
        @Override
        public void loadAd() {
            loads++;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    /** A native loader that records what it destroys. */
    static class RecordingLoader extends MaxNativeAdLoader {
        /**
         * Destroy calls in call order; destroy() of the whole loader is recorded as null so it can
         * be told apart from a destroyed ad.
         */
        final List<MaxAd> destroyed = new ArrayList<>();

        RecordingLoader(Activity activity) {
            super("test", activity);
        }

        @Override
        public void destroy(MaxAd ad) {
            destroyed.add(ad);
        }

        @Override
        public void destroy() {
            destroyed.add(null);
        }
    }

    /**
     * Moves the paused main looper's clock forward and runs any task posted with a delay that
     * falls due in that span, such as a retry load.
     */
    private static void idleSeconds(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Shows and clicks raise the counter, a close reloads only below 3 shows, a display failure
     * reloads at once, and a failed load retries after 2^min(6, failures) seconds.
     */
    private static void checkInterstitial(MaxAdListener listener, CountingAd ad, IntSupplier shown, IntConsumer setShown,
            IntSupplier failures, IntConsumer setFailures) {
        // Relies on the shown counter being 0 on entry: one display and one click each add one,
        // giving 2.
        listener.onAdDisplayed(null);
        listener.onAdClicked(null);
        assertEquals(2, shown.getAsInt());
        // With 2 shows, which is below 3, the close reloads once.
        listener.onAdHidden(null);
        assertEquals(1, ad.loads);
        // At 3 shows the next close must not reload, while the display failure after it reloads
        // regardless, so loads goes from 1 to 2 and not to 3.
        setShown.accept(3);
        listener.onAdHidden(null);
        listener.onAdDisplayFailed(null, null);
        assertEquals(2, ad.loads);
        // From 6 failures, one more makes 7, and the wait is 2^min(6, 7) = 64 seconds: after 63
        // seconds nothing has loaded, and the 64th second loads.
        setFailures.accept(6);
        listener.onAdLoadFailed("test", null);
        assertEquals(7, failures.getAsInt());
        idleSeconds(63);
        assertEquals(2, ad.loads);
        idleSeconds(1);
        assertEquals(3, ad.loads);
        // A successful load is expected to clear the failure count, so the next failure makes it 1
        // and waits 2^1 = 2 seconds: after one second nothing loads, and after the second one it
        // does.
        listener.onAdLoaded(null);
        listener.onAdLoadFailed("test", null);
        idleSeconds(1);
        assertEquals(3, ad.loads);
        idleSeconds(1);
        assertEquals(4, ad.loads);
    }

    @Test
    public void dashboardInterstitialsOpenTheirScreensWhenClosed() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        CountingAd ringtones = new CountingAd(activity);
        CountingAd name = new CountingAd(activity);
        // The listeners reload through these static fields, so the counting ads must be placed
        // there before the listeners run.
        DashboardActivity.interstitialAd = ringtones;
        DashboardActivity.nameInterstitialAd = name;
        checkInterstitial(new DashboardAdListener(activity), ringtones, () -> activity.adShownCount,
                n -> activity.adShownCount = n, () -> activity.retryCount, n -> activity.retryCount = n);
        // The closes also started the ringtone list screen; getNextStartedActivity takes that
        // intent off Robolectric's record.
        assertEquals(DetailRingtonesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Both dashboard listeners share retryCount, but checkInterstitial sets it to 6 before
        // each failure, so the first run's leftover count does not affect the second.
        checkInterstitial(new DashboardNameAdListener(activity), name, () -> activity.nameAdShownCount,
                n -> activity.nameAdShownCount = n, () -> activity.retryCount, n -> activity.retryCount = n);
        assertEquals(NameRingToneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailInterstitialsApplyOrDownloadTheToneWhenClosed() {
        DetailRingtonesActivity activity = Robolectric.buildActivity(DetailRingtonesActivity.class).setup().get();
        // Storage permissions are granted up front so that the download listener copies the file
        // instead of starting a permission request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The fifth tone is the one each listener applies, and its URI is built from raw resource
        // m5.
        activity.selectedTone = activity.tones.get(4);
        // Gives the listeners an options dialog, as a row's options tap would have left one in
        // this field.
        activity.dialog = new AlertDialog.Builder(activity).create();
        String tone = "android.resource://com.DorviRex.Ringtone2021/" + R.raw.m5;

        CountingAd ringtone = new CountingAd(activity);
        DetailRingtonesActivity.ringtoneInterstitialAd = ringtone;
        // adCounter is the failure count for all three detail listeners.
        checkInterstitial(new RingtoneAdListener(activity), ringtone, () -> activity.ringtoneAdShownCount,
                n -> activity.ringtoneAdShownCount = n, () -> activity.adCounter, n -> activity.adCounter = n);
        // Closing the ringtone ad made the selected tone the default ringtone.
        assertEquals(tone, String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE)));

        CountingAd notification = new CountingAd(activity);
        DetailRingtonesActivity.notificationInterstitialAd = notification;
        checkInterstitial(new DetailSetRingtoneAdListener(activity), notification, () -> activity.notificationAdShownCount,
                n -> activity.notificationAdShownCount = n, () -> activity.adCounter, n -> activity.adCounter = n);
        assertEquals(tone, String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION)));

        CountingAd download = new CountingAd(activity);
        DetailRingtonesActivity.downloadInterstitialAd = download;
        checkInterstitial(new DetailDismissAdListener(activity), download, () -> activity.downloadAdShownCount,
                n -> activity.downloadAdShownCount = n, () -> activity.adCounter, n -> activity.adCounter = n);
        // The download listener wrote at least one file into the Ringtone 2021 folder under the
        // app's external ringtones directory.
        assertTrue(activity.getExternalFilesDir(Environment.DIRECTORY_RINGTONES + "/Ringtone 2021").list().length > 0);
    }

    /**
     * Each MaxAd method returns null through the proxy, so separate instances are compared only by
     * identity; a method returning a primitive would throw, because null cannot be unboxed.
     */
    private static MaxAd ad() {
        return (MaxAd) Proxy.newProxyInstance(MaxAd.class.getClassLoader(), new Class<?>[]{MaxAd.class}, (p, m, a) -> null);
    }

    /** Each newly loaded ad replaces the one in the container, and the old ad is destroyed. */
    private static void checkNative(MaxNativeAdListener listener, Activity activity, RecordingLoader loader) {
        FrameLayout container = activity.findViewById(R.id.native_banner_ad_container);
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_banner_custome_layout).build();
        MaxAd first = ad();
        // The first view goes into the container; the second load must swap it out and destroy
        // only the first ad through the loader.
        listener.onNativeAdLoaded(new MaxNativeAdView(binder, activity), first);
        MaxNativeAdView newest = new MaxNativeAdView(binder, activity);
        listener.onNativeAdLoaded(newest, ad());
        assertEquals(1, container.getChildCount());
        assertSame(newest, container.getChildAt(0));
        assertEquals(1, loader.destroyed.size());
        assertSame(first, loader.destroyed.get(0));
    }

    @Test
    public void nativeAdsKeepOnlyTheNewestInTheirContainer() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The listener destroys through the activity's nativeAdLoader field, so the recorder is
        // placed there first.
        dashboard.nativeAdLoader = new RecordingLoader(dashboard);
        checkNative(new DashboardNativeAdListener(dashboard, dashboard.findViewById(R.id.native_banner_ad_container)),
                dashboard, (RecordingLoader) dashboard.nativeAdLoader);
        DetailRingtonesActivity detail = Robolectric.buildActivity(DetailRingtonesActivity.class).setup().get();
        detail.nativeAdLoader = new RecordingLoader(detail);
        checkNative(new DetailNativeAdListener(detail, detail.findViewById(R.id.native_banner_ad_container)),
                detail, (RecordingLoader) detail.nativeAdLoader);
        // Loading into the detail screen also marks its title view as selected.
        assertTrue(detail.findViewById(R.id.title_text_view).isSelected());
    }

    /** Closing a screen destroys its interstitials, its native loader and the ad it shows. */
    @Test
    public void screensDestroyTheirAdsWithThem() {
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        ActivityController<DetailRingtonesActivity> detail = Robolectric.buildActivity(DetailRingtonesActivity.class).setup();
        // Three interstitials for the detail screen and two for the dashboard, placed in the
        // static fields that each screen's teardown destroys.
        CountingAd[] ads = {new CountingAd(detail.get()), new CountingAd(detail.get()), new CountingAd(detail.get()),
                new CountingAd(dashboard.get()), new CountingAd(dashboard.get())};
        DetailRingtonesActivity.ringtoneInterstitialAd = ads[0];
        DetailRingtonesActivity.notificationInterstitialAd = ads[1];
        DetailRingtonesActivity.downloadInterstitialAd = ads[2];
        DashboardActivity.interstitialAd = ads[3];
        DashboardActivity.nameInterstitialAd = ads[4];
        RecordingLoader loader = new RecordingLoader(detail.get());
        // Both screens share one recorder, so its list holds both teardowns' entries in order.
        dashboard.get().nativeAdLoader = loader;
        detail.get().nativeAdLoader = loader;
        MaxAd shown = ad();
        // Only the detail screen is given a shown native ad, and that screen closes first, so the
        // ad is the first entry.
        detail.get().nativeAd = shown;
        detail.pause().stop().destroy();
        dashboard.pause().stop().destroy();
        for (CountingAd ad : ads) {
            assertTrue(ad.destroyed);
        }
        // Three entries, with the shown ad first and a whole-loader destroy last.
        assertEquals(3, loader.destroyed.size());
        assertSame(shown, loader.destroyed.get(0));
        assertNull(loader.destroyed.get(2));
    }
}
