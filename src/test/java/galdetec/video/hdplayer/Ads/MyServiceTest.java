/*
 * Runs MyService under Robolectric and checks that it adds one to Galdetec_Const.start_admob per
 * second of main-looper time. 3.5 s give 3, and nothing more is added in the 2 s after destroy.
 */
package galdetec.video.hdplayer.Ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    @Test
    public void raisesStartAdmobEachSecondUntilStopped() {
        // The counter is static, so it is set to zero to give the test a known start.
        Galdetec_Const.start_admob = 0;
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(3, Galdetec_Const.start_admob);
        service.destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, Galdetec_Const.start_admob);
    }
}
