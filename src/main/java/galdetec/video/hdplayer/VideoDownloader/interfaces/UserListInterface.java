package galdetec.video.hdplayer.VideoDownloader.interfaces;

import galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel.FBStoryModel.NodeModel;
import galdetec.video.hdplayer.VideoDownloader.model.DownloaderModel.InstaStoryModel.TrayModel;

public interface UserListInterface {
    /**
     * This is invoked when user clicks on list item.
     */
    void userListClick(int position, TrayModel trayModel);

    /**
     * Same click callback as userListClick, for lists built from NodeModel items instead of
     * TrayModel items.
     */
    void fbUserListClick(int position, NodeModel nodeModel);
}
