/*
 * Checks MainActivity as a fragment host: it opens with VideoListFragment in frame_main, drawer
 * entries replace that fragment, back starts LaunchActivity, and recreating the activity leaves
 * exactly one fragment and one back-stack entry rather than stacking a second list.
 */
package galdetec.video.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import galdetec.video.hdplayer.VideoPlayer.Folder.FolderFragment;
import galdetec.video.hdplayer.VideoPlayer.Video.VideoListFragment;
import galdetec.video.hdplayer.VideoPlayer.recent.RecentVideo_Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void showsTheVideoListSwapsFragmentsByTheDrawerAndBackGoesHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof VideoListFragment);

        // Parallel arrays; the order ends on drawer_vplayer, so the loop also shows the list
        // fragment returning after it was replaced.
        int[] entries = {R.id.drawer_mplayer, R.id.drawer_vdownloader, R.id.drawer_vplayer};
        Class<?>[] fragments = {FolderFragment.class, RecentVideo_Fragment.class, VideoListFragment.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // Fragment transactions complete through the main looper, so it is idled before
            // frame_main is read.
            ShadowLooper.idleMainLooper();
            assertEquals(fragments[i], main.getSupportFragmentManager().findFragmentById(R.id.frame_main).getClass());
        }

        main.onBackPressed();
        assertEquals(LaunchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedScreenKeepsOneVideoList() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() rebuilds the activity from saved state, which restores the old fragment; the
        // two counts below catch a second one committed on top.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}
