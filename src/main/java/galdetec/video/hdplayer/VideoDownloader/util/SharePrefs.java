/*
 * Wraps a private SharedPreferences file for the downloader. Each getInstance call builds a new
 * wrapper over the same file, reads return fixed defaults, and putBoolean saves with apply, so the
 * value is in memory at once and reaches disk later.
 */
package galdetec.video.hdplayer.VideoDownloader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The downloader's own settings, kept in one SharedPreferences file. Unset strings read as "" and
 * unset flags as false.
 */
public class SharePrefs {
    private static final String PREFERENCE = "AllVideoDownloader";
    public static final String ISSHOWHOWTOINSTA = "IsShowHowToInsta";
    public static final String USERID = "userId";
    public static final String SESSIONID = "sessionId";

    private final SharedPreferences sharedPreferences;

    private SharePrefs(Context context) {
        // The application context is used so that a wrapper kept after an activity ends does not
        // hold on to that activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    public static SharePrefs getInstance(Context context) {
        return new SharePrefs(context);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
