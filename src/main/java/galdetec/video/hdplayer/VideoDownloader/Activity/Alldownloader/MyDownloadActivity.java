/*
 * Lists the files in one subfolder of the device's download folder, lets the user open one in
 * Download_Video_Player_Activity, and fits ads around those actions. onCreate reads the "path"
 * extra, fills the RecyclerView through getAllFiles, and loads a native ad or a medium banner.
 * onResume runs getAllFiles again. A tap on a file comes back through fileListClick. fileListClick
 * and the system back press raise the static counters in Galdetec_Const and compare them with
 * limits from Constant to choose between an interstitial and going straight on. Once an
 * interstitial is dismissed, both counters are reset to zero, so the limits must be reached again
 * before the next ad.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Adapter.DownloadListAdapter;
import galdetec.video.hdplayer.VideoDownloader.interfaces.FileListClickInterface;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class MyDownloadActivity extends AppCompatActivity implements FileListClickInterface {
    RelativeLayout mainly;
    TextView tittle;
    ImageView backfb;
    RecyclerView rv;
    String path;
    /**
     * Rebuilt from scratch on each getAllFiles call and handed to a new DownloadListAdapter, so
     * the adapter never sees entries from an earlier scan.
     */
    private ArrayList<File> fileArrayList;
    private DownloadListAdapter fileListAdapter;

    /**
     * Holds the interstitial only between onAdLoaded and onAdShowedFullScreenContent, and is
     * cleared to null after a show or a failed load.
     */
    private InterstitialAd mInterstitialAd;

    private LinearLayout banner_native, banner_native1;
    private FrameLayout nativelay, nativelay1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);
        mainly = findViewById(R.id.mainly);
        tittle = findViewById(R.id.tittle);
        backfb = findViewById(R.id.backfb);

        nativelay = findViewById(R.id.nativelay);

        rv = findViewById(R.id.rv);
        path = getIntent().getStringExtra("path");
        tittle.setText(path);
        getAllFiles();

        banner_native = findViewById(R.id.banner_native);
        if (Constant.isOnline(MyDownloadActivity.this)) {
            if (Constant.getAD_STATUS(MyDownloadActivity.this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(MyDownloadActivity.this)) {
                    if (Constant.getis_rectbanner(MyDownloadActivity.this).equalsIgnoreCase("false")) {
                        if (!Constant.getsmalltive(MyDownloadActivity.this).equalsIgnoreCase("")) {
                            Constant.load_Medium_NativeAds(this, nativelay, banner_native);
                        }
                    } else {
                        Constant.MediumBanner(MyDownloadActivity.this, banner_native);
                    }
                }
            }
        }


        // Counts the tap in the shared btn_click counter, but every branch ends in finish(), so
        // this button closes the screen without an interstitial and without opening
        // Downloader_Activity.
        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Galdetec_Const.btn_click++;
                if (!Constant.getinter_Back(MyDownloadActivity.this).equals("")) {
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(MyDownloadActivity.this)) {
                        finish();
                    } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(MyDownloadActivity.this)) {
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Builds the folder as external storage root + "/Download/All Video Downloader/" + path. For
     * example, path "Clips" gives "<root>/Download/All Video Downloader/Clips". Every entry,
     * subfolders included, is added in the order listFiles returns, and File.listFiles guarantees
     * no particular order.
     */
    private void getAllFiles() {

        fileArrayList = new ArrayList<>();

        File dir = new File(Environment.getExternalStorageDirectory()
                + "/Download/All Video Downloader/" + path);

        File[] listFilel = dir.listFiles();

        // listFiles returns null when the folder is missing, is not a directory, or cannot be
        // read. In that case the RecyclerView keeps whatever adapter and visibility it already
        // had.
        if (listFilel != null) {
            for (File fil : listFilel) {
                fileArrayList.add(fil);
            }

            rv.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are attached on every call, so each refresh
            // replaces the whole list and does not update it in place.
            rv.setLayoutManager(new LinearLayoutManager(MyDownloadActivity.this));
            fileListAdapter = new DownloadListAdapter(MyDownloadActivity.this, fileArrayList, MyDownloadActivity.this);
            rv.setAdapter(fileListAdapter);
        }

    }

    /**
     * Raises btn_click first, then checks. If start_admob has reached getAD_SECOND, or btn_click
     * has reached getButton_click_no, the file goes through the interstitial path. For example,
     * with a limit of 3 and btn_click at 2, this tap makes it 3 and an ad is tried. Otherwise the
     * player opens directly with the tapped file.
     */
    @Override
    public void fileListClick(int pos, File file) {
        Galdetec_Const.btn_click++;
        if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(MyDownloadActivity.this)) {
            loadadmobads(Download_Video_Player_Activity.class, file);
        } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(MyDownloadActivity.this)) {
            loadadmobads(Download_Video_Player_Activity.class, file);
        } else {
            CallIntent1(MyDownloadActivity.this, Download_Video_Player_Activity.class, file);
        }
    }

    /**
     * Replaces the default back handling. The direct branches open Downloader_Activity through
     * Constant.CallIntent. The ad branch goes through loadadmobads_back, which ends in finish()
     * instead. With an empty getinter_Back value, the back press always goes straight to
     * Downloader_Activity.
     */
    @Override
    public void onBackPressed() {
        Galdetec_Const.btn_click++;
        if (!Constant.getinter_Back(MyDownloadActivity.this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(MyDownloadActivity.this)) {
                loadadmobads_back(Downloader_Activity.class);
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(MyDownloadActivity.this)) {
                loadadmobads_back(Downloader_Activity.class);
            } else {
                Constant.CallIntent(MyDownloadActivity.this, Downloader_Activity.class);
            }
        } else {
            Constant.CallIntent(MyDownloadActivity.this, Downloader_Activity.class);
        }
    }

    /**
     * Each gate that fails (offline, ad status not "on", empty back unit) falls through to
     * finish(). Only when all three pass is an interstitial requested.
     */
    public void loadadmobads_back(Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(this).equals("")) {
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                    // The waiting dialog cannot be dismissed by the user, so the screen stays
                    // blocked until the load callback dismisses it.
                    dialog.setCancelable(false);
                    dialog.show();

                    // Makes the dialog window transparent so only the ad_load_dialog layout shows.
                    // requireNonNull throws if the dialog has no window.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    // The load runs asynchronously. Every outcome below ends in finish(): after
                    // dismissal, after a failed show, and after a failed load.
                    InterstitialAd.load(this, Constant.getinter_Back(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            dialog.dismiss();
                            mInterstitialAd.show(MyDownloadActivity.this);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // Zeroing both shared counters means the next
                                            // interstitial on any screen that uses them needs the
                                            // thresholds to be reached again.
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            finish();
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    finish();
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
                            // Dismissing the dialog before finish() keeps a failed load from
                            // leaving the non-cancelable dialog on screen.
                            mInterstitialAd = null;
                            dialog.dismiss();
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Works like loadadmobads_back, but uses the getinter_SECCOND unit and ends in CallIntent1
     * with the tapped file instead of finish(). As a result, the player opens whether the ad
     * loads, fails to load, fails to show, or is dismissed.
     */
    public void loadadmobads(Class<?> navactivity, File pos) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_SECCOND(this).equals("")) {
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();

                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(this, Constant.getinter_SECCOND(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            dialog.dismiss();
                            mInterstitialAd.show(MyDownloadActivity.this);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The counters are reset only after a dismissal. A
                                            // failed load or show leaves them unchanged, so the
                                            // next tap meets the same thresholds and tries an ad
                                            // again.
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            CallIntent1(MyDownloadActivity.this, navactivity, pos);
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    CallIntent1(MyDownloadActivity.this, navactivity, pos);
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
                            dialog.dismiss();
                            CallIntent1(MyDownloadActivity.this, navactivity, pos);
                        }
                    });
                } else {
                    CallIntent1(MyDownloadActivity.this, navactivity, pos);
                }
            } else {
                CallIntent1(MyDownloadActivity.this, navactivity, pos);
            }
        } else {
            CallIntent1(MyDownloadActivity.this, navactivity, pos);
        }
    }

    /**
     * Puts the tapped file's full path under the "foldernamee" extra for the target activity. The
     * log line prints the activity's folder field, not the file.
     */
    public void CallIntent1(Context context, Class<?> mclass, File file) {
        final Intent intent = new Intent(context, mclass);
        Log.d("SANU", "CallIntent1: " + path);
        intent.putExtra("foldernamee", file.getPath());
        context.startActivity(intent);
    }

    /**
     * Rescans the folder each time the screen returns to the foreground, so the list matches what
     * is on disk. On first launch this follows the scan already done in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAllFiles();
    }
}
