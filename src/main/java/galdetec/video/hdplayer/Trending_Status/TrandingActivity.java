/*
 * Hosts one TrndingFragment in a full-screen screen and puts a small native ad or banner at the
 * bottom, as the ad settings read through Constant decide. onCreate also fills the static Info
 * fields (screen size, shared preferences, stored user id, name and picture) and the static token,
 * and creates the two app folders. Other code reading those statics depends on this activity
 * having been created. A back press counts clicks and, once a threshold is met, goes through
 * loadadmobads, which shows a loading dialog, loads an interstitial and opens LaunchActivity after
 * the ad. Otherwise it opens LaunchActivity directly. Activity results are passed on to every
 * attached fragment.
 */
package galdetec.video.hdplayer.Trending_Status;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.LaunchActivity;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.Trending_Status.Pojo.Info;
import galdetec.video.hdplayer.Trending_Status.Pojo.Status;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;

public class TrandingActivity extends AppCompatActivity {
    /**
     * Set to the newest instance in onCreate so other code can reach the activity statically.
     */
    public static TrandingActivity instance;
    /**
     * Holds the launching intent, because onCreate clears the activity's own copy right after
     * saving it.
     */
    public static Intent intent;
    /**
     * Kept across instances; it is reloaded from preferences only when null, empty or the text
     * "null", with "null" as the default.
     */
    public static String token;

    private TrndingFragment mainMenuFragment;

    private LinearLayout bannerad;
    long mBackPressed;
    public AdView adView;
    /**
     * Holds the loaded interstitial between load and show; it is cleared once the ad is shown or
     * fails to load.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_menu);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        instance = this;


        FrameLayout nativad = findViewById(R.id.native_detail);
        LinearLayout banner_native = findViewById(R.id.banner_native);


        // Ads appear only when online with AD_STATUS "on". An is_rectbanner of "false" shows a
        // small native ad, and only if a small-native id is set. Any other is_rectbanner value
        // shows a banner instead.
        if (Constant.isOnline(TrandingActivity.this) && Constant.getAD_STATUS(TrandingActivity.this).equalsIgnoreCase("on") && Constant.isOnline(TrandingActivity.this)) {
            if (Constant.getis_rectbanner(TrandingActivity.this).equalsIgnoreCase("false")) {
                if(!(Constant.getsmalltive(TrandingActivity.this).equalsIgnoreCase(""))){
                    Constant.load_Small_NativeAds(TrandingActivity.this , nativad , banner_native);
                }
            } else {
                Constant.SmallBanner(TrandingActivity.this, banner_native);
            }
        }

        // The intent is saved statically, then the activity's intent is set to null, so a later
        // getIntent returns null.
        intent = this.getIntent();
        setIntent(null);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Sizes are in pixels of the default display and are refreshed on every onCreate.
        Info.screen_height = displayMetrics.heightPixels;
        Info.screen_width = displayMetrics.widthPixels;

        // Missing user keys in the "pref_name" preferences read as empty strings.
        Info.sharedPreferences = getSharedPreferences("pref_name", MODE_PRIVATE);
        Info.user_id = Info.sharedPreferences.getString("u_id", "");
        Info.user_name = Info.sharedPreferences.getString("u_name", "");
        Info.user_pic = Info.sharedPreferences.getString("u_pic", "");
        if (token == null || token.equals("") || token.equals("null")) {
            token = Info.sharedPreferences.getString("device_token", "null");
        }

        // A fresh start creates the fragment. On re-creation the FragmentManager has already
        // restored it, and it is taken as the first attached fragment.
        if (savedInstanceState == null) {
            initScreen();
        } else {
            mainMenuFragment = (TrndingFragment) getSupportFragmentManager().getFragments().get(0);
        }

        Status.make_directry(Info.app_folder);
        Status.make_directry(Info.app_folder1);
        bannerad = findViewById(R.id.bannerad);


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String type = intent.getStringExtra("type");
            if (type != null && type.equalsIgnoreCase("message")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
            }
        }
    }

    private void initScreen() {

        // replace removes whatever fragment was in the container before adding this one.
        mainMenuFragment = new TrndingFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mainMenuFragment)
                .commit();
        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public void onBackPressed() {
        // btn_click is a static counter that lives outside this activity. It is raised before the
        // checks, so the first back press counts as 1.
        Galdetec_Const.btn_click++;

        // With no back-interstitial id, back goes straight to LaunchActivity. Otherwise an ad is
        // tried once start_admob reaches AD_SECOND or btn_click reaches Button_click_no. For
        // example, with Button_click_no 3 and start_admob still below AD_SECOND, the first two
        // presses navigate directly and the third tries an ad.
        if (!(Constant.getinter_Back(TrandingActivity.this).equals(""))) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(TrandingActivity.this)) {
                loadadmobads(LaunchActivity.class);
            } else {
                if (Galdetec_Const.btn_click >= Constant.getButton_click_no(TrandingActivity.this)) {
                    loadadmobads(LaunchActivity.class);
                } else {
                    Constant.CallIntent(TrandingActivity.this, LaunchActivity.class);
                }
            }

        } else {
            Constant.CallIntent(TrandingActivity.this, LaunchActivity.class);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each attached fragment gets the result too, after the activity's own handling.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low-memory warnings clear the app cache through Status.deleteCache.
        Status.deleteCache(this);
    }


    /**
     * Being offline, having ads off or having no back-interstitial id each navigate to navactivity
     * at once. Otherwise navigation waits for the interstitial load callbacks below.
     */
    public void loadadmobads(Class<?> navactivity) {
        if (Constant.isOnline(TrandingActivity.this)) {
            if (Constant.getAD_STATUS(TrandingActivity.this).equalsIgnoreCase("on")) {
                if (!(Constant.getinter_Back(TrandingActivity.this).equals(""))) {

                    Dialog dialog = new Dialog(TrandingActivity.this);
                    dialog.setContentView(LayoutInflater.from(TrandingActivity.this).inflate(R.layout.ad_load_dialog, null));
                    // The non-cancelable dialog blocks the screen until loading ends; both load
                    // callbacks dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    // The window background is transparent, so only the inflated layout is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(TrandingActivity.this, Constant.getinter_Back(TrandingActivity.this),
                            adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                                    mInterstitialAd = interstitialAd;
                                    dialog.dismiss();
                                    // The ad is shown only while the activity is at least STARTED;
                                    // otherwise the dialog is gone and the ad stays in
                                    // mInterstitialAd unshown.
                                    if (TrandingActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(TrandingActivity.this);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            // Both counters are reset after the ad is dismissed,
                                            // so the thresholds must be reached again before the
                                            // next ad.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Galdetec_Const.start_admob = 0;
                                                    Galdetec_Const.btn_click = 0;
                                                    Constant.CallIntent(TrandingActivity.this, navactivity);


                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            Log.d("TAG", "The ad failed to show.");
                                            // Navigation goes ahead without resetting the
                                            // counters, so the next back press tries an ad again.
                                            Constant.CallIntent(TrandingActivity.this, navactivity);
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {

                                            // An interstitial object can be shown only once, so
                                            // the reference is dropped after it appears.
                                            mInterstitialAd = null;
                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    super.onAdFailedToLoad(loadAdError);
                                    // A failed load dismisses the dialog and navigates without
                                    // resetting the counters.
                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    Constant.CallIntent(TrandingActivity.this, navactivity);

                                }
                            });
                } else {
                    Constant.CallIntent(TrandingActivity.this, navactivity);
                }
            } else {
                Constant.CallIntent(TrandingActivity.this, navactivity);
            }

        } else {
            Constant.CallIntent(TrandingActivity.this, navactivity);
        }
    }

}
