/*
 * Drives the trending feed end to end: TrandingActivity is built, the feed's request goes to the
 * API and the video files come from the web data behind Device.web(). The tests cover the first
 * page shown, tap to pause, pull-to-refresh and tabs, saving a video, back navigation, a reply
 * other than 200 and an unreachable API. openFeed waits until ExoFragment's static player differs
 * from the value captured in setUp, so each test starts once the first page is playing. Request
 * counts add up over the JVM, so every check compares a count taken before the action with one
 * taken after; tearDown resets the served root that some tests change.
 */
package galdetec.video.hdplayer.Trending_Status;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.exoplayer2.SimpleExoPlayer;
import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.LaunchActivity;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.Trending_Status.Pojo.Info;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import web.WebStandIn;

/** The trending feed as the home screen's status tile opens it: TrandingActivity, TrndingFragment, ExoFragment, Status_Adapter. */
@RunWith(RobolectricTestRunner.class)
public class TrandingActivityTest {
    private WebStandIn web;
    private TrandingActivity activity;
    private RecyclerView list;
    private SimpleExoPlayer before;

    @Before
    public void setUp() throws Exception {
        web = Device.web();
        // Captured before each test, so a player left from an earlier test does not count as the
        // new feed playing.
        before = ExoFragment.privious_player;
    }

    @After
    public void tearDown() {
        // Undoes any setRoot made in a test, so later tests, here or in other classes, get the
        // default web data.
        web.setRoot(new File(System.getProperty("web.root", "stubs/web")));
    }

    /** Starts the screen and waits until the feed's first page plays. */
    private void openFeed() throws Exception {
        activity = Robolectric.buildActivity(TrandingActivity.class).setup().get();
        list = activity.findViewById(R.id.recylerview);
        assertTrue(Device.idleUntil(() -> ExoFragment.privious_player != before, 10000));
    }

    /**
     * Reads a TextView of the page at the given adapter position; only pages laid out at that
     * moment are found, otherwise findViewByPosition gives null.
     */
    private String text(int page, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(page).findViewById(id)).getText().toString();
    }

    /**
     * Substring match, so part of a request line, such as one JSON field, can be counted.
     */
    private int requests(String what) {
        return (int) web.requests().stream().filter(r -> r.contains(what)).count();
    }

    /**
     * Each event is at (50, 50) with no meta state; passing the same downTime to a DOWN and its UP
     * makes them one gesture, while the event time is taken at dispatch.
     */
    private static void touch(View view, int action, long downTime) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 50, 50, 0));
    }

    @Test
    public void feedShowsTheFirstVideoAndPlaysIt() throws Exception {
        // Both counts are taken before the feed opens, so the later checks see only this test's
        // requests.
        int asked = requests("POST https://api.app.example/app_api/index.php?p=showAllVideos {"), fetched = requests("GET http://media.example/status/501.mp4");
        openFeed();
        // The default reply lists three videos; page 0 shows the first of them.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("asha.rao", text(0, R.id.username));
        assertEquals("Sunset over the bay", text(0, R.id.desc_txt));
        assertEquals("120", text(0, R.id.like_txt));
        assertTrue(requests("POST https://api.app.example/app_api/index.php?p=showAllVideos {") > asked);
        assertTrue(ExoFragment.privious_player.getPlayWhenReady());
        View bar = activity.findViewById(R.id.p_bar);
        // The progress bar is hidden once the video is being fetched, so both conditions are
        // polled together.
        assertTrue(Device.idleUntil(() -> requests("GET http://media.example/status/501.mp4") > fetched && bar.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void tapPausesAndResumes() throws Exception {
        openFeed();
        View player = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.playerview);
        // Each round is one tap: the first pauses playback, the second resumes it.
        for (boolean playing : new boolean[]{false, true}) {
            long down = SystemClock.uptimeMillis();
            touch(player, MotionEvent.ACTION_DOWN, down);
            touch(player, MotionEvent.ACTION_UP, down);
            assertEquals(playing, ExoFragment.privious_player.getPlayWhenReady());
            // Advancing the clock a second keeps the next tap a separate gesture from this one.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void pullToRefreshAndTabsFetchAgain() throws Exception {
        openFeed();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefresh);
        // Counted before the refresh, since opening the feed already sent a related request.
        int related = requests("\"type\":\"related\"");
        // a pull ends in the layout's refresh listener (its animation does not run under Robolectric)
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private to SwipeRefreshLayout, so reflection is used to reach the listener
        // the feed registered.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(Device.idleUntil(() -> requests("\"type\":\"related\"") > related, 10000));

        // Each tab click sends a new request; page 0 then shows the following tab's first user,
        // and related brings the first feed back.
        activity.findViewById(R.id.following_btn).performClick();
        assertTrue(Device.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null && text(0, R.id.username).equals("ravi.rides"), 10000));
        activity.findViewById(R.id.related_btn).performClick();
        assertTrue(Device.idleUntil(() -> list.getLayoutManager().findViewByPosition(0) != null && text(0, R.id.username).equals("asha.rao"), 10000));
    }

    @Test
    public void saveVideoDownloadsItWithTheLoadersProgress() throws Exception {
        openFeed();
        View player = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.playerview);
        // A DOWN with no UP; two seconds of idle turn it into a long press, which opens the
        // options dialog.
        touch(player, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Save Video", options.getListView().getAdapter().getItem(0).toString());
        options.getListView().performItemClick(null, 0, 0);

        // The dialog after choosing Save Video is the download loader, a different one from the
        // options dialog.
        android.app.Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        File saved = new File(Info.app_folder1 + "501.mp4");
        // Info.app_folder1 already ends with the "Video Player/" folder, so the file name is
        // appended directly.
        assertTrue(saved.getPath().endsWith("Video Player/501.mp4"));
        assertTrue(Device.idleUntil(() -> !loader.isShowing(), 10000));
        // The saved bytes must match the served file exactly.
        assertArrayEquals(Files.readAllBytes(new File(System.getProperty("web.root", "stubs/web"), "media.example/status/501.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        // The determinate bar is read after the loader has closed and must stand at 50.
        assertEquals(50, ((ProgressBar) loader.findViewById(R.id.determinent_progress)).getProgress());
    }

    @Test
    public void backGoesHome() throws Exception {
        openFeed();
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), home.getComponent().getClassName());
        // Masking checks that FLAG_ACTIVITY_CLEAR_TOP is set without requiring any other flag to
        // be absent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void aReplyOtherThan200ShowsItsMessage() throws Exception {
        // A temporary root holding only one API reply, the related feed, which answers code 201
        // with a message.
        File root = Files.createTempDirectory("web").toFile();
        File api = new File(root, "api.app.example/app_api/index.php");
        api.mkdirs();
        Files.writeString(new File(api, "related").toPath(), "{\"code\":\"201\",\"msg\":\"No videos yet\"}");
        web.setRoot(root);
        // With both static players cleared, the null check below proves that a reply without
        // videos makes no player.
        ExoFragment.newSimpleInstance = ExoFragment.privious_player = null; // as at the app's start
        ActivityController<TrandingActivity> screen = Robolectric.buildActivity(TrandingActivity.class).setup();
        assertTrue(Device.idleUntil(() -> "No videos yet".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(ExoFragment.privious_player);
        // Tearing the screen down with no player at all checks that leaving does not need one to
        // exist.
        screen.pause().stop().destroy(); // leaving the screen with no player
    }

    @Test
    public void withTheApiDownTheSpinnerStops() throws Exception {
        openFeed();
        // API calls go through the HTTPS proxy port in this property; the old value is kept so the
        // finally block can restore it.
        String port = System.getProperty("https.proxyPort");
        // Binding port 0 takes a free port and closing it leaves it unused, so connections to it
        // are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefresh);
            activity.findViewById(R.id.following_btn).performClick();
            // The tab click starts refreshing at once; the failed request must still end it.
            assertTrue(refresh.isRefreshing());
            assertTrue(Device.idleUntil(() -> !refresh.isRefreshing(), 10000));
            // The failed fetch leaves the previous list in place.
            assertEquals("asha.rao", text(0, R.id.username));
            // the feed shown stays usable
            list.scrollToPosition(1);
            // Idling lets the scroll settle and the page change start the next page's player.
            shadowOf(getMainLooper()).idle();
            assertEquals("vik_dance", text(1, R.id.username));
            assertTrue(ExoFragment.privious_player.getPlayWhenReady());
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }
}
