/*
 * Builds the Facebook download screen once in onCreate. It first fills the recent-files list from
 * the Facebook folder under Downloads, then wires each button. A download starts only after the
 * typed link passes three checks: it is not empty, it matches a web URL pattern, and a network is
 * available. FbVideoDownloader then gets the link together with the progress view of this screen.
 * The other buttons open the help screen, the download list for the Facebook folder and the
 * Facebook app, and both back paths lead to the downloader hub.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.Fbdownloader;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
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
import galdetec.video.hdplayer.VideoDownloader.FbVideoDownloader;
import galdetec.video.hdplayer.VideoDownloader.util.Util;
import galdetec.video.hdplayer.VideoDownloader.util.Utils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Screen for downloading the video of a pasted Facebook page link through FbVideoDownloader, with
 * the latest file saved under the Facebook download folder below it.
 */
public class Fb_Downloader_Activity extends AppCompatActivity {
    EditText etText;
    /**
     * progress is not shown or hidden by this screen; it is handed to FbVideoDownloader with each
     * download.
     */
    RelativeLayout loginBtn1, tvPaste, download, progress;
    LinearLayout howtouse;
    ImageView back, LLOpenApp;
    RecyclerView display_video;
    TextView tittle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same screen as the Twitter downloader's, under its own title.
        setContentView(R.layout.activity_twitter_main);
        etText = findViewById(R.id.et_text);
        loginBtn1 = findViewById(R.id.login_btn1);
        tvPaste = findViewById(R.id.tv_paste);
        download = findViewById(R.id.download);
        progress = findViewById(R.id.progress);
        howtouse = findViewById(R.id.howtouse);
        back = findViewById(R.id.back);
        LLOpenApp = findViewById(R.id.LLOpenApp1);
        display_video = findViewById(R.id.display_video);
        tittle = findViewById(R.id.tittle);
        tittle.setText("Facebook");

        // The folders are created before the listing so the Facebook folder can exist on a first
        // run. If it still does not exist, listFiles returns null.
        Utils.createFileFolder();
        // The folder is Utils.RootDirectoryFacebook under the public Downloads directory. The
        // filter keeps only plain files, so subfolders never reach the list.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Utils.RootDirectoryFacebook).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        // listFiles gives null when the folder cannot be read and an empty array when it holds no
        // files. In both cases the list gets no adapter and shows nothing.
        if (files != null && files.length > 0) {
            display_video.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            // All files go to the adapter together with the index of the last one; three files,
            // for example, pass the list and 2. listFiles returns no fixed order, and nothing here
            // sorts the array.
            display_video.setAdapter(new DownloadList_Adapter(this, new ArrayList<>(Arrays.asList(files)), files.length - 1));
        }

        loginBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = etText.getText().toString();
                // The checks run in this order and stop at the first failure, each with its own
                // toast: an empty field, then text that is not a web URL, then no network.
                if (url.equals("")) {
                    Utils.setToast(Fb_Downloader_Activity.this, getResources().getString(R.string.enter_url));
                } else if (!Patterns.WEB_URL.matcher(url).matches()) {
                    Utils.setToast(Fb_Downloader_Activity.this, getResources().getString(R.string.enter_valid_url));
                } else if (!new Utils(Fb_Downloader_Activity.this).isNetworkAvailable()) {
                    Utils.setToast(Fb_Downloader_Activity.this, getResources().getString(R.string.no_net_conn));
                } else {
                    // Each tap builds a new downloader. The field is cleared as soon as the
                    // download starts, not when it ends, so the link has to be pasted again to
                    // retry.
                    new FbVideoDownloader(Fb_Downloader_Activity.this, url, progress).DownloadVideo();
                    etText.setText("");
                }
            }
        });
        tvPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Only the first clip item is read, coerced to text. Any text containing
                // "facebook.com" is accepted here and is checked again when the download button is
                // tapped; any other clip gets the "Invalid Url" toast.
                if (clipBoard.hasPrimaryClip() && clipBoard.getPrimaryClip().getItemAt(0).coerceToText(Fb_Downloader_Activity.this).toString().contains("facebook.com")) {
                    etText.setText(clipBoard.getPrimaryClip().getItemAt(0).coerceToText(Fb_Downloader_Activity.this));
                } else {
                    Toast.makeText(Fb_Downloader_Activity.this, "Invalid Url", Toast.LENGTH_SHORT).show();
                }
            }
        });
        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.CallIntent(Fb_Downloader_Activity.this, Howtouse_facebook.class);
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Fb_Downloader_Activity.this, MyDownloadActivity.class);
                intent.putExtra("path", "Facebook");
                startActivity(intent);
            }
        });
        LLOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.OpenApp(Fb_Downloader_Activity.this, Util.FACEBOOK_PKG_NAME);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow on the screen takes the same path as the device's back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back does not finish this screen by itself. It only opens
        // Downloader_Activity through Constant.CallIntent.
        Constant.CallIntent(this, Downloader_Activity.class);
    }
}
