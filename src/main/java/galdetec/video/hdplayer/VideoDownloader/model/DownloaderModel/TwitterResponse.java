package galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel;

import java.util.List;

/** The tweet media API's reply: the tweet's media, for a video in growing qualities. */
public class TwitterResponse {
    private List<TwitterResponseModel> videos;

    public List<TwitterResponseModel> getVideos() {
        return videos;
    }
}
