package galdetec.video.hdplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import web.WebStandIn;

/** The device's and the network's part for tests and the start: the web stand-in, the main looper, downloads. */
public final class Device {
    private static WebStandIn web;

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
}
