/*
 * Lets the user paste a video share link, fetches the page with Jsoup, reads the video URL from
 * the JSON embedded in it, and hands that URL to the system DownloadManager, which saves it under
 * Download/All Video Downloader/Mitro. onCreate lists the files already in that folder, picks a
 * native or banner ad for the ad slot, and wires the buttons. The download button starts
 * CallGetMitroData: its background step fetches the page, and its main-thread step enqueues the
 * download and registers a completion receiver in the shared receivers list, which onDestroy
 * empties. Back navigation and the help screen go through loadadmobads1 or loadadmobads2, which
 * may show an interstitial first depending on counters in Galdetec_Const.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.mitrodownloader;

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
import androidx.core.content.ContextCompat;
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
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Mitro_downloader_Activity extends AppCompatActivity {

    RecyclerView display_video;
    ImageView backfb;
    Pattern pattern = Pattern.compile("window\\.data \\s*=\\s*(\\{.+?\\});");
    /**
     * Holds the field text when the download button is pressed, then is overwritten in
     * onPostExecute with the video URL read from the page JSON.
     */
    String downloadurls;
    EditText inputURl;
    /**
     * Static, so it keeps its value across instances; getAllFiles sets it to the entry count minus
     * one and leaves it unchanged when the folder is empty or missing.
     */
    private static int latestvideoindex;
    /**
     * Set by each enqueue; each receiver copies it into its own final local, so a later enqueue
     * overwriting this field does not change which id an earlier receiver waits for.
     */
    public long downloadID;
    /**
     * Holds the completion receivers that are still registered; each removes itself when its own
     * download finishes, and onDestroy unregisters whatever remains.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    RecyclerView.LayoutManager layoutManager;
    /**
     * Filled once in onCreate with the regular files from path; downloads that finish later are
     * not added to it.
     */
    public ArrayList<File> arraylist_download = new ArrayList<>();
    /**
     * Same folder that onPostExecute passes to setDestinationInExternalPublicDir, so files saved
     * by this screen appear in the list the next time onCreate runs.
     */
    private String path;
    ImageView LLOpeninsta;
    RelativeLayout download;
    RelativeLayout progress,mainly;

    private InterstitialAd mInterstitialAd;
    private Dialog dialog;
    TextView tittle;
    LinearLayout bannerad;

    LinearLayout howtouse;
    FrameLayout nativelay;
    private LinearLayout banner_native;
    private RelativeLayout ccc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mitro_main);
        // An empty VmPolicy builder enables no checks, so this replaces whatever VM policy was set
        // before with one that detects nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        mainly = findViewById(R.id.mainly);
        tittle = findViewById(R.id.tittle);
        backfb = findViewById(R.id.backfb);
        nativelay = findViewById(R.id.nativelay);
        LLOpeninsta = findViewById(R.id.LLOpeninsta);
        display_video = findViewById(R.id.display_video);
        howtouse = findViewById(R.id.howtouse);
        download = findViewById(R.id.download1);
        progress = findViewById(R.id.progress);
        inputURl = findViewById(R.id.url);
        banner_native = findViewById(R.id.banner_native);
        RelativeLayout help = findViewById(R.id.help);
        help.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.mitro));
        ccc = findViewById(R.id.ccc);
        // Offline hides the ad container ccc. Online with ad status "on", it loads a medium native
        // ad when is_rectbanner is "false" and a native id is set, otherwise a medium banner when
        // a banner id is set, and hides ccc when the chosen id is empty.
        if (Constant.isOnline(Mitro_downloader_Activity.this))
        { if (Constant.getAD_STATUS(Mitro_downloader_Activity.this).equalsIgnoreCase("on")) {
            if (Constant.isOnline(Mitro_downloader_Activity.this))
            {
                if (Constant.getis_rectbanner(Mitro_downloader_Activity.this).equalsIgnoreCase("false"))
                {
                    if (!Constant.getsmalltive(Mitro_downloader_Activity.this).equalsIgnoreCase("")) {
                        Constant.load_Medium_NativeAds(Mitro_downloader_Activity.this, nativelay, banner_native);
                    } else {
                        ccc.setVisibility(View.GONE);
                    }
                }
                else
                {
                    if (!Constant.getBannner(Mitro_downloader_Activity.this).equalsIgnoreCase("")) {
                        Constant.MediumBanner(Mitro_downloader_Activity.this, banner_native);
                    } else {
                        ccc.setVisibility(View.GONE);
                    }
                }
            }
        }
        }
        else
        {
            ccc.setVisibility(View.GONE);
        }

        // The list starts hidden, and the download flow below also sets it to GONE.
        display_video.setVisibility(View.GONE);


        // getExternalStoragePublicDirectory gives the shared Download folder, and the subfolder is
        // appended as a plain string.
        path = Environment.getExternalStoragePublicDirectory((Environment.DIRECTORY_DOWNLOADS))  + "/All Video Downloader/Mitro";
        Log.d("KAVYA", "onCreate: " + path);

        // getAllFiles runs twice, once for this size test and once for the loop, and each call
        // lists the folder again and resets latestvideoindex. Example: a folder with four entries
        // gives size 4 and latestvideoindex 3.
        if (getAllFiles(path).size() > 0) {
            Log.d("KAVYA", "onCreate: " + path);
            for (File download : getAllFiles(path)) {
                // Only regular files go into the list; a subdirectory is counted by getAllFiles
                // but skipped here.
                if (download.isFile()) {
                    arraylist_download.add(download);
                    Log.d("KAVYA111", "" + download.getName());
                    Log.d("KAVYA111", "" + download.lastModified());
                }

            }
            layoutManager = new LinearLayoutManager(Mitro_downloader_Activity.this, RecyclerView.VERTICAL, false);
            display_video.setLayoutManager(layoutManager);
            // The adapter is set only when at least one regular file was found; a folder holding
            // only subdirectories leaves the RecyclerView with a layout manager and no adapter.
            if (arraylist_download.size() > 0) {
                DownloadList_Adapter downloadList_adapter = new DownloadList_Adapter(Mitro_downloader_Activity.this, arraylist_download, latestvideoindex);
                display_video.setAdapter(downloadList_adapter);
            }
        }


        LLOpeninsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // When no activity handles this view intent, startActivity throws, and the
                    // catch turns that into the "App not found" toast.
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse("android-app://" + "com.mitron.tv"));
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Mitro_downloader_Activity.this, "App not found", Toast.LENGTH_SHORT).show();

                }
            }
        });

        RelativeLayout past = findViewById(R.id.past);

        past.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // One button toggles: a non-empty field is cleared, and an empty one gets the
                    // first clipboard item.
                    if (inputURl.getText().toString().length() != 0)
                    {
                        inputURl.getText().clear();
                    }
                    else
                    {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData data = clipboard.getPrimaryClip();
                        if (data != null)
                        {
                            // If the first clip item has no text, getText() returns null and
                            // toString() throws; the empty catch ignores it and the field stays
                            // empty.
                            String textToPaste = data.getItemAt(0).getText().toString();
                            inputURl.setText(textToPaste);
                        }
                    }
                }
                catch (Exception e)
                {
                }
            }
        });
        RelativeLayout down = findViewById(R.id.download);
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and starts no task.
                downloadurls = inputURl.getText().toString();
                if (downloadurls.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter link", Toast.LENGTH_SHORT).show();
                } else if (downloadurls.contains("youtube") || downloadurls.contains("youtu") || downloadurls.contains("blogger") || downloadurls.contains("blogspot")) {
                } else {
                    // The field text is read again here, not taken from downloadurls.
                    new CallGetMitroData().execute(inputURl.getText().toString());
                }


            }
        });

        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each back tap counts toward the click threshold. An interstitial is tried when a
                // back ad id is set and either start_admob has reached AD_SECOND or btn_click has
                // reached the click limit. Example: with AD_SECOND 30, start_admob 12 and a limit
                // of 3, the third tap since the last reset tries the ad and earlier taps just
                // finish.
                Galdetec_Const.btn_click++;
                if (!Constant.getinter_Back(Mitro_downloader_Activity.this).equals("")) {
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Mitro_downloader_Activity.this)) {
                        loadadmobads1();
                    } else {
                        if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Mitro_downloader_Activity.this)) {
                            loadadmobads1();
                        }else {
                         finish();
                        }
                    }
                } else {
                    finish();
                }
            }
        });
        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two thresholds as the back arrow, without the back-id check; loadadmobads2
                // checks the second interstitial id itself and opens Howtouse_mitro whether or not
                // an ad appears.
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Mitro_downloader_Activity.this)) {
                    loadadmobads2(Howtouse_mitro.class);
                } else {
                    if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Mitro_downloader_Activity.this)) {
                        loadadmobads2(Howtouse_mitro.class);
                    } else {
                        Constant.CallIntent(Mitro_downloader_Activity.this, Howtouse_mitro.class);

                    }
                }
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Mitro_downloader_Activity.this, MyDownloadActivity.class);
                // Passes "Mitro" under the key "path", matching the last segment of this screen's
                // folder.
                intent.putExtra("path", "Mitro");

                startActivity(intent);
            }
        });




    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only receivers still waiting are in the list, because each one removes itself after its
        // own completion, so none is unregistered twice.
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
    }






    /**
     * Returns every entry of the folder, files and subdirectories alike, in listFiles order; a
     * missing or unreadable folder makes listFiles return null and gives an empty list.
     */
    public static List<File> getAllFiles(String parentDirPath) {
        ArrayList<File> inFiles = new ArrayList<>();
        File parentDir = new File(parentDirPath);
        if (parentDir.listFiles() != null) {
            File[] files = parentDir.listFiles();
            for (File file : files) {
                inFiles.add(file);
            }
        }
        Log.d("ORANGE", "getAllFiles: " + inFiles.size());
        // Side effect: sets the shared latestvideoindex to the last position of this list, e.g. 5
        // entries give 4; an empty result leaves the previous value.
        if (inFiles.size() > 0) {
            latestvideoindex = inFiles.size() - 1;
            Log.d("ORANGE", "latestvideoindex: " + latestvideoindex);
        }
        return inFiles;
    }
    @Override
    public void onBackPressed() {
        // Same thresholds as the back arrow, but the non-ad paths call finish1(), which brings the
        // downloader screen back in place of a plain finish.
        Galdetec_Const.btn_click++;
        if (!Constant.getinter_Back(Mitro_downloader_Activity.this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Mitro_downloader_Activity.this)) {
                loadadmobads1();
            } else {
              if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Mitro_downloader_Activity.this)) {
                    loadadmobads1();
                } else {
                    finish1();
                }
            }
        } else {
            finish1();
        }
    }

    /**
     * doInBackground fetches the HTML off the main thread; onPostExecute parses it, calls
     * DownloadManager and changes views, which is allowed because it runs on the main thread.
     */
    public class CallGetMitroData extends AsyncTask<String, Void, Document> {
        /**
         * Left null when the fetch throws. onPostExecute reads this field rather than its
         * parameter, and both hold the same Document.
         */
        Document mitroDoc;
        private BroadcastReceiver receiver;
        @Override
        public Document doInBackground(String... strings) {
            try {
                String url = strings[0];
                // API share links carry the video id after the last '='; fetch the web page for it instead
                if (url.contains("api.mitron.tv")) {
                    // Example: a link ending in "?v=abc123" splits so the last part is "abc123",
                    // giving the page ".../video/abc123". A link with no '=' yields one part, the
                    // whole link, which is then appended as is.
                    String[] parts = url.split("=");
                    String videoId = parts[parts.length - 1];
                    url = "https://web.mitron.tv/video/" + videoId;
                    mitroDoc = Jsoup.connect(url).get();
                } else {
                     mitroDoc = Jsoup.connect(strings[0]).get();
                }
            } catch (IOException e2) {
                // Only IOException is caught; the task then returns null and onPostExecute shows
                // the error toast.
                e2.printStackTrace();
            }

            return mitroDoc;
        }

        @Override
        public void onPostExecute(Document aDocument) {

            try {

                // Elements.last() returns null when no matching script exists, and mitroDoc is
                // null when the fetch failed. Either case throws here and lands in the catch
                // below, which shows a message.
                String jsonContent = mitroDoc.select("script[id=\"__NEXT_DATA__\"]").last().html();
                // An empty script body skips the download without any message.
                if (!jsonContent.equals("")) {
                    JSONObject myObject = new JSONObject(jsonContent);
                    // Reads props.pageProps.video.videoUrl. Any missing level throws a
                    // JSONException, which the outer catch turns into a message.
                    downloadurls = String.valueOf(myObject.getJSONObject("props").getJSONObject("pageProps").getJSONObject("video").get("videoUrl"));
                    Log.e("strrrrrr", "" + downloadurls);
                    if (!downloadurls.equals("") && downloadurls != null) {
                        // The request allows Wi-Fi and mobile data but not roaming. The title and
                        // the file name each read System.currentTimeMillis separately, so their
                        // numbers can differ by a few milliseconds; the file lands at Download/All
                        // Video Downloader/Mitro/mitro_<millis>.mp4.
                        DownloadManager mgr = (DownloadManager) getLayoutInflater().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        downloadID = mgr.enqueue(new DownloadManager.Request(Uri.parse(downloadurls))
                                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                .setAllowedOverRoaming(false)
                                .setTitle("mitro_" + System.currentTimeMillis())
                                .setDestinationInExternalPublicDir((Environment.DIRECTORY_DOWNLOADS), "/All Video Downloader/Mitro" + "/mitro_" + System.currentTimeMillis() + ".mp4"));

                        Toast.makeText(Mitro_downloader_Activity.this.getApplicationContext(), "Download Started", Toast.LENGTH_SHORT).show();
                        // One progress view serves every download started here, so whichever
                        // matching receiver fires first hides it.
                        progress.setVisibility(View.VISIBLE);
                        display_video.setVisibility(View.GONE);
                        // A new receiver is registered for each download. It compares against the
                        // id of its own enqueue, and it unregisters itself after its first match;
                        // onDestroy unregisters the rest.
                        final long enqueuedID = downloadID;
                        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

                        this.receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                                // Only the completion of this download hides the progress view.
                                // Broadcasts for other downloads are ignored.
                                if (enqueuedID == id) {
                                    // Utils.isDownloadSaved only picks which toast appears; the
                                    // views change and the receiver unregisters either way.
                                    boolean saved = Utils.isDownloadSaved(mgr, id);
                                    Toast.makeText(context, saved ? "Download completed" : "Download failed", Toast.LENGTH_SHORT).show();
                                    progress.setVisibility(View.GONE);
                                    display_video.setVisibility(View.GONE);
                                    context.unregisterReceiver(receiver);
                                    receivers.remove(receiver);
                                }
                            }
                        };
                        // Added to the list before it is registered, so onDestroy can reach it as
                        // soon as it is live.
                        receivers.add(this.receiver);
                        registerReceiver(this.receiver, intentFilter);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(Mitro_downloader_Activity.this, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Shows a non-cancelable loading dialog and loads the back interstitial. It calls finish1 when
     * offline, when ads are not "on", when no back id is set, when the load or the show fails,
     * when the ad is dismissed, or when the activity is below STARTED once the ad loads.
     */
    public void loadadmobads1() {
        if (Constant.isOnline(Mitro_downloader_Activity.this)) {
            if (Constant.getAD_STATUS(Mitro_downloader_Activity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(Mitro_downloader_Activity.this).equals("")) {
                    // Kept in a field so the load callbacks below can dismiss it.
                    dialog = new Dialog(this);
                    LayoutInflater factory = LayoutInflater.from(this);
                    final View dialogView = factory.inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_Back(Mitro_downloader_Activity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // Stays true until the dismiss callback clears it.
                            Galdetec_Const.isintertial_loaded = true;
                            dialog.dismiss();
                            // The ad is shown only while the activity is at least STARTED.
                            // Otherwise it is loaded but never shown, and the user goes on.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Mitro_downloader_Activity.this);
                            } else {
                                finish1();
                            }
                            // The callback is attached after show is requested, and also in the
                            // case where the ad was not shown.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    Galdetec_Const.isintertial_loaded = false;
                                    // Resetting both counters restarts the thresholds, so later
                                    // back or help taps go straight on until time or clicks reach
                                    // their limits again.
                                    Galdetec_Const.start_admob = 0;
                                    Galdetec_Const.btn_click = 0;
                                    // The navigation is posted with runOnUiThread so it runs on
                                    // the main thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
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

    /**
     * Returns to the downloader screen below; CLEAR_TOP takes this activity off the back stack.
     */
    private void finish1() {
        Constant.CallIntent(Mitro_downloader_Activity.this, Downloader_Activity.class);

    }

    /**
     * Same flow as loadadmobads1, but with the second interstitial id and a local dialog. It opens
     * navactivity through Constant.CallIntent when offline, when ads are off, when no id is set,
     * when loading or showing fails, after the ad is dismissed, or when the activity is below
     * STARTED.
     */
    public void loadadmobads2(final Class<?> navactivity) {
        if (Constant.isOnline(Mitro_downloader_Activity.this)) {
            if (Constant.getAD_STATUS(Mitro_downloader_Activity.this).equalsIgnoreCase("on")) {
                Log.d("ORANGEE3232", "sec: " + Galdetec_Const.start_admob);
                if (!Constant.getinter_SECCOND(Mitro_downloader_Activity.this).equals("")) {
                    Dialog dialog = new Dialog(this);
                    LayoutInflater factory = LayoutInflater.from(this);
                    final View dialogView = factory.inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_SECCOND(Mitro_downloader_Activity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            dialog.dismiss();
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Mitro_downloader_Activity.this);
                            } else {
                                Constant.CallIntent(Mitro_downloader_Activity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Counters reset only after the ad is dismissed; a
                                            // failed load or show leaves them as they were, so the
                                            // next tap tries again.
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            Constant.CallIntent(Mitro_downloader_Activity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    Constant.CallIntent(Mitro_downloader_Activity.this, navactivity);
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
                            mInterstitialAd = null;
                            dialog.dismiss();
                            Constant.CallIntent(Mitro_downloader_Activity.this, navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(Mitro_downloader_Activity.this, navactivity);
                }
            } else {
                Constant.CallIntent(Mitro_downloader_Activity.this, navactivity);
            }
        } else {
            Constant.CallIntent(Mitro_downloader_Activity.this, navactivity);
        }
    }

}
