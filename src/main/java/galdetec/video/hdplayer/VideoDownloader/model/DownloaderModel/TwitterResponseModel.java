package galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel;

/** One media file of a tweet: its url and its type ("image" or a video type). */
public class TwitterResponseModel {
    private String url;
    private String type;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
