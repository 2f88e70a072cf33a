/*
 * Robolectric tests of the splash flow. The splash helper points Device.web() at a data folder,
 * builds the splash, waits for a stored config value and then moves main-looper time so the splash
 * acts. next builds whichever activity a screen started, so a test can walk the app screen by
 * screen, and count reads the web request log.
 */
package galdetec.video.hdplayer.Ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import galdetec.video.hdplayer.Device;
import galdetec.video.hdplayer.GaldetecInfo.GaldetecInfoOneActivity;
import galdetec.video.hdplayer.LaunchActivity;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.StartMainActivity;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GaldetecSpleshActivityTest {
    /**
     * A prefix of an entry in the web request log; count matches by prefix, so a request whose
     * body goes on after it still counts.
     */
    private static final String COUNTER = "POST http://ad-service.example/prank_adservice/update_app_download_service.php packagename=galdetec.video.hdplayer";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Tests move the web root to their own folders; this restores the default after each test.
     */
    @After
    public void defaultWebData() throws Exception {
        Device.web().setRoot(new File("stubs/web"));
    }

    /** Starts the splash on a data folder of src/test/resources/web (null: stubs/web), waits until the config is stored, lets its 4 s pass. */
    private GaldetecSpleshActivity splash(String data, BooleanSupplier stored) throws Exception {
        Device.web().setRoot(new File(data == null ? "stubs/web" : "src/test/resources/web/" + data));
        GaldetecSpleshActivity splash = Robolectric.buildActivity(GaldetecSpleshActivity.class).setup().get();
        // Waits until stored holds before moving time on, with 15000 as the limit handed to
        // Device.idleUntil; the test fails when that call returns false.
        assertTrue(Device.idleUntil(stored, 15000));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        return splash;
    }

    /** Builds the activity that from started last. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws Exception {
        // Takes the next unread started intent from the shadow of from; with none it is null and
        // the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static long count(String request) throws Exception {
        return Device.web().requests().stream().filter(r -> r.startsWith(request)).count();
    }

    @Test
    public void firstStartRunsPermissionAndGuideToHomeAndTheSecondSkipsTheGuide() throws Exception {
        long counted = count(COUNTER);
        GaldetecSpleshActivity splash = splash(null, () -> Constant.getis_applive(app).equals("true"));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(counted + 1, count(COUNTER));
        assertTrue(splash.isFinishing());

        Activity screen = next(splash);
        assertTrue(screen instanceof PermissionActivity);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        screen = next(screen);
        assertTrue(screen instanceof GaldetecInfoOneActivity);
        // Three presses of card_next lead from the first guide page to StartMainActivity, and each
        // pass builds the screen the previous one started.
        for (int page = 1; page <= 3; page++) {
            screen.findViewById(R.id.card_next).performClick();
            screen = next(screen);
        }
        assertTrue(screen instanceof StartMainActivity);
        assertTrue(Constant.getguide(app));
        screen.findViewById(R.id.start).performClick();
        assertTrue(next(screen) instanceof LaunchActivity);

        // The stored check is true at once here, so only the 4 s of looper time pass.
        splash = splash(null, () -> true);
        // Two hops from the second splash reach StartMainActivity with no guide page, and the
        // count of counter posts stays one above the baseline.
        assertTrue(next(next(splash)) instanceof StartMainActivity);
        assertEquals(counted + 1, count(COUNTER));
    }

    @Test
    public void notLiveOpensTheConfiguredAppOrItsStorePage() throws Exception {
        GaldetecSpleshActivity splash = splash("live-false", () -> Constant.getapp(app).equals("com.example.otherapp"));
        // com.example.otherapp has no launcher activity yet, so the splash opens its store page in
        // a new task and stays open.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("market://details?id=com.example.otherapp", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(splash.isFinishing());

        ComponentName other = new ComponentName("com.example.otherapp", "com.example.otherapp.Main");
        // Registering a launcher activity for that package lets the second run start that activity
        // directly.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, launcher);
        splash = splash("live-false", () -> true);
        assertEquals(other, shadowOf(splash).getNextStartedActivity().getComponent());
    }

    @Test
    public void withAdsOnTheSplashAdIsTriedAndNoFillGoesOn() throws Exception {
        GaldetecSpleshActivity splash = splash("ads-on", () -> !Constant.getinter_splesh(app).isEmpty());
        // The splash ad's failed load shows up as this log line, and the flow still reaches
        // PermissionActivity.
        assertTrue(ShadowLog.getLogsForTag("ORANGEEE").stream().anyMatch(l -> l.msg.equals("onAdFailedToLoad: 3")));
        assertEquals(PermissionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With is_splashinter "false", the splash logs afterEventAction: false and goes on to the
        // same screen.
        splash = splash("splash-appopen", () -> Constant.getis_splashinter(app).equals("false"));
        assertTrue(ShadowLog.getLogsForTag("ORANGEEE").stream().anyMatch(l -> l.msg.equals("afterEventAction: false")));
        assertEquals(PermissionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBadAdsSecondStopsTheConfigAtThatKey() throws Exception {
        GaldetecSpleshActivity splash = splash("bad-second", () -> Constant.getAD_STATUS(app).equals("on"));
        // AD_STATUS came through but these two read "false", so the config stopped at the bad key.
        // The not-live path then builds its store link from an app value that also reads "false".
        assertEquals("false", Constant.getGuidScreen_Visibility(app));
        assertEquals("false", Constant.getis_applive(app));
        assertEquals("market://details?id=false", shadowOf(splash).getNextStartedActivity().getDataString());
    }
}
