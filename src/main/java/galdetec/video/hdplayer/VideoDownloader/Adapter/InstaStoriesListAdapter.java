/*
 * Shows Instagram story items in the same items_story_view tile layout the Facebook story adapter
 * uses. An item whose media_type is 2 takes the video path: the play icon shows, a tap opens the
 * player and a download saves as .mp4. Other items open ShowDownloadImageActivity and download as
 * .png. The preview and image URLs come from the first image_versions2 candidate, and video URLs
 * from the first video_versions entry.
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
import galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel.InstaStoryModel.ItemModel;
import galdetec.video.hdplayer.VideoDownloader.util.Utils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class InstaStoriesListAdapter extends RecyclerView.Adapter<InstaStoriesListAdapter.ViewHolder> {
    public Context context;
    private ArrayList<ItemModel> storyItemModelList;

    public InstaStoriesListAdapter(Context context, ArrayList<ItemModel> storyItemModelList) {
        this.context = context;
        this.storyItemModelList = storyItemModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_story_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ItemModel itemModel = storyItemModelList.get(position);
        // An item with no image candidates throws here. The error is printed, and the listeners
        // below are still attached because they sit outside the try.
        try {
            if (itemModel.getMedia_type() == 2) {
                holder.ivPlay.setVisibility(View.VISIBLE);

            } else {
                holder.ivPlay.setVisibility(View.GONE);
            }

            Glide.with(context).load(itemModel.getImage_versions2().getCandidates().get(0).getUrl()).into(holder.pcw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attached for every item, but the icon is GONE for non-video items, so it can be tapped
        // only on videos.
        holder.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Download_Video_Player_Activity.class);
                intent.putExtra("foldernamee", itemModel.getVideo_versions().get(0).getUrl());
                context.startActivity(intent);
            }
        });
        holder.pcw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The media type is checked again at tap time to choose between the player and the
                // image viewer.
                if (itemModel.getMedia_type() == 2) {
                    Intent intent = new Intent(context, Download_Video_Player_Activity.class);
                    intent.putExtra("foldernamee", itemModel.getVideo_versions().get(0).getUrl());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ShowDownloadImageActivity.class);
                    intent.putExtra("Path", itemModel.getImage_versions2().getCandidates().get(0).getUrl());
                    context.startActivity(intent);
                }
            }
        });
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file name is built from the item id, so an item with id "abc" always saves
                // as InstaStory_abc.mp4, and downloading it twice reuses that name, unlike the
                // timestamped Facebook names.
                if (itemModel.getMedia_type() == 2) {
                    Utils.startDownload(itemModel.getVideo_versions().get(0).getUrl(), Utils.RootDirectoryInsta, context, "InstaStory_" + itemModel.getId() + ".mp4");
                } else {
                    Utils.startDownload(itemModel.getImage_versions2().getCandidates().get(0).getUrl(), Utils.RootDirectoryInsta, context, "InstaStory_" + itemModel.getId() + ".png");
                }
            }
        });

    }

    public int getItemCount() {
        // A null list gives zero tiles.
        return this.storyItemModelList == null ? 0 : this.storyItemModelList.size();
    }

    /**
     * Caches the play icon, preview image and download label once per inflated tile.
     */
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
