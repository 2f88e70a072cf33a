/*
 * Robolectric tests for the Twitter download screen: a full fetch of a tweet link, the refusals
 * and offline message that leave the progress spinner hidden, and the file-name helper
 * getFilenameFromURL. The first test types into et_text, clicks login_btn1 and waits for the
 * progress view to go GONE. It then checks the recorded POST and the cleared field, and after
 * Device.completeDownloads it checks the file under Downloads/All Video Downloader/Twitter.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.twitterdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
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
public class Twitter_Downloader_ActivityTest {

    @Test
    public void aTweetLinkSavesItsBestVideoAndOtherLinksAreRefused() throws Exception {
        Device.web();
        Twitter_Downloader_Activity twitter = Robolectric.buildActivity(Twitter_Downloader_Activity.class).setup().get();
        EditText link = twitter.findViewById(R.id.et_text);
        View fetch = twitter.findViewById(R.id.login_btn1);

        // A Facebook status link has the same path shape as a tweet, so this shows that the host
        // is checked; it gets "Please enter link", not the invalid-link toast.
        link.setText("https://www.facebook.com/someone/status/1601234567890123456");
        fetch.performClick();
        assertEquals("Please enter link", ShadowToast.getTextOfLatestToast());

        // The "?s=20" query must not reach the request: the POST checked below carries only the
        // numeric status id 1601234567890123456.
        link.setText("https://twitter.com/someone/status/1601234567890123456?s=20");
        fetch.performClick();
        // The spinner going GONE marks the end of the fetch; if that never happens within the
        // limit of 10000, assertTrue fails the test.
        assertTrue(Device.idleUntil(() -> twitter.findViewById(R.id.progress).getVisibility() == View.GONE, 10000));
        assertTrue(Device.web().requests().contains("POST https://twittervideodownloaderpro.com/twittervideodownloadv2/index.php id=1601234567890123456"));
        // A successful fetch empties the input field.
        assertEquals("", link.getText().toString());
        // The folder is listed only after this call, so that the queued download has been
        // completed and the file exists.
        Device.completeDownloads();
        // The folder must hold exactly this one file, tweet_720.mp4; any extra file left there
        // would fail the array check.
        assertArrayEquals(new String[]{"tweet_720.mp4"}, new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "All Video Downloader/Twitter").list());
    }

    @Test
    public void aLinkWithoutSchemeAndAFetchOfflineAreToldAndTheSpinnerGoes() {
        Twitter_Downloader_Activity twitter = Robolectric.buildActivity(Twitter_Downloader_Activity.class).setup().get();
        EditText link = twitter.findViewById(R.id.et_text);
        View progress = twitter.findViewById(R.id.progress);

        // Without a scheme the text is refused as invalid before a fetch starts, so the spinner
        // stays GONE.
        link.setText("twitter.com/someone/status/1601234567890123456");
        twitter.findViewById(R.id.login_btn1).performClick();
        assertEquals("Please enter a valid link", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());

        // Clearing the active network makes the connectivity check fail for the next click, whose
        // link is otherwise valid.
        shadowOf(twitter.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        link.setText("https://twitter.com/someone/status/1601234567890123456");
        twitter.findViewById(R.id.login_btn1).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void filesAreNamedAfterTheLinksLastPathSegment() {
        // Built without setup(), because getFilenameFromURL is called directly and needs no
        // created views.
        Twitter_Downloader_Activity twitter = Robolectric.buildActivity(Twitter_Downloader_Activity.class).get();
        // The name is the last path segment with the query string dropped: ".../v.mp4?tag=12"
        // gives "v.mp4".
        assertEquals("v.mp4", twitter.getFilenameFromURL("https://media.example/ext_tw_video/v.mp4?tag=12", "mp4"));
        // Input with no usable path falls back to a digits-only name, with "jpg" for type "image"
        // and "mp4" for "mp4"; the digits vary, so only the pattern is matched.
        assertTrue(twitter.getFilenameFromURL("no link", "image").matches("\\d+\\.jpg"));
        assertTrue(twitter.getFilenameFromURL("no link", "mp4").matches("\\d+\\.mp4"));
    }
}
