package galdetec.video.hdplayer.VideoPlayer.player;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoPlayer.ConstantData;
import galdetec.video.hdplayer.VideoPlayer.Fragment.VideoPlayerFragment;
import galdetec.video.hdplayer.VideoPlayer.Sqlight.VideoHistoryDataStore;

/**
 * Plays ConstantData.videopath, set by the list that started it, and keeps the played position in
 * the history, where the lists' progress bars read it.
 */
public class PlayerActivity extends AppCompatActivity {
    VideoView videoView;
    String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        videoView = findViewById(R.id.videoView);
        path = ConstantData.videopath;
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setVideoPath(path);
        videoView.setMediaController(mediaController);
        videoView.start();
    }

    /**
     * Runs when the player is left or closed. The list started it only after adding the path to
     * the history, so the path has its row there.
     */
    @Override
    protected void onPause() {
        super.onPause();
        VideoHistoryDataStore store = VideoHistoryDataStore.getInstance(this);
        store.updatePlayedPosition(videoView.getCurrentPosition(), Integer.parseInt(store.getVideoId(path)));
        VideoPlayerFragment.RecentVideos();
    }
}
