package galdetec.video.hdplayer.Ads;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import galdetec.video.hdplayer.GaldetecInfo.GaldetecInfoOneActivity;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.StartMainActivity;
import galdetec.video.hdplayer.Trending_Status.ExoFragment;

/**
 * Opened by the splash. Asks for the media permission that the video list and the downloads need,
 * then opens the guide (while the config shows it and it was never finished) or the start screen.
 * When the permission is refused the screen stays, and its button asks again.
 */
public class PermissionActivity extends AppCompatActivity {

    private static final int REQUEST_MEDIA = 100;

    // READ_EXTERNAL_STORAGE no longer grants media access from API 33; the media permissions do.
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        TextView allow = findViewById(R.id.allow);
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.requestPermissions(PermissionActivity.this, PERMISSIONS, REQUEST_MEDIA);
            }
        });

        if (ExoFragment.hasPermissions(this, PERMISSIONS)) {
            gotoNext();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_MEDIA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_MEDIA && ExoFragment.hasPermissions(this, PERMISSIONS)) {
            gotoNext();
        }
    }

    /**
     * The guide's last page stores the guide flag, so the guide is shown until it is finished once.
     */
    private void gotoNext() {
        if (Constant.getGuidScreen_Visibility(this).equalsIgnoreCase("true") && !Constant.getguide(this)) {
            Constant.CallIntent(this, GaldetecInfoOneActivity.class);
        } else {
            Constant.CallIntent(this, StartMainActivity.class);
        }
        finish();
    }
}
