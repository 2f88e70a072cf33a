/*
 * Holds shared constants for the downloader and applies the app's day or night theme. setMode
 * reads the boolean "night_mode" from the default shared preferences, which is false when unset.
 * It then sets the night mode for the whole app.
 */
package galdetec.video.hdplayer.VideoDownloader.util;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

public class Util {

  public static String DOWNLOAD_LOCATION = "";
  public static final String FETCH_NAMESPACE = "HomeActivity";
  public static final String FACEBOOK_PKG_NAME = "com.facebook.katana";
  public static final String FACEBOOK_URL = "https://m.facebook.com/";
  public static final String STARTED_FROM = "started_from";
  /**
   * Sentinel values that mark download speed and time left as unknown.
   */
  public static final long UNKNOWN_DOWNLOADED_BYTES_PER_SECOND = 0;
  public static final long UNKNOWN_REMAINING_TIME = -1;

  public static void setMode(Context context)
  {if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("night_mode",false)) {
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
  } else {
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
  }
  }
}
