/*
 * Runs the screen that takes a pasted post link, fetches its page and starts a download of the
 * video that the page names. onCreate binds views and picks a native ad or a banner for the ad
 * slot, or hides the slot. It then lists files already saved in the download folder through
 * getAllFiles, which also sets the shared latestvideoindex that is passed to the list adapter.
 * onResume refills the link field from the clipboard. The download button checks the text, then
 * GetSharechatData hands it to CallGetShareChatData, which loads the page off the main thread with
 * Jsoup and reads the video address from its meta tags before calling Utils.startDownload.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.sharechatdownloader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader.DownloadList_Adapter;
import galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader.MyDownloadActivity;
import galdetec.video.hdplayer.VideoDownloader.Activity.Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Api.CommonClassForAPI;
import galdetec.video.hdplayer.VideoDownloader.util.AppLangSessionManager;
import galdetec.video.hdplayer.VideoDownloader.util.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ShareChat_Downloader_Activity extends AppCompatActivity {
    /**
     * Set from the fetched page and cleared again once a download has been started.
     */
    public String VideoUrl;
    EditText etText;
    RelativeLayout tvPaste;
    TextView tittle, tvAppName, tvHowTo1, tvHowTo3, tvHowToHeadOne, tvHowToHeadTwo;
    ImageView imBack, imInfo, imAppIcon, imHowto1, imHowto2, imHowto3, imHowto4, backfb, LLOpenApp;
    private ClipboardManager clipBoard;
    LinearLayout LLHowToOne, LLHowToLayout;
    CommonClassForAPI commonClassForAPI;
    RelativeLayout progress, loginBtn1,mainly;

    RecyclerView display_video;
    ShareChat_Downloader_Activity activity;
    AppLangSessionManager appLangSessionManager;
    private RelativeLayout download;
    private LinearLayout howtouse;
    private String path;
    /**
     * Static, so one value is shared by every instance; it keeps the index from the last non-empty
     * listing, and an empty folder leaves the old value in place.
     */
    private static int latestvideoindex;
    /**
     * Only regular files from the download folder, in listFiles order; onCreate leaves out
     * directories.
     */
    public ArrayList<File> arraylist_download = new ArrayList<>();
    private InterstitialAd mInterstitialAd;


    public AdView adView;
    private RelativeLayout ccc;
    LinearLayout bannerad;
    FrameLayout nativelay;
    private LinearLayout banner_native;

    private Dialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharechat);

        loginBtn1 = findViewById(R.id.login_btn1);
        nativelay = findViewById(R.id.nativelay);
        tvPaste = findViewById(R.id.tv_paste);
        etText = findViewById(R.id.et_text);
        LLOpenApp = findViewById(R.id.LLOpenApp);
        mainly = findViewById(R.id.mainly);
        tittle = findViewById(R.id.tittle);
        backfb = findViewById(R.id.backfb);
        progress = findViewById(R.id.progress);
        display_video = findViewById(R.id.display_video);
        howtouse = findViewById(R.id.howtouse);
        download = findViewById(R.id.download1);
        banner_native = findViewById(R.id.banner_native);
        ccc = findViewById(R.id.ccc);


        // When online with ads "on", is_rectbanner "false" selects a native ad and any other value
        // a banner; an empty unit id for that choice hides ccc. Offline also hides it, while
        // online with ads not "on" leaves ccc as the layout sets it.
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (Constant.isOnline(this)) {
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


        backfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon and the system back button both go to Downloader_Activity through
                // CallIntent.
                Constant.CallIntent(ShareChat_Downloader_Activity.this, Downloader_Activity.class);
            }
        });

        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareChat_Downloader_Activity.this, Howtouse_sharechat.class);
                startActivity(intent);
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareChat_Downloader_Activity.this, MyDownloadActivity.class);
                // The extra carries the same folder name, "ShareChatt", that path ends with below.
                intent.putExtra("path", "ShareChatt");
                startActivity(intent);
            }
        });

        display_video.setVisibility(View.VISIBLE);
        // Resolves to the public Downloads folder plus "All Video Downloader/ShareChatt". The list
        // is built only here in onCreate, so new downloads show up when the activity is created
        // again.
        path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/All Video Downloader/" + "ShareChatt";
        Log.d("DEVLOG", "onCreate: " + path);
        // getAllFiles is called twice, once to test for entries and once to loop; each call lists
        // the folder again and sets latestvideoindex again.
        if (getAllFiles(path).size() > 0) {
            Log.d("DEVLOG", "onCreate: " + path);
            for (File f : getAllFiles(path)) {
                if (f.isFile()) {
                    arraylist_download.add(f);
                    Log.d("DEVLOG111", "" + f.getName());
                    Log.d("DEVLOG111", "" + f.lastModified());
                }
            }

            display_video.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // The adapter is attached only when at least one regular file exists; a folder holding
            // only subfolders leaves the list with no adapter.
            if (arraylist_download.size() > 0) {
                // latestvideoindex comes from the full folder listing, directories included, not
                // from arraylist_download.
                DownloadList_Adapter adapter = new DownloadList_Adapter(this, arraylist_download, latestvideoindex);
                display_video.setAdapter(adapter);

            }
        }


        activity = this;
        commonClassForAPI = CommonClassForAPI.getInstance(ShareChat_Downloader_Activity.this);
        Utils.createFileFolder();
        // initViews relies on activity being set just above, since its clipboard lookup and
        // listeners use it.
        initViews();
        appLangSessionManager = new AppLangSessionManager(activity);
        String lang = appLangSessionManager.getLanguage();
        // Applied after setContentView, so text already inflated keeps its earlier language, while
        // later getString calls such as toast messages use the new locale.
        setLocale(lang);
    }


    /**
     * Returns every entry in path, files and directories alike, or an empty list when listFiles
     * returns null, as for a missing folder. Example: three entries give latestvideoindex 2.
     */
    public static List<File> getAllFiles(String path) {
        List<File> arrayList = new ArrayList<>();
        File folder = new File(path);
        if (folder.listFiles() != null) {

            File[] files = folder.listFiles();

            for (File file : files) {
                arrayList.add(file);
            }

        }

        Log.d("ORANGE", "getAllFiles: " + arrayList.size());

        if (arrayList.size() > 0) {
            latestvideoindex = arrayList.size() - 1;
            Log.d("ORANGE", "latestvideoindex: " + latestvideoindex);
        }
        return arrayList;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = this;
        // The clipboard is fetched again on each resume, so a link copied in another app appears
        // when the user comes back.
        clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        PasteText();
    }

    private void initViews() {

        clipBoard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Download button
        loginBtn1.setOnClickListener(view -> {
            String str_url = etText.getText().toString();
                // Empty text and text that is not a web URL each get their own message; only text
                // that Patterns.WEB_URL matches in full goes on to the fetch.
                if (str_url.equals("")) {
                    Utils.setToast(activity, getResources().getString(R.string.enter_url));
                } else {
                    if (!Patterns.WEB_URL.matcher(str_url).matches()) {
                        Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
                    } else {
                        GetSharechatData();
                    }
                }

        });

        // Paste button
        tvPaste.setOnClickListener(view -> {
            PasteText();
        });

        LLOpenApp.setOnClickListener(view -> {
            Utils.OpenApp(activity, "in.mohalla.sharechat");
        });

    }

    @Override
    public void onBackPressed() {

        // Back sends the user to Downloader_Activity instead of finishing this screen.
        Constant.CallIntent(ShareChat_Downloader_Activity.this, Downloader_Activity.class);
    }

    private void GetSharechatData() {
        try {
            Utils.createFileFolder();
            // only ShareChat hosts are accepted
            URL url = new URL(etText.getText().toString());
            // Any host containing "sharechat" passes, subdomains included. Any exception here,
            // such as MalformedURLException for a link with no scheme, asks for a valid link.
            if (url.getHost().contains("sharechat")) {
                // The fetch runs on a background thread; its result comes back to onPostExecute on
                // the main thread.
                new CallGetShareChatData().execute(etText.getText().toString());
            } else {
                // A parsed URL whose host lacks "sharechat" gets the enter-url message, not the
                // invalid-link one.
                Utils.setToast(activity, getResources().getString(R.string.enter_url));
            }

        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(activity, getResources().getString(R.string.enter_valid_url));
        }
    }

    @SuppressLint("StaticFieldLeak")
    class CallGetShareChatData extends AsyncTask<String, Void, Document> {

        /**
         * Stays null when the fetch throws IOException, and that null is what onPostExecute
         * receives.
         */
        Document ShareChatDoc;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... Url) {

            try {
                // Jsoup.connect(...).get() makes a blocking HTTP GET and parses the returned HTML
                // into a Document.
                ShareChatDoc = Jsoup.connect(Url[0]).get();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("ContentValues", "doInBackground: Error");
            }

            return ShareChatDoc;
        }

        @Override
        public void onPostExecute(Document result) {
            try {
                // The last matching meta tag is used. A null document or no match raises
                // NullPointerException, which the outer catch tells the user of.
                VideoUrl = result.select("meta[property=\"og:video:secure_url\"]").last().attr("content");
                Log.e("onPostExecute: ", VideoUrl);

                // An empty content attribute starts no download and shows no message.
                if (!VideoUrl.equals("")) {

                    try {
                        // The file name is "sharechat_" plus the current time in milliseconds plus
                        // ".mp4", so two downloads get the same name only if started in the same
                        // millisecond. The toast and the UI reset below run as soon as
                        // startDownload returns.
                        Utils.startDownload(VideoUrl, Utils.RootDirectoryShareChat, activity, "sharechat_" + System.currentTimeMillis() + ".mp4");
                        VideoUrl = "";
                        etText.setText("");
                        Toast.makeText(getApplicationContext(), "Download completed", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        display_video.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Clears the field first, then copies in the first clip item only when its text contains
     * "sharechat"; any other clip leaves the field empty. Exceptions, such as an item with no
     * text, are caught and also leave the field cleared.
     */
    private void PasteText() {
        try {
            etText.setText("");
            if (clipBoard.hasPrimaryClip()) {
                ClipDescription description = clipBoard.getPrimaryClipDescription();
                if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    ClipData data = clipBoard.getPrimaryClip();
                    ClipData.Item item = data.getItemAt(0);
                    if (item.getText().toString().contains("sharechat")) {
                        etText.setText(item.getText().toString());
                    }
                } else {
                    // Clips not tagged as plain text get the same check on their first item; an
                    // item with no text throws and is caught below.
                    if (clipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("sharechat")) {
                        etText.setText(clipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Locale from the stored language code and writes it into the shared Resources
     * configuration, so later getResources().getString calls in this activity, such as the toast
     * messages, use it.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }


}
