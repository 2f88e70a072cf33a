/*
 * Shows a how-to screen whose back view and system back both lead to Insta_Main_Activity,
 * sometimes with an interstitial ad first. Exits add to the static counter
 * Galdetec_Const.btn_click, two per tap on the back view and one per system back. If the back ad
 * unit id is non-empty and either start_admob or the counter has reached its limit from Constant,
 * loadadmobadsback loads and shows an ad behind a blocking dialog; otherwise Constant.CallIntent
 * is called with the target class at once. Every ad outcome ends in CallIntent, and a closed ad
 * resets the shared counters.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.instadownloader;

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

public class Howtouse_insta extends AppCompatActivity {
    ImageView back;
    /**
     * Holds the loaded ad until it has shown; it is set to null after a show or a failed load, so
     * no ad is reused for a later exit.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse_insta);

        // The layout must have a view with id back; a null result here would make the next call
        // throw.
        back=findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds two per tap: from 0 with a limit of 4, the second tap reaches 4 and takes
                // the ad path.
                Galdetec_Const.btn_click++;
                Galdetec_Const.btn_click++;
                // An empty back ad unit id bypasses both limits and navigates straight away.
                if(!Constant.getinter_Back(Howtouse_insta.this).equals("")) {
                    // start_admob is checked first; the click count is only compared when it is
                    // still below getAD_SECOND.
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_insta.this)) {
                        loadadmobadsback(Insta_Main_Activity.class);
                    } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_insta.this)) {
                        loadadmobadsback(Insta_Main_Activity.class);
                    } else {
                        Constant.CallIntent(Howtouse_insta.this, Insta_Main_Activity.class);
                    }
                }else{
                    Constant.CallIntent(Howtouse_insta.this, Insta_Main_Activity.class);
                }
            }
        });

    }

    /**
     * Replaces the default back handling without calling super, so the activity is not finished by
     * it and goes through the same ad decision as the back view.
     */
    @Override
    public void onBackPressed() {
        // System back adds only one, so with a limit of 4 and a count of 0 it takes four presses
        // to reach the ad path, against two taps on the back view.
        Galdetec_Const.btn_click++;
        if(!Constant.getinter_Back(Howtouse_insta.this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_insta.this)) {
                loadadmobadsback(Insta_Main_Activity.class);
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_insta.this)) {
                loadadmobadsback(Insta_Main_Activity.class);
            } else {

                Constant.CallIntent(Howtouse_insta.this, Insta_Main_Activity.class);
            }
        }else{
            Constant.CallIntent(Howtouse_insta.this, Insta_Main_Activity.class);
        }
    }
    /**
     * Requires, in order, a connection, ad status "on" in any case and a non-empty back ad unit
     * id; failing any of them calls CallIntent with navactivity straight away.
     */
    public void loadadmobadsback(final Class<?> navactivity) {
        if (Constant.isOnline(Howtouse_insta.this)) {
            if (Constant.getAD_STATUS(Howtouse_insta.this).equalsIgnoreCase("on")) {

                if(!Constant.getinter_Back(Howtouse_insta.this).equals("")) {

                    // The dialog cannot be cancelled, which holds the user here until a load
                    // callback dismisses it.
                    final Dialog dialog = new Dialog(Howtouse_insta.this);
                    View view = LayoutInflater.from(Howtouse_insta.this).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    dialog.show();
                    // Makes the window background transparent so only the inflated layout is
                    // visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Loads with the same back ad unit id checked above; onAdLoaded or
                    // onAdFailedToLoad then decides where to go.
                    InterstitialAd.load(Howtouse_insta.this, Constant.getinter_Back(Howtouse_insta.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // Records a loaded interstitial in shared state until the ad is
                            // dismissed.
                            Galdetec_Const.isintertial_loaded = true;
                            dialog.dismiss();
                            // The ad is shown only while the activity is at least STARTED; else the
                            // guide moves on at once.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Howtouse_insta.this);
                            } else {
                                Constant.CallIntent(Howtouse_insta.this, navactivity);
                            }
                            // Navigation after a shown ad waits for one of these callbacks.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");

                                    // Clearing the flag and zeroing start_admob and btn_click
                                    // restarts both limits for every screen that reads these
                                    // counters.
                                    Galdetec_Const.isintertial_loaded = false;
                                    Galdetec_Const.start_admob=0;
                                    Galdetec_Const.btn_click=0;
                                    // Navigation is posted to the main thread before CallIntent
                                    // runs.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constant.CallIntent(Howtouse_insta.this, navactivity);
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("ORANGEEE", "The ad failed." + adError.getMessage());
                                    // A show failure navigates without resetting the counters, so
                                    // the limits stay reached and the next exit can try again at
                                    // once.
                                    Constant.CallIntent(Howtouse_insta.this, navactivity);
                                }

                                // After showing, the field drops its reference; dismiss and
                                // failure only need navactivity.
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
                            // Clears the field and dismisses the blocking dialog before
                            // navigating, so a failed load only delays the exit.
                            mInterstitialAd = null;
                            Log.d("ORANGEEE", "The ad failed." + loadAdError.getMessage());

                            dialog.dismiss();

                            Constant.CallIntent(Howtouse_insta.this, navactivity);
                        }
                    });
                }else{
                    Constant.CallIntent(Howtouse_insta.this, navactivity);
                }
            }else{
                Constant.CallIntent(Howtouse_insta.this, navactivity);
            }
        } else {
            Constant.CallIntent(Howtouse_insta.this, navactivity);
        }
    }
}
