/*
 * Shows a help screen whose toolbar back button and system back both lead to
 * Roposo_Downloader_Activity, sometimes after a full-screen interstitial ad. Both handlers add to
 * the shared click counter in Galdetec_Const, then compare it and start_admob with settings read
 * through Constant to choose between the ad and direct navigation. loadadmobadsback shows a
 * blocking loading dialog, loads the ad, and navigates from whichever callback ends the attempt.
 * Dismissing a shown ad resets the shared counters, so later ads must reach the thresholds again
 * from zero.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.roposodownloader;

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

public class Howtouse_roposo extends AppCompatActivity {

    ImageView back;
    /**
     * Holds the loaded ad only from load until it is shown; it is cleared when the ad shows or
     * when loading fails.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse_roposo);

        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap adds two to the shared count; for example, starting at 0 with a
                // threshold of 4, the first tap gives 2 and navigates directly, and the second
                // gives 4 and takes the ad path.
                Galdetec_Const.btn_click++;
                Galdetec_Const.btn_click++;
                // An empty back-ad unit id turns the ad path off, so navigation happens at once.
                if (!Constant.getinter_Back(Howtouse_roposo.this).equals("")) {
                    // When start_admob has reached the stored getAD_SECOND value, the ad is tried
                    // whatever the click count.
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_roposo.this)) {

                        loadadmobadsback(Roposo_Downloader_Activity.class);

                    } else {
                        if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_roposo.this)) {

                            loadadmobadsback(Roposo_Downloader_Activity.class);

                        } else {
                            Constant.CallIntent(Howtouse_roposo.this, Roposo_Downloader_Activity.class);
                        }
                    }
                } else {
                    Constant.CallIntent(Howtouse_roposo.this, Roposo_Downloader_Activity.class);
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The default back handling is not called, so the screen is not simply finished; leaving
        // goes through the same ad decision as the toolbar button.
        Galdetec_Const.btn_click++;
        Galdetec_Const.btn_click++;
        if (!Constant.getinter_Back(this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(this)) {

                loadadmobadsback(Roposo_Downloader_Activity.class);

            } else {
                if (Galdetec_Const.btn_click >= Constant.getButton_click_no(this)) {

                    loadadmobadsback(Roposo_Downloader_Activity.class);

                } else {
                    Constant.CallIntent(this, Roposo_Downloader_Activity.class);
                }
            }
        } else {
            Constant.CallIntent(this, Roposo_Downloader_Activity.class);
        }

    }

    /**
     * Checks three gates in turn: connectivity, an ad status equal to "on" ignoring case, and a
     * non-empty unit id. Any gate that fails navigates to navactivity straight away.
     */
    public void loadadmobadsback(Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(this).equals("")) {
                    Dialog dialog = new Dialog(this);
                    View vv = LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(vv);
                    // A dialog that cannot be cancelled keeps the user from leaving while the load
                    // is pending; both load callbacks dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // Clears the window background so only the inflated ad_load_dialog layout is
                    // visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getinter_Back(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // Shared flag marking that an interstitial is loaded; it is reset only
                            // when the ad is dismissed.
                            Galdetec_Const.isintertial_loaded=true;
                            dialog.dismiss();
                            // The ad is shown only while this activity is at least STARTED;
                            // otherwise the user goes on without it.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Howtouse_roposo.this);
                            } else {
                                Constant.CallIntent(Howtouse_roposo.this, navactivity);
                            }
                            // Once the ad is showing, navigation is left to these callbacks rather
                            // than done here.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");

                                    // Zeroing both counters makes the next ad wait for the click
                                    // or start_admob thresholds again.
                                    Galdetec_Const.isintertial_loaded=false;
                                    Galdetec_Const.start_admob = 0;
                                    Galdetec_Const.btn_click =0;
                                    // The navigation is posted to the UI thread because it starts
                                    // an activity.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constant.CallIntent(Howtouse_roposo.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("ORANGEEE", "The ad failed."+adError.getMessage());
                                    // After a show failure the user still moves on, but the
                                    // counters and the loaded flag are left as they are.
                                    Constant.CallIntent(Howtouse_roposo.this, navactivity);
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
                            // On a load failure the reference is cleared, the waiting dialog is
                            // closed and the user is taken on without an ad.
                            mInterstitialAd = null;
                            Log.d("ORANGEEE", "The ad failed."+loadAdError.getMessage());
                            dialog.dismiss();
                            Constant.CallIntent(Howtouse_roposo.this, navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(this, navactivity);

                }
            } else {
                Constant.CallIntent(this, navactivity);

            }
        } else {
            Constant.CallIntent(this, navactivity);
        }
    }
}
