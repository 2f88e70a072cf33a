/*
 * Checks the start screen, StartMainActivity: the start button with ads on, back to the exit
 * screen, the store-version check that can show an update dialog, and the version comparison. The
 * update tests point Device.web() at a root holding a newer store version, and the After method
 * resets it to stubs/web, since that server lives for the whole JVM and other test classes read
 * from it too.
 */
package galdetec.video.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.Ads.GoBackActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartMainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void defaultWebData() throws Exception {
        Device.web().setRoot(new File("stubs/web"));
    }

    /**
     * Depth-first search of a view tree for a TextView whose text equals text exactly; it finds
     * the loading message inside the dialog's decor view without needing the message view's id.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void withAdsOnTheStartGateShowsTheLoadingDialogThenGoesOnAfterNoFill() {
        Constant.setAD_STATUS(app, "on");
        // Constant holds the ad settings the start button works from, so they are stored before
        // the activity is built and clicked.
        Constant.setinter_start(app, "ca-app-pub-0000000000000000/1000000008");
        StartMainActivity start = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        start.findViewById(R.id.start).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(shows(loading.getWindow().getDecorView(), app.getString(R.string.ad_loading)));
        // While the loading dialog shows nothing has been started; the screen waits for the ad's
        // outcome.
        assertNull(shadowOf(start).getNextStartedActivity());

        // Idling lets the ad request end without a fill; after that the dialog must be closed and
        // LaunchActivity started.
        ShadowLooper.idleMainLooper();
        assertFalse(loading.isShowing());
        assertEquals(LaunchActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitScreen() {
        StartMainActivity start = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        start.onBackPressed();
        assertEquals(GoBackActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerStoreVersionShowsTheUpdateDialog() throws Exception {
        Device.web().setRoot(new File("src/test/resources/web/store-newer"));
        StartMainActivity start = Robolectric.buildActivity(StartMainActivity.class).setup().get();
        // The version check runs off the main thread and posts its result back, so the looper is
        // driven until a dialog appears, for at most 15 seconds.
        assertTrue(Device.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 15000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        assertEquals("market://details?id=galdetec.video.hdplayer", shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void aStoreVersionFoundAfterTheScreenIsGoneShowsNoDialog() throws Exception {
        Device.web().setRoot(new File("src/test/resources/web/store-newer"));
        List<Runnable> versionChecks = new ArrayList<>();
        // Holds each AsyncTask's work instead of running it, so the activity can be destroyed
        // first and the check finished afterwards.
        ShadowPausedAsyncTask.overrideExecutor(versionChecks::add);
        Robolectric.buildActivity(StartMainActivity.class).setup().pause().stop().destroy();
        // Running the held checks and then idling delivers their results to an activity that is
        // already destroyed; no dialog may appear.
        versionChecks.forEach(Runnable::run);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void versionSegmentsCompareAsNumbers() {
        // Segments compare as integers: 9 < 10 gives -1, where comparing "1.9" and "1.10" as
        // strings would put 1.9 after.
        assertEquals(-1, StartMainActivity.compare("1.9", "1.10"));
    }
}
