/*
 * A single shared instance loads the settings object from private shared preferences as Gson JSON.
 * It then holds that object in memory. Callers read it with getConfigData, or create it first when
 * none was stored. They then change it and call saveConfigData to write it back.
 */
package galdetec.video.hdplayer.VideoDownloader.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class PreferencesManager {

  private final SharedPreferences mSharePreferences;
  private static final String PRE_KEY = "PRE_KEY";
  private static final String PRE_CONFIG_DATA = "PRE_CONFIG_DATA";
  /**
   * Built on the first getInstance call, using the context given then. Contexts passed on later
   * calls are ignored.
   */
  private static PreferencesManager instance;
  private ConfigData mConfigData = null;

  private PreferencesManager(Context context) {
    mSharePreferences = context.getSharedPreferences(PRE_KEY, Context.MODE_PRIVATE);
    final String json = mSharePreferences.getString(PRE_CONFIG_DATA, "");
    if (!TextUtils.isEmpty(json)) {
      mConfigData = new Gson().fromJson(json, ConfigData.class);
    } else {
      // When nothing is stored, this stays null until createConfigData is called.
      mConfigData = null;
    }
  }

  public static PreferencesManager getInstance(Context context) {
    if (instance == null) {
      instance = new PreferencesManager(context);
    }
    return instance;
  }

  public void createConfigData(String downloadLocation) {
    mConfigData = new ConfigData(downloadLocation);
  }

  public ConfigData getConfigData() {
    return mConfigData;
  }

  /**
   * Writes the whole current object as JSON. apply() commits to memory at once and writes to disk
   * in the background.
   */
  public void saveConfigData() {
    final String json = new Gson().toJson(mConfigData);
    mSharePreferences.edit().putString(PRE_CONFIG_DATA, json).apply();
  }

}
