package galdetec.video.hdplayer.Trending_Status.Pojo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.Trending_Status.shortstatus;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Helpers of the trending screens: folders, cache, the view count, the storage permission and the
 * download progress loader.
 */
public class Status {

    private static Dialog determinent_dialog;
    private static ProgressBar determinent_progress;

    public static void make_directry(String dirPath) {
        new File(dirPath).mkdirs();
    }

    public static void deleteCache(Context context) {
        shortstatus.deleteCache(context);
    }

    /**
     * Tells the status API that the video was viewed. The reply is not used.
     */
    public static void Upadate_Api(Context context, String video_id) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("id", video_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.Api_Call(context, Info.updateVideoView, parameters, new Callback() {
            @Override
            public void Responce(String response) {

            }
        });
    }

    /**
     * True when files may be written to the Downloads folder. Up to Android 9 that takes the storage
     * permission, which is asked for here when it is missing (the user saves again once granted).
     */
    public static boolean Checkstoragepermision(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        return false;
    }

    /**
     * Shows a loader with a progress bar from 0 to 100, which Show_loading_progress moves.
     */
    public static void Show_determinent_loader(Context context, boolean outside_touch, boolean cancelable) {
        determinent_dialog = new Dialog(context);
        determinent_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        determinent_dialog.setContentView(R.layout.item_determinant_progress_layout);
        determinent_progress = determinent_dialog.findViewById(R.id.determinent_progress);
        determinent_dialog.setCanceledOnTouchOutside(outside_touch);
        determinent_dialog.setCancelable(cancelable);
        determinent_dialog.show();
    }

    public static void Show_loading_progress(int progress) {
        if (determinent_progress != null) {
            determinent_progress.setProgress(progress);
        }
    }

    public static void cancel_determinent_loader() {
        if (determinent_dialog != null) {
            determinent_dialog.cancel();
            determinent_dialog = null;
            determinent_progress = null;
        }
    }
}
