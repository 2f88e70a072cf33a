/*
 * Shows a guide screen for the Twitter downloader and leads the user back to
 * Twitter_Downloader_Activity, sometimes through a full-screen interstitial ad. The back icon and
 * the system back key run the same gate. It reads shared counters in Galdetec_Const and limits
 * from Constant to choose between navigating at once or calling loadadmobadsback. That method
 * shows a loading dialog, loads the ad and navigates once the ad is dismissed, fails to show or
 * fails to load. Only a dismissed ad resets the counters.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.twitterdownloader;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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

public class Howtouse_Twitter extends AppCompatActivity {
ImageView back;
    /**
     * Holds the loaded interstitial. It is cleared once the ad is shown or fails to load.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse_twitter);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Galdetec_Const.btn_click is read through the class, so taps made on other
                // screens that share the field also count toward the limit.
                Galdetec_Const.btn_click++;
                // An empty back ad unit id turns ads off for this screen, so the else branch
                // navigates straight away.
                if (!Constant.getinter_Back(Howtouse_Twitter.this).equals("")) {
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_Twitter.this)) {
                        loadadmobadsback(Twitter_Downloader_Activity.class);
                    } else {
                        // Example: if getButton_click_no returns 3 and start_admob stays below
                        // getAD_SECOND, taps one and two navigate directly and the third tries an
                        // ad.
                        if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_Twitter.this)) {
                            loadadmobadsback(Twitter_Downloader_Activity.class);
                        } else {
                            Constant.CallIntent(Howtouse_Twitter.this, Twitter_Downloader_Activity.class);
                        }
                    }
                }else
                {
                    Constant.CallIntent(Howtouse_Twitter.this, Twitter_Downloader_Activity.class);
                }

            }
        });
    }

    /**
     * super.onBackPressed is never called, so the activity does not simply finish; leaving always
     * goes through the same ad gate as the back icon.
     */
    @Override
    public void onBackPressed() {
        Galdetec_Const.btn_click++;
        if (!Constant.getinter_Back(Howtouse_Twitter.this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Howtouse_Twitter.this)) {
                loadadmobadsback(Twitter_Downloader_Activity.class);
            } else {
                if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Howtouse_Twitter.this)) {
                    loadadmobadsback(Twitter_Downloader_Activity.class);
                } else {
                    Constant.CallIntent(Howtouse_Twitter.this, Twitter_Downloader_Activity.class);
                }
            }
        }else
        {
            Constant.CallIntent(Howtouse_Twitter.this, Twitter_Downloader_Activity.class);
        }
    }

    /**
     * Shows an interstitial before opening navactivity. It falls back to plain navigation when
     * offline, when AD_STATUS is not "on" in any letter case, or when the back ad unit id is
     * empty.
     */
    public void loadadmobadsback(Class<?> navactivity) {

        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(this).equals("")) {
                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                    // The loading dialog cannot be cancelled by the user; only the two load
                    // callbacks close it.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_Back(this),adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {

                                    mInterstitialAd = interstitialAd;
                                    // The flag is set true here and set false again only when the
                                    // ad is dismissed.
                                    Galdetec_Const.isintertial_loaded = true;
                                    dialog.dismiss();
                                    // The ad is shown only while the activity is at least STARTED,
                                    // so it does not appear over another screen; else the guide
                                    // moves on at once.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(Howtouse_Twitter.this);
                                    } else {
                                        Constant.CallIntent(Howtouse_Twitter.this, navactivity);
                                    }

                                    // Every outcome of showing the ad ends in CallIntent, so the
                                    // user is not left on this screen after an ad.
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when ad is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                            Galdetec_Const.isintertial_loaded = false;

                                            // Resetting both counters makes the next ad wait until
                                            // the time or click limit is reached again.
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            // Navigation is posted to the UI thread because it
                                            // starts an activity from the ad callback.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Constant.CallIntent(Howtouse_Twitter.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when ad fails to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            Log.d("ORANGEEE", "The ad failed." + adError.getMessage());
                                            // A show failure navigates without resetting the
                                            // counters, so the next tap meets the limit again and
                                            // retries an ad.
                                            Constant.CallIntent(Howtouse_Twitter.this, navactivity);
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
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    // A load failure dismisses the dialog and navigates, so the
                                    // user is never stuck behind the non-cancelable dialog.
                                    super.onAdFailedToLoad(loadAdError);
                                    mInterstitialAd = null;
                                    Log.d("ORANGEEE", "The ad failed." + loadAdError.getMessage());
                                    //progress remove
                                    dialog.dismiss();
                                    Constant.CallIntent(Howtouse_Twitter.this, navactivity);
                                }
                            });
                } else {
                    // The back ad unit id is empty.
                    Constant.CallIntent(this, navactivity);
                }
            } else {
                // Ads are switched off by AD_STATUS.
                Constant.CallIntent(this, navactivity);
            }
        } else {
            // The device is offline.
            Constant.CallIntent(this, navactivity);
        }
    }
}
