package galdetec.video.hdplayer.VideoDownloader.model;

import java.util.List;

/** The items of an Instagram carousel post. */
public class EdgeSidecarToChildren {
    private List<Edge> edges;

    public List<Edge> getEdges() {
        return edges;
    }
}
