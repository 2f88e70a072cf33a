/*
 * Robolectric tests for the recent-videos list reached through drawer_vdownloader in MainActivity.
 * Before each test the history is cleared, two videos are added and both are tapped in the
 * all-videos list to record them, and then the Recent page is opened. Rows are then read from
 * rec_RecentVideo. The tests check newest-first order with size and duration, the details and
 * send-to menu for a video whose metadata can no longer be read, and the clear-history dialog with
 * its no and yes buttons.
 */
package galdetec.video.hdplayer.VideoPlayer.recent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.MainActivity;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoPlayer.Sqlight.VideoHistoryDataStore;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecentVideo_FragmentTest {
    /**
     * The activity is kept for the whole test so that the helpers and tests can find its views.
     */
    private MainActivity main;
    /**
     * c.mp4 is kept for its path, which the unreadable-metadata test uses.
     */
    private File c;

    /** Plays a.mp4, then c.mp4, from the list of all videos, and opens Recent. */
    @Before
    public void playTwoAndOpenRecent() {
        // Clearing first keeps plays from earlier tests out of the Recent list.
        VideoHistoryDataStore.getInstance(RuntimeEnvironment.getApplication()).clear();
        Device.putVideo("DCIM/Camera", "a.mp4", 61000, 1280, 720);
        c = Device.putVideo("Movies/Trips", "c.mp4", 5000, 1920, 1080);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The all-videos list is newest first, so c is row 0 and a is row 1; tapping 1 then 0
        // plays a, then c, and each pass idles so the list is bound before the tap.
        for (int row : new int[]{1, 0}) {
            shadowOf(getMainLooper()).idle();
            ((RecyclerView) main.findViewById(R.id.rv_AllVideo)).getChildAt(row).findViewById(R.id.mainrelative).performClick();
        }
        // Recent is opened after both taps, so it reads both history entries.
        main.findViewById(R.id.drawer_vdownloader).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the titles of the laid-out rows of rec_RecentVideo, in order.
     */
    private String[] shownNames() {
        RecyclerView list = main.findViewById(R.id.rec_RecentVideo);
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++) names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.textView)).getText().toString();
        return names;
    }

    @Test
    public void listsThePlayedVideosNewestFirst() {
        String[] names = shownNames();
        assertEquals(2, names.length);
        // c, played last, is first.
        assertEquals("c.mp4", names[0]);
        assertEquals("a.mp4", names[1]);
        View first = ((RecyclerView) main.findViewById(R.id.rec_RecentVideo)).getChildAt(0);
        // The size and duration use the same formatting as the all-videos list: 610.35 Kb and
        // 00:05.
        assertEquals("610.35 Kb", ((TextView) first.findViewById(R.id.videosize)).getText().toString());
        assertEquals("00:05", ((TextView) first.findViewById(R.id.duration)).getText().toString());

        first.findViewById(R.id.btnaction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_details).performClick();
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("610.35 Kb", ((TextView) details.findViewById(R.id.txtsize)).getText().toString());
        // The resolution comes from the file's metadata and is written with a capital X.
        assertEquals("1920X1080", ((TextView) details.findViewById(R.id.txtres)).getText().toString());
    }

    @Test
    public void rowMenuSharesAndDetailsAVideoThatCanNoLongerBeRead() {
        View first = ((RecyclerView) main.findViewById(R.id.rec_RecentVideo)).getChildAt(0);
        // This is set after the Recent list is bound, so only the reads made by the menu actions
        // fail.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(c.getPath()), new IllegalArgumentException("unreadable"));
        first.findViewById(R.id.btnaction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_details).performClick();
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(c.getPath(), ((TextView) details.findViewById(R.id.txtpath)).getText().toString());
        // The duration still shows 00:05 while the retriever throws, so it does not depend on that
        // failing read.
        assertEquals("00:05", ((TextView) details.findViewById(R.id.txtdur)).getText().toString());

        first.findViewById(R.id.btnaction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_sendto).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing still yields a content URI for a video whose metadata cannot be read.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void clearHistoryEmptiesItOnYesOnly() {
        main.findViewById(R.id.txt_clear_history).performClick();
        // No leaves the history alone, so both rows remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnno).performClick();
        assertEquals(2, shownNames().length);

        main.findViewById(R.id.txt_clear_history).performClick();
        // Yes clears the history; the idle lets the page refresh, after which emptyhidden shows
        // and main_data is hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyhidden).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_data).getVisibility());
    }
}
