/*
 * Tests navigation through the downloader hub and the how-to screens. Each tap is simulated, and
 * the class of the activity it asked to start is read back from Robolectric's shadow without
 * launching that activity. One test taps every site tile on one hub instance, then its back
 * button. The other opens each site screen that has a how-to button, taps it, then opens that
 * how-to screen and checks that its back button returns to the same site.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import galdetec.video.hdplayer.LaunchActivity;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.Fbdownloader.Fb_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.Fbdownloader.Howtouse_facebook;
import galdetec.video.hdplayer.VideoDownloader.Activity.dushmashdownloader.Dubsmash_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.instadownloader.Howtouse_insta;
import galdetec.video.hdplayer.VideoDownloader.Activity.instadownloader.Insta_Main_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.mitrodownloader.Mitro_downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.mojdownloader.Moj_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.rizzledownloader.Rizzle_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.roposodownloader.Roposo_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.sharechatdownloader.ShareChat_Downloader_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.twitterdownloader.Howtouse_Twitter;
import galdetec.video.hdplayer.VideoDownloader.Activity.twitterdownloader.Twitter_Downloader_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Downloader_ActivityTest {

    /**
     * Clicks the view with the given id and returns the class name of the activity the click asked
     * to start. getNextStartedActivity consumes that intent, so each call sees only its own click.
     * If the click started nothing, the call returns null and the chained getComponent fails with
     * a NullPointerException.
     */
    private static String clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTileOpensItsSiteScreenAndBackLeadsHome() {
        Downloader_Activity hub = Robolectric.buildActivity(Downloader_Activity.class).setup().get();
        // Each row pairs a tile's view id with the screen it must open. The id is stored boxed as
        // Integer, and the loop casts it back.
        Object[][] tiles = {{R.id.insta, Insta_Main_Activity.class}, {R.id.facebook, Fb_Downloader_Activity.class},
                {R.id.twiter, Twitter_Downloader_Activity.class}, {R.id.moj, Moj_Downloader_Activity.class},
                {R.id.share_chat, ShareChat_Downloader_Activity.class}, {R.id.rospo, Roposo_Downloader_Activity.class},
                {R.id.Mitro, Mitro_downloader_Activity.class}, {R.id.rizzle, Rizzle_Downloader_Activity.class},
                {R.id.dubsmash, Dubsmash_Downloader_Activity.class}};
        for (Object[] tile : tiles) {
            assertEquals(((Class<?>) tile[1]).getName(), clickAndGetStarted(hub, (Integer) tile[0]));
        }
        // Back is checked last, after all nine tiles were tapped on the same hub, and must lead to
        // LaunchActivity.
        assertEquals(LaunchActivity.class.getName(), clickAndGetStarted(hub, R.id.back));
    }

    @Test
    public void howToScreensOpenAndReturnToTheirSite() {
        // Only these three sites are paired. Each pair is a site screen and then its how-to
        // screen, and both sides use the ids howtouse and back.
        Class<?>[][] pairs = {{Insta_Main_Activity.class, Howtouse_insta.class},
                {Twitter_Downloader_Activity.class, Howtouse_Twitter.class},
                {Fb_Downloader_Activity.class, Howtouse_facebook.class}};
        for (Class<?>[] pair : pairs) {
            // asSubclass narrows Class<?> so buildActivity accepts it; it throws
            // ClassCastException for a class that is not an Activity.
            Activity site = Robolectric.buildActivity(pair[0].asSubclass(Activity.class)).setup().get();
            assertEquals(pair[1].getName(), clickAndGetStarted(site, R.id.howtouse));
            Activity howTo = Robolectric.buildActivity(pair[1].asSubclass(Activity.class)).setup().get();
            assertEquals(pair[0].getName(), clickAndGetStarted(howTo, R.id.back));
        }
    }
}
