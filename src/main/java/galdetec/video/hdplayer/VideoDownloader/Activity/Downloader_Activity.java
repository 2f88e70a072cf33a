/*
 * Hosts DownloaderFragment and sends both the toolbar back icon and the system back key to
 * LaunchActivity, sometimes through a full-screen AdMob interstitial. Each press bumps the shared
 * static counter Galdetec_Const.btn_click. An ad is tried when the back ad unit string is
 * non-empty and either Galdetec_Const.start_admob or the click count has reached its threshold
 * read from Constant. loadadmobadsback then checks connectivity and ad status, shows a blocking
 * loading dialog and loads the interstitial. It navigates once the ad is dismissed, fails to load
 * or fails to show.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.LaunchActivity;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Fragment.DownloaderFragment;
import galdetec.video.hdplayer.VideoDownloader.util.Utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class Downloader_Activity extends AppCompatActivity {

    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloader);

        back = findViewById(R.id.back);

        // Replaces whatever is in fragment_frame, tags the fragment with its simple class name,
        // and adds the transaction to the back stack.
        DownloaderFragment downloaderFragment = new DownloaderFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_frame, downloaderFragment, downloaderFragment.getClass().getSimpleName()).addToBackStack(null)
                .commit();

        Utils.createFileFolder();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The counter is incremented before the threshold check. So with a button-click
                // limit of 3, a non-empty back unit and start_admob below AD_SECOND, the first two
                // presses call Constant.CallIntent with LaunchActivity directly and the third
                // tries an ad.
                Galdetec_Const.btn_click++;
                // An empty back ad unit string turns off the ad path and navigates directly.
                if (!Constant.getinter_Back(Downloader_Activity.this).equals("")) {
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Downloader_Activity.this)) {
                        loadadmobadsback(LaunchActivity.class);
                    } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Downloader_Activity.this)) {
                        loadadmobadsback(LaunchActivity.class);
                    } else {
                        Constant.CallIntent(Downloader_Activity.this, LaunchActivity.class);
                    }
                } else {
                    Constant.CallIntent(Downloader_Activity.this, LaunchActivity.class);
                }


            }
        });

    }

    @Override
    public void onBackPressed() {

        // Uses the same decision as the back icon, so both inputs share one counter. The default
        // handling in super.onBackPressed is not run, so the fragment added to the back stack is
        // not popped here.
        Galdetec_Const.btn_click++;
        if (!Constant.getinter_Back(Downloader_Activity.this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Downloader_Activity.this)) {
                loadadmobadsback(LaunchActivity.class);
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Downloader_Activity.this)) {
                loadadmobadsback(LaunchActivity.class);
            } else {
                Constant.CallIntent(Downloader_Activity.this, LaunchActivity.class);
            }
        } else {
            Constant.CallIntent(Downloader_Activity.this, LaunchActivity.class);
        }

    }

    /**
     * Holds the loaded interstitial only until it is shown or fails to load; it is set to null in
     * both cases.
     */
    private InterstitialAd mInterstitialAd;

    public void loadadmobadsback(Class<?> navactivity) {

        // There are three gates, and each one falls back to direct navigation: the device must be
        // online, AD_STATUS must equal "on" ignoring case, and the back ad unit string must be
        // non-empty.
        if (Constant.isOnline(Downloader_Activity.this)) {
            if (Constant.getAD_STATUS(Downloader_Activity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(Downloader_Activity.this).equals("")) {


                    final Dialog dialog = new Dialog(Downloader_Activity.this);
                    View view = LayoutInflater.from(Downloader_Activity.this).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(view);
                    // Non-cancelable, so the user cannot dismiss the loading dialog and act while
                    // the ad request is pending; it is closed in both load callbacks.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    String inter_admob_unit_id_bk_btn_second = Constant.getinter_SECCOND(Downloader_Activity.this);

                    String inter_admob_unit_id_bk_btn_first;
                    // Picks the ad unit: once start_admob has reached the AD_SECOND threshold, the
                    // getinter_SECCOND unit is used; otherwise the getinter_Back unit is used.
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Downloader_Activity.this)) {
                        inter_admob_unit_id_bk_btn_first = inter_admob_unit_id_bk_btn_second;
                    } else {
                        inter_admob_unit_id_bk_btn_first = Constant.getinter_Back(Downloader_Activity.this);
                    }


                    InterstitialAd.load(Downloader_Activity.this, inter_admob_unit_id_bk_btn_first, adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;

                                    dialog.dismiss();
                                    // The dialog is dismissed before showing, so it does not stay
                                    // behind the full-screen ad.
                                    mInterstitialAd.show(Downloader_Activity.this);
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            // Both shared counters are reset only after a
                                            // dismissed ad, so the thresholds start counting again
                                            // from zero; the reset and the navigation are run on
                                            // the UI thread.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Galdetec_Const.start_admob = 0;
                                                    Galdetec_Const.btn_click = 0;
                                                    Constant.CallIntent(Downloader_Activity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                                            Log.d("TAG", "The ad failed to show.");
                                            // Navigates without resetting the counters, so the
                                            // next back press still meets the threshold and tries
                                            // another ad.
                                            Constant.CallIntent(Downloader_Activity.this, navactivity);
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            mInterstitialAd = null;
                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError interstitialAd) {
                                    super.onAdFailedToLoad(interstitialAd);
                                    // A failed load also leaves btn_click and start_admob
                                    // unchanged, so the following press tries to load again.
                                    mInterstitialAd = null;
                                    dialog.dismiss();

                                    Constant.CallIntent(Downloader_Activity.this, navactivity);
                                }
                            });


                } else {
                    Constant.CallIntent(Downloader_Activity.this, navactivity);
                }
            } else {
                Constant.CallIntent(Downloader_Activity.this, navactivity);
            }
        } else {
            Constant.CallIntent(Downloader_Activity.this, navactivity);
        }
    }

}
