/*
 * Lists the videos recorded in the playback history. It skips entries whose files are gone, and
 * when nothing remains it shows an empty-state view that may hold a large ad. populateRecentVideos
 * reads every history row and checks that the file still exists. It then reads duration and
 * resolution with MediaMetadataRetriever and fills Dataset and arrayListVideos1 with matching
 * VideoInfo entries, which it hands to a new RecentVideo_Adapter. The list is rebuilt when the
 * view is created, on every resume, after history is cleared, and through refreshData. The
 * clear-history button opens a bottom sheet whose yes button wipes the history store and rebuilds
 * the list.
 */
package galdetec.video.hdplayer.VideoPlayer.recent;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoPlayer.Sqlight.VideoHistoryDataStore;
import galdetec.video.hdplayer.VideoPlayer.VideoPojo.VideoInfo;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecentVideo_Fragment extends Fragment {
    public static final int NUMBER_OF_ADS = 4;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    /**
     * Items given to the adapter, typed as Object so that ad objects can sit among VideoInfo
     * entries.
     */
    private List<Object> Dataset = new ArrayList<>();
    /**
     * Holds the same videos as Dataset; populateRecentVideos clears and refills both lists
     * together.
     */
    public ArrayList<VideoInfo> arrayListVideos1 = new ArrayList<VideoInfo>();
    View view;
    RecyclerView rec_RecentVideo;
    LinearLayout txt_clear_history, main_data;
    RecentVideo_Adapter adapter;
    RelativeLayout emptyhidden;
    private TextView txt_clear;
    private LinearLayout banner_native, banner_native1;
    private FrameLayout native_full_recentvideo1;
    // The ad loader that loads ads.
    private AdLoader adLoader;
    private List<NativeAd> mNativeAds = new ArrayList<>();
    SharedPreferences sharedPreferences;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stores the two strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static RecentVideo_Fragment newInstance(String param1, String param2) {
        RecentVideo_Fragment fragment = new RecentVideo_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_fragment_recent, null);

        txt_clear_history = view.findViewById(R.id.txt_clear_history);
        rec_RecentVideo = view.findViewById(R.id.rec_RecentVideo);
        emptyhidden = view.findViewById(R.id.emptyhidden);
        native_full_recentvideo1 = view.findViewById(R.id.native_full_allfolder1);
        banner_native1 = view.findViewById(R.id.banner_native1);
        txt_clear = view.findViewById(R.id.txt_clear);
        banner_native = view.findViewById(R.id.banner_native);
        // Uses the activity's private preference file.
        sharedPreferences = getActivity().getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        if (Constant.isOnline(getActivity())) {
            if (Constant.isOnline(getActivity())) {
                Constant.SmallBanner(getActivity(), banner_native);
            }
        }
        main_data = view.findViewById(R.id.main_data);
        txt_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new bottom sheet and looks its views up in that sheet's own
                // layout, so the local banner_native here is not the fragment field of the same
                // name.
                final BottomSheetDialog dialog_details = new BottomSheetDialog(getActivity());
                dialog_details.setContentView(R.layout.remove_history_);
                dialog_details.show();
                TextView btnyes = dialog_details.findViewById(R.id.btnyes);
                TextView btnno = dialog_details.findViewById(R.id.btnno);
                CardView card_back = dialog_details.findViewById(R.id.card_back);
                TextView txt = dialog_details.findViewById(R.id.txt);
                TextView txtdel = dialog_details.findViewById(R.id.txtdel);
                FrameLayout native_full_allfolder = dialog_details.findViewById(R.id.native_full_allfolder);
                LinearLayout banner_native = dialog_details.findViewById(R.id.banner_native);

                btnyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The store is cleared before the rebuild, so the rebuild finds no rows
                        // and switches to the empty-state view.
                        VideoHistoryDataStore.getInstance(getActivity()).clear();
                        populateRecentVideos();
                        dialog_details.dismiss();

                    }
                });
                btnno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog_details.dismiss();
                    }
                });
                // Ads load only when status is "on" and the device is online: a medium native ad
                // when rect banners are "false" and a big-native id is set, otherwise a medium
                // banner.
                if (Constant.getAD_STATUS(getActivity()).equalsIgnoreCase("on")) {
                    if (Constant.isOnline(getActivity())) {
                        if (Constant.getis_rectbanner(getActivity()).equalsIgnoreCase("false")) {
                            if(!Constant.getbignative(getActivity()).equalsIgnoreCase("")) {
                                Constant.load_Medium_NativeAds(getActivity(), native_full_allfolder, banner_native);
                            }

                        } else {
                            Constant.MediumBanner(getActivity(), banner_native);

                        }
                    }
                }
            }
        });


        populateRecentVideos();
        return view;
    }

    /**
     * Method to make a query
     */
    public List<Object> populateRecentVideos() {
        // Both lists are emptied first, so repeated calls rebuild the list instead of appending to
        // it.
        Dataset.clear();
        arrayListVideos1.clear();
        VideoHistoryDataStore db = VideoHistoryDataStore.getInstance(getActivity());
        Cursor res;
        res = db.getAllVideos();

        // The logged count covers all history rows, including those skipped below.
        Log.d("YELLOW TOTAL RECORDS", res.getCount() + "");
        while (res.moveToNext()) {
            File filenew = null;
            // Column 0 holds the row id, column 2 the file path, and column 3 the saved playback
            // position as text.
            String id1 = res.getString(0);
            String path = res.getString(2);
            int playedPosition = Integer.parseInt(res.getString(3));
            filenew = new File(path);
            try {
                // A row whose file no longer exists is skipped; the history store itself is left
                // as it is.
                if (filenew != null && filenew.exists()) {
                    // Name and folder are the text after the last '/'; for example,
                    // /sdcard/Movies/a.mp4 gives a.mp4 and Movies.
                    String name = filenew.getPath().substring(filenew.getPath().lastIndexOf("/") + 1);
                    String folder_name = filenew.getParent().substring(filenew.getParent().lastIndexOf("/") + 1);
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(path);
                    String durationStr = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // Width and height are parsed at once; a missing value makes parsing throw,
                    // and the catch below drops this row.
                    int vWidth = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int vHeight = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    try {
                        mediaMetadataRetriever.release();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }

                    int duration = Integer.parseInt(durationStr);
                    // Milliseconds become mm:ss with the minutes not capped at 59; for example,
                    // 125000 gives 2 minutes and 125 - 120 = 5 seconds, so 02:05, while 3700000
                    // gives 61:40.
                    String value = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
                    String resolution = vWidth + "X" + vHeight;
                    String filesize = getStringSizeLengthFile(filenew.length());
                    String date = String.valueOf(filenew.lastModified());
                    // The last-modified time in epoch milliseconds becomes a MM/dd/yyyy string.
                    String dt = DateFormat.format("MM/dd/yyyy", new Date(Long.parseLong(date))).toString();
                    // Two equal but separate VideoInfo objects are built, one for each list.
                    Dataset.add(new VideoInfo(id1, name, path, folder_name, dt, durationStr, resolution, filesize, playedPosition));
                    arrayListVideos1.add(new VideoInfo(id1, name, path, folder_name, dt, durationStr, resolution, filesize, playedPosition));
                }
            } catch (RuntimeException ex) {
                // Any runtime failure while reading one file, such as a failed data source or
                // unparsable metadata, drops only that file, and the loop goes on to the next row.
                ex.getCause();
            }
        }
        // The cursor is closed after every row has been read.
        res.close();


        // With no playable entries, banner_native1 may get a big native ad or a big banner under
        // the same status, online and rect-banner checks as the dialog, and the list area is
        // swapped for the empty-state view.
        if (Dataset.size() == 0) {
            if (Constant.getAD_STATUS(getActivity()).equalsIgnoreCase("on")) {
                if (Constant.isOnline(getActivity())) {
                    if (Constant.getis_rectbanner(getActivity()).equalsIgnoreCase("false")) {

                        if(!Constant.getbignative(getActivity()).equalsIgnoreCase("")) {
                            Constant.loadBig_NativeAds(getActivity(), native_full_recentvideo1, banner_native1);
                        }
                    } else {
                        Constant.BigBanner(getActivity(), banner_native1);
                    }
                }
            }
            main_data.setVisibility(View.GONE);
            emptyhidden.setVisibility(View.VISIBLE);
        } else {

            main_data.setVisibility(View.VISIBLE);
            emptyhidden.setVisibility(View.GONE);
            // A one-column grid stacks the items vertically.
            GridLayoutManager grid = new GridLayoutManager(getActivity().getApplicationContext(), 1);
            rec_RecentVideo.setLayoutManager(grid);
        }

        // A new adapter is attached on every call, even when the list is empty, and it replaces
        // the one from the previous call.
        adapter = new RecentVideo_Adapter(getActivity(), arrayListVideos1, Dataset, RecentVideo_Fragment.this);
        rec_RecentVideo.setAdapter(adapter);


        // The returned list is the live Dataset field, not a copy.
        return Dataset;
    }

    //refresh adapter
    public void refreshData() {
        // Rebuilds from the history store, which also updates the empty-state and ad visibility.
        populateRecentVideos();
    }

    //this methode is used to show all ads in RecyclerView
    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }
        for (int index = 0; index < Dataset.size(); index++) {
            int adIndex = index % mNativeAds.size();
            if ((index % 5) == 0) {
                NativeAd ad = mNativeAds.get(adIndex);
                Dataset.add(index, ad);
            }
        }
        if (Dataset.size() > 5) {
            Dataset.remove(0);
        }
        adapter = new RecentVideo_Adapter(getActivity(), arrayListVideos1, Dataset, RecentVideo_Fragment.this);
        rec_RecentVideo.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the shared interstitial flag, then rebuilds the list so that history changes made
        // while away are shown.
        Galdetec_Const.isintertial_loaded = false;
        populateRecentVideos();
    }

    //methode to get file size
    public static String getStringSizeLengthFile(long size) {

        // Sizes go up in steps of 1024 and are shown with two decimals.
        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;

        // For example, 1536 bytes gives 1.50 Kb and 0 bytes gives 0.00 Kb, while 1572864 bytes
        // gives 1.50 Mb.
        if (size < sizeMb)
            return df.format(size / sizeKb) + " Kb";
        else if (size < sizeGb)
            return df.format(size / sizeMb) + " Mb";
        else if (size < sizeTerra)
            return df.format(size / sizeGb) + " Gb";

        // Sizes of 1024^4 bytes or more pass all three checks and return an empty string.
        return "";
    }
}
