/*
 * Runs SiteScreen's full download check on the Moj screen. One moj_<ms>.mp4 must be saved in the
 * Moj folder, the spinner must show meanwhile, and Howtouse_moj must be the help screen.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.mojdownloader;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.SiteScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Moj_Downloader_ActivityTest {

    @Test
    public void savesThePostsOgVideo() throws Exception {
        SiteScreen.savesAndLists(Moj_Downloader_Activity.class, R.id.url, R.id.past, R.id.download,
                "https://mojapp.in/video/moj1", "Moj", "moj", true, Howtouse_moj.class);
    }
}
