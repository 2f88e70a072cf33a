package galdetec.video.hdplayer.VideoDownloader.interfaces;

import java.io.File;

/**
 * Callback for a file list row click, carrying the row position and its file.
 */
public interface FileListClickInterface {
    /**
     * This is invoked when user clicks on list item.
     */
    void fileListClick(int position, File file);
}
