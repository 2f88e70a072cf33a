package galdetec.video.hdplayer.VideoDownloader.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import galdetec.video.hdplayer.Ads.Constant;

import java.io.File;

/**
 * Shared helpers of the downloader screens: the download folders under the public Downloads
 * directory, toasts, opening another app, the network check and DownloadManager downloads.
 */
public class Utils {
    private Context context;

    /** Folders below the public Downloads directory; each ends with "/" so a file name can follow. */
    public static final String RootDirectory = "/All Video Downloader/";
    public static String RootDirectoryInsta = RootDirectory + "Insta/";
    public static String RootDirectoryTwitter = RootDirectory + "Twitter/";
    public static String RootDirectoryFacebook = RootDirectory + "Facebook/";
    public static String RootDirectoryShareChat = RootDirectory + "ShareChatt/";

    /** Every site folder the downloader screens list, also those that download on their own. */
    private static final String[] SiteFolders = {RootDirectoryInsta, RootDirectoryTwitter, RootDirectoryFacebook,
            RootDirectoryShareChat, RootDirectory + "Roposo/", RootDirectory + "Dubsmash/", RootDirectory + "Mitro/",
            RootDirectory + "Rizzle/", RootDirectory + "Moj/"};

    public Utils(Context context) {
        this.context = context;
    }

    public static void setToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void createFileFolder() {
        for (String folder : SiteFolders) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    /** Starts the app's launcher screen, or tells that the app is not installed. */
    public static void OpenApp(Context context, String packageName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        } else {
            setToast(context, "App not found");
        }
    }

    public boolean isNetworkAvailable() {
        return Constant.isOnline(context);
    }

    /**
     * Enqueues the url with DownloadManager into Downloads + directory + fileName (directory is one
     * of the RootDirectory* folders) and returns the download id.
     */
    public static long startDownload(String downloadPath, String destinationPath, Context context, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadPath))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(fileName)
                .setDescription(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, destinationPath + fileName);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager.enqueue(request);
    }

    /** Like startDownload, and hides progress once that download has completed. */
    public static void startDownloadHidingProgress(String downloadPath, String destinationPath, Context context, String fileName, RelativeLayout progress) {
        final long downloadId = startDownload(downloadPath, destinationPath, context, fileName);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == downloadId) {
                    progress.setVisibility(View.GONE);
                    context.unregisterReceiver(this);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Whether the download with this id was saved. DOWNLOAD_COMPLETE is also broadcast for a
     * failed download, so its status is read back from DownloadManager.
     */
    public static boolean isDownloadSaved(DownloadManager downloadManager, long downloadId) {
        Cursor status = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        boolean saved = status.moveToFirst() && status.getInt(status.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        status.close();
        return saved;
    }
}
