/*
 * Robolectric test of GetVideoData.getAllVideosData, which fills a caller's list from the
 * MediaStore. Three videos are added and one file is deleted from disk. The list should then hold
 * the other two, newest first, each with its title, path, bucket name, duration in milliseconds as
 * a string, "WxH" resolution, and the file length as its size.
 */
package galdetec.video.hdplayer.VideoPlayer;

import static org.junit.Assert.assertEquals;

import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.VideoPlayer.VideoPojo.VideoInfo;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetVideoDataTest {
    @Test
    public void readsTheMediaStoreNewestFirstAndSkipsGoneFiles() {
        Device.putVideo("DCIM/Camera", "a.mp4", 61000, 1280, 720);
        File gone = Device.putVideo("Movies/Trips", "c.mp4", 5000, 1920, 1080);
        File b = Device.putVideo("DCIM/Camera", "b.mp4", 3725000, 640, 360);
        // The file goes but its MediaStore row stays, so leaving it out depends on a check of the
        // file itself.
        gone.delete();
        ArrayList<VideoInfo> videos = new ArrayList<>();
        // Results are added to the list passed in rather than returned.
        new GetVideoData().getAllVideosData(RuntimeEnvironment.getApplication(), videos);

        assertEquals(2, videos.size());
        VideoInfo first = videos.get(0);
        assertEquals("b.mp4", first.getTitle());
        assertEquals(b.getPath(), first.getFilePath());
        assertEquals("Camera", first.getBucketName());
        // The duration is kept as the raw millisecond string: 3725000, not a formatted time.
        assertEquals("3725000", first.getDuration());
        assertEquals("640x360", first.getResolution());
        assertEquals(String.valueOf(b.length()), first.getSize());
        assertEquals("a.mp4", videos.get(1).getTitle());
    }
}
