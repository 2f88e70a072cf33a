/*
 * Runs the shared SiteScreen checks on the Rizzle screen and adds one for pages the screen cannot
 * use.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.rizzledownloader;

import static org.junit.Assert.assertEquals;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.SiteScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Rizzle_Downloader_ActivityTest {

    @Test
    public void savesThePostsOriginalUrl() throws Exception {
        SiteScreen.savesAndLists(Rizzle_Downloader_Activity.class, R.id.url, R.id.past, R.id.download,
                "https://www.rizzle.tv/p/riz1", "Rizzle", "rizzle", true, Howtouse_Rizzle.class);
    }

    /** A page with an empty data script asks for another video; a page that can't be fetched says so. */
    @Test
    public void anUnusablePageSaysWhy() throws Exception {
        // riz2 serves an empty data script, so submit returns as soon as the toast shows.
        SiteScreen.submit(Rizzle_Downloader_Activity.class, R.id.url, R.id.past, R.id.download, "https://www.rizzle.tv/p/riz2");
        assertEquals("Please try other video", ShadowToast.getTextOfLatestToast());
        // Resetting toasts makes the next check read only the toast from the gone page, which
        // cannot be fetched.
        ShadowToast.reset();
        SiteScreen.submit(Rizzle_Downloader_Activity.class, R.id.url, R.id.past, R.id.download, "https://www.rizzle.tv/p/gone");
        assertEquals("Wrong Video URL or Check Internet Connection", ShadowToast.getTextOfLatestToast());
        // Neither failing page may queue a download.
        assertEquals(0, SiteScreen.downloads().getRequestCount());
    }

    @Test
    public void keepsDownloadsApart() throws Exception {
        // Two taps in a row must each end on their own completion broadcast. Leaving the screen
        // with a third download in flight must leave no ACTION_DOWNLOAD_COMPLETE receiver
        // registered.
        SiteScreen.keepsDownloadsApart(Rizzle_Downloader_Activity.class, R.id.url, R.id.past, R.id.download, "https://www.rizzle.tv/p/riz1");
    }

    @Test
    public void checksTheLink() throws Exception {
        SiteScreen.checksLinks(Rizzle_Downloader_Activity.class, R.id.url, R.id.download);
    }
}
