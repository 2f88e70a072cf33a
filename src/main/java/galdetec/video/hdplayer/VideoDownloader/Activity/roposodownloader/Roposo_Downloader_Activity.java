/*
 * Lets the user paste a video page link for the site named in the protected site fields, and
 * downloads that video. The page is fetched with Jsoup on a background AsyncTask, the video
 * address is read from its og:video or og:video:url meta tag, and the system DownloadManager saves
 * it under Downloads/All Video Downloader/<site>. onCreate builds the screen, lists files already
 * in that folder and wires the buttons. A BroadcastReceiver is made for each download and kept in
 * receivers until it fires or onDestroy runs; it reports the result. System back and the how-to
 * button share a click and time counter in Galdetec_Const, and past Constant's thresholds they
 * show an interstitial before moving on.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.roposodownloader;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader.DownloadList_Adapter;
import galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader.MyDownloadActivity;
import galdetec.video.hdplayer.VideoDownloader.Activity.Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.util.Utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class Roposo_Downloader_Activity extends AppCompatActivity {

    public static String playurl;
    EditText inputURl;
    RecyclerView display_video;
    ImageView LLOpeninsta;
    /**
     * Id of the most recent enqueue; each new download overwrites it, so receivers compare against
     * their own captured copy instead of this field.
     */
    public long downloadID;
    /**
     * Every completion receiver still registered; a receiver removes itself once its download
     * ends, and onDestroy unregisters whatever is left.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    /**
     * Only regular files from the site folder, filled once in onCreate and handed to the list
     * adapter.
     */
    public ArrayList<File> arraylist_download = new ArrayList<>();
    private RelativeLayout ccc,download;
    private LinearLayout howtouse;
    RelativeLayout mainly;
    ImageView backfb;
    TextView tittle;
    String downloadurls;
    RelativeLayout progress;
    public AdView adView;
    private LinearLayout banner_native;
    LinearLayout bannerad;
    FrameLayout nativelay;
    /**
     * Static, so it keeps the value from the last non-empty folder scan even after a later scan
     * finds nothing.
     */
    private static int latestvideoindex;
    private InterstitialAd mInterstitialAd;
    /**
     * The same folder that onPostExecute downloads into, so files saved here show up in the list
     * the next time the screen is created.
     */
    private String path;
    /**
     * A field rather than a local because the loadadmobads1 callbacks dismiss it after the method
     * has returned.
     */
    private Dialog dialog;
    private File[] files;
    // The site this screen serves; Moj_Downloader_Activity is this screen for Moj.
    protected String site = "Roposo";
    protected String appPackage = "com.roposo.android";
    /**
     * Image shown on that app-icon button.
     */
    protected int appIcon = R.drawable.roposo_icon;
    /**
     * Activity opened by the how-to button, directly or after an interstitial.
     */
    protected Class<?> howto = Howtouse_roposo.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mitro_main);

        mainly = findViewById(R.id.mainly);
        tittle = findViewById(R.id.tittle);
        backfb = findViewById(R.id.backfb);
        nativelay = findViewById(R.id.nativelay);

        // A builder with nothing enabled installs a VM policy with no checks, replacing any VM
        // policy set earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        tittle.setText(site);
        howtouse = findViewById(R.id.howtouse);
        download = findViewById(R.id.download1);
        progress = findViewById(R.id.progress);
        display_video = findViewById(R.id.display_video);

        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is shared through Galdetec_Const, so clicks on other screens also
                // count toward the threshold.
                Galdetec_Const.btn_click = Galdetec_Const.btn_click + 1;
                // Either limit is enough: if the button-click limit were 3, the third counted
                // click loads the ad even when start_admob is still below AD_SECOND.
                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Roposo_Downloader_Activity.this)) {
                    loadadmobads2(howto);
                } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Roposo_Downloader_Activity.this)) {
                    loadadmobads2(howto);
                } else {
                    Constant.CallIntent(Roposo_Downloader_Activity.this, howto);
                }
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Roposo_Downloader_Activity.this, MyDownloadActivity.class);
                // The downloads screen gets the site name under the key "path", not a folder path.
                intent.putExtra("path", site);
                startActivity(intent);
            }
        });
        bannerad = findViewById(R.id.bannerad);


        display_video.setVisibility(View.GONE);

        // For site "Roposo" this is <public Downloads>/All Video Downloader/Roposo, matching the
        // destination and "roposo_<millis>.mp4" names used when enqueuing.
        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/All Video Downloader/" + site;
        Log.d("TRACE", "onCreate: " + path);
        // getAllFiles is called twice here, so the folder is listed twice and latestvideoindex is
        // set from the second listing.
        if (getAllFiles(path).size() > 0) {
            Log.d("TRACE", "onCreate: " + path);
            for (File file : getAllFiles(path)) {
                // Subfolders are skipped here, though they still counted toward latestvideoindex
                // in getAllFiles.
                if (file.isFile()) {
                    arraylist_download.add(file);
                    Log.d("TRACE111", file.getName() + "");
                    Log.d("TRACE111", file.lastModified() + "");
                }
            }

            display_video.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            if (arraylist_download.size() > 0) {
                // The index passed in is based on all folder entries, so with one subfolder and
                // two files it is 2 while the list holds only two items.
                DownloadList_Adapter adapter = new DownloadList_Adapter(this, arraylist_download, latestvideoindex);
                display_video.setAdapter(adapter);

            }
        }

        //--------------Banner,Rectangle,Native  Add----------------------------
        banner_native = findViewById(R.id.banner_native);
        ccc = findViewById(R.id.ccc);

        // The container ccc is hidden when offline or when the chosen ad unit id is empty; when
        // AD_STATUS is not "on", no ad loads but ccc stays visible.
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)) {
                    // is_rectbanner "false" selects a medium native ad, any other value a medium
                    // banner; each needs its own non-empty unit id.
                    if (Constant.getis_rectbanner(this).equalsIgnoreCase("false")) {
                        if (!Constant.getsmalltive(this).equalsIgnoreCase("")) {
                            Constant.load_Medium_NativeAds(this, nativelay, banner_native);
                        } else {
                            ccc.setVisibility(View.GONE);
                        }
                    } else {
                        if (!Constant.getBannner(this).equalsIgnoreCase("")) {
                            Constant.MediumBanner(this, banner_native);
                        } else {
                            ccc.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            ccc.setVisibility(View.GONE);
        }
        //--------------Banner,Rectangle,Native  Add----------------------------


        LLOpeninsta = findViewById(R.id.LLOpeninsta);
        LLOpeninsta.setImageResource(appIcon);
        LLOpeninsta.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("android-app://".concat(appPackage)));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Roposo_Downloader_Activity.this, "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Galdetec_Const.btn_click = Galdetec_Const.btn_click + 1;

                // With no back interstitial unit configured, back navigation skips the counter
                // checks and leaves at once.
                if (!Constant.getinter_Back(Roposo_Downloader_Activity.this).equals("")) {

                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Roposo_Downloader_Activity.this)) {
                        loadadmobads1();
                    } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Roposo_Downloader_Activity.this)) {
                        loadadmobads1();
                    } else {
                        finish1();
                    }
                } else {
                    finish1();
                }

            }
        });
        inputURl = findViewById(R.id.url);

        // This finds the same backfb view, and setOnClickListener keeps only the newest listener,
        // so a tap on the back arrow runs finish() instead of the counter logic above.
        ImageView imageView = findViewById(R.id.backfb);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.past).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The button toggles: with text present it only clears the field, and a second
                    // tap pastes.
                    if (Roposo_Downloader_Activity.this.inputURl.getText().toString().length() != 0) {
                        Roposo_Downloader_Activity.this.inputURl.getText().clear();
                        return;
                    }
                    ClipData primaryClip = ((ClipboardManager) Roposo_Downloader_Activity.this.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                    if (primaryClip != null) {
                        // Only the first clip item is used; a clip whose item has no text throws
                        // here and the empty catch leaves the field unchanged.
                        Roposo_Downloader_Activity.this.inputURl.setText(primaryClip.getItemAt(0).getText().toString());
                    }
                } catch (Exception unused) {
                }
            }
        });
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The typed text is stored before the checks, and onPostExecute later replaces it
                // with the extracted video address.
                Roposo_Downloader_Activity.this.downloadurls = Roposo_Downloader_Activity.this.inputURl.getText().toString();
                if (Roposo_Downloader_Activity.this.downloadurls.isEmpty()) {
                    Toast.makeText(Roposo_Downloader_Activity.this.getApplicationContext(), "Please enter link", Toast.LENGTH_SHORT).show();
                } else  if (Roposo_Downloader_Activity.this.downloadurls.contains("youtube") || Roposo_Downloader_Activity.this.downloadurls.contains("youtu") || Roposo_Downloader_Activity.this.downloadurls.contains("blogger") || Roposo_Downloader_Activity.this.downloadurls.contains("blogspot")) {

                } else {
                    // Only links that contain none of the four host words above get here; those
                    // that do match fall into the empty branch and nothing is fetched or shown.
                    new CallGetRoposoData().execute(Roposo_Downloader_Activity.this.inputURl.getText().toString());
                }
            }
        });


    }

    /**
     * Returns every entry in the folder, files and subfolders alike, and records the last index as
     * a side effect; a missing folder or failed listing gives an empty list.
     */
    public static List<File> getAllFiles(String str) {
        ArrayList<File> arrayList = new ArrayList<>();
        File file = new File(str);
        // listFiles returns null when the path is not a readable directory, which covers the first
        // run before any download created the folder.
        if (file.listFiles() != null) {
            for (File file2 : file.listFiles()) {
                arrayList.add(file2);
            }
        }
        Log.d("ORANGE", "getAllFiles: " + arrayList.size());
        if (arrayList.size() > 0) {

            // For three entries this stores 2; the entry order comes from listFiles and is not
            // sorted here.
            latestvideoindex = arrayList.size() - 1;
            Log.d("ORANGE", "latestvideoindex: " + latestvideoindex);
        }
        return arrayList;
    }

    /**
     * Returns to Downloader_Activity below; CLEAR_TOP takes this activity off the back stack.
     */
    private void finish1() {
        Constant.CallIntent(this, Downloader_Activity.class);
    }

    @Override
    public void onBackPressed() {


        // Back presses raise the same shared counter as the how-to button, and super is never
        // called, so leaving always goes through finish1 or the interstitial flow.
        Galdetec_Const.btn_click = Galdetec_Const.btn_click + 1;

        // Same decision as the earlier backfb listener: an empty back unit id leaves at once,
        // otherwise either threshold triggers the interstitial.
        if (!Constant.getinter_Back(Roposo_Downloader_Activity.this).equals("")) {

            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Roposo_Downloader_Activity.this)) {
                loadadmobads1();
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Roposo_Downloader_Activity.this)) {
                loadadmobads1();
            } else {
                finish1();
            }
        } else {
            finish1();
        }
    }

    /**
     * Each path ends in finish1 exactly once: offline, ads off, no unit id, load failure, show
     * failure, ad dismissal, or an ad that loads after the activity stopped.
     */
    public void loadadmobads1() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(Roposo_Downloader_Activity.this).equals("")) {

                    dialog = new Dialog(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialogview = inflater.inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(dialogview);
                    // Non-cancelable so the user cannot dismiss the waiting dialog and navigate
                    // while the load is still pending.
                    dialog.setCancelable(false);
                    dialog.show();

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The load is asynchronous; the method returns at once and the rest happens in
                    // these callbacks on the main thread.
                    InterstitialAd.load(this, Constant.getinter_Back(this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                    Galdetec_Const.isintertial_loaded = true;
                                    dialog.dismiss();

                                    // If the user left while the ad loaded, showing it is skipped
                                    // and navigation happens directly; the content callback below
                                    // is still attached to the unshown ad.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(Roposo_Downloader_Activity.this);
                                    } else {
                                        finish1();
                                    }

                                    // Attached after show() is called; the dismiss and failure
                                    // events arrive later, so they still reach this callback.
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");
                                            // Counters reset only after a dismissed ad, so the
                                            // next interstitial again needs the full click count
                                            // or time.
                                            Galdetec_Const.isintertial_loaded = false;
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            // Navigation is posted to the UI thread because
                                            // finish1 starts an activity.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    finish1();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            Log.d("ORANGEEE", "The ad failed." + adError.getMessage());
                                            // A show failure leaves the counters unchanged, so the
                                            // next counted click can try again immediately.
                                            finish1();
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
                                    super.onAdFailedToLoad(loadAdError);
                                    // Handle the error
                                    mInterstitialAd = null;
                                    Log.d("ORANGEEE", "The ad failed." + loadAdError.getMessage());
                                    // The dialog is dismissed before navigating so it does not
                                    // remain over the screen being left.
                                    dialog.dismiss();
                                    finish1();
                                }
                            });
                } else {
                    // An empty back unit id skips the ad even though the caller already checked
                    // it; the other two branches cover offline and ads switched off.
                    finish1();
                }

            } else {

                finish1();
            }
        } else {
            finish1();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receivers whose downloads never completed while this screen lived are unregistered here,
        // which also drops their toast and progress updates.
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Works like loadadmobads1 but uses the second interstitial unit and goes on to navactivity
     * instead of finishing; it does not set isintertial_loaded.
     */
    public void loadadmobads2(final Class<?> navactivity) {
        if (Constant.isOnline(this)) {

            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                Log.d("ORANGEE3232", "sec: " + Galdetec_Const.start_admob);
                // An empty second unit id sends the user to navactivity with no ad and without
                // resetting the counters.
                if (!Constant.getinter_SECCOND(this).equals("")) {

                    // A local dialog, which hides the field of the same name; the inner callbacks
                    // use this local one.
                    Dialog dialog = new Dialog(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View dialogview = inflater.inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(dialogview);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_SECCOND(this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // The mInterstitialAd reference will be null until
                                    // an ad is loaded.
                                    mInterstitialAd = interstitialAd;
                                    dialog.dismiss();

                                    // Same lifecycle check as the back flow: a late ad is not
                                    // shown and the user goes straight to navactivity.
                                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        mInterstitialAd.show(Roposo_Downloader_Activity.this);
                                    } else {
                                        Constant.CallIntent(Roposo_Downloader_Activity.this, navactivity);
                                    }

                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            Log.d("TAG", "The ad was dismissed.");

                                            // Unlike the back flow, the counters are reset inside
                                            // the posted runnable, just before navigating.
                                            runOnUiThread(new Runnable() {
                                                public void run() {
                                                    Galdetec_Const.start_admob = 0;
                                                    Galdetec_Const.btn_click = 0;
                                                    Constant.CallIntent(Roposo_Downloader_Activity.this, navactivity);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            // Navigation still happens on a show failure, and the
                                            // counters keep their values.
                                            Constant.CallIntent(Roposo_Downloader_Activity.this, navactivity);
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
                                    super.onAdFailedToLoad(loadAdError);
                                    // Handle the error
                                    mInterstitialAd = null;
                                    dialog.dismiss();

                                    // A failed load leads to navactivity, so the how-to screen
                                    // opens whether or not an ad was available.
                                    Constant.CallIntent(Roposo_Downloader_Activity.this, navactivity);
                                }
                            });
                } else {
                    // Each of these fallbacks opens navactivity without touching the click or time
                    // counters.
                    Constant.CallIntent(this, navactivity);
                }
            } else {
                Constant.CallIntent(this, navactivity);
            }
        } else {
            Constant.CallIntent(this, navactivity);
        }
    }

    /**
     * Runs the page fetch off the main thread, then does the tag lookup, enqueue and receiver
     * setup on the main thread in onPostExecute; one instance is created for each download tap.
     */
    public class CallGetRoposoData extends AsyncTask<String, Void, Document> {
        Document roposoDoc;

        /**
         * Returns null when the fetch throws IOException. onPostExecute then fails inside its try
         * block, and its catch shows a message.
         */
        public Document doInBackground(String... strArr) {
            try {
                // strArr[0] is the raw text from the input field; a string that is not a valid
                // http or https URL makes Jsoup throw before any request is made.
                this.roposoDoc = Jsoup.connect(strArr[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return this.roposoDoc;
        }

        /**
         * Runs on the main thread, so the views and registerReceiver can be used directly.
         */
        public void onPostExecute(Document document) {
            try {

                // last() takes the final og:video meta tag when the page has several. Any other
                // failure in this lookup falls through to the catch below.
                Element ogVideo = document.select("meta[property=\"og:video\"]").last();
                // A tag without a content attribute gives "" from attr, which triggers the
                // fallback below just like a missing tag.
                downloadurls = ogVideo == null ? "" : ogVideo.attr("content");
                if (downloadurls == null || downloadurls.equals("")) {
                    // og:video:url is used when og:video is missing or yields an empty content value.
                    downloadurls = document.select("meta[property=\"og:video:url\"]").last().attr("content");
                }
                // If og:video:url is missing too, last() gives null and the attr call fails, so
                // control goes to the catch and its toast.
                Log.e("onPostExecute: ", downloadurls);
                // A tag found with empty content leaves downloadurls empty, and nothing is
                // enqueued and no message is shown.
                if (!Roposo_Downloader_Activity.this.downloadurls.equals("")) {

                    // Captured by the receiver below, so the completion check uses the same
                    // DownloadManager that queued the download.
                    DownloadManager downloadManager = (DownloadManager) getLayoutInflater().getContext().getSystemService(DOWNLOAD_SERVICE);
                    // Roaming is excluded. The millisecond timestamp keeps file names apart, and
                    // each of the two calls reads the clock separately.
                    downloadID = downloadManager.enqueue(new DownloadManager.Request(Uri.parse(Roposo_Downloader_Activity.this.downloadurls)).setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI).setAllowedOverRoaming(false).setTitle(site.toLowerCase() + "_" + System.currentTimeMillis()).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/All Video Downloader/" + site + "/" + site.toLowerCase() + "_" + System.currentTimeMillis() + ".mp4"));
                    // A final copy so this receiver matches only its own download even after
                    // another tap overwrites downloadID.
                    final long enqueuedID = downloadID;


                    // The system sends this broadcast for every finished download, not only this
                    // app's, which is why the id check below is needed.
                    final IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    BroadcastReceiver receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // -1 is returned when the extra is missing; no enqueued id is
                            // negative, so such a broadcast is ignored.
                            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                            if (enqueuedID == id) {
                                // Completion is broadcast on success and failure alike, so the
                                // stored status is checked to choose between the two messages.
                                boolean saved = Utils.isDownloadSaved(downloadManager, id);
                                Toast.makeText(context, saved ? "Download completed" : "Download failed", Toast.LENGTH_SHORT).show();
                                // The spinner hides when any tracked download finishes, even if
                                // others started later are still running.
                                progress.setVisibility(View.GONE);
                                // The receiver removes itself after its own download finishes, and
                                // each new download registers a new one; onDestroy removes the rest.
                                context.unregisterReceiver(this);
                                receivers.remove(this);
                            }
                        }
                    };
                    // Tracked before registering so onDestroy can unregister it if the download
                    // outlives this screen.
                    receivers.add(receiver);
                    registerReceiver(receiver, intentFilter);

                    Toast.makeText(Roposo_Downloader_Activity.this.getApplicationContext(), "Download Started",Toast.LENGTH_SHORT).show();
                    // The spinner shows from enqueue until the receiver sees this download finish.
                    progress.setVisibility(View.VISIBLE);
                    display_video.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // One message covers every failure here: no document after a failed fetch, no
                // video tag, or a DownloadManager error.
                Toast.makeText(Roposo_Downloader_Activity.this, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
