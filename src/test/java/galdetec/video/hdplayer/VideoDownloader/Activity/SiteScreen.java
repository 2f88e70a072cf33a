package galdetec.video.hdplayer.VideoDownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader.MyDownloadActivity;
import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives a site downloader screen as the user does: its views are found by the ids the screen's layout gives them. */
public final class SiteScreen {
    private SiteScreen() {
    }

    public static ShadowDownloadManager downloads() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Starts the screen with link on the clipboard, pastes it and taps download; returns the screen's controller once the page is read (a download is queued or a message shows). */
    public static ActivityController<? extends Activity> submit(Class<? extends Activity> screen, int field, int paste, int download, String link) throws Exception {
        Device.web();
        // as on a device, the public Download folder lies in the external storage root, which "my downloads" lists
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("link", link));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        EditText text = activity.findViewById(field);
        activity.findViewById(paste).performClick();
        assertEquals(link, text.getText().toString());
        activity.findViewById(download).performClick();
        Device.idleUntil(() -> downloads().getRequestCount() > 0 || ShadowToast.getTextOfLatestToast() != null, 10000);
        return controller;
    }

    /**
     * The download job from a post link to the saved file, then the screen's ways out: the file is saved as
     * Download/All Video Downloader/<folder>/<prefix>_<ms>.mp4, "my downloads" lists it, the how-to screen
     * returns here and back returns to Downloader_Activity, clearing this screen off the back stack (a plain start
     * would stack another hub on it). A screen that spins shows its spinner until the file is saved.
     */
    public static void savesAndLists(Class<? extends Activity> screen, int field, int paste, int download, String link,
                                     String folder, String prefix, boolean spins, Class<? extends Activity> howto) throws Exception {
        Activity activity = submit(screen, field, paste, download, link).get();
        assertEquals(1, downloads().getRequestCount());
        View progress = activity.findViewById(R.id.progress);
        assertEquals(spins ? View.VISIBLE : View.GONE, progress.getVisibility());
        assertEquals(1, Device.completeDownloads());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "All Video Downloader/" + folder).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches(prefix + "_\\d+\\.mp4") && saved[0].length() > 0);

        activity.findViewById(R.id.download1).performClick();
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDownloadActivity.class.getName(), mine.getComponent().getClassName());
        RecyclerView list = Robolectric.buildActivity(MyDownloadActivity.class, mine).setup().get().findViewById(R.id.rv);
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.howtouse).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(howto.getName(), help.getComponent().getClassName());
        Activity howtoScreen = Robolectric.buildActivity(howto, help).setup().get();
        howtoScreen.findViewById(R.id.back).performClick();
        assertEquals(screen.getName(), shadowOf(howtoScreen).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        Intent hub = shadowOf(activity).getNextStartedActivity();
        assertEquals(Downloader_Activity.class.getName(), hub.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, hub.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** Two downloads in a row each end on their own broadcast, and one still running when the user leaves keeps no receiver. */
    public static void keepsDownloadsApart(Class<? extends Activity> screen, int field, int paste, int download, String link) throws Exception {
        ActivityController<? extends Activity> controller = submit(screen, field, paste, download, link);
        Activity activity = controller.get();
        activity.findViewById(download).performClick();
        Device.idleUntil(() -> downloads().getRequestCount() == 2, 10000);
        assertEquals(2, Device.completeDownloads());
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(done));
        activity.findViewById(download).performClick();
        Device.idleUntil(() -> downloads().getRequestCount() == 3, 10000);
        controller.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(done));
    }

    /** An empty field says "Please enter link" and fetches nothing; a YouTube link is passed over in silence. */
    public static void checksLinks(Class<? extends Activity> screen, int field, int download) throws Exception {
        int asked = Device.web().requests().size();
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        EditText text = activity.findViewById(field);
        text.setText("");
        activity.findViewById(download).performClick();
        assertEquals("Please enter link", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        text.setText("https://www.youtube.com/watch?v=abc");
        activity.findViewById(download).performClick();
        Device.idleUntil(() -> false, 300);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(asked, Device.web().requests().size());
    }
}
