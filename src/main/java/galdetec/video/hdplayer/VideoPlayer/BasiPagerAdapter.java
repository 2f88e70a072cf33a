/*
 * Supplies the two pages of a tab pager: the video list at position 0 and the folder list at
 * position 1. The page count comes from the constructor.
 */
package galdetec.video.hdplayer.VideoPlayer;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import galdetec.video.hdplayer.VideoPlayer.Folder.FolderFragment;
import galdetec.video.hdplayer.VideoPlayer.Video.VideoListFragment;

public class BasiPagerAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;

    public BasiPagerAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new VideoListFragment();
            case 1:
                return new FolderFragment();
        }
        // Any position other than 0 or 1 gives no fragment. So totalTabs must not go above 2.
        return null;
    }

    @Override
    public int getCount() {
        return totalTabs;
    }
}
