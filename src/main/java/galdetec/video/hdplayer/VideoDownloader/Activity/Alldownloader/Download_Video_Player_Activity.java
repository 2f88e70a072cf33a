/*
 * Plays the file whose path arrives in the "foldernamee" string extra, as sent by
 * DownloadList_Adapter, in a VideoView with a MediaController attached for playback controls,
 * starting as soon as the activity is created.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader;

import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import galdetec.video.hdplayer.R;

public class Download_Video_Player_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_downloader_player);
        Log.d("SANU", "onCreate: " + getIntent().getStringExtra("foldernamee"));
        VideoView videoView = findViewById(R.id.videoView);
        String stringExtra = getIntent().getStringExtra("foldernamee");
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setVideoPath(stringExtra);
        videoView.setMediaController(mediaController);
        // Places the video surface above the window so it is drawn over the rest of the layout.
        videoView.setZOrderOnTop(true);
        videoView.start();
    }
}
