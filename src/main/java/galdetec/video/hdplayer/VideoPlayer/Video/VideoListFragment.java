/*
 * Lists all videos found on the device in a one-column RecyclerView, with an empty placeholder and
 * optional ads. onCreateView stores the activity, the fragment and its views in static fields. The
 * static loadallvideo then reloads the list and builds a fresh adapter from them, so it can run
 * only after a view exists. VideoDataset starts as a copy of the video list, and
 * insertAdsInMenuItems can splice native ads into it once loadNativeAds has finished its requests.
 * Ads are shown only while Constant reports the ad status as on.
 */
package galdetec.video.hdplayer.VideoPlayer.Video;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoPlayer.GetVideoData;
import galdetec.video.hdplayer.VideoPlayer.VideoPojo.VideoInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    /**
     * Used both as how many native ads are requested and as the spacing of ad slots in
     * VideoDataset.
     */
    public static final int NUMBER_OF_ADS = 5;
    static Activity activity;
    static LinearLayout emptyhidden;
    static ImageView btndelete;
    static CheckBox chbDelete;
    static RecyclerView rv_AllVideo;
    static LinearLayout chblayout;
    static Fragment fragment;
    static VideoList_Adapter adapter;
    /**
     * Videos only; VideoDataset is the mixed list of VideoInfo and NativeAd objects, and both are
     * passed to the adapter.
     */
    public static ArrayList<VideoInfo> AllVideosDatalist = new ArrayList<VideoInfo>();
    public static List<Object> VideoDataset = new ArrayList<Object>();
    private static List<NativeAd> mNativeAds = new ArrayList<>();
    private static AdLoader adLoader;
    private static FrameLayout native_full_allfolder;
    static VideoListFragment instance;
    static SharedPreferences sharedPreferences;
    private View view;
    private static LinearLayout banner_native;
    private LinearLayout banner_native1;

    public VideoListFragment() {
    }

    /**
     * Stores the two strings in the fragment's arguments under the param keys.
     */
    public static VideoListFragment newInstance(String param1, String param2) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // loadallvideo and the ad helpers read these static fields, so they point at the view
        // created most recently.
        instance = this;
        activity = getActivity();
        sharedPreferences = getActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);

        fragment = VideoListFragment.this;
        View view = inflater.inflate(R.layout.fragment_video, container, false);

        emptyhidden = view.findViewById(R.id.emptyhidden);
        rv_AllVideo = view.findViewById(R.id.rv_AllVideo);

        native_full_allfolder = view.findViewById(R.id.native_full_allfolder);
        banner_native = view.findViewById(R.id.banner_native);
        banner_native1 = view.findViewById(R.id.banner_native1);

        // Runs after the findViewById calls because it sets visibility and the adapter on those
        // views.
        loadallvideo();

        // The small banner needs the ad status to be on, compared without regard to case, and a
        // network connection.
        if (Constant.getAD_STATUS(activity).equalsIgnoreCase("on") && Constant.isOnline(activity)) {
            Constant.SmallBanner(getActivity(), banner_native1);
        }
        return view;
    }

    public static void loadallvideo() {
        // All three lists are cleared first so a reload does not duplicate entries or keep ads
        // from an earlier list.
        AllVideosDatalist.clear();
        VideoDataset.clear();
        mNativeAds.clear();
        new GetVideoData().getAllVideosData(activity, AllVideosDatalist);
        VideoDataset.addAll(AllVideosDatalist);
        // With no videos the placeholder is shown and a large native ad may fill it; the layout
        // manager is set only when there are videos.
        if (AllVideosDatalist.size() == 0) {
            if (Constant.getAD_STATUS(activity).equalsIgnoreCase("on") && Constant.isOnline(activity)) {
                Constant.loadBig_NativeAds(activity, native_full_allfolder, banner_native);
            }
            emptyhidden.setVisibility(View.VISIBLE);
        } else {
            emptyhidden.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(activity.getApplicationContext(), 1);
            rv_AllVideo.setLayoutManager(gridLayoutManager1);
        }
        // A new adapter is built on every reload, even for an empty list, and it becomes the one
        // onResume notifies.
        adapter = new VideoList_Adapter(activity, AllVideosDatalist, VideoDataset, chbDelete, btndelete, chblayout, fragment);
        rv_AllVideo.setAdapter(adapter);

        if (Constant.getAD_STATUS(activity).equalsIgnoreCase("on")) {
            Constant.isOnline(activity);
        }
    }

    private static void insertAdsInMenuItems() {
        // Nothing changes when no ad loaded.
        if (mNativeAds.size() <= 0) {
            return;
        }
        // The loop bound grows with each insert. With two ads and videos v0 to v6, ad 0 goes in at
        // 0 and ad 1 at 5, giving A v0 v1 v2 v3 B v4 v5 v6.
        for (int i = 0; i < VideoDataset.size(); i++) {
            int index = i % mNativeAds.size();
            if (i % NUMBER_OF_ADS == 0) {
                final NativeAd item = mNativeAds.get(index);
                VideoDataset.add(i, item);
            }
        }
        // Drops the leading ad so the list starts with a video; in a list of five or fewer items
        // the ad at position 0 stays.
        if (VideoDataset.size() > NUMBER_OF_ADS)
            VideoDataset.remove(0);

        // A new adapter is attached for the reshaped list.
        adapter = new VideoList_Adapter(activity, AllVideosDatalist, VideoDataset, chbDelete, btndelete, chblayout, instance);
        rv_AllVideo.setAdapter(adapter);
    }

    private static void loadNativeAds() {
        // The ad unit id comes from Constant.getsmalltive.
        AdLoader.Builder builder = new AdLoader.Builder(activity, Constant.getsmalltive(activity));
        adLoader = builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                        mNativeAds.add(unifiedNativeAd);
                        // Waits until the loader has no requests left, so ads are spliced in after
                        // the last response and not after each one.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed request runs the same check, so the ads that did load are still
                        // placed when others fail.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    public void removeRefresh() {
        // Rebuilds the list and the adapter from scratch.
        loadallvideo();
    }

    @Override
    public void onResume() {
        // adapter is already set here because onCreateView, which runs before onResume, called
        // loadallvideo.
        super.onResume();
        // Back from the player: the rows read the played positions again.
        adapter.notifyDataSetChanged();
    }

}
