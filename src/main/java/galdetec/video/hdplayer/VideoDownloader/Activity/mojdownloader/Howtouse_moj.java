/*
 * Shows the Moj how-to-use screen and, when the user leaves by the back image or the system back
 * key, sends them to Moj_Downloader_Activity, sometimes after a full-screen interstitial ad. Both
 * exits add one to the static Galdetec_Const.btn_click counter and use the same gate. An ad is
 * tried only if the back ad unit id from Constant is non-empty and either start_admob has reached
 * Constant.getAD_SECOND or btn_click has reached Constant.getButton_click_no. loadadmobadsback
 * then checks the connection and the ad status flag, shows a blocking loading dialog, and loads
 * the ad. It navigates after the ad is dismissed, fails to load or fails to show.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.mojdownloader;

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

public class Howtouse_moj extends AppCompatActivity {
    ImageView back;
    /**
     * Holds the interstitial from the moment it loads until it is shown; it is set back to null on
     * a failed load or once shown, so a loaded ad is used only once.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse_moj);

        back = findViewById(R.id.back);
        // The back image repeats the logic of onBackPressed, so both exits count toward the same
        // click threshold.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter goes up before the check, so this tap itself can trigger the ad;
                // with getButton_click_no at 3 and btn_click at 2, this tap makes it 3 and the ad
                // path is taken.
                Galdetec_Const.btn_click++;

                if (!Constant.getinter_Back(Howtouse_moj.this).equals("")) {

                    // start_admob is tested first; the click threshold only matters while
                    // start_admob is still below getAD_SECOND.
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_moj.this)) {

                        loadadmobadsback(Moj_Downloader_Activity.class);


                    } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_moj.this)) {

                        loadadmobadsback(Moj_Downloader_Activity.class);

                    } else {
                        Constant.CallIntent(Howtouse_moj.this, Moj_Downloader_Activity.class);
                    }
                } else {
                    // With no back ad unit id, the counter still grows but no ad is ever tried.
                    Constant.CallIntent(Howtouse_moj.this, Moj_Downloader_Activity.class);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {

        Galdetec_Const.btn_click++;

        if (!Constant.getinter_Back(Howtouse_moj.this).equals("")) {

            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_moj.this)) {

                loadadmobadsback(Moj_Downloader_Activity.class);

            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_moj.this)) {

                loadadmobadsback(Moj_Downloader_Activity.class);

            } else {
                Constant.CallIntent(Howtouse_moj.this, Moj_Downloader_Activity.class);
            }
        } else {
            Constant.CallIntent(Howtouse_moj.this, Moj_Downloader_Activity.class);
        }
    }

    /**
     * Each branch ends in Constant.CallIntent to navactivity, either at once or from one of the ad
     * callbacks, so the user moves on whether or not an ad appears.
     */
    public void loadadmobadsback(Class<?> navactivity) {


        if (Constant.isOnline(this)) {
            // The status is compared case-insensitively, so "on" in any letter case enables ads
            // and any other value skips them.
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {

                // The id is checked again here because the method is public and does not rely on
                // the caller's own check.
                if (!Constant.getinter_Back(Howtouse_moj.this).equals("")) {
                    Dialog dialog = new Dialog(Howtouse_moj.this);
                    dialog.setContentView(LayoutInflater.from(Howtouse_moj.this).inflate(R.layout.ad_load_dialog, null));
                    // The dialog cannot be cancelled, so the user cannot act on the screen while
                    // the load is pending; both load callbacks dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getinter_Back(Howtouse_moj.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            Galdetec_Const.isintertial_loaded = true;
                            dialog.dismiss();

                            // If the activity has left the started state during the load, the ad
                            // is not shown and the user is sent on directly.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Howtouse_moj.this);
                            } else {
                                Constant.CallIntent(Howtouse_moj.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    Galdetec_Const.isintertial_loaded = false;
                                    // Both thresholds start again from zero, so the next ad needs
                                    // the full start_admob interval or click count again.
                                    Galdetec_Const.start_admob = 0;
                                    Galdetec_Const.btn_click = 0;
                                    // runOnUiThread runs the navigation at once if already on the
                                    // UI thread, or posts it there otherwise.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constant.CallIntent(Howtouse_moj.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("ORANGEEE", "The ad failed." + adError.getMessage());
                                    // A failed show still moves the user on, but the counters keep
                                    // their values, so they still meet the threshold and the next
                                    // exit tries an ad again.
                                    Constant.CallIntent(Howtouse_moj.this, navactivity);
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

                            // This dismissal is required because the dialog is not cancelable and
                            // would otherwise stay over the screen.
                            dialog.dismiss();

                            Constant.CallIntent(Howtouse_moj.this, navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(Howtouse_moj.this, navactivity);
                }
            } else {
                Constant.CallIntent(Howtouse_moj.this, navactivity);
            }
        } else {
            Constant.CallIntent(Howtouse_moj.this, navactivity);
        }

    }
}
