/*
 * Holds app-wide static state: preference key names, the cached user id, name and picture, screen
 * size, endpoint URLs built from one base string, and output file paths under a folder in the
 * public Downloads directory. The mutable fields are filled by other code; shortstatus loads the
 * preferences, user fields and screen size when its view is created, so readers see null or zero
 * until then. The static initializer runs once at class load and derives the video file paths from
 * app_folder.
 */
package galdetec.video.hdplayer.Trending_Status.Pojo;

import android.content.SharedPreferences;
import android.os.Environment;

public class Info {

    public static SharedPreferences sharedPreferences = null;
    public static final String pref_name = "pref_name";
    public static final String u_id = "u_id";
    public static final String u_name = "u_name";
    public static final String u_pic = "u_pic";
    public static final String islogin = "is_login";
    public static final String device_id = "device_id";
     public static final String Api = "api_token";
    public static String user_id;
    public static String user_name;
    public static String user_pic;
    public static String Home_URL = "https://api.app.example/app_api/index.php?p=";
    public static String gallery_resize_video = null;
    public static String gallery_trimed_video = null;
    public static final String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
    public static String app_folder1 = "Tok Tok India Sharing SampleApplication";
    public static final String app_folder = root + "/My Folder/";
    public static final String draft_app_folder = app_folder + "Draft/";

    public static String output_filter_file = null;
    public static String outputfile = null;
    public static String outputfile2 = null;



    /**
     * Endpoints are concatenated with Home_URL at class load, so reassigning Home_URL later leaves
     * them unchanged.
     */
    public static String likeDislikeVideo = Home_URL + "likeDislikeVideo";

    public static int screen_height = 0;
    public static int screen_width = 0;

    public static final String showAllVideos = Home_URL + "showAllVideos";
    public static String tag = "tok_tok";
    public static String updateVideoView = Home_URL + "updateVideoView";


    static {
        // Runs after the field initializers, so app_folder1's initial string is replaced before
        // any other code can read the field.
        app_folder1 = root + "/Video Player/";
        gallery_trimed_video = app_folder + "gallery_trimed_video.mp4";
        gallery_resize_video = app_folder + "gallery_resize_video.mp4";

        outputfile = app_folder + "output.mp4";
        outputfile2 = app_folder + "output2.mp4";
        output_filter_file = app_folder + "output-filtered.mp4";
    }
}
