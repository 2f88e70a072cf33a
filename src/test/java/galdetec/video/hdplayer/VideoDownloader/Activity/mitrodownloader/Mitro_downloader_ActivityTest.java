/*
 * Runs the shared SiteScreen checks on the Mitro screen, then inspects the requests that the
 * simulated web recorded.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.mitrodownloader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.SiteScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Mitro_downloader_ActivityTest {

    /** An api.mitron.tv share link is read from the web page of the id after its last '='. */
    @Test
    public void savesTheVideoOfAnApiLinkFromTheWebPage() throws Exception {
        SiteScreen.savesAndLists(Mitro_downloader_Activity.class, R.id.url, R.id.past, R.id.download,
                "https://api.mitron.tv/share?id=mit1", "Mitro", "mitro", true, Howtouse_mitro.class);
        // Requests are joined one per line so a failing assertion prints them all. The share link
        // id mit1 must become a GET of web.mitron.tv/video/mit1, and no request may go to
        // api.mitron.tv.
        String asked = String.join("\n", Device.web().requests());
        assertTrue(asked, asked.contains("GET https://web.mitron.tv/video/mit1"));
        assertFalse(asked, asked.contains("api.mitron.tv"));
    }

    @Test
    public void checksTheLink() throws Exception {
        SiteScreen.checksLinks(Mitro_downloader_Activity.class, R.id.url, R.id.download);
    }
}
