/*
 * Robolectric tests of the VideoHistoryDataStore play history: adding paths, the cap of fifty
 * newest entries, lookup by path, and updates of position and time by row id. Each test builds its
 * own store on the application context.
 */
package galdetec.video.hdplayer.VideoPlayer.Sqlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoHistoryDataStoreTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh store object.
     */
    private final VideoHistoryDataStore store = new VideoHistoryDataStore(RuntimeEnvironment.getApplication());

    private void play(String path) throws InterruptedException {
        store.addVideoId(path, 0);
        Thread.sleep(2); // each play gets its own time
    }

    @Test
    public void keepsTheNewestFiftyNewestFirst() throws Exception {
        // 53 plays against a cap of 50, so the three oldest, 0 to 2, are dropped.
        for (int i = 0; i < 53; i++) play("/v/" + i + ".mp4");
        try (Cursor c = store.getAllVideos()) {
            assertEquals(50, c.getCount());
            c.moveToFirst();
            // Column 2 holds the path and the cursor runs newest first, so /v/52.mp4 is first and
            // /v/3.mp4 is last.
            assertEquals("/v/52.mp4", c.getString(2));
            c.moveToLast();
            assertEquals("/v/3.mp4", c.getString(2));
        }
        assertFalse(store.checkvideo("/v/2.mp4"));
        assertTrue(store.checkvideo("/v/3.mp4"));
        // An empty path adds no row, so the count stays at 50.
        store.addVideoId("", 0);
        try (Cursor c = store.getAllVideos()) {
            assertEquals(50, c.getCount());
        }
    }

    @Test
    public void updatesPositionAndTimeByIdOnly() throws Exception {
        play("/v/a.mp4");
        play("/v/b.mp4");
        // getVideoId returns the id as a String, so it is parsed before it is passed to the
        // updates.
        int a = Integer.parseInt(store.getVideoId("/v/a.mp4"));
        assertEquals(1, store.updatePlayedPosition(4200, a));
        // Unknown id 999 matches no row, so it returns 0.
        assertEquals(0, store.updatePlayedPosition(1, 999));
        // Updating a's time moves it ahead of b, even though b was played later; column 3 keeps
        // the 4200 position written above.
        assertEquals(1, store.updateTime(a));
        try (Cursor c = store.getAllVideos()) {
            c.moveToFirst();
            assertEquals("/v/a.mp4", c.getString(2));
            assertEquals(4200, c.getInt(3));
            c.moveToNext();
            assertEquals("/v/b.mp4", c.getString(2));
            assertEquals(0, c.getInt(3));
        }
        store.removeVideoId("/v/a.mp4");
        // After removal the id lookup returns an empty string, not null.
        assertEquals("", store.getVideoId("/v/a.mp4"));
        store.clear();
        try (Cursor c = store.queryRecentIds()) {
            assertEquals(0, c.getCount());
        }
    }
}
