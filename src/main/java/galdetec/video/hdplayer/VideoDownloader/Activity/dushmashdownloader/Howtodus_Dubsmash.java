/*
 * Shows a how-to screen whose back view and system back both lead to Dubsmash_Downloader_Activity,
 * sometimes with an interstitial ad first. Each exit adds to the static counter
 * Galdetec_Const.btn_click. If the back ad unit id is non-empty and either start_admob or that
 * counter has reached its limit from Constant, loadadmobadsback runs; otherwise
 * Constant.CallIntent is called with the target class at once. loadadmobadsback shows a blocking
 * dialog while the ad loads. It calls CallIntent when the ad is closed, fails to show or fails to
 * load, and a closed ad resets the shared counters.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.dushmashdownloader;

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

public class Howtodus_Dubsmash extends AppCompatActivity {

    ImageView back;
    /**
     * Holds the loaded ad only briefly: it is set to null once the ad has shown or loading has
     * failed, so no ad is kept for a later exit.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtodus_dubsmash);

        // The layout must contain a view with id back, since findViewById returns null otherwise
        // and setting the listener below would throw.
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds two, so with a limit of 4 from getButton_click_no and a count of
                // 0, the second tap brings the count to 4 and takes the ad path.
                Galdetec_Const.btn_click++;
                Galdetec_Const.btn_click++;
                // An empty back ad unit id skips both limit checks and navigates at once, though
                // the count has already grown.
                if(!Constant.getinter_Back(Howtodus_Dubsmash.this).equals("")){
                    // The time check wins; the click count only matters while start_admob is still
                    // below getAD_SECOND.
                    if (Galdetec_Const.start_admob>=Constant.getAD_SECOND(Howtodus_Dubsmash.this)){
                        loadadmobadsback(Dubsmash_Downloader_Activity.class);
                    }else if (Galdetec_Const.btn_click>=Constant.getButton_click_no(Howtodus_Dubsmash.this)){
                        loadadmobadsback(Dubsmash_Downloader_Activity.class);
                    }else {
                        Constant.CallIntent(Howtodus_Dubsmash.this, Dubsmash_Downloader_Activity.class);
                    }
                }else{
                    Constant.CallIntent(Howtodus_Dubsmash.this, Dubsmash_Downloader_Activity.class);
                }
            }
        });
    }

    /**
     * System back runs the same ad decision as the back view, and super.onBackPressed is never
     * called, so the default finish does not happen and only the calls below decide where the user
     * goes.
     */
    @Override
    public void onBackPressed() {
        // Adds two, like the back view, so both exits move the shared count at the same rate.
        Galdetec_Const.btn_click++;
        Galdetec_Const.btn_click++;
        if(!Constant.getinter_Back(Howtodus_Dubsmash.this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtodus_Dubsmash.this)) {
                loadadmobadsback(Dubsmash_Downloader_Activity.class);
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtodus_Dubsmash.this)) {
                loadadmobadsback(Dubsmash_Downloader_Activity.class);
            } else {

                Constant.CallIntent(Howtodus_Dubsmash.this, Dubsmash_Downloader_Activity.class);
            }
        }else{
            Constant.CallIntent(Howtodus_Dubsmash.this, Dubsmash_Downloader_Activity.class);
        }
    }
    /**
     * Checks, in order, that the device is online, that ad status equals "on" ignoring case, and
     * that the back ad unit id is non-empty; if any check fails, CallIntent runs with navactivity
     * straight away.
     */
    public void loadadmobadsback(final Class<?> navactivity) {
        if (Constant.isOnline(Howtodus_Dubsmash.this)) {
            if (Constant.getAD_STATUS(Howtodus_Dubsmash.this).equalsIgnoreCase("on")) {

                if(!Constant.getinter_Back(Howtodus_Dubsmash.this).equals("")) {

                    // The dialog cannot be cancelled, so the user stays on this screen while the
                    // request is pending; each load callback dismisses it.
                    final Dialog dialog = new Dialog(Howtodus_Dubsmash.this);
                    View view = LayoutInflater.from(Howtodus_Dubsmash.this).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    dialog.show();
                    // Clears the window background so only the inflated dialog layout is drawn.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Uses the same back ad unit id that gated this call; the outcome comes later
                    // through onAdLoaded or onAdFailedToLoad while the dialog is up.
                    InterstitialAd.load(Howtodus_Dubsmash.this, Constant.getinter_Back(Howtodus_Dubsmash.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // Marks a loaded interstitial in shared state; only the dismiss
                            // callback clears it.
                            Galdetec_Const.isintertial_loaded = true;
                            dialog.dismiss();
                            // Below STARTED the activity is no longer visible, for example after
                            // the user left during loading, so the ad is skipped and navigation
                            // happens without it.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Howtodus_Dubsmash.this);
                            } else {
                                Constant.CallIntent(Howtodus_Dubsmash.this, navactivity);
                            }
                            // After a show, navigation waits for one of these callbacks: either
                            // dismissal or a show failure.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");

                                    // Setting start_admob and btn_click to 0 restarts both limits,
                                    // so the next ad on any screen using these counters needs them
                                    // to be reached again.
                                    Galdetec_Const.isintertial_loaded = false;
                                    Galdetec_Const.start_admob=0;
                                    Galdetec_Const.btn_click=0;
                                    // Posts the navigation to the main thread before calling
                                    // CallIntent.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constant.CallIntent(Howtodus_Dubsmash.this, navactivity);
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("ORANGEEE", "The ad failed." + adError.getMessage());
                                    // Unlike dismissal, a show failure leaves both counters as
                                    // they were, so the next exit can try an ad again at once.
                                    Constant.CallIntent(Howtodus_Dubsmash.this, navactivity);
                                }

                                // After showing, the field drops its reference; the other
                                // callbacks use navactivity, not the field.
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
                            // Clears the field, closes the blocking dialog and then navigates, so
                            // a failed load only delays the exit.
                            mInterstitialAd = null;
                            Log.d("ORANGEEE", "The ad failed." + loadAdError.getMessage());

                            dialog.dismiss();

                            Constant.CallIntent(Howtodus_Dubsmash.this, navactivity);
                        }
                    });
                }else{
                    Constant.CallIntent(Howtodus_Dubsmash.this, navactivity);
                }
            }else{
                Constant.CallIntent(Howtodus_Dubsmash.this, navactivity);
            }
        } else {
            Constant.CallIntent(Howtodus_Dubsmash.this, navactivity);
        }
    }

}
