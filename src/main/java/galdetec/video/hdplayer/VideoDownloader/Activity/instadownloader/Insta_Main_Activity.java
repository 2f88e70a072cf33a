/*
 * Lets the user fetch a post's photos or videos from a link that is typed into a text field,
 * pasted from the clipboard or shared into the activity, and lists the files already saved in the
 * Insta download folder. A link passes from onLoginClick or handleSendText through a host check to
 * callDownload. callDownload strips the query, appends "?__a=1" and hands the URL and stored
 * session values to commonClassForAPI. The shared instaObserver then parses the JSON reply and
 * passes each media URL to a Utils download call. Back navigation and the how-to screen go through
 * interstitial ad helpers that check online state, stored ad settings and the shared
 * Galdetec_Const counters, then navigate once the ad is dismissed or fails. The click handlers and
 * the observer callbacks share the progress view, the saved-file list and the text field.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.instadownloader;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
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
import android.widget.Switch;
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
import galdetec.video.hdplayer.VideoDownloader.Activity.Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Adapter.InstaStoriesListAdapter;
import galdetec.video.hdplayer.VideoDownloader.Api.CommonClassForAPI;
import galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel.FBStoryModel.NodeModel;
import galdetec.video.hdplayer.VideoDownloader.model.Edge;
import galdetec.video.hdplayer.VideoDownloader.model.EdgeSidecarToChildren;
import galdetec.video.hdplayer.VideoDownloader.model.ResponseModel;
import galdetec.video.hdplayer.VideoDownloader.util.AppLangSessionManager;
import galdetec.video.hdplayer.VideoDownloader.util.SharePrefs;
import galdetec.video.hdplayer.VideoDownloader.util.Utils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every handler and the observer use views looked up in onCreate, so they assume onCreate has run.
 * The ad helpers all write the interstitial they load into the same mInterstitialAd field.
 */
public class Insta_Main_Activity extends AppCompatActivity {

    /**
     * Written by getAllFiles as the number of directory entries minus one and then passed to
     * DownloadList_Adapter. It is static, so every instance and every caller of getAllFiles share
     * it. Three entries make it 2, and an empty folder leaves its previous value, which starts at
     * 0.
     */
    private static int latestvideoindex;
    /**
     * Scratch holders for the current media URL in instaObserver.onNext; each is reset to "" right
     * after its download is started.
     */
    public String VideoUrl, PhotoUrl;
    ImageView LLOpeninsta;
    RelativeLayout download;
    RecyclerView display_video;
    TextView canDD;
    LinearLayout howtouse;
    /**
     * Ad container area that onCreate hides when the device is offline or when the stored id for
     * the chosen ad kind is empty.
     */
    RelativeLayout ccc;
    private EditText etText;
    private ImageView imBack, imInfo;
    private ClipboardManager clipBoard;
    /**
     * progress is shown while a request runs and is hidden by callDownload when offline, or by the
     * observer's onError or onComplete.
     */
    private RelativeLayout loginBtn1, progress;
    private RelativeLayout tvPaste;
    public Activity activity;
    /**
     * Regular files found in the Insta download folder; it is filled once in onCreate and is not
     * refreshed in onResume.
     */
    public ArrayList<File> arraylist_download=new ArrayList<>();
    Context context;
    InstaStoriesListAdapter storiesListAdapter;
    private Switch SwitchLogin;
    ImageView backfb;
    CommonClassForAPI commonClassForAPI;
    private FrameLayout nativelay;
    private LinearLayout banner_native;
    AppLangSessionManager appLangSessionManager;

    /**
     * Public Downloads directory plus "/All Video Downloader/Insta", built in onCreate.
     */
    private String path;
    /**
     * Last interstitial loaded by any ad helper; it is set to null once the ad has shown or when a
     * load fails, so each ad needs a fresh load.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_main);
        // activity is used by commonClassForAPI, Utils calls and the observer's toasts, so it is
        // set before anything that can reach them.
        activity = this;

        tvPaste = findViewById(R.id.tv_paste);

        loginBtn1 = findViewById(R.id.login_btn1);
        howtouse=findViewById(R.id.howtouse);
        download=findViewById(R.id.download);
        display_video=findViewById(R.id.display_video);


        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each counted click moves the shared counter toward the getButton_click_no
                // threshold that the ad gating in this class compares against.
                Galdetec_Const.btn_click++;
                Intent intent=new Intent(Insta_Main_Activity.this, MyDownloadActivity.class);
                // MyDownloadActivity receives "Insta" under the "path" extra.
                intent.putExtra("path","Insta");
                startActivity(intent);
            }
        });

        ccc = findViewById(R.id.ccc);
        progress = findViewById(R.id.progress);
        SwitchLogin = findViewById(R.id.SwitchLogin);
        etText = findViewById(R.id.et_text);

        // Needs activity, which is assigned at the start of onCreate; a shared link below is
        // fetched through it.
        commonClassForAPI = CommonClassForAPI.getInstance(activity);
        // etText, progress and display_video are looked up above, so a shared link can already be
        // processed here, before the rest of the setup runs.
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only a plain-text ACTION_SEND is acted on. An image share matches the second branch but
        // does nothing, and any other launch leaves the field as it is.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSendText(intent);
            } else if (type.startsWith("image/")) {
            }
        }

        backfb = findViewById(R.id.backfb);
        nativelay = findViewById(R.id.nativelay);
        banner_native = findViewById(R.id.banner_native);
        LLOpeninsta = findViewById(R.id.LLOpeninsta);
        ccc = findViewById(R.id.ccc);

        // Chooses the ad for the ccc area. Offline, ccc is hidden. With the ad status "on", an
        // is_rectbanner value of "false" selects a medium native ad and any other value selects a
        // banner. Each is loaded only if its stored id is non-empty, and otherwise ccc is hidden.
        // With any other ad status nothing is loaded and ccc stays visible.
        if (Constant.isOnline(this)){
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")){
                if (Constant.isOnline(this)){
                    if (Constant.getis_rectbanner(this).equalsIgnoreCase("false")) {
                        if (!Constant.getsmalltive(this).equalsIgnoreCase("")) {
                            Constant.load_Medium_NativeAds(this, nativelay, banner_native);
                        }else {
                            ccc.setVisibility(View.GONE);
                        }
                    } else {
                        if (!Constant.getBannner(this).equalsIgnoreCase("")) {
                            Constant.MediumBanner(this, banner_native);
                        }else {
                            ccc.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }else {
            ccc.setVisibility(View.GONE);
        }

        display_video.setVisibility(View.VISIBLE);
        // The folder is listed only here, so files saved while the activity is open appear only
        // when it is created again.
        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/All Video Downloader/Insta";
        Log.d("KESTREL", "onCreate: " + path);
        // Each getAllFiles call lists the folder again and rewrites latestvideoindex. Only regular
        // files go into arraylist_download. The adapter is set only when at least one file was
        // found, so an empty folder leaves the RecyclerView without an adapter.
        if (getAllFiles(path).size() > 0) {
            Log.d("KESTREL", "onCreate: " + path);
            for (File file :getAllFiles(path)) {
                if (file.isFile()) {
                    arraylist_download.add(file);
                    Log.d("KESTREL111", "" + file.getName());
                    Log.d("KESTREL111", "" + file.lastModified());
                }
            }
            display_video.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            if (arraylist_download.size()>0)
            {
                display_video.setAdapter(new DownloadList_Adapter(this, arraylist_download, latestvideoindex));
            }
        }

        // An interstitial comes before Howtouse_insta once either threshold is reached:
        // start_admob at least getAD_SECOND, or the click counter at least getButton_click_no. For
        // example, with a click threshold of 3 and start_admob below its threshold, the third
        // counted click goes through loadadmobads2 and earlier clicks open the screen directly.
        // Both counters are reset only when an ad is dismissed.
        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Galdetec_Const.btn_click++;
                if (Galdetec_Const.start_admob>=Constant.getAD_SECOND(Insta_Main_Activity.this)){
                    loadadmobads2(Howtouse_insta.class);
                }else {
                    if (Galdetec_Const.btn_click>=Constant.getButton_click_no(Insta_Main_Activity.this)){
                        loadadmobads2(Howtouse_insta.class);
                    }else {
                        Constant.CallIntent(Insta_Main_Activity.this, Howtouse_insta.class);
                    }
                }
            }
        });

        // initViews needs activity and the views looked up above; it wires the fetch and paste
        // buttons and caches the clipboard service.
        Utils.createFileFolder();
        initViews();

        // Opens the app through an android-app URI; if no activity handles it, startActivity
        // throws and the catch shows "App not found".
        LLOpeninsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("android-app://" + "com.instagram.android"));
                    startActivity(intent1);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(Insta_Main_Activity.this, "App not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Uses the same gating as onBackPressed: an ad through loadadmobads1 only when the back ad
        // id is non-empty and a threshold is reached, otherwise finish1 directly.
        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Galdetec_Const.btn_click++;
                if (!Constant.getinter_Back(Insta_Main_Activity.this).equals("")) {
                    if(Galdetec_Const.start_admob>=Constant.getAD_SECOND(Insta_Main_Activity.this)){
                        loadadmobads1();
                    }else {
                        if (Galdetec_Const.btn_click>=Constant.getButton_click_no(Insta_Main_Activity.this)){
                            loadadmobads1();
                        }else {
                            finish1();
                        }
                    }
                } else {
                    finish1();
                }
            }
        });
    }

    /**
     * Opens navactivity straight away when offline, when the ad status is not "on", or when the
     * inter_SECCOND id is empty; otherwise it loads an interstitial first. While the ad loads, a
     * non-cancelable dialog covers the screen, and both load callbacks dismiss it before moving
     * on.
     */
    public void loadadmobads2(Class<?> navactivity) {
        if (Constant.isOnline(Insta_Main_Activity.this)) {
            if (Constant.getAD_STATUS(Insta_Main_Activity.this).equalsIgnoreCase("on")) {
                Log.d("ORANGEE3232", "sec: " + Galdetec_Const.start_admob);
                if (!Constant.getinter_SECCOND(Insta_Main_Activity.this).equals("")) {
                    Dialog dialog = new Dialog(Insta_Main_Activity.this);
                    dialog.setContentView(LayoutInflater.from(Insta_Main_Activity.this).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    // Makes the dialog window's own background transparent so only the
                    // ad_load_dialog layout is drawn.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(Insta_Main_Activity.this, Constant.getinter_SECCOND(Insta_Main_Activity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd admobInterstitial) {
                            mInterstitialAd = admobInterstitial;
                            dialog.dismiss();
                            // The ad is shown only while the activity is at least STARTED; in the
                            // background the user is sent on to navactivity without it.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Insta_Main_Activity.this);
                            } else {
                                Constant.CallIntent(Insta_Main_Activity.this, navactivity);
                            }
                            // The user reaches navactivity on dismissal and also on a show
                            // failure. Only dismissal resets the two shared counters, so counting
                            // toward the next ad starts from zero.
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            Constant.CallIntent(Insta_Main_Activity.this, navactivity);
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    Constant.CallIntent(Insta_Main_Activity.this, navactivity);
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
                            // A failed load clears the field, removes the dialog and still opens
                            // navactivity, so the click is not lost.
                            mInterstitialAd = null;
                            dialog.dismiss();
                            Constant.CallIntent(Insta_Main_Activity.this, navactivity);
                        }
                    });
                } else {
                    Constant.CallIntent(Insta_Main_Activity.this, navactivity);
                }
            } else {
                Constant.CallIntent(Insta_Main_Activity.this, navactivity);
            }
        } else {
            Constant.CallIntent(Insta_Main_Activity.this, navactivity);
        }
    }

    /**
     * Swaps each "share_sheet" in the shared text for "copy_link", puts the result in the field
     * and passes it to linkcopy. A share without EXTRA_TEXT is ignored.
     */
    void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            String shareText = sharedText.replace("share_sheet", "copy_link");
            Log.d("KESTREL", String.valueOf(shareText));
            etText.setText(shareText);
            linkcopy(shareText);
        }
    }

    private void linkcopy(String shareText) {
        try {
            Utils.createFileFolder();
            final String host = new URL(shareText).getHost();
            Log.e("initViews: ", host);
            if (host.equals("www.instagram.com")) {
                callDownload(shareText);
            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the directory's entries, files and subfolders alike, in the order listFiles gives
     * them. A missing or unreadable folder makes listFiles return null and yields an empty list.
     * As a side effect, a non-empty result sets latestvideoindex to its size minus one.
     */
    public static List<File> getAllFiles(String param) {
        List<File> files = new ArrayList<>();
        File parentDirectory = new File(param);
        // listFiles runs once for the null check and again for the loop, so the folder is read
        // twice.
        if (parentDirectory.listFiles() != null) {
            for (File file : parentDirectory.listFiles()) {
                files.add(file);
            }
        }
        Log.d("ORANGE", "getAllFiles: " + files.size());
        if (files.size()>0){
            latestvideoindex=files.size()-1;
            Log.d("ORANGE", "latestvideoindex: " + latestvideoindex);
        }

        return files;
    }

    @Override
    public void onResume() {
        // Runs after onCreate and on every return to the activity, so a link copied elsewhere is
        // placed in the field by PasteText without a tap.
        super.onResume();
        activity = this;
        context = this;
        clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        PasteText();
    }

    private void initViews() {
        clipBoard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // The ISSHOWHOWTOINSTA flag is written as true the first time and left alone afterwards.
        if (!SharePrefs.getInstance(activity).getBoolean(SharePrefs.ISSHOWHOWTOINSTA)) {
            SharePrefs.getInstance(activity).putBoolean(SharePrefs.ISSHOWHOWTOINSTA, true);
        }

        loginBtn1.setOnClickListener(view -> {
            // The saved-file list is hidden while a fetch runs; onComplete (or callDownload when
            // offline) shows it again.
            display_video.setVisibility(View.GONE);
            onLoginClick(view);
        });
        tvPaste.setOnClickListener(this::onPasteClick);
    }

    /**
     * Checks run in order: an empty field gets the enter-URL toast, text not matching
     * Patterns.WEB_URL gets the invalid-URL toast, and anything else goes to GetInstagramData for
     * the host check.
     */
    public void onLoginClick(View view) {
        String url = etText.getText().toString();
        if (url.equals("")) {
            Utils.setToast(activity, getResources().getString(R.string.enter_url));
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        } else {
            GetInstagramData();
        }
    }


    public void onPasteClick(View view) {
        PasteText();
    }

    public void onOpenAppClick(View view) {
        Utils.OpenApp(activity, "com.instagram.android");
    }


    /**
     * Applies the same host rule as linkcopy. A MalformedURLException from new URL is caught and
     * printed before the progress view is touched.
     */
    private void GetInstagramData() {
        try {
            Utils.createFileFolder();
            final String host = new URL(etText.getText().toString()).getHost();
            Log.e("initViews: ", host);
            if (host.equals("www.instagram.com")) {
                // The progress view goes up before the request, and onError or onComplete hides
                // it (callDownload does when offline).
                progress.setVisibility(View.VISIBLE);
                callDownload(etText.getText().toString());


            } else {
                Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void PasteText() {
        try {
            if (clipBoard.hasPrimaryClip()) {
                if (clipBoard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipData.Item item = clipBoard.getPrimaryClip().getItemAt(0);
                    if (item.getText().toString().contains("instagram.com")) {
                        etText.setText(item.getText().toString());
                    }
                } else {
                    if (clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                        etText.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*---------------------Create url witout parameter--------------------*/
    private String getUrlWithoutParameters(String url) {
        try {
            URI uri = new URI(url);
            return new URI(uri.getScheme(), uri.getAuthority(),
                    uri.getPath(), null, uri.getFragment()).toString();

        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        }
        return "";
    }

    private void callDownload(String targetUrl) {
        Log.d("KESTRELII", "callDownload: " + targetUrl);
        targetUrl = getUrlWithoutParameters(targetUrl) + "?__a=1";
        try {
            // Offline, no observer callback will run, so this branch itself hides progress and
            // shows the saved-file list again.
            if (!new Utils(activity).isNetworkAvailable()) {
                Utils.setToast(activity, getResources().getString(R.string.no_net_conn));
                progress.setVisibility(View.GONE);
                display_video.setVisibility(View.VISIBLE);
            } else if (commonClassForAPI != null) {
                progress.setVisibility(View.VISIBLE);
                // Passes the shared instaObserver, the URL and a "ds_user_id=…; sessionid=…"
                // string built from the values stored under SharePrefs.USERID and
                // SharePrefs.SESSIONID. When commonClassForAPI is null, neither branch runs and no
                // request is made.
                commonClassForAPI.callResult(instaObserver, targetUrl, "ds_user_id=" + SharePrefs.getInstance(activity).getString(SharePrefs.USERID) + "; sessionid=" + SharePrefs.getInstance(activity).getString(SharePrefs.SESSIONID));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    public String getImageFilenameFromURL(String urlStr) {
        try {
            URL url = new URL(urlStr);
            File image = new File(url.getPath());
            return image.getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() + ".png";
    }


    /**
     * Follows the same rule as getImageFilenameFromURL, with ".mp4" as the fallback extension.
     */
    public String getVideoFilenameFromURL(String urlStr) {
        try {
            URL url = new URL(urlStr);
            File video = new File(url.getPath());
            return video.getName();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() + ".mp4";
    }

    /**
     * Handles the JSON returned for a post. Any missing level in graphql.shortcode_media throws a
     * null pointer that the catch reports as no media, so nothing is downloaded and onComplete
     * does not tell of a download.
     */
    private DisposableObserver<JsonObject> instaObserver = new DisposableObserver<JsonObject>() {
        // Set by onNext's catch, then read and cleared by onComplete, so a reply without media
        // suppresses only the completion toast that follows it. onError does not touch it.
        private boolean noMedia;

        @Override
        public void onNext(JsonObject s) {

            try {
                Log.e("onNext: ", s.toString());
                // The whole reply is mapped onto ResponseModel; the carousel branch below is taken
                // only when getEdge_sidecar_to_children is non-null.
                ResponseModel responseModel = new Gson().fromJson(s.toString(), new TypeToken<ResponseModel>() {
                }.getType());
                EdgeSidecarToChildren edgeSidecarToChildren = responseModel.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                // check has multiple photo
                if (edgeSidecarToChildren != null) {
                    //multiple photo
                    List<Edge> graphModels = edgeSidecarToChildren.getEdges();
                    // Starts one download per carousel item in edge order, choosing video or photo
                    // by isIs_video. An exception on any item ends the loop: earlier items are
                    // already started, later ones are skipped, and the catch reports no media.
                    for (int i = 0; i < graphModels.size(); i++) {
                        if (graphModels.get(i).getNode().isIs_video()) {
                            //Download Multiple Video
                            VideoUrl =graphModels.get(i).getNode().getVideo_url();
                            // Carousel videos go through startDownloadHidingProgress, which is also given
                            // the progress view. All other paths use startDownload.
                            Utils.startDownloadHidingProgress(VideoUrl, Utils.RootDirectoryInsta, activity, getVideoFilenameFromURL(VideoUrl),progress);
                            etText.setText("");
                            VideoUrl = "";
                        } else {
                            //Download Multiple Photo
                            PhotoUrl = graphModels.get(i).getNode().getDisplay_resources().get(graphModels.get(i).getNode().getDisplay_resources().size() - 1).getSrc();
                            Utils.startDownload(PhotoUrl, Utils.RootDirectoryInsta, activity, getImageFilenameFromURL(PhotoUrl));
                            PhotoUrl = "";
                            etText.setText("");
                        }
                    }
                } else {
                    // check has video or photo
                    if (responseModel.getGraphql().getShortcode_media().isIs_video()) {
                        //Download single video
                        VideoUrl =responseModel.getGraphql().getShortcode_media().getVideo_url();
                        Utils.startDownload(VideoUrl, Utils.RootDirectoryInsta, activity, getVideoFilenameFromURL(VideoUrl));
                        VideoUrl = "";
                        etText.setText("");
                    } else {

                        //Download single photo
                        PhotoUrl = responseModel.getGraphql().getShortcode_media().getDisplay_resources().get(responseModel.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                        Utils.startDownload(PhotoUrl, Utils.RootDirectoryInsta, activity, getImageFilenameFromURL(PhotoUrl));
                        PhotoUrl = "";
                        etText.setText("");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Marks this reply so that onComplete skips its "Download completed" toast.
                noMedia = true;
                Utils.setToast(activity, getResources().getString(R.string.no_media_on_post));
            }
        }

        @Override
        public void onError(Throwable e) {

            // Only the progress view is hidden; the field keeps its text so the same link can be
            // tried again.
            progress.setVisibility(View.GONE);

            e.printStackTrace();
        }

        @Override
        public void onComplete() {

            // The toast fires when the response stream completes, which is not tied to the file
            // downloads started in onNext; a reply without media was already reported there.
            if (!noMedia) {
                Toast.makeText(activity, " Download completed", Toast.LENGTH_SHORT).show();
            }
            noMedia = false;
            progress.setVisibility(View.GONE);
            display_video.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels the observer's subscription, so a reply that arrives after the
        // activity is gone does not reach its views.
        instaObserver.dispose();
    }

    /**
     * Replaces the locale in the configuration of the activity's Resources. Strings looked up
     * afterwards use it, while views that are already inflated keep their text.
     */
    public void setLocale(String language) {
        Locale mylocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = mylocale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onBackPressed() {
        Galdetec_Const.btn_click++;
        if (!Constant.getinter_Back(this).equals("")){
            if (Galdetec_Const.start_admob>=Constant.getAD_SECOND(this)){
                loadadmobads1();

            }else {
                if (Galdetec_Const.btn_click>=Constant.getButton_click_no(this)){
                    loadadmobads1();
                }else {
                    finish1();
                }
            }

        }else {
            finish1();
        }
    }

    /**
     * Starts Downloader_Activity without calling finish(), so this activity stays in the back
     * stack beneath it.
     */
    private void finish1(){
        startActivity(new Intent(Insta_Main_Activity.this, Downloader_Activity.class));
    }

    /**
     * Expects mInterstitialAd to be loaded already. Unlike the load helpers, it ends with finish()
     * rather than finish1, both on dismissal and on a show failure. Outside STARTED it shows
     * nothing but still attaches the callback.
     */
    public void showadmob() {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            mInterstitialAd.show(Insta_Main_Activity.this);
        }
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Galdetec_Const.start_admob=0;
                        Galdetec_Const.btn_click=0;
                        finish();
                    }
                });

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("TAG", "The ad failed to show.");
                finish();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
    }
    /**
     * Back-navigation ad: it follows the steps of loadadmobads2 but uses the inter_Back id and
     * ends in finish1 on every path. Galdetec_Const.isintertial_loaded is true from a successful
     * load until the ad is dismissed.
     */
    public void loadadmobads1() {
        if (Constant.isOnline(Insta_Main_Activity.this)) {
            if (Constant.getAD_STATUS(Insta_Main_Activity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(Insta_Main_Activity.this).equals("")) {
                    Dialog dialog = new Dialog(Insta_Main_Activity.this);
                    dialog.setContentView(LayoutInflater.from(Insta_Main_Activity.this).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(Insta_Main_Activity.this, Constant.getinter_Back(Insta_Main_Activity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd admobInterstitial) {
                            mInterstitialAd = admobInterstitial;
                            Galdetec_Const.isintertial_loaded=true;
                            dialog.dismiss();
                            // In the background the ad is not shown and finish1 runs at once; the
                            // callback is still attached to the loaded ad.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show(Insta_Main_Activity.this);
                            } else {
                                finish1();
                            }
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    Galdetec_Const.isintertial_loaded=false;
                                    Galdetec_Const.start_admob=0;
                                    Galdetec_Const.btn_click=0;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish1();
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
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            Log.d("ORANGEEE", "The ad failed." + loadAdError.getMessage());
                            dialog.dismiss();
                            finish1();
                        }
                    });
                }else {
                    finish1();
                }
            }else {
                finish1();
            }
        }else {
            finish1();
        }
    }


    /**
     * Works like showadmob but continues to CallIntent1 with navactivity and pos on dismissal or a
     * show failure; mInterstitialAd must already hold a loaded ad.
     */
    public void showadmob1(Class<?> navactivity, int pos) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            mInterstitialAd.show(Insta_Main_Activity.this);
        }
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Galdetec_Const.start_admob=0;
                        Galdetec_Const.btn_click=0;
                        CallIntent1(Insta_Main_Activity.this, navactivity, pos);

                    }
                });

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("TAG", "The ad failed to show.");
                CallIntent1(Insta_Main_Activity.this, navactivity, pos);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    /**
     * Uses the same checks and loading dialog as loadadmobads2, but shows the ad without the
     * lifecycle check and continues through CallIntent1 with pos on every path.
     */
    public void loadadmobads(Class<?> navactivity, int pos) {
        if (Constant.isOnline(Insta_Main_Activity.this)) {
            if (Constant.getAD_STATUS(Insta_Main_Activity.this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_SECCOND(Insta_Main_Activity.this).equals("")) {
                    Dialog dialog = new Dialog(Insta_Main_Activity.this);
                    dialog.setContentView(LayoutInflater.from(Insta_Main_Activity.this).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(Insta_Main_Activity.this, Constant.getinter_SECCOND(Insta_Main_Activity.this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd admobInterstitial) {
                            mInterstitialAd = admobInterstitial;
                            dialog.dismiss();
                            mInterstitialAd.show(Insta_Main_Activity.this);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("TAG", "The ad was dismissed.");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Galdetec_Const.start_admob=0;
                                            Galdetec_Const.btn_click=0;
                                            CallIntent1(Insta_Main_Activity.this, navactivity, pos);

                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.d("TAG", "The ad failed to show.");
                                    CallIntent1(Insta_Main_Activity.this, navactivity, pos);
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
                            mInterstitialAd = null;
                            dialog.dismiss();
                            CallIntent1(Insta_Main_Activity.this, navactivity, pos);
                        }
                    });
                } else {
                    CallIntent1(Insta_Main_Activity.this, navactivity, pos);
                }

            } else {
                CallIntent1(Insta_Main_Activity.this, navactivity, pos);
            }
        } else {
            CallIntent1(Insta_Main_Activity.this, navactivity, pos);
        }
    }

    /**
     * List sent by CallIntent1 under the "ImageDataFile" extra.
     */
    private ArrayList<File> fileArrayList;
    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an instance of mClass already in the task and clears the
     * activities above it. fileArrayList travels as a Serializable extra under "ImageDataFile",
     * and pos goes under "Position".
     */
    public void CallIntent1(Context context, Class<?> mClass, int pos) {
        Intent mIntent = new Intent(context, mClass);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("ImageDataFile", fileArrayList);
        mIntent.putExtra("Position", pos);
        context.startActivity(mIntent);
    }

    public void fbUserListClick(int pos, NodeModel Model) {
    }
}
