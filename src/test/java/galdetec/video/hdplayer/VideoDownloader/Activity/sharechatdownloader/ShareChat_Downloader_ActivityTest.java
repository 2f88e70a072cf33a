/*
 * Robolectric tests for the ShareChat download screen. One test hands the screen class, its input,
 * paste and fetch view ids, a sample post link and expected strings to the shared
 * SiteScreen.savesAndLists check. The other feeds three bad inputs through the fetch button,
 * checks the toast for each, and checks that no web request or download followed.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.sharechatdownloader;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.SiteScreen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareChat_Downloader_ActivityTest {

    @Test
    public void savesThePostsSecureVideo() throws Exception {
        // The arguments follow the parameter order of SiteScreen.savesAndLists, and the literals
        // "ShareChatt", "sharechat" and false are passed as they stand.
        SiteScreen.savesAndLists(ShareChat_Downloader_Activity.class, R.id.et_text, R.id.tv_paste, R.id.login_btn1,
                "https://sharechat.com/video/sc1", "ShareChatt", "sharechat", false, Howtouse_sharechat.class);
    }

    /** Empty, not a link, and a link off ShareChat's host: each is refused with its message and nothing is fetched. */
    @Test
    public void refusesWhatIsNotAShareChatLink() throws Exception {
        // The request count is read before any click, so the check at the end measures only what
        // the clicks add, not what setup may already have recorded.
        int asked = Device.web().requests().size();
        ShareChat_Downloader_Activity activity = Robolectric.buildActivity(ShareChat_Downloader_Activity.class).setup().get();
        EditText text = activity.findViewById(R.id.et_text);
        String[][] cases = {{"", "Please enter link"}, {"not a link", "Please enter a valid link"},
                {"https://www.roposo.com/story/rop1", "Please enter link"}};
        for (String[] c : cases) {
            // Reset before each case so that getTextOfLatestToast reads this case's toast and not
            // one left from the case before.
            ShadowToast.reset();
            text.setText(c[0]);
            activity.findViewById(R.id.login_btn1).performClick();
            // c[0] is the assertion message, so a failure names the input that got the wrong
            // toast; the link off ShareChat's host expects the same "Please enter link" toast as
            // the empty field.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // The condition is never true, so this waits out its whole limit of 300, giving any
        // background fetch time to show up before the counts are compared.
        Device.idleUntil(() -> false, 300);
        assertEquals(asked, Device.web().requests().size());
        assertEquals(0, SiteScreen.downloads().getRequestCount());
    }
}
