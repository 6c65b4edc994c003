/*
 * Lists tones under a horizontal strip of three fixed categories and sets a chosen raw resource as
 * the default ringtone or notification tone. onCreate starts a native banner and three
 * interstitial ads, loads the tone list from RingtoneUtils, then builds both recycler views.
 * applyDefaultTone reads toneResourceId and toneType, which must hold the chosen tone before the
 * call. It applies the tone at once when settings may be written; otherwise it asks for that
 * right, and onActivityResult or onRequestPermissionsResult later runs the same toneType switch.
 * onDestroy releases the media player and every ad object.
 */
package com.DorviRex.Ringtone2021.activities;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.ToneAdapter;
import app.ringtone.activities.BaseRingtoneActivity;
import app.ringtone.activities.OnCategorySelectedListener;
import app.ringtone.listeners.DetailDismissAdListener;
import app.ringtone.listeners.DetailNativeAdListener;
import app.ringtone.listeners.DetailPermissionErrorListener;
import app.ringtone.listeners.DetailPermissionsListener;
import app.ringtone.listeners.DetailSetRingtoneAdListener;
import app.ringtone.listeners.RingtoneAdListener;
import app.ringtone.model.RingtoneItem;
import app.ringtone.util.RingtoneUtils;

import com.DorviRex.Ringtone2021.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.util.ArrayList;

public class DetailRingtonesActivity extends AppCompatActivity implements BaseRingtoneActivity, OnCategorySelectedListener {
    public RecyclerView tonesView, categoriesView;
    public int selectedCategory = 0;
    public ArrayList<RingtoneItem> tones;
    public RingtoneItem selectedTone;
    public LinearLayoutManager categoriesLayoutManager, tonesLayoutManager;
    public AlertDialog dialog;
    public int toneResourceId; // tone id
    public int toneType; // tone Type: 0 sets the notification tone, anything else the ringtone
    public CategoryAdapter categoriesAdapter;
    public ToneAdapter tonesAdapter;
    public MediaPlayer mediaPlayer;
    public boolean canWriteSettings;
    public int permissionRequestCode = 200;
    public static MaxInterstitialAd ringtoneInterstitialAd;
    public static MaxInterstitialAd notificationInterstitialAd;
    public static MaxInterstitialAd downloadInterstitialAd;
    public int adCounter = 0;
    public int ringtoneAdShownCount = 0;
    public int notificationAdShownCount = 0;
    public int downloadAdShownCount;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxAd nativeAd;
    /**
     * Post-increment: with adCounter at 0 this returns 0 and leaves the field at 1, so callers see
     * the count before this call.
     */
    public static int incrementAdCounter(DetailRingtonesActivity activity)
    {
        return activity.adCounter++;
    }
    /**
     * rawResId is passed to the permission listener, which copies that raw resource. onSameThread
     * delivers the callbacks on the calling thread.
     */
    public static void requestStoragePermissions( DetailRingtonesActivity activity, final int rawResId ) {

        // Grant or denial results go to DetailPermissionsListener; errors raised by the request
        // itself go to DetailPermissionErrorListener.
        Dexter.withActivity( activity )
                .withPermissions(

                        Manifest.permission.READ_EXTERNAL_STORAGE

                        , Manifest.permission.WRITE_EXTERNAL_STORAGE )

                .withListener( new DetailPermissionsListener( activity, rawResId ) )
                .withErrorListener( new DetailPermissionErrorListener( activity ) )
                .onSameThread()
                .check();

    }
    /**
     * Must run after categoriesView, tonesView and tones are assigned, as onCreate does; the
     * adapters capture the tones list as it is at this point.
     */
    public final void setupRecyclerViews() {

        // initialize the layout managers
        categoriesLayoutManager = new LinearLayoutManager(this);
        // The tone list keeps LinearLayoutManager's default vertical orientation; only the
        // category strip is switched to horizontal.
        tonesLayoutManager = new LinearLayoutManager(this);

        // Set the orientation of the recycler views
        categoriesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        categoriesView.setLayoutManager(categoriesLayoutManager);
        tonesView.setLayoutManager(tonesLayoutManager);

        // Tells RecyclerView that adapter changes do not resize the view itself, so it can skip a
        // full layout pass on updates.
        categoriesView.setHasFixedSize(true);
        tonesView.setHasFixedSize(true);

        // This activity is passed both as the context and as the listener the adapter reports to.
        tonesAdapter = new ToneAdapter(this, tones, this );
        // The strip has exactly three labels, and the current selectedCategory index, 0 at start
        // and so the first label, is handed to the adapter.
        categoriesAdapter = new CategoryAdapter(this, new String[]{ "XiaomiMi Ringtone", "XiaomiMi Alarm", "XiaomiMi Notification" }, this, selectedCategory);

        categoriesView.setAdapter(categoriesAdapter);
        tonesView.setAdapter(tonesAdapter);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ringtones);

        // Handed to DetailNativeAdListener together with this activity.
        FrameLayout nativeAdContainer = findViewById( R.id.native_banner_ad_container );

        // Initialize the NativeBanner ad.
        nativeAdLoader = new MaxNativeAdLoader( getResources().getString( R.string.nativeBanner ), this );
        // The listener is attached before loadAd, so no load callback can arrive without it.
        nativeAdLoader.setNativeAdListener( new DetailNativeAdListener(DetailRingtonesActivity.this, nativeAdContainer));

        // Build the view the ad is rendered into.
        MaxNativeAdView maxNativeAdView = new MaxNativeAdView(
                new MaxNativeAdViewBinder.Builder( R.layout.native_banner_custome_layout )
                        .setTitleTextViewId( R.id.title_text_view )
                        .setBodyTextViewId( R.id.body_text_view )
                        .setAdvertiserTextViewId( R.id.advertiser_textView )
                        .setIconImageViewId( R.id.icon_image_view )
                        .setOptionsContentViewGroupId( R.id.options_view )
                        .setCallToActionButtonId( R.id.cta_button )
                        .build(), this );

        // Load ad.
        nativeAdLoader.loadAd( maxNativeAdView );

        // The interstitials live in static fields, shared by every instance of this activity, and
        // each starts loading here rather than when it is shown.
        notificationInterstitialAd = new MaxInterstitialAd(getString(R.string.interstitialNotification), DetailRingtonesActivity.this);
        notificationInterstitialAd.loadAd();
        notificationInterstitialAd.setListener(new DetailSetRingtoneAdListener(DetailRingtonesActivity.this));

        // For Setting ringtone button
        ringtoneInterstitialAd = new MaxInterstitialAd(getString(R.string.interstitialRingtone), DetailRingtonesActivity.this);
        ringtoneInterstitialAd.loadAd();
        ringtoneInterstitialAd.setListener(new RingtoneAdListener(DetailRingtonesActivity.this));

        downloadInterstitialAd = new MaxInterstitialAd(getString(R.string.interstitialDownload), DetailRingtonesActivity.this);
        downloadInterstitialAd.loadAd();
        downloadInterstitialAd.setListener(new DetailDismissAdListener(DetailRingtonesActivity.this));

        // This empty list is replaced two steps later; only the list from getRingtones reaches the
        // adapter.
        tones = new ArrayList<>();

        categoriesView = findViewById(R.id.toneCategories);
        tonesView = findViewById( R.id.tonesList );

        tones = RingtoneUtils.getRingtones();

        // The Up arrow enabled here is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupRecyclerViews();

    }
    /**
     * Expects a non-null mediaPlayer; clearing the field afterwards is what lets onDestroy's null
     * check skip a second release.
     */
    public final void releaseMediaPlayer() {

        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;

    }

    public final void setNotificationTone() {

        try{

            RingtoneManager.setActualDefaultRingtoneUri(this,
                    RingtoneManager.TYPE_NOTIFICATION,
                    Uri.parse(  ContentResolver.SCHEME_ANDROID_RESOURCE +
                            "://"+ this.getPackageName() + File.separator + toneResourceId ));

            // Reached only when the settings write did not throw; any failure shows the exception
            // message instead.
            Toast.makeText(this, R.string.default_notification_success_message, Toast.LENGTH_SHORT).show();


        }catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Same flow as setNotificationTone, but writes TYPE_RINGTONE and shows the ringtone success
     * message.
     */
    public final void setRingtone() {

        try {
            RingtoneManager.setActualDefaultRingtoneUri(this,
                    RingtoneManager.TYPE_RINGTONE,
                    Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                            "://" + this.getPackageName() + File.separator + toneResourceId));



            Toast.makeText(this, R.string.default_ringtone_success_message, Toast.LENGTH_SHORT).show();
        }catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }

    }



    public static void applyDefaultTone(DetailRingtonesActivity activity) {

        // In Android phones with API 23 and higher,
        // it's necessary to check if the app has the WRITE_SETTINGS permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // From API 23 WRITE_SETTINGS is a special access the user grants on a system screen,
            // so it is checked with Settings.System.canWrite rather than as a runtime permission.
            activity.canWriteSettings = Settings.System.canWrite(activity);

            Log.d("canWrite", "Can Write Settings: " + activity.canWriteSettings);

        } else {

            // Below API 23 the permission is checked as an ordinary manifest permission.
            activity.canWriteSettings = ContextCompat.checkSelfPermission(activity,
                    Manifest.permission
                            .WRITE_SETTINGS)
                    == PackageManager.PERMISSION_GRANTED;

        }


        if (activity.canWriteSettings) {

            // toneType 0 selects the notification tone; any other value, including negatives,
            // selects the ringtone.
            if (activity.toneType == 0) {

                activity.setNotificationTone();

            } else {

                activity.setRingtone();

            }

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // The package: URI opens the system write-settings page for this app alone;
                // returning from it lands in onActivityResult with permissionRequestCode, 200.
                Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                settingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(settingsIntent, activity.permissionRequestCode);

            } else {

                // The answer arrives in onRequestPermissionsResult with the same request code.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_SETTINGS}, activity.permissionRequestCode);

            }

        }

    }
    /**
     * Settings.System.canWrite exists only from API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Applies the tone only for this request code once the app may write settings, since the
        // settings screen returns no result. Every other result shows the toast.
        if (requestCode == permissionRequestCode && Settings.System.canWrite(this)) {


            // Same dispatch as applyDefaultTone, so the tone chosen before the settings screen
            // opened is applied.
            if (toneType == 0) {

                this.setNotificationTone();

            } else {

                this.setRingtone();

            }

        } else {

            Toast.makeText(this, "You don't have permissions to set default notification tone", Toast.LENGTH_SHORT).show();

        }

    }
    @Override
    public void onDestroy() {

        super.onDestroy();

        // mediaPlayer is null when no player was created here or it was already released.
        if (mediaPlayer != null) {

            this.releaseMediaPlayer();

        }

        // The ads and the loader hold this activity, so they go with it.
        if (nativeAd != null) nativeAdLoader.destroy(nativeAd);
        // Destroys the loader itself, after any ad it delivered has been destroyed.
        nativeAdLoader.destroy();
        // Destroys the interstitials held in the static fields, whichever objects they hold at
        // this moment.
        ringtoneInterstitialAd.destroy();
        notificationInterstitialAd.destroy();
        downloadInterstitialAd.destroy();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // android.R.id.home is the Up arrow; true is returned for every item, so no menu selection
        // passes on to the superclass.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

        }

        return true;

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the pre-API-23 branch of applyDefaultTone requests this code; a grant then repeats
        // the toneType dispatch.
        if (requestCode == permissionRequestCode && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


            if (toneType == 0) {

                this.setNotificationTone();

            } else {

                this.setRingtone();

            }

        } else {

            // A denied first result gives the generic message; any other failing case, such as a
            // grant under a different request code, gives the notification-tone message.
            String msg = grantResults[0] == PackageManager.PERMISSION_DENIED ? "You do not have permissions to set default tone" : "You don't have permissions to set  default notification tone";

            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        }

    }
}
