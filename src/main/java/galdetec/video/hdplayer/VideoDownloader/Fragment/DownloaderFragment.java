/*
 * Builds the downloader menu screen: it inflates the layout, may fill an ad slot, warns with a
 * dialog when no network is found, and wires downloader rows to their activities. Each row tap
 * raises the shared static counter Galdetec_Const.btn_click and then either opens the target
 * straight through CallIntent or goes through loadadmobads, which may show an interstitial first.
 * The counters in Galdetec_Const are shared across screens and are set back to zero here only when
 * an interstitial is dismissed. loadadmobads and showadmob keep the ad in mInterstitialAd and
 * attach the same full-screen callback, so the target activity opens once the ad closes or fails
 * to show.
 */
package galdetec.video.hdplayer.VideoDownloader.Fragment;

import static galdetec.video.hdplayer.Ads.Constant.CallIntent;
import static galdetec.video.hdplayer.Ads.Constant.MediumBanner;
import static galdetec.video.hdplayer.Ads.Constant.getAD_SECOND;
import static galdetec.video.hdplayer.Ads.Constant.getAD_STATUS;
import static galdetec.video.hdplayer.Ads.Constant.getButton_click_no;
import static galdetec.video.hdplayer.Ads.Constant.getinter_SECCOND;
import static galdetec.video.hdplayer.Ads.Constant.getis_rectbanner;
import static galdetec.video.hdplayer.Ads.Constant.isOnline;
import static galdetec.video.hdplayer.Ads.Constant.load_Medium_NativeAds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.Fbdownloader.Fb_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.dushmashdownloader.Dubsmash_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.instadownloader.Insta_Main_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.mitrodownloader.Mitro_downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.mojdownloader.Moj_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.rizzledownloader.Rizzle_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.roposodownloader.Roposo_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.sharechatdownloader.ShareChat_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.twitterdownloader.Twitter_Downloader_Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * This screen lists the video downloader entries. Each tap opens the matching downloader activity,
 * possibly after an interstitial chosen by the shared counters in Galdetec_Const.
 */
public class DownloaderFragment extends Fragment {
    LinearLayout insta, facebook, moj, mxtakatak, rospo, Mitro, twiter, tiktok;
    FrameLayout nativelay;
    LinearLayout share_chat, rizzle, dubsmash;
    private ImageView back;
    /**
     * Ad containers: banner_native is handed to both the native-ad loader and MediumBanner, and
     * native_detail only to the native-ad loader.
     */
    private LinearLayout banner_native;
    private FrameLayout native_detail;
    /**
     * Holds a loaded interstitial until it is shown; null before any load, after a failed load,
     * and once an ad has been shown.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_downloader, container, false);

        insta = view.findViewById(R.id.insta);
        facebook = view.findViewById(R.id.facebook);
        moj = view.findViewById(R.id.moj);
        mxtakatak = view.findViewById(R.id.mxtakatak);
        rospo = view.findViewById(R.id.rospo);
        Mitro = view.findViewById(R.id.Mitro);
        twiter = view.findViewById(R.id.twiter);
        // The field native_detail is bound to the nativelay id; it is the frame the native ad is
        // drawn into.
        native_detail = view.findViewById(R.id.nativelay);
        back = view.findViewById(R.id.back);
        share_chat = view.findViewById(R.id.share_chat);
        rizzle = view.findViewById(R.id.rizzle);
        dubsmash = view.findViewById(R.id.dubsmash);

        banner_native = view.findViewById(R.id.banner_native);


        // The ad slot is filled only when the ad status reads "on" in any letter case and the
        // device is online; otherwise it stays empty.
        if (getAD_STATUS(getActivity()).equalsIgnoreCase("on") && isOnline(getActivity())) {
            // A value of "false" picks a native ad, loaded only when getsmalltive returns a
            // non-empty value; any other value picks the medium banner.
            if (getis_rectbanner(getActivity()).equalsIgnoreCase("false")) {
                if (!Constant.getsmalltive(getActivity()).equalsIgnoreCase(""))
                    load_Medium_NativeAds(getActivity(), native_detail, banner_native);
            } else {
                MediumBanner(getActivity(), banner_native);
            }
        }

        // With no usable network a dialog appears, but the row listeners below are still set up,
        // so rows keep working behind it.
        if (!isConnected()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Used only as the inflation parent with attachToRoot false, so the dialog layout gets
            // parent-based layout params but is not added to it.
            ViewGroup viewGroup = view.findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.internet_dialog, viewGroup, false);
            builder.setView(dialogView);
            Button buttonOk = dialogView.findViewById(R.id.buttonOk);
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finishAffinity finishes this activity and the ones below it in the same
                    // task, which closes the app's screen stack.
                    getActivity().finishAffinity();
                }
            });
            AlertDialog alertDialog = builder.create();
            // This only stops outside taps from dismissing the dialog; the back key can still
            // cancel it because the builder is not made non-cancelable.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }

        // Tap rule: open through loadadmobads when start_admob has reached the getAD_SECOND
        // threshold or when btn_click has reached the getButton_click_no threshold, else open
        // directly.
        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter rises before the test, so with a click threshold of 3 and
                // start_admob below its threshold, taps 1 and 2 open directly and tap 3 takes the
                // ad path.
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= getAD_SECOND(getActivity())) {
                    loadadmobads(Insta_Main_Activity.class);
                } else if (Galdetec_Const.btn_click >= getButton_click_no(getActivity())) {
                    loadadmobads(Insta_Main_Activity.class);
                } else {
                    CallIntent(getActivity(), Insta_Main_Activity.class);
                }
            }
        });
        // Each of the following row listeners repeats the same three-way choice with only the
        // target activity changed, so a change to the rule must be made in every listener.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= getAD_SECOND(getActivity())) {
                    loadadmobads(Fb_Downloader_Activity.class);
                } else if (Galdetec_Const.btn_click >= getButton_click_no(getActivity())) {
                    loadadmobads(Fb_Downloader_Activity.class);
                } else {
                    CallIntent(getActivity(), Fb_Downloader_Activity.class);
                }
            }
        });
        moj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= getAD_SECOND(getActivity())) {
                    loadadmobads(Moj_Downloader_Activity.class);
                } else if (Galdetec_Const.btn_click >= getButton_click_no(getActivity())) {
                    loadadmobads(Moj_Downloader_Activity.class);
                } else {
                    CallIntent(getActivity(), Moj_Downloader_Activity.class);
                }
            }
        });
        twiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= getAD_SECOND(getActivity())) {
                    loadadmobads(Twitter_Downloader_Activity.class);
                } else if (Galdetec_Const.btn_click >= getButton_click_no(getActivity())) {
                    loadadmobads(Twitter_Downloader_Activity.class);
                } else {
                    CallIntent(getActivity(), Twitter_Downloader_Activity.class);
                }
            }
        });
        rospo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= getAD_SECOND(getActivity())) {
                    loadadmobads(Roposo_Downloader_Activity.class);
                } else if (Galdetec_Const.btn_click >= getButton_click_no(getActivity())) {
                    loadadmobads(Roposo_Downloader_Activity.class);
                } else {
                    CallIntent(getActivity(), Roposo_Downloader_Activity.class);
                }
            }
        });

        Mitro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= getAD_SECOND(getActivity())) {
                    loadadmobads(Mitro_downloader_Activity.class);
                } else if (Galdetec_Const.btn_click >= getButton_click_no(getActivity())) {
                    loadadmobads(Mitro_downloader_Activity.class);
                } else {
                    CallIntent(getActivity(), Mitro_downloader_Activity.class);
                }
            }
        });
        share_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= getAD_SECOND(getActivity())) {
                    loadadmobads(ShareChat_Downloader_Activity.class);
                } else if (Galdetec_Const.btn_click >= getButton_click_no(getActivity())) {
                    loadadmobads(ShareChat_Downloader_Activity.class);
                } else {
                    CallIntent(getActivity(), ShareChat_Downloader_Activity.class);
                }              
            }
        });
        rizzle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= getAD_SECOND(getActivity())) {
                    loadadmobads(Rizzle_Downloader_Activity.class);
                } else if (Galdetec_Const.btn_click >= getButton_click_no(getActivity())) {
                    loadadmobads(Rizzle_Downloader_Activity.class);
                } else {
                    CallIntent(getActivity(), Rizzle_Downloader_Activity.class);
                }               
            }
        });
        dubsmash.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= getAD_SECOND(getActivity())) {
                    loadadmobads(Dubsmash_Downloader_Activity.class);
                } else if (Galdetec_Const.btn_click >= getButton_click_no(getActivity())) {
                    loadadmobads(Dubsmash_Downloader_Activity.class);
                } else {
                    CallIntent(getActivity(), Dubsmash_Downloader_Activity.class);
                }                
        }
        });
        return view;
    }

    /**
     * Returns true only when an active network exists and is both available and connected. Any
     * exception while querying is logged and yields false.
     */
    public boolean isConnected() {
        try {
            // getActivity() is dereferenced here, so a call while the fragment is detached throws
            // and lands in the catch, giving false.
            ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    /**
     * Three gates come before any ad: the device is online, the ad status is "on", and an
     * interstitial unit id is non-empty. If any gate fails, the branches at the end open the
     * target directly and leave both counters unchanged.
     */
    public void loadadmobads(Class<?> navactivity) {
        if (isOnline(getActivity())) {
            if (getAD_STATUS(getActivity()).equalsIgnoreCase("on")) {
                Log.d("ORANGEE3232", "sec: " + Galdetec_Const.start_admob);
                // getinter_SECCOND supplies the ad unit id passed to InterstitialAd.load below.
                if (!getinter_SECCOND(getActivity()).equals("")) {
                    // The loading dialog cannot be cancelled, which keeps the user from tapping
                    // further rows while the load runs; each of the two load callbacks dismisses
                    // it.
                    final Dialog dialog = new Dialog(getActivity());
                    View dialog_view = LayoutInflater.from(getActivity()).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(dialog_view);
                    dialog.setCancelable(false);
                    dialog.show();
                    // The transparent background is set after show() because the window is read
                    // only after the dialog has been shown.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(getActivity(), getinter_SECCOND(getActivity()), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            dialog.dismiss();
                            // If the fragment has dropped below STARTED while the ad loaded, the
                            // ad is not shown and the screen opens without it.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(getActivity());
                            } else {
                                CallIntent(getActivity(), navactivity);
                            }
                            // Attached right after show() and before the user can close the ad, so
                            // dismissal and show failure both end in opening navactivity.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    // The reset and the navigation are posted to the UI thread
                                    // because CallIntent starts an activity.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Both counters go back to zero only here, so after an
                                            // ad is dismissed the next tap yields btn_click 1 and
                                            // counting starts over.
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            CallIntent(getActivity(), navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    // The target still opens, but the counters are not reset, so
                                    // they keep their values for the next tap.
                                    CallIntent(getActivity(), navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Clearing the field means a shown ad object is not offered
                                    // for display again.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // After a failed load, the field is cleared and the loading dialog is
                            // closed, and the target opens without an ad. The counters stay as
                            // they were.
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            dialog.dismiss();
                            CallIntent(getActivity(), navactivity);
                        }
                    });
                } else {
                    // An empty unit id skips the loading dialog and opens the target at once.
                    CallIntent(getActivity(), navactivity);
                }
            } else {
                // The ad status is not "on", so the target opens with no ad.
                CallIntent(getActivity(), navactivity);
            }
        } else {
            // The device is offline, so the target opens with no ad.
            CallIntent(getActivity(), navactivity);
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Expects mInterstitialAd to already hold a loaded ad, since it is used without a load. Unlike
     * loadadmobads, when the fragment is below STARTED the ad is not shown and nothing opens.
     */
    public void showadmob(Class<?> navactivity) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            mInterstitialAd.show(getActivity());
        }
        // This callback mirrors the one in loadadmobads: a dismissal resets both counters and
        // opens navactivity, and a failure to show opens it without a reset.
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The counters are reset the same way as after an ad dismissed through
                        // loadadmobads, so the click count starts over from zero.
                        Galdetec_Const.start_admob = 0;
                        Galdetec_Const.btn_click = 0;
                        CallIntent(getActivity(), navactivity);
                    }
                });
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("TAG", "The ad failed to show.");
                CallIntent(getActivity(), navactivity);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The same clearing as in loadadmobads keeps a shown ad from being reused.
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

}
