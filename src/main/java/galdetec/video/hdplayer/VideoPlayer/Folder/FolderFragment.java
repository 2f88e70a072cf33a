/*
 * Shows the device's video folders as a one-column list. When the view is built it may place a
 * medium native ad or a banner, depending on ad settings read through Constant. It then loads
 * every video through GetVideoData and reduces the bucket names to a distinct list in first-seen
 * order. That list, together with the full video list, goes to FolderAdapter. A separate path
 * fills mNativeAds through loadNativeAds, and once loading ends insertAdsInMenuItems splices those
 * ads into the same name list and rebuilds the adapter.
 */
package galdetec.video.hdplayer.VideoPlayer.Folder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FolderFragment extends Fragment {
    // The number of native ads to load.
    public static final int NUMBER_OF_ADS = 4;
    // The AdLoader used to load ads.
    private AdLoader adLoader;
    // Folder names and native ads that populate the RecyclerView.
    private List<Object> videosFolderName = new ArrayList<>();
    /**
     * Filled in place by GetVideoData, then copied into FolderDataset so the adapter can hold
     * videos as plain Objects.
     */
    private ArrayList<VideoInfo> VideosfolderlistData = new ArrayList<>();
    ArrayList<String> videosName = new ArrayList<>();
    ArrayList<String> videofoldersize1 = new ArrayList<>();
    /**
     * Ads collected by the loadNativeAds callbacks; insertAdsInMenuItems cycles through them by
     * index.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE =  1;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    String thePath;
    private FolderAdapter adapter;
    private RecyclerView rv;
    private String videofoldersize;
    SharedPreferences sharedPreferences;
    private View view;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private LinearLayout banner_native;
    private List<Object> FolderDataset = new ArrayList<>();
    FrameLayout native_full_allfolder;

    public FolderFragment() {
    }

    /**
     * Both strings go into the argument Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static FolderFragment newInstance(String param1, String param2) {
        FolderFragment fragment = new FolderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    RelativeLayout emptyhidden;

    /**
     * Ads are placed only when AD_STATUS is "on" in any letter case and the device is online. If
     * is_rectbanner is "false", a native ad is placed, but only when the big-native id is
     * non-empty; any other value shows a banner instead. The folder list loads on every path,
     * after rv and emptyhidden are looked up.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_folder, container, false);
        rv = view.findViewById(R.id.rv);
        emptyhidden = view.findViewById(R.id.emptyhidden);
        native_full_allfolder = view.findViewById(R.id.native_full_allfolder);
        banner_native = view.findViewById(R.id.banner_native);

        if (Constant.getAD_STATUS(getActivity()).equalsIgnoreCase("on")) {
            if (Constant.isOnline(getActivity())) {
                if(Constant.getis_rectbanner(getActivity()).equalsIgnoreCase("false")){
                    if (!Constant.getbignative(getActivity()).equalsIgnoreCase("")) {
                        Constant.load_Medium_NativeAds(getActivity(), native_full_allfolder, banner_native);
                    }
                }else{
                    Constant.MediumBanner(getActivity(),banner_native);
                }
            }
        }

        loadallvideofolder();
        return view;
    }

    private void loadallvideofolder() {

        // All four lists are cleared first, so a repeated call does not duplicate rows.
        VideosfolderlistData.clear();
        videosFolderName.clear();
        FolderDataset.clear();
        mNativeAds.clear();
        new GetVideoData().getAllVideosData(getActivity(), VideosfolderlistData);
        FolderDataset.addAll(VideosfolderlistData);

        // With no videos, only the empty placeholder is shown and no adapter is attached.
        if (FolderDataset.size() == 0) {
            if (Constant.getAD_STATUS(getActivity()).equalsIgnoreCase("on")) {
                Constant.isOnline(getActivity());
            }
            emptyhidden.setVisibility(View.VISIBLE);
        } else {
            emptyhidden.setVisibility(View.GONE);
            try {
                // Linear de-duplication: the inner loop ends with index == size when the name is
                // not yet present. For example, buckets Camera, WhatsApp, Camera give [Camera,
                // WhatsApp]. A null entry in FolderDataset throws and ends the loop, keeping the
                // names found so far.
                for (int data = 0; data < FolderDataset.size(); data++) {
                    int index;
                    for (index = 0; index < videosFolderName.size(); index++) {
                        if (Objects.equals(videosFolderName.get(index), ((VideoInfo) FolderDataset.get(data)).getBucketName())) {
                            break;
                        }
                    }
                    if (index == videosFolderName.size()) {
                        videosFolderName.add(((VideoInfo) FolderDataset.get(data)).getBucketName());
                    }
                }
            } catch (NullPointerException e) {
                e.getMessage();
            }
            videosName.clear();

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1);
            rv.setLayoutManager(gridLayoutManager);
            // Objects.equals lets at most one null bucket name in, so removing the first null
            // clears it.
            videosFolderName.remove(null);
            adapter = new FolderAdapter(getActivity(), videosFolderName, FolderDataset);
            Log.d("ORANGE88", videosFolderName.toString());
            rv.setAdapter(adapter);
            if (Constant.getAD_STATUS(getActivity()).equalsIgnoreCase("on")) {
                Constant.isOnline(getActivity());
            }

        }
    }

    /**
     * Sums file lengths recursively. For example, a 100-byte file plus a subfolder holding a
     * 50-byte file gives 150. Anything that is not a plain file is recursed into.
     */
    public static long folderSize(File directory) {
        long length = 0;
        File[] files = directory.listFiles();
        // listFiles() returns null for unreadable directories
        if (files == null) {
            return length;
        }
        for (File file : files) {
            if (file.isFile())
                length += file.length();
            else
                length += folderSize(file);
        }
        return length;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Thresholds are powers of 1024. For example, 1536 gives "1.50 Kb" and 5,242,880 gives "5.00
     * Mb". Sizes of 1024^4 or more fall through to an empty string.
     */
    public String getStringSizeLengthFile(long size) {

        DecimalFormat df = new DecimalFormat("0.00"); // format GB, MB or KB

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        if(size < sizeMb)
            return df.format(size / sizeKb)+ " Kb";
        else if(size < sizeGb)
            return df.format(size / sizeMb) + " Mb";
        else if(size < sizeTerra)
            return df.format(size / sizeGb) + " Gb";

        return "";
    }

    /**
     * Inserts an ad at every index divisible by 5. The list grows as ads go in, and the loop bound
     * grows with it. For example, [A,B,C,D,E,F] with one ad becomes [ad,A,B,C,D,ad,E,F] and stops
     * at i=8. The index-0 removal then leaves an ad after every four folders. With four ads, i =
     * 0, 5, 10, 15 picks ads 0, 1, 2, 3.
     */
    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }

        for (int i = 0; i < videosFolderName.size(); i++) {

            int adindex = i % mNativeAds.size();

            if (i % 5 == 0) {
                NativeAd ad = mNativeAds.get(adindex);
                videosFolderName.add(i, ad);
            }
        }
        // The leading ad is dropped only when more than five entries exist, so a short list keeps
        // its ad at the top.
        if (videosFolderName.size()>5) {
            videosFolderName.remove(0);
        }
        videosFolderName.remove(null);

        // A new adapter is built rather than notifying the old one, because the list positions
        // have all shifted.
        adapter = new FolderAdapter(getActivity(), videosFolderName, FolderDataset);
        rv.setAdapter(adapter);
    }

    /**
     * The listeners fire once per ad result. The splice runs only once isLoading() is false, after
     * the last success or failure, so it uses whatever ads arrived. Up to NUMBER_OF_ADS are
     * requested.
     */
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), Constant.getsmalltive(getActivity()));
        adLoader = builder.forNativeAd( new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                mNativeAds.add(nativeAd);
                if (!adLoader.isLoading()) {
                    insertAdsInMenuItems();
                }
            }
        }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A native ad failed to load, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).withNativeAdOptions( new NativeAdOptions.Builder().build()).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }
}
