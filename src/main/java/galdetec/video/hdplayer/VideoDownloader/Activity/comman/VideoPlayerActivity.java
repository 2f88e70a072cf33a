/*
 * Displays a single media file whose path arrives in the "Video" intent extra. A path ending in
 * ".mp4" plays in the VideoView with a MediaController, and any other path is drawn into the image
 * view by Glide. The same path string feeds the share button, which wraps it in a FileProvider URI
 * and opens a chooser. The back button and the system back key both just finish the screen. After
 * the media is set up, remote settings read through Constant decide whether a medium native ad, a
 * medium banner or nothing fills the ad containers.
 */
package galdetec.video.hdplayer.VideoDownloader.Activity.comman;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one path passed in the "Video" extra. Paths ending in ".mp4" play in the VideoView. Any
 * other path is loaded as an image with Glide and stored in imageFile.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    public ArrayList<File> fileArrayList;
    private ImageView share;
    public int Position = 0;
    private File imageFile;
    ImageView videoimg;

    private ImageView back;
    private LinearLayout banner_native;
    private FrameLayout native_detail;
    private ImageView iv_native;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        final VideoView video_player_view = findViewById(R.id.videoView);
        videoimg = findViewById(R.id.videoimg);
        native_detail = findViewById(R.id.nativelay);
        banner_native = findViewById(R.id.banner_native);
        iv_native = findViewById(R.id.native1);

        share = findViewById(R.id.share);
        back = findViewById(R.id.back);

        Log.d("ORANGEE", "onCreate: 222" + getIntent().getStringExtra("Video"));
        // Read once and captured by the share listener below, so sharing always uses the path the
        // screen was opened with.
        String Videopath = getIntent().getStringExtra("Video");

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideo(VideoPlayerActivity.this, Videopath);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The suffix test is case-sensitive: "clip.MP4" fails it and goes to Glide as an image,
        // while "clip.mp4" plays as video.
        if (!Videopath.endsWith(".mp4")) {
            Glide.with(VideoPlayerActivity.this)
                    .load(Videopath)
                    .into(videoimg);
            imageFile = new File(Videopath);
            Log.d("VDLOG", "onCreate: " + imageFile);
        } else {
            video_player_view.setVisibility(View.VISIBLE);
            videoimg.setVisibility(View.GONE);
            try {
                MediaController mediaController = new MediaController(this);
                mediaController.setAnchorView(video_player_view);
                Uri videoUri = Uri.parse(Videopath);

                video_player_view.setMediaController(mediaController);
                video_player_view.setVideoURI(videoUri);
                // VideoView keeps the start request until the player is prepared, so playback
                // still begins although start runs before preparation.
                video_player_view.start();
                video_player_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                    }
                });

                video_player_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(final MediaPlayer mediaPlayer) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Swallow touches so the video view does not react to them
            video_player_view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch before the VideoView's own touch
                    // handling runs, so taps do not toggle the MediaController attached above.
                    return true;
                }
            });
        }

        // Ads load only when the remote status is "on" and the device is online. A rect-banner
        // flag of "false" picks the native ad, and then only if its unit string is non-empty; any
        // other flag value loads the medium banner.
        if (Constant.getAD_STATUS(VideoPlayerActivity.this).equalsIgnoreCase("on") && Constant.isOnline(VideoPlayerActivity.this)) {

            if (Constant.getis_rectbanner(VideoPlayerActivity.this).equalsIgnoreCase("false")) {
                if (!Constant.getsmalltive(VideoPlayerActivity.this).equalsIgnoreCase("")) {
                    Constant.load_Medium_NativeAds(VideoPlayerActivity.this, native_detail, banner_native);
                }
            } else {
                Constant.MediumBanner(VideoPlayerActivity.this, banner_native);
            }
        }
    }


    public static void shareVideo(Context mContext, String pathOfVideo) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The authority is the package name plus ".provider" and must match a provider
            // declared for the app. getUriForFile throws for a path outside that provider's
            // configured roots; the catch absorbs it, so the share does nothing.
            Uri videoURI = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", new File(pathOfVideo));
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
            mContext.startActivity(Intent.createChooser(shareIntent, "Share video using"));
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling the superclass, so the back key and the header back button end
        // the screen the same way.
        finish();
    }

}
