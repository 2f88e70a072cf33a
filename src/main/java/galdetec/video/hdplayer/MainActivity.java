/*
 * Video browsing screen that swaps a list, folder or recent fragment into frame_main from a side
 * drawer, starting with the list fragment. Drawer picks add to the shared Galdetec_Const.btn_click
 * but never show an ad. Only back press checks the thresholds. It then either leaves for
 * LaunchActivity directly or goes through loadBackadmobads, which shows an interstitial from the
 * getinter_Back ad unit before starting the chosen activity. A dismissed ad resets both shared
 * counters, the same as on the home screen.
 */
package galdetec.video.hdplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.Ads.GoBackActivity;
import galdetec.video.hdplayer.VideoPlayer.Folder.FolderFragment;
import galdetec.video.hdplayer.VideoPlayer.Video.VideoListFragment;
import galdetec.video.hdplayer.VideoPlayer.recent.RecentVideo_Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainActivity extends AppCompatActivity {
    /**
     * Interstitial from the last successful back-ad load. It is set to null when shown or when
     * loading fails.
     */
    private InterstitialAd mInterstitialAd;

    private DrawerLayout drawer;
    RelativeLayout drawer_vplayer, drawer_mplayer, drawer_vdownloader, drawer_privacy;
    ImageView menu, maintop_img;
    private LinearLayout adContainerView, banner_native;
    private AdView adView1;
    FrameLayout nativelay;
    private RelativeLayout drawer_share, drawer_rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawer = findViewById(R.id.drawer_layout);
        drawer_vplayer = findViewById(R.id.drawer_vplayer);
        drawer_mplayer = findViewById(R.id.drawer_mplayer);
        drawer_vdownloader = findViewById(R.id.drawer_vdownloader);
        menu = findViewById(R.id.menu);
        // nativelay is bound to the native_detail view.
        nativelay = findViewById(R.id.native_detail);
        banner_native = findViewById(R.id.banner_native);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });

        drawer_vplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drawer picks only count the click; no ad check runs here. They move btn_click
                // toward the threshold that the next back press tests.
                Galdetec_Const.btn_click++;
                // Each pick builds a new fragment instance and adds a back stack entry, even when
                // the same kind of fragment is already showing.
                openFragment(new VideoListFragment());
                drawer.closeDrawer(Gravity.START);
            }
        });

        drawer_mplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Galdetec_Const.btn_click++;
                openFragment(new FolderFragment());
                drawer.closeDrawer(Gravity.START);
            }
        });

        drawer_vdownloader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Galdetec_Const.btn_click++;
                openFragment(new RecentVideo_Fragment());
                drawer.closeDrawer(Gravity.START);
            }
        });

        // The first fragment is also added to the back stack. A recreated screen gets both back
        // from its saved state.
        if (savedInstanceState == null) {
            openFragment(new VideoListFragment());
        }
    }

    /**
     * Starts cls from the given context with FLAG_ACTIVITY_CLEAR_TOP and passes i as the int extra
     * "tabpos". If cls already runs in the task, it is brought forward and the activities above it
     * are finished.
     */
    public void CallIntent(Context context, Class<?> cls, int i) {
        Intent intent = new Intent(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tabpos", i);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        Galdetec_Const.btn_click++;
        if (!Constant.getinter_Back(MainActivity.this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(MainActivity.this)) {
                loadBackadmobads(LaunchActivity.class);
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(MainActivity.this)) {
                loadBackadmobads(GoBackActivity.class);
            } else {
                Constant.CallIntent(MainActivity.this, LaunchActivity.class);
            }
        } else {
            Constant.CallIntent(MainActivity.this, LaunchActivity.class);
        }
    }

    /**
     * Works like the home screen's loader but uses the getinter_Back ad unit. Offline, AD_STATUS
     * not "on" or an empty id starts cls directly. Otherwise a non-cancelable loading dialog stays
     * up until the load succeeds or fails, and cls starts after the ad is dismissed or fails to
     * show.
     */
    public void loadBackadmobads(Class<?> cls) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(this).equals("")) {
                    final Dialog dialog = new Dialog(MainActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                    View dialogView = inflater.inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_Back(this), adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    dialog.dismiss();
                                    // The ad is shown only while this activity is at least
                                    // STARTED. Navigation then waits for the dismiss or
                                    // fail-to-show callback; a stopped screen goes on without it.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(MainActivity.this);

                                    } else {
                                        Constant.CallIntent(MainActivity.this, cls);
                                    }
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            Log.d("TAG", "The ad was dismissed.");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The counters reset only on dismissal, so both
                                                    // thresholds count again from zero after an ad has
                                                    // been seen.
                                                    Galdetec_Const.start_admob = 0;
                                                    Galdetec_Const.btn_click = 0;
                                                    Constant.CallIntent(MainActivity.this, cls);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            Log.d("TAG", "The ad failed to show.");
                                            // The counters are not reset on a failed show, so the
                                            // next back press qualifies for an ad again.
                                            Constant.CallIntent(MainActivity.this, cls);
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
                                    // On load failure the counters are kept, the dialog closes and
                                    // navigation goes ahead with no ad.
                                    mInterstitialAd = null;
                                    dialog.dismiss();
                                    Constant.CallIntent(MainActivity.this, cls);
                                }
                            }
                    );
                } else {
                    Constant.CallIntent(MainActivity.this, cls);
                }
            } else {
                Constant.CallIntent(MainActivity.this, cls);
            }
        } else {
            Constant.CallIntent(MainActivity.this, cls);
        }
    }

    /**
     * Replaces whatever is in frame_main and records the change on the back stack.
     * commitAllowingStateLoss lets the commit run after the activity state has been saved instead
     * of throwing. The cost is that such a change can be lost if the activity is recreated.
     */
    public void openFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_main, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
