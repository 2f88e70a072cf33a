/*
 * Lists Facebook story owners, one row each with the owner's name and a round profile picture, in
 * the item_instauser_list layout. A row tap goes through onStoryClick to the caller's
 * UserListInterface with the position and the node, and what to show next is left to that caller.
 */
package galdetec.video.hdplayer.VideoDownloader.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.interfaces.UserListInterface;
import galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel.FBStoryModel.NodeModel;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Fb_User_StoryList_Adapter extends RecyclerView.Adapter<Fb_User_StoryList_Adapter.ViewHolder> {
    private Context context;
    private ArrayList<NodeModel> nodeModelArrayList;
    private UserListInterface userListInterface;
    int position;

    public Fb_User_StoryList_Adapter(Context context, ArrayList<NodeModel> nodeModelArrayList, UserListInterface userListInterface) {
        this.context = context;
        this.nodeModelArrayList = nodeModelArrayList;
        this.userListInterface = userListInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instauser_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NodeModel model = nodeModelArrayList.get(position);

        // The display name comes from the "name" member of the story bucket owner JSON.
        holder.realName.setText(model.getNodeDataModel().getStory_bucket_owner().get("name").getAsString());
        // The picture comes from the owner object's profile_picture.uri, not from the bucket owner
        // used for the name, and a 20%-size thumbnail shows first.
        Glide.with(context).load(model.getNodeDataModel().getOwner().getAsJsonObject("profile_picture").get("uri").getAsString()).thumbnail(0.2f).into(holder.storyPc);

        // The listener captures the bind-time position, and onStoryClick turns it back into a
        // node.
        holder.RLStoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Fb_User_StoryList_Adapter.this.onStoryClick(position, view);
            }
        });
    }

    /**
     * Fetches the node by index when tapped, so the interface gets whatever the list holds at that
     * index at that moment.
     */
    public void onStoryClick(int i, View view) {
        this.userListInterface.fbUserListClick(i, this.nodeModelArrayList.get(i));
    }

    public int getItemCount() {
        // A null list gives zero rows.
        return this.nodeModelArrayList == null ? 0 : this.nodeModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView realName;
        RelativeLayout RLStoryLayout;
        CircleImageView storyPc;


        public ViewHolder(View view) {
            super(view);
            this.realName = view.findViewById(R.id.real_name);
            this.RLStoryLayout = view.findViewById(R.id.RLStoryLayout);
            this.storyPc = view.findViewById(R.id.story_pc);
        }
    }

}
