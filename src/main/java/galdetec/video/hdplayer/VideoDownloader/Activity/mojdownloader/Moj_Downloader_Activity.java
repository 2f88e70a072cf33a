package galdetec.video.hdplayer.VideoDownloader.Activity.mojdownloader;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoDownloader.Activity.roposodownloader.Roposo_Downloader_Activity;

/**
 * Takes a Moj share link, reads the page's Open Graph video URL and downloads it with
 * DownloadManager into Downloads/All Video Downloader/Moj: the Roposo screen with Moj's title,
 * folder, file prefix, app and help screen.
 */
public class Moj_Downloader_Activity extends Roposo_Downloader_Activity {

    public Moj_Downloader_Activity() {
        site = "Moj";
        appPackage = "in.mohalla.video";
        appIcon = R.drawable.moj_icon;
        howto = Howtouse_moj.class;
    }
}
