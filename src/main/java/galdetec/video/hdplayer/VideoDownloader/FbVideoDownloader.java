/*
 * Downloads a video found on a web page through Android's DownloadManager. DownloadVideo shows the
 * progress view and starts the Data task with the URL that getVideoId returns unchanged. The task
 * fetches the page off the main thread and yields the first og:video:url value it finds, or "No
 * URL". onPostExecute then creates the target folder, enqueues the file under a timestamped name,
 * and registers a receiver that hides the progress view and unregisters itself when the matching
 * completion broadcast arrives. With no URL it shows an error and hides the progress view.
 */
package galdetec.video.hdplayer.VideoDownloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class FbVideoDownloader implements VideoDownloader {
    private Context context;
    private String VideoURL;
    /**
     * Set on the background thread while parsing, then overwritten in onPostExecute with a
     * timestamped name, so the parsed title never names the file.
     */
    private String VideoTitle;
    private long DownLoadID;
    /**
     * Kept in a field so that the anonymous receiver can unregister itself.
     */
    private BroadcastReceiver receiver;

    RelativeLayout progress;

    public FbVideoDownloader(Context context, String videoURL, RelativeLayout progress) {
        this.context = context;
        this.VideoURL = videoURL;
        this.progress = progress;
    }

    @Override
    public String createDirectory() {
        File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/All Video Downloader/Facebook/");
        if (!direct.exists()) {
            Log.d("ANJALII", "NOT EXIST");
            direct.mkdirs();
        } else {
            Log.d("ANJALII", "ALREADYEXIST");
        }
        Log.d("ANJALII", "ALREADYEXIST " + direct.getPath());
        return direct.getPath();
    }

    @Override
    public void DownloadVideo() {
        Data data = new Data();
        // execute returns at once, so the lines below run before any network work finishes.
        data.execute(getVideoId(VideoURL));
        // The progress view is hidden by the completion receiver, or when no video is found.
        progress.setVisibility(View.VISIBLE);
        Toast.makeText(context, "Downloading Start", Toast.LENGTH_SHORT).show();

    }

    /**
     * Returns the index of occurrence number n, counting from zero, or -1 if there are fewer. With
     * a quote as substr and x"ab"c as str, n=0 gives 1, n=1 gives 4, and n=2 gives -1.
     */
    private static int ordinalIndexOf(String str, String substr, int n) {
        int pos = -1;
        do {
            // Using the version of indexOf() which allows us to specify the
            // index at which to start
            pos = str.indexOf(substr, pos + 1);
        } while (n-- > 0 && pos != -1);
        return pos;
    }


    @Override
    public String getVideoId(String Url) {
        return Url;
    }

    /**
     * doInBackground runs on a worker thread, while onPostExecute and onCancelled run on the main
     * thread, which is why the Toasts and DownloadManager calls sit there.
     */
    private class Data extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            BufferedReader bufferedReader = null;
            // Sentinel for onPostExecute; it remains when no line holds og:video:url or an
            // IOException occurs.
            String data = "No URL";
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();
                urlConnection.connect();
                InputStream iStream = urlConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(iStream));
                String line = null;
                // The page is scanned line by line, so og:title is only found when it follows
                // og:video:url on the same line; break keeps the first match.
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.contains("og:video:url")) {
                        String videostr = line.substring(line.indexOf("og:video:url"));
                        if (videostr.contains("og:title")) {
                            VideoTitle = videostr.substring(videostr.indexOf("og:title"));

                            final int start = ordinalIndexOf(VideoTitle, "\"", 1);
                            final int end = ordinalIndexOf(VideoTitle, "\"", 2);
                            VideoTitle = VideoTitle.substring(start + 1, end);
                        }

                        // Takes the text between the second and third quotes: in og:video:url"
                        // content="V" the first quote closes the property, and the next two
                        // enclose V.
                        final int start = ordinalIndexOf(videostr, "\"", 1);
                        final int end = ordinalIndexOf(videostr, "\"", 2);

                        videostr = videostr.substring(start + 1, end);
                        // Strips HTML escaping, turning &amp; back into &.
                        if (videostr.contains("amp;")) {
                            videostr = videostr.replace("amp;", "");
                        }
                        if (!videostr.contains("https")) {
                            videostr = videostr.replace("http", "https");
                        }
                        data = videostr;
                        break;
                    }
                }
            } catch (IOException e) {
                // falls back to "No URL"
            } finally {
                // Closing the reader closes the connection's stream and frees its socket.
                try {
                    if (bufferedReader != null) bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            return data;
        }

        @Override
        protected void onPostExecute(String s) {

            if (!s.contains("No URL")) {
                createDirectory();
                // Whole seconds since the epoch; for example, 1700000000123 ms gives
                // fbVideo1700000000.
                String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
                VideoTitle = "fbVideo" + timestamp;
                Uri uri = Uri.parse(s);
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // enqueue returns the id that the receiver compares against below.
                long lastDownload = downloadManager.enqueue(new DownloadManager.Request(uri)
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                                DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false)
                        .setTitle(VideoTitle)
                        .setDescription(VideoTitle)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                "/All Video Downloader/Facebook/" + VideoTitle + ".mp4"));
                IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Completion broadcasts for other downloads also arrive here and fail the
                        // id check; a missing extra yields -1.
                        long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                        if (lastDownload == referenceId) {
                            Toast.makeText(context, "Download completed", Toast.LENGTH_SHORT).show();
                            progress.setVisibility(View.GONE);
                            // Unregistering on the first match means each receiver handles one
                            // download only.
                            context.unregisterReceiver(receiver);
                        }
                    }
                };
                context.registerReceiver(receiver, filter);

            } else {
                Toast.makeText(context, "Wrong Video URL or Check Internet Connection", Toast.LENGTH_SHORT)
                        .show();
                progress.setVisibility(View.GONE);
            }

        }

        /**
         * Runs only if the task is cancelled, and nothing in this class cancels it.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            Toast.makeText(context, "Video Can't be downloaded! Try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
