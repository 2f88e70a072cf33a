/*
 * Robolectric tests for the all-videos list in MainActivity (rv_AllVideo) and its row menu. Three
 * videos are added through Device.putVideo before MainActivity is set up. The tests read rows
 * after idling the main looper, play one and check the progress shown on return, and open the
 * details and send-to dialogs. They also check that each drawer page shows emptyhidden when there
 * are no videos.
 */
package galdetec.video.hdplayer.VideoPlayer.Video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.MainActivity;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoPlayer.Sqlight.VideoHistoryDataStore;
import galdetec.video.hdplayer.VideoPlayer.player.PlayerActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {
    /**
     * The controller is kept so that tests can pause, stop, restart and resume the activity, not
     * just read it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void forgetHistory() {
        // Cleared before each test so that plays from an earlier test cannot change row progress
        // or history checks.
        VideoHistoryDataStore.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /**
     * Idles first so any pending load or rebind has reached the list, then returns child n of the
     * given RecyclerView; n counts laid-out rows only.
     */
    private View row(int list, int n) {
        shadowOf(getMainLooper()).idle();
        return ((RecyclerView) main.get().findViewById(list)).getChildAt(n);
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /**
     * Adds a (Camera, 61000 ms, 1280x720), c (Trips, 5000 ms) and b (Camera, 3725000 ms) in that
     * order, sets up MainActivity, and returns them as {a, b, c}, which is not the order they were
     * added.
     */
    private File[] startWithThreeVideos() {
        File a = Device.putVideo("DCIM/Camera", "a.mp4", 61000, 1280, 720);
        File c = Device.putVideo("Movies/Trips", "c.mp4", 5000, 1920, 1080);
        File b = Device.putVideo("DCIM/Camera", "b.mp4", 3725000, 640, 360);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return new File[]{a, b, c};
    }

    @Test
    public void listsEveryVideoNewestFirstWithSizeAndDuration() {
        startWithThreeVideos();
        // Newest first: b, c, a. For b, 3725000 ms shows as 62:05, with minutes going past 60
        // rather than turning into hours; for a, 61000 ms shows as 01:01.
        String[][] shown = {{"b.mp4", "444.05 Mb", "62:05"}, {"c.mp4", "610.35 Kb", "00:05"}, {"a.mp4", "7.27 Mb", "01:01"}};
        for (int i = 0; i < 3; i++) {
            View row = row(R.id.rv_AllVideo, i);
            assertEquals(shown[i][0], text(row, R.id.textView));
            assertEquals(shown[i][1], text(row, R.id.videosize));
            assertEquals(shown[i][2], text(row, R.id.duration));
        }
        FastScrollRecyclerView list = main.get().findViewById(R.id.rv_AllVideo);
        assertEquals("3", list.scrollToPositionAtProgress(1f));
    }

    @Test
    public void tapPlaysTheVideoAndBackShowsItsProgress() {
        File a = startWithThreeVideos()[0];
        // Row 2 is a.mp4, the oldest video.
        row(R.id.rv_AllVideo, 2).findViewById(R.id.mainrelative).performClick();
        Intent play = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // From the all-videos list, the folder extra is "All".
        assertEquals("All", play.getStringExtra("foldernamee"));
        assertTrue(VideoHistoryDataStore.getInstance(main.get()).checkvideo(a.getPath()));

        main.pause().stop();
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        VideoView video = player.get().findViewById(R.id.videoView);
        // The player opens the path of the tapped file and is already playing after setup.
        assertEquals(a.getPath(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
        // 30500 is half of a's 61000 ms and is the position the player leaves behind.
        video.seekTo(30500);
        player.pause().stop().destroy();
        main.restart().resume();

        ProgressBar progress = row(R.id.rv_AllVideo, 2).findViewById(R.id.progress);
        // The row's progress bar uses the video's duration as its maximum and the saved position
        // as its progress.
        assertEquals(61000, progress.getMax());
        assertEquals(30500, progress.getProgress());
    }

    @Test
    public void rowMenuShowsDetailsAndSendsTheVideo() {
        File b = startWithThreeVideos()[1];
        // Row 0 is b.mp4.
        row(R.id.rv_AllVideo, 0).findViewById(R.id.btnaction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_details).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(b.getPath(), text(details.getWindow().getDecorView(), R.id.txtpath));
        assertEquals("Camera", text(details.getWindow().getDecorView(), R.id.txtf));
        assertEquals("444.05 Mb", text(details.getWindow().getDecorView(), R.id.txtsize));
        assertEquals("62:05", text(details.getWindow().getDecorView(), R.id.txtdur));
        // The details dialog writes the resolution with a capital X, unlike the "640x360" held in
        // VideoInfo.
        assertEquals("640X360", text(details.getWindow().getDecorView(), R.id.txtres));

        // The menu is opened again for the second action.
        row(R.id.rv_AllVideo, 0).findViewById(R.id.btnaction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_sendto).performClick();
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Querying the shared URI through the resolver shows that it gives the file's display name
        // and size, the columns a receiving app would read.
        try (Cursor shared = main.get().getContentResolver().query(stream, null, null, null, null)) {
            shared.moveToFirst();
            assertEquals("b.mp4", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(b.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void detailsOfAVideoWithNoDimensionsShowTheRest() {
        File c = startWithThreeVideos()[2];
        // The retriever returns null width and height for c, so details must still show the path
        // and duration and leave the resolution empty.
        ShadowMediaMetadataRetriever.addMetadata(c.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, null);
        ShadowMediaMetadataRetriever.addMetadata(c.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, null);
        // Row 1 is c.mp4.
        row(R.id.rv_AllVideo, 1).findViewById(R.id.btnaction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_details).performClick();
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(c.getPath(), text(details, R.id.txtpath));
        assertEquals("00:05", text(details, R.id.txtdur));
        assertEquals("", text(details, R.id.txtres));
    }

    @Test
    public void withNoVideosEveryListShowsItsEmptyView() {
        // No video is added, so the store holds none.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // The pages behind drawer_vplayer, drawer_mplayer and drawer_vdownloader are each opened
        // in turn, and each must show emptyhidden.
        for (int drawerRow : new int[]{R.id.drawer_vplayer, R.id.drawer_mplayer, R.id.drawer_vdownloader}) {
            main.get().findViewById(drawerRow).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(View.VISIBLE, main.get().findViewById(R.id.emptyhidden).getVisibility());
        }
    }
}
