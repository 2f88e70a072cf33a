/*
 * Downloads a video from a pasted page link and lists what is already saved in a shared download
 * subfolder. onCreate wires the buttons, picks the ad layout from remote settings, and fills the
 * list from Downloads/All Video Downloader/Dubsmash. The download button hands the link to
 * CallGetDubsmashData, which fetches the page with Jsoup on a background thread and then, on the
 * UI thread, queues the last video source with DownloadManager into that same folder. A
 * per-request completion receiver reports the result and is tracked in receivers so that onDestroy
 * can unregister whatever is left. Opening the guide and leaving the screen are gated by
 * interstitial ads whose click and time counters live in Galdetec_Const.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.dushmashdownloader;

import android.app.AlertDialog;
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
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Dubsmash_Downloader_Activity extends AppCompatActivity {


    public static String playurl;
    /**
     * Static, so every instance shares it. getAllFiles overwrites it with the last index of a
     * non-empty listing, and it is then handed to the adapter.
     */
    private static int latestvideoindex;
    public AdView adView;
    AlertDialog alertDialog;
    ImageView backfb;
    LinearLayout banner_native;
    LinearLayout bannerad;
    private RelativeLayout ccc;
    private Dialog dialog;
    RecyclerView display_video;
    private RelativeLayout download;
    /**
     * Id of the most recently enqueued request. Each new download overwrites it, so each receiver
     * compares against its own captured copy instead.
     */
    public long downloadID;
    String downloadurls;
    private File[] files;
    private LinearLayout howtouse;
    EditText inputURl;
    /**
     * Regular files found in the download folder when the screen is created. It is filled once in
     * onCreate and not refreshed after later downloads.
     */
    public ArrayList<File> arraylist_download = new ArrayList<>();
    /**
     * Holds the loaded interstitial until it is shown. Both ad loaders write it, and they clear it
     * once the ad is shown or when loading fails.
     */
    private InterstitialAd mInterstitialAd;
    RelativeLayout mainly;
    FrameLayout nativelay;
    private String path;
    Pattern pattern = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?\\});");
    RelativeLayout progress;
    /**
     * Holds every completion receiver that is still registered. A receiver leaves the list when it
     * unregisters itself, so onDestroy never unregisters one twice.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    ImageView LLOpenApp;
    TextView tittle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roposo);
        // Installs a VM policy built with no checks enabled, replacing any VM policy the process
        // already had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        mainly = findViewById(R.id.mainly);
        tittle = findViewById(R.id.tittle);
        backfb = findViewById(R.id.backfb);

        tittle.setText("Dubsmash");

        display_video = findViewById(R.id.display_video);
        progress = findViewById(R.id.progress);
        LLOpenApp = findViewById(R.id.LLOpenApp);
        LLOpenApp.setImageResource(R.drawable.dubsmsh_icon);
        download = findViewById(R.id.download1);

        howtouse = findViewById(R.id.howtouse);
        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click counter lives in Galdetec_Const and is shared across screens. An
                // interstitial is tried once the ad-seconds counter or the click counter reaches
                // its remote threshold. Otherwise the guide opens directly.
                Galdetec_Const.btn_click = Galdetec_Const.btn_click + 1;
                // Either counter reaching its threshold is enough. For example, with a click
                // threshold of 3, the third counted tap tries an interstitial even if the seconds
                // counter is still low.
                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Dubsmash_Downloader_Activity.this)) {
                    loadadmobads2(Howtodus_Dubsmash.class);
                } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Dubsmash_Downloader_Activity.this))
                {
                    loadadmobads2(Howtodus_Dubsmash.class);
                } else {
                    Constant.CallIntent(Dubsmash_Downloader_Activity.this, Howtodus_Dubsmash.class);
                }
            }
        });

        LLOpenApp = findViewById(R.id.LLOpenApp);
        LLOpenApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Asks the system to open the hard-coded package through an android-app URI.
                    // When no activity resolves it, startActivity throws and the catch shows the
                    // "App not found" toast.
                    intent.setData(Uri.parse("android-app://".concat("com.mobilemotion.dubsmash")));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Dubsmash_Downloader_Activity.this, "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Dubsmash_Downloader_Activity.this, MyDownloadActivity.class);
                // The "Dubsmash" value matches the subfolder name used for the download path
                // below.
                intent.putExtra("path", "Dubsmash");
                startActivity(intent);
            }
        });
        inputURl = findViewById(R.id.url);
        nativelay = findViewById(R.id.nativelay);
        banner_native = findViewById(R.id.banner_native);
        backfb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Galdetec_Const.btn_click = Galdetec_Const.btn_click + 1;
                // An empty back interstitial unit skips both counter checks and goes straight to
                // finish1.
                if (!Constant.getinter_Back(Dubsmash_Downloader_Activity.this).equals("")) {
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Dubsmash_Downloader_Activity.this)) {
                        loadadmobads1();
                    } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Dubsmash_Downloader_Activity.this))
                    {
                        loadadmobads1();
                    } else {
                        finish1();
                    }
                } else {
                    finish1();
                }

            }
        });
        ccc = findViewById(R.id.ccc);

        // The ad container ccc is hidden when the device is offline or when the chosen ad unit
        // string is empty. When online but the ad status is not "on", it stays visible with
        // nothing loaded into it.
        if (Constant.isOnline(Dubsmash_Downloader_Activity.this))
        {            if (Constant.getAD_STATUS(Dubsmash_Downloader_Activity.this).equalsIgnoreCase("on") && Constant.isOnline(Dubsmash_Downloader_Activity.this)) {

                if (Constant.getis_rectbanner(Dubsmash_Downloader_Activity.this).equalsIgnoreCase("false")) {
                    if (!Constant.getsmalltive(Dubsmash_Downloader_Activity.this).equalsIgnoreCase("")) {
                        Constant.load_Medium_NativeAds(Dubsmash_Downloader_Activity.this, nativelay, banner_native);
                    } else {

                        ccc.setVisibility(View.GONE);
                    }
                } else {
                    if (!Constant.getBannner(Dubsmash_Downloader_Activity.this).equalsIgnoreCase("")) {
                        Constant.MediumBanner(Dubsmash_Downloader_Activity.this, banner_native);
                    } else {
                        ccc.setVisibility(View.GONE);

                    }
                }
            }
        }
        else {
            ccc.setVisibility(View.GONE);

        }
        display_video.setVisibility(View.GONE);
        // This is the same folder that onPostExecute writes into, so completed downloads land
        // where this listing looks.
        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/All Video Downloader" + "/" + "Dubsmash";
        Log.d("VDLOG", "onCreate: " + path);
        // getAllFiles runs twice here, listing the folder each time and resetting latestvideoindex
        // on each non-empty result.
        if (getAllFiles(path).size() > 0) {
            Log.d("VDLOG", "onCreate: " + path);
            for (File file : getAllFiles(path)) {
                // Only regular files go into the list; subfolders and other entries are skipped.
                if (file.isFile()) {
                    arraylist_download.add(file);
                    Log.d("VDLOG111", "" + file.getName());
                    Log.d("VDLOG111", "" + file.lastModified());
                }
            }

            display_video.setLayoutManager(new LinearLayoutManager(Dubsmash_Downloader_Activity.this, LinearLayoutManager.VERTICAL, false));
            // No adapter is attached when the folder holds only non-file entries, so the list
            // stays empty.
            if (arraylist_download.size() > 0) {
                DownloadList_Adapter downloadList_adapter = new DownloadList_Adapter(Dubsmash_Downloader_Activity.this, arraylist_download, latestvideoindex);
                display_video.setAdapter(downloadList_adapter);
            }
        }
        ImageView backFb = findViewById(R.id.backfb);

        // setOnClickListener keeps one listener per view, so this plain finish replaces the gated
        // listener set on the same view above. The system back key still runs the gated
        // onBackPressed.
        backFb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.past).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The button toggles: a non-empty field is cleared and nothing is pasted, and
                    // only an empty field receives the clipboard text.
                    if (Dubsmash_Downloader_Activity.this.inputURl.getText().toString().length() != 0) {
                        Dubsmash_Downloader_Activity.this.inputURl.getText().clear();
                        return;
                    }
                    ClipData primaryClip = ((ClipboardManager) Dubsmash_Downloader_Activity.this.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                    if (primaryClip != null) {
                        // Takes item 0 of the primary clip. For an item with no text, getText
                        // returns null, and the resulting exception is dropped by the empty catch,
                        // leaving the field empty.
                        Dubsmash_Downloader_Activity.this.inputURl.setText(primaryClip.getItemAt(0).getText().toString());
                    }
                } catch (Exception e) {
                }
            }
        });
        // R.id.download is the action button. It is separate from R.id.download1 above, which
        // opens the saved-downloads list.
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Dubsmash_Downloader_Activity.this.downloadurls = Dubsmash_Downloader_Activity.this.inputURl.getText().toString();
                if (Dubsmash_Downloader_Activity.this.downloadurls.isEmpty()) {
                    Toast.makeText(Dubsmash_Downloader_Activity.this.getApplicationContext(), "Please enter link", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Dubsmash_Downloader_Activity.this.downloadurls.contains("youtube") || Dubsmash_Downloader_Activity.this.downloadurls.contains("youtu")) {
                    // YouTube links are not handled here
                } else if (Dubsmash_Downloader_Activity.this.downloadurls.contains("blogger") || Dubsmash_Downloader_Activity.this.downloadurls.contains("blogspot")) {
                    // Blogger links are not handled here
                } else {
                    // The task reads the field again instead of using downloadurls, and
                    // onPostExecute later overwrites downloadurls with the video source it finds.
                    new CallGetDubsmashData().execute(Dubsmash_Downloader_Activity.this.inputURl.getText().toString());
                }
            }
        });
    }

    /**
     * Returns every entry of the directory, files and subfolders alike, in listFiles order. A
     * missing path, or one that is not a directory, makes listFiles return null and yields an
     * empty list. As a side effect it sets latestvideoindex to size minus one (four entries give
     * 3), and leaves it untouched when the list is empty.
     */
    public static List<File> getAllFiles(String parentDirName) {
        List<File> fileList = new ArrayList<File>();
        File parentDirectory = new File(parentDirName);
        if (parentDirectory.listFiles() != null) {
            File[] allFiles = parentDirectory.listFiles();

            for (File f : allFiles) {
                fileList.add(f);

            }

        }


        Log.d("ORANGE", "getAllFiles: " + fileList.size());
        if (fileList.size() > 0) {
            latestvideoindex = fileList.size() - 1;
            Log.d("ORANGE", "latestvideoindex: " + latestvideoindex);


        }

        return fileList;
    }

    /**
     * Uses the same ad gating as the header back button. finish1 brings Downloader_Activity back,
     * and CLEAR_TOP takes this activity off the back stack; a dismissed ad just finishes it.
     */
    public void onBackPressed() {
        // The counter is shared with every screen that uses Galdetec_Const, so clicks elsewhere
        // bring this back press closer to an interstitial.
        Galdetec_Const.btn_click = Galdetec_Const.btn_click + 1;
        if (!Constant.getinter_Back(Dubsmash_Downloader_Activity.this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Dubsmash_Downloader_Activity.this)) {
                loadadmobads1();
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Dubsmash_Downloader_Activity.this))
            {
                loadadmobads1();
            } else {
                finish1();
            }
        } else {
            finish1();
        }

    }

    private void finish1() {
        Constant.CallIntent(Dubsmash_Downloader_Activity.this, Downloader_Activity.class);
    }

    public void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters receivers whose download had not reported completion while this activity
        // lived. The downloads themselves stay queued in DownloadManager, but no toast follows for
        // them.
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Fetches the page on a background thread and queues the download on the UI thread, where
     * onPostExecute runs.
     */
    public class CallGetDubsmashData extends AsyncTask<String, Void, Document> {
        Document dubsmashDoc;

        /**
         * param[0] is the link text taken from the field at the moment of the tap.
         */
        public Document doInBackground(String... param) {
            try {
                // On an IOException, dubsmashDoc stays null. onPostExecute then throws inside its
                // try, so nothing is queued and its catch shows a message.
                this.dubsmashDoc = Jsoup.connect(param[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return this.dubsmashDoc;
        }

        public void onPostExecute(Document doc) {
            try {
                // Takes the src of the last video element on the page. With no such element,
                // last() returns null and the call throws into the catch. An element without src
                // yields an empty string, which the check below turns into a silent no-op.
                Dubsmash_Downloader_Activity.this.downloadurls = this.dubsmashDoc.select("video").last().attr("src");
                Log.e("onPostExecute: ", Dubsmash_Downloader_Activity.this.downloadurls);
                if (!Dubsmash_Downloader_Activity.this.downloadurls .equals("")) {
                    // The request may use mobile data or Wi-Fi but not roaming. It saves into the
                    // public Downloads directory, under the same subfolder that onCreate lists,
                    // with a millisecond timestamp and an .mp4 suffix in the name.
                    DownloadManager downloadManager = (DownloadManager) Dubsmash_Downloader_Activity.this.getLayoutInflater().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    // The title and file name each read the clock separately, so their
                    // timestamps can differ.
                    Dubsmash_Downloader_Activity.this.downloadID = downloadManager.enqueue(new DownloadManager.Request(Uri.parse(Dubsmash_Downloader_Activity.this.downloadurls)).setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI).setAllowedOverRoaming(false).setTitle("dubsmash_" + System.currentTimeMillis()).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/All Video Downloader"+"/"+"Dubsmash/dubsmash_"+System.currentTimeMillis()+".mp4"));
                    final long enqueuedID = Dubsmash_Downloader_Activity.this.downloadID;

                    // The system sends this broadcast for every finished download, which is why
                    // the receiver filters by id.
                    IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    BroadcastReceiver receiver = new BroadcastReceiver() {
                        public void onReceive(Context context, Intent intent) {
                            // Compares against the id of this request, which later requests
                            // leave alone.
                            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                            if (enqueuedID == id) {
                                boolean saved = Utils.isDownloadSaved(downloadManager, id);
                                Toast.makeText(context, saved ? "Download completed" : "Download failed", Toast.LENGTH_SHORT).show();
                                // Hides the progress view that was shown when the request was
                                // queued.
                                Dubsmash_Downloader_Activity.this.progress.setVisibility(View.GONE);
                                context.unregisterReceiver(this);
                                receivers.remove(this);
                            }
                        }
                    };
                    // Registered on this activity. The receiver unregisters itself after a
                    // matching completion broadcast; onDestroy unregisters the rest.
                    receivers.add(receiver);
                    Dubsmash_Downloader_Activity.this.registerReceiver(receiver, intentFilter);
                    Toast.makeText(Dubsmash_Downloader_Activity.this.getApplicationContext(), "Download Started", Toast.LENGTH_SHORT).show();
                    Dubsmash_Downloader_Activity.this.progress.setVisibility(View.VISIBLE);
                    display_video.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(Dubsmash_Downloader_Activity.this, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Shows an interstitial from the inter_SECCOND unit and then opens navactivity. Every branch
     * ends in navactivity: offline, ads off, an empty unit, a load failure, a failure to show, a
     * dismissal, or an activity below STARTED when the ad arrives. The counters in Galdetec_Const
     * reset only after a dismissal. So after a failed load with a click threshold of 3 and a count
     * of 3, the next tap makes the count 4 and tries again.
     */
    public void loadadmobads2(final Class<?> navactivity) {
        if (Constant.isOnline(Dubsmash_Downloader_Activity.this)) {
            if (Constant.getAD_STATUS(Dubsmash_Downloader_Activity.this).equalsIgnoreCase("on")) {
                Log.d("ORANGEE3232", "sec: " + Galdetec_Const.start_admob);
                if (!Constant.getinter_SECCOND(Dubsmash_Downloader_Activity.this).equals("")) {

                    final Dialog dialog = new Dialog(Dubsmash_Downloader_Activity.this);
                    View view = LayoutInflater.from(Dubsmash_Downloader_Activity.this).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(view);
                    // The non-cancelable dialog covers the screen while the ad loads, and both
                    // load callbacks dismiss it.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(Dubsmash_Downloader_Activity.this, Constant.getinter_SECCOND(Dubsmash_Downloader_Activity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                            mInterstitialAd = interstitialAd;

                            dialog.dismiss();
                            // The ad is shown only when the activity is at least STARTED. If it is
                            // not, the user goes on without it.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Dubsmash_Downloader_Activity.this);
                            } else {
                                Constant.CallIntent(Dubsmash_Downloader_Activity.this, navactivity);
                            }

                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {


                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");

                                    Dubsmash_Downloader_Activity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // Resetting both counters restarts the cycle, so the
                                            // next ad needs the full threshold again.
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            Constant.CallIntent(Dubsmash_Downloader_Activity.this, navactivity);
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    Constant.CallIntent(Dubsmash_Downloader_Activity.this, navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Clears any earlier ad reference before moving on without an ad.
                            mInterstitialAd = null;
                            dialog.dismiss();
                            Constant.CallIntent(Dubsmash_Downloader_Activity.this, navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(Dubsmash_Downloader_Activity.this, navactivity);
                }
            } else {
                Constant.CallIntent(Dubsmash_Downloader_Activity.this, navactivity);
            }
        } else {
            Constant.CallIntent(Dubsmash_Downloader_Activity.this, navactivity);
        }
    }


    /**
     * Back-button counterpart of loadadmobads2, using the inter_Back unit. A dismissal finishes
     * this activity. Offline, ads off, an empty unit, a failed load, a failed show, or a state
     * below STARTED all go through finish1 instead. isintertial_loaded is true from load until
     * dismissal.
     */
    public void loadadmobads1() {
        if (Constant.isOnline(Dubsmash_Downloader_Activity.this)) {
            if (Constant.getAD_STATUS(Dubsmash_Downloader_Activity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(Dubsmash_Downloader_Activity.this).equals("")) {
                    final Dialog dialog = new Dialog(Dubsmash_Downloader_Activity.this);
                    View view = LayoutInflater.from(Dubsmash_Downloader_Activity.this).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(view);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(Dubsmash_Downloader_Activity.this, Constant.getinter_Back(Dubsmash_Downloader_Activity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                            mInterstitialAd = interstitialAd;
                            // Raised when the ad loads and cleared only in the dismissal callback.
                            Galdetec_Const.isintertial_loaded = true;
                            dialog.dismiss();
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Dubsmash_Downloader_Activity.this);
                            } else {
                                finish1();
                            }

                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {


                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    Galdetec_Const.isintertial_loaded = false;
                                    // The counters reset only here, so failure paths keep them at
                                    // or above their thresholds and the next back press tries
                                    // again.
                                    Galdetec_Const.start_admob = 0;
                                    Galdetec_Const.btn_click = 0;
                                    Dubsmash_Downloader_Activity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Dubsmash_Downloader_Activity.this.finish();
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("ORANGEEE", "The ad failed." + adError.getMessage());
                                    finish1();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Set the ad reference to null so you don't show the ad a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            Log.d("ORANGEEE", "The ad failed." + loadAdError.getMessage());
                            dialog.dismiss();
                            finish1();


                        }
                    });
                } else {
                    finish1();
                }
            } else {
                finish1();
            }
        } else {
            finish1();
        }
    }


}
