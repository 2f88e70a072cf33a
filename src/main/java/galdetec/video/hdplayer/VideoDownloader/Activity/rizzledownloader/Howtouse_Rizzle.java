/*
 * Shows the Rizzle how-to-use screen and sends the user to Rizzle_Downloader_Activity from either
 * the back image or the system back key, sometimes after an interstitial ad. Every exit increments
 * the shared static Galdetec_Const.btn_click. An ad is attempted when the back ad unit id is
 * non-empty and start_admob has reached Constant.getAD_SECOND or btn_click has reached
 * Constant.getButton_click_no. loadadmobadsback checks connectivity and the ad status, covers the
 * screen with a non-cancelable loading dialog, requests the ad, and navigates once the ad closes,
 * fails to load or fails to show. A dismissed ad resets both counters to zero.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.rizzledownloader;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Howtouse_Rizzle extends AppCompatActivity {
    ImageView back;
    /**
     * Set when the ad loads, and cleared when it is shown or when loading fails, so the same ad
     * object is never shown twice.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse_rizzle);

        back = findViewById(R.id.back);
        // Same routing as onBackPressed, so taps on the back image and the system back key add to
        // one shared count.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The increment comes first, so the tap that reaches the limit gets the ad; with a
                // limit of 4 and a count of 3, this tap makes it 4 and loadadmobadsback is called.
                Galdetec_Const.btn_click++;

                if (!Constant.getinter_Back(Howtouse_Rizzle.this).equals("")) {

                    // When start_admob has reached getAD_SECOND, the ad is tried regardless of the
                    // click count.
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_Rizzle.this)) {

                        loadadmobadsback(Rizzle_Downloader_Activity.class);


                    } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_Rizzle.this)) {

                        loadadmobadsback(Rizzle_Downloader_Activity.class);

                    } else {
                        Constant.CallIntent(Howtouse_Rizzle.this, Rizzle_Downloader_Activity.class);
                    }
                } else {
                    // No back ad unit id means navigation always skips the ad, although btn_click
                    // keeps rising.
                    Constant.CallIntent(Howtouse_Rizzle.this, Rizzle_Downloader_Activity.class);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {

        Galdetec_Const.btn_click++;


        if (!Constant.getinter_Back(Howtouse_Rizzle.this).equals("")) {

            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_Rizzle.this)) {

                loadadmobadsback(Rizzle_Downloader_Activity.class);

            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_Rizzle.this)) {

                loadadmobadsback(Rizzle_Downloader_Activity.class);

            } else {
                Constant.CallIntent(Howtouse_Rizzle.this, Rizzle_Downloader_Activity.class);
            }
        } else {
            Constant.CallIntent(Howtouse_Rizzle.this, Rizzle_Downloader_Activity.class);
        }
    }

    /**
     * Every path ends in Constant.CallIntent with navactivity, either directly or from a load or
     * full-screen callback, so leaving the screen does not depend on the ad succeeding.
     */
    public void loadadmobadsback(Class<?> navactivity) {


        if (Constant.isOnline(this)) {
            // Compared ignoring case: only "on" in some casing lets the ad load proceed.
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {

                // Checked again because this public method may be called without the gate in
                // onBackPressed or the click listener.
                if (!Constant.getinter_Back(Howtouse_Rizzle.this).equals("")) {
                    Dialog dialog = new Dialog(Howtouse_Rizzle.this);
                    dialog.setContentView(LayoutInflater.from(Howtouse_Rizzle.this).inflate(R.layout.ad_load_dialog, null));
                    // Not cancelable, so the dialog stays until a load callback dismisses it.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getinter_Back(Howtouse_Rizzle.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            Galdetec_Const.isintertial_loaded = true;
                            dialog.dismiss();

                            // If the activity is no longer at least started, the ad is skipped and
                            // navigation happens immediately.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Howtouse_Rizzle.this);
                            } else {
                                Constant.CallIntent(Howtouse_Rizzle.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    Galdetec_Const.isintertial_loaded = false;
                                    // Zeroing start_admob and btn_click restarts both thresholds
                                    // after an ad has actually been watched and closed.
                                    Galdetec_Const.start_admob = 0;
                                    Galdetec_Const.btn_click = 0;
                                    // runOnUiThread keeps the navigation on the main thread,
                                    // running it directly if the callback is already there.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constant.CallIntent(Howtouse_Rizzle.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("ORANGEEE", "The ad failed." + adError.getMessage());
                                    // The user is still navigated on; the counters are not reset,
                                    // so the next exit meets the threshold again and retries an
                                    // ad.
                                    Constant.CallIntent(Howtouse_Rizzle.this, navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");

                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);

                            mInterstitialAd = null;

                            Log.d("ORANGEEE", "The ad failed." + loadAdError.getMessage());

                            // Without this the non-cancelable dialog would remain on screen after
                            // a failed load.
                            dialog.dismiss();

                            Constant.CallIntent(Howtouse_Rizzle.this, navactivity);
                        }
                    });
                } else {
                    // Any of the three fallbacks, which are an empty ad unit id, ads turned off,
                    // or being offline, navigates without showing an ad.
                    Constant.CallIntent(Howtouse_Rizzle.this, navactivity);
                }
            } else {
                Constant.CallIntent(Howtouse_Rizzle.this, navactivity);
            }
        } else {
            Constant.CallIntent(Howtouse_Rizzle.this, navactivity);
        }

    }
}
