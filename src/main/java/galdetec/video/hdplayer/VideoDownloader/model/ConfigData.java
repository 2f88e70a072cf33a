/*
 * Holds the app's persisted settings and its list of downloads, keyed by each download's id. The
 * list is kept newest first, and an id can appear only once. The whole object is turned into JSON
 * and stored by PreferencesManager, so a change here lasts only after that manager saves it.
 */
package galdetec.video.hdplayer.VideoDownloader.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConfigData {

  private String downloadLocation;
  private boolean isPremium = false;
  /**
   * Callers get this same list object from getMyDownloadList, so any change they make to it
   * changes the stored configuration too.
   */
  private List<MyDownload> myDownloadList = new ArrayList<>();
  private boolean oneTimeHowTo = true;
  private float rating = 0;
  private boolean ratingOnTime = true;
  private MyDownload currentDownload;

  public ConfigData(String downloadLocation) {
    this.downloadLocation = downloadLocation;
  }

  public String getDownloadLocation() {
    return downloadLocation;
  }

  public void setDownloadLocation(String downloadLocation) {
    this.downloadLocation = downloadLocation;
  }

  public boolean isPremium() {
    return isPremium;
  }

  public void setPremium(boolean premium) {
    isPremium = premium;
  }

  public float getRating() {
    return rating;
  }

  public void setRating(float rating) {
    this.rating = rating;
  }

  public List<MyDownload> getMyDownloadList() {
    return myDownloadList;
  }

  /**
   * If any entry already has the same id, the call does nothing. Otherwise the new entry goes to
   * index 0. On an empty list the plain add puts it at index 0 as well, so the newest download
   * always comes first.
   */
  public void addMyDownloadList(MyDownload model) {
    for (MyDownload myDownload : myDownloadList) {
      if (myDownload.getId() == model.getId()) {
        return;
      }
    }
    if (myDownloadList.size() > 0) {
      myDownloadList.add(0, model);
    } else {
      myDownloadList.add(model);
    }
  }

  /**
   * Only the first entry with a matching id is used. If no entry matches, nothing happens. When
   * isRemoveFile is true, the file at the entry's stored path is deleted before the entry is
   * dropped, but only if that file exists.
   */
  public void removeMyDownloadList(int id, boolean isRemoveFile) {
    boolean isFileFound = false;
    int pos = 0;
    for (int i = 0; i < myDownloadList.size(); i++) {
      if (myDownloadList.get(i).getId() == id) {
        pos = i;
        isFileFound = true;
        break;
      }
    }
    if (isFileFound) {
      if (isRemoveFile) {
        File file = new File(myDownloadList.get(pos).getFile());
        if (file.exists()) {
          file.delete();
        }
      }
      myDownloadList.remove(pos);
    }
  }

  /**
   * Copies just the status onto the first entry with the same id. Other fields stay as they are,
   * and an unknown id does nothing.
   */
  public void updateMyDownloadList(MyDownload model) {
    for (MyDownload myDownload : myDownloadList) {
      if (myDownload.getId() == model.getId()) {
        myDownload.setStatus(model.getStatus());
        break;
      }
    }
  }

  public void setCurrentDownload(MyDownload currentDownload) {
    this.currentDownload = currentDownload;
  }

  public MyDownload getCurrentDownload() {
    return currentDownload;
  }

  public boolean isOneTimeHowTo() {
    return oneTimeHowTo;
  }

  public void setIsOneTimeHowTo(boolean oneTimeHowTo) {
    this.oneTimeHowTo = oneTimeHowTo;
  }

  public boolean isRatingOnTime() {
    return ratingOnTime;
  }

  public void setRatingOnTime(boolean ratingOnTime) {
    this.ratingOnTime = ratingOnTime;
  }


}
