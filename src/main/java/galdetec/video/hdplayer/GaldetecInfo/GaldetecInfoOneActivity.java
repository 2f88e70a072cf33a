/*
 * Shows the first info page, fills its ad area when it is created, and on a tap of its next button
 * runs loadadmobads, which may show a loading dialog and an interstitial before CallIntent opens
 * GaldetecInfoTwoActivity. Both onCreate and loadadmobads read the ad settings through Constant's
 * getters. They do ad work only when the device is online and the ad status equals "on", ignoring
 * case. Each outcome loadadmobads handles ends in CallIntent: no id, ads off, offline, load
 * failure, show failure and ad dismissal. Back leaves the app for the home screen and does not
 * return to an earlier page.
 */
package galdetec.video.hdplayer.GaldetecInfo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

/**
 * First page of the info flow. Its next button opens GaldetecInfoTwoActivity, with an interstitial
 * shown first when ads are enabled.
 */
public class GaldetecInfoOneActivity extends AppCompatActivity {

    /**
     * Loading dialog, created anew on each loadadmobads call that requests an ad. Only the load
     * callbacks dismiss it, so the field holds the most recent dialog.
     */
    private Dialog dialog;

    private LinearLayout banner_layout;
    private FrameLayout native_layout;

    /**
     * Set when an interstitial loads. It is cleared when the ad goes on screen or the load fails.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info1);
        banner_layout = findViewById(R.id.banner_native);
        native_layout = findViewById(R.id.native_detail);

        RelativeLayout card_next = findViewById(R.id.card_next);

        // On this page, next goes through loadadmobads, so an interstitial can appear before page
        // two.
        card_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadadmobads(GaldetecInfoTwoActivity.class);
            }
        });


        // Ad area setup. If is_rectbanner reads "false" (any case), the big native ad is used, and
        // it loads only when its id is not empty. Any other value, including "", loads the big
        // banner into banner_layout.
        if (Constant.isOnline(GaldetecInfoOneActivity.this)) {

            if (Constant.getAD_STATUS(GaldetecInfoOneActivity.this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(GaldetecInfoOneActivity.this)) {
                    if (Constant.getis_rectbanner(GaldetecInfoOneActivity.this).equalsIgnoreCase("false")) {

                        if (!Constant.getbignative(GaldetecInfoOneActivity.this).equalsIgnoreCase("")) {
                            Constant.loadBig_NativeAds(GaldetecInfoOneActivity.this, native_layout, banner_layout);
                        }
                    } else {
                        Constant.BigBanner(GaldetecInfoOneActivity.this, banner_layout);
                    }
                }
            }
        }
    }



    /**
     * navactivity is only passed on to CallIntent. The page that actually opens is fixed inside
     * CallIntent.
     */
    public void loadadmobads(final Class<?> navactivity) {
        if (Constant.isOnline(GaldetecInfoOneActivity.this)) {
            if (Constant.getAD_STATUS(GaldetecInfoOneActivity.this).equalsIgnoreCase("on")) {
                // An empty interstitial id skips the request and the dialog, and the next page
                // opens at once.
                if (!Constant.getinter_OTHER(GaldetecInfoOneActivity.this).equals("")) {
                    dialog = new Dialog(GaldetecInfoOneActivity.this);
                    View view = LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(view);
                    // A non-cancelable dialog cannot be closed with back while the request is
                    // pending. Only onAdLoaded or onAdFailedToLoad dismisses it.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    // The load is asynchronous, so this method returns at once. Navigation happens
                    // later, from one of the callbacks below.
                    InterstitialAd.load(this, Constant.getinter_OTHER(GaldetecInfoOneActivity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;

                            // The dialog is dismissed before showing so it does not sit over the
                            // ad. If the activity is below STARTED, the ad is not shown and the next
                            // page opens without it.
                            dialog.dismiss();

                            // Show the ad if it's ready
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(GaldetecInfoOneActivity.this);
                            } else {
                                CallIntent(navactivity);
                            }

                            // Set full screen content callback to handle events
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");

                                    // Run the UI logic after the ad is closed
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Resets the shared ad state in Galdetec_Const before
                                            // navigating. runOnUiThread keeps the reset and the
                                            // activity start on the main thread.
                                            Galdetec_Const.isintertial_loaded = false;
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            CallIntent(navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    CallIntent(navactivity);
                                }

                                // Drops the reference once the ad is on screen. The attached
                                // callback still handles the dismissal afterwards.
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Code to be executed when the interstitial ad is displayed.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // On a failed load, the dialog is removed and the user moves on
                            // without an ad.
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            dialog.dismiss();
                            CallIntent(navactivity);
                        }
                    });

                } else {
                    // These else branches cover an empty id, a status other than "on", and being
                    // offline. Each one navigates right away without a dialog.
                    CallIntent(navactivity);
                }

            } else {
                CallIntent(navactivity);
            }

        } else {
            CallIntent(navactivity);
        }
    }

    /**
     * Starts the next page without finishing this activity, so this page stays below page two in
     * the back stack.
     */
    private void CallIntent(Class<?> activityClass) {
        // Always opens GaldetecInfoTwoActivity. Every exit path of loadadmobads ends here.
        Intent intent = new Intent(GaldetecInfoOneActivity.this, GaldetecInfoTwoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back launches the home screen through a MAIN/HOME intent. finishAffinity then closes
        // this activity and those below it in the task that share its affinity, so the user leaves
        // the app.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startActivity(startMain);
        finishAffinity();
    }

    /**
     * Only calls super; the ad area is not refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

}
