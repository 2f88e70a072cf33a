/*
 * Shows a how-to screen whose back view and system back both lead to Mitro_downloader_Activity,
 * with an interstitial ad first when the shared limits allow. Each exit adds two to the static
 * counter Galdetec_Const.btn_click. If the back ad unit id is non-empty and either start_admob or
 * that counter has reached its limit from Constant, loadadmobadsback runs; otherwise
 * Constant.CallIntent is called with the target class at once. loadadmobadsback keeps a blocking
 * dialog up while loading, then calls CallIntent once the ad is closed, fails to show or fails to
 * load. A closed ad resets the counters.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.mitrodownloader;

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

public class Howtouse_mitro extends AppCompatActivity {

    ImageView back;
    /**
     * Keeps the loaded ad only until it shows; it is nulled after a show or a failed load, so
     * nothing is held for a later exit.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse_mitro);

        // The layout must contain a view with id back, or the listener call below throws on null.
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two per tap: with a limit of 6 and a count of 0, the third tap makes the count 6
                // and takes the ad path.
                Galdetec_Const.btn_click++;
                Galdetec_Const.btn_click++;

                // Without a back ad unit id neither limit is checked and navigation is immediate.
                if(!Constant.getinter_Back(Howtouse_mitro.this).equals("")) {
                    // The time limit is tested before the click limit; either being reached is
                    // enough.
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_mitro.this)) {
                        loadadmobadsback(Mitro_downloader_Activity.class);
                    } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_mitro.this)) {
                        loadadmobadsback(Mitro_downloader_Activity.class);
                    } else {
                        Constant.CallIntent(Howtouse_mitro.this, Mitro_downloader_Activity.class);
                    }
                }else{
                    Constant.CallIntent(Howtouse_mitro.this, Mitro_downloader_Activity.class);
                }
            }
        });
    }


    /**
     * Back is handled here without calling super, so the default finish never runs and the same ad
     * decision as the back view applies.
     */
    @Override
    public void onBackPressed() {
        // Adds two, the same as the back view, so either exit counts equally toward the limit.
        Galdetec_Const.btn_click++;
        Galdetec_Const.btn_click++;
        if(!Constant.getinter_Back(Howtouse_mitro.this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_mitro.this)) {
                loadadmobadsback(Mitro_downloader_Activity.class);
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_mitro.this)) {
                loadadmobadsback(Mitro_downloader_Activity.class);
            } else {

                Constant.CallIntent(Howtouse_mitro.this, Mitro_downloader_Activity.class);
            }
        }else{
            Constant.CallIntent(Howtouse_mitro.this, Mitro_downloader_Activity.class);
        }
    }
    /**
     * Goes on to load only when online, when ad status is "on" ignoring case, and when the back ad
     * unit id is non-empty; otherwise it calls CallIntent with navactivity straight away.
     */
    public void loadadmobadsback(final Class<?> navactivity) {
        if (Constant.isOnline(Howtouse_mitro.this)) {
            if (Constant.getAD_STATUS(Howtouse_mitro.this).equalsIgnoreCase("on")) {

                if(!Constant.getinter_Back(Howtouse_mitro.this).equals("")) {

                    // A non-cancelable dialog keeps the user on this screen until a load callback
                    // dismisses it.
                    final Dialog dialog = new Dialog(Howtouse_mitro.this);
                    View view = LayoutInflater.from(Howtouse_mitro.this).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    dialog.show();
                    // Transparent window background so the inflated layout is all that is drawn.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The same back ad unit id checked above is requested; onAdLoaded or
                    // onAdFailedToLoad continues the flow.
                    InterstitialAd.load(Howtouse_mitro.this, Constant.getinter_Back(Howtouse_mitro.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // Sets the shared loaded flag, which stays true until the ad is
                            // dismissed.
                            Galdetec_Const.isintertial_loaded = true;
                            dialog.dismiss();
                            // Below STARTED the activity is not visible, so the ad is not shown
                            // and navigation runs without it.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Howtouse_mitro.this);
                            } else {
                                Constant.CallIntent(Howtouse_mitro.this, navactivity);
                            }
                            // Once the ad shows, navigation is left to dismissal or a show
                            // failure.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");

                                    // Zeroing start_admob and btn_click restarts both limits for
                                    // every screen reading these counters, so another ad needs
                                    // them reached again.
                                    Galdetec_Const.isintertial_loaded = false;
                                    Galdetec_Const.start_admob=0;
                                    Galdetec_Const.btn_click=0;
                                    // Posts the navigation to the main thread before CallIntent
                                    // runs.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constant.CallIntent(Howtouse_mitro.this, navactivity);
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("ORANGEEE", "The ad failed." + adError.getMessage());
                                    // Navigates without touching the counters, so the limits stay
                                    // reached and the next exit may try an ad again.
                                    Constant.CallIntent(Howtouse_mitro.this, navactivity);
                                }

                                // Drops the field once shown; the other callbacks rely only on
                                // navactivity.
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Clears the field and dismisses the dialog before navigating, so a
                            // failed load still ends on the target screen.
                            mInterstitialAd = null;
                            Log.d("ORANGEEE", "The ad failed." + loadAdError.getMessage());

                            dialog.dismiss();

                            Constant.CallIntent(Howtouse_mitro.this, navactivity);
                        }
                    });
                }else{
                    Constant.CallIntent(Howtouse_mitro.this, navactivity);
                }
            }else{
                Constant.CallIntent(Howtouse_mitro.this, navactivity);
            }
        } else {
            Constant.CallIntent(Howtouse_mitro.this, navactivity);
        }
    }
}
