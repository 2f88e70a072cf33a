package galdetec.video.hdplayer.Trending_Status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import galdetec.video.hdplayer.R;

import com.google.android.material.tabs.TabLayout;

/**
 * The trending screen's content: a tab bar over a ViewPager that holds the status feed (ExoFragment).
 * ExoFragment reads the static tabLayout.
 */
public class TrndingFragment extends Fragment {

    public static TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trnding, container, false);

        viewPager = root.findViewById(R.id.pager);
        tabLayout = root.findViewById(R.id.tabLayout);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.trending_tab));

        // The pager's pages follow the tabs, so the tabs must already be added.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return new ExoFragment();
            }

            @Override
            public int getCount() {
                return tabLayout.getTabCount();
            }
        });

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        return root;
    }
}
