/*
 * Runs the shared SiteScreen checks on the Roposo screen, plus one page whose og:video tag is
 * empty.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.roposodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.SiteScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Roposo_Downloader_ActivityTest {

    @Test
    public void savesThePostsOgVideo() throws Exception {
        SiteScreen.savesAndLists(Roposo_Downloader_Activity.class, R.id.url, R.id.past, R.id.download,
                "https://www.roposo.com/story/rop1", "Roposo", "roposo", true, Howtouse_roposo.class);
    }

    @Test
    public void takesOgVideoUrlWhenOgVideoIsEmpty() throws Exception {
        SiteScreen.submit(Roposo_Downloader_Activity.class, R.id.url, R.id.past, R.id.download, "https://www.roposo.com/story/rop2");
        // Because rop2's og:video is empty, the first queued request must use the og:video:url
        // value, media.example/sites/roposo.mp4.
        assertEquals("https://media.example/sites/roposo.mp4", shadowOf(SiteScreen.downloads().getRequest(0)).getUri().toString());
    }

    @Test
    public void keepsDownloadsApart() throws Exception {
        // Two downloads in a row must each end on their own broadcast, and leaving with one in
        // flight must leave no receiver registered.
        SiteScreen.keepsDownloadsApart(Roposo_Downloader_Activity.class, R.id.url, R.id.past, R.id.download, "https://www.roposo.com/story/rop1");
    }

    @Test
    public void checksTheLink() throws Exception {
        SiteScreen.checksLinks(Roposo_Downloader_Activity.class, R.id.url, R.id.download);
    }
}
