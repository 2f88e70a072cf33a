/*
 * Shows a how-to screen whose back arrow and system back button both lead to the downloader
 * screen, sometimes through a full-screen interstitial ad first. Both paths add to the shared
 * click counter in Galdetec_Const and apply the same gate. With no back-ad unit id they navigate
 * at once; otherwise they call loadadmobadsback once the elapsed-time counter or the click count
 * reaches its configured threshold. loadadmobadsback shows a blocking loading dialog, loads the
 * ad, and navigates after the ad closes, fails to load or fails to show. A dismissed ad resets the
 * shared counters, so the gate starts over.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.sharechatdownloader;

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

public class Howtouse_sharechat extends AppCompatActivity {

    ImageView back;
    /**
     * Holds the loaded ad only between load and show; it is set to null once the ad is shown or
     * fails to load.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse_sharechat);

       back = findViewById(R.id.back);
       back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The counter is static and shared, so clicks counted on other screens also count
               // toward the threshold checked below.
               Galdetec_Const.btn_click = Galdetec_Const.btn_click + 1;
               // An empty back-ad unit id means no ad is set up, so navigation happens straight
               // away and neither threshold is consulted.
               if (Constant.getinter_Back(Howtouse_sharechat.this).equals("")) {
                   Constant.CallIntent(Howtouse_sharechat.this, ShareChat_Downloader_Activity.class);
               } else {
                   // Either threshold is enough. Example: with AD_SECOND 30 and Button_click_no 3,
                   // a start_admob of 12 fails this test, so the ad loads only once btn_click
                   // reaches 3.
                   if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_sharechat.this)) {
                       loadadmobadsback(ShareChat_Downloader_Activity.class);
                   } else {
                       if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_sharechat.this)) {
                           loadadmobadsback(ShareChat_Downloader_Activity.class);
                       } else {
                           Constant.CallIntent(Howtouse_sharechat.this,ShareChat_Downloader_Activity.class);
                       }
                   }
               }
           }
       });

    }
    @Override
    public void onBackPressed() {

        // Same gate as the back arrow. The superclass is not called, so back does not simply
        // finish this screen but moves on to the downloader screen.
        Galdetec_Const.btn_click = Galdetec_Const.btn_click + 1;
        if (Constant.getinter_Back(this).equals("")) {
            Constant.CallIntent(this, ShareChat_Downloader_Activity.class);
        } else {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobadsback(ShareChat_Downloader_Activity.class);
            } else {
                if (Galdetec_Const.btn_click >= Constant.getButton_click_no(this)) {
                    loadadmobadsback(ShareChat_Downloader_Activity.class);
                } else {
                    Constant.CallIntent(this, ShareChat_Downloader_Activity.class);
                }
            }
        }
    }

    /**
     * Every branch ends in CallIntent to navactivity: directly when offline, when the ad status is
     * not "on" or when no unit id is set, and otherwise from the ad callbacks. The empty-id check
     * repeats the callers' check, so the method also holds when called on its own.
     */
    public void loadadmobadsback(Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.getinter_Back(this).equals("")) {
                    Constant.CallIntent(this, navactivity);
                } else {
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null, false));
                    // Not cancelable, so the user waits on this dialog until a load callback
                    // dismisses it; both load callbacks dismiss it before navigating.
                    dialog.setCancelable(false);
                    dialog.show();
                    // Set after show(), once the dialog window exists, so only the inflated layout
                    // appears over the screen.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_Back(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            Galdetec_Const.isintertial_loaded = true;

                            dialog.dismiss();

                            // If the activity is not at least STARTED the ad is not shown; the
                            // user is sent on instead of being left on this screen.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Howtouse_sharechat.this);
                            } else {
                                Constant.CallIntent(Howtouse_sharechat.this, navactivity);
                            }

                            // After a shown ad, navigation happens only in these callbacks, not
                            // directly after show() above.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");

                                    // Resetting both counters means the next back ad needs a
                                    // threshold to be reached again from zero.
                                    Galdetec_Const.isintertial_loaded = false;
                                    Galdetec_Const.start_admob = 0;
                                    Galdetec_Const.btn_click = 0;

                                    // runOnUiThread keeps the start of the next screen on the main
                                    // thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Constant.CallIntent(Howtouse_sharechat.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("ORANGEEE", "The ad failed." + adError.getMessage());

                                    // The counters are not reset here, so the thresholds stay met
                                    // and the next click may try the ad again.
                                    Constant.CallIntent(Howtouse_sharechat.this, navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when ad is shown.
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

                            // The dialog is dismissed before navigating so it does not stay over
                            // this activity.
                            dialog.dismiss();
                            Constant.CallIntent(Howtouse_sharechat.this, navactivity);
                        }
                    });
                }

            } else {
                Constant.CallIntent(this, navactivity);
            }
        } else {
            Constant.CallIntent(this, navactivity);
        }
    }

}
