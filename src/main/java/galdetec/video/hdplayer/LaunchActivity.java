/*
 * Home screen that routes the user to the video list, the trending status screen and the
 * downloader, from both its tiles and a side drawer, and shows a small native or banner ad when
 * ads are enabled. Each navigation click increments the shared static counter
 * Galdetec_Const.btn_click. It then compares that counter, and Galdetec_Const.start_admob, with
 * thresholds read through Constant. If either threshold is reached, the target class goes through
 * loadadmobads, which loads and shows an interstitial before starting it; otherwise
 * Constant.CallIntent starts it at once. Both counters return to zero only when a shown
 * interstitial is dismissed. Back press leads to GoBackActivity, after a rate prompt that keeps
 * coming back until the user chooses to rate.
 */
package galdetec.video.hdplayer;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.Ads.GoBackActivity;
import galdetec.video.hdplayer.Trending_Status.TrandingActivity;
import galdetec.video.hdplayer.VideoDownloader.Activity.Downloader_Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class LaunchActivity extends AppCompatActivity {
    /**
     * Interstitial from the last successful load in loadadmobads. It is set to null once the ad
     * reports it was shown, or when a load fails, so it holds an ad only between load and display.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        LinearLayout rv_video = findViewById(R.id.rv_video);
        LinearLayout rv_status = findViewById(R.id.rv_status);
        LinearLayout rv_videodownloader = findViewById(R.id.rv_videodownloader);
        FrameLayout nativelay = findViewById(R.id.nativelay);
        LinearLayout banner_native = findViewById(R.id.banner_native);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        RelativeLayout drawer_vplayer = findViewById(R.id.drawer_vplayer);
        RelativeLayout drawer_mplayer = findViewById(R.id.drawer_mplayer);
        RelativeLayout drawer_vdownloader = findViewById(R.id.drawer_vdownloader);
        RelativeLayout drawer_privacy = findViewById(R.id.drawer_privacy);
        RelativeLayout drawer_share = findViewById(R.id.drawer_share);
        RelativeLayout drawer_rate = findViewById(R.id.drawer_rate);
        ImageView menu = findViewById(R.id.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });

        drawer_vplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This gate is shared by all six navigation handlers. The click is counted before
                // the comparison, so the comparison sees it. Example: with getButton_click_no
                // returning 3 and start_admob below getAD_SECOND, clicks one and two open
                // MainActivity directly and the third goes through loadadmobads. If that ad fails
                // to load or show, btn_click is not reset, so every later click also tries for an
                // ad.
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(LaunchActivity.this)) {
                    loadadmobads(MainActivity.class);
                } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(LaunchActivity.this)) {
                    loadadmobads(MainActivity.class);
                } else {
                    Constant.CallIntent(LaunchActivity.this, MainActivity.class);
                }
                // The drawer is closed after navigation has started, so it is already shut when
                // the user comes back to this screen.
                drawer.closeDrawers();
            }
        });

        // Opens TrandingActivity through the same counter gate, so this item and the rv_status
        // tile lead to one screen and add to one click count.
        drawer_mplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(LaunchActivity.this)) {
                    loadadmobads(TrandingActivity.class);
                } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(LaunchActivity.this)) {
                    loadadmobads(TrandingActivity.class);
                } else {
                    Constant.CallIntent(LaunchActivity.this, TrandingActivity.class);
                }
                drawer.closeDrawers();
            }
        });

        drawer_vdownloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(LaunchActivity.this)) {
                    loadadmobads(Downloader_Activity.class);
                } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(LaunchActivity.this)) {
                    loadadmobads(Downloader_Activity.class);
                } else {
                    Constant.CallIntent(LaunchActivity.this, Downloader_Activity.class);
                }
                drawer.closeDrawers();
            }
        });

        drawer_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer closes before the share chooser opens. share catches its own
                // exceptions, so this handler does not propagate a failure.
                drawer.closeDrawers();
                share();
            }
        });

        drawer_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawers();
                rate();
            }
        });

        drawer_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL string from Constant.getprivacy is parsed as given and opened by
                // whatever app handles ACTION_VIEW. No counter is touched, so privacy clicks never
                // bring an interstitial closer.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.getprivacy(LaunchActivity.this)));
                startActivity(i);
                drawer.closeDrawers();
            }
        });


        // Ads load only when the device is online and AD_STATUS equals "on" in any case. If
        // getis_rectbanner is "false", a small native ad goes into nativelay and banner_native,
        // but only when getbignative is non-empty. Any other rectbanner value puts a small banner
        // in banner_native. With AD_STATUS anything but "on", nothing is loaded here.
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)) {
                    if (Constant.getis_rectbanner(this).equalsIgnoreCase("false")) {
                        if (!Constant.getbignative(this).equalsIgnoreCase("")) {
                            Constant.load_Small_NativeAds(this, nativelay, banner_native);
                        }
                    } else {
                        Constant.SmallBanner(this, banner_native);
                    }
                }
            }
        }

        rv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status tile, gated exactly like the drawer items. btn_click is static, so clicks
                // on tiles, drawer items and the other screen all add up toward one threshold.
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(LaunchActivity.this)) {
                    loadadmobads(TrandingActivity.class);
                } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(LaunchActivity.this)) {
                    loadadmobads(TrandingActivity.class);
                } else {
                    Constant.CallIntent(LaunchActivity.this, TrandingActivity.class);
                }
            }
        });
        rv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(LaunchActivity.this)) {
                    loadadmobads(MainActivity.class);
                } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(LaunchActivity.this)) {
                    loadadmobads(MainActivity.class);
                } else {
                    Constant.CallIntent(LaunchActivity.this, MainActivity.class);
                }
            }
        });
        rv_videodownloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(LaunchActivity.this)) {
                    loadadmobads(Downloader_Activity.class);
                } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(LaunchActivity.this)) {
                    loadadmobads(Downloader_Activity.class);
                } else {
                    Constant.CallIntent(LaunchActivity.this, Downloader_Activity.class);
                }
            }
        });
    }

    /**
     * Builds a plain-text ACTION_SEND with the app name as subject and a store listing link for
     * the fixed package id galdetec.video.hdplayer, then lets the user pick the target from a
     * chooser. Any exception is caught and dropped, so a failed share shows no message.
     */
    public final void share() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = "\nLet me recommend you this application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "galdetec.video.hdplayer" + "\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {

        }
    }

    /**
     * Opens this app's own package through the market scheme. With no app to handle that scheme,
     * startActivity throws ActivityNotFoundException and a long toast is shown instead.
     */
    public final void rate() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the privacy URL the same way the drawer item does. The View argument is not used.
     */
    public final void privacy(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.getprivacy(LaunchActivity.this)));
        startActivity(i);
    }

    /**
     * Shows an interstitial, then starts cls; the caller decides whether an ad is due. Three gates
     * are checked in order: online, AD_STATUS "on" in any case, and a non-empty getinter_SECCOND
     * ad unit id. Failing any of them starts cls at once. Otherwise a loading dialog covers the
     * screen until the load ends. Load failure, failure to show and dismissal each end by starting
     * cls.
     */
    public void loadadmobads(Class<?> cls) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_SECCOND(this).equals("")) {
                    final Dialog dialog = new Dialog(LaunchActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(LaunchActivity.this);
                    View dialogView = inflater.inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(dialogView);
                    // Not cancelable, so back or an outside tap cannot close it while the ad
                    // loads; only the load callbacks dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(LaunchActivity.this, Constant.getinter_SECCOND(this), adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    dialog.dismiss();
                                    // The ad is shown only while this activity is at least
                                    // STARTED, so it is never placed over another screen.
                                    // Navigation to cls then runs from the dismiss or fail-to-show
                                    // callbacks; a stopped screen goes on without the ad.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(LaunchActivity.this);
                                    } else {
                                        Constant.CallIntent(LaunchActivity.this, cls);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            // Dismissal resets both shared counters before
                                            // navigating, so the next ad is due only after a
                                            // threshold is reached again from zero. runOnUiThread
                                            // keeps the reset and the activity start on the main
                                            // thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Galdetec_Const.start_admob = 0;
                                                    Galdetec_Const.btn_click = 0;
                                                    Constant.CallIntent(LaunchActivity.this, cls);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            Log.d("TAG", "The ad failed to show.");
                                            // A failed show navigates without resetting the
                                            // counters, so the next counted click tries for an ad
                                            // again.
                                            Constant.CallIntent(LaunchActivity.this, cls);
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            mInterstitialAd = null;
                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // On load failure the counters stay as they are, the dialog
                                    // closes and cls starts with no ad.
                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    Constant.CallIntent(LaunchActivity.this, cls);
                                }
                            }
                    );
                } else {
                    Constant.CallIntent(LaunchActivity.this, cls);
                }
            } else {
                Constant.CallIntent(LaunchActivity.this, cls);
            }
        } else {
            Constant.CallIntent(LaunchActivity.this, cls);
        }
    }

    @Override
    public void onBackPressed() {
        // getrate is true once the user has tapped rate_us. From then on, back goes straight to
        // GoBackActivity and the press counts as a click.
        if (Constant.getrate(LaunchActivity.this)) {
            Galdetec_Const.btn_click++;
            Constant.CallIntent(LaunchActivity.this, GoBackActivity.class);
        } else {
            // This Dialog keeps the default cancelable setting, so back or an outside tap closes
            // it. The user then stays on this screen and the rate flag is unchanged.
            Dialog dialog = new Dialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.rate_dialog, null);
            dialog.setContentView(view);
            dialog.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView rate_us = view.findViewById(R.id.rate_us);
            TextView remind_later = view.findViewById(R.id.remind_later);
            rate_us.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is stored before the store opens, so the prompt does not return
                    // even if no store app is found.
                    Constant.setrate(LaunchActivity.this, true);
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(gotoMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(LaunchActivity.this, " unable to find app", Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();
                }
            });
            remind_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remind later leaves the rate flag unset, so this dialog appears again on the
                    // next back press. The press is counted and GoBackActivity opens.
                    Galdetec_Const.btn_click++;
                    Constant.CallIntent(LaunchActivity.this, GoBackActivity.class);
                    dialog.dismiss();
                }
            });
        }
    }
}
