/*
 * Tests ExoFragment, the page of the trending feed, in two ways. ResponeData is fed hand-written
 * JSON replies and the resulting data_list, toast and tab state are read back; then the feed's
 * RecyclerView is scrolled to check that page changes replace the static player. openFeed builds
 * TrandingActivity and waits until ExoFragment.privious_player changes, which marks the first page
 * as playing, then reaches the fragment through TrndingFragment's child fragment manager. The
 * players are static on ExoFragment, so each check compares against values captured before the
 * action.
 */
package galdetec.video.hdplayer.Trending_Status;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.Trending_Status.Pojo.TrendingStatus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import web.WebStandIn;

/** The rules the feed rests on: how ExoFragment reads the status API's reply, and the page change that swaps players. */
@RunWith(RobolectricTestRunner.class)
public class ExoFragmentTest {
    private WebStandIn web;

    private ExoFragment openFeed() throws Exception {
        web = Device.web();
        // Captured before the build, since a player left by an earlier test would otherwise end
        // the wait at once.
        SimpleExoPlayer before = ExoFragment.privious_player;
        TrandingActivity activity = Robolectric.buildActivity(TrandingActivity.class).setup().get();
        assertTrue(Device.idleUntil(() -> ExoFragment.privious_player != before, 10000));
        // Index 0 in both managers: the activity holds the TrndingFragment, which in turn holds
        // the ExoFragment.
        TrndingFragment trending = (TrndingFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return (ExoFragment) trending.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void replyParser() throws Exception {
        ExoFragment feed = openFeed();
        // The first item has every field; the second has only an id, a username and an empty
        // count, so each fallback is exercised.
        feed.ResponeData("{\"code\":200,\"msg\":["
                + "{\"fb_id\":\"7\",\"id\":\"70\",\"liked\":\"1\",\"video\":\"http://media.example/status/70.mp4\",\"description\":\"d\","
                + "\"user_info\":{\"username\":\"u7\",\"first_name\":\"F\",\"last_name\":\"L\",\"profile_pic\":\"p\",\"verified\":\"1\"},"
                + "\"count\":{\"like_count\":\"5\",\"video_comment_count\":\"2\"},"
                + "\"sound\":{\"id\":\"9\",\"sound_name\":\"tune\",\"thum\":\"t\",\"audio_path\":{\"mp3\":\"a.mp3\",\"acc\":\"a.acc\"}}},"
                + "{\"id\":\"71\",\"user_info\":{\"username\":\"u8\"},\"count\":{}}]}");
        assertEquals(2, feed.data_list.size());
        TrendingStatus full = feed.data_list.get(0), bare = feed.data_list.get(1);
        // Joining the fields with spaces checks them all in one assertion, and a failure prints
        // the whole expected and actual lines.
        assertEquals("7 70 u7 F L p 5 2 http://media.example/status/70.mp4 d", String.join(" ", full.fb_id, full.video_id, full.username,
                full.first_name, full.last_name, full.profile_pic, full.like_count, full.video_comment_count, full.video_url, full.video_description));
        assertEquals("9 tune t a.mp3 a.acc", String.join(" ", full.sound_id, full.sound_name, full.sound_pic, full.sound_url_mp3, full.sound_url_acc));
        // without a sound object the sound stays unset; missing names fall back to the app name, "User" and "null"
        assertNull(bare.sound_name);
        assertEquals(feed.getString(R.string.app_name) + " User null", bare.first_name + " " + bare.last_name + " " + bare.profile_pic);
        // Parsing also attaches the adapter to the list, so the feed shows the parsed items.
        assertSame(feed.adapter, feed.recyclerView.getAdapter());

        // Here the code is a string where the first reply used a number, and both are read; a code
        // other than 200 only shows msg as a toast and leaves the list as it was.
        feed.ResponeData("{\"code\":\"404\",\"msg\":\"Nothing here\"}");
        assertEquals("Nothing here", ShadowToast.getTextOfLatestToast());
        assertSame(full, feed.data_list.get(0));

        // an empty list switches the tab to "following" (and back), without fetching
        feed.ResponeData("{\"code\":\"200\",\"msg\":[]}");
        assertEquals("following", feed.type);
        // The tab switched to is shown with white text.
        assertEquals(Color.WHITE, feed.folllow_btn.getCurrentTextColor());
        // A second empty reply flips back to related, so an empty reply toggles between the two
        // tabs.
        feed.ResponeData("{\"code\":\"200\",\"msg\":[]}");
        assertEquals("related", feed.type);
        assertEquals(Color.WHITE, feed.related.getCurrentTextColor());
    }

    @Test
    public void pageChangeSwapsPlayers() throws Exception {
        ExoFragment feed = openFeed();
        RecyclerView list = feed.recyclerView;
        SimpleExoPlayer first = ExoFragment.privious_player;

        // less than a page keeps the page and its player
        list.scrollBy(0, list.getHeight() / 2);
        // Idling runs the work the scroll posted, so the player state is settled before it is
        // read.
        shadowOf(getMainLooper()).idle();
        assertSame(first, ExoFragment.privious_player);

        // the next page: a new player, playing the next video
        int fetchedNext = countFetches("502.mp4");
        // Two half-page scrolls add up to one full page, so this one crosses into page 1.
        list.scrollBy(0, list.getHeight() / 2);
        shadowOf(getMainLooper()).idle();
        SimpleExoPlayer second = ExoFragment.privious_player;
        assertNotSame(first, second);
        // After the swap the previous-player and new-player fields point at the same instance.
        assertSame(second, ExoFragment.newSimpleInstance);
        assertEquals(1, feed.currentPage);
        assertTrue(second.getPlayWhenReady());
        // The new page's video is fetched off the main thread, so the request count is polled
        // rather than read once.
        assertTrue(Device.idleUntil(() -> countFetches("502.mp4") > fetchedNext, 5000));

        // back to the first page: a new player again, for the first video
        int fetched = countFetches("501.mp4");
        // One full page back returns to page 0, and even then a player different from the second
        // page's is made.
        list.scrollBy(0, -list.getHeight());
        shadowOf(getMainLooper()).idle();
        assertEquals(0, feed.currentPage);
        assertNotSame(second, ExoFragment.privious_player);
        assertTrue(ExoFragment.privious_player.getPlayWhenReady());
        assertTrue(Device.idleUntil(() -> countFetches("501.mp4") > fetched, 5000));
    }

    /**
     * Counts exact GET lines for one file among all requests the server has recorded in this JVM,
     * which is why callers compare with a count taken before the action.
     */
    private int countFetches(String file) {
        return (int) web.requests().stream().filter(r -> r.equals("GET http://media.example/status/" + file)).count();
    }
}
