/*
 * Shows one image: onCreate reads the "Path" intent extra, note the capital P, and hands the
 * string to Glide, which loads it into the showimg view.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import galdetec.video.hdplayer.R;

import com.bumptech.glide.Glide;

public class ShowDownloadImageActivity extends AppCompatActivity {
    ImageView showimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_download_image);
        showimg = findViewById(R.id.showimg);

        String pathe = getIntent().getStringExtra("Path");

        Glide.with(ShowDownloadImageActivity.this).load(pathe).into(showimg);
    }
}
