/*
 * Drives PermissionActivity under Robolectric through a refusal and then a grant of the two
 * media-read permissions. On create the screen asks for both. A denied answer leaves it open with
 * nothing started, its allow button asks again, and a granted answer moves on to
 * StartMainActivity.
 */
package galdetec.video.hdplayer.Ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.StartMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES};

    @Test
    public void refusedStaysAndAsksAgainThenGoesOn() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(MEDIA, asked.requestedPermissions);
        // Robolectric also records the permission request as a started activity intent with the
        // request-permissions action, and the test reads that intent back here.
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // Delivers both permissions as denied through the result of that request intent.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, MEDIA)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        // After the refusal the screen neither finishes nor starts another activity.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.allow).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        asked = shadowOf(screen).getLastRequestedPermission();
        // The grant goes into the shadow application first, so the screen's own permission checks
        // agree with the granted results passed below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        screen.onRequestPermissionsResult(asked.requestCode, MEDIA, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // the config's is_guide is unset ("false"), so the guide is left out
        assertEquals(StartMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
