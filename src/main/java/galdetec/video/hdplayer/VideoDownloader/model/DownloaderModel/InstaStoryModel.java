/*
 * Gson mapping of Instagram story items: each ItemModel carries an id, a media type, picture
 * candidates and video versions.
 */
package galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel;

import java.util.List;

/** Instagram stories: a tray of story owners, and each owner's story items. */
public class InstaStoryModel {

    /** One story owner of the tray. */
    public static class TrayModel {
    }

    public static class ItemModel {
        private String id;
        /**
         * This is an int, so a missing key reads as 0 and the item counts as a picture.
         */
        private int media_type;
        /**
         * No SerializedName is used here, so the field name must match the JSON key exactly, and
         * renaming it breaks the mapping.
         */
        private ImageVersionModel image_versions2;
        /**
         * Gson leaves this null when the reply has no video_versions key.
         */
        private List<VideoVersionModel> video_versions;

        public String getId() {
            return id;
        }

        /** 2 for a video, else a picture. */
        public int getMedia_type() {
            return media_type;
        }

        public ImageVersionModel getImage_versions2() {
            return image_versions2;
        }

        public List<VideoVersionModel> getVideo_versions() {
            return video_versions;
        }
    }

    public static class ImageVersionModel {
        private List<CandidatesModel> candidates;

        public List<CandidatesModel> getCandidates() {
            return candidates;
        }
    }

    public static class CandidatesModel {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * It has the same shape as CandidatesModel, a single url, but it stays a separate type for the
     * video list.
     */
    public static class VideoVersionModel {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
