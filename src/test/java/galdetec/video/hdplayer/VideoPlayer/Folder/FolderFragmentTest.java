/*
 * Robolectric tests for the folder list shown after the drawer_mplayer row is tapped in
 * MainActivity. Videos are put in place with Device.putVideo under two folders. The rv list should
 * hold one row per folder, with its name and a singular or plural video count, and tapping a row
 * starts FolderListActivity with that folder's name in the "folderName" extra. The second test
 * blanks one video's bucket name in the MediaStore and checks that the two named folders are still
 * listed.
 */
package galdetec.video.hdplayer.VideoPlayer.Folder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.MainActivity;
import galdetec.video.hdplayer.R;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FolderFragmentTest {
    @Test
    public void listsEachFolderWithItsCountAndOpensOne() {
        // Camera gets two videos and Trips one, added out of order, so the counts "2 Videos" and
        // "1 Video" cover both the plural and the singular wording.
        Device.putVideo("DCIM/Camera", "a.mp4", 61000, 1280, 720);
        Device.putVideo("Movies/Trips", "c.mp4", 5000, 1920, 1080);
        Device.putVideo("DCIM/Camera", "b.mp4", 3725000, 640, 360);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.drawer_mplayer).performClick();
        // Idling the main looper lets the list loaded after the tap bind its rows before they are
        // read.
        shadowOf(getMainLooper()).idle();

        RecyclerView folders = main.findViewById(R.id.rv);
        assertEquals(2, folders.getChildCount());
        // Camera is expected in the first row and Trips in the second.
        String[][] shown = {{"Camera", "2 Videos"}, {"Trips", "1 Video"}};
        for (int i = 0; i < 2; i++) {
            View row = folders.getChildAt(i);
            assertEquals(shown[i][0], ((TextView) row.findViewById(R.id.textView)).getText().toString());
            assertEquals(shown[i][1], ((TextView) row.findViewById(R.id.videosize)).getText().toString());
        }
        // The second row, Trips, is tapped, so the extra must name the tapped folder and not just
        // the first one.
        folders.getChildAt(1).findViewById(R.id.mainrelative).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FolderListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Trips", open.getStringExtra("folderName"));
    }

    @Test
    public void aVideoWithNoFolderNameHidesNoOtherFolder() {
        Device.putVideo("DCIM/Camera", "a.mp4", 61000, 1280, 720);
        Device.putVideo("Movies/Trips", "c.mp4", 5000, 1920, 1080);
        // The file is kept so that its MediaStore row can be found by path below.
        File loose = Device.putVideo("Movies/Loose", "l.mp4", 5000, 1920, 1080);
        ContentValues noBucket = new ContentValues();
        noBucket.putNull(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Looks up the row's _ID by the DATA path column, then writes a null BUCKET_DISPLAY_NAME
        // to that one row through its content URI.
        try (Cursor row = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + "=?", new String[]{loose.getPath()}, null)) {
            row.moveToFirst();
            resolver.update(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getLong(0)), noBucket, null, null);
        }
        // The activity is built only after the update, so the list is read from the changed store.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.drawer_mplayer).performClick();
        shadowOf(getMainLooper()).idle();

        RecyclerView folders = main.findViewById(R.id.rv);
        // Still two rows: the video with no bucket name must not push Camera or Trips out of the
        // list; in this set Camera is expected in row 1.
        assertEquals(2, folders.getChildCount());
        assertEquals("Camera", ((TextView) folders.getChildAt(1).findViewById(R.id.textView)).getText().toString());
    }
}
