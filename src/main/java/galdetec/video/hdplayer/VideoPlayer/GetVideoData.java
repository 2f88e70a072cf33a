/*
 * Reads the device's external video table from MediaStore, sorted newest first by date taken. It
 * adds a VideoInfo for each row whose file path still exists on disk. It also turns a millisecond
 * duration into clock-style text.
 */
package galdetec.video.hdplayer.VideoPlayer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import galdetec.video.hdplayer.VideoPlayer.VideoPojo.VideoInfo;

import java.io.File;
import java.util.ArrayList;

public class GetVideoData {

    /**
     * Adds to the caller's list and never clears it. Calling it twice with the same list adds each
     * video twice.
     */
    public void getAllVideosData(Context context, ArrayList<VideoInfo> videoInfoList) {
        Uri uri;
        Cursor cursor;
        String data, bucketName, title, datetaken, duration, resolution, size;


        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.SIZE
        };

        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // No selection is given, so every video row is returned, in descending DATE_TAKEN order.
        cursor = context.getContentResolver().query(uri, projection, null, null,
                MediaStore.Video.Media.DATE_TAKEN + " DESC");

        // With no rows, moveToFirst is false, nothing is added, and the cursor is still closed
        // below.
        if (cursor.moveToFirst()) {
            try {
                do {
                    // Every column is read as a String, including the numeric duration, size and
                    // date values.
                    String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    datetaken = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    resolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                    size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));

                    File file = new File(data);
                    // The title stored is the file name taken from the path, not the TITLE column.
                    title = file.getName();
                    // Rows whose file no longer exists on disk are skipped.
                    if (file.exists()) {
                        videoInfoList.add(new VideoInfo(id, title, data, bucketName, datetaken, duration, resolution, size));
                    }
                } while (cursor.moveToNext());

            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException ends the loop, and the videos already added stay in
                // the list.
                e.getCause();
            }
        }
        cursor.close();
    }

    /**
     * Hours are shown only when not zero, while minutes and seconds always have two digits. For
     * example, 65000 ms gives 0 h, 1 min and 5 s, so "01:05". 3725000 ms gives 1 h, 2 min and 5 s,
     * so "01:02:05".
     */
    public  String milliSecondsToTimer(long milliseconds) {
        String finalTimerString="";
        String secondsString;

        int hours = (int) (milliseconds / (1000*60*60));
        int minutes = (int) (milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);

        if(hours!=0){
            finalTimerString = hours + ":";
        }
        else if(hours==0){
            finalTimerString="";
        }
        // Hours from 1 to 9 get a leading zero. Zero hours leave the prefix empty.
        if(hours<10 && hours!=0){
            finalTimerString="0"+finalTimerString;
        }

        if(seconds<10){
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;
        }

        if (minutes<10){
            finalTimerString = finalTimerString +"0"+minutes + ":" + secondsString;
        }else{
            finalTimerString = finalTimerString + minutes + ":" + secondsString;
        }



        return  finalTimerString;
    }

}
