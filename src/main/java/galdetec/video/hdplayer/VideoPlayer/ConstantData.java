/*
 * Static fields that hold state shared across screens for as long as the app process lives.
 */
package galdetec.video.hdplayer.VideoPlayer;

public class ConstantData {
    public static String videopath = "";
    public static int positionCLicked;
    public static boolean wasInVideos;
    public static int mCurrentlyWhere;
    public static int selectedSortValue;
    public static boolean bucketAvailable;
}
