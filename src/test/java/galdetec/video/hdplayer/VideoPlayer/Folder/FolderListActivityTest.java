/*
 * Robolectric tests for FolderListActivity opened with a "folderName" extra of "Camera". They
 * check the title with its count and the row order. They also check that a tap starts
 * PlayerActivity with the folder in "foldernamee" and records the path in VideoHistoryDataStore,
 * and that coming back from the player shows the saved position on the row's progress bar. Other
 * tests check that the row menu after a scroll acts on the right video even when its metadata
 * cannot be read, and that a video whose duration is null still opens.
 */
package galdetec.video.hdplayer.VideoPlayer.Folder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoPlayer.Sqlight.VideoHistoryDataStore;
import galdetec.video.hdplayer.VideoPlayer.player.PlayerActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FolderListActivityTest {
    @Test
    public void showsTheFolderVideosPlaysOneAndBackShowsItsProgress() {
        File a = Device.putVideo("DCIM/Camera", "a.mp4", 61000, 1280, 720);
        Device.putVideo("Movies/Trips", "c.mp4", 5000, 1920, 1080);
        Device.putVideo("DCIM/Camera", "b.mp4", 3725000, 640, 360);
        // Only the extra chooses the folder, so the Trips video must not appear among the rows.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FolderListActivity.class).putExtra("folderName", "Camera");
        ActivityController<FolderListActivity> folder = Robolectric.buildActivity(FolderListActivity.class, open).setup();
        FolderListActivity activity = folder.get();

        // The title is the folder name followed by the number of its videos in brackets.
        assertEquals("Camera (2)", activity.getTitle().toString());
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(2, rv.getChildCount());
        // b.mp4 was added last and shows first: rows are ordered newest first.
        assertEquals("b.mp4", ((TextView) rv.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals("a.mp4", ((TextView) rv.getChildAt(1).findViewById(R.id.textView)).getText().toString());

        rv.getChildAt(1).findViewById(R.id.mainrelative).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The folder name travels in the extra spelled "foldernamee", and this check uses that key
        // as the code does.
        assertEquals("Camera", play.getStringExtra("foldernamee"));
        // The tap itself records the video in history, before the player has run.
        assertTrue(VideoHistoryDataStore.getInstance(activity).checkvideo(a.getPath()));

        // Pausing and stopping before the player starts, then restarting and resuming below, goes
        // through the lifecycle of leaving the list and coming back to it.
        folder.pause().stop();
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        ((VideoView) player.get().findViewById(R.id.videoView)).seekTo(12000);
        player.pause().stop().destroy();
        folder.restart().resume();
        // The idle lets the rows rebind after resume so they show the stored position.
        shadowOf(getMainLooper()).idle();
        // Row 1 is a.mp4, and its progress bar must read the 12000 the player stopped at.
        assertEquals(12000, ((ProgressBar) rv.getChildAt(1).findViewById(R.id.progress)).getProgress());
    }

    /**
     * Builds and fully sets up the activity for the Camera folder; the later tests share it.
     */
    private static FolderListActivity openCamera() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FolderListActivity.class).putExtra("folderName", "Camera");
        return Robolectric.buildActivity(FolderListActivity.class, open).setup().get();
    }

    /**
     * Opens a row's menu through btnaction, taps the chosen item in the menu dialog, and returns
     * the decor view of the dialog shown after that tap, such as the details dialog.
     */
    private static View menuAction(View row, int action) {
        row.findViewById(R.id.btnaction).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void rowMenuAfterAScrollActsOnItsOwnVideoEvenOneThatCannotBeRead() {
        File[] v = new File[12];
        // Twelve videos, so the list has to scroll; 0.mp4 is added first, so it is the oldest and
        // sits at position 11.
        for (int i = 0; i < v.length; i++) v[i] = Device.putVideo("DCIM/Camera", i + ".mp4", 5000, 640, 360);
        // Reading the metadata of 0.mp4 now throws, so the details and send-to actions are tried
        // on a file that cannot be read.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(v[0].getPath()), new IllegalArgumentException("unreadable"));
        FolderListActivity activity = openCamera();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // After the scroll and idle, the last holder is bound; it is reached by adapter position
        // because getChildAt counts only the rows laid out on screen.
        rv.scrollToPosition(11);
        shadowOf(getMainLooper()).idle();
        View last = rv.findViewHolderForAdapterPosition(11).itemView;

        View details = menuAction(last, R.id.action_details);
        // The path must be that of the row's own video, 0.mp4, and not the video of a recycled
        // holder.
        assertEquals(v[0].getPath(), ((TextView) details.findViewById(R.id.txtpath)).getText().toString());
        // The resolution is left empty when the metadata cannot be read.
        assertEquals("", ((TextView) details.findViewById(R.id.txtres)).getText().toString());
        menuAction(last, R.id.action_sendto);
        // The started activity is a chooser, and the share intent sits inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is a content URI whose path ends with the file's path.
        assertTrue(stream.getPath().endsWith(v[0].getPath()));
    }

    @Test
    public void aVideoWithNoDurationStillPlays() {
        File a = Device.putVideo("DCIM/Camera", "a.mp4", 61000, 1280, 720);
        ContentValues noDuration = new ContentValues();
        noDuration.putNull(MediaStore.Video.Media.DURATION);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // No selection is needed, because a.mp4 is the only video in the store.
        try (Cursor row = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, null, null, null)) {
            row.moveToFirst();
            resolver.update(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getLong(0)), noDuration, null, null);
        }
        FolderListActivity activity = openCamera();
        View row = ((RecyclerView) activity.findViewById(R.id.rv)).getChildAt(0);
        assertEquals("a.mp4", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        row.findViewById(R.id.mainrelative).performClick();
        // Even with a null duration, the tap still starts PlayerActivity.
        assertEquals(PlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
