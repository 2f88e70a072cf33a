package galdetec.video.hdplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import web.WebStandIn;

/** The device's and the network's part for tests and the start: the web stand-in, the main looper, downloads. */
public final class Device {
    private static WebStandIn web;
    private static long lastTaken;

    private Device() {
    }

    /** The web stand-in, started once for the JVM on the data under stubs/web. */
    public static synchronized WebStandIn web() throws Exception {
        if (web == null) web = WebStandIn.start(new File(System.getProperty("web.root", "stubs/web")));
        return web;
    }

    /** Runs the main looper until cond holds (work on other threads posts its result to it). */
    public static boolean idleUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
        return cond.getAsBoolean();
    }

    /**
     * Completes each enqueued DownloadManager request as the device would: fetches its URL (through the web
     * stand-in) into its destination, then broadcasts ACTION_DOWNLOAD_COMPLETE with its id. Returns how many.
     */
    public static int completeDownloads() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager dm = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        int done = 0;
        for (long id = 0; id < dm.getRequestCount(); id++) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(id));
            if (request.getStatus() == DownloadManager.STATUS_SUCCESSFUL || request.getStatus() == DownloadManager.STATUS_FAILED) continue;
            File dest = new File(request.getDestination().getPath());
            dest.getParentFile().mkdirs();
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (IOException e) {
                request.setStatus(DownloadManager.STATUS_FAILED);
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            done++;
        }
        shadowOf(getMainLooper()).idle();
        return done;
    }

    /**
     * Puts a video on the device as a camera or a download would: the file (1 Mbit/s worth of bytes) in folder, a
     * path under the storage that starts with DCIM or Movies (e.g. "DCIM/Camera"), its MediaStore row (folder as
     * bucket, taken now, duration, resolution, size) and its duration and size for MediaMetadataRetriever.
     */
    public static File putVideo(String folder, String name, long durationMs, int width, int height) {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(durationMs * 125);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        lastTaken = Math.max(System.currentTimeMillis(), lastTaken + 1);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        row.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        row.put(MediaStore.Video.Media.RELATIVE_PATH, folder + "/");
        row.put(MediaStore.Video.Media.DATE_TAKEN, lastTaken);
        row.put(MediaStore.Video.Media.DURATION, durationMs);
        row.put(MediaStore.Video.Media.WIDTH, width);
        row.put(MediaStore.Video.Media.HEIGHT, height);
        row.put(MediaStore.Video.Media.RESOLUTION, width + "x" + height);
        row.put(MediaStore.Video.Media.SIZE, file.length());
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        // Robolectric's provider makes the name unique and takes the top folder as bucket; a device keeps both.
        ContentValues asOnDevice = new ContentValues();
        asOnDevice.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        asOnDevice.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        resolver.update(uri, asOnDevice, null, null);
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        return file;
    }
}
