package galdetec.video.hdplayer.VideoDownloader.model;

/** One item of an Instagram carousel post. */
public class Edge {
    private ResponseModel.ShortcodeMedia node;

    public ResponseModel.ShortcodeMedia getNode() {
        return node;
    }
}
