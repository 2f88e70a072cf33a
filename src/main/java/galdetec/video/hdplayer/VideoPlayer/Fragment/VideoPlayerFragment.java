/*
 * Shows a two-tab pager with Video and Folder pages and builds the recently played list from the
 * history database. onCreateView keeps tabs and pages in step in both directions and stores the
 * activity in a static field, which RecentVideos later reads, so RecentVideos relies on a view
 * having been created first. RecentVideos empties and refills two static lists in the store's
 * newest-first order. It keeps only files still on disk and reads title, folder, length,
 * resolution, size and date for each.
 */
package galdetec.video.hdplayer.VideoPlayer.Fragment;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoPlayer.BasiPagerAdapter;
import galdetec.video.hdplayer.VideoPlayer.Sqlight.VideoHistoryDataStore;
import galdetec.video.hdplayer.VideoPlayer.Video.VideoList_Adapter;
import galdetec.video.hdplayer.VideoPlayer.VideoPojo.VideoInfo;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoPlayerFragment extends Fragment {

    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Static so the static RecentVideos can open the history store; it holds whichever activity
     * created the view most recently.
     */
    static Context context;
    /**
     * Rebuilt by each RecentVideos call and returned from it, so any earlier reference sees the
     * new contents.
     */
    public static List<Object> Dataset = new ArrayList<Object>();
    /**
     * Filled alongside Dataset with matching entries in the same order.
     */
    public static ArrayList<VideoInfo> playedVideos = new ArrayList<VideoInfo>();
    BasiPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        View root = inflater.inflate(R.layout.fragment_video_player, container, false);

        viewPager = root.findViewById(R.id.pager);
        tabLayout = root.findViewById(R.id.tabLayout);

        tabLayout.addTab(tabLayout.newTab().setText("Video"));
        tabLayout.addTab(tabLayout.newTab().setText("Folder"));

        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.selectedcolor));

        // The two tabs added above give the count passed to the adapter.
        BasiPagerAdapter adapter = new BasiPagerAdapter(getActivity(), getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Swiping a page selects the matching tab, and the listener below moves the pager when a
        // tab is tapped, so both stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return root;
    }

    public static List<Object> RecentVideos() {
        Dataset.clear();
        playedVideos.clear();
        // Columns come back as id, time played, path, duration, newest play first, which is why
        // the reads below use indexes 0, 2 and 3.
        Cursor mCursor = VideoHistoryDataStore.getInstance(context).getAllVideos();
        Log.d("YELLOW TOTAL RECORDS", "" + mCursor.getCount());
        while (mCursor.moveToNext()) {
            String id = mCursor.getString(0);
            String filePath = mCursor.getString(2);
            // This column is also where updatePlayedPosition writes the playback position.
            int duration = Integer.parseInt(mCursor.getString(3));
            File file = new File(filePath);
            // Rows whose file is gone are skipped here but stay in the database.
            if (file.exists()) {
                try {
                    // For a path such as /storage/Movies/clip.mp4 the title is clip.mp4 and the
                    // folder name is Movies.
                    String title = file.getPath().substring(file.getPath().lastIndexOf("/") + 1);
                    String folderName = file.getParent().substring(file.getParent().lastIndexOf("/") + 1);
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(filePath);
                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    int width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    // A failure in release is rethrown unchecked, so the outer catch drops the row
                    // just as it does for a bad metadata value.
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }

                    long millis = Integer.parseInt(time);
                    // Minutes are not wrapped into hours: 125000 ms gives 02:05, while 3725000 ms
                    // gives 62:05.
                    String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                    String resolution = width + "X" + height;

                    String size = VideoList_Adapter.getStringSizeLengthFile(file.length());

                    String timed = String.valueOf(file.lastModified());
                    // The date is the file's modification time, formatted as month/day/four-digit
                    // year, not the time it was played.
                    final String date = DateFormat.format("MM/dd/yyyy", new Date(Long.parseLong(timed))).toString();

                    VideoInfo recentVideo = new VideoInfo(id, title, filePath, folderName, date, time, resolution, size, duration);
                    Dataset.add(recentVideo);

                    // This is a second object with the same values, so the entries in Dataset and
                    // playedVideos are not shared.
                    VideoInfo videoInfo = new VideoInfo(id, title, filePath, folderName, date, time, resolution, size, duration);
                    playedVideos.add(videoInfo);

                } catch (RuntimeException e) {
                    // Any unchecked failure, such as a missing width or height that makes
                    // Integer.valueOf throw NumberFormatException, or a file setDataSource cannot
                    // open, leaves the row out of both lists.
                    Throwable cause = e.getCause();
                }
            }
        }
        // Closed after the loop because the store hands the cursor over without closing it.
        mCursor.close();
        return Dataset;
    }

}
