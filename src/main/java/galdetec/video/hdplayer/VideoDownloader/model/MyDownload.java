package galdetec.video.hdplayer.VideoDownloader.model;

/** One entry of ConfigData's download list: its id, the file it saves to and its status. */
public class MyDownload {
    private int id;
    private String file;
    private int status;

    public int getId() {
        return id;
    }

    public String getFile() {
        return file;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
