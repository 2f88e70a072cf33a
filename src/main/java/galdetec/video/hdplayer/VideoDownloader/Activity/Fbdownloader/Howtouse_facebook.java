/*
 * Shows a static how-to screen whose back arrow and system back press both lead to
 * Fb_Downloader_Activity. On the way, an interstitial may be shown. Each press raises the static
 * btn_click counter in Galdetec_Const by two and compares it, and start_admob, with limits from
 * Constant. When either limit is met, loadadmobadsback loads an ad behind a blocking dialog before
 * navigating. Otherwise the screen navigates straight away. A dismissed ad resets both counters
 * and clears the shared isintertial_loaded flag.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.Fbdownloader;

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

import java.util.Objects;

public class Howtouse_facebook extends AppCompatActivity {
    ImageView back;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse_facebook);
        back = findViewById(R.id.back);
        // btn_click is increased twice per tap. For example, from 1 it becomes 3, so with
        // getButton_click_no at 3 this tap takes the ad branch. An empty getinter_Back value
        // always skips the ad.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Galdetec_Const.btn_click++;

                Galdetec_Const.btn_click++;
                if (!Constant.getinter_Back(Howtouse_facebook.this).equals("")) {
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_facebook.this)) {
                        loadadmobadsback(Fb_Downloader_Activity.class);
                    } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_facebook.this)) {
                        loadadmobadsback(Fb_Downloader_Activity.class);
                    } else {
                        Constant.CallIntent(Howtouse_facebook.this, Fb_Downloader_Activity.class);
                    }
                } else {
                    Constant.CallIntent(Howtouse_facebook.this, Fb_Downloader_Activity.class);
                }
            }
        });
    }

    /**
     * Uses the same two-step counter increase and the same conditions as the back arrow, so both
     * routes behave the same way. The default back handling is never called.
     */
    @Override
    public void onBackPressed() {
        Galdetec_Const.btn_click++;
        Galdetec_Const.btn_click++;
        if (!Constant.getinter_Back(this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobadsback(Fb_Downloader_Activity.class);
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(this)) {
                loadadmobadsback(Fb_Downloader_Activity.class);
            } else {
                Constant.CallIntent(Howtouse_facebook.this, Fb_Downloader_Activity.class);
            }
        } else {
            Constant.CallIntent(Howtouse_facebook.this, Fb_Downloader_Activity.class);
        }
    }

    /**
     * Each gate that fails (offline, ad status not "on", empty back unit) opens navactivity
     * directly. Once loading starts, every callback below opens navactivity too, so the user
     * always reaches Fb_Downloader_Activity.
     */
    public void loadadmobadsback(Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(this).equals("")) {
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();

                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getinter_Back(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            // This shared static flag turns true as soon as an ad loads, and only
                            // onAdDismissedFullScreenContent sets it back to false. A failed show
                            // leaves it true.
                            Galdetec_Const.isintertial_loaded = true;
                            dialog.dismiss();

                            // The ad is shown only while the activity is at least STARTED. If the
                            // user left during loading, the next screen opens without it.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Howtouse_facebook.this);
                            } else {
                                Constant.CallIntent(Howtouse_facebook.this, navactivity);
                            }

                            // The callback is attached after show() returns, and only on the
                            // branch where show() ran do its methods take part in navigation.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");

                                    // Counters and the flag are cleared before navigation, so the
                                    // next screen starts counting from zero.
                                    Galdetec_Const.isintertial_loaded = false;
                                    Galdetec_Const.start_admob = 0;
                                    Galdetec_Const.btn_click = 0;

                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Constant.CallIntent(Howtouse_facebook.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("ORANGEEE", "The ad failed." + adError.getMessage());
                                    // Navigates without touching the counters, so the next back
                                    // press still meets the limits and tries an ad again.
                                    Constant.CallIntent(Howtouse_facebook.this, navactivity);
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
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            Log.d("ORANGEEE", "The ad failed." + loadAdError.getMessage());
                            dialog.dismiss();
                            // Dismissing the dialog before navigating keeps the non-cancelable
                            // dialog from staying on screen after a failed load.
                            Constant.CallIntent(Howtouse_facebook.this, navactivity);

                        }
                    });
                } else {
                    Constant.CallIntent(Howtouse_facebook.this, navactivity);
                }
            } else {
                Constant.CallIntent(Howtouse_facebook.this, navactivity);
            }
        } else {
            Constant.CallIntent(Howtouse_facebook.this, navactivity);
        }
    }
}
