/*
 * Gson mapping of Facebook story data. Each NodeModel wraps a node, the node lists its
 * attachments, and each attachment's media gives its type, its HD video URL and its preview image.
 * The owner's name and picture stay as raw JsonObjects that callers read by key.
 */
package galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Facebook story buckets: a node per story owner, whose attachments are the story items. */
public class FBStoryModel {

    public static class NodeModel {
        /**
         * Gson fills these private fields by their JSON keys. It uses SerializedName where the
         * Java name differs from the key and the field name otherwise, as with __typename.
         */
        @SerializedName("node")
        private NodeDataModel nodeDataModel;

        public NodeDataModel getNodeDataModel() {
            return nodeDataModel;
        }
    }

    public static class NodeDataModel {
        @SerializedName("attachments")
        private List<MediaModel> attachmentsList;
        /**
         * Kept as raw JSON so callers pick out the keys themselves. Gson leaves this field null
         * when the reply lacks the key.
         */
        private JsonObject story_bucket_owner;
        private JsonObject owner;

        public List<MediaModel> getAttachmentsList() {
            return attachmentsList;
        }

        /** Holds "name". */
        public JsonObject getStory_bucket_owner() {
            return story_bucket_owner;
        }

        /** Holds "profile_picture" with its "uri". */
        public JsonObject getOwner() {
            return owner;
        }
    }

    public static class MediaModel {
        @SerializedName("media")
        private MediaDataModel mediaDataModel;

        public MediaDataModel getMediaDataModel() {
            return mediaDataModel;
        }
    }

    public static class MediaDataModel {
        private String __typename;
        /**
         * Like every field of these models, this is null when the reply lacks the key.
         */
        private String playable_url_quality_hd;
        private JsonObject previewImage;

        /** "Video" for a video, else a picture. */
        public String get__typename() {
            return __typename;
        }

        public String getPlayable_url_quality_hd() {
            return playable_url_quality_hd;
        }

        /** Holds "uri". */
        public JsonObject getPreviewImage() {
            return previewImage;
        }
    }
}
