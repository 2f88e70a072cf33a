package galdetec.video.hdplayer.VideoPlayer.Folder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class FolderListActivityTest {
    @Test
    public void showsTheFolderVideosPlaysOneAndBackShowsItsProgress() {
        File a = Device.putVideo("DCIM/Camera", "a.mp4", 61000, 1280, 720);
        Device.putVideo("Movies/Trips", "c.mp4", 5000, 1920, 1080);
        Device.putVideo("DCIM/Camera", "b.mp4", 3725000, 640, 360);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FolderListActivity.class).putExtra("folderName", "Camera");
        ActivityController<FolderListActivity> folder = Robolectric.buildActivity(FolderListActivity.class, open).setup();
        FolderListActivity activity = folder.get();

        assertEquals("Camera (2)", activity.getTitle().toString());
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(2, rv.getChildCount());
        assertEquals("b.mp4", ((TextView) rv.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals("a.mp4", ((TextView) rv.getChildAt(1).findViewById(R.id.textView)).getText().toString());

        rv.getChildAt(1).findViewById(R.id.mainrelative).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Camera", play.getStringExtra("foldernamee"));
        assertTrue(VideoHistoryDataStore.getInstance(activity).checkvideo(a.getPath()));

        folder.pause().stop();
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, play).setup();
        ((VideoView) player.get().findViewById(R.id.videoView)).seekTo(12000);
        player.pause().stop().destroy();
        folder.restart().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(12000, ((ProgressBar) rv.getChildAt(1).findViewById(R.id.progress)).getProgress());
    }
}
