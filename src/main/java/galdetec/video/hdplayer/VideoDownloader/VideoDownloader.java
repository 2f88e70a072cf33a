/*
 * Methods that FbVideoDownloader implements to create its folder, start a download, and map the
 * input URL.
 */
package galdetec.video.hdplayer.VideoDownloader;

public interface VideoDownloader {
    public String createDirectory();

    public void DownloadVideo();

    public String getVideoId(String videoUrl);
}
