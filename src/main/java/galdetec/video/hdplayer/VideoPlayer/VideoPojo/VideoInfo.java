package galdetec.video.hdplayer.VideoPlayer.VideoPojo;

/**
 * One video of the lists. Duration is in milliseconds and size in bytes, both as text; the recent
 * list gives the size already formatted and the played position from the history.
 */
public class VideoInfo {
    private String id;
    private String title;
    public String filePath;
    private String bucketName;
    private String date;
    private String duration;
    private String resolution;
    private String size;
    private int playedduration;

    public VideoInfo(String id, String title, String filePath, String bucketName, String date, String duration, String resolution, String size) {
        this.id = id;
        this.title = title;
        this.filePath = filePath;
        this.bucketName = bucketName;
        this.date = date;
        this.duration = duration;
        this.resolution = resolution;
        this.size = size;
    }

    public VideoInfo(String id, String title, String filePath, String bucketName, String date, String duration, String resolution, String size, int playedduration) {
        this(id, title, filePath, bucketName, date, duration, resolution, size);
        this.playedduration = playedduration;
    }

    /**
     * The folder's videos: the duration comes before the folder name here.
     */
    public VideoInfo(String id, String title, String filePath, String duration, String bucketName, String resolution, String size) {
        this(id, title, filePath, bucketName, null, duration, resolution, size);
    }

    /**
     * The stand-in for an ad row: the numbers are the duration and the size.
     */
    public VideoInfo(String id, String title, String duration, String bucketName, String size, String resolution) {
        this(id, title, null, bucketName, null, duration, resolution, size);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDuration() {
        return duration;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSize() {
        return size;
    }

    public int getPlayedduration() {
        return playedduration;
    }
}
