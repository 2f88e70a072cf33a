package galdetec.video.hdplayer.VideoDownloader.model;

import java.util.List;

/**
 * An Instagram post as its "?__a=1" reply gives it: graphql.shortcode_media, which holds either
 * one video or image, or a sidecar (carousel) of such items.
 */
public class ResponseModel {
    private Graphql graphql;

    public Graphql getGraphql() {
        return graphql;
    }

    public static class Graphql {
        private ShortcodeMedia shortcode_media;

        public ShortcodeMedia getShortcode_media() {
            return shortcode_media;
        }
    }

    /** A post, or one item of a carousel (an edge's node). */
    public static class ShortcodeMedia {
        private boolean is_video;
        private String video_url;
        private List<DisplayResource> display_resources;
        private EdgeSidecarToChildren edge_sidecar_to_children;

        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }

        /** The picture in growing sizes: the last is the largest. */
        public List<DisplayResource> getDisplay_resources() {
            return display_resources;
        }

        /** Null unless the post is a carousel. */
        public EdgeSidecarToChildren getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }

    public static class DisplayResource {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
