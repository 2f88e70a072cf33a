/*
 * Checks the home screen, LaunchActivity, under Robolectric. Each tile and drawer entry is clicked
 * and the intent it starts is read back, and the back key is driven through the rating prompt into
 * GoBackActivity and both of its answers. Each test gets a fresh activity from the field
 * initialisers, so no test sees intents started in another. click reads the next started intent,
 * which also removes it from the shadow's queue.
 */
package galdetec.video.hdplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.Ads.GoBackActivity;
import galdetec.video.hdplayer.Trending_Status.TrandingActivity;
import galdetec.video.hdplayer.VideoDownloader.Activity.Downloader_Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built with setup(), so the activity has been created, started and resumed and its views
     * exist before any click.
     */
    private final LaunchActivity home = Robolectric.buildActivity(LaunchActivity.class).setup().get();

    /**
     * Returns null when the click starts nothing; callers use the result directly, so a click that
     * opens no screen fails with a NullPointerException rather than an assertion message.
     */
    private Intent click(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tilesAndDrawerEntriesOpenTheirScreens() {
        // ids and screens are parallel arrays: index i pairs a tile or drawer entry with the
        // activity it must open, e.g. index 2, rv_status, must start TrandingActivity.
        int[] ids = {R.id.rv_video, R.id.drawer_vplayer, R.id.rv_status, R.id.drawer_mplayer, R.id.rv_videodownloader, R.id.drawer_vdownloader};
        Class<?>[] screens = {MainActivity.class, MainActivity.class, TrandingActivity.class, TrandingActivity.class, Downloader_Activity.class, Downloader_Activity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), click(ids[i]).getComponent().getClassName());
        }
    }

    @Test
    public void shareRateAndPrivacySendTheirIntents() {
        Intent chooser = click(R.id.drawer_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent as its EXTRA_INTENT, so subject and text are read
        // from that inner intent, not from the chooser.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=galdetec.video.hdplayer"));

        assertEquals("market://details?id=galdetec.video.hdplayer", click(R.id.drawer_rate).getDataString());

        // The privacy entry opens whatever URL Constant holds, so a known value is stored just
        // before the click and then expected back as the data string.
        Constant.setprivacy(app, "http://ad-service.example/privacy.html");
        assertEquals("http://ad-service.example/privacy.html", click(R.id.drawer_privacy).getDataString());
    }

    @Test
    public void backAsksForARatingUntilRatedThenOpensTheExitScreen() {
        // The first back shows the rating prompt; "remind later" closes it and still moves on to
        // the exit screen.
        home.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.remind_later).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(GoBackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.onBackPressed();
        prompt = ShadowDialog.getLatestDialog();
        // Rating opens the store page; from then on back no longer shows the prompt.
        prompt.findViewById(R.id.rate_us).performClick();
        assertEquals("market://details?id=galdetec.video.hdplayer", shadowOf(home).getNextStartedActivity().getDataString());

        home.onBackPressed();
        // assertSame proves no new dialog was made on this back: once rated, back goes straight to
        // GoBackActivity.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(GoBackActivity.class.getName(), exit.getComponent().getClassName());

        // The same exit intent builds two separate GoBackActivity instances, one for each answer.
        GoBackActivity no = Robolectric.buildActivity(GoBackActivity.class, exit).setup().get();
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
        // "No" only finishes the exit screen and starts nothing.
        assertEquals(null, shadowOf(no).getNextStartedActivity());

        GoBackActivity yes = Robolectric.buildActivity(GoBackActivity.class, exit).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
        // "Yes" finishes the screen and sends the user to the launcher through a CATEGORY_HOME
        // intent.
        assertTrue(shadowOf(yes).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
