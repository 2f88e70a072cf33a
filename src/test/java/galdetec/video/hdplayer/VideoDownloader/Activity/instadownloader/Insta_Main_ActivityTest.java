/*
 * Exercises the Instagram screen against the simulated web that setUp installs before each test.
 * It covers link validation, fetching single and carousel posts, a link shared into the app, a
 * post with no media, an offline fetch, and the file-name helpers. A fetch counts as finished when
 * the progress view turns GONE, so tests wait for that before reading toasts. Downloads are then
 * finished with Device.completeDownloads, and the Insta folder is read back as a sorted set so the
 * checks ignore listing order.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.instadownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class Insta_Main_ActivityTest {

    @Before
    public void setUp() throws Exception {
        Device.web();
    }

    /**
     * File.list returns null when the folder is missing, and Arrays.asList then throws a
     * NullPointerException, so a test that saved nothing fails here.
     */
    private static Set<String> saved() {
        String[] names = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "All Video Downloader/Insta").list();
        return new TreeSet<>(Arrays.asList(names));
    }

    @Test
    public void linksAreCheckedAndEachPostSavesAllItsMedia() throws Exception {
        Insta_Main_Activity insta = Robolectric.buildActivity(Insta_Main_Activity.class).setup().get();
        EditText link = insta.findViewById(R.id.et_text);
        View fetch = insta.findViewById(R.id.login_btn1);
        View progress = insta.findViewById(R.id.progress);

        fetch.performClick();
        assertEquals("Please enter link", ShadowToast.getTextOfLatestToast());
        for (String refused : new String[]{"not a link", "https://instagram.com/p/CdlVideo01/"}) {
            link.setText(refused);
            fetch.performClick();
            assertEquals("Please enter a valid link", ShadowToast.getTextOfLatestToast());
        }

        // a video post, an image post and a carousel (video + image), one after the other on this screen
        for (String post : new String[]{"CdlVideo01", "CdlImage01", "CdlAlbum01"}) {
            // The ?igsh query is appended to each post link, and the fetch must still succeed with
            // it.
            link.setText("https://www.instagram.com/p/" + post + "/?igsh=x1");
            fetch.performClick();
            assertTrue(Device.idleUntil(() -> progress.getVisibility() == View.GONE, 10000));
            // The leading space is part of the expected message.
            assertEquals(" Download completed", ShadowToast.getTextOfLatestToast());
            // A successful fetch clears the link field before the next post is entered.
            assertEquals("", link.getText().toString());
        }
        Device.completeDownloads();
        // Four files are expected: one from the video post, one from the image post and two from
        // the carousel, each named after its media URL's last path segment.
        assertEquals(new TreeSet<>(Arrays.asList("album_clip.mp4", "album_photo.jpg", "insta_clip.mp4", "insta_photo.jpg")), saved());
    }

    @Test
    public void aSharedLinkIsFetchedAtOnce() throws Exception {
        // A text shared with ACTION_SEND is fetched at creation without any tap, with its
        // utm_source query still attached.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/p/CdlVideo01/?utm_source=ig_web_copy_link");
        Insta_Main_Activity insta = Robolectric.buildActivity(Insta_Main_Activity.class, share).setup().get();
        assertTrue(Device.idleUntil(() -> insta.findViewById(R.id.progress).getVisibility() == View.GONE, 10000));
        Device.completeDownloads();
        assertEquals(Set.of("insta_clip.mp4"), saved());
    }

    @Test
    public void aPostWithoutMediaAndAFetchOfflineAreToldAndTheListComesBack() throws Exception {
        Insta_Main_Activity insta = Robolectric.buildActivity(Insta_Main_Activity.class).setup().get();
        View fetch = insta.findViewById(R.id.login_btn1);
        // a private post: the reply holds no graphql
        ((EditText) insta.findViewById(R.id.et_text)).setText("https://www.instagram.com/p/CdlPrivate01/");
        fetch.performClick();
        assertTrue(Device.idleUntil(() -> insta.findViewById(R.id.progress).getVisibility() == View.GONE, 10000));
        assertEquals("No media found on this post", ShadowToast.getTextOfLatestToast());

        // With no active network, the tap stops before fetching: the toast is shown at once, the
        // spinner stays GONE and display_video stays visible.
        shadowOf(insta.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        fetch.performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, insta.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, insta.findViewById(R.id.display_video).getVisibility());
    }

    @Test
    public void filesAreNamedAfterTheLinksLastPathSegment() {
        // The activity is built but not set up; the two name helpers are called without its views.
        Insta_Main_Activity insta = Robolectric.buildActivity(Insta_Main_Activity.class).get();
        // The query string is dropped, leaving clip.mp4.
        assertEquals("clip.mp4", insta.getVideoFilenameFromURL("https://media.example/v/clip.mp4?efg=1"));
        assertEquals("photo.jpg", insta.getImageFilenameFromURL("https://media.example/p/photo.jpg"));
        // Text with no URL path falls back to digits plus .mp4 for videos and digits plus .png for
        // images.
        assertTrue(insta.getVideoFilenameFromURL("no link").matches("\\d+\\.mp4"));
        assertTrue(insta.getImageFilenameFromURL("no link").matches("\\d+\\.png"));
    }
}
