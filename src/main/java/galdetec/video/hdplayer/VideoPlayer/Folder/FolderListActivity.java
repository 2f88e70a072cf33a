/*
 * Lists the videos in one folder, named by the "folderName" intent extra. onCreate sets up a
 * toolbar with an up button and may place a medium native ad or banner. GetVideofolderlist then
 * filters all device videos by bucket name into six lists that run in parallel by index: id,
 * title, path, duration, resolution and size. Those lists go to FolderVideoListAdapter along with
 * the delete controls. Back and up share a counter check on Galdetec_Const that decides whether
 * loadadmobads_back shows an interstitial before the screen closes.
 */
package galdetec.video.hdplayer.VideoPlayer.Folder;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import galdetec.video.hdplayer.Ads.Galdetec_Const;
import galdetec.video.hdplayer.Ads.Constant;
import galdetec.video.hdplayer.R;
import galdetec.video.hdplayer.VideoPlayer.GetVideoData;
import galdetec.video.hdplayer.VideoPlayer.VideoPojo.VideoInfo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

public class FolderListActivity extends AppCompatActivity {
    RecyclerView rv;
    RelativeLayout main_layout;
    ImageView btndelete;
    String foldername;
    FolderVideoListAdapter adapter;
    private Toolbar mToolbar;
    /**
     * Every video on the device, rebuilt on each GetVideofolderlist call.
     */
    ArrayList<VideoInfo> AllVideosData = new ArrayList<>();
    /**
     * These six lists must stay the same length, with index i describing one row in all of them;
     * the adapter reads them side by side.
     */
    List<Object> foldervideos = new ArrayList<>();
    List<Object> videosName = new ArrayList<>();
    List<Object> videosDuration = new ArrayList<>();
    List<Object> videosResulotion = new ArrayList<>();
    List<Object> videosize = new ArrayList<>();
    List<Object> videoId = new ArrayList<>();
    CheckBox chbDelete;
    LinearLayout chblayout;
    SharedPreferences sharedPreferences;

    private FrameLayout nativelay;

//For ADMOB
    private InterstitialAd mInterstitialAd;
    private LinearLayout banner_native;


    // For ADMOB Unified
    private AdLoader adLoader;
    // The number of native ads to load.
    public static final int NUMBER_OF_ADS = 4;
    /**
     * A copy of AllVideosData typed as Object for the filtering loop.
     */
    private List<Object> folderDataset = new ArrayList<>();
    private List<NativeAd> mNativeAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_folder);
        sharedPreferences = getSharedPreferences("MySharedPref",MODE_PRIVATE);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(mToolbar);
        // The action bar exists because setSupportActionBar was just called with the toolbar.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        chbDelete = findViewById(R.id.chbDelete);
        btndelete = findViewById(R.id.btndelete);
        chblayout = findViewById(R.id.chblayout);
        rv = findViewById(R.id.rv);
        main_layout = findViewById(R.id.main_layout);
        nativelay= findViewById(R.id.nativelay);
        banner_native=  findViewById(R.id.banner_native);
        if (Constant.getAD_STATUS(FolderListActivity.this).equalsIgnoreCase("on")) {
            if (Constant.isOnline(FolderListActivity.this)) {
                if(Constant.getis_rectbanner(FolderListActivity.this).equalsIgnoreCase("false")){
                    if (!Constant.getbignative(FolderListActivity.this).equalsIgnoreCase("")) {
                        Constant.load_Medium_NativeAds(FolderListActivity.this, nativelay, banner_native);
                    }
                }else{
                    Constant.MediumBanner(FolderListActivity.this,banner_native);
                }
            }
        }

        // getExtras() must be non-null here. If the extra is missing, foldername is null: every
        // equals call in the loop throws and is caught, and the title becomes "null (0)".
        foldername = getIntent().getExtras().getString("folderName");
        GetVideofolderlist();
    }


    public void GetVideofolderlist() {

        // Everything is cleared first, so reloading does not append duplicates.
        AllVideosData.clear();
        foldervideos.clear();
        videosName.clear();
        videosDuration.clear();
        videosResulotion.clear();
        videosize.clear();
        videoId.clear();
        folderDataset.clear();

        new GetVideoData().getAllVideosData(this, AllVideosData);
        folderDataset.addAll(AllVideosData);

        for (int data = 0; data < folderDataset.size(); data++) {
            VideoInfo info = ((VideoInfo) folderDataset.get(data));
            try {
                // Called on foldername, so a null bucket name simply fails the match.
                if (foldername.equals(info.getBucketName())) {
                    videoId.add(info.getId());
                    videosName.add(info.getTitle());
                    foldervideos.add(info.getFilePath());
                    videosDuration.add(info.getDuration());
                    videosResulotion.add(info.getResolution());
                    videosize.add(info.getSize());

                }
            } catch (NullPointerException e) {
            }
        }
        // For example, "Camera (12)"; the count is the number of matched videos.
        FolderListActivity.this.setTitle(foldername + " (" + videosName.size() + ")");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rv.setLayoutManager(gridLayoutManager);

        // The adapter also receives the checkbox, delete button and their container, so it can
        // drive the multi-select delete controls.
        adapter = new FolderVideoListAdapter(this, videoId, foldervideos, videosName, videosDuration, videosResulotion, videosize, foldername, chbDelete, btndelete, chblayout);
        rv.setAdapter(adapter);
        if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
            Constant.isOnline(this);
        }

    }

    /**
     * The same ad object goes into all six lists at the same index, keeping them aligned. The loop
     * bound grows as videosName grows, giving an ad every fifth slot, as in FolderFragment. The
     * leading ad is removed only when the list has more than five entries and position 0 really
     * holds an ad, and the removal applies to all six lists together.
     */
    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }

        for (int i = 0; i < videosName.size(); i++) {

            int adindex = i % mNativeAds.size();
            if (i % 5 == 0) {
                Log.d("KKK-III", " " + i);
                NativeAd ad = mNativeAds.get(adindex);
                videoId.add(i, ad);
                videosName.add(i, ad);
                foldervideos.add(i, ad);
                videosDuration.add(i, ad);
                videosize.add(i, ad);
                videosResulotion.add(i,ad);
            }
        }
        if ((videosName.size() > 5) && (videosName.get(0) instanceof NativeAd)) {
            videoId.remove(0);
            videosName.remove(0);
            foldervideos.remove(0);
            videosDuration.remove(0);
            videosize.remove(0);
            videosResulotion.remove(0);
        }

        adapter = new FolderVideoListAdapter(this, videoId, foldervideos, videosName, videosDuration, videosResulotion, videosize, foldername, chbDelete, btndelete, chblayout);
        rv.setAdapter(adapter);

    }
    /**
     * The splice runs once, when isLoading() first reports false after a success or failure. Up to
     * NUMBER_OF_ADS ads come from the small-native unit id.
     */
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(FolderListActivity.this, Constant.getsmalltive(FolderListActivity.this));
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


    /**
     * Same decision as onBackPressed. It returns true to mark the up event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Incremented before the check, so the current press counts. For example, with a
        // button-click threshold of 3, the third press shows the ad when start_admob is below
        // AD_SECOND.
        Galdetec_Const.btn_click = Galdetec_Const.btn_click + 1;
        // With no back-interstitial id, the screen always closes directly.
        if (!Constant.getinter_Back(this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobads_back();
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(this)) {
                loadadmobads_back();
            } else {
                // super skips this class's override, so the counter is not incremented twice.
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        Galdetec_Const.btn_click = Galdetec_Const.btn_click + 1;
        if (!Constant.getinter_Back(this).equals("")) {
            if (Galdetec_Const.start_admob >= Constant.getAD_SECOND(this)) {
                loadadmobads_back();
            } else if (Galdetec_Const.btn_click >= Constant.getButton_click_no(this)) {
                loadadmobads_back();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    // For Ad
    int loadAd = 0;

    /**
     * Routes through onBackPressed, so the counter and ad checks still apply.
     */
    public void callOnBack() {
        loadAd = 1;
        onBackPressed();
    }

    @Override
    protected void onResume() {
        // The adapter was created in onCreate, which runs before the first onResume. Notifying
        // rebinds the rows without reloading the lists.
        super.onResume();
        // Back from the player: the rows read the played positions again.
        adapter.notifyDataSetChanged();
    }


    //For Ad
    public void loadadmobads_back() {
        if (Constant.isOnline(this)) {
            if (Constant.getAD_STATUS(this).equalsIgnoreCase("on")) {
                if (!Constant.getinter_Back(this).equals("")) {
                    // The non-cancellable dialog keeps the user waiting until the load result
                    // arrives; both load callbacks dismiss it.
                    final Dialog dialog = new Dialog(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View layout = inflater.inflate(R.layout.ad_load_dialog, null);

                    dialog.setContentView(layout);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, Constant.getinter_Back(this), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            dialog.dismiss();
                            mInterstitialAd.show(FolderListActivity.this);
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    // The counters reset only after a shown ad is dismissed, so
                                    // the next ad needs the thresholds met again. The calls use
                                    // FolderListActivity.super to close without re-entering the
                                    // overridden back logic.
                                    FolderListActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Galdetec_Const.start_admob = 0;
                                            Galdetec_Const.btn_click = 0;
                                            FolderListActivity.super.onBackPressed();
                                        }
                                    });

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    // A failure to show closes the screen but leaves the counters
                                    // as they are.
                                    FolderListActivity.super.onBackPressed();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }

                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // A failed load closes the screen without an ad and without resetting
                            // the counters.
                            super.onAdFailedToLoad(loadAdError);
                            mInterstitialAd = null;
                            dialog.dismiss();
                            FolderListActivity.super.onBackPressed();
                        }
                    });
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

}
