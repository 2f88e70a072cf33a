package galdetec.video.hdplayer.VideoDownloader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The language chosen for the downloader screens; English until one is stored.
 */
public class AppLangSessionManager {
    private static final String PREF_NAME = "AppLangSession";
    private static final String KEY_APP_LANGUAGE = "language";

    private final SharedPreferences pref;

    public AppLangSessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        return pref.getString(KEY_APP_LANGUAGE, "en");
    }
}
