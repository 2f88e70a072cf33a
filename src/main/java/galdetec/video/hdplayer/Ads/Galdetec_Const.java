/*
 * Holds static values shared across screens: the server base addresses used by the splash
 * requests, and the counters that StartMainActivity compares with the ad thresholds.
 */
package galdetec.video.hdplayer.Ads;

public class Galdetec_Const {

    public static String HOST_URL = "https://ads-config.example/api.php";
    public static String HOST_URL1 = "http://ad-service.example/prank_adservice/";
    public static String START_APP_ID = "";
    public static String AppID = "";


    public static int start_admob = 0;
    public static int btn_click = 0;

    public static boolean isintertial_loaded = false;
}
