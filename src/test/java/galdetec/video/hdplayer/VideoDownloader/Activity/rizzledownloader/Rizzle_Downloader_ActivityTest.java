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

    @Test
    public void anEmptyPageScriptAsksForAnotherVideo() throws Exception {
        SiteScreen.submit(Rizzle_Downloader_Activity.class, R.id.url, R.id.past, R.id.download, "https://www.rizzle.tv/p/riz2");
        assertEquals("Please try other video", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SiteScreen.downloads().getRequestCount());
    }

    @Test
    public void checksTheLink() throws Exception {
        SiteScreen.checksLinks(Rizzle_Downloader_Activity.class, R.id.url, R.id.download);
    }
}
