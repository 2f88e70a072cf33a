/*
 * Lets the user paste a video page link, fetches that page with Jsoup, reads the video's
 * originalUrl from the page's embedded __NEXT_DATA__ JSON, and hands it to the system
 * DownloadManager, which saves it under Downloads/All Video Downloader/Rizzle. onCreate wires the
 * views, chooses a native or banner ad for the ccc area, and lists the files already in that
 * folder through getAllFiles. The download button runs CallGetRizzle, whose onPostExecute enqueues
 * the download and registers a completion receiver that stays in receivers until it fires or
 * onDestroy runs. Back navigation and the how-to screen go through loadadmobads1 and
 * loadadmobads2, which may show an interstitial first. That choice depends on the click and
 * seconds counters shared in Galdetec_Const, and both methods reset those counters when an ad is
 * dismissed.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.rizzledownloader;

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

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Rizzle_Downloader_Activity extends AppCompatActivity {
    ImageView LLOpeninsta;
    AlertDialog alertDialog;
    private Dialog dialog;
    LinearLayout bannerad;
    FrameLayout nativelay;
    public static String playurl;
    private File[] files;
    private String path;
    /**
     * getAllFiles sets this to the last index of its most recent non-empty listing, and it is
     * passed to DownloadList_Adapter. Because it is static, it keeps its value across instances of
     * this screen and across empty listings.
     */
    private static int latestvideoindex;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView display_video;
    /**
     * Holds the raw text from the input field at first, then onPostExecute overwrites it with the
     * video URL taken from the page JSON.
     */
    String downloadurls;
    EditText inputURl;
    /**
     * Id returned by the latest DownloadManager.enqueue call; completions are matched inside each
     * receiver, not through this field.
     */
    public long downloadID;
    /**
     * Completion receivers that are still registered. A receiver leaves this list when it
     * unregisters itself, so no receiver is unregistered twice.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    RelativeLayout download, mainly, progress;
    ImageView backfb;
    TextView tittle;
    LinearLayout howtouse;

    private LinearLayout banner_native;
    /**
     * Plain files, not subfolders, found in the save folder during onCreate; this list is what the
     * adapter shows.
     */
    public ArrayList<File> arraylist_download = new ArrayList<>();
    /**
     * Holds a loaded interstitial only until it is shown. It is cleared once shown or when a load
     * fails, so each ad object is used once.
     */
    private InterstitialAd mInterstitialAd;
    public AdView adView;
    private RelativeLayout ccc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roposo);
        // Replaces the process-wide VM policy with one built from an empty builder, which enables
        // no checks, so no VM policy violation is detected after this point.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        mainly = findViewById(R.id.mainly);
        tittle = findViewById(R.id.tittle);
        backfb = findViewById(R.id.backfb);
        banner_native = findViewById(R.id.banner_native);
        tittle.setText("Rizzle");
        progress = findViewById(R.id.progress);
        display_video = findViewById(R.id.display_video);
        inputURl = findViewById(R.id.url);
        nativelay = findViewById(R.id.nativelay);
        download = findViewById(R.id.download1);
        howtouse = findViewById(R.id.howtouse);

        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Rizzle_Downloader_Activity.this, Downloader_Activity.class);
                startActivity(i);
            }
        });

        LLOpeninsta = findViewById(R.id.LLOpenApp);

        LLOpeninsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // If no installed app handles this android-app URI, startActivity throws
                    // ActivityNotFoundException, and the catch turns it into the App not found
                    // toast.
                    i.setData(Uri.parse("android-app://" + "com.thesilverlabs.rumbl"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Rizzle_Downloader_Activity.this, "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });


        ccc = findViewById(R.id.ccc);

        // When online with ads "on", a medium native ad is loaded if is_rectbanner is "false" and
        // a native id exists; otherwise a medium banner is loaded if a banner id exists. With no
        // matching id, or when offline, ccc is hidden. When online with ads not "on", this block
        // leaves ccc's visibility unchanged.
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on") && Constant.isOnline(this)) {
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
        } else {
            ccc.setVisibility(View.GONE);
        }


        display_video.setVisibility(View.GONE);

        // This is the same folder the DownloadManager request writes into, so videos downloaded
        // earlier show up in the list the next time this screen is created.
        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/All Video Downloader/Rizzle";
        Log.d("ANJALI", "onCreate: " + path);

        // Each getAllFiles call lists the folder again and sets latestvideoindex; this first call
        // only checks that the folder has any entry.
        if (getAllFiles(path).size() > 0) {
            Log.d("ANJALI", "onCreate: " + path);

            for (File file : getAllFiles(path)) {
                // Subfolders are skipped, so arraylist_download can stay empty even when the
                // folder is not, and in that case no adapter is set.
                if (file.isFile()) {
                    arraylist_download.add(file);
                    Log.d("ANJALI111", "" + file.getName());
                    Log.d("ANJALI111", "" + file.lastModified());
                }
            }

            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            display_video.setLayoutManager(layoutManager);

            if (arraylist_download.size() > 0) {
                // latestvideoindex comes from the full folder listing, subfolders included, not
                // from arraylist_download.
                DownloadList_Adapter adapter = new DownloadList_Adapter(this, arraylist_download, latestvideoindex);
                display_video.setAdapter(adapter);
            }
        }

        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap counts as a click. An ad is tried once start_admob reaches the
                // configured seconds value or the click count reaches the configured click number.
                // For example, with a click number of 3 and the seconds not yet reached, the first
                // two taps open the how-to screen directly and the third goes through
                // loadadmobads2.
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Rizzle_Downloader_Activity.this))
                    loadadmobads2( Howtouse_Rizzle.class);
                else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Rizzle_Downloader_Activity.this))
                    loadadmobads2( Howtouse_Rizzle.class);
                else
                    Constant.CallIntent(Rizzle_Downloader_Activity.this,  Howtouse_Rizzle.class);

            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the downloads screen directly, without counting a click and without the ad
                // gate.
                Intent mIntent = new Intent(Rizzle_Downloader_Activity.this, MyDownloadActivity.class);
                mIntent.putExtra("path", "Rizzle");
                startActivity(mIntent);

            }
        });

        ImageView Backbtn = findViewById(R.id.backfb);
        Backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Galdetec_Const.btn_click++;

                // With no back interstitial id configured, this path never tries an ad and goes
                // straight to finish1. The click is still counted first.
                if (!Constant.getinter_Back(Rizzle_Downloader_Activity.this).equals("")) {
                    if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(Rizzle_Downloader_Activity.this)) {
                        loadadmobads1();
                    } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(Rizzle_Downloader_Activity.this)) {
                        loadadmobads1();
                    } else {
                        finish1();
                    }
                } else {
                    finish1();
                }
            }
        });

        RelativeLayout past = findViewById(R.id.past);

        past.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The same button toggles: a non-empty field is cleared, and an empty field
                    // receives the first clipboard item.
                    if (inputURl.getText().toString().length() != 0) {
                        inputURl.getText().clear();
                    } else {
                        ClipboardManager clipb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData pasteData = clipb.getPrimaryClip();
                        if (pasteData != null) {
                            // ClipData.Item.getText can return null for non-text clips; the
                            // resulting exception is swallowed by the empty catch, and the field
                            // stays empty.
                            String pasteText = pasteData.getItemAt(0).getText().toString();
                            inputURl.setText(pasteText);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });


        RelativeLayout downloadBtn = findViewById(R.id.download);

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw field text is the URL CallGetRizzle fetches; an empty field only shows a
                // toast.
                downloadurls = inputURl.getText().toString();
                if (downloadurls.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter link", Toast.LENGTH_SHORT).show();
                } else if (downloadurls.contains("youtube") || downloadurls.contains("youtu") || downloadurls.contains("blogger") || downloadurls.contains("blogspot")) {
                    // Unsupported links are ignored
                } else {
                    // AsyncTask.execute runs doInBackground off the main thread and then
                    // onPostExecute back on the main thread.
                    new CallGetRizzle().execute(inputURl.getText().toString());
                }
            }
        });
    }

    /**
     * Lists the direct children of a folder, files and subfolders alike, in the order
     * File.listFiles returns them; a missing or unreadable folder gives an empty list. As a side
     * effect it sets the static latestvideoindex to size minus one, so four entries give 3, and it
     * leaves that value unchanged when the list is empty.
     */
    public static List<File> getAllFiles(String paramFile) {

        List<File> fileList = new ArrayList<>();
        File[] files;

        File file = new File(paramFile);
        if (file.listFiles() != null) {
            files = file.listFiles();

            for (File file_ : files) {
                fileList.add(file_);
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
     * Returns to Downloader_Activity below; CLEAR_TOP takes this one off the back stack.
     */
    private void finish1() {
        Constant.CallIntent(Rizzle_Downloader_Activity.this, Downloader_Activity.class);
    }

    /**
     * super is not called; back always returns to Downloader_Activity through finish1 or the ad,
     * and unlike the back button it does not count as a click.
     */
    @Override
    public void onBackPressed() {
        if (!Constant.getinter_Back(this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobads1();
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(this)) {
                loadadmobads1();
            } else {
                finish1();
            }
        } else {
            finish1();
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only receivers whose download has not completed are still in the list at this point,
        // because each one removes itself when its completion broadcast arrives.
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Tries to load and show the back interstitial, and every outcome ends in finish1: offline,
     * ads off, no ad id, load failure, failure to show, dismissal, or the screen no longer being
     * started when loading ends.
     */
    public void loadadmobads1() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(this).equals("")) {
                    // A non-cancelable dialog covers the screen while the ad loads. Both load
                    // callbacks dismiss it, so it cannot be left open.
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();


                    InterstitialAd.load(this, Constant.getinter_Back(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            // isintertial_loaded is shared state that is set here and cleared on
                            // dismissal; within this screen only the back path sets it.
                            Galdetec_Const.isintertial_loaded = true;
                            dialog.dismiss();
                            // If the screen is no longer started when loading ends, the ad is kept
                            // but not shown, and the user goes on without it.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Rizzle_Downloader_Activity.this);
                            } else {
                                finish1();
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    Galdetec_Const.isintertial_loaded = false;
                                    // Resetting both counters restarts the gate, so the next ad
                                    // needs the seconds or click threshold to be reached again
                                    // from zero.
                                    Galdetec_Const.start_admob = 0;
                                    Galdetec_Const.btn_click = 0;
                                    // runOnUiThread runs finish1 at once when already on the main
                                    // thread and otherwise posts it there.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish1();
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    Log.d("ORANGEEE", "The ad failed." + adError.getMessage());
                                    finish1();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Dropping the reference once the ad is shown keeps a shown ad
                                    // from being shown again.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // A failed load clears any earlier ad, hides the loading dialog, and
                            // navigates on without an ad.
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
     * Follows the same flow as loadadmobads1, but uses the second interstitial id and opens the
     * caller's destination class with Constant.CallIntent in every outcome. Unlike the back path,
     * it does not touch isintertial_loaded.
     */
    public void loadadmobads2(Class<?> navactivity) {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                Log.d("ORANGEE3232", "sec: " + Galdetec_Const.start_admob);
                if (!Constant.getinter_SECCOND(this).equals("")) {
                    final Dialog dialog = new Dialog(this);
                    dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_SECCOND(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            dialog.dismiss();
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Rizzle_Downloader_Activity.this);
                            } else {
                                Constant.CallIntent(Rizzle_Downloader_Activity.this, navactivity);
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The counters are reset only after a dismissal, not
                                            // on a load or show failure, so a failed ad leaves the
                                            // gate open for the next tap.
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            Constant.CallIntent(Rizzle_Downloader_Activity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    Constant.CallIntent(Rizzle_Downloader_Activity.this, navactivity);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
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
                            Constant.CallIntent(Rizzle_Downloader_Activity.this, navactivity);
                        }
                    });
                } else {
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
     * Fetches the pasted page as a Jsoup Document in the background, then on the main thread
     * extracts the video URL and starts the download. rizzleDoc holds the same Document that
     * onPostExecute receives as its parameter.
     */
    public class CallGetRizzle extends AsyncTask<String, Void, Document> {
        Document rizzleDoc;

        @Override
        protected Document doInBackground(String... strings) {


            try {
                // On an IOException rizzleDoc stays null and null is returned. onPostExecute then
                // hits a NullPointerException, and its catch shows a message.
                rizzleDoc = Jsoup.connect(strings[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }
            return rizzleDoc;
        }

        @Override
        protected void onPostExecute(Document document) {

            try {
                // last() returns null when no script tag has this id. The resulting exception is
                // caught below, which shows a message.
                String jsonContent =
                        rizzleDoc.select("script[id=\"__NEXT_DATA__\"]").last().html();
                // A script tag with an empty body shows the Please try other video message instead
                // of being parsed.
                if (!jsonContent.equals("")) {
                    JSONObject jsonObject = new JSONObject(jsonContent);
                    // Expected path is props.pageProps.post.video.originalUrl. Any missing key
                    // throws JSONException, which is caught below.
                    JSONObject pageProps = jsonObject.getJSONObject("props").getJSONObject("pageProps");
                    JSONObject postInfo = pageProps.getJSONObject("post");
                    JSONObject video = postInfo.getJSONObject("video");

                    downloadurls = String.valueOf(video.get("originalUrl"));
                    Log.e("onPostExecute: ", downloadurls);

                    // An empty originalUrl skips the download without any message.
                    if (!downloadurls.equals("")){
                        Toast.makeText(Rizzle_Downloader_Activity.this, "Download Started", Toast.LENGTH_SHORT).show();
                        DownloadManager downloadManager = (DownloadManager) getLayoutInflater().getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uri = Uri.parse(downloadurls);

                        // The request allows mobile and Wi-Fi but not roaming. The file goes into
                        // the folder that onCreate lists, named rizzle_ followed by the current
                        // time in milliseconds and .mp4.
                        DownloadManager.Request request = new DownloadManager.Request(uri)
                                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                                .setAllowedOverRoaming(false)
                                .setTitle("rizzle_" + System.currentTimeMillis()).
                                        setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/All Video Downloader/Rizzle/rizzle_" + System.currentTimeMillis() + ".mp4");
                        // Each enqueue overwrites downloadID; the receiver below keeps its own id.
                        downloadID = downloadManager.enqueue(request);
                        final long enqueuedID = downloadID;

                        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

                        BroadcastReceiver receiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                // ACTION_DOWNLOAD_COMPLETE is broadcast for every download that
                                // finishes, so this id check ignores all other downloads; -1 is
                                // used when the extra is absent.
                                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                                if (enqueuedID == id) {
                                    // Utils.isDownloadSaved, given this id, decides whether the
                                    // completed or failed message is shown.
                                    boolean saved = Utils.isDownloadSaved(downloadManager, id);
                                    Toast.makeText(context, saved ? "Download completed" : "Download failed", Toast.LENGTH_SHORT).show();
                                    progress.setVisibility(View.GONE);
                                    display_video.setVisibility(View.GONE);

                                    // Unregistering after the first match stops this receiver from
                                    // handling later completions; onDestroy unregisters the rest.
                                    context.unregisterReceiver(this);
                                    receivers.remove(this);
                                }
                            }
                        };
                        receivers.add(receiver);
                        registerReceiver(receiver, intentFilter);

                        // The progress view stays visible until the matching completion broadcast
                        // hides it.
                        progress.setVisibility(View.VISIBLE);
                        display_video.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(Rizzle_Downloader_Activity.this, "Please try other video", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(Rizzle_Downloader_Activity.this, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
            }


        }
    }
}
