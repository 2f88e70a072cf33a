/*
 * Checks the Facebook screen against the simulated web that Device.web() sets up. A page whose
 * link leads to no video ends with an error toast and the spinner hidden. A good link queues one
 * download, and once that download completes, one fbVideo<digits>.mp4 is saved under All Video
 * Downloader/Facebook.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.Fbdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Fb_Downloader_ActivityTest {

    @Test
    public void aPageLinkSavesItsVideoAndAPageWithoutOneIsReported() throws Exception {
        Device.web();
        Fb_Downloader_Activity fb = Robolectric.buildActivity(Fb_Downloader_Activity.class).setup().get();
        EditText link = fb.findViewById(R.id.et_text);
        View progress = fb.findViewById(R.id.progress);

        link.setText("https://www.facebook.com/dlpage/videos/404");
        fb.findViewById(R.id.login_btn1).performClick();
        // The test treats idleUntil's result as whether the spinner turned GONE within 10000 ms,
        // which marks the failed fetch as finished.
        assertTrue(Device.idleUntil(() -> progress.getVisibility() == View.GONE, 10000));
        assertEquals("Wrong Video URL or Check Internet Connection", ShadowToast.getTextOfLatestToast());

        link.setText("https://www.facebook.com/dlpage/videos/1001");
        fb.findViewById(R.id.login_btn1).performClick();
        // The start toast is read right after the click, with no idling before it.
        assertEquals("Downloading Start", ShadowToast.getTextOfLatestToast());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All Video Downloader/Facebook");
        // completeDownloads must report 1, the single request the good link queued, and after that
        // the spinner must be hidden again.
        assertTrue(Device.idleUntil(() -> Device.completeDownloads() == 1, 10000));
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());
        String[] saved = dir.list();
        assertEquals(1, saved.length);
        // The actual file name is the assertion message, so a failure shows what was saved.
        assertTrue(saved[0], saved[0].matches("fbVideo\\d+\\.mp4"));
    }
}
