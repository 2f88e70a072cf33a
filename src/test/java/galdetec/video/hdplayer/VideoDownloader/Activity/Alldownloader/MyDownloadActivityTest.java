/*
 * Checks the downloads list end to end: a file placed in a site's subfolder under the public
 * Download folder appears as the only row of MyDownloadActivity when that screen gets the site
 * name in its "path" extra. Tapping the row starts Download_Video_Player_Activity, which plays the
 * file. Each step feeds the next: the file is written, then the list screen is built, then the
 * intent captured from the tap is handed to the player.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyDownloadActivityTest {

    @Test
    public void savedFilesAreListedAndATapPlaysOne() throws Exception {
        // as on a device, the public Download folder lies in the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The Twitter subfolder matches the "path" extra given to the list screen, so the screen
        // finds exactly this one file.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "All Video Downloader/Twitter/tweet_720.mp4");
        saved.getParentFile().mkdirs();
        // The 2048 zero bytes only make the file exist. It is written before the screen is set up.
        Files.write(saved.toPath(), new byte[2048]);

        MyDownloadActivity list = Robolectric.buildActivity(MyDownloadActivity.class,
                new Intent().putExtra("path", "Twitter")).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("tweet_720.mp4", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_fileName)).getText().toString());
        assertEquals("Video", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_filetype)).getText().toString());

        rv.getChildAt(0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(Download_Video_Player_Activity.class.getName(), play.getComponent().getClassName());
        // The tapped file's full path travels in the "foldernamee" extra, and the player must pass
        // that same path to its VideoView.
        assertEquals(saved.getPath(), play.getStringExtra("foldernamee"));

        Download_Video_Player_Activity player = Robolectric.buildActivity(Download_Video_Player_Activity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals(saved.getPath(), shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }
}
