/*
 * Screen that takes a tweet link, pulls the numeric tweet ID out of it, asks a remote API for the
 * tweet's media and hands the chosen media URL to Utils.startDownload, while listing files already
 * saved under Downloads/All Video Downloader/Twitter. Input flows from the text field through
 * GetTwitterData, getTweetId and callGetTwitterData into CommonClassForAPI, and results come back
 * through the single observer field. Opening the usage guide and leaving the screen are gated by
 * interstitial ads: the static counters in Galdetec_Const are compared with thresholds read from
 * Constant, and loadadmobads2, showadmob or loadadmobads1 decide whether an ad plays first. The
 * counters are reset only when an ad is dismissed, and the held ad is dropped as soon as it has
 * shown.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.twitterdownloader;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader.DownloadList_Adapter;
import galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader.MyDownloadActivity;
import galdetec.video.hdplayer.VideoDownloader.Api.CommonClassForAPI;
import galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel.TwitterResponse;
import galdetec.video.hdplayer.VideoDownloader.util.AppLangSessionManager;
import galdetec.video.hdplayer.VideoDownloader.util.Utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Twitter_Downloader_Activity extends AppCompatActivity {
    /**
     * Static, so it outlives any one instance; every getAllFiles call on a non-empty folder
     * overwrites it with the last index of that listing, and onCreate passes it to
     * DownloadList_Adapter. A folder of 4 entries sets it to 3, while an empty folder leaves the
     * previous value in place.
     */
    private static int latestvideoindex = 0;
    /**
     * Filled once in onCreate with the regular files of the Twitter folder; subdirectories are
     * skipped.
     */
    public ArrayList<File> arraylist_download = new ArrayList<>();
    /**
     * Holds the media URL picked in onNext, which is then passed to Utils.startDownload.
     */
    public String VideoUrl;
    Twitter_Downloader_Activity activity;
    AppLangSessionManager appLangSessionManager;
    ImageView back;
    ImageView backfb;
    private LinearLayout banner_native;
    LinearLayout bannerad;
    private RelativeLayout ccc;
    private ClipboardManager clipBoard;
    CommonClassForAPI commonClassForAPI;
    private Dialog dialog;
    RecyclerView display_video;
    RelativeLayout download;
    EditText etText;
    LinearLayout howtouse;
    ImageView LLOpenTwitter;
    ImageView LLOpenApp;
    RelativeLayout loginBtn1;
    private InterstitialAd mInterstitialAd;
    RelativeLayout mainly;
    private ClipboardManager myClipboard;
    FrameLayout nativelay;
    private String path;
    RelativeLayout progress;
    TextView tittle;

    RelativeLayout tvPaste;
    /**
     * One observer is shared by every fetch: callGetTwitterData passes this same instance to
     * CommonClassForAPI, so each response arrives here.
     */
    private DisposableObserver<TwitterResponse> observer = new DisposableObserver<TwitterResponse>() {
        public void onNext(TwitterResponse response) {
            try {
                Twitter_Downloader_Activity.this.VideoUrl = response.getVideos().get(0).getUrl();
                // The first entry decides the kind: when its type is "image" only that entry is
                // downloaded and the method returns before the video path.
                if (response.getVideos().get(0).getType().equals("image")) {
                    Utils.startDownload(Twitter_Downloader_Activity.this.VideoUrl, Utils.RootDirectoryTwitter, Twitter_Downloader_Activity.this, Twitter_Downloader_Activity.this.getFilenameFromURL(Twitter_Downloader_Activity.this.VideoUrl, "image"));
                    Twitter_Downloader_Activity.this.etText.setText("");
                    return;
                }
                // For any other type the last entry of the list is used, not the first; with three
                // entries the URL at index 2 is downloaded.
                Twitter_Downloader_Activity.this.VideoUrl = response.getVideos().get(response.getVideos().size() - 1).getUrl();
                Utils.startDownload(Twitter_Downloader_Activity.this.VideoUrl, Utils.RootDirectoryTwitter, Twitter_Downloader_Activity.this, Twitter_Downloader_Activity.this.getFilenameFromURL(Twitter_Downloader_Activity.this.VideoUrl, "mp4"));
                Twitter_Downloader_Activity.this.etText.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                Utils.setToast(Twitter_Downloader_Activity.this.activity, Twitter_Downloader_Activity.this.getResources().getString(R.string.no_media_on_tweet));
            }
        }

        // A failed request only hides the spinner and prints the trace; the user sees no message.
        public void onError(Throwable e) {
            Twitter_Downloader_Activity.this.progress.setVisibility(View.GONE);
            e.printStackTrace();
        }

        public void onComplete() {
            Twitter_Downloader_Activity.this.progress.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity must be assigned before initViews runs, because initViews calls
        // getSystemService through it; the assignment below keeps that order.
        setContentView(R.layout.activity_twitter_main);
        this.myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        this.loginBtn1 = findViewById(R.id.login_btn1);
        this.tvPaste = findViewById(R.id.tv_paste);
        this.LLOpenApp = findViewById(R.id.LLOpenApp1);
        this.etText = findViewById(R.id.et_text);
        this.backfb = findViewById(R.id.back);
        this.nativelay = findViewById(R.id.nativelay);
        this.mainly = findViewById(R.id.mainly);
        this.tittle = findViewById(R.id.tittle);
        this.download = findViewById(R.id.download);
        this.howtouse = findViewById(R.id.howtouse);
        this.progress = findViewById(R.id.progress);
        this.back = findViewById(R.id.back);
        this.display_video = findViewById(R.id.display_video);


        // Every tap adds to the shared btn_click counter, which the download and back handlers
        // also raise. With a click threshold of 3 and start_admob below AD_SECOND, two taps open
        // the guide directly and the third goes through loadadmobads2.
        this.howtouse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Twitter_Downloader_Activity.this)) {
                    Twitter_Downloader_Activity.this.loadadmobads2(Howtouse_Twitter.class);
                } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Twitter_Downloader_Activity.this)) {
                    Twitter_Downloader_Activity.this.loadadmobads2(Howtouse_Twitter.class);
                } else {
                    Twitter_Downloader_Activity.this.CallIntent(Twitter_Downloader_Activity.this, Howtouse_Twitter.class);
                }
            }
        });
        this.download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This tap counts toward the ad threshold even though it never shows an ad itself.
                Galdetec_Const.btn_click++;
                Intent intent = new Intent(Twitter_Downloader_Activity.this, MyDownloadActivity.class);
                intent.putExtra("path", "Twitter");
                Twitter_Downloader_Activity.this.startActivity(intent);
            }
        });
        this.display_video.setVisibility(View.VISIBLE);
        // The folder is listed before Utils.createFileFolder runs below, so when it does not exist
        // yet getAllFiles returns an empty list and no layout manager or adapter is set.
        this.path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/All Video Downloader/Twitter";
        Log.d("DEVLOG", "onCreate: " + this.path);
        // getAllFiles is called twice here; each call lists the directory again and rewrites
        // latestvideoindex.
        if (getAllFiles(this.path).size() > 0) {
            Log.d("DEVLOG", "onCreate: " + this.path);
            for (File file : getAllFiles(this.path)) {
                if (file.isFile()) {
                    this.arraylist_download.add(file);
                    Log.d("DEVLOG111", "" + file.getName());
                    Log.d("DEVLOG111", "" + file.lastModified());
                }
            }
            this.display_video.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // The adapter is attached only when at least one regular file was found; a folder
            // holding only subdirectories leaves the list empty.
            if (this.arraylist_download.size() > 0) {
                this.display_video.setAdapter(new DownloadList_Adapter(this, this.arraylist_download, latestvideoindex));
            }
        }
        this.activity = this;
        this.commonClassForAPI = CommonClassForAPI.getInstance(this);
        Utils.createFileFolder();
        initViews();
        this.appLangSessionManager = new AppLangSessionManager(this.activity);
        // The locale change comes after setContentView, so text already resolved into the inflated
        // views is not reloaded; strings fetched later, such as toasts, use the new language.
        setLocale(this.appLangSessionManager.getLanguage());
        this.banner_native = findViewById(R.id.banner_native);
        this.ccc = findViewById(R.id.ccc);
        // The ad container ccc is hidden when offline or when the ad unit chosen by
        // getis_rectbanner is empty; when AD_STATUS is not "on" it is left as it is.
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on") && Constant.isOnline(this)) {
                if (Constant.getis_rectbanner(this).equalsIgnoreCase("false")) {
                    if (!Constant.getsmalltive(this).equalsIgnoreCase("")) {
                        Constant.load_Medium_NativeAds(this, this.nativelay, this.banner_native);
                    } else {
                        this.ccc.setVisibility(View.GONE);
                    }
                } else if (!Constant.getBannner(this).equalsIgnoreCase("")) {
                    Constant.MediumBanner(this, this.banner_native);
                } else {
                    this.ccc.setVisibility(View.GONE);
                }
            }
        } else {
            this.ccc.setVisibility(View.GONE);
        }
        // LLOpenApp1 is the same view that initViews already bound to Utils.OpenApp, so this
        // listener replaces that one and is what a tap runs.
        this.LLOpenTwitter = findViewById(R.id.LLOpenApp1);
        this.LLOpenTwitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // If no installed app handles the android-app URI, startActivity throws
                    // ActivityNotFoundException, which the catch turns into the "App not found"
                    // toast.
                    intent.setData(Uri.parse("android-app://".concat("com.twitter.android")));
                    Twitter_Downloader_Activity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Twitter_Downloader_Activity.this, "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void onResume() {
        super.onResume();
        this.activity = this;
        this.clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    /**
     * Opens navactivity, showing the inter_SECCOND interstitial first when online, ads are "on"
     * and that unit id is non-empty; every other case navigates at once through CallIntent.
     */
    public void loadadmobads2(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                Log.d("ORANGEE3232", "sec: " + Galdetec_Const.start_admob);
                if (!Constant.getinter_SECCOND(this).equals("")) {
                    final Dialog dialog2 = new Dialog(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null);
                    dialog2.setContentView(view);
                    // The dialog cannot be cancelled, so it blocks the screen until the load
                    // either succeeds or fails, and both callbacks dismiss it.
                    dialog2.setCancelable(false);
                    dialog2.show();
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    InterstitialAd.load(this, Constant.getinter_SECCOND(this), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            Twitter_Downloader_Activity.this.mInterstitialAd = interstitialAd;
                            dialog2.dismiss();
                            // The ad is shown only while the activity is at least STARTED.
                            // Otherwise the guide opens without it.
                            if (Twitter_Downloader_Activity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                Twitter_Downloader_Activity.this.mInterstitialAd.show(Twitter_Downloader_Activity.this);
                            } else {
                                Twitter_Downloader_Activity.this.CallIntent(Twitter_Downloader_Activity.this, navactivity);
                            }
                            // Dismissal resets both counters, so the next ad needs the thresholds
                            // to be reached again; a failed show navigates but keeps the counters,
                            // so the next tap tries an ad again.
                            Twitter_Downloader_Activity.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    Twitter_Downloader_Activity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            Twitter_Downloader_Activity.this.CallIntent(Twitter_Downloader_Activity.this, navactivity);
                                        }
                                    });
                                }

                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    Twitter_Downloader_Activity.this.CallIntent(Twitter_Downloader_Activity.this, navactivity);
                                }

                                public void onAdShowedFullScreenContent() {
                                    // Clearing the reference makes the back handlers' null check
                                    // start a fresh load instead of reusing an ad that has already
                                    // played.
                                    Twitter_Downloader_Activity.this.mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            Twitter_Downloader_Activity.this.mInterstitialAd = null;
                            dialog2.dismiss();
                            Twitter_Downloader_Activity.this.CallIntent(Twitter_Downloader_Activity.this, navactivity);
                        }
                    });
                    return;
                }
                CallIntent(this, navactivity);
            } else {
                CallIntent(this, navactivity);
            }
        } else {
            CallIntent(this, navactivity);
        }
    }

    /**
     * Returns every entry of the folder, directories included, in whatever order File.listFiles
     * gives, which that API does not specify; so latestvideoindex marks the last position in that
     * order. A missing folder, a non-directory or an I/O error makes listFiles return null and
     * yields an empty list.
     */
    public static List<File> getAllFiles(String parentDirPath) {
        ArrayList<File> fileList = new ArrayList<>();
        File parentDir = new File(parentDirPath);
        // listFiles runs twice, once for the null check and once for the loop, each reading the
        // directory again.
        if (parentDir.listFiles() != null) {
            for (File file : parentDir.listFiles()) {
                fileList.add(file);
            }
        }
        Log.d("ORANGE", "getAllFiles: " + fileList.size());
        if (fileList.size() > 0) {
            latestvideoindex = fileList.size() - 1;
            Log.d("ORANGE", "latestvideoindex: " + latestvideoindex);
        }
        return fileList;
    }

    private void initViews() {
        this.clipBoard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        this.loginBtn1.setOnClickListener(new View.OnClickListener() {
            // An empty field gives the enter_url toast, text that Patterns.WEB_URL rejects gives
            // enter_valid_url, and only a match shows the spinner and starts GetTwitterData.
            public final void onClick(View view) {
                String url = Twitter_Downloader_Activity.this.etText.getText().toString();
                if (url.equals("")) {
                    Utils.setToast(Twitter_Downloader_Activity.this.activity, Twitter_Downloader_Activity.this.getResources().getString(R.string.enter_url));
                } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                    Utils.setToast(Twitter_Downloader_Activity.this.activity, Twitter_Downloader_Activity.this.getResources().getString(R.string.enter_valid_url));
                } else {
                    Twitter_Downloader_Activity.this.progress.setVisibility(View.VISIBLE);
                    Twitter_Downloader_Activity.this.GetTwitterData();
                }
            }
        });

        this.tvPaste.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Twitter_Downloader_Activity.this.PasteText();
            }
        });
        this.LLOpenApp.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Utils.OpenApp(Twitter_Downloader_Activity.this.activity, "com.twitter.android");
            }
        });
        this.backfb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same logic as onBackPressed; back and backfb are both bound to R.id.back.
                Galdetec_Const.btn_click++;
                if (!Constant.getinter_Back(Twitter_Downloader_Activity.this).equals("")) {
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Twitter_Downloader_Activity.this)) {
                        if (Twitter_Downloader_Activity.this.mInterstitialAd != null) {
                            Twitter_Downloader_Activity.this.showadmob();
                        } else {
                            Twitter_Downloader_Activity.this.loadadmobads1();
                        }
                    } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Twitter_Downloader_Activity.this)) {
                        if (Twitter_Downloader_Activity.this.mInterstitialAd != null) {
                            Twitter_Downloader_Activity.this.showadmob();
                        } else {
                            Twitter_Downloader_Activity.this.loadadmobads1();
                        }
                    } else {
                        Twitter_Downloader_Activity.this.finish();
                    }
                } else {
                    Twitter_Downloader_Activity.this.finish();
                }
            }
        });
    }

    /**
     * Every press counts as a click. With an empty inter_Back id the screen closes at once;
     * otherwise, once start_admob reaches AD_SECOND or btn_click reaches the click threshold, an
     * already loaded ad is shown through showadmob or a new one is loaded with loadadmobads1, and
     * below both thresholds the screen just closes.
     */
    public void onBackPressed() {
        Galdetec_Const.btn_click++;
        if (!Constant.getinter_Back(this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(this)) {
                if (this.mInterstitialAd != null) {
                    showadmob();
                } else {
                    loadadmobads1();
                }
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(this)) {
                if (this.mInterstitialAd != null) {
                    showadmob();
                } else {
                    loadadmobads1();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Needs mInterstitialAd to be non-null; both callers check this first, and the callbacks set
     * here finish the screen after the ad.
     */
    public void showadmob() {
        // Below STARTED the ad is not shown, yet the callbacks are still attached and the screen
        // stays open.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            this.mInterstitialAd.show(this);
        }
        this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
                Twitter_Downloader_Activity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Galdetec_Const.start_admob = 0;
                        Galdetec_Const.btn_click = 0;
                        Twitter_Downloader_Activity.this.finish();
                    }
                });
            }

            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("TAG", "The ad failed to show.");
                Twitter_Downloader_Activity.this.finish();
            }

            public void onAdShowedFullScreenContent() {
                Twitter_Downloader_Activity.this.mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    /**
     * Runs when the fetch button is pressed with a non-empty, web-URL-shaped input. The host only
     * has to contain "twitter.com", so subdomains such as "mobile.twitter.com" also pass. A URL
     * without a scheme throws MalformedURLException here and is told as an invalid link. Each exit
     * that fetches nothing hides the spinner.
     */
    private void GetTwitterData() {
        try {
            Utils.createFileFolder();
            if (new URL(this.etText.getText().toString()).getHost().contains("twitter.com")) {
                // A link on the right host whose ID cannot be read only hides the spinner, with no
                // toast.
                Long tweetID = getTweetId(this.etText.getText().toString());
                if (tweetID != null) {
                    callGetTwitterData(String.valueOf(tweetID));
                    return;
                }
                this.progress.setVisibility(View.GONE);
                return;
            }
            this.progress.setVisibility(View.GONE);
            Utils.setToast(this.activity, getResources().getString(R.string.enter_url));
        } catch (Exception e) {
            e.printStackTrace();
            this.progress.setVisibility(View.GONE);
            Utils.setToast(this.activity, getResources().getString(R.string.enter_valid_url));
        }
    }

    private Long getTweetId(String videoUrl) {
        try {
            return Long.parseLong(videoUrl.split("\\/")[5].split("\\?")[0]);
        } catch (Exception e) {
            Log.d("TAG", "getTweetId: " + e.getLocalizedMessage());
            return null;
        }
    }

    private void PasteText() {
        try {
            // The field is cleared first, so a rejected or unreadable clip leaves it empty.
            this.etText.setText("");
            // An empty clipboard (null clip) or a first item without text throws here; the catch
            // prints the trace and shows nothing to the user.
            String pasteData = this.myClipboard.getPrimaryClip().getItemAt(0).getText().toString();
            // Only a substring check, so any text containing "twitter.com" is accepted; the
            // stricter checks happen when the fetch button is pressed.
            if (pasteData.contains("twitter.com")) {
                this.etText.setText(pasteData);
            } else {
                Toast.makeText(this.activity, "Invalid Url", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a network the no_net_conn toast is shown and the spinner hidden; when
     * commonClassForAPI is null no request is made.
     */
    private void callGetTwitterData(String tweetID) {
        try {
            if (!new Utils(this.activity).isNetworkAvailable()) {
                Utils.setToast(this.activity, getResources().getString(R.string.no_net_conn));
                this.progress.setVisibility(View.GONE);
                return;
            }
            if (this.commonClassForAPI != null) {
                this.progress.setVisibility(View.VISIBLE);
                // The tweet ID travels as a decimal string to a fixed endpoint, and the answer is
                // delivered to observer.
                this.commonClassForAPI.callTwitterApi(this.observer, "https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php", tweetID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name is the last segment of the URL path, and URL.getPath leaves out the query, so a
     * path ending in /vid/720x1280/abc.mp4 followed by "?tag=12" gives "abc.mp4". The from
     * argument only picks the fallback extension used when the URL cannot be parsed: the current
     * time in milliseconds plus ".jpg" for "image", ".mp4" otherwise. A URL with an empty path
     * gives an empty name.
     */
    public String getFilenameFromURL(String urlPath, String from) {
        if (from.equals("image")) {
            try {
                return "" + new File(new URL(urlPath).getPath()).getName();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return System.currentTimeMillis() + ".jpg";
            }
        } else {
            try {
                return "" + new File(new URL(urlPath).getPath()).getName();
            } catch (MalformedURLException e2) {
                e2.printStackTrace();
                return System.currentTimeMillis() + ".mp4";
            }
        }
    }

    /**
     * Builds the Locale from the language stored by AppLangSessionManager and writes it into the
     * configuration of this activity's Resources.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Loads the inter_Back interstitial and leaves the screen after it; when offline, with ads not
     * "on" or with an empty unit id, it finishes at once.
     */
    public void loadadmobads1() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(this).equals("")) {
                    this.dialog = new Dialog(this);
                    View view = LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null);
                    this.dialog.setContentView(view);
                    this.dialog.setCancelable(false);
                    this.dialog.show();
                    this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    InterstitialAd.load(this, Constant.getinter_Back(this), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            Twitter_Downloader_Activity.this.mInterstitialAd = interstitialAd;
                            // isintertial_loaded goes back to false only on dismissal, not when a
                            // show fails.
                            Galdetec_Const.isintertial_loaded = true;
                            Twitter_Downloader_Activity.this.dialog.dismiss();
                            // Below STARTED the ad is not shown and the screen stays open, but
                            // mInterstitialAd still holds it, so the next back press goes to
                            // showadmob.
                            if (Twitter_Downloader_Activity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                Twitter_Downloader_Activity.this.mInterstitialAd.show(Twitter_Downloader_Activity.this);
                            }
                            Twitter_Downloader_Activity.this.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    Galdetec_Const.isintertial_loaded = false;
                                    Galdetec_Const.start_admob = 0;
                                    Galdetec_Const.btn_click = 0;
                                    Twitter_Downloader_Activity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Twitter_Downloader_Activity.this.finish();
                                        }
                                    });
                                }

                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("ORANGEEE", "The ad failed." + adError.getMessage());
                                    Twitter_Downloader_Activity.this.finish();
                                }

                                public void onAdShowedFullScreenContent() {
                                    Twitter_Downloader_Activity.this.mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // A failed load still closes the screen, so the user is never kept
                            // waiting on the ad.
                            Twitter_Downloader_Activity.this.mInterstitialAd = null;
                            Log.d("ORANGEEE", "The ad failed." + loadAdError.getMessage());
                            Twitter_Downloader_Activity.this.dialog.dismiss();
                            Twitter_Downloader_Activity.this.finish();
                        }
                    });
                    return;
                }
                finish();
                return;
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that when the target is already in the task, the activities
     * above it are closed and it is brought forward instead of a second copy being stacked. The
     * context only builds the Intent; the launch always goes through this activity.
     */
    public void CallIntent(Context context, Class<?> mclass) {
        Intent i = new Intent(context, mclass);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Not the observer's onComplete: this one hides the spinner and also makes the download list
     * visible.
     */
    public void onComplete() {
        this.progress.setVisibility(View.GONE);
        this.display_video.setVisibility(View.VISIBLE);
    }


}
