/*
 * Runs the shared SiteScreen checks on the Dubsmash screen: a full download into folder Dubsmash
 * with prefix dubsmash, then link validation.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.dushmashdownloader;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.SiteScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Dubsmash_Downloader_ActivityTest {

    @Test
    public void savesThePagesVideoSrc() throws Exception {
        // true means the spinner must stay visible until the download completes. Howtodus_Dubsmash
        // is the screen the help button must open.
        SiteScreen.savesAndLists(Dubsmash_Downloader_Activity.class, R.id.url, R.id.past, R.id.download,
                "https://dubsmash.com/v/dub1", "Dubsmash", "dubsmash", true, Howtodus_Dubsmash.class);
    }

    @Test
    public void checksTheLink() throws Exception {
        SiteScreen.checksLinks(Dubsmash_Downloader_Activity.class, R.id.url, R.id.download);
    }
}
