/*
 * Shows Facebook story nodes as preview tiles with a play icon for videos and a download label.
 * Tapping the preview opens Download_Video_Player_Activity with the HD playable URL, or
 * ShowDownloadImageActivity with the preview image URI under "Path". The play icon always opens
 * the player. The download label calls downloadStory, which passes the chosen URL to
 * Utils.startDownload and saves it into Utils.RootDirectoryFacebook under a timestamped name.
 */
package galdetec.video.hdplayer.VideoDownloader.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader.Download_Video_Player_Activity;
import galdetec.video.hdplayer.VideoDownloader.Activity.Alldownloader.ShowDownloadImageActivity;
import galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel.FBStoryModel.NodeModel;
import galdetec.video.hdplayer.VideoDownloader.util.Utils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows Facebook story nodes. Every lookup reads only the first attachment of a node. A
 * __typename of "Video" in any letter case is treated as video, and anything else as an image.
 */
public class Fb_Stories_ListAdapter extends RecyclerView.Adapter<Fb_Stories_ListAdapter.ViewHolder> {
    public Context context;
    NodeModel nodeModel;

    private ArrayList<NodeModel> nodeModels;

    /**
     * The node list is kept by reference, and downloadStory reads it again at tap time.
     */
    public Fb_Stories_ListAdapter(Context context, ArrayList<NodeModel> nodeModels) {
        this.context = context;
        this.nodeModels = nodeModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_story_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final NodeModel nodeModel = nodeModels.get(position);
        // A recycled row first drops the last item's play icon, taps and image.
        holder.ivPlay.setVisibility(View.GONE);
        holder.ivPlay.setOnClickListener(null);
        holder.pcw.setOnClickListener(null);
        Glide.with(context).clear(holder.pcw);
        // A node with no attachments or missing fields throws inside this block. The exception is
        // printed, and the row keeps the cleared state set above: no preview, no play icon and no
        // preview or play taps.
        try {
            if (nodeModel.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
                holder.ivPlay.setVisibility(View.VISIBLE);
            } else {
                holder.ivPlay.setVisibility(View.GONE);

            }
            holder.ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Download_Video_Player_Activity.class);
                    // The play button sends the HD URL under "foldernamee", the key the player
                    // reads, as the preview tap does.
                    intent.putExtra("foldernamee", nodeModel.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd());
                    context.startActivity(intent);
                }
            });
            holder.pcw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nodeModel.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
                        Intent intent = new Intent(context, Download_Video_Player_Activity.class);
                        intent.putExtra("foldernamee", nodeModel.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, ShowDownloadImageActivity.class);
                        // The preview image is a JSON object whose "uri" member holds the image
                        // address, read here as a string.
                        intent.putExtra("Path", nodeModel.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString());
                        context.startActivity(intent);
                    }
                }
            });


            // thumbnail(0.2f) makes Glide show a 20%-size version while the full preview loads.
            Glide.with(context).load(nodeModel.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString()).thumbnail(0.2f).into(holder.pcw);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set outside the try, so the download label stays tappable even when the preview could
        // not be bound.
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Passes only the bound position, so downloadStory looks the node up in the list
                // when tapped instead of using the captured object.
                Fb_Stories_ListAdapter.this.downloadStory(position);
            }
        });
    }

    /**
     * Video nodes download the HD playable URL as .mp4, and every other node downloads the preview
     * image URI as .png. The name is "fbstory_" plus the current milliseconds, so a tap at millis
     * 1234 writes fbstory_1234.mp4 and repeat downloads get distinct names.
     */
    public void downloadStory(int i) {
        if (nodeModels.get(i).getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
            Utils.startDownload(nodeModels.get(i).getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd(), Utils.RootDirectoryFacebook, this.context, "fbstory_" + System.currentTimeMillis() + ".mp4");
            // Returning here stops the image download below from also running for a video.
            return;
        }
        Utils.startDownload(nodeModels.get(i).getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPreviewImage().get("uri").getAsString(), Utils.RootDirectoryFacebook, this.context, "fbstory_" + System.currentTimeMillis() + ".png");
    }

    public int getItemCount() {
        // A null list yields zero tiles.
        return this.nodeModels == null ? 0 : this.nodeModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPlay, pcw;
        TextView tvDownload;

        public ViewHolder(View view) {
            super(view);
            this.ivPlay = view.findViewById(R.id.iv_play);
            this.tvDownload = view.findViewById(R.id.tv_download);
            this.pcw = view.findViewById(R.id.pcw);

        }
    }
}
